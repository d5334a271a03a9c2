/*
 * Validates an application descriptor of namespace 1.0. The element tree built by
 * createElementInfoTree gives each element's allowed children and counts. validateAttribute and
 * validateElement then check each value by its dotted path, e.g. "application@minimumPatchLevel"
 * or "application.initialWindow.x", and finalizeValidation checks a rule that spans two elements.
 * Along the way validateElement keeps the values later read through the accessors (id, file name,
 * name, version, root content, window settings). It also registers every icon with addIcon, so the
 * base class can check each image file against its declared size.
 */
package com.adobe.air.validator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.SAXException;

/**
 * Validator for application descriptors of namespace 1.0, and base of the validators of the later
 * namespaces. Each later validator adds its elements to the tree built here (by overriding
 * createElementInfoTree) and its values to validateElement, handing the other paths up.
 * Per-document state is held in fields and in the element tree, so an instance serves a single
 * document.
 */
public class ApplicationDescriptorValidator10 extends ApplicationDescriptorValidator
{
	/**
	 * Matched against the last step of an icon path; group 1 is the width and group 2 the height,
	 * e.g. "image48x48" gives 48 and 48.
	 */
	private static final Pattern ICON_PATTERN = Pattern.compile("image([0-9]+)x([0-9]+)");

	/**
	 * Each of these must hold a boolean; only transparent, visible and allowBrowserInvocation also
	 * keep their value, the others are only checked.
	 */
	private static final List<String> BOOLEAN_ELEMENTS = Arrays.asList(
		"application.initialWindow.transparent",
		"application.initialWindow.visible",
		"application.initialWindow.minimizable",
		"application.initialWindow.maximizable",
		"application.initialWindow.resizable",
		"application.customUpdateUI",
		"application.allowBrowserInvocation");

	/**
	 * Sizes must be unsigned integers, while the positions below may be negative.
	 */
	private static final List<String> SIZE_ELEMENTS = Arrays.asList(
		"application.initialWindow.width",
		"application.initialWindow.height");

	private static final List<String> POSITION_ELEMENTS = Arrays.asList(
		"application.initialWindow.x",
		"application.initialWindow.y");

	/**
	 * Each holds two unsigned integers, as validateUnsignedIntPairType checks.
	 */
	private static final List<String> SIZE_PAIR_ELEMENTS = Arrays.asList(
		"application.initialWindow.minSize",
		"application.initialWindow.maxSize");

	private static final List<String> FOLDER_ELEMENTS = Arrays.asList(
		"application.installFolder",
		"application.programMenuFolder");

	private String		_id;
	private String		_filename;
	private String		_name;
	private String		_version;
	private String		_copyright;
	private String		_initialContent;
	private String		_initialWindowTitle;
	/**
	 * Starts as standard chrome, so a transparent window whose descriptor has no systemChrome
	 * element still fails the check in finalizeValidation.
	 */
	private String		_systemChrome				= SYSTEM_CHROME_STANDARD;
	private boolean		_transparent				= false;
	/**
	 * A Boolean rather than a boolean, so that null can mean the descriptor has no visible
	 * element, as distinct from false.
	 */
	private Boolean		_visible;
	private boolean		_allowBrowserInvocation		= false;
	/**
	 * Application icons only, keyed by width, e.g. "application.icon.image32x32" puts 32; file
	 * type icons are not kept here.
	 */
	private HashMap<Integer, String>	_appIcons	= new HashMap<Integer, String>();

	/**
	 * Languages already seen for each localized element, so a second text child with the same
	 * xml:lang can be reported.
	 */
	private Set<String> _nameLangs = new HashSet<String>();
	private Set<String> _descriptionLangs = new HashSet<String>();

	/**
	 * Built during construction from a field initializer, so an override of createElementInfoTree
	 * runs before the subclass's own fields are initialized and must not use them.
	 */
	private final ElementInfo ROOT_ELEMENT_INFO = createElementInfoTree();

	/**
	 * Later namespaces call this through super and then add children to the tree it returns, as
	 * ApplicationDescriptorValidator153 adds publisherID.
	 */
	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = new ElementInfo("application", 1, 1);
		rootInfo.addAttribute(new AttributeInfo("minimumPatchLevel", false));

		rootInfo.addChild(new ElementInfo("id",				1, 1));
		rootInfo.addChild(new ElementInfo("filename",		1, 1));
		rootInfo.addChild(new ElementInfo("name",			0, 1));
		rootInfo.addChild(new ElementInfo("version",		1, 1));
		rootInfo.addChild(new ElementInfo("description",	0, 1));
		rootInfo.addChild(new ElementInfo("copyright",		0, 1));

		rootInfo.addChild(new ElementInfo("initialWindow",	1, 1));
			// temp is reused to walk down the tree: each child is added and then fetched back by
			// name so its own children can be added.
			ElementInfo temp = rootInfo.getChild("initialWindow");
			temp.addChild(new ElementInfo("content",		1, 1));
			for (String child : new String[] {"title", "systemChrome", "transparent", "visible", "minimizable",
					"maximizable", "resizable", "width", "height", "x", "y", "minSize", "maxSize"}) {
				temp.addChild(new ElementInfo(child, 0, 1));
			}

		rootInfo.addChild(new ElementInfo("installFolder",		0, 1));
		rootInfo.addChild(new ElementInfo("programMenuFolder",	0, 1));

		rootInfo.addChild(new ElementInfo("icon",			0, 1));
			// Later namespaces add further sizes to this same icon element, e.g. 2.6 adds 114.
			addIconElements(rootInfo.getChild("icon"), new int[] {16, 32, 48, 128});

		rootInfo.addChild(new ElementInfo("customUpdateUI",			0, 1));
		rootInfo.addChild(new ElementInfo("allowBrowserInvocation",	0, 1));

		rootInfo.addChild(new ElementInfo("fileTypes",		0, 1));
			temp = rootInfo.getChild("fileTypes");
			temp.addChild(new ElementInfo("fileType",		0, -1));
				temp = temp.getChild("fileType");
				temp.addChild(new ElementInfo("name",			1, 1));
				temp.addChild(new ElementInfo("extension",		1, 1));
				temp.addChild(new ElementInfo("description",	0, 1));
				temp.addChild(new ElementInfo("contentType",	0, 1));
				temp.addChild(new ElementInfo("icon",			0, 1));
					addIconElements(temp.getChild("icon"), new int[] {16, 32, 48, 128});

		return rootInfo;
	}

	/**
	 * Adds an imageNxN child for each size to an icon element.
	 */
	protected static void addIconElements(ElementInfo icon, int[] sizes)
	{
		for (int size : sizes) {
			icon.addChild(new ElementInfo("image" + size + "x" + size, 0, 1));
		}
	}

	/**
	 * Makes a plain-text element localizable: it may then hold text children instead, each with a
	 * required xml:lang.
	 */
	protected static void makeLocalizable(ElementInfo element)
	{
		// Marks the element as holding mixed content, so it may carry text and text children
		// together.
		element.contentTypeMixed = true;
		element.addChild(new ElementInfo("text", 0, -1));
		element.getChild("text").addAttribute(new AttributeInfo("xml:lang", true));
	}

	protected ElementInfo getRootElementInfo()
	{
		return ROOT_ELEMENT_INFO;
	}

	protected boolean validateAttribute(String path, String value) throws SAXException
	{
		if (path.equals("application@minimumPatchLevel")) {
			return validateUnsignedIntType(value);
		}

		if (path.equals("application.name.text@xml:lang")) {
			return validateLanguage(_nameLangs, path, value);
		}

		if (path.equals("application.description.text@xml:lang")) {
			return validateLanguage(_descriptionLangs, path, value);
		}

		return true;
	}

	/**
	 * A repeated language is reported as 108 and still returns true; a malformed one returns false
	 * and is not recorded as seen.
	 */
	private boolean validateLanguage(Set<String> seen, String path, String value)
	{
		if (seen.contains(value)) {
			dispatchError(108, new String[] {path, value});
		} else if (!validateLanguageType(value)) {
			return false;
		} else {
			seen.add(value);
		}
		return true;
	}

	/**
	 * Returns false when the value is invalid for its path; a path matched by none of the checks
	 * below returns true.
	 */
	protected boolean validateElement(String path, String value) throws SAXException
	{
		// Values are taken without the whitespace around them
		value = value.trim();

		if (path.equals("application.id")) {
			// The value is stored before it is checked, so the accessor gives it even when it
			// fails validation.
			_id = value;
			return validateAppId(value);
		}
		if (path.equals("application.filename")) {
			_filename = value;
			return validateFilename(value);
		}
		if (path.equals("application.version")) {
			_version = value;
			return value.length() > 0;
		}
		if (path.equals("application.name")) {
			// With localized text children this is only the whitespace around them
			if (value.length() > 0) {
				_name = value;
			}
			return true;
		}
		if (path.equals("application.name.text")) {
			// The first localized name stands for the name
			if (_name == null) {
				_name = value;
			}
			return true;
		}
		if (path.equals("application.copyright")) {
			_copyright = value;
			return true;
		}
		if (path.equals("application.initialWindow.content")) {
			// toPackagePath gives null for a value that is no relative app URI and "" for an empty
			// one; only "" is refused here.
			_initialContent = toPackagePath(value);
			// A value that is no relative URI was reported already
			return _initialContent == null || _initialContent.length() > 0;
		}
		if (path.equals("application.initialWindow.title")) {
			_initialWindowTitle = value;
			return true;
		}
		if (path.equals("application.initialWindow.systemChrome")) {
			_systemChrome = value;
			return validateSystemChrome(value);
		}
		// The value is checked before evaluateBooleanType reads it, so only well-formed booleans
		// reach the fields.
		if (BOOLEAN_ELEMENTS.contains(path)) {
			if (!validateBooleanType(value)) {
				return false;
			}
			if (path.equals("application.initialWindow.transparent")) {
				_transparent = evaluateBooleanType(value);
			} else if (path.equals("application.initialWindow.visible")) {
				_visible = Boolean.valueOf(evaluateBooleanType(value));
			} else if (path.equals("application.allowBrowserInvocation")) {
				_allowBrowserInvocation = evaluateBooleanType(value);
			}
			return true;
		}
		if (SIZE_ELEMENTS.contains(path)) {
			return validateUnsignedIntType(value);
		}
		if (POSITION_ELEMENTS.contains(path)) {
			return validateSignedIntType(value);
		}
		if (SIZE_PAIR_ELEMENTS.contains(path)) {
			return validateUnsignedIntPairType(value);
		}
		if (FOLDER_ELEMENTS.contains(path)) {
			return validateFolderType(value);
		}
		if (path.equals("application.fileTypes.fileType.name")) {
			return validateFileTypeName(value);
		}
		if (path.equals("application.fileTypes.fileType.extension")) {
			return validateExtension(value);
		}
		if (path.equals("application.fileTypes.fileType.contentType")) {
			return value.length() > 0;
		}

		// Application icons and file type icons, e.g. "application.icon.image16x16"
		boolean appIcon = path.startsWith("application.icon.");
		if (appIcon || path.startsWith("application.fileTypes.fileType.icon.")) {
			// The path's last step names the size, e.g.
			// "application.fileTypes.fileType.icon.image32x32" gives "image32x32".
			Matcher m = ICON_PATTERN.matcher(path.substring(path.lastIndexOf('.') + 1));
			if (m.matches()) {
				String icon = toPackagePath(value);
				// validateUri has already reported this value, so returning true keeps it from
				// being reported twice.
				if (icon == null) {
					return true;
				}
				if (icon.length() == 0) {
					return false;
				}
				int width = Integer.parseInt(m.group(1));
				// Both application and file type icons are registered, so validateImageFiles
				// checks every one of them; only application icons also go into _appIcons.
				addIcon(icon, width, Integer.parseInt(m.group(2)));
				if (appIcon) {
					_appIcons.put(width, icon);
				}
			}
			return true;
		}

		return true;
	}

	/**
	 * Runs once all elements are read, because systemChrome may come after transparent in the
	 * document.
	 */
	protected void finalizeValidation() throws SAXException
	{
		// A transparent window can only be drawn without system chrome
		if (_transparent && !SYSTEM_CHROME_NONE.equals(_systemChrome)) {
			dispatchError(105, new String[] {"application.initialWindow.transparent"});
		}
	}

	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/application/1.0";
	}

	@Override
	public int getMaximumSWFVersion()
	{
		// Namespace 1.0 allows SWF version 9 at most; later namespaces raise this, e.g. 1.5 to 10.
		return 9;
	}

	public String id()
	{
		return _id;
	}

	public String filename()
	{
		return _filename;
	}

	public String name()
	{
		return _name;
	}

	public String version()
	{
		return _version;
	}

	public String copyright()
	{
		return _copyright;
	}

	public String initialWindowTitle()
	{
		return _initialWindowTitle;
	}

	/**
	 * Null when the descriptor has no visible element.
	 */
	public Boolean visible()
	{
		return _visible;
	}

	public boolean allowBrowserInvocation()
	{
		return _allowBrowserInvocation;
	}

	@Override
	public String initialContent()
	{
		return _initialContent;
	}

	/**
	 * @return The application icons by width; a HashMap, which callers rely on
	 */
	public Map<Integer, String> appIcons()
	{
		// The field itself is returned, so later changes to the map are visible to callers.
		return _appIcons;
	}
}
