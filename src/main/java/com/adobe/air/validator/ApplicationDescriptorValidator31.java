package com.adobe.air.validator;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class ApplicationDescriptorValidator31 extends ApplicationDescriptorValidator30 {
	public String iosEntitlements() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
