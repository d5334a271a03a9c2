package com.adobe.air.validator;

/**
 * Validator for application descriptors of namespace 1.5.2, whose elements are those of the
 * namespace before it.
 */
public class ApplicationDescriptorValidator152 extends ApplicationDescriptorValidator151
{
	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/1.5.2";
	}
}
