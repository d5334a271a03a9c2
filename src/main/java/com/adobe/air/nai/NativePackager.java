/*
 * Turns an AIR application into a native installer in a fixed sequence. createPackage first builds
 * a temporary .air through an inner AIRPackager when none was supplied, then runs the SDK's
 * platform converter on it. After that come the subclass steps: assemble, optionally sign internal
 * files, create the final package, optionally sign it, and finalize. Sources, descriptor,
 * certificates and extension settings are forwarded to the inner packager, which validates with
 * this class's getValidationParams. setOutput must come first, because it sets the output location
 * and the temp folder that later steps write into. close removes the temporary .air and that temp
 * folder.
 */
package com.adobe.air.nai;

import com.adobe.air.ADT;
import com.adobe.air.ADTException;
import com.adobe.air.AIRPackager;
import com.adobe.air.ANEFile;
import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.ApplicationPackager;
import com.adobe.air.InvalidInputException;
import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;
import com.adobe.ucf.UCF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class NativePackager extends ApplicationPackager
{
    /**
     * @exclude
     */
    public static final ApplicationDescriptor.ValidationParams NAI_VALIDATION_PARAMS =
        new ApplicationDescriptor.ValidationParams(
                "http://ns.adobe.com/air/application/2.0",
                "http://ns.adobe.com/air/application/3.0",
                new String[]{"extendedDesktop"},
                true,
                false);

    /**
     * @exclude
     */
    public static final ApplicationDescriptor.ValidationParams BUNDLE_VALIDATION_PARAMS =
            new ApplicationDescriptor.ValidationParams(
                    "http://ns.adobe.com/air/application/3.0",
                    "http://ns.adobe.com/air/application/3.0",
                    new String[]{"extendedDesktop"},
                    true,
                    false,
                    false);

    protected static String ENTRYPOINT_NAME = "naip";
    /**
     * Assigned in createPackage only when the .air is built here, from the descriptor's file name.
     */
    protected String m_appName;
    protected UCF.SigningOptions m_nativeSigningOptions = null;
    /**
     * Non-null only when createPackage built the .air itself. close deletes it, and
     * invokePlatformConversion uses it to choose its error messages.
     */
    private File m_airFileTemp = null;
    /**
     * Set by invokePlatformConversion to the "temp" folder inside the temp directory; subclasses
     * read the converted files from here.
     */
    protected File m_conversionOutput = null;
    /**
     * When true, invokePlatformConversion adds "-captive" to the converter command.
     */
    private boolean m_needsCaptiveFlag = false;

    public NativePackager(String platform, boolean allowAppBundledExtensions, boolean allowDeviceBundledExtensions)
    {
        super("AIR", platform, allowAppBundledExtensions, allowDeviceBundledExtensions);

        // The inner packager receives the same platform and extension flags and does the actual
        // .air packaging.
        m_airPackager = new AIRForNAIPackager(platform, allowAppBundledExtensions, allowDeviceBundledExtensions);
    }

    // AIR packager that validates the descriptor with this packager's parameters
    private class AIRForNAIPackager extends AIRPackager
    {
        @Override
        protected com.adobe.air.ApplicationDescriptor.ValidationParams getValidationParams(
                ApplicationDescriptor appDescriptor)
        {
            // Routing this call to the outer instance makes a subclass's override apply during
            // inner packaging as well.
            return NativePackager.this.getValidationParams(appDescriptor);
        }

        public AIRForNAIPackager(String platform, boolean allowAppBundledExtensions,
                boolean allowDeviceBundledExtensions)
        {
            super(platform, allowAppBundledExtensions, allowDeviceBundledExtensions);
        }
    }

    public void setNativeSigningOptions(UCF.SigningOptions nativeSigningOptions)
    {
        // A null value, the default, makes createPackage skip both native signing steps.
        m_nativeSigningOptions = nativeSigningOptions;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void createPackage() throws GeneralSecurityException, IOException
    {
        // With no .air supplied, one is built from the forwarded inputs into a temp file next to
        // the final output. That file then serves as m_airFile.
        if (m_airFile == null)
        {
            m_airFileTemp = File.createTempFile("air", null, getOutput().getAbsoluteFile().getParentFile());

            m_airPackager.setOutput(m_airFileTemp);
            m_airPackager.createPackage();

            m_airFile = m_airFileTemp;
            m_appName = m_airPackager.getApplicationDescriptor().filename();
        }

        // Conversion must come first, because subclasses assemble and sign files from
        // m_conversionOutput.
        invokePlatformConversion();
        assembleInternalFiles();

        // Signing is optional, but the final package is always created and finalized.
        if (m_nativeSigningOptions != null)
        {
            signInternalFiles();
        }

        createFinalPackage();

        if (m_nativeSigningOptions != null)
        {
            signFinalPackage();
        }

        finalizePackage();
    }

    protected File getNAISDKBinDir() throws IOException
    {
        return new File (new File(Utils.getSDKLibDir(), "nai"), "bin");
    }

    protected File getNAISDKLibDir() throws IOException
    {
        return new File (new File(Utils.getSDKLibDir(), "nai"), "lib");
    }

    protected void conversionFail(String errorMsg) throws IOException
    {
        throw new IOException("Platform conversion failed. " + errorMsg);
    }

    protected void conversionFail() throws IOException
    {
        conversionFail("");
    }

    /**
     * @inheritDoc
     */
    @Override
    public void close()
    {
        // Cleanup always attempts all three steps; the temp folder is removed recursively.
        m_airPackager.close();

        if (m_airFileTemp != null)
        {
            m_airFileTemp.delete();
        }

        if (getTempFile() != null)
        {
            Utils.deleteAll(getTempFile());
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setOutput(File output) throws FileNotFoundException, IOException
    {
        // Done before initTempFolder so that output is known when the temp folder is set up.
        super.setOutput(output);
        // Subclasses write their intermediate files into the temp folder
        initTempFolder("adt");

    }

    @Override
    public void addSourceWithRoot(File source, File root)
    {
        // Sources and metadata go straight to the inner packager, which is the one that builds the
        // .air.
        m_airPackager.addSourceWithRoot(source, root);
    }

    @Override
    public void addSourceWithPath(File source, String path)
    {
        m_airPackager.addSourceWithPath(source, path);
    }

    @Override
    public void addSourceFileOrDir(File file, File root)
    {
        m_airPackager.addSourceFileOrDir(file, root);
    }

    @Override
    protected void addMetaWithPath(File source, String path)
    {
        m_airPackager.addMetaWithPath(source, path);
    }

    @Override
    protected void addMetaFileOrDir(File file, File root, String prefixPath)
    {
        m_airPackager.addMetaFileOrDir(file, root, prefixPath);
    }

    @Override
    public void setValidateExtensions(boolean validateExtensions)
    {
        super.setValidateExtensions(validateExtensions);
        // Both packagers are set so that checks made here and inside the inner build agree.
        m_airPackager.setValidateExtensions(validateExtensions);
    }

    @Override
    public void setAllowAppBundledExtensions(boolean allowBundledExtensions)
    {
        // Only the inner packager receives this flag, since it is the one that packages
        // extensions.
        m_airPackager.setAllowAppBundledExtensions(allowBundledExtensions);
    }

    @Override
    public void setAllowDeviceBundledExtensions(boolean allowDeviceExtensions)
    {
        m_airPackager.setAllowDeviceBundledExtensions(allowDeviceExtensions);
    }

    @Override
    public List<ANEFile> getExtensions()
    {
        return m_airPackager.getExtensions();
    }

    @Override
    public void addExtensionDir(File dir) throws InvalidInputException
    {
        m_airPackager.addExtensionDir(dir);
    }
    
    @Override
    public void setAIRIFile(File intermediate)
    {
        m_airPackager.setAIRIFile(intermediate);
    }
    
    @Override
    public void setApplicationDescriptor(File descriptorFile)
    {
        m_airPackager.setApplicationDescriptor(descriptorFile);
    }
    
    @Override
    protected ApplicationDescriptor.ValidationParams getValidationParams(final ApplicationDescriptor appDescriptor)
    {
        return NAI_VALIDATION_PARAMS;
    }

    @Override
    public void setDebug(boolean debug)
    {
        m_airPackager.setDebug(debug);
    }

    @Override
    public void setPrivateKey(PrivateKey privateKey)
    {
        m_airPackager.setPrivateKey(privateKey);
    }

    @Override
    public void setCertificateChain(Certificate[] chain) throws CertificateException
    {
        m_airPackager.setCertificateChain(chain);
    }

    @Override
    public void setSignerCertificate(Certificate signerCertificate) throws CertificateException
    {
        m_airPackager.setSignerCertificate(signerCertificate);
    }

    @Override
    public void setTimestampURL(String timestampURL)
    {
        m_airPackager.setTimestampURL(timestampURL);
    }

    @Override
    public void setAlsoIncludeOldStyleTimestamp()
    {
        m_airPackager.setAlsoIncludeOldStyleTimestamp();
    }

    @Override
    public void setRuntimeDir(File runtimeDir)
    {
        // The inner packager checks signed extensions with the same runtime.
        super.setRuntimeDir(runtimeDir);
        // super stores m_runtimeDir, and invokePlatformConversion passes it to the converter as
        // "-runtime".
        m_airPackager.setRuntimeDir(runtimeDir);
    }

    /**
     * The application descriptor of the .air being converted, read without validation.
     */
    protected ApplicationDescriptor getAIRFileDescriptor() throws IOException
    {
        // The descriptor is parsed from the entry stream inside the try, before the finally closes
        // the zip. A .air without the descriptor entry is rejected as invalid.
        ZipFile air = new ZipFile(m_airFile);
        try
        {
            ZipEntry entry = air.getEntry(ADT.PATH_APP_DESCRIPTOR);
            if (entry == null)
            {
                throw new InvalidInputException("Invalid AIR file");
            }
            return new ApplicationDescriptor(air.getInputStream(entry), false);
        }
        finally
        {
            air.close();
        }
    }

    /**
     * Holds every forwarded input, and produces the .air that createPackage converts when none was
     * given.
     */
    private AIRPackager m_airPackager;

    public void setCaptiveFlag(boolean needsFlag)
    {
        m_needsCaptiveFlag = needsFlag;
    }

    // These will be implemented by subclasses
    protected abstract void assembleInternalFiles() throws IOException, SDKDamagedException;

    /**
     * Called only when signing options are set, after assembleInternalFiles.
     */
    protected abstract void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException;

    /**
     * Always called, after internal files are assembled and signed.
     */
    protected abstract void createFinalPackage() throws IOException, SDKDamagedException;

    /**
     * Called only when signing options are set, after createFinalPackage.
     */
    protected abstract void signFinalPackage() throws IOException, SDKDamagedException, GeneralSecurityException;

    /**
     * Runs last and writes the result to the output file.
     */
    protected abstract void finalizePackage() throws IOException;

    /**
     * Names the converter executable expected in the SDK's nai/bin folder.
     */
    protected abstract String getPlatformConverterName();

    /**
     * Reached only after the converter exits with code 0.
     */
    protected abstract void parseDescriptorValues() throws IOException;

    public void invokePlatformConversion() throws IOException
    {
        File converter = new File(getNAISDKBinDir(), getPlatformConverterName());
        if (!converter.exists())
        {
            throw new SDKDamagedException(converter.getPath());
        }

        // A full command looks like: converter, -runtime, dir, -convert, air path, output folder,
        // -captive. Those entries besides the converter path are optional.
        List<String> command = new ArrayList<String>(6);
        command.add(converter.getAbsolutePath());

        // If no runtime is given, the SDK's own runtimes folder must exist; otherwise the SDK is
        // reported damaged.
        if (m_runtimeDir != null)
        {
            command.add("-runtime");
            command.add(m_runtimeDir.getAbsolutePath());
        }
        else if (!Utils.getSDKRuntimesDir().exists())
        {
            throw new SDKDamagedException("runtimes/");
        }

        m_conversionOutput = new File(getTempFile(), "temp");

        command.add("-convert");
        command.add(m_airFile.getPath());
        command.add(m_conversionOutput.getPath());

        if (m_needsCaptiveFlag)
        {
            command.add("-captive");
        }

        try
        {
            // stderr is merged into stdout, so processOutput captures both for the error messages
            // below.
            Process conversion = new ProcessBuilder(command).redirectErrorStream(true).start();

            final ByteArrayOutputStream processOutputBytes = new ByteArrayOutputStream();

            // The eater is called directly instead of on a new thread, so the output is collected
            // on this thread before waitFor.
            new com.adobe.ucf.Utils.OutputEater(conversion.getInputStream(), processOutputBytes).run();
            new com.adobe.ucf.Utils.OutputEater(conversion.getErrorStream()).run();

            conversion.waitFor();

            String processOutput = processOutputBytes.toString("UTF-8");

            // Codes 2 and 6 mean a bad input AIR file when one was supplied. When the .air was
            // built here, the message points instead to clock or certificate problems.
            switch (conversion.exitValue())
            {
                case 0: break;
                case 2: //fall through to..
                case 6:
                    if (m_airFileTemp == null)
                    {
                        throw new InvalidInputException("Invalid AIR file");
                    }
                    else
                    {
                        throw new InvalidInputException("Packaging failed. Make sure your computer time is in sync and your certificate is valid");
                    }
                // Converter code 4 is reported with ADT error code 5.
                case 4:
                    throw new ADTException("Failed to load the AIR Runtime", 5);

                case 7:
                    throw new InvalidInputException("Descriptor is invalid for native install. " +
                        "The namespace must be at least 2.0 and the app must support the profile extendedDesktop");

                // For a .air built here, conversionFail throws IOException with the exit code and
                // output. Otherwise the throw below reports the supplied file as unconvertible.
                default:
                    if (m_airFileTemp != null)
                    {
                        conversionFail("Process exited with error " +conversion.exitValue()+ ". Output was " + "\"" + processOutput + "\"");
                     }

                     throw new InvalidInputException("AIR file at " + m_airFile + " could not be converted.\n" + " The error was " + "\"" + processOutput + "\"");
            }
        }
        catch (InterruptedException e)
        {
            // conversionFail always throws, so an interrupted run never reaches
            // parseDescriptorValues.
            conversionFail("Conversion was interrupted");
        }

        parseDescriptorValues();
    }
}
