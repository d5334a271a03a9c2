package com.adobe.air.validator;

/**
 * Base of the validators of native extension descriptors.
 */
public abstract class ExtensionDescriptorValidator extends DescriptorValidator
{
	/**
	 * @return The highest SWF version the extension's library may have under this namespace
	 */
	public abstract int getMaximumSWFVersion();
}
