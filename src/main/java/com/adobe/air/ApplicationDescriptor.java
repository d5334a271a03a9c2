/*
 * Reads an application descriptor XML document through the Descriptor base class and answers
 * questions about it through a validator object, _validator, whose class is chosen from the
 * document's namespace by getValidatorClassNameFromNamespaceUri. Static tables tie each supported
 * namespace to a validator class name and to an API version number, and the ordered NAMESPACES
 * array turns namespaces into comparable positions. After construction, callers run
 * validate(params) or validate(params, sources) to apply their own policy (minimum namespace,
 * required profiles, extensions, browser invocation) and then check root content and image files,
 * with errors reported through dispatchError and failIfError. Most accessors cast _validator to
 * the narrowest validator type that holds a setting and return null or false when the descriptor's
 * validator is an older type.
 */
package com.adobe.air;

import com.adobe.air.validator.ApplicationDescriptorValidator;
import com.adobe.air.validator.ApplicationDescriptorValidator10;
import com.adobe.air.validator.ApplicationDescriptorValidator20;
import com.adobe.air.validator.ApplicationDescriptorValidator25;
import com.adobe.air.validator.ApplicationDescriptorValidator26;
import com.adobe.air.validator.ApplicationDescriptorValidator30;
import com.adobe.air.validator.ApplicationDescriptorValidator31;
import com.adobe.air.validator.DescriptorValidationException;

import java.awt.Dimension;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.NodeList;

public class ApplicationDescriptor extends Descriptor
{
    public static final String NAMESPACE_1_0 = "http://ns.adobe.com/air/application/1.0";
    public static final String NAMESPACE_1_1 = "http://ns.adobe.com/air/application/1.1";
    public static final String NAMESPACE_1_5 = "http://ns.adobe.com/air/application/1.5";
    public static final String NAMESPACE_1_5_1 = "http://ns.adobe.com/air/application/1.5.1";
    public static final String NAMESPACE_1_5_2 = "http://ns.adobe.com/air/application/1.5.2";
    public static final String NAMESPACE_1_5_3 = "http://ns.adobe.com/air/application/1.5.3";
    public static final String NAMESPACE_2_0   = "http://ns.adobe.com/air/application/2.0";
    public static final String NAMESPACE_2_5   = "http://ns.adobe.com/air/application/2.5";
    public static final String NAMESPACE_2_6   = "http://ns.adobe.com/air/application/2.6";
    public static final String NAMESPACE_2_7   = "http://ns.adobe.com/air/application/2.7";
    public static final String NAMESPACE_3_0   = "http://ns.adobe.com/air/application/3.0";
    public static final String NAMESPACE_3_1   = "http://ns.adobe.com/air/application/3.1";

    public static final String PROFILE_DESKTOP = "desktop";
    public static final String PROFILE_EXTENDED_DESKTOP = "extendedDesktop";
    public static final String PROFILE_MOBILE_DEVICE = "mobileDevice";
    public static final String PROFILE_EXTENDED_MOBILE_DEVICE = "extendedMobileDevice";
    public static final String PROFILE_TV = "tv";
    public static final String PROFILE_EXTENDED_TV = "extendedTV";

    /**
     * Kept sorted so Arrays.binarySearch works, and the array index doubles as version order; this
     * holds only because string order of these URIs matches version order (a prefix such as the
     * 1.5 URI sorts before 1.5.1), so a new entry must keep both orders in step.
     */
    private static final String NAMESPACES[];
    /**
     * Namespace URI to validator class name, consulted by getValidatorClassNameFromNamespaceUri; a
     * namespace missing here gets null instead of a validator class.
     */
    private static final Map<String, String> NAMESPACE_CLASSNAMES;
    /**
     * Namespace URI to API version, used by the two static API-version helpers; several namespaces
     * share a value, e.g. NAMESPACE_1_1 maps to the same constant as NAMESPACE_1_0 and
     * NAMESPACE_1_5_3 to the same as NAMESPACE_1_5_2.
     */
    private static final Map<String, Integer> NAMESPACE_APIVERSIONS;

    static {
        // Kept in ascending order for Arrays.binarySearch
        String[] namespaces = new String[] {
            NAMESPACE_1_0, NAMESPACE_1_1,
            NAMESPACE_1_5, NAMESPACE_1_5_1, NAMESPACE_1_5_2, NAMESPACE_1_5_3,
            NAMESPACE_2_0, NAMESPACE_2_5, NAMESPACE_2_6, NAMESPACE_2_7,
            NAMESPACE_3_0, NAMESPACE_3_1
        };
        NAMESPACES = namespaces;

        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put(NAMESPACE_1_0, "com.adobe.air.validator.ApplicationDescriptorValidator10");
        tempMap.put(NAMESPACE_1_1, "com.adobe.air.validator.ApplicationDescriptorValidator11");
        tempMap.put(NAMESPACE_1_5, "com.adobe.air.validator.ApplicationDescriptorValidator15");
        tempMap.put(NAMESPACE_1_5_1, "com.adobe.air.validator.ApplicationDescriptorValidator151");
        tempMap.put(NAMESPACE_1_5_2, "com.adobe.air.validator.ApplicationDescriptorValidator152");
        tempMap.put(NAMESPACE_1_5_3, "com.adobe.air.validator.ApplicationDescriptorValidator153");
        tempMap.put(NAMESPACE_2_0,   "com.adobe.air.validator.ApplicationDescriptorValidator20");
        tempMap.put(NAMESPACE_2_5,   "com.adobe.air.validator.ApplicationDescriptorValidator25");
        tempMap.put(NAMESPACE_2_6,   "com.adobe.air.validator.ApplicationDescriptorValidator26");
        tempMap.put(NAMESPACE_2_7,   "com.adobe.air.validator.ApplicationDescriptorValidator27");
        tempMap.put(NAMESPACE_3_0,   "com.adobe.air.validator.ApplicationDescriptorValidator30");
        tempMap.put(NAMESPACE_3_1,   "com.adobe.air.validator.ApplicationDescriptorValidator31");
        // Wrapped read-only so the static tables cannot be changed after class initialisation.
        NAMESPACE_CLASSNAMES = Collections.unmodifiableMap(tempMap);

        Map<String, Integer> versionsTempMap = new HashMap<String, Integer>();

        versionsTempMap.put(NAMESPACE_1_0, adobe.abc.APIVersions.kApiVersion_AIR_1_0);
        versionsTempMap.put(NAMESPACE_1_1, adobe.abc.APIVersions.kApiVersion_AIR_1_0);
        versionsTempMap.put(NAMESPACE_1_5, adobe.abc.APIVersions.kApiVersion_AIR_1_5);
        versionsTempMap.put(NAMESPACE_1_5_1, adobe.abc.APIVersions.kApiVersion_AIR_1_5_1);
        versionsTempMap.put(NAMESPACE_1_5_2, adobe.abc.APIVersions.kApiVersion_AIR_1_5_2);
        versionsTempMap.put(NAMESPACE_1_5_3, adobe.abc.APIVersions.kApiVersion_AIR_1_5_2);
        versionsTempMap.put(NAMESPACE_2_0, adobe.abc.APIVersions.kApiVersion_AIR_2_0);
        versionsTempMap.put(NAMESPACE_2_5, adobe.abc.APIVersions.kApiVersion_AIR_2_5);
        versionsTempMap.put(NAMESPACE_2_6, adobe.abc.APIVersions.kApiVersion_AIR_2_6);
        versionsTempMap.put(NAMESPACE_2_7, adobe.abc.APIVersions.kApiVersion_AIR_2_7);
        versionsTempMap.put(NAMESPACE_3_0, adobe.abc.APIVersions.kApiVersion_AIR_3_0);
        versionsTempMap.put(NAMESPACE_3_1, adobe.abc.APIVersions.kApiVersion_AIR_3_1);

        NAMESPACE_APIVERSIONS = Collections.unmodifiableMap(versionsTempMap);

    }

    /**
     * Caller policy for validate; the field defaults apply only to fields a constructor leaves
     * alone, which for the five-argument constructor means allowAllowBrowserInvocation stays true.
     */
    public static class ValidationParams
    {
        /**
         * Should be one of NAMESPACES, since validate compares binarySearch positions of it and
         * the document's namespace.
         */
        public String minimumNamespace = NAMESPACE_1_0;
        /**
         * Null means the caller allows no extensions at all and validate reports error 112 for any
         * descriptor that lists one.
         */
        public String minimumNamespaceForExtensions = NAMESPACE_2_5;
        /**
         * An empty array skips the profile check; otherwise at least one listed profile must be
         * supported.
         */
        public String[] requiredProfiles = new String[] {};
        public boolean allowHTML = true;
        public boolean allowCrushedPNG = true;
        public boolean allowAllowBrowserInvocation = true;

        public ValidationParams(String minimumNamespace, String minimumNamespaceForExtensions, 
                                String[] requiredProfiles, boolean allowHTML, boolean allowCrushedPNG)
        {
            this.minimumNamespace = minimumNamespace;
            this.minimumNamespaceForExtensions = minimumNamespaceForExtensions;
            this.requiredProfiles = requiredProfiles;
            this.allowHTML = allowHTML;
            this.allowCrushedPNG = allowCrushedPNG;
        }

        public ValidationParams(String minimumNamespace, String minimumNamespaceForExtensions, 
                                String[] requiredProfiles, boolean allowHTML, boolean allowCrushedPNG,
                                boolean allowAllowBrowserInvocation)
        {
            this(minimumNamespace, minimumNamespaceForExtensions, requiredProfiles, allowHTML, allowCrushedPNG);
            this.allowAllowBrowserInvocation = allowAllowBrowserInvocation;
        }
    }

    /**
     * These two constructors always validate while parsing; the boolean forms leave the choice to
     * the caller.
     */
    public ApplicationDescriptor(File descriptorFile) throws DescriptorValidationException
    {
        super(descriptorFile, true);

    }

    public ApplicationDescriptor(InputStream in) throws DescriptorValidationException
    {
        super(in, true);

    }

    public ApplicationDescriptor(File descriptorFile, boolean validate) throws DescriptorValidationException
    {
        super(descriptorFile, validate);
    }

    public ApplicationDescriptor(InputStream in, boolean validate) throws DescriptorValidationException
    {
        super(in, validate);
    }

    /**
     * Runs the policy checks first, then the file checks; HTML root content is refused when the
     * descriptor supports only the tv profile, e.g. profiles {tv} give allowHTML false while {tv,
     * mobileDevice} keep it true.
     */
    public void validate(ValidationParams params, SortedMap<String, File> sources) throws DescriptorValidationException {
        validate(params);
        boolean allowHTML = params.allowHTML;

        if (allowHTML) {
            // Validators older than ApplicationDescriptorValidator20 keep the caller's allowHTML
            // unchanged.
            if (_validator instanceof ApplicationDescriptorValidator20) {
                int numProfiles = ((ApplicationDescriptorValidator20)_validator).supportedProfiles().size();
                if ((numProfiles == 1) && hasProfile(PROFILE_TV)) {
                    allowHTML = false;
                } else {
                    allowHTML = true;
                }
            }
        }        
        validateFiles(sources, allowHTML, params.allowCrushedPNG);

    }
    
    public void validate(ValidationParams params) throws DescriptorValidationException {
        // A lower array position means an older namespace, so an older document than
        // params.minimumNamespace raises error 307 with the version suffix taken from the minimum.
        if (Arrays.binarySearch(NAMESPACES, _document.getDocumentElement().getNamespaceURI()) < 
            Arrays.binarySearch(NAMESPACES, params.minimumNamespace))
        {
            dispatchError(307, -1, -1,
                    new String[] {getVersionFromNamespace(params.minimumNamespace)});
        }

        // hasProfile treats a descriptor whose validator predates ApplicationDescriptorValidator20
        // as supporting desktop only, so such descriptors pass only if PROFILE_DESKTOP is
        // required.
        if (params.requiredProfiles.length > 0) {
            boolean foundProfile = false;
            for (String profile : params.requiredProfiles) {
                if (hasProfile(profile)) {
                    foundProfile = true;
                    break;
                }
            }
            if (!foundProfile) {
                // The error message lists every required profile, e.g. "mobileDevice,
                // extendedMobileDevice".
                dispatchError(306, -1, -1, new String[] {Utils.stringJoin(params.requiredProfiles, ", ")});
            }
        }

        // getRequiredExtensions returns null for validators older than
        // ApplicationDescriptorValidator25, so this check only applies to those and later types.
        if (getRequiredExtensions() != null && getRequiredExtensions().size() > 0) {
            // A null minimum forbids extensions (error 112); otherwise a document namespace older
            // than the minimum gives error 117 naming that minimum's version.
            if (params.minimumNamespaceForExtensions == null)
                dispatchError(112);
            else if (namespaceCompare(params.minimumNamespaceForExtensions) < 0)
                dispatchError(117, -1, -1,
                              new String[] {getVersionFromNamespace(params.minimumNamespaceForExtensions)});
        }

        // The && short-circuits, so the cast and the browser-invocation lookup only happen when
        // the caller disallows browser invocation.
        if (!params.allowAllowBrowserInvocation && ((ApplicationDescriptorValidator10)_validator).allowBrowserInvocation()) {
            dispatchError(116);
        }
        
    }    
    
    /**
     * Get the SWF version of the root content file
     */
    public int getApplicationRootSWFVersion(SortedMap<String, File> sources) throws InvalidInputException
    {
        // The validator picks the root content file out of sources, and Utils.getSWFVersion reads
        // its SWF version.
        File rootContent = getValidator().getRootContentFile(sources);
        int swfVersion = Utils.getSWFVersion(rootContent);
        return swfVersion;
    }

    private void validateFiles(SortedMap<String, File> sources, boolean allowHTML, boolean allowCrushedPNG) throws DescriptorValidationException {
        // _validator is set up while the XML is processed, so file checks need that step to have
        // run first.
        if (_validator == null) {
            throw new IllegalStateException("Tried to validate a descriptor's files before its xml");
        }

        // Each failIfError stops before the next stage, so errors from the XML stage, then root
        // content, are surfaced before image files are examined.
        failIfError();
        // Copies the entries into a new TreeMap so the validator works on a separate map from the
        // caller's sources.
        TreeMap<String, File> validatorSources = new TreeMap<String, File>();
        validatorSources.putAll(sources);
        getValidator().validateRootContentFile(validatorSources, allowHTML);
        failIfError();
        getValidator().validateImageFiles(validatorSources, allowCrushedPNG);
        failIfError();
    }

    /**
     * Profiles are read from the descriptor only for ApplicationDescriptorValidator20 and later;
     * older types answer true for desktop alone.
     */
    private boolean hasProfile(String profile) throws DescriptorValidationException {
        if (_validator instanceof ApplicationDescriptorValidator20) {
            return ((ApplicationDescriptorValidator20)_validator).supportedProfiles().contains(profile);
        } else {
            return PROFILE_DESKTOP.equals(profile);
        }
    }
    
    /**
     * Validate an icon file
     */
    public void validateIcon(InputStream is, String name, boolean allowCrushedPNG) throws DescriptorValidationException
    {
        // Checks a single image stream under the given name, then reports any error it raised.
        getValidator().validateImage(is, name, allowCrushedPNG);
        failIfError();
    }

    /**
     * Validate a root content file (HTML or SWF)
     */
    public void validateInitialContent(InputStream is, boolean allowHTML) throws DescriptorValidationException
    {
        // Checks a single root content stream, HTML accepted only when allowHTML is true, then
        // reports any error it raised.
        getValidator().validateRootContentFile(is, allowHTML);
        failIfError();
    }

    public String filename()
    {
        return ((ApplicationDescriptorValidator10) _validator).filename();
    }

    public String initialWindowTitle()
    {
        // Fallback chain: an empty or missing title uses name(), which in turn may use filename();
        // a title of only spaces is kept, because here length is tested without trim.
        String value = ((ApplicationDescriptorValidator10) _validator).initialWindowTitle();
        return (value == null || value.length() == 0) ? name() : value;
    }

    public String name()
    {
        // Unlike the title, a name of only whitespace counts as empty, e.g. "   " returns
        // filename().
        String value = ((ApplicationDescriptorValidator10) _validator).name();
        return (value == null || value.trim().length() == 0) ? filename() : value;
    }

    /**
     * Built once and cached in _localizedNames; later calls return the same map without rereading
     * the document.
     */
    public Map<String, String> localizedNames(){
        if(_localizedNames == null){
            _localizedNames = new HashMap<String, String>();
            NodeList textList = _document.getElementsByTagName("text");
            for(int i=0; i<textList.getLength(); i++){
                //Only get localized names (do not get look-alike description and copyright values)
                if(textList.item(i).getParentNode().getLocalName().equals("name")){
                    // The language key is the value of the element's first attribute; if two
                    // entries share a language, the later one in document order wins.
                    String lang = textList.item(i).getAttributes().item(0).getNodeValue();
                    String name = textList.item(i).getTextContent();
                    _localizedNames.put(lang, name);
                }
            }
        }
        return _localizedNames;
    }

    public String id()
    {
        return ((ApplicationDescriptorValidator10) _validator).id();
    }

    public String getNamespaceURI()
    {
        return _document.getDocumentElement().getNamespaceURI();
    }

    public String versionNumber()
    {
        // Validators from ApplicationDescriptorValidator25 on have a separate version number;
        // older descriptors have it derived from their free-form version string.
        if (_validator instanceof ApplicationDescriptorValidator25) {
            return ((ApplicationDescriptorValidator25)_validator).versionNumber();
        } else {
            // Captures up to three digit runs separated by any non-digit text, e.g. "v1.2000 beta
            // 3" gives groups 1, 2000 and 3.
            Pattern pattern = Pattern.compile("(\\d+)(?:\\D+(\\d+))?(?:\\D+(\\d+))?");
            Matcher m = pattern.matcher(((ApplicationDescriptorValidator10)_validator).version());
            String convertedVersion = "";

            if (m.find())
            {
                // Each non-null group is appended with a dot, capped at 999, so the example above
                // becomes "1.999.3"; "2.0b" becomes "2.0".
                for (int i = 1; i <= m.groupCount(); ++i) 
                {
                    String match = m.group(i);
                    if (match != null && match.length() > 0)
                    {
                        // Each version component is capped at 999
                        if (Integer.parseInt(match) > 999) {
                            convertedVersion += "999.";
                        } else {
                            convertedVersion += (match + ".");
                        }
                    }
                }
                // Removes the trailing dot; group 1 always matches when find succeeds, so the
                // string is never empty here.
                convertedVersion = convertedVersion.substring(0, convertedVersion.length() - 1);
           }
           else
           {
               // A version string with no digits becomes "1".
               convertedVersion = "1";
           }
           return convertedVersion;
        }
    }

    public String versionLabel()
    {
        if (_validator instanceof ApplicationDescriptorValidator25) {
            // An empty label falls back to the version number, so callers always get some display
            // text.
            return (((ApplicationDescriptorValidator25)_validator).versionLabel().equals("")) ? ((ApplicationDescriptorValidator25)_validator).versionNumber() : ((ApplicationDescriptorValidator25)_validator).versionLabel();
        } else {
            return ((ApplicationDescriptorValidator10)_validator).version();
        }
    }

    public String copyright()
    {
        return ((ApplicationDescriptorValidator10) _validator).copyright();
    }

    public Boolean visible()
    {
        return ((ApplicationDescriptorValidator10) _validator).visible();
    }

    public String aspectRatio()
    {
        // These settings exist only from ApplicationDescriptorValidator20 on; older descriptors
        // yield null, meaning not set.
        return (_validator instanceof ApplicationDescriptorValidator20) ? ((ApplicationDescriptorValidator20)_validator).aspectRatio() : null;
    }
    
    public String renderMode()
    {
        return (_validator instanceof ApplicationDescriptorValidator20) ? ((ApplicationDescriptorValidator20)_validator).renderMode() : null;
    }
    
    public String softKeyboardBehavior()
    {
        // Soft keyboard behaviour needs ApplicationDescriptorValidator26 or later; otherwise null.
        return (_validator instanceof ApplicationDescriptorValidator26) ? ((ApplicationDescriptorValidator26)_validator).softKeyboardBehavior() : null;
    }
    
    public Boolean autoOrients()
    {
        return (_validator instanceof ApplicationDescriptorValidator20) ? ((ApplicationDescriptorValidator20)_validator).autoOrients() : null;
    }

    public Boolean fullscreen()
    {
        // Boxes the primitive result so older descriptors can return null.
        return (_validator instanceof ApplicationDescriptorValidator20) ? Boolean.valueOf(((ApplicationDescriptorValidator20)_validator).fullScreen()) : null;
    }
    
    public String getIcon(int size)
    {
        // Icons are keyed by size; the int is autoboxed for the lookup and a size with no icon
        // gives null.
        return ((ApplicationDescriptorValidator10) _validator).appIcons().get(size);
    }
    
    public Dimension getIconDimension(String iconName)
    {
        return getValidator().getIconDimension(iconName);
    }

    public Collection<String> appIcons()
    {
        // Returns the icon paths without their sizes; appIconsMap keeps the size keys.
        return ((ApplicationDescriptorValidator10) _validator).appIcons().values();
    }
    
    public Map<Integer,String> appIconsMap()
    {
        return ((ApplicationDescriptorValidator10) _validator).appIcons();
    }

    public Collection<String> icons()
    {
        // Unlike appIcons, this goes through getValidator, the ApplicationDescriptorValidator
        // view.
        return getValidator().getIcons();
    }

    public String initialContent()
    {
        return ((ApplicationDescriptorValidator10) _validator).initialContent();
    }

    public int maxSWFVersion()
    {
        // Casts to ApplicationDescriptorValidator, not the ApplicationDescriptorValidator10 type
        // used by most accessors.
        return ((ApplicationDescriptorValidator) _validator).getMaximumSWFVersion();
    }

    public String getLSMinimumSystemVersion(){
        return ((ApplicationDescriptorValidator)_validator).getLSMinimumSystemVersion();
    }

    /**
     * Each platform accessor returns null when the validator type predates the element: 20 for
     * info additions, 31 for entitlements, 26 for display mode, 25 for manifest additions.
     */
    public String iosInfoAdditions(){
        String returnString = null;
        if(_validator instanceof ApplicationDescriptorValidator20)
            returnString = ((ApplicationDescriptorValidator20)_validator).infoAdditions();
        return returnString;
    }

    public String iosEntitlements(){
        String returnString = null;
        if(_validator instanceof ApplicationDescriptorValidator31)
            returnString = ((ApplicationDescriptorValidator31)_validator).iosEntitlements();
        return returnString;
    }

    public String iosDisplayTagVal() {
        String returnString = null;
        if(_validator instanceof ApplicationDescriptorValidator26)
            returnString = ((ApplicationDescriptorValidator26)_validator).iosDisplayMode();
        return returnString;
    }

    public boolean useAndroid32bitColorDepth(){
        boolean returnBool = false;
        // False unless the validator is ApplicationDescriptorValidator30 or later and its colour
        // depth equals COLOR_32_BIT.
        if(_validator instanceof ApplicationDescriptorValidator30){
            String bitDepth = ((ApplicationDescriptorValidator30)_validator).androidColorDepth();
            returnBool = bitDepth.equals(ApplicationDescriptorValidator30.COLOR_32_BIT);
        }
        return returnBool;
    }

    public String androidManifestInfo(){
        String returnString = null;
        if(_validator instanceof ApplicationDescriptorValidator25)
            returnString = ((ApplicationDescriptorValidator25)_validator).manifestAdditions();
        return returnString;
    }
    
    public boolean migrationGracePeriodInEffect() {
        return _validator.migrationGracePeriodInEffect();
    }
    
    public boolean usePackageSignatureForTimestamps() {
        // Defaults to true when no validator has been set.
        boolean result = true;
        if(_validator != null)
            result = _validator.usePackageSignatureForTimestamps();
        return result;
    }

    // Returns the copy of the descriptor held in memory
    @Override
    public byte[] getBytes()
    {
        return _descriptorBytes; 
    }

    /**
     * Positive when the document's namespace is newer than compareTo, zero when equal, negative
     * when older; e.g. a NAMESPACE_2_6 document against NAMESPACE_2_5 gives 8 - 7 = 1.
     */
    public int namespaceCompare(String compareTo) 
    {
        int appDescInx = Arrays.binarySearch(NAMESPACES, _document.getDocumentElement().getNamespaceURI());
        int compareInx = Arrays.binarySearch(NAMESPACES, compareTo);
        return appDescInx - compareInx;
    }

    private String getVersionFromNamespace(String namespace)
    {
        // Keeps the text after the last slash, e.g. NAMESPACE_3_1 gives "3.1" for error messages.
        return namespace.substring(namespace.lastIndexOf('/')+1);
    }

    public Set<String> getRequiredExtensions() {
        return (_validator instanceof ApplicationDescriptorValidator25) ? ((ApplicationDescriptorValidator25)_validator).getRequiredExtensions() : null;
    }

       
    /**
     * @return The name of the application descriptor.
     */
    public String getDescriptorFileName() 
    {
        return _descriptorFileName;
    }

    /**
     * Strict lookup: a namespace not in NAMESPACE_APIVERSIONS throws IllegalArgumentException
     * instead of returning a default.
     */
    public static int GetAPIVersionForNSURI(String namespaceURI) {
        Integer uriVersion = NAMESPACE_APIVERSIONS.get(namespaceURI);

        if (uriVersion == null)
            throw new IllegalArgumentException("Invalid namespaceURI");

        return uriVersion.intValue();
    }

    /**
     * Result is the numerically smaller of the namespace's API version and the one implied by
     * swfVersion; with a null namespace the start value is kApiVersion_VM_INTERNAL.
     */
    public static int GetPlatformAPIVersion(String namespaceURI, int swfVersion)
    {
        int apiVersion = adobe.abc.APIVersions.kApiVersion_VM_INTERNAL;
        int swfAPIVersion = adobe.abc.APIVersions.kApiVersion_VM_INTERNAL;

        if (namespaceURI != null) {
            Integer uriVersion = NAMESPACE_APIVERSIONS.get(namespaceURI);

            if (uriVersion == null)
                throw new IllegalArgumentException("Invalid namespaceURI");

            apiVersion = uriVersion.intValue();
        }

        // SWF versions below 9 are treated as 9, so they map to kApiVersion_AIR_1_0.
        if (swfVersion < 9)
        {
            swfVersion = 9;
        }

        // SWF versions 9 to 14 become indexes 0 to 5; e.g. SWF 11 gives index 2 and
        // kApiVersion_AIR_2_6.
        int versionIndex = swfVersion - 9;

        switch (versionIndex) {
            case 0:
                swfAPIVersion = adobe.abc.APIVersions.kApiVersion_AIR_1_0;
                break;
            case 1:
                swfAPIVersion = adobe.abc.APIVersions.kApiVersion_AIR_2_5;
                break;
            case 2:
                swfAPIVersion = adobe.abc.APIVersions.kApiVersion_AIR_2_6;
                break;
            case 3:
                swfAPIVersion = adobe.abc.APIVersions.kApiVersion_AIR_2_7;
                break;
            case 4:
                swfAPIVersion = adobe.abc.APIVersions.kApiVersion_AIR_3_0;
                break;
            case 5:
                swfAPIVersion = adobe.abc.APIVersions.kApiVersion_AIR_3_1;
                break;
            // SWF versions above 14 have no mapping and are rejected.
            default:
                throw new IllegalArgumentException("Invalid swfVersion");
        }

        if (apiVersion > swfAPIVersion)
            apiVersion = swfAPIVersion;

        return apiVersion;
    }

    @Override
    protected String getValidatorClassNameFromNamespaceUri(String namespaceUri)
    {
        // Unknown namespaces give null from the read-only map.
        return NAMESPACE_CLASSNAMES.get(namespaceUri);
    }

    @Override
    protected ApplicationDescriptorValidator getValidator()
    {
        // Narrows the base field to the type shared by all application validators, giving access
        // to file and icon checks.
        return (ApplicationDescriptorValidator) _validator;
    }
}
