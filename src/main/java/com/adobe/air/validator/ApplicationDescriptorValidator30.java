package com.adobe.air.validator;

import org.xml.sax.SAXException;

/**
 * Validator for application descriptors of namespace 3.0, which adds the color depth of Android
 * and the direct render mode. Its root content may be a SWF of version 13.
 */
public class ApplicationDescriptorValidator30 extends ApplicationDescriptorValidator27
{
	public static String COLOR_16_BIT = "16bit";
	public static String COLOR_32_BIT = "32bit";

	private String _androidColorDepth = COLOR_16_BIT;

	@Override
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = super.createElementInfoTree();
		rootInfo.getChild("android").addChild(new ElementInfo("colorDepth", 0, 1));
		return rootInfo;
	}

	@Override
	protected boolean validateElement(String path, String value) throws SAXException
	{
		if (path.equals("application.android.colorDepth")) {
			_androidColorDepth = value.trim();
			return _androidColorDepth.equals(COLOR_16_BIT) || _androidColorDepth.equals(COLOR_32_BIT);
		}
		return super.validateElement(path, value);
	}

	@Override
	protected boolean validateRenderMode(String renderMode)
	{
		return renderMode.equals("direct") || super.validateRenderMode(renderMode);
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/3.0";
	}

	@Override
	public int getMaximumSWFVersion()
	{
		return 13;
	}

	/**
	 * @return The color depth asked for on Android, COLOR_16_BIT when the descriptor gives none
	 */
	public String androidColorDepth()
	{
		return _androidColorDepth;
	}
}
