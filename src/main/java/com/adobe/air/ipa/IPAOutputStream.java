/*
 * Builds an iOS application package. Setters only record compiler options in m_opts and the debug,
 * profile and signing values in fields; nothing reaches AOTCompiler until finalizeSig or
 * compileShellApp runs. Every added file is also recorded in m_files, so the compiler can find the
 * initial SWF by its path. getCodeSigner must have run before finalizeSig, which needs the signer
 * it creates. Signed resources are added first, then Info.plist and CodeResources, whose digests
 * go to the signer directly. The freshly signed executable comes last. compileShellApp is a
 * separate path that only compiles extra ABC files into a shell program.
 */
package com.adobe.air.ipa;

import com.adobe.air.ADTOutputStream;
import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.ExtensionDescriptor;
import com.adobe.air.InvalidInputException;
import com.adobe.air.Plist;
import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;
import com.adobe.air.validator.DescriptorValidationException;
import com.adobe.ucf.CodeSigner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The iOS package stream: an .ipa, a zip whose files live in Payload/<filename>.app/. Files go
 * there as they come; when the signature is finalized the stream adds the provisioning profile,
 * Info.plist and the resource rules, builds the executable with AOTCompiler (the interpreter's
 * runtime, or the application's ABC compiled ahead of time), writes _CodeSignature/CodeResources
 * with the digests of the signed files, signs the executable with the profile's entitlements and
 * adds it.
 */
public class IPAOutputStream extends ADTOutputStream {

    private static final String PROFILE_PATH = "embedded.mobileprovision";
    private static final String INFO_PLIST_PATH = "Info.plist";
    private static final String RESOURCE_RULES_PATH = "ResourceRules.plist";
    private static final String CODE_RESOURCES_PATH = "_CodeSignature/CodeResources";
    private static final String DEBUG_INFO_PATH = "debuginfo";

    /**
     * One option set shared by buildExecutable and compileShellApp; each setter overwrites a
     * single field, so the last call wins.
     */
    private final AOTCompilerOptions m_opts = new AOTCompilerOptions();
    /**
     * Stays the test configuration until setPackageConfiguration is called.
     */
    private String m_configType = IPAConfigType.IPA_TEST;
    private String m_debugHost = null;
    /**
     * -1 means no port; finalizeSig writes a port only when it is positive.
     */
    private int m_debugPort = -1;
    private String m_remoteContentURI = null;
    private File m_sdkLocation = null;
    private File m_profile = null;
    private Certificate m_signerCertificate = null;
    /**
     * Created by getCodeSigner; while null, finalizeSig refuses to package.
     */
    private IPASigner m_signer = null;
    private final ArrayList<String> m_extraABCs = new ArrayList<String>();
    /** The files added so far, by their path in the application. */
    private final Map<String, File> m_files = new HashMap<String, File>();

    public IPAOutputStream() {
        // Created up front so compileShellApp can append to it without a null check.
        m_opts.shellAbcs = new ArrayList<File>();
    }

    public void setOptimizeLevel(int optLevel) { m_opts.optLevel = optLevel; }
    public void setCompressSWF(boolean compressFlag) { m_opts.compressSWF = compressFlag; }
    public boolean getCompressSWF() { return m_opts.compressSWF; }
    public void setVerbose(int verbosity) { m_opts.verbosity = verbosity; }
    public int getVerbose() { return m_opts.verbosity; }
    public void setDebug(boolean debugFlag) { m_opts.debugger = debugFlag; }
    public void setNoStrip(boolean stripFlag) { m_opts.noStrip = stripFlag; }
    public void setEnableSSC(boolean enableSSC) { m_opts.enableSSC = enableSSC; }
    public void setModuleSplitLimit(int splitLimit) { m_opts.moduleSplitLimit = splitLimit; }
    public void setForce32Bit(boolean force32Bit) { m_opts.force32Bit = force32Bit; }
    public void setStackSize(String stackSize) { m_opts.stackSize = stackSize; }
    public void setLogAOTPerf(boolean logPerf) { m_opts.logPerf = logPerf; }
    public void setDebugRuntime(boolean debugRuntimeFlag) { m_opts.debugRuntime = debugRuntimeFlag; }
    public void setDebugBuiltins(boolean debugBuiltinsFlag) { m_opts.debugBuiltins = debugBuiltinsFlag; }
    public void setUseInterpreter(boolean interpreterFlag) { m_opts.interpreter = interpreterFlag; }
    public boolean getUseInterpreter() { return m_opts.interpreter; }
    public void setDryRun(boolean dryRun) { m_opts.dryRun = dryRun; }
    public void setTarget(String target) { m_opts.target = target; }
    public void setSDKLocation(File location) { m_sdkLocation = location; }
    /**
     * sdkDir must not be null; only its absolute path is kept.
     */
    public void setPlatformSDKLocation(File sdkDir) { m_opts.platformSdkRoot = sdkDir.getAbsolutePath(); }
    public void setRemoteContentURI(String remoteContent) { m_remoteContentURI = remoteContent; }
    public void setTimeout(int timeoutSeconds) { m_opts.timeoutSeconds = timeoutSeconds; }
    public void addExtraABC(String abc) { m_extraABCs.add(abc); }
    public void setMobileProvisioningProfile(File profile) { m_profile = profile; }
    public void setLinkAllFrameworks(boolean linkAll) { m_opts.linkAllFrameworks = linkAll; }
    public void setExtLibDir(String dir) { m_opts.extLibDir = dir; }

    /** The debug targets build with the debugger. */
    public void setPackageConfiguration(String configType) {
        m_configType = configType;
        // Overwrites m_opts.debugger, so a setDebug call made before this one is lost.
        m_opts.debugger = configType.equals(IPAConfigType.IPA_DEBUG) || configType.equals(IPAConfigType.IPA_DEBUG_INTERPRETER);
    }

    public void setForOutgoingDebuggingConnection(String debugHost, int debugPort) {
        m_debugHost = debugHost;
        m_debugPort = debugPort;
    }

    public void addLinkerOption(String linkOption) {
        // Each option list is created on first use and stays null when nothing is added.
        if (m_opts.linkerOptions == null)
            m_opts.linkerOptions = new ArrayList<String>();
        m_opts.linkerOptions.add(linkOption);
    }

    public void addExtensionsLib(String id) {
        if (m_opts.extensionLibs == null)
            m_opts.extensionLibs = new ArrayList<String>();
        m_opts.extensionLibs.add(id);
    }

    public void addExportedSymbol(String symbol) {
        if (m_opts.exportedSymbols == null)
            m_opts.exportedSymbols = new ArrayList<String>();
        m_opts.exportedSymbols.add(symbol);
    }

    public void addExtensionAbc(File abc) {
        if (m_opts.extensionAbcs == null)
            m_opts.extensionAbcs = new ArrayList<File>();
        m_opts.extensionAbcs.add(abc);
    }

    @Override
    protected CodeSigner getCodeSigner() {
        // Each call replaces the previous signer; finalizeSig uses the most recent one.
        m_signer = new IPASigner();
        return m_signer;
    }

    @Override
    public void setSignerCertificate(Certificate cert) throws CertificateException {
        // Kept for bindApplication, which checks it against the profile's DeveloperCertificates.
        m_signerCertificate = cert;
        super.setSignerCertificate(cert);
    }

    @Override
    public void setCertificateChain(Certificate[] certchain) throws CertificateException {
        // The chain's first certificate is used only when none was set before; an empty chain
        // leaves it null, which skips the profile's certificate check.
        if (m_signerCertificate == null && certchain.length > 0)
            m_signerCertificate = certchain[0];
        super.setCertificateChain(certchain);
    }

    /** An .ipa has no mimetype entry. */
    @Override
    public void addMimeTypeFile(String mimeType, boolean addToSignature) {
    }

    /**
     * A package (.airi, .air) carries its extensions whole: each one's iPhone-ARM native library
     * is taken out to be linked (with its initializer and finalizer kept), the rest is copied.
     */
    @Override
    protected void addAIRFile(ZipFile file, String expectedMimetype, String targetPlatform, Set<String> exclusionList)
            throws InvalidInputException, SDKDamagedException {
        // Copies the caller's exclusions into a new set, so the caller's set is left unchanged and
        // a null argument becomes an empty set.
        Set<String> excluded = new HashSet<String>();
        if (exclusionList != null)
            excluded.addAll(exclusionList);
        // Group 1 captures the extension's folder name, which is used as its id below.
        Pattern descriptorPath = Pattern.compile("META-INF/AIR/extensions/([^/]+)/META-INF/ANE/extension.xml");
        try {
            File libDir = null;
            for (Enumeration<? extends ZipEntry> e = file.entries(); e.hasMoreElements();) {
                ZipEntry entry = e.nextElement();
                Matcher m = descriptorPath.matcher(entry.getName());
                if (!m.matches())
                    continue;
                ExtensionDescriptor ed = new ExtensionDescriptor(file.getInputStream(entry), true, entry.getName());
                String library = ed.getNativeLibrary("iPhone-ARM");
                // Extensions without an iPhone-ARM native library are copied whole by the base
                // class.
                if (library == null)
                    continue;
                // For folder "com.ex.Vibe" and library "libVibe.a" this is
                // META-INF/AIR/extensions/com.ex.Vibe/META-INF/ANE/iPhone-ARM/libVibe.a, which is
                // written out as libcom.ex.Vibe.a.
                String libPath = "META-INF/AIR/extensions/" + m.group(1) + "/META-INF/ANE/iPhone-ARM/" + library;
                ZipEntry libEntry = file.getEntry(libPath);
                if (libEntry == null)
                    throw new InvalidInputException(file.getName() + " lacks the native library " + libPath);
                // One temporary folder holds the libraries of all extensions; it is created with
                // the first library and passed to the compiler as extLibDir.
                if (libDir == null) {
                    libDir = Utils.createTempDirectory();
                    libDir.deleteOnExit();
                    setExtLibDir(libDir.getPath());
                }
                InputStream in = file.getInputStream(libEntry);
                // The file is named after the extension id, the same id that addExtensionsLib
                // records.
                File lib = new File(libDir, "lib" + m.group(1) + ".a");
                lib.deleteOnExit();
                Utils.writeOut(in, lib);
                in.close();
                // Excluded so the base class does not copy the static library into the package as
                // well.
                excluded.add(libPath);
                addExtensionsLib(m.group(1));
                addExportedSymbol(ed.getInitializer("iPhone-ARM"));
                addExportedSymbol(ed.getFinalizer("iPhone-ARM"));
            }
        } catch (DescriptorValidationException e) {
            throw new InvalidInputException(file.getName() + " holds an invalid extension descriptor: " + e.getMessage());
        } catch (IOException e) {
            throw new InvalidInputException(file.getName() + " is not a valid package: " + e.getMessage());
        }
        // The base class copies the rest of the package, skipping the enlarged exclusion set.
        super.addAIRFile(file, expectedMimetype, targetPlatform, excluded);
    }

    /** The descriptor goes into the application, where the runtime reads it. */
    @Override
    public void addApplicationDescriptor(ApplicationDescriptor descriptor, boolean sign) throws IOException {
        super.addApplicationDescriptor(descriptor, sign);
        // A second copy of the descriptor bytes goes to DESCRIPTOR_PATH, placed under the .app
        // folder by getZipPath.
        addData(descriptor.getBytes(), DESCRIPTOR_PATH, new Date(), sign, true);
    }

    /** From a package: addApplicationDescriptor writes the descriptor, once. */
    @Override
    public void addDescriptorFromZipEntry(ZipEntry entry, InputStream data) throws IOException {
        // The entry is parsed rather than copied, so a descriptor from a package goes through
        // addApplicationDescriptor like any other.
        addApplicationDescriptor(new ApplicationDescriptor(data), true);
    }

    /** From a package: the initial content is also kept as a file, for the compiler. */
    @Override
    public void addInitialContentFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException {
        File copy = File.createTempFile("content", ".swf");
        copy.deleteOnExit();
        Utils.writeOut(data, copy);
        // Rewinds the stream that writeOut consumed so the base class can read it again; the
        // stream must support reset.
        data.reset();
        // Keyed by the entry name, which buildExecutable looks up with the descriptor's initial
        // content path.
        m_files.put(entry.getName(), copy);
        super.addInitialContentFromZipEntry(entry, data, permissions);
    }

    @Override
    public void addFile(File file, String path, boolean addToSignature, long permissions) throws IOException {
        // Also records the profile and the executable added during finalizeSig.
        m_files.put(path, file);
        super.addFile(file, path, addToSignature, permissions);
    }

    @Override
    protected String getZipPath(FileRecord r) {
        // For filename "MyApp" and path "assets/a.png" the entry is
        // Payload/MyApp.app/assets/a.png.
        return "Payload/" + m_applicationDescriptor.filename() + ".app/" + r.path;
    }

    /**
     * Adds what the application needs beside its own files, builds and signs the executable.
     */
    @Override
    public void finalizeSig() throws IOException, GeneralSecurityException {
        ApplicationDescriptor descriptor = m_applicationDescriptor;
        // Checked in order: signing setup, the profile option, then that the profile file exists.
        if (m_signer == null)
            throw new InvalidInputException("Signing options required to package IPA");
        if (m_profile == null)
            throw new InvalidInputException("A provisioning profile is required to package IPA: use -provisioning-profile <profile>");
        if (!m_profile.isFile())
            throw new InvalidInputException("Error accessing mobile provisioning profile: " + m_profile.getPath() + " does not exist.");
        EntitlementsPlist entitlements = EntitlementsPlist.fromProvisioningProfile(m_profile);
        // Fails on an id or signer mismatch before anything from this method is written;
        // afterwards the entitlements hold the concrete identifier used when signing.
        entitlements.bindApplication(descriptor.id(), m_signerCertificate);

        // Added to the signature, so the profile's digest is listed in CodeResources.
        addFile(m_profile, PROFILE_PATH, true, DEFAULT_FILE_PERMISSONS);
        if (m_debugHost != null) {
            StringBuilder info = new StringBuilder("outgoingDebugHost=").append(m_debugHost).append('\n');
            if (m_debugPort > 0)
                info.append("outgoingDebugPort=").append(m_debugPort).append('\n');
            addData(info.toString().getBytes("UTF-8"), DEBUG_INFO_PATH, new Date(), true, true);
        }
        if (m_remoteContentURI != null)
            addData(m_remoteContentURI.getBytes("UTF-8"), "remoteContentURI", new Date(), true, true);
        // The rules include every file and omit Info.plist and ResourceRules.plist.
        addData(resourceRules().getBytes(), RESOURCE_RULES_PATH, new Date(), true, true);

        byte[] infoPlist = infoPlist(descriptor).getBytes();
        // Info.plist is kept out of the signature list (addToSignature is false); the signer
        // receives its digest directly.
        m_signer.updateInfoPlistDigest(infoPlist, infoPlist.length);
        addData(infoPlist, INFO_PLIST_PATH, new Date(), false, true);

        // Built only after the resources above are added; the try block makes sure its temporary
        // folder is removed whether signing succeeds or fails.
        File executable = buildExecutable(descriptor);
        try {
            // The signature XML is read only after every signed file has been added, and it
            // becomes CodeResources, whose digest also goes to the signer.
            byte[] codeResources = m_signer.getSignatureXML().getBytes("UTF-8");
            m_signer.updateCodeResourcesDigest(codeResources, codeResources.length);
            addData(codeResources, CODE_RESOURCES_PATH, new Date(), false, true);

            // The signer is given the id, the bound entitlements and the Mach-O file before
            // prepareToSign and signMacho.
            m_signer.setAppIdentifier(descriptor.id());
            m_signer.setEntitlementsPlist(entitlements);
            m_signer.setMachoFile(executable);
            m_signer.prepareToSign();
            m_signer.signMacho();
            // The executable is named after the descriptor's filename, matching CFBundleExecutable
            // in Info.plist, and is itself left out of the signature list.
            addFile(executable, descriptor.filename(), false, EXECUTABLE_FILE_PERMISSIONS);
        } finally {
            Utils.deleteAll(executable.getParentFile());
        }
    }

    private IPAInfoPlist infoPlist(ApplicationDescriptor descriptor) throws IOException {
        IPAInfoPlist plist = IPAInfoPlist.newTemplate();
        Plist.DictionaryNode dict = plist.getRootDictionary();
        String version = descriptor.versionNumber();
        dict.putString("CFBundleVersion", version);
        // Without a version label both keys get the version number, for example "1.2.0".
        dict.putString("CFBundleShortVersionString", descriptor.versionLabel() != null ? descriptor.versionLabel() : version);
        dict.putString("CFBundleIdentifier", descriptor.id());
        dict.putString("CFBundleExecutable", descriptor.filename());
        // The display name and bundle name fall back to the filename when the descriptor has no
        // name.
        String name = descriptor.name() != null ? descriptor.name() : descriptor.filename();
        dict.putString("CFBundleDisplayName", name);
        dict.putString("CFBundleName", name);
        String additions = descriptor.iosInfoAdditions();
        if (additions != null && additions.trim().length() > 0) {
            Plist.DictionaryNode more;
            try {
                // InfoAdditions is a fragment of key/value pairs, so it is wrapped in plist and
                // dict tags before parsing.
                more = Plist.parse(("<plist><dict>" + additions + "</dict></plist>").getBytes("UTF-8"));
            } catch (IOException e) {
                throw new InvalidInputException("Invalid InfoAdditions in the application descriptor: " + e.getMessage());
            }
            // Added keys override the template and the values set above, so a CFBundleDisplayName
            // in InfoAdditions replaces the descriptor's name.
            for (Map.Entry<String, Plist.PlistNode> e : more.getEntries().entrySet())
                dict.putNode(e.getKey(), e.getValue());
        }
        return plist;
    }

    private static Plist resourceRules() {
        Plist rules = new Plist();
        Plist.DictionaryNode r = new Plist.DictionaryNode();
        r.putBoolean(".*", true);
        for (String omitted : new String[] { INFO_PLIST_PATH, RESOURCE_RULES_PATH }) {
            Plist.DictionaryNode omit = new Plist.DictionaryNode();
            omit.putBoolean("omit", true);
            // Info.plist gets weight 10 and ResourceRules.plist weight 100.
            omit.putNode("weight", new Plist.ValueNode("real", omitted.equals(INFO_PLIST_PATH) ? "10" : "100"));
            r.putNode(omitted, omit);
        }
        rules.getRootDictionary().putNode("rules", r);
        return rules;
    }

    private File buildExecutable(ApplicationDescriptor descriptor) throws IOException {
        File outDir = Utils.createTempDirectory();
        try {
            // Without an explicit SDK location, the aot folder under the SDK's lib folder is used.
            m_opts.airIosSdkRoot = (m_sdkLocation != null ? m_sdkLocation : new File(Utils.getSDKLibDir(), "aot")).getAbsolutePath();
            m_opts.outputPath = outDir.getAbsolutePath();
            m_opts.filename = descriptor.filename();
            m_opts.namespaceURI = descriptor.getNamespaceURI();
            m_opts.rootSwf = m_files.get(descriptor.initialContent());
            // The interpreter can run without the root SWF; compiled builds need the initial
            // content among the added files.
            if (!m_opts.interpreter && m_opts.rootSwf == null)
                throw new InvalidInputException("The initial content " + descriptor.initialContent() + " is not among the files to package.");
            AOTCompiler compiler;
            try {
                // The compiler reports unsupported option sets with UnsupportedOperationException,
                // which becomes an input error here.
                compiler = new AOTCompiler(m_opts);
            } catch (UnsupportedOperationException e) {
                throw new InvalidInputException(e.getMessage());
            }
            compiler.generateMachineBinaries();
            File exe = compiler.getExecutable();
            // A missing, non-file or empty output is treated as a failed compile.
            if (exe == null || !exe.isFile() || exe.length() == 0)
                throw new InvalidInputException("Compilation failed: no executable was written");
            return exe;
        } catch (IOException e) {
            Utils.deleteAll(outDir);
            throw e;
        } catch (RuntimeException e) {
            Utils.deleteAll(outDir);
            throw e;
        }
    }

    /**
     * -Xshell: compiles the extra ABC files into a shell program in the output folder (named after
     * the last ABC file).
     */
    public void compileShellApp() throws IOException {
        if (m_extraABCs.isEmpty())
            throw new InvalidInputException("no ABC files to compile");
        for (String abc : m_extraABCs)
            m_opts.shellAbcs.add(new File(abc).getAbsoluteFile());
        // Replaces the last dash-separated part of the target with "shell": "abc-def" becomes
        // "abc-shell", and a target with no dash becomes just "shell"; setTarget must have been
        // called first.
        if (!m_opts.target.endsWith("-shell"))
            m_opts.target = m_opts.target.substring(0, m_opts.target.lastIndexOf('-') + 1) + "shell";
        m_opts.airIosSdkRoot = (m_sdkLocation != null ? m_sdkLocation : new File(Utils.getSDKLibDir(), "aot")).getAbsolutePath();
        // Falls back to the current working folder when no output folder is set.
        File out = outputDir != null ? outputDir : new File(".").getAbsoluteFile();
        m_opts.outputPath = out.getAbsolutePath();
        new AOTCompiler(m_opts).generateMachineBinaries();
    }
}
