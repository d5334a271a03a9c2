package com.adobe.air.apk;

import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.ApplicationPackager;

/**
 * Not yet joined: placeholder of the Android packager; holds what the compile needs.
 */
public class APKPackager extends ApplicationPackager {
	public APKPackager() {
		super("AIR", "Android-ARM", true, false);
		throw new UnsupportedOperationException("not yet joined: -target apk");
	}

	public boolean allowAIRDownloadURL() { throw new UnsupportedOperationException("not yet joined: -target apk"); }

	protected ApplicationDescriptor.ValidationParams getValidationParams(ApplicationDescriptor appDesc) { throw new UnsupportedOperationException("not yet joined: -target apk"); }
}
