package com.adobe.air;

import com.adobe.air.nai.NativePackager;

import java.io.File;

/**
 * Builds .airn packages: an application for the extended desktop profile that a native installer
 * is made from later. It is signed like an .air, under its own mimetype, and may bundle native
 * extensions. Its input is a descriptor and files, an .airi, or a signed .air.
 */
public class AIRNPackager extends AIRPackager {
	public AIRNPackager() {
		super(ALLOW_APP_BUNDLED_EXTENSIONS, !ALLOW_DEVICE_BUNDLED_EXTENSIONS);
	}

	@Override
	protected ApplicationDescriptor.ValidationParams getValidationParams(ApplicationDescriptor appDescriptor) {
		return NativePackager.NAI_VALIDATION_PARAMS;
	}

	@Override
	protected String getMimetype() {
		return ADT.MIMETYPE_AIRN;
	}

	@Override
	public void setAIRFile(File airFile) {
		if (!getSources().isEmpty()) {
			throw new IllegalStateException("sources already added");
		}
		m_airFile = airFile;
	}
}
