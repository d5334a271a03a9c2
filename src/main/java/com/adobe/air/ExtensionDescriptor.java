package com.adobe.air;

import com.adobe.air.validator.DescriptorValidationException;
import com.adobe.air.validator.ExtensionDescriptorValidator;
import com.adobe.air.validator.ExtensionDescriptorValidator25;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Descriptor of a native extension (extension.xml). The namespace URI of the root element picks
 * the validator class and the API version the application must have at least.
 */
public class ExtensionDescriptor extends Descriptor
{
    public static final String NAMESPACE_2_5 = "http://ns.adobe.com/air/extension/2.5";
    public static final String NAMESPACE_3_1 = "http://ns.adobe.com/air/extension/3.1";

    /// In ascending order, for Arrays.binarySearch in namespaceCompare
    private static final String NAMESPACES[] = new String[] { NAMESPACE_2_5, NAMESPACE_3_1 };
    private static final Map<String, String> NAMESPACE_CLASSNAMES;
    private static final Map<String, Integer> NAMESPACE_APIVERSIONS;

    static {
        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put(NAMESPACE_2_5, "com.adobe.air.validator.ExtensionDescriptorValidator25");
        tempMap.put(NAMESPACE_3_1, "com.adobe.air.validator.ExtensionDescriptorValidator31");
        NAMESPACE_CLASSNAMES = Collections.unmodifiableMap(tempMap);

        Map<String, Integer> versionsTempMap = new HashMap<String, Integer>();
        versionsTempMap.put(NAMESPACE_2_5, adobe.abc.APIVersions.kApiVersion_AIR_2_5);
        versionsTempMap.put(NAMESPACE_3_1, adobe.abc.APIVersions.kApiVersion_AIR_3_1);
        NAMESPACE_APIVERSIONS = Collections.unmodifiableMap(versionsTempMap);
    }

    /**
     * One platform the extension supports: its name, its deployment model
     * (ExtensionDescriptorValidator25.DEPLOYMENT_MODEL_APPLICATION or _DEVICE) and, for an
     * application-deployed one, its native library and the names of its initializer and
     * finalizer (each null when not given).
     */
    public static class Platform
    {
        public String name;
        public String deploymentModel;
        public String nativeLibrary;
        public String initializer;
        public String finalizer;
    }

    public ExtensionDescriptor(File descriptorFile, boolean validate) throws DescriptorValidationException
    {
        super(descriptorFile, validate);
    }

    public ExtensionDescriptor(InputStream in, boolean validate, String name) throws DescriptorValidationException
    {
        super(in, validate, name);
    }

    private ExtensionDescriptorValidator25 validator()
    {
        return (ExtensionDescriptorValidator25) _validator;
    }

    public String id()
    {
        return validator().id();
    }

    public String versionNumber()
    {
        return validator().versionNumber();
    }

    /**
     * @return Every platform the extension supports, by name
     */
    public Map<String, Platform> getPlatforms()
    {
        return validator().platforms();
    }

    /**
     * @return The platform of that name, or null if the extension does not support it
     */
    public Platform getPlatform(String platform)
    {
        return validator().platforms().get(platform);
    }

    public String getNativeLibrary(String platform)
    {
        Platform p = getPlatform(platform);
        return p == null ? null : p.nativeLibrary;
    }

    public String getInitializer(String platform)
    {
        Platform p = getPlatform(platform);
        return p == null ? null : p.initializer;
    }

    public String getFinalizer(String platform)
    {
        Platform p = getPlatform(platform);
        return p == null ? null : p.finalizer;
    }

    public int getMaximumSWFVersion()
    {
        return getValidator().getMaximumSWFVersion();
    }

    public String getNamespaceURI()
    {
        return _document.getDocumentElement().getNamespaceURI();
    }

    /**
     * @return The API version an application must have at least to use this extension
     */
    public int getAPIVersionForExtensionNS()
    {
        return NAMESPACE_APIVERSIONS.get(getNamespaceURI()).intValue();
    }

    /**
     * A positive value means the descriptor's namespace is newer than compareTo, zero means the
     * same, negative means older. Both URIs must be extension namespaces known here.
     */
    public int namespaceCompare(String compareTo)
    {
        return Arrays.binarySearch(NAMESPACES, getNamespaceURI()) - Arrays.binarySearch(NAMESPACES, compareTo);
    }

    @Override
    protected String getValidatorClassNameFromNamespaceUri(String namespaceUri)
    {
        return NAMESPACE_CLASSNAMES.get(namespaceUri);
    }

    @Override
    protected ExtensionDescriptorValidator getValidator()
    {
        return (ExtensionDescriptorValidator) _validator;
    }
}
