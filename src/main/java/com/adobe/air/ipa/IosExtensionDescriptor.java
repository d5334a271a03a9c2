package com.adobe.air.ipa;

import com.adobe.air.PlatformExtensionDescriptor;
import com.adobe.air.validator.DescriptorValidationException;
import com.adobe.air.validator.IosExtensionDescriptorValidator31;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IosExtensionDescriptor extends PlatformExtensionDescriptor {

    private static final String NAMESPACE_3_1 = "http://ns.adobe.com/air/extension/3.1";

    private static final Map<String, String> NAMESPACE_CLASSNAMES;

    static {
        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put(NAMESPACE_3_1, "com.adobe.air.validator.IosExtensionDescriptorValidator31");
        // Wrapped as unmodifiable so the shared static lookup cannot change after class
        // initialization.
        NAMESPACE_CLASSNAMES = Collections.unmodifiableMap(tempMap);
    }

    public IosExtensionDescriptor(File descriptorFile) throws DescriptorValidationException {
        // This form always validates the descriptor.
        super(descriptorFile, true);
    }

    public IosExtensionDescriptor(File descriptorFile, boolean validate) throws DescriptorValidationException {
        super(descriptorFile, validate);
    }

    public IosExtensionDescriptor(InputStream in, boolean validate, String name) throws DescriptorValidationException {
        super(in, validate, name);
    }

    public ArrayList<String> linkerOptions() {
        // The cast holds only when the 3.1 validator was chosen; IPAPackager calls this only for
        // extensions whose namespace compares at or above 3.1.
        return ((IosExtensionDescriptorValidator31)_validator).linkerOptions();
    }

    public String copyright() {
        return ((IosExtensionDescriptorValidator31)_validator).copyright();
    }

    public String sdkVersion() {
        return ((IosExtensionDescriptorValidator31)_validator).sdkVersion();
    }

    @Override
    protected String getValidatorClassNameFromNamespaceUri(String namespaceUri) {
        // Namespaces not in the map give null.
        return NAMESPACE_CLASSNAMES.get(namespaceUri);
    }
}
