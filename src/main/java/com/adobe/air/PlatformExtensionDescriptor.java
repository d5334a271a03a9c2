package com.adobe.air;

import com.adobe.air.validator.DescriptorValidationException;

import java.io.File;
import java.io.InputStream;

/**
 * Descriptor of the options a native extension gives for one platform (platform.xml). Each
 * platform's subclass maps the namespaces it knows to their validators.
 */
public abstract class PlatformExtensionDescriptor extends Descriptor
{
    public PlatformExtensionDescriptor(File descriptorFile, boolean validate) throws DescriptorValidationException
    {
        super(descriptorFile, validate);
    }

    public PlatformExtensionDescriptor(InputStream in, boolean validate, String name) throws DescriptorValidationException
    {
        super(in, validate, name);
    }
}
