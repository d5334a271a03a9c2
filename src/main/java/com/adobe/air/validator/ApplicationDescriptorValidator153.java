package com.adobe.air.validator;

import org.xml.sax.SAXException;

/**
 * Validator for application descriptors of namespace 1.5.3, which may name the publisher ID of an
 * earlier version of the application. From this namespace on, a package may be migrated with a
 * certificate that expired within the grace period, and time stamps cover the package signature.
 */
public class ApplicationDescriptorValidator153 extends ApplicationDescriptorValidator152
{
	@Override
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = super.createElementInfoTree();
		rootInfo.addChild(new ElementInfo("publisherID", 0, 1));
		return rootInfo;
	}

	@Override
	protected boolean validateElement(String path, String value) throws SAXException
	{
		if (path.equals("application.publisherID")) {
			return validatePublisherId(value.trim());
		}
		return super.validateElement(path, value);
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/1.5.3";
	}

	@Override
	public boolean migrationGracePeriodInEffect()
	{
		return true;
	}

	@Override
	public boolean usePackageSignatureForTimestamps()
	{
		return true;
	}
}
