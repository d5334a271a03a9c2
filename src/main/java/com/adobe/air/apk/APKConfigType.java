package com.adobe.air.apk;

/**
 * This is a wrapper class which contains constants representing the different
 * APK Configuration types.
 */
public abstract class APKConfigType {
	/**
	 * This represents the release apk
	 */
	public static final String APK = "apk";
	
	/**
	 * This represents the emulator apk
	 */
	public static final String APK_EMULATOR = "apk-emulator";
	
	/**
	 * This represents the debug apk
	 */
	public static final String APK_DEBUG = "apk-debug";
	
	/**
	 * This represents the profile apk
	 */
	public static final String APK_PROFILE = "apk-profile";
  
        /**
	 * This represents the apk with a captive runtime
	 */
	public static final String APK_CAPTIVE_RUNTIME = "apk-captive-runtime";
}
