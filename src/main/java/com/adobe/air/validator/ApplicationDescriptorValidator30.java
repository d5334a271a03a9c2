package com.adobe.air.validator;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class ApplicationDescriptorValidator30 extends ApplicationDescriptorValidator26 {
	public static String COLOR_32_BIT = "32bit";
	public String androidColorDepth() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
