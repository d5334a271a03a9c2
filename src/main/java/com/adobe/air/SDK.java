package com.adobe.air;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Facts about this SDK, read from the version resource in the tool's jar.
 */
public class SDK {
	private static final String VERSION_RESOURCE = "version.properties";

	public static String getVersion() {
		Properties props = new Properties();
		try (InputStream in = SDK.class.getResourceAsStream(VERSION_RESOURCE)) {
			props.load(in);
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("the version resource " + VERSION_RESOURCE + " is missing");
		}
		return props.getProperty("version");
	}
}
