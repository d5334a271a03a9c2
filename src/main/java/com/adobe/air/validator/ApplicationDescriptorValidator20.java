/*
 * Extends the 1.5.3 element tree with device profiles, mobile settings of the initial window,
 * iPhone settings and three more application icon sizes. validateElement records their values in
 * fields as the parser hands each element over, and passes every other path up to the earlier
 * namespaces. The getters read those fields after the document has been parsed. A profile name
 * must be one of PROFILES, and until a supportedProfiles element is seen every profile counts as
 * supported.
 */
package com.adobe.air.validator;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 * Validator for application descriptors of namespace 2.0, which adds device profiles, the mobile
 * settings of the initial window, the iPhone settings and the icon sizes of devices.
 */
public class ApplicationDescriptorValidator20 extends ApplicationDescriptorValidator153
{
	/// The profiles an application may support; a descriptor that names none supports all
	private static final List<String> PROFILES = Arrays.asList(
		"desktop", "extendedDesktop", "mobileDevice", "extendedMobileDevice", "tv", "extendedTV");

	/**
	 * Holds all of PROFILES, in their order, until validateElement replaces it with the listed
	 * profiles.
	 */
	private Set<String>	_supportedProfiles	= new LinkedHashSet<String>(PROFILES);
	private String		_aspectRatio;
	private String		_renderMode;
	/**
	 * A Boolean so that it stays null when the descriptor has no autoOrients, whereas fullScreen
	 * falls back to false.
	 */
	private Boolean		_autoOrients;
	private boolean		_fullScreen			= false;
	private String		_infoAdditions;

	@Override
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = super.createElementInfoTree();
		rootInfo.addChild(new ElementInfo("supportedProfiles", 0, 1));

		ElementInfo temp = rootInfo.getChild("initialWindow");
		temp.addChild(new ElementInfo("aspectRatio",	0, 1));
		temp.addChild(new ElementInfo("autoOrients",	0, 1));
		temp.addChild(new ElementInfo("fullScreen",		0, 1));
		temp.addChild(new ElementInfo("renderMode",		0, 1));

		// Only the application icon gains the sizes 29, 57 and 512; file type icons keep the sizes
		// set up in 1.0.
		addIconElements(rootInfo.getChild("icon"), new int[] {29, 57, 512});

		rootInfo.addChild(new ElementInfo("iPhone", 0, 1));
			rootInfo.getChild("iPhone").addChild(new ElementInfo("InfoAdditions", 0, 1));

		return rootInfo;
	}

	@Override
	protected boolean validateElement(String path, String value) throws SAXException
	{
		if (path.equals("application.supportedProfiles")) {
			// A fresh set drops the defaults, keeps the listed order and merges repeats, so "
			// desktop  tv desktop " gives {desktop, tv}. A blank value splits to one empty name,
			// which is not in PROFILES, so it fails.
			_supportedProfiles = new LinkedHashSet<String>();
			for (String profile : value.trim().split("\\s+")) {
				if (!PROFILES.contains(profile)) {
					return false;
				}
				_supportedProfiles.add(profile);
			}
			return true;
		}
		if (path.equals("application.initialWindow.aspectRatio")) {
			_aspectRatio = value.trim();
			return _aspectRatio.equals("portrait") || _aspectRatio.equals("landscape");
		}
		if (path.equals("application.initialWindow.renderMode")) {
			_renderMode = value.trim();
			return validateRenderMode(_renderMode);
		}
		if (path.equals("application.initialWindow.autoOrients")) {
			if (!validateBooleanType(value.trim())) {
				return false;
			}
			_autoOrients = Boolean.valueOf(evaluateBooleanType(value.trim()));
			return true;
		}
		if (path.equals("application.initialWindow.fullScreen")) {
			if (!validateBooleanType(value.trim())) {
				return false;
			}
			_fullScreen = evaluateBooleanType(value.trim());
			return true;
		}
		if (path.equals("application.iPhone.InfoAdditions")) {
			// Kept without trimming, unlike the other values here.
			_infoAdditions = value;
			return true;
		}
		return super.validateElement(path, value);
	}

	/**
	 * Later namespaces widen this set; 3.0 adds direct.
	 */
	protected boolean validateRenderMode(String renderMode)
	{
		return renderMode.equals("auto") || renderMode.equals("cpu") || renderMode.equals("gpu");
	}

	@Override
	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/2.0";
	}

	public Set<String> supportedProfiles()
	{
		return Collections.unmodifiableSet(_supportedProfiles);
	}

	public String aspectRatio()
	{
		return _aspectRatio;
	}

	public String renderMode()
	{
		return _renderMode;
	}

	public Boolean autoOrients()
	{
		return _autoOrients;
	}

	public boolean fullScreen()
	{
		return _fullScreen;
	}

	public String infoAdditions()
	{
		return _infoAdditions;
	}
}
