package com.adobe.air.validator;

import java.util.Set;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class ApplicationDescriptorValidator25 extends ApplicationDescriptorValidator20 {
	public String versionNumber() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String versionLabel() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String manifestAdditions() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public Set<String> getRequiredExtensions() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
