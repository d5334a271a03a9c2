package com.adobe.air;

import com.adobe.air.validator.DescriptorValidationException;

import java.io.File;
import java.io.InputStream;

/**
 * Not yet joined: placeholder of the platform options descriptor; holds what the compile needs.
 */
public abstract class PlatformExtensionDescriptor extends Descriptor {
	public PlatformExtensionDescriptor(File file, boolean validate) throws DescriptorValidationException {
		super(file, validate);
	}

	public PlatformExtensionDescriptor(InputStream in, boolean validate, String name) throws DescriptorValidationException {
		super(in, validate, name);
	}
}
