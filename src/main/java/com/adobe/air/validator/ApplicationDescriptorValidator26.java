package com.adobe.air.validator;

import org.xml.sax.SAXException;

/**
 * Validator for application descriptors of namespace 2.6, which adds the soft keyboard behavior
 * of the initial window, the display resolution asked for on iOS and the 114x114 icon. Its root
 * content may be a SWF of version 11.
 */
public class ApplicationDescriptorValidator26 extends ApplicationDescriptorValidator25
{
	private String _softKeyboardBehavior;
	private String _iosDisplayMode;

	@Override
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = super.createElementInfoTree();
		rootInfo.getChild("initialWindow").addChild(new ElementInfo("softKeyboardBehavior", 0, 1));
		rootInfo.getChild("iPhone").addChild(new ElementInfo("requestedDisplayResolution", 0, 1));
		addIconElements(rootInfo.getChild("icon"), new int[] {114});
		return rootInfo;
	}

	@Override
	protected boolean validateElement(String path, String value) throws SAXException
	{
		if (path.equals("application.initialWindow.softKeyboardBehavior")) {
			_softKeyboardBehavior = value.trim();
			return _softKeyboardBehavior.equals("none") || _softKeyboardBehavior.equals("pan");
		}
		if (path.equals("application.iPhone.requestedDisplayResolution")) {
			_iosDisplayMode = value.trim();
			return _iosDisplayMode.equals("standard") || _iosDisplayMode.equals("high");
		}
		return super.validateElement(path, value);
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/2.6";
	}

	@Override
	public int getMaximumSWFVersion()
	{
		return 11;
	}

	public String softKeyboardBehavior()
	{
		return _softKeyboardBehavior;
	}

	public String iosDisplayMode()
	{
		return _iosDisplayMode;
	}
}
