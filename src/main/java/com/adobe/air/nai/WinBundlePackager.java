package com.adobe.air.nai;

import com.adobe.air.ADTException;
import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.SDKDamagedException;
import com.adobe.ucf.UCF;
import com.adobe.ucf.Utils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Builds a Windows application folder with the runtime inside it (a captive runtime bundle): the
 * converter's output, with the application's program signed when signing options were given.
 */
public class WinBundlePackager extends WinPackager
{
    public WinBundlePackager()
    {
        setCaptiveFlag(true);
    }

    // As for EXEPackager, missing options go to the signer as empty quoted arguments
    @Override
    public void setNativeSigningOptions(UCF.SigningOptions nativeSigningOptions)
    {
        m_nativeSigningOptions = nativeSigningOptions; String noParam = "\"\"";
        if (m_nativeSigningOptions.storeType == null) m_nativeSigningOptions.storeType = noParam;
        if (m_nativeSigningOptions.keyStoreFile == null) m_nativeSigningOptions.keyStoreFile = noParam;
        if (m_nativeSigningOptions.storePass == null) m_nativeSigningOptions.storePass = noParam;
        if (m_nativeSigningOptions.alias == null) m_nativeSigningOptions.alias = noParam;
        if (m_nativeSigningOptions.providerName == null) m_nativeSigningOptions.providerName = noParam;
        if (m_nativeSigningOptions.keyPass == null) m_nativeSigningOptions.keyPass = noParam;
        if (m_nativeSigningOptions.timestampURL == null) m_nativeSigningOptions.timestampURL = noParam;
    }

    @Override
    protected void assembleInternalFiles() throws IOException, SDKDamagedException
    {
        // The converter's output is the bundle as it is.
    }

    @Override
    protected void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException
    {
        signExecutable(new File(m_conversionOutput, m_appName + ".exe").getCanonicalFile());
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

    // The signer's arguments and exit codes are those EXEPackager uses
    private void signExecutable(File fileToSign) throws IOException, SDKDamagedException, GeneralSecurityException
    {
        File signer = new File(getNAISDKBinDir(), "nais.exe");
        if (!signer.exists())
        {
            throw new SDKDamagedException(signer.getPath());
        }

        if (!fileToSign.exists())
        {
            throw new IOException("Missing " + fileToSign.getName());
        }

        try
        {
            Process signing = new ProcessBuilder(
                signer.getAbsolutePath(),
                m_nativeSigningOptions.storeType,
                m_nativeSigningOptions.keyStoreFile,
                m_nativeSigningOptions.storePass,
                m_nativeSigningOptions.alias,
                m_nativeSigningOptions.providerName,
                m_nativeSigningOptions.keyPass,
                m_nativeSigningOptions.timestampURL,
                fileToSign.getAbsolutePath()).start();

            Utils.consumeOutput(signing);
            signing.waitFor();

            switch (signing.exitValue())
            {
                case 0:
                    break;
                case 2:
                    throw new IllegalStateException("NAIS wasn't invoked properly");
                case 7:
                    throw new ADTException("Certificate in " + m_nativeSigningOptions.keyStoreFile + " could not be accessed", 7);
                case 8:
                    throw new ADTException("Certificate in " + m_nativeSigningOptions.keyStoreFile + " is invalid", 8);
                case 9:
                    throw new ADTException("Certificate in " + m_nativeSigningOptions.keyStoreFile +
                        " could not be used to sign " + fileToSign.getName(), 9);
                case 10:
                    throw new ADTException("Could not apply timestamp to " + fileToSign.getName(), 10);
                default:
                    throw new ADTException("Signing " + fileToSign.getName() + " failed", 9);
            }
        }
        catch (InterruptedException e)
        {
            throw new GeneralSecurityException("Failed to sign " + fileToSign.getName());
        }
    }
}
