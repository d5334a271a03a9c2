/*
 * Resolves a device platform's SDK folder once, at construction: the given folder, else the
 * subclass's getDefaultSDKLocation. A null or non-directory result throws InvalidInputException,
 * so a constructed object always holds a folder that was a directory.
 */
package com.adobe.air;

import java.io.File;

/**
 * A device platform's SDK folder: the one given, else the platform's default.
 */
public abstract class ADTDeviceSDK {
	protected File m_sdkLocation;

	protected ADTDeviceSDK(File sdk) throws InvalidInputException {
		m_sdkLocation = sdk != null ? sdk : getDefaultSDKLocation();
		if (m_sdkLocation == null) {
			throw new InvalidInputException("No platform SDK was given and none is set in the environment");
		}
		if (!m_sdkLocation.isDirectory()) {
			throw new InvalidInputException("The platform SDK " + m_sdkLocation.getPath() + " is not a directory");
		}
	}

	public File getSDKLocation() {
		return m_sdkLocation;
	}

	protected abstract File getDefaultSDKLocation();
}
