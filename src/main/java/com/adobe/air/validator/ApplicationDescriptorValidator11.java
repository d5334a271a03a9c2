package com.adobe.air.validator;

/**
 * Validator for application descriptors of namespace 1.1, which may localize the application's
 * name and description.
 */
public class ApplicationDescriptorValidator11 extends ApplicationDescriptorValidator10
{
	@Override
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = super.createElementInfoTree();
		makeLocalizable(rootInfo.getChild("name"));
		makeLocalizable(rootInfo.getChild("description"));
		return rootInfo;
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/1.1";
	}
}
