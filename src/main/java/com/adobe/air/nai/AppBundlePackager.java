package com.adobe.air.nai;

import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.SDKDamagedException;

import java.io.IOException;

/**
 * Builds a Mac application bundle (<name>.app) with the runtime inside it: the converter's
 * output that DMGPackager puts in an image, here put in place whole, with its links and the
 * modes of its programs.
 */
public class AppBundlePackager extends DMGPackager
{
    public AppBundlePackager()
    {
        setCaptiveFlag(true);
    }

    @Override
    protected void createFinalPackage() throws IOException, SDKDamagedException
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
