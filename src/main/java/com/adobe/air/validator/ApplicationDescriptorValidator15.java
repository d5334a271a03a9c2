package com.adobe.air.validator;

/**
 * Validator for application descriptors of namespace 1.5, whose root content may be a SWF of
 * version 10.
 */
public class ApplicationDescriptorValidator15 extends ApplicationDescriptorValidator11
{
	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/1.5";
	}

	@Override
	public int getMaximumSWFVersion()
	{
		return 10;
	}
}
