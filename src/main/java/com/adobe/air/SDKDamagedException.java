package com.adobe.air;

/**
 * A file that the SDK should hold is missing.
 */
public class SDKDamagedException extends ADTException {
	public SDKDamagedException(String path) {
		this(path, false);
	}

	/**
	 * @param captiveRuntime the missing file belongs to the captive runtime
	 */
	public SDKDamagedException(String path, boolean captiveRuntime) {
		this(path, captiveRuntime, false);
	}

	/**
	 * @param gplComponent the missing file is a GPL component that is shipped apart from the SDK
	 */
	public SDKDamagedException(String path, boolean captiveRuntime, boolean gplComponent) {
		super(gplComponent ? "Missing GPL component " + path
				: (captiveRuntime ? "The captive runtime is missing from the SDK: " : "SDK is missing file ") + path,
			gplComponent ? ADT.ERROR_MISSING_GPL_COMPONENTS : ADT.ERROR_UNKNOWN);
	}
}
