/*
 * Builds a Windows self-extracting installer from the platform conversion output that
 * NativePackager leaves in m_conversionOutput. assembleInternalFiles copies the SDK bootstrapper
 * in as "Install <app>.exe" and writes a .launch file naming it. createFinalPackage zips those two
 * files with the conversion output and appends the zip to the sea.exe stub as temp.exe. When
 * signing options are set, the signing steps run the SDK signer on setup.msi and the app
 * executable before zipping, and on temp.exe after. finalizePackage then copies temp.exe to the
 * output file.
 */
package com.adobe.air.nai;

import com.adobe.air.ADTException;
import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;
import com.adobe.ucf.UCF;
import com.adobe.ucf.UCFOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public class EXEPackager extends WinPackager
{

	/**
	 * Written by assembleInternalFiles and then read by createFinalPackage, so
	 * assembleInternalFiles must run first.
	 */
	private File m_installApp;
    /**
     * Holds the UTF-8 name of m_installApp with no trailing newline; it is zipped beside the
     * installer at the archive root.
     */
    private File m_launch;
    /**
     * Set only by createFinalPackage; signFinalPackage and finalizePackage both read it and fail
     * on null if that step has not run.
     */
    private File m_tempExecutable;

    // Missing options are passed to the signer as empty quoted arguments
    @Override
    public void setNativeSigningOptions(UCF.SigningOptions nativeSigningOptions)
    {
        // The caller's options object is changed in place. The placeholders keep signFile's
        // argument list free of nulls, which ProcessBuilder.start rejects with a
        // NullPointerException, and they keep every argument in its fixed position.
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
        // The bootstrapper is taken from the SDK's nai/lib folder, and a missing copy is reported
        // as a damaged SDK.
        File bootstrapper = new File(getNAISDKLibDir(), "naib.exe");
        if (!bootstrapper.exists())
        {
            throw new SDKDamagedException(bootstrapper.getPath());
        }

        // For an application file name "Foo", this gives "<temp>/Install Foo.exe". The canonical
        // form keeps getName() and the later zip path the same.
        m_installApp = new File(getTempFile(), "Install " + m_appName + ".exe").getCanonicalFile();
        Utils.copyTo(bootstrapper, m_installApp);

        m_launch = new File(getTempFile(), ".launch");
        OutputStream launchOut = new FileOutputStream(m_launch);
        try
        {
            launchOut.write(m_installApp.getName().getBytes("UTF-8"));
        }
        finally
        {
            launchOut.close();
        }
    }

    @Override
    protected void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException
    {
        // Both files are expected in the conversion output, so invokePlatformConversion must have
        // run; signFile throws IOException if either is absent.
        File msi = new File(m_conversionOutput, "setup.msi");
        signFile(msi);

        File appEntry = new File(m_conversionOutput, m_appName + ".exe").getCanonicalFile();
        signFile(appEntry);
    }

    @Override
    protected void createFinalPackage() throws IOException, SDKDamagedException
    {
        File zip = new File(getTempFile(),"temp.zip");
        UCFOutputStream zipOut = new UCFOutputStream();
        zipOut.setOutput(zip);

        // The installer and .launch sit at the archive root, while the conversion tree is nested
        // under a folder named after the application.
        addToZip(zipOut, m_installApp, m_installApp.getName());
        addToZip(zipOut, m_launch, m_launch.getName());
        addToZip(zipOut, m_conversionOutput, m_appName);
        zipOut.close();

        File sea = new File(getNAISDKLibDir(), "sea.exe");
        if (!sea.exists())
        {
            throw new SDKDamagedException(sea.getPath());
        }

        // The stub bytes come first, then the zip bytes, giving one executable with the archive
        // appended at its end.
        m_tempExecutable = new File(getTempFile(), "temp.exe");
        OutputStream installerOut = new FileOutputStream(m_tempExecutable);
        try
        {
            InputStream seaIn = new FileInputStream(sea);
            try
            {
                Utils.writeThrough(seaIn, installerOut);
            }
            finally
            {
                seaIn.close();
            }

            InputStream zipIn = new FileInputStream(zip);
            try
            {
                Utils.writeThrough(zipIn, installerOut);
            }
            finally
            {
                zipIn.close();
            }
        }
        finally
        {
            installerOut.close();
        }
    }

    @Override
    protected void signFinalPackage() throws IOException, SDKDamagedException, GeneralSecurityException
    {
        // Guards against signing a file that createFinalPackage did not produce.
        if (!m_tempExecutable.exists())
        {
            throw new IllegalStateException("File " + m_tempExecutable + " failed to generate");
        }

        signFile(m_tempExecutable);
    }

    @Override
    protected void finalizePackage() throws IOException
    {
        Utils.copyTo(m_tempExecutable, getOutput());
    }

    protected void signFile(File fileToSign) throws IOException, SDKDamagedException, GeneralSecurityException
    {
        // Unlike the bootstrapper and stub, the signer comes from nai/bin.
        File signer = new File(getNAISDKBinDir(), "nais.exe");
        if (!signer.exists())
        {
            throw new SDKDamagedException(signer.getPath());
        }

        if (!fileToSign.exists())
        {
            throw new IOException("Missing " + fileToSign.getName());
        }

        // The argument order is fixed: signer path, store type, keystore, store password, alias,
        // provider, key password, timestamp URL, then the target file's absolute path.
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

            // The output is drained before waitFor so the child process cannot stall on a full
            // pipe.
            Utils.consumeOutput(signing);
            signing.waitFor();

            // Exit code 0 is success. Codes 7 to 10 become ADTExceptions carrying the same code,
            // code 2 is an IllegalStateException, and any other code reports a generic signing
            // failure.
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

    /**
     * Sources that are missing or unreadable are skipped silently instead of failing the package.
     */
    private void addToZip(UCFOutputStream out, File source, String path) throws IOException
    {
        if (!source.exists() || !source.canRead())
        {
            return;
        }

        // Directories recurse with "/" joined paths. For example, temp/Foo.exe under path "Foo" is
        // stored as "Foo/Foo.exe".
        if (source.isDirectory())
        {
            File[] children = source.listFiles();
            for (File child : children)
            {
                addToZip(out, child, path + "/" + child.getName());
            }
        }
        else
        {
            out.addFile(source, path, false);
        }
    }

    /**
     * Through AIRForNAIPackager, these parameters also govern descriptor validation when the inner
     * AIR package is built.
     */
    @Override
    protected ApplicationDescriptor.ValidationParams getValidationParams(final ApplicationDescriptor appDescriptor)
    {
        return NAI_VALIDATION_PARAMS;
    }
    
}
