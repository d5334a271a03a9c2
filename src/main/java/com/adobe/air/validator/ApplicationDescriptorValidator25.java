/*
 * Takes version out of the element tree and adds a required versionNumber, an optional
 * versionLabel, the Android manifest additions, the required extension IDs and the icon sizes 36
 * and 72. Each new value is stored in a field that its getter returns, and every other path is
 * passed up to the 2.0 validator.
 */
package com.adobe.air.validator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 * Validator for application descriptors of namespace 2.5, which replaces the free-form version by
 * a numeric versionNumber and an optional versionLabel, and adds the Android manifest additions,
 * the native extensions the application requires and the icon sizes of Android.
 */
public class ApplicationDescriptorValidator25 extends ApplicationDescriptorValidator20
{
	/**
	 * These start as "" and are set only from trimmed text, so their getters never return null.
	 */
	private String		_versionNumber				= "";
	private String		_versionLabel				= "";
	private String		_manifestAdditions;
	private Set<String>	_requiredExtensions			= new LinkedHashSet<String>();

	@Override
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = super.createElementInfoTree();
		// versionNumber, added next with a minimum of one, takes the place of version.
		rootInfo.removeChild(rootInfo.getChild("version"));
		rootInfo.addChild(new ElementInfo("versionNumber",	1, 1));
		rootInfo.addChild(new ElementInfo("versionLabel",	0, 1));

		addIconElements(rootInfo.getChild("icon"), new int[] {36, 72});

		rootInfo.addChild(new ElementInfo("android", 0, 1));
			rootInfo.getChild("android").addChild(new ElementInfo("manifestAdditions", 0, 1));

		rootInfo.addChild(new ElementInfo("extensions", 0, 1));
			rootInfo.getChild("extensions").addChild(new ElementInfo("extensionID", 0, -1));

		return rootInfo;
	}

	@Override
	protected boolean validateElement(String path, String value) throws SAXException
	{
		if (path.equals("application.versionNumber")) {
			_versionNumber = value.trim();
			return validateVersionNumber(_versionNumber);
		}
		if (path.equals("application.versionLabel")) {
			_versionLabel = value.trim();
			return true;
		}
		if (path.equals("application.android.manifestAdditions")) {
			// Kept without trimming, like the iPhone InfoAdditions.
			_manifestAdditions = value;
			return true;
		}
		if (path.equals("application.extensions.extensionID")) {
			String id = value.trim();
			// add returns false for an ID already seen, so two "a.b" entries give one 109 error
			// and a single entry in the set. The repeated ID is still checked by validateAppId.
			if (!_requiredExtensions.add(id)) {
				dispatchError(109, new String[] {"extensionID", id});
			}
			return validateAppId(id);
		}
		return super.validateElement(path, value);
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/2.5";
	}

	public String versionNumber()
	{
		return _versionNumber;
	}

	/**
	 * @return The version label, "" when the descriptor gives none
	 */
	public String versionLabel()
	{
		return _versionLabel;
	}

	public String manifestAdditions()
	{
		return _manifestAdditions;
	}

	public Set<String> getRequiredExtensions()
	{
		// A read-only view in the order the IDs appear in the descriptor, with each ID listed
		// once.
		return Collections.unmodifiableSet(_requiredExtensions);
	}
}
