package com.adobe.air.validator;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public abstract class ExtensionDescriptorValidator extends DescriptorValidator {
	public abstract int getMaximumSWFVersion();
}
