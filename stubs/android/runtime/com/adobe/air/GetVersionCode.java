// Stands in for the Android runtime's classes (runtimeClasses.jar, dexed into captive-runtime
// applications, and the classes of the stand-in Runtime.apk): its version reporter, which
// -runtimeVersion runs on the device.
package com.adobe.air;

public class GetVersionCode {
	public static final String VERSION = "3.1.0.0";

	public static void main(String[] args) {
		System.out.println(VERSION);
	}
}
