package com.adobe.air.ipa;

import com.adobe.air.ADTException;
import com.adobe.air.ANEFile;
import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.ApplicationPackager;
import com.adobe.air.InvalidInputException;
import com.adobe.air.Utils;
import com.adobe.air.validator.DescriptorValidationException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Top-level API for AIR IPA/iOS packaging.
 *
 */
public final class IPAPackager extends ApplicationPackager {

    /**
     * Namespace bounds and the mobileDevice profile used to validate application descriptors. The
     * same shared instance is returned for every descriptor.
     */
    public static final ApplicationDescriptor.ValidationParams IPA_VALIDATION_PARAMS =
        new ApplicationDescriptor.ValidationParams(
            "http://ns.adobe.com/air/application/2.0",
            "http://ns.adobe.com/air/application/3.0",
            new String[] { "mobileDevice" },
            false, true);

    /**
     * Creates a new IPA packager.
     */
    public IPAPackager() {
        super("AIR", "iPhone-ARM", true, false);
        // Every setter below casts the stream to IPAOutputStream, so it must not be replaced with
        // another stream type.
        setStream(new IPAOutputStream());
    }

    @Override
    public void setOutput(File output) throws FileNotFoundException, IOException {
        super.setOutput(output);

        // Creates the directory used to hold files we need to cleanup at the end.
        initTempFile("air");
    }

    @Override
    protected ApplicationDescriptor.ValidationParams getValidationParams(ApplicationDescriptor appDescriptor) {
        return IPA_VALIDATION_PARAMS;
    }

    /**
     * Sets the optimization level.
     */
    public void setOptimizeLevel(int optLevel) {
        getIPAStream().setOptimizeLevel(optLevel);
    }

    /**
     * Sets whether to compress SWF files or not.
     */
    public void setCompressSWF(boolean compressFlag) {
        getIPAStream().setCompressSWF(compressFlag);
    }

    /**
     * Sets the verbosity level.
     */
    public void setVerbose(int verbosity) {
        getIPAStream().setVerbose(verbosity);
    }

    /**
     * Gets the verbose level.
     */
    public int getVerbose() {
        return getIPAStream().getVerbose();
    }

    /**
     * Sets whether debug info should be included in the package.
     */
    @Override
    public void setDebug(boolean debugFlag) {
        getIPAStream().setDebug(debugFlag);
    }

    /**
     * Sets whether symbols are kept rather than stripped.
     */
    public void setNoStrip(boolean stripFlag) {
        getIPAStream().setNoStrip(stripFlag);
    }

    /**
     * Sets whether SSC is enabled.
     */
    public void setEnableSSC(boolean enableSSC) {
        getIPAStream().setEnableSSC(enableSSC);
    }
    
    public void setModuleSplitLimit(int splitLimit) {
        getIPAStream().setModuleSplitLimit(splitLimit);
    }

    public void setForce32Bit(boolean force32Bit) {
        getIPAStream().setForce32Bit(force32Bit);
    }

    public void setStackSize(String stackSize) {
        getIPAStream().setStackSize(stackSize);
    }
    
    public void setLogAOTPerf(boolean logPerf) {
        getIPAStream().setLogAOTPerf(logPerf);
    }

    /**
     * Sets whether a debug runtime is used.
     */
    public void setDebugRuntime(boolean debugRuntimeFlag) {
        getIPAStream().setDebugRuntime(debugRuntimeFlag);
    }

    /**
     * Sets whether debug builtins are used.
     */
    public void setDebugBuiltins(boolean debugBuiltinsFlag) {
        getIPAStream().setDebugBuiltins(debugBuiltinsFlag);
    }

    /**
     * Set parameters for connecting to a debugger.
     */
    @Override
    public void setForOutgoingDebuggingConnection(String debugHost, int debugPort) {
        getIPAStream().setForOutgoingDebuggingConnection(debugHost, debugPort);
    }

    /**
     * Sets whether to use interpreted mode.
     */
    public void setUseInterpreter(boolean interpreterFlag) {
        getIPAStream().setUseInterpreter(interpreterFlag);
    }

    /**
     * Sets the 'dryrun' mode.
     */
    public void setDryRun(boolean dryRun) {
        getIPAStream().setDryRun(dryRun);
    }

    /**
     * Sets the AOT Compilation target.
     */
    public void setTarget(String target) {
        getIPAStream().setTarget(target);
    }

    /**
     * Sets the location of the SDK.
     */
    public void setSDKLocation(String location)  {
        // A null location throws NullPointerException from the File constructor.
        getIPAStream().setSDKLocation(new File(location));
    }

    /**
     * Sets the location of the device sdk.
     *
     * The location determines where to find the device sdk.
     */
    @Override
    public void setDeviceSDKDirectory(File sdkDir) throws InvalidInputException {
        // Existence is checked first so a missing path and a plain file give different messages.
        if (!sdkDir.exists()) {
            throw new InvalidInputException("Directory " + sdkDir.getPath() + " does not exist.");
        }
        if (!sdkDir.isDirectory()) {
            throw new InvalidInputException(sdkDir.getPath() + " is not a directory.");
        }
        getIPAStream().setPlatformSDKLocation(sdkDir);
    }

    /**
     * Sets the remoteContentURI.
     */
    public void setRemoteContentURI(String remoteContent) {
        getIPAStream().setRemoteContentURI(remoteContent);
    }

    /**
     * Sets the timeout for the Compile phase.
     */
    public void setTimeout(int timeoutSeconds) {
        getIPAStream().setTimeout(timeoutSeconds);
    }

    /**
     * Adds an extra ABC file.
     */
    public void addExtraABC(String abc) {
        getIPAStream().addExtraABC(abc);
    }

    /**
     * Adds a linker option.
     */
    public void addLinkerOption(String linkoption) {
        getIPAStream().addLinkerOption(linkoption);
    }

    /**
     * Compiles the shell application.
     */
    public void compileShellApp() throws IOException {
        getIPAStream().compileShellApp();
    }

    @Override
    public void setPackageConfiguration(String configType) {
        getIPAStream().setPackageConfiguration(configType);
    }

    public void setMobileProvisioningProfile(File profile) {
        getIPAStream().setMobileProvisioningProfile(profile);
    }

    /**
     * Creates an .ipa package.
     */
    public void createIPA() throws GeneralSecurityException, IOException {
        createPackage();
    }

    @Override
    public void createPackage() throws IOException, GeneralSecurityException {
        if (System.getProperty("os.name").indexOf("Mac") != -1) // only checked on Mac hosts
        {
            // Assumes os.version has at least two dot-separated numeric parts.
            String[] versionNumbers = System.getProperty("os.version").split("\\.");
            int majorVersion = Integer.parseInt(versionNumbers[0]);
            int minorVersion = Integer.parseInt(versionNumbers[1]);
            // "10.4.11" gives major 10, minor 4 and is rejected. "10.5" and "11.0" pass.
            if ( (majorVersion < 10) || (majorVersion == 10 && minorVersion < 5)) 
                throw new ADTException("IPA packaging is not supported on mac 10.4 and earlier", 5);
        }
        super.createPackage();
    }

    @Override
    public void setValidate(boolean validate) {
        super.setValidate(validate);
    }

    @Override
    protected void processExtensions()
        throws IOException, DescriptorValidationException, InvalidInputException {
        super.processExtensions();

        // Creating a tmp directory that is cleaned up at the end
        File tempDir = Utils.createTempDirectory();
        // The directory is not deleted here because its path is handed to the stream at the end of
        // this method.
        addFileForCleanup(tempDir);
        // One buffer is reused for every extension.
        byte[] buf = new byte[1024];
        int n;

        for (ANEFile ane : getExtensions()) {
            ZipFile zipFile = null;
            try {
                // Get a path to the library that needs to be linked with the binary Ex META-INF/ANE/iPhone-ARM/xxx.a
                String nativeLibraryPath = ane.getNativeLibraryPath("iPhone-ARM");
                // Extensions without an iPhone-ARM native library add no library, linker options
                // or exported symbols.
                if (nativeLibraryPath != null) {
                    // The library is extracted as lib<id>.a. This name pairs with the id passed to
                    // addExtensionsLib below.
                    zipFile = new ZipFile(ane.getFile());
                    
                    // Get the ZipEntry for the native library path
                    if (zipFile.getEntry(nativeLibraryPath) == null) {
                        throw new IOException("no " + nativeLibraryPath);
                    }
                    InputStream in = zipFile.getInputStream(zipFile.getEntry(nativeLibraryPath));
                    // Output file
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(tempDir, "lib" + ane.id() + ".a")));
                    try {
                        // Transfer bytes from the zip file to the output file
                        while ((n = in.read(buf, 0, 1024)) > -1) {
                            // read returns -1 only at end of stream, so zero-byte reads keep the loop
                            // going.
                            out.write(buf, 0, n);
                        }
                        in.close();
                    } finally {
                        out.close();
                    }
                    
                    // A result of zero or more means namespace 3.1 or later.
                    if(ane.getDescriptor().namespaceCompare("http://ns.adobe.com/air/extension/3.1") >= 0) {
                        // platform.xml linker options are read for 3.1 and later extension namespaces

                        String platformOptionsPath = ane.getPlatformPath("iPhone-ARM") + "/platform.xml";
                        ZipEntry platformOptionsFile = zipFile.getEntry(platformOptionsPath);
                        // platform.xml is optional for 3.1+ extensions. Without it, no linker
                        // options are added and linking all frameworks is not switched on.
                        if (platformOptionsFile != null)
                        {
                            IosExtensionDescriptor platformOptions =
                                new IosExtensionDescriptor(zipFile.getInputStream(platformOptionsFile),
                                true, platformOptionsFile.getName());
                            for (String option : platformOptions.linkerOptions())
                            {
                                getIPAStream().addLinkerOption(option);
                            }
                        }

                    }
                    else {
                        // older extensions link against all frameworks
                        getIPAStream().setLinkAllFrameworks(true);
                    }

                    // The initializer and finalizer are registered so the linked binary keeps
                    // them.
                    getIPAStream().addExtensionsLib(ane.id());
                    getIPAStream().addExportedSymbol(ane.getInitializer("iPhone-ARM"));
                    getIPAStream().addExportedSymbol(ane.getFinalizer("iPhone-ARM"));
                }
            }
            catch(IOException e) {
                // Any IOException here is reported as an invalid extension file, and its original
                // message is dropped.
                throw new InvalidInputException(ane.getFile().getAbsoluteFile() + " is not a valid native extension file.");
            }
            finally {
                if (zipFile != null) {
                    zipFile.close();
                }
            }
        }

        // Set once after the loop, even when no extension had a native library.
        getIPAStream().setExtLibDir(tempDir.getPath());
    }

    /**
     * Add extensions to the package.
     *
     * This method adds the extension SWF and resource files to the package.
     */
    @Override
    protected void addExtensions()
        throws IOException, DescriptorValidationException, InvalidInputException {
        String pathPrefix = "META-INF/ANE/iPhone-ARM/";
        File tempDir = Utils.createTempDirectory();
        addFileForCleanup(tempDir);

        for (ANEFile ane : getExtensions()) {
            String platformOptionsPath = ane.getPlatformPath("iPhone-ARM") + "/platform.xml";
            ZipFile zipFile = new ZipFile(ane.getFile());
            try {
            ANEFile.ZipEntryIterator entries = ane.getFilesForPlatform("iPhone-ARM");
        
            // Other entries are copied from entries.getZipFile(). The zipFile opened above is read
            // only for the extension SWF.
            for (ZipEntry entry : entries) {
                String entryName = entry.getName();
                
                if (entryName.equals(ane.getNativeLibraryPath("iPhone-ARM")) ||
                    entryName.equals("library.swf")) {

                    // Not packaged; the native library is handled in processExtensions
                }

                else if (entryName.equals(ane.getExtensionSwfPath("iPhone-ARM"))) {

                    // In AOT mode the ABCs are pulled out of the extension SWF for compilation,
                    // and a stripped SWF is packaged in its place. In interpreter mode the SWF is
                    // copied unchanged.
                    if(!getIPAStream().getUseInterpreter()) {

                        // Converting a ZipEntry object into an InputStream and then feeding the InputStream to SWFUtils
                        InputStream swfStream = zipFile.getInputStream(entry);
                    
                        SWFUtils util;
                        try {
                            util = new SWFUtils(swfStream, ((IPAOutputStream)getADTStream()).getCompressSWF(), true);
                        } catch (NoSuchAlgorithmException e) {
                            throw new InvalidInputException("Invalid swf " + entry.getName() + " in extension " + ane.id());
                        }

                        Iterable<byte[]> abcs = util.getABCs();

                        // ABC files are named <id>-0.abc, <id>-1.abc and so on, in SWF order.
                        int index = 0;
                        for (byte[] abcData : abcs) {
                            // Writing ABC content to a file
                            File temp = new File(tempDir, ane.id()+"-"+(index)+".abc");
                            ((IPAOutputStream)getADTStream()).addExtensionAbc(temp);
                            // The file is registered with the stream before its bytes are written.
                            FileOutputStream fop = new FileOutputStream(temp);
                            try {
                                fop.write(abcData);
                                fop.flush();
                            } finally {
                                fop.close();
                            }
                            index++;
                        }

                        // The stripped SWF keeps the original entry name, so its path inside the
                        // package does not change.
                        File strippedSwfFile = new File(tempDir, ane.id()+"-stripped.swf");
                        util.exportToFile(strippedSwfFile);
                        getADTStream().addFile(strippedSwfFile, "META-INF/AIR/extensions/" + ane.id() + "/" + entryName, true);
                    }

                    else {
                        getADTStream().addFileFromZipEntry(entry, entries.getZipFile(),
                                                           "META-INF/AIR/extensions/" + ane.id() + "/" + entryName);
                    }
                }

                else if (entryName.startsWith(pathPrefix) &&
                         (ane.getDescriptor().namespaceCompare("http://ns.adobe.com/air/extension/3.1") < 0
                          || !entryName.equals(platformOptionsPath)))
                {
                    // Platform files move to the package root with the prefix removed, for example
                    // "META-INF/ANE/iPhone-ARM/res/a.png" becomes "res/a.png". For 3.1+
                    // extensions, platform.xml falls to the branch below.
                    getADTStream().addFileFromZipEntry(entry, entries.getZipFile(), entryName.substring(pathPrefix.length()));
                }
                else {
                    // Other entries, including platform.xml, go under the extension's directory
                    getADTStream().addFileFromZipEntry(entry, entries.getZipFile(), "META-INF/AIR/extensions/" + ane.id() + "/" + entryName);
                }
            }
            } finally {
                zipFile.close();
            }
        }
    }


    /**
     * Every delegating setter goes through this cast.
     */
    private IPAOutputStream getIPAStream() {
        return (IPAOutputStream)getStream();
    }

}
