package com.adobe.air.validator;

import java.util.ArrayList;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class IosExtensionDescriptorValidator31 extends DescriptorValidator {
	protected void finalizeValidation() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected boolean validateElement(String path, String value) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected boolean validateAttribute(String path, String value) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected String getNamespace() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected ElementInfo getRootElementInfo() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public ArrayList<String> linkerOptions() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String copyright() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String sdkVersion() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
