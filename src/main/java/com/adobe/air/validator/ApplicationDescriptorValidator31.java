package com.adobe.air.validator;

import org.xml.sax.SAXException;

/**
 * Validator for application descriptors of namespace 3.1, which adds the iOS entitlements. Its
 * root content may be a SWF of version 14.
 */
public class ApplicationDescriptorValidator31 extends ApplicationDescriptorValidator30
{
	private String _iosEntitlements;

	@Override
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = super.createElementInfoTree();
		rootInfo.getChild("iPhone").addChild(new ElementInfo("Entitlements", 0, 1));
		return rootInfo;
	}

	@Override
	protected boolean validateElement(String path, String value) throws SAXException
	{
		if (path.equals("application.iPhone.Entitlements")) {
			_iosEntitlements = value;
			return true;
		}
		return super.validateElement(path, value);
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/3.1";
	}

	@Override
	public int getMaximumSWFVersion()
	{
		return 14;
	}

	public String iosEntitlements()
	{
		return _iosEntitlements;
	}
}
