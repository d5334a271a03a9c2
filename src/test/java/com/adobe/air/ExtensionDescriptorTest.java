/*
 * Parses extension descriptors and an iOS platform options file from UTF-8 XML held in memory.
 * Each constructor validates its input and throws DescriptorValidationException with coded
 * messages. extension() wraps a given applicationDeployment body for iPhone-ARM, plus an empty
 * default platform, in a 3.1 descriptor.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.adobe.air.ipa.IosExtensionDescriptor;
import com.adobe.air.validator.DescriptorValidationException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class ExtensionDescriptorTest {
	private static InputStream in(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}

	private static String extension(String platform) {
		return "<extension xmlns=\"http://ns.adobe.com/air/extension/3.1\">"
				+ "<id>com.example.ext</id><versionNumber>1.0</versionNumber><platforms>"
				+ "<platform name=\"iPhone-ARM\"><applicationDeployment>" + platform + "</applicationDeployment></platform>"
				+ "<platform name=\"default\"><applicationDeployment/></platform>"
				+ "</platforms></extension>";
	}

	@Test
	public void validExtensionGivesItsPlatforms() throws IOException {
		ExtensionDescriptor ed = new ExtensionDescriptor(in(extension(
				"<nativeLibrary>libExt.a</nativeLibrary><initializer>ExtInit</initializer>")), true, "extension.xml");
		assertEquals("com.example.ext", ed.id());
		assertEquals("libExt.a", ed.getNativeLibrary("iPhone-ARM"));
		assertEquals("ExtInit", ed.getInitializer("iPhone-ARM"));
		// default's empty applicationDeployment names no native library, so the lookup gives null.
		assertNull(ed.getNativeLibrary("default"));
		assertEquals(0, ed.namespaceCompare(ExtensionDescriptor.NAMESPACE_3_1));
		// namespaceCompare returns 0 for the same namespace and 1 against the older 2.5.
		assertEquals(1, ed.namespaceCompare(ExtensionDescriptor.NAMESPACE_2_5));
		assertEquals(adobe.abc.APIVersions.kApiVersion_AIR_3_1, ed.getAPIVersionForExtensionNS());
		// Namespace 3.1 allows SWF 14, one more than the limit of 13 that ANEPackagerTest shows
		// for 2.5.
		assertEquals(14, ed.getMaximumSWFVersion());
	}

	@Test
	public void nativeLibraryWithoutInitializerIsRefused() throws IOException {
		try {
			// A nativeLibrary with no initializer is refused with code 113.
			new ExtensionDescriptor(in(extension("<nativeLibrary>libExt.a</nativeLibrary>")), true, "extension.xml");
			fail();
		} catch (DescriptorValidationException e) {
			assertEquals(113, e.getFirstMessage().code);
		}
	}

	@Test
	public void iosPlatformOptionsGiveTheLinkerOptions() throws IOException {
		IosExtensionDescriptor pd = new IosExtensionDescriptor(in(
				"<platform xmlns=\"http://ns.adobe.com/air/extension/3.1\"><sdkVersion>5.0</sdkVersion>"
				+ "<linkerOptions><option>-ios_version_min 5.0</option><option>-lz</option></linkerOptions></platform>"),
				true, "platform.xml");
		// Each option element is kept as one string, spaces included, in document order.
		assertEquals(Arrays.asList("-ios_version_min 5.0", "-lz"), pd.linkerOptions());
		assertEquals("5.0", pd.sdkVersion());
	}
}
