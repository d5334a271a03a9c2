package com.adobe.air.validator;

/**
 * Validator for extension descriptors of namespace 3.1, whose elements are those of 2.5. Its
 * library may be a SWF of version 14; its platforms may carry platform options (platform.xml).
 */
public class ExtensionDescriptorValidator31 extends ExtensionDescriptorValidator25
{
	@Override
	public int getMaximumSWFVersion()
	{
		return 14;
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/extension/3.1";
	}
}
