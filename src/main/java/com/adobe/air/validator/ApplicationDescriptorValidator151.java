package com.adobe.air.validator;

/**
 * Validator for application descriptors of namespace 1.5.1, whose elements are those of the
 * namespace before it.
 */
public class ApplicationDescriptorValidator151 extends ApplicationDescriptorValidator15
{
	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/1.5.1";
	}
}
