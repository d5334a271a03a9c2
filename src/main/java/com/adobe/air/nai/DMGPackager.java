package com.adobe.air.nai;

import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Builds a Mac disk image (.dmg) of the converter's output with the host's disk-image tool,
 * hdiutil; the volume is named after the application.
 */
public class DMGPackager extends NativePackager
{
    private File m_tempImage;

    public DMGPackager()
    {
        super("MacOS-x86", true, false);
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
        // The image holds the converter's output as it is.
    }

    // ADT refuses native signing for Mac targets, so the two signing steps never run
    @Override
    protected void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException
    {
    }

    @Override
    protected void createFinalPackage() throws IOException, SDKDamagedException
    {
        m_tempImage = new File(getTempFile(), "temp.dmg");
        HostTool.run(getTempFile(), "hdiutil", "create",
            "-srcfolder", m_conversionOutput.getAbsolutePath(),
            "-volname", m_appName,
            "-format", "UDZO",
            "-ov", m_tempImage.getAbsolutePath());
    }

    @Override
    protected void signFinalPackage() throws IOException, SDKDamagedException, GeneralSecurityException
    {
    }

    @Override
    protected void finalizePackage() throws IOException
    {
        Utils.copyTo(m_tempImage, getOutput());
    }
}
