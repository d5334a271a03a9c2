package com.adobe.air.nai;

import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.SDKDamagedException;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Builds a Windows application folder with the runtime inside it (a captive runtime bundle): the
 * converter's output, with the application's program signed, as EXEPackager signs it, when
 * signing options were given.
 */
public class WinBundlePackager extends EXEPackager
{
    public WinBundlePackager()
    {
        setCaptiveFlag(true);
    }

    @Override
    protected void assembleInternalFiles() throws IOException, SDKDamagedException
    {
        // The converter's output is the bundle as it is.
    }

    @Override
    protected void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException
    {
        signFile(new File(m_conversionOutput, m_appName + ".exe").getCanonicalFile());
    }

    @Override
    protected void createFinalPackage() throws IOException, SDKDamagedException
    {
    }

    @Override
    protected void signFinalPackage() throws IOException, SDKDamagedException, GeneralSecurityException
    {
        // The folder itself is not signed; its program was signed before.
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
