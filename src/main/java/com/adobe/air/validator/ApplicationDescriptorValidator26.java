package com.adobe.air.validator;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class ApplicationDescriptorValidator26 extends ApplicationDescriptorValidator25 {
	public String softKeyboardBehavior() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String iosDisplayMode() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
