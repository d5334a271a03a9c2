package com.adobe.air.nai;

import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.SDKDamagedException;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Builds a Mac application bundle (<name>.app) with the runtime inside it: the converter's
 * output, put in place whole, with its links and the modes of its programs.
 */
public class AppBundlePackager extends NativePackager
{
    public AppBundlePackager()
    {
        super("MacOS-x86", true, false);
        setCaptiveFlag(true);
    }

    @Override
    protected String getPlatformConverterName()
    {
        return ENTRYPOINT_NAME;
    }

    @Override
    protected void parseDescriptorValues() throws IOException
    {
        m_appName = getAIRFileDescriptor().filename();
    }

    @Override
    protected void assembleInternalFiles() throws IOException, SDKDamagedException
    {
        // The converter's output is the bundle as it is.
    }

    // ADT refuses native signing for Mac targets, so the two signing steps never run
    @Override
    protected void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException
    {
    }

    @Override
    protected void createFinalPackage() throws IOException, SDKDamagedException
    {
    }

    @Override
    protected void signFinalPackage() throws IOException, SDKDamagedException, GeneralSecurityException
    {
    }

    @Override
    protected void finalizePackage() throws IOException
    {
        HostTool.moveTree(m_conversionOutput, getOutput());
    }

    @Override
    protected ApplicationDescriptor.ValidationParams getValidationParams(final ApplicationDescriptor appDescriptor)
    {
        return BUNDLE_VALIDATION_PARAMS;
    }
}
