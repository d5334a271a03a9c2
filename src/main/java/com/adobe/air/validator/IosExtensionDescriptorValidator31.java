package com.adobe.air.validator;

import java.util.ArrayList;

import org.xml.sax.SAXException;

/**
 * Validator for the iOS platform options of a native extension (platform.xml) of namespace 3.1:
 * the iOS SDK version the library was built with and the options to pass to the linker. An
 * instance serves a single document.
 */
public class IosExtensionDescriptorValidator31 extends DescriptorValidator
{
	private String				_copyright;
	private String				_sdkVersion;
	private ArrayList<String>	_linkerOptions	= new ArrayList<String>();

	private final ElementInfo ROOT_ELEMENT_INFO = createElementInfoTree();

	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = new ElementInfo("platform", 1, 1);
		rootInfo.addChild(new ElementInfo("description",	0, 1));
		rootInfo.addChild(new ElementInfo("copyright",		0, 1));
		rootInfo.addChild(new ElementInfo("sdkVersion",		0, 1));
		rootInfo.addChild(new ElementInfo("linkerOptions",	0, 1));
			rootInfo.getChild("linkerOptions").addChild(new ElementInfo("option", 0, -1));
		return rootInfo;
	}

	protected ElementInfo getRootElementInfo()
	{
		return ROOT_ELEMENT_INFO;
	}

	protected boolean validateAttribute(String path, String value)
	{
		return true;
	}

	protected boolean validateElement(String path, String value)
	{
		value = value.trim();

		if (path.equals("platform.copyright")) {
			_copyright = value;
		} else if (path.equals("platform.sdkVersion")) {
			_sdkVersion = value;
			return validateVersionNumber(value);
		} else if (path.equals("platform.linkerOptions.option")) {
			_linkerOptions.add(value);
			return value.length() > 0;
		}
		return true;
	}

	protected void finalizeValidation() throws SAXException
	{
	}

	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/extension/3.1";
	}

	public String copyright()
	{
		return _copyright;
	}

	public String sdkVersion()
	{
		return _sdkVersion;
	}

	/**
	 * @return The linker options in the order the document gives them
	 */
	public ArrayList<String> linkerOptions()
	{
		return _linkerOptions;
	}
}
