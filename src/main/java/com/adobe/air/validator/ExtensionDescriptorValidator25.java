/*
 * Validates an extension descriptor as the SAX callbacks of DescriptorValidator walk the
 * ElementInfo tree built here, which calls validateAttribute and validateElement with dotted paths
 * such as "extension.platforms.platform@name". Per-platform state lives in _platform: the
 * platform's name attribute creates it, its deployment child elements close first and fill in the
 * model and library fields, then the platform's own close checks them and records the platform.
 * finalizeValidation reports an error when no platform was recorded, and the accessors expose the
 * collected values after parsing.
 */
package com.adobe.air.validator;

import com.adobe.air.ExtensionDescriptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.xml.sax.SAXException;

public class ExtensionDescriptorValidator25 extends ExtensionDescriptorValidator
{
	/**
	 * Accepts 1 to 255 letters, digits, hyphens or dots; a mismatch dispatches 105 but the value
	 * is still stored and the method continues.
	 */
	private static final Pattern namePattern = Pattern.compile("[A-Za-z0-9\\-\\.]{1,255}");

	public static String DEPLOYMENT_MODEL_APPLICATION = "applicationDeployment";
	public static String DEPLOYMENT_MODEL_DEVICE = "deviceDeployment";

	private String		_id;
	private ExtensionDescriptor.Platform	_platform;
	private String		_versionNumber				= "";
	private String		_name						= null;
	private String		_copyright					= null;
	private HashMap<String, ExtensionDescriptor.Platform> 	_platforms = new HashMap<String, ExtensionDescriptor.Platform>();
	private HashMap<String, ExtensionDescriptor.Platform> 	_appDeployedPlatforms = new HashMap<String, ExtensionDescriptor.Platform>();

	private Set<String> _nameLangs = new HashSet<String>();
	private Set<String> _descriptionLangs = new HashSet<String>();

	/**
	 * Built once per instance; the base class reuses these nodes and resets their counts on each
	 * startElement, so the tree holds no state across documents beyond those counts.
	 */
	private final ElementInfo ROOT_ELEMENT_INFO = createElementInfoTree();

	protected ElementInfo createElementInfoTree()
	{
		ElementInfo rootInfo = new ElementInfo("extension", 1, 1);
		rootInfo.addChild(new ElementInfo("id", 1, 1));

		rootInfo.addChild(new ElementInfo("name",			0, 1));
		ElementInfo temp = rootInfo.getChild("name");
		// Mixed content lets name hold plain text directly; the base characters() reports 105 if
		// text follows a text child that has already been counted.
		temp.contentTypeMixed = true;

		// maxOccurs of -1 allows any number of text entries, each needing xml:lang, whose
		// uniqueness validateAttribute tracks in _nameLangs.
		temp.addChild(new ElementInfo("text",			0, -1));
		temp = temp.getChild("text");
		temp.addAttribute(new AttributeInfo("xml:lang", true));

		rootInfo.addChild(new ElementInfo("description",	0, 1));
		temp = rootInfo.getChild("description");
		temp.contentTypeMixed = true;

		temp.addChild(new ElementInfo("text", 0, -1));
		temp = temp.getChild("text");
		temp.addAttribute(new AttributeInfo("xml:lang", true));

		rootInfo.addChild(new ElementInfo("copyright",	0, 1));

		rootInfo.addChild(new ElementInfo("versionNumber",1, 1));

		rootInfo.addChild(new ElementInfo("platforms",	1,	1));
			temp = rootInfo.getChild("platforms");

			// The VALIDATE flag makes the base endElement call validateElement on platform despite
			// its children; that call checks and stores _platform.
			temp.addChild(new ElementInfo("platform", 1, -1, ElementInfo.VALIDATE));
				temp = temp.getChild("platform");
				
				temp.addAttribute(new AttributeInfo("name", true));

				temp.addChild(new ElementInfo("deviceDeployment", 0, 1, ElementInfo.VALIDATE));
				// applicationDeployment has children, so without VALIDATE its close would never
				// reach validateElement to set the deployment model.
				temp.addChild(new ElementInfo("applicationDeployment", 0, 1, ElementInfo.VALIDATE));
					temp = temp.getChild("applicationDeployment");

					temp.addChild(new ElementInfo("nativeLibrary", 0, 1));
					temp.addChild(new ElementInfo("initializer", 0, 1));
					temp.addChild(new ElementInfo("finalizer", 0, 1));

		return rootInfo;
	}

	protected ElementInfo getRootElementInfo()
	{
		return ROOT_ELEMENT_INFO;
	}

	protected boolean validateAttribute(String path, String value)
	{
		// The name attribute is handled in startElement, before any child of this platform closes,
		// so _platform is created here for the platform now open; a duplicate name reports 109 but
		// is still assigned.
		if (path.equals("extension.platforms.platform@name")) {
			if (!namePattern.matcher(value).matches()) {
				dispatchError(105, new String[] {path});
			}
			if (_platform == null) {
				_platform = new ExtensionDescriptor.Platform();
			}
			if (_platforms.containsKey(value)) {
				dispatchError(109, new String[] {"platform", value});
			}
			_platform.name = value;
        }

		// A repeated language reports 108 and still returns true, so no extra 105 follows; a
		// malformed one returns false and the base reports 105. Example: "en" then "en" gives 108
		// once.
		if (path.equals("extension.name.text@xml:lang")) {
			if (_nameLangs.contains(value))
				dispatchError(108, new String[] {path, value});
			else if (!validateLanguageType(value))
				return false;
			else
				_nameLangs.add(value);
        }

		if (path.equals("extension.description.text@xml:lang")) {
			if (_descriptionLangs.contains(value))
				dispatchError(108, new String[] {path, value});
			else if (!validateLanguageType(value))
				return false;
			else
				_descriptionLangs.add(value);
        }

        return true;
	}

	protected boolean validateElement(String path, String value)
	{
		boolean valid = true;

		// Only the id and versionNumber checks decide the return value; other paths return true
		// unless a second deployment element is found.
		if (path.equals("extension.id")) {
			_id = value;
			valid = validateAppId(value);
		} else if (path.equals("extension.versionNumber")) {
			_versionNumber = value;
			valid =  validateVersionNumber(value);
		} else {

			if (path.equals("extension.name")) {
				_name = value;
			}

			if (path.equals("extension.copyright")) {
				_copyright = value;
			}

			// Children close before their parent, so by this point the deployment elements have
			// already set deploymentModel and the library fields.
			if (path.equals("extension.platforms.platform")) {
				// Validate if this is a sane platform section
				if (_platform != null && _platform.deploymentModel != null) {
					if (_platform.deploymentModel.equals(DEPLOYMENT_MODEL_APPLICATION)) {
						if (_platform.name.equals("default")) {
							// default has no library by definition, so the user shouldn't have specified any of these values. 
							if ((_platform.nativeLibrary != null)
								|| (_platform.initializer != null)
								|| (_platform.finalizer != null)) {
								dispatchError(115, null);
							}
						} else {
							// nativeLibrary and initializer must both be present or both absent;
							// for example an initializer alone gives 113, and a finalizer without
							// a nativeLibrary gives 114.
							if ((_platform.nativeLibrary != null && _platform.initializer == null)
								|| (_platform.nativeLibrary == null && _platform.initializer != null)) {
								dispatchError(113, null);
							}
							if (_platform.nativeLibrary == null && _platform.finalizer != null) {
								dispatchError(114, null);
							}
						}
						// Application-deployed platforms go into both maps, device-deployed ones
						// only into _platforms.
						_platforms.put(_platform.name, _platform);
						_appDeployedPlatforms.put(_platform.name, _platform);
					} else if (_platform.deploymentModel.equals(DEPLOYMENT_MODEL_DEVICE)) {
						// Device-deployed platforms are recorded without further checks
						_platforms.put(_platform.name, _platform);
					}
				} else {
					// The error here is that an attempt is being made to close a platform element without having specified
					// which deploymentModel the developer is interested in using for this extension. Either
					// "applicationDeployment" or "deviceDeployment" must be specified.
					dispatchError(104, new String[] {"'Deployment model'"});
				}
				// Done with this platform element
				_platform = null;
			}

			// A second deployment element in the same platform returns false, so the base reports
			// 105 and the first model is kept.
			if (path.equals("extension.platforms.platform.deviceDeployment")) {
				// Both deviceDeployment and applicationDeployment cant be specified in a platform node
				if (_platform.deploymentModel != null) {
					return false;
				} else  {
					_platform.deploymentModel = "deviceDeployment";
				}
			}

			if (path.equals("extension.platforms.platform.applicationDeployment")) {
				// Both deviceDeployment and applicationDeployment cant be specified in a platform node
				if (_platform.deploymentModel != null) {
					return false;
				} else  {
					_platform.deploymentModel = "applicationDeployment";
				}
			}

			if (path.equals("extension.platforms.platform.applicationDeployment.nativeLibrary")) {
				if (!namePattern.matcher(value).matches()) {
					dispatchError(105, new String[] {path});
				}
				_platform.nativeLibrary = value;
			}

			if (path.equals("extension.platforms.platform.applicationDeployment.initializer")) {
				if (!namePattern.matcher(value).matches()) {
					dispatchError(105, new String[] {path});
				}
				_platform.initializer = value;
			}

			if (path.equals("extension.platforms.platform.applicationDeployment.finalizer")) {
				if (!namePattern.matcher(value).matches()) {
					dispatchError(105, new String[] {path});
				}
				_platform.finalizer = value;
			}

		}

		return valid;
	}

	protected void finalizeValidation()
			throws SAXException
	{
		// Called from endDocument; the map is empty when there was no platform or every platform
		// lacked a deployment model.
		if (_platforms.size() == 0) {
			dispatchError(110, new String[] {"platform"});
		}
	}

	@Override
	public int getMaximumSWFVersion() {
		return 13;
	}

	protected String getNamespace()
	{
		return "http://ns.adobe.com/air/extension/2.5";
	}

	public String id()
	{
		return _id;
	}

	public String versionNumber()
	{
		return _versionNumber;
	}

	public String name()
	{
		return _name;
	}

	public String copyright()
	{
		return _copyright;
	}

	/**
	 * Read-only view backed by this validator's map, so later changes to the map show through it.
	 */
	public Map<String, ExtensionDescriptor.Platform> platforms()
	{
		return Collections.unmodifiableMap(_platforms);
	}

	public Map<String, ExtensionDescriptor.Platform> applicationDeployedPlatforms()
	{
		return Collections.unmodifiableMap(_appDeployedPlatforms);
	}
}
