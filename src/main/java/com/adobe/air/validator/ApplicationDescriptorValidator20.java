package com.adobe.air.validator;

import java.util.Set;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class ApplicationDescriptorValidator20 extends ApplicationDescriptorValidator10 {
	public Set<String> supportedProfiles() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String aspectRatio() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String renderMode() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public Boolean autoOrients() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public boolean fullScreen() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String infoAdditions() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
