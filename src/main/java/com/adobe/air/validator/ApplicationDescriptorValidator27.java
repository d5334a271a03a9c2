package com.adobe.air.validator;

/**
 * Validator for application descriptors of namespace 2.7, whose elements are those of 2.6. Its
 * root content may be a SWF of version 12.
 */
public class ApplicationDescriptorValidator27 extends ApplicationDescriptorValidator26
{
	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/2.7";
	}

	@Override
	public int getMaximumSWFVersion()
	{
		return 12;
	}
}
