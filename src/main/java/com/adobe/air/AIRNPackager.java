package com.adobe.air;

/**
 * Not yet joined: placeholder of the native application packager; holds what the compile needs.
 */
public class AIRNPackager extends AIRPackager {
	public AIRNPackager() {
		throw new UnsupportedOperationException("not yet joined: -target airn");
	}
}
