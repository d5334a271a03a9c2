package com.adobe.air.validator;

import java.util.Map;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class ApplicationDescriptorValidator10 extends ApplicationDescriptorValidator {
	protected void finalizeValidation() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected boolean validateElement(String path, String value) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected boolean validateAttribute(String path, String value) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected String getNamespace() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	protected ElementInfo getRootElementInfo() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public boolean allowBrowserInvocation() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String filename() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String initialWindowTitle() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String name() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String id() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String version() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String copyright() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public Boolean visible() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public Map<Integer, String> appIcons() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String initialContent() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
