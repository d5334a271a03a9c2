/*
 * Runs the command-line packaging tool: it reads an argument list and performs one action. The
 * actions are packaging or signing AIR, native, APK, IPA and extension packages, preparing
 * intermediate packages, migrating a signature, checking a keystore, creating a certificate, or
 * driving an Android device through adb. main hands the arguments to run, which calls
 * parseArgsAndGo and turns each exception type into a process exit code. Parsing is stateful:
 * m_target must be settled first, because getPackager lazily creates the single packager from it,
 * later steps configure that packager, and run closes it at the end. Target maps -target strings
 * to package kinds and packager classes, and PasswordScanningOutputStream answers password prompts
 * from a relaunched child VM.
 */
package com.adobe.air;

import com.adobe.air.android.AndroidDeviceOperations;
import com.adobe.air.android.AndroidDeviceSDK;
import com.adobe.air.apk.APKPackager;
import com.adobe.air.ipa.IPAPackager;
import com.adobe.air.nai.AppBundlePackager;
import com.adobe.air.nai.DEBPackager;
import com.adobe.air.nai.DMGPackager;
import com.adobe.air.nai.EXEPackager;
import com.adobe.air.nai.NativePackager;
import com.adobe.air.nai.RPMPackager;
import com.adobe.air.nai.WinBundlePackager;
import com.adobe.air.validator.DescriptorValidationException;
import com.adobe.argv.Arguments;
import com.adobe.argv.UsageError;
import com.adobe.pki.TimestampException;
import com.adobe.ucf.ISigner;
import com.adobe.ucf.UCF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The main class of the Adobe AIR Developer Tool.
 */
final public class ADT extends UCF {
	/**
	 * parseInput compares the MIME type read from an input file against these values: MIMETYPE_AIR
	 * selects the signed-package path and MIMETYPE_AIRI the intermediate-package path.
	 */
	public static final String MIMETYPE_AIR = "application/vnd.adobe.air-application-installer-package+zip";
	public static final String MIMETYPE_AIRI = "application/vnd.adobe.air-application-intermediate-package+zip";
	public static final String MIMETYPE_AIRN = "application/vnd.adobe.air-native-application-installer-package+zip";
	public static final String MIMETYPE_ANE = "application/vnd.adobe.air-native-extension-package+zip";

	/**
	 * Entry paths inside a package archive; the derived constants are plain concatenations, so
	 * PATH_APP_DESCRIPTOR is "META-INF/AIR/application.xml".
	 */
	public static final String PATH_AIR = "META-INF/AIR";
	public static final String PATH_DEBUG = PATH_AIR + "/debug";
	public static final String PATH_HASH = PATH_AIR + "/hash";
	public static final String PATH_APP_DESCRIPTOR = PATH_AIR + "/application.xml";
        public static final String PATH_ANE = "META-INF/ANE";
        public static final String PATH_EXTENSION_DESCRIPTOR = PATH_ANE + "/extension.xml";

	/**
	 * Option tokens matched by the parse methods below; the -X tokens are handled by
	 * parseUndocumentedParam and, for IPA, by parseUndocumentedIPAParam.
	 */
	private static final String ARG_TARGET = "-target";
	private static final String ARG_PACKAGE = "-package";
	private static final String ARG_PREPARE = "-prepare";
	private static final String ARG_CHECK_PASS = "-checkstore";
	private static final String ARG_CERT = "-certificate";
	private static final String ARG_VERSION = "-version";
	private static final String ARG_SIGN = "-sign";
	private static final String ARG_MIGRATE = "-migrate";
	private static final String ARG_EXTDIR = "-extdir";
	private static final String ARG_CONNECT = "-connect";
	private static final String ARG_LISTEN = "-listen";
        private static final String ARG_DEBUG_BUILTINS = "-Xdebugbuiltins";
        private static final String ARG_DEBUG_RUNTIME = "-Xdebugruntime";
        private static final String ARG_USE_INTERPRETER = "-Xuseinterpreter";
	private static final String ARG_DEBUG = "-Xdebug";
	private static final String ARG_AIR_DOWNLOAD_URL = "-airDownloadURL";

        /**
         * No longer supported; rejected with an error.
         */
	private static final String ARG_RENDERING_DIAG = "-renderingdiagnostics";
	/**
	 * Consumed directly in parseArgsAndGo, where it forces the IPA target before any other option
	 * is read.
	 */
	private static final String ARG_SHELL = "-Xshell";
        public static final String ARG_PLATFORM_SDK = "-platformsdk";
	private static final String ARG_OUTPUT_DIR = "-Xoutput";
	private static final String ARG_AOT_SDK = "-Xsdk";
	private static final String ARG_AOT_SDKLOC = "-Xsdklocation";
	private static final String ARG_AOT_XSS = "-XstackSize";
	public static final String ARG_LINKER = "-Xlinker";
	private static final String ARG_AOT_PERFLOG = "-Xaotperflog";
	private static final String ARG_SPLITLIMIT = "-Xmodulesplitlimit";
	private static final String ARG_ENABLE_SSC = "-XenableSSC";
	/**
	 * Read twice: relaunchForIPAIfNecessary scans the raw argv for it before parsing starts, and
	 * parseUndocumentedIPAParam later consumes it as a normal flag.
	 */
	private static final String ARG_32 = "-X32";
	private static final String ARG_COMPRESSSWF = "-XcompressSWF";
        private static final String ARG_TIMEOUT = "-Xtimeout";

	private static final String ARG_SWC = "-swc";
	private static final String ARG_PLATFORM = "-platform";
	/**
	 * Each of these four flags maps to the same number, 0 to 3, passed to setOptimizeLevel.
	 */
	private static final String ARG_OPT_0 = "-XO0";
	private static final String ARG_OPT_1 = "-XO1";
	private static final String ARG_OPT_2 = "-XO2";
	private static final String ARG_OPT_3 = "-XO3";

	/**
	 * Counts as a signing option only when the target is IPA; see signingOptionNext and
	 * cacheSigningOption.
	 */
	private static final String ARG_PROVISIONING_PROFILE = "-provisioning-profile";

	private static final String ARG_VERBOSE = "-Xverbose";
	private static final String ARG_DRY_RUN = "-Xdryrun";
        private static final String ARG_NOSTRIP = "-Xnostrip";
        private static final String ARG_RUNTIME = "-Xruntime";
        private static final String ARG_NO_VALIDATE = "-Xnovalidate";
        private static final String ARG_NO_ANE_VALIDATE = "-XnoAneValidate";

	/**
	 * MessageFormat pattern; {0} is replaced with SDK.getVersion() in printCopyrightNotice.
	 */
	private static final String COPYRIGHT_VERSION_STRING = "Version {0}";


	/**
	 * Pass back exact error code to script process
	 */
	private int m_exitCode = 0;

    // Error return values for general
    public static final int ERROR_TIMESTAMP_GEN = 10;
    /**
     * Exit codes returned by run. Besides these, the literal codes 8 (certificate not valid at
     * this time), 9 (other security failures) and 6 (output not writable) are used in run,
     * parseOutput and parseMigrate.
     */
    public static final int ERROR_CERTIFICATE_GEN = 11;
    public static final int ERROR_UNKNOWN = 5;
    public static final int ERROR_INVALID_INPUT = 12;

    // Error return values for -platform
    public static final int ERROR_MISSING_DEVICE_SDK = 13;
    public static final int ERROR_DEVICE_ERROR = 14;
    public static final int ERROR_NO_DEVICES = 15;
    public static final int ERROR_MISSING_GPL_COMPONENTS = 16;
    public static final int ERROR_DEVICE_PACKAGING_TOOL_FAILED = 17;

	/**
	 * Tokens used by parsePlatformOperationArgs; the first seven name the device operation, while
	 * -appid, -device and -debuggerPort are per-operation options.
	 */
	public static final String ARG_PLATFORM_OPTIONS = "-platformoptions";
	public static final String ARG_INSTALLAPP = "-installApp";
	public static final String ARG_INSTALLRUNTIME = "-installRuntime";
	public static final String ARG_UNINSTALLRUNTIME = "-uninstallRuntime";
	public static final String ARG_UNINSTALLAPP = "-uninstallApp";
	public static final String ARG_APPID = "-appid";
	public static final String ARG_LAUNCHAPP = "-launchApp";
        public static final String ARG_RUNTIMEVERSION = "-runtimeVersion";
        public static final String ARG_APPVERSION = "-appVersion";
        public static final String ARG_DEVICE = "-device";
	public static final String ARG_PORT = "-debuggerPort";

	public static final String DEFAULT_TSA_URL = "https://timestamp.geotrust.com/tsa";

    public String getExecutableName() { return "adt"; }

    @Override
    protected void printUsage() {
	    System.err.println("usage:");
	    System.err.println("  adt " + ARG_CHECK_PASS + " SIGNING_OPTIONS");
	    System.err.println("  adt " + ARG_CERT + " -cn <name> ( -ou <org-unit> )? ( -o <org-name> )? ( -c <country> )? ( -validityPeriod <years> )? ( 1024-RSA | 2048-RSA ) <pfx-file> <password>");
	    System.err.println("  adt -help");
	    System.err.println("  adt " + ARG_MIGRATE + " SIGNING_OPTIONS ( <air-file-in> | <airn-file-in> ) <output-file>");
	    System.err.println("  adt " + ARG_PACKAGE + " SIGNING_OPTIONS ( " + ARG_TARGET + " air )? <output-package> ( <app-desc> FILE_OPTIONS | <input-package> )");
	    System.err.println("  adt " + ARG_PACKAGE + " SIGNING_OPTIONS " + ARG_TARGET + " airn <output-package> ( <app-desc> FILE-AND-PATH-OPTIONS | <input-package> )");
	    System.err.println("  adt " + ARG_PACKAGE + " " + ARG_TARGET + " ( apk | apk-debug | apk-emulator | apk-captive-runtime ) ( CONNECT_OPTIONS? | "+ARG_LISTEN+" <port>? ) ( "+ARG_AIR_DOWNLOAD_URL+" <url> )? SIGNING_OPTIONS <output-package> ( <app-desc> PLATFORM-SDK-OPTION? FILE-AND-PATH-OPTIONS | <input-package> PLATFORM-SDK-OPTION? )");
	    System.err.println("  adt " + ARG_PACKAGE + " " + ARG_TARGET + " ( ipa-test | ipa-debug | ipa-app-store | ipa-ad-hoc | ipa-test-interpreter | ipa-debug-interpreter ) CONNECT_OPTIONS? SIGNING_OPTIONS <output-package> ( <app-desc> PLATFORM-SDK-OPTION? FILE-AND-PATH-OPTIONS | <input-package> PLATFORM-SDK-OPTION? )");
	    System.err.println("  adt " + ARG_PACKAGE + " SIGNING_OPTIONS? " + ARG_TARGET + " native SIGNING_OPTIONS? <output-package> ( <app-desc> FILE-AND-PATH-OPTIONS | <input-package> )");
	    System.err.println("  adt " + ARG_PACKAGE + " SIGNING_OPTIONS? " + ARG_TARGET + " bundle SIGNING_OPTIONS? <output-package> ( <app-desc> FILE-AND-PATH-OPTIONS | <input-package> )");
	    System.err.println("  adt " + ARG_PACKAGE + " SIGNING_OPTIONS? " + ARG_TARGET + " ane <output-package> <ext-desc> ANE_OPTIONS");
	    System.err.println("  adt " + ARG_PREPARE + " <airi-file> <app-desc> FILE_AND_PATH_OPTIONS");
	    System.err.println("  adt " + ARG_SIGN + " SIGNING_OPTIONS ( "+ARG_TARGET+" ( air | airn | ane ) )? ( <airi-file> | <unsigned-ane-file> ) <output-file>");
	    System.err.println("  adt " + ARG_INSTALLRUNTIME + "   PLATFORM-OPTION PLATFORM-SDK-OPTION? ( " + ARG_DEVICE + " <deviceID> )? ( " + ARG_PACKAGE + " <apk-file> )?");
	    System.err.println("  adt " + ARG_INSTALLAPP + "       PLATFORM-OPTION PLATFORM-SDK-OPTION? ( " + ARG_DEVICE + " <deviceID> )? " + ARG_PACKAGE + " <apk-file>");
	    System.err.println("  adt " + ARG_UNINSTALLRUNTIME + " PLATFORM-OPTION PLATFORM-SDK-OPTION? ( " + ARG_DEVICE + " <deviceID> )?");
	    System.err.println("  adt " + ARG_UNINSTALLAPP + "     PLATFORM-OPTION PLATFORM-SDK-OPTION? ( " + ARG_DEVICE + " <deviceID> )? " + ARG_APPID + " <app-id>");
	    System.err.println("  adt " + ARG_LAUNCHAPP + "        { PLATFORM-OPTION PLATFORM-SDK-OPTION? ( " + ARG_DEVICE + " <deviceID> )? ( "+ARG_PORT+" port )? " + ARG_APPID + " <app-id> }");
	    System.err.println("  adt " + ARG_RUNTIMEVERSION + "   PLATFORM-OPTION PLATFORM-SDK-OPTION? ( " + ARG_DEVICE + " <deviceID> )?");
	    System.err.println("  adt " + ARG_APPVERSION + "       PLATFORM-OPTION PLATFORM-SDK-OPTION? ( " + ARG_DEVICE + " <deviceID> )? " + ARG_APPID + " <app-id>");
	    System.err.println("  adt " + ARG_VERSION);
	    System.err.println();
	    System.err.println("SIGNING_OPTIONS      : " +
		    "-storetype <type> ( -keystore <store> )? " +
		    "( -storepass <pass> )? ( -alias <aliasName> )? " +
		    "( -keypass <pass> )? ( -providerName <name> )? " +
		    "( -tsa <url> )? " + "( " + ARG_PROVISIONING_PROFILE + " <profile> )?");
	    System.err.println("FILE_OPTIONS         : <fileOrDir>* ( ( -C <dir> <fileOrDir>+ ) | ( -e < file> <path> ) )*");
	    System.err.println("CONNECT_OPTIONS      : " + ARG_CONNECT + " <host>");
	    System.err.println("ANE_OPTIONS          : " + ARG_SWC + " <swc> ( " + ARG_PLATFORM + " <name> ("+ARG_PLATFORM_OPTIONS+" < file>)? <fileOrDir>* ( -C <dir> <fileOrDir>+ )* )*");
	    System.err.println("FILE-AND-PATH-OPTIONS: ( PATH-OPTION | FILE-OPTIONS ) FILE-AND-PATH-OPTIONS?");
	    System.err.println("PATH-OPTION          : " + ARG_EXTDIR + " <dir>");
	    System.err.println("PLATFORM-OPTION      : " + ARG_PLATFORM + " android");
        System.err.println("PLATFORM-SDK-OPTION  : " + ARG_PLATFORM_SDK + " <platform-sdk-home-dir>");
    }

    /**
     * Prints the tool banner and the SDK version to stderr; parseArgsAndGo calls it only when the
     * argument list is empty.
     */
    private void printCopyrightNotice()
    {
            MessageFormat mf = new MessageFormat(COPYRIGHT_VERSION_STRING);
            String version = mf.format(new Object[]{SDK.getVersion()});
        System.err.println( "Adobe (R) AIR (R) Developer Tool (ADT)" );
        System.err.println( version );
            System.err.println( "Copyright (c) 2008-2011 Adobe Systems Incorporated. All rights reserved.\n" );
    }

    /**
     * Relaunches ADT in a child VM with heap size options when they are missing,
     * or in 32-bit mode when -X32 is given on a 64-bit Mac VM.
     */
    private void relaunchForIPAIfNecessary(String[] args) {
    	// Detect 64-bit VM
    	boolean is64BitJVM = System.getProperty("java.vm.name").contains("64");
    	// Both heap flags are assumed missing until the VM's own input arguments show otherwise;
    	// 32-bit mode is wanted only if -X32 is found below.
    	boolean needXmsFlag = true, needXmxFlag = true, need32BitFlag = false;
    	boolean force32Bit = false;

    	// The raw argv is scanned because the choice must be made before any child VM is started.
    	// On a 64-bit VM that is not on a Mac, -X32 ends the process with ERROR_UNKNOWN.
    	if (is64BitJVM) {
    		int i;
    		for (i = 0; i < args.length; ++i) {
    			if (args[i].equals(ARG_32)) {
    				force32Bit = true;
    				break;
    			}
    		}

    		if (force32Bit) {
    			if (System.getProperty("os.name").indexOf("Mac") != -1) {
    				need32BitFlag = true;
    			} else {
        			System.err.println("ADT does not support " + ARG_32 + " flag for this JVM");
        			System.exit(ERROR_UNKNOWN);
    			}
    		}
    	}

    	// These are the options this VM was started with; for example, "-Xmx512m" clears
    	// needXmxFlag, so only -Xms can still trigger a relaunch.
    	for (String vmArg: ManagementFactory.getRuntimeMXBean().getInputArguments()) {
    	    if (vmArg.startsWith("-Xms")) {
    	        needXmsFlag = false;
    	    }
    	    if (vmArg.startsWith("-Xmx")) {
    	        needXmxFlag = false;
    	    }
    	}

    	// A relaunch happens when either heap flag is absent or 32-bit mode is forced. For
    	// example, a 64-bit VM started with no -Xms gets "java -Xms32m -Xmx1024m -jar <jar>
    	// <original args>".
    	if (needXmsFlag || needXmxFlag || need32BitFlag) {
    		List<String> newArgs = new ArrayList<String>();
    		newArgs.add("java");
            // getIPAPackager goes through getPackager, so m_target must already be IPA, as both
            // callers ensure. -ea is added for the child only when the verbose level is above 1.
            if (getIPAPackager().getVerbose() > 1)  newArgs.add("-ea");
    		// The heap default is 32 MB. It rises to 1024 MB on a 64-bit VM, unless the child is
    		// forced to 32 bits with -d32, in which case the limit stays at 32 MB.
    		int maxHeap = 32;
    		if (need32BitFlag) {
    			newArgs.add("-d32");
    		}
    		else if (is64BitJVM) {
    			maxHeap = 1024;
    		}
    		newArgs.addAll(Arrays.asList(new String[] { "-Xms32m", "-Xmx" + maxHeap + "m", "-jar" }));

    		try {
    			// The child is started with -jar on the file this class was loaded from; if that
    			// path does not end in "jar", the process exits, because no relaunch command can
    			// be built.
    			String jarFile = Utils.getJarFile().getAbsolutePath();
    			if (!jarFile.endsWith("jar")) {
    			    String errorText = "Unable to locate ADT.jar, must relaunch with -Xms32m -Xmx32m";
    				System.err.println(errorText);
    				System.exit(ERROR_UNKNOWN);
    			}
				newArgs.add(jarFile);
			} catch (IOException e) {
    			System.err.println("Error while reinvoking");
				e.printStackTrace();
    			System.exit(ERROR_UNKNOWN);
			}

    		// The original arguments are passed through unchanged. The child therefore gets -Xms
    		// and -Xmx on its command line, so its own check of the heap flags does not ask for
    		// another relaunch.
    		newArgs.addAll(Arrays.asList(args));

			try {
				Process child = Utils.execSafely(null, newArgs);
				// The child's stdout is copied through PasswordScanningOutputStream, which answers
				// password prompts by writing to the child's stdin; stderr is copied unchanged.
				new com.adobe.ucf.Utils.OutputEater(child.getInputStream(), new PasswordScanningOutputStream(System.out, child.getOutputStream())).start();
				new com.adobe.ucf.Utils.OutputEater(child.getErrorStream(), System.err).start();

				try {
					child.waitFor();
	    		} catch (InterruptedException e) {
	    			System.err.println("Error while reinvoking");
					e.printStackTrace();
	    			System.exit(ERROR_UNKNOWN);
				}

				// The parent ends with the child's exit status, so this method returns to its
				// caller only when no relaunch was needed.
				System.exit(child.exitValue());
			} catch (IOException e) {
    			System.err.println("Error while reinvoking");
				e.printStackTrace();
    			System.exit(ERROR_UNKNOWN);
			}
    	}
    }

    /**
     * m_argv keeps the raw tokens for a possible relaunch, and args wraps them for the sequential
     * parsing done by parseArgsAndGo.
     */
    private int run(String[] argv) {
		m_argv = argv;
		args = new Arguments(argv);

		try {
			parseArgsAndGo();
		}
		catch (UsageError e) {
    		System.err.println(e.getMessage());
    		printUsage();
    		m_exitCode = e.getExitCode();
		}
		catch (CertificateNotYetValidException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = 8;
		}
		catch (CertificateExpiredException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = 8;
		}
		catch (GeneralSecurityException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = 9;
		}
		catch (TimestampException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = ERROR_TIMESTAMP_GEN;
		}
		catch (CertificateCreationException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = ERROR_CERTIFICATE_GEN;
		}
		catch (SDKDamagedException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = e.getExitCode();
		}
		catch (DescriptorValidationException e) {
    		// Descriptor validation messages go to stdout, unlike every other error here, which
    		// goes to stderr.
    		System.out.println(e.getMessage());
    		m_exitCode = ERROR_INVALID_INPUT;
		}
		catch (InvalidInputException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = ERROR_INVALID_INPUT;
		}
		catch (ADTException e) {
    		System.err.println(e.getMessage());
    		m_exitCode = e.getExitCode();
		}
		catch (Exception e) {
    		System.err.println("unexpected failure: " + e.getMessage());
    		e.printStackTrace();
    		m_exitCode = ERROR_UNKNOWN;
		}
		finally {
    		// The packager exists only if some step called getPackager; it is closed whether the
    		// action succeeded or failed.
    		if (m_packager != null) {
    			m_packager.close();
    		}
		}

		// The exit code may also have been set without an exception, as the -Xshell branch does
		// when its compile step fails.
		return m_exitCode;
    }

    /**
     * The value returned by run becomes the process exit status.
     */
    public static void main(String[] argv) {
		ADT adt = new ADT();
		int exitCode = adt.run(argv);
		System.exit(exitCode);
    }

    /**
     * Only the bare version string is printed, to stdout, without the banner.
     */
    private void parseVersion() throws UsageError {
	    args.accept(ARG_VERSION);
	    System.out.println(SDK.getVersion());
    }

    /**
     * Dispatches on the first token with peek, which leaves it in place; each parse method then
     * accepts its own keyword. For -package, -prepare and -sign, the packager acts only after the
     * whole command line has been parsed into it.
     */
    private void parseArgsAndGo() throws InvalidInputException, UsageError, GeneralSecurityException, IOException, SDKDamagedException {

	if (!args.peek()) {
	    printCopyrightNotice();
	    throw new UsageError("No arguments were found");
	} else if (args.peek("-help")) {
	    parseUsage();
	} else if (args.peek(ARG_PACKAGE)) {
	    parsePackage();
	    getPackager().createPackage();
	} else if (args.peek(ARG_VERSION)) {
	    parseVersion();
	} else if (args.peek(ARG_PREPARE)) {
	    parsePrepare();
	    getPackager().createIntermediate();
	} else if (args.peek(ARG_SIGN)) {
	    parseSign();
	    getPackager().createPackage();
	} else if (args.peek(ARG_MIGRATE)) {
	    parseMigrate();
	} else if (args.peek(ARG_CHECK_PASS)) {
	    parseCheckPass();
	} else if (args.peek(ARG_CERT)) {
	    m_creator = new CertificateCreator();
	    parseCertificate();
	    m_creator.create();
	} else if (args.acceptEquals(ARG_SHELL)) {
            m_target = Target.IPA;
            relaunchForIPAIfNecessary(m_argv);
	    while (parseUndocumentedParam()) ;
	    while (args.peek()) {
		getIPAPackager().addExtraABC(args.accept());
	    }
            try {
                getIPAPackager().setPackageConfiguration("ipa-test");
                getIPAPackager().setOutput(m_output);
                getIPAPackager().compileShellApp();
            } catch (Exception e) {
                System.err.println("compile failure: " + e.getMessage());
                e.printStackTrace();
                m_exitCode = ERROR_UNKNOWN;
            }
	} else if (!parsePlatformOperationArgs()) {
            throw new UsageError("unexpected argument " + args.accept());
        }
    }

    /**
     * Consumes the next token as the output path and lets Utils.getFileWithExtension apply the
     * target's extension, such as ".apk". Both failure kinds become usage errors with exit code 6.
     */
    private void parseOutput(ISigner signer, String fileExtension) throws UsageError {
		try {
			signer.setOutput(Utils.getFileWithExtension(args.accept(), fileExtension));
		} catch (FileNotFoundException e) {
			throw new UsageError("output directory is not writable", 6);
		} catch (IOException e) {
			throw new UsageError("output file is not writable", 6);
		}
    }

    /**
     * The target defaults to AIR, and detectTarget may replace it before anything else is parsed.
     * The remaining steps then consume tokens in the order the usage grammar gives: undocumented
     * flags, application signing options, -target, debugger options, native signing options,
     * output, then inputs.
     */
    private void parsePackage() throws UsageError {
	    m_target = Target.AIR;
	    detectTarget();

	    args.accept(ARG_PACKAGE);
	    parseUndocumentedParams();
	    parseAppSigningOptions();
	    parseTarget();
	    boolean isConnect = parseConnectOptions();
	    boolean isListen = parseListenOptions();
	    parseAIRDownloadURLOption();
	    if (isConnect && isListen) {
	     throw new UsageError("-connect and -listen can't be used together.");
	    }
	    parseNativeSigningOptions();
	    parseOutput(getPackager(), m_target.getFileExtension());
	    parseInput();
    }

    /**
     *
     * Finds the -target [string] argument and sets the corresponding target object.
     * This is necessary to account for appliation signing options, which can come
     * before the -target argument.
     *
     */
    private void detectTarget() throws UsageError {

	    // seek looks for -target anywhere in the list. After the value is read, reset rewinds the
	    // arguments so that the sequential parse in the caller starts again from the first token.
	    if (args.seek(ARG_TARGET)) {
                args.accept(ARG_TARGET);
                m_targetValue = args.accept();
                m_target = Target.getTargetFromArg(m_targetValue);
                if( m_target == Target.IPA ) {
                    relaunchForIPAIfNecessary(m_argv);
                }

                // A missing target (an unknown string, or "native" with no package tool found on
                // Linux) and the intermediate "airi" target are both rejected; -prepare is the way
                // to produce AIRI.
                if (m_target == null || m_target == Target.AIRI) {
                    throw new UsageError("Unknown package target " + m_targetValue);
                }

                // Target only records the package kind, so the full string, for example
                // "apk-debug" or "ipa-ad-hoc", is passed to the packager to select its
                // configuration.
                if ((m_target == Target.APK) || (m_target == Target.IPA)) {
                    getAppPackager().setPackageConfiguration(m_targetValue);
                }

                // The two interpreter variants map to the ordinary IPA target, so interpreter mode
                // is switched on here from the raw string.
                if (m_targetValue.equals("ipa-test-interpreter") || m_targetValue.equals("ipa-debug-interpreter")) {
                    getIPAPackager().setUseInterpreter(true);
                }

        }
        args.reset();
    }

    /**
     * Handles the device operations (install / uninstall / launch / version queries)
     * for the android platform.
     * @return true if a device operation was recognized and performed
     */
    private boolean parsePlatformOperationArgs() throws InvalidInputException, UsageError, ADTException, FileNotFoundException, IOException, SDKDamagedException {

        // Stays false unless the first token names one of the seven device operations, so the
        // caller can report an unexpected argument.
        boolean argsPromptYielded = false;
		if (args.peek()) {
			// next looks at the token without consuming it, as in parseConnectOptions; the
			// operation name is accepted only once it is recognised.
			String operation = args.next();
			if (operation.equals(ARG_INSTALLAPP) || operation.equals(ARG_INSTALLRUNTIME) || operation.equals(ARG_UNINSTALLAPP) || operation.equals(ARG_UNINSTALLRUNTIME) ||
					operation.equals(ARG_LAUNCHAPP) ||	operation.equals(ARG_APPVERSION) || operation.equals(ARG_RUNTIMEVERSION))
			{
				operation = args.accept();
				String deviceID = null;
				String appid = null;
				String pkg = null;
                String platform = null;
                File sdk = null;
				int portID = -1;

				// Options may come in any order, but each may appear only once. A repeated option
				// fails every guard and falls through to "Invalid argument", as does -debuggerPort
				// for any operation other than launchApp.
				while( args.peek() ) {
                            if( platform == null && args.peek(ARG_PLATFORM)) {
                                args.accept(ARG_PLATFORM);
                                platform = args.accept();
                                continue;
                            }
                            else if( deviceID == null && args.peek(ARG_DEVICE) ) {
                                args.accept(ARG_DEVICE);
                                deviceID = args.accept();
                                continue;
                            }
                            else if( appid == null && args.peek(ARG_APPID) ) {
                                /*
                                 * appid is applicable for below functions only
                                 * 1) uninstallApp
                                 * 2) launchApp
                                 * 3) appVersion
                                 */
                                if( operation.equals(ARG_UNINSTALLAPP) ||
                                        operation.equals(ARG_LAUNCHAPP) ||
                                        operation.equals(ARG_APPVERSION) ) {
                                    args.accept(ARG_APPID);
                                    appid = args.accept();
                                }
                                else
                                    throw new UsageError("Invalid Parameter: " + ARG_APPID);
                                continue;
                            }
                            else if( pkg == null && args.peek(ARG_PACKAGE)) {
                                /*
                                 * package is allowed only for below operations
                                 * 1) installRuntime
                                 * 2) installApp
                                 */
                                if(!operation.equals(ARG_INSTALLRUNTIME) &&
                                        !operation.equals(ARG_INSTALLAPP)) {
                                    throw new UsageError("Invalid Parameter: " + ARG_PACKAGE);
                                }
                                args.accept(ARG_PACKAGE);

                                pkg = args.accept();
                                continue;
                            }
                            else if (sdk == null && args.peek(ARG_PLATFORM_SDK)) {
                                args.accept(ARG_PLATFORM_SDK);
                                sdk = new File(args.accept());
				continue;
                            }
                            else if (operation.equals(ARG_LAUNCHAPP) && portID == -1 && args.peek(ARG_PORT)) {
                                args.accept(ARG_PORT);
                                portID = parseAndValidatePort();
				continue;
                            }
                            throw new UsageError("Invalid argument: " + args.accept());
				}

                 // -platform is mandatory, and "android", matched case-insensitively, is the only
                 // value accepted.
                 if( platform == null || ! platform.equalsIgnoreCase("android")) {
                     throw new UsageError("Unsupported / Missing <platform>");
                 }

                 // these operations need an app id
                 if( appid == null && ( operation.equals(ARG_UNINSTALLAPP) ||
                         operation.equals(ARG_LAUNCHAPP) ||
                         operation.equals(ARG_APPVERSION) ) ) {
                         throw new UsageError("<app-id> required");
                 }

                 // An error while locating adb from the SDK is fatal only when -platformsdk was
                 // given; otherwise it is ignored and the bundled adb below is used.
                 File adbLocation = null;
                 try {
                     AndroidDeviceSDK androidSDK = new AndroidDeviceSDK(sdk);
                     adbLocation = androidSDK.getADBLocation();
                 } catch(Exception e) {
                     if( sdk != null ) { // In case if -platformsdk is set and does not point
                                         // to valid SDK, it will throw error
                        throw new UsageError("-platformsdk does not point to a valid Android SDK");
                     }
                 }

                 // The fallback is adb under the tool's SDK lib directory at android/bin, named
                 // adb.exe when os.name contains "Windows".
                 if( adbLocation == null ) { // In case no -platformsdk set, then default SDK need to be used
                     String adbPath = null;
                     if (System.getProperty("os.name").indexOf("Windows") != -1)
                        adbPath =  Utils.getSDKLibDir() + File.separator + "android" + File.separator + "bin" + File.separator + "adb.exe";
                     else
                         adbPath = Utils.getSDKLibDir() + File.separator + "android" + File.separator + "bin" + File.separator + "adb";
                     adbLocation = new File(adbPath);
                 }

                 // call suitable AndroidDeviceOperations' method with suitable arguments
                 AndroidDeviceOperations platOp = new AndroidDeviceOperations();

                 // setting device here
                 platOp.setDeviceID(deviceID);
                 platOp.setADBLocation(adbLocation);

                 // fpkg stays null when -package was not given, which installRuntime accepts
                 // according to the usage line; installApp requires it by the grammar but is not
                 // checked here.
                 File fpkg = null;
                 if (pkg != null) {
                     fpkg = new File(pkg);
                 }

                 // Exactly one branch runs, because the operation was restricted to these seven
                 // tokens above; the two version queries print their result to stdout.
                 if (operation.equals(ARG_INSTALLAPP)) {
                     platOp.installApplication(fpkg);
                 } else if (operation.equals(ARG_UNINSTALLAPP)) {
                     platOp.uninstallApplication(appid);
                 } else if (operation.equals(ARG_LAUNCHAPP)) {
                     platOp.launchApplication(appid, portID);
                 } else if (operation.equals(ARG_APPVERSION)) {
                     System.out.println(platOp.getApplicationVersion(appid));
                 } else if (operation.equals(ARG_INSTALLRUNTIME)) {
                     platOp.installRuntime(fpkg);
                 } else if (operation.equals(ARG_UNINSTALLRUNTIME)) {
                     platOp.uninstallRuntime();
                 } else if (operation.equals(ARG_RUNTIMEVERSION)) {
                     System.out.println(platOp.getRuntimeVersion());
                 }

                 argsPromptYielded = true;
			}
		}
		return argsPromptYielded;
	}

    /**
     * The first token is either an application descriptor followed by content, or a single
     * existing package; -platformsdk may come right after it.
     */
    private void parseInput() throws UsageError {
		if (m_target == Target.ANE) {
			parseANEInput();
		} else {
			File firstFile = new File(args.accept()).getAbsoluteFile();

			if (args.peek(ARG_PLATFORM_SDK)) {
				if (m_target == Target.IPA && !System.getProperty("os.name").contains("Mac")) {
					throw new UsageError("-platformsdk option for IPA targets is supported only on Mac OS X");
				}

				args.accept();
                                try {
                                    getAppPackager().setDeviceSDKDirectory(new File(args.accept()));
                                } catch (InvalidInputException e) {
                                    throw new UsageError(e.getLocalizedMessage(), ERROR_INVALID_INPUT);
                                }
			}

			// Any tokens remaining after the first file mean descriptor plus files. For example,
			// "out.apk app.xml main.swf" takes the descriptor path, while "out.apk in.airi" ends
			// here and is dispatched by the file's MIME type.
			if (args.peek()) {
				parseDescriptorAndFileset(firstFile);
			} else {
				if (!firstFile.exists()) {
					throw new UsageError("File " + firstFile.getPath() + " does not exist");
				}

				String mimetype = Utils.getMimetype(firstFile);

				if (MIMETYPE_AIR.equals(mimetype)) {
					parseAIRFile(firstFile);
				} else if (MIMETYPE_AIRI.equals(mimetype)) {
					parseAIRIFile(firstFile);
				} else {
					throw new UsageError("File " + firstFile.getPath() + " is not a valid AIRI or AIR file", ERROR_INVALID_INPUT);
				}
			}
		}
    }

    /**
     * Reads an extension descriptor, which must exist, then at most one -swc and any number of
     * -platform blocks. -swc may come before the first block or between blocks.
     */
    private void parseANEInput() throws UsageError {
		boolean seenSWC = false;

		try {
			HashSet<String> platforms = new HashSet<String>();
			ANEPackager packager = getANEPackager();

			String extDescString = args.accept();
			File extDesc = new File(extDescString).getAbsoluteFile();
			if (!extDesc.exists()) {
				throw new UsageError("Invalid extension descriptor: " + extDescString);
			}
			packager.setExtensionDescriptor(extDesc);

			while (args.peek(ARG_SWC)) {
				if (seenSWC) {
					throw new UsageError("-swc parameter can only appear once.");
				}
				seenSWC = true;
				args.accept(ARG_SWC);
				packager.setSWC(new File(args.accept()).getAbsoluteFile());
			}

			// Each -platform block collects tokens until the next -platform, the next -swc or the
			// end of the list, and platform names must be distinct.
			while (args.peek(ARG_PLATFORM)) {
				args.accept();
				String platform = args.accept();
				if (platforms.contains(platform)) {
					throw new UsageError("Duplicate option '"+ARG_PLATFORM+" " + platform + "'. Each platform should only appear once.");
				}
				platforms.add(platform);

				// The root for plain files starts at cwd again in every block, and a -C switches
				// it for the files that follow within that block only.
				File rootDir = cwd;
				boolean seenPlatformOptions = false;

				while (args.peek() && !args.peek(ARG_PLATFORM) && !args.peek(ARG_SWC)) {
      			    if (args.peek(ARG_PLATFORM_OPTIONS)) {
      			    	if (seenPlatformOptions) {
      			    		throw new UsageError("-platformoptions parameter can only appear once per platform");
      			    	}
      			    	seenPlatformOptions = true;
      			    	args.accept();
      			    	packager.setPlatformExtensionDescriptor(new File(args.accept()), platform);
      			    } else if (args.peek("-C")) {
      			    	args.accept();
      			    	rootDir = new File(args.accept()).getAbsoluteFile();
      			    	if (!rootDir.exists() || !rootDir.isDirectory()) {
      			    		throw new UsageError("No such directory: " + rootDir.getAbsolutePath());
      			    	}
      			    } else if (args.peek("-e")) {
      			    	args.accept();
      			    	// Java evaluates arguments left to right, so the first accept yields the
      			    	// file and the second yields its path inside the package.
      			    	packager.addExtensionFileWithPath(new File(args.accept()), platform, args.accept());
      			    } else {
      			    	packager.addExtensionFileOrDir(new File(args.accept()), rootDir, platform);
      			    }
				}

				if (args.peek(ARG_SWC)) {
					if (seenSWC) {
						throw new UsageError("-swc parameter can only appear once.");
					}
					seenSWC = true;
					args.accept(ARG_SWC);
					packager.setSWC(new File(args.accept()).getAbsoluteFile());
				}
			}
		} catch (IllegalArgumentException e) {
			throw new UsageError(e.getLocalizedMessage());
		}
    }

    /**
     * Consumes at most one IPA-only flag and returns true if it did, so the caller can loop until
     * it returns false.
     */
    private boolean parseUndocumentedIPAParam() throws UsageError {
    	if (args.acceptEquals(ARG_OPT_0)) {
    		getIPAPackager().setOptimizeLevel(0);
    	} else if (args.acceptEquals(ARG_OPT_1)) {
    		getIPAPackager().setOptimizeLevel(1);
    	} else if (args.acceptEquals(ARG_OPT_2)) {
    		getIPAPackager().setOptimizeLevel(2);
    	} else if (args.acceptEquals(ARG_OPT_3)) {
    		getIPAPackager().setOptimizeLevel(3);
		} else if (args.acceptEquals(ARG_COMPRESSSWF)) {
			getIPAPackager().setCompressSWF(true);
    	} else if (args.acceptEquals(ARG_VERBOSE)) {
            // The level is optional. If the next token parses as an int it is consumed, and
            // otherwise the level is 1 and the token is left in place. For example, "-Xverbose 3"
            // gives 3, while "-Xverbose -Xdryrun" gives 1 and then parses -Xdryrun.
            String verbLevel = args.next();
            try {
                getIPAPackager().setVerbose(Integer.parseInt(verbLevel));
                args.accept();
            } catch(NumberFormatException e) {
                // if no level was specified or if it was not parsable, we count it as level 1
                getIPAPackager().setVerbose(1);
            }
    	} else if (args.acceptEquals(ARG_NOSTRIP)) {
    	    getIPAPackager().setNoStrip(true);
        } else if (args.acceptEquals(ARG_DEBUG_RUNTIME)) {
    	    getIPAPackager().setDebugRuntime(true);
        } else if (args.acceptEquals(ARG_DEBUG_BUILTINS)) {
    	    getIPAPackager().setDebugBuiltins(true);
    	} else if (args.acceptEquals(ARG_USE_INTERPRETER)) {
    	    getIPAPackager().setUseInterpreter(true);
    	} else if (args.acceptEquals(ARG_DRY_RUN)) {
    		getIPAPackager().setDryRun(true);
    	} else if (args.acceptEquals(ARG_RENDERING_DIAG)) {
    		throw new UsageError("The "+ARG_RENDERING_DIAG+" flag is no longer supported");
    	} else if (args.acceptEquals(ARG_OUTPUT_DIR)) {
    		// The following token is taken as a directory; the File is that directory plus ".",
    		// and -Xshell writes its output there.
    		m_output = new File(new File(args.accept()), ".");
    	} else if (args.acceptEquals(ARG_LINKER)) {
    		getIPAPackager().addLinkerOption(args.accept());
    	} else if (args.acceptEquals(ARG_TIMEOUT)) {
        getIPAPackager().setTimeout(Integer.parseInt(args.accept()));
        } else if (args.acceptEquals(ARG_AOT_SDK)) {
            // Besides being passed on as the AOT target, an SDK name ending in "shell" turns
            // validation off.
            m_targetSDK = args.accept();
            getIPAPackager().setTarget(m_targetSDK);
            if (m_targetSDK.endsWith("shell")) {
                getIPAPackager().setValidate(false);
        	}
    	} else if (args.acceptEquals(ARG_AOT_SDKLOC)) {
    		getIPAPackager().setSDKLocation(args.accept());
    	} else if (args.acceptEquals(ARG_ENABLE_SSC)) {
    		getIPAPackager().setEnableSSC(true);
    	} else if (args.acceptEquals(ARG_SPLITLIMIT)) {
            // Works like -Xverbose, except that a missing or non-numeric value gives a limit of 0
            // and leaves that token unconsumed.
            String limit = args.next();
            try {
                getIPAPackager().setModuleSplitLimit(Integer.parseInt(limit));
                args.accept();
            } catch(NumberFormatException e) {
                // if no limit was specified or if it was not parsable, we count it as 0
                getIPAPackager().setModuleSplitLimit(0);
            }
    	} else if (args.acceptEquals(ARG_32)) {
    		getIPAPackager().setForce32Bit(true);
    	} else if (args.acceptEquals(ARG_AOT_XSS)) {
    		getIPAPackager().setStackSize(args.accept());
    	} else if (args.acceptEquals(ARG_AOT_PERFLOG)) {
    		getIPAPackager().setLogAOTPerf(true);
         } else {
            return false;
        }
        return true;
    }

    /**
     * Handles the flags shared by all targets and hands any other token to the IPA parser when the
     * target is IPA. m_target is already final here because detectTarget or parsePrepare ran
     * first.
     */
    private boolean parseUndocumentedParam() throws UsageError {
    	if (args.peek(ARG_NO_VALIDATE)) {
    	    args.accept(ARG_NO_VALIDATE);
            // isAIR is true only for the air, airi and airn targets; ANE is allowed as well, and
            // every other target rejects -Xnovalidate.
            if (m_target.isAIR() || m_target == Target.ANE) {
            	getPackager().setValidate(false);
            } else {
    			throw new UsageError(ARG_NO_VALIDATE + " not supported for this target");
            }
        } else if (args.peek(ARG_NO_ANE_VALIDATE)) {
    	    args.accept(ARG_NO_ANE_VALIDATE);
            getPackager().setValidateExtensions(false);
        } else if (args.peek(ARG_RUNTIME)) {
    	    args.accept(ARG_RUNTIME);
    	    getAppPackager().setRuntimeDir(new File(args.accept()));
        } else if (args.peek(ARG_DEBUG)) {
    	    args.accept(ARG_DEBUG);
    	    getAppPackager().setDebug(true);
            // m_debug is kept so that parseAIRFile can refuse -Xdebug with an already signed AIR
            // input.
            m_debug = true;
    	} else {
			return m_target == Target.IPA ? parseUndocumentedIPAParam() : false;
    	}

		return true;
    }

    /**
     * The host is optional. If the next token is empty or starts with '-', the local canonical
     * host name is used and that token is left alone. An exception from the packager is reported
     * as a usage error. Only the exact target strings in CONNECT_TARGETS are allowed.
     */
    private boolean parseConnectOptions() throws UsageError {
		boolean connected = false;
		if (args.peek(ARG_CONNECT)) {
			// The check uses the raw target string, so -connect works with "ipa-debug" but not
			// with "ipa-test", even though both map to IPA. With no -target at all, the string is
			// null and the option is rejected.
			if (!Target.supportsConnect(m_targetValue)) {
				throw new UsageError(Target.getConnectUsageErrorString());
			}
			args.accept(ARG_CONNECT);
			InetAddress localHost;
			String host = args.next();
			if (host.length() == 0 || host.charAt(0) == '-') {
				try {
					localHost = InetAddress.getLocalHost();
	    		}
				catch (UnknownHostException e) {
					throw new UsageError("Unable to determine local host");
				}
				host = localHost.getCanonicalHostName();
			} else {
				args.accept();
			}
			try {
				// Only the host is known at this point, so the packager receives -1 as the port.
				getAppPackager().setForOutgoingDebuggingConnection(host, -1);
				connected = true;
			} catch (Exception e) {
				throw new UsageError("Unable to set up debugger connection: " + e.getMessage());
			}
		}

		return connected;
    }


    /**
     * If <port> is not specified, DEFAULT_LISTEN_PORT is used.
     * Returns the port value.
     */
    private int parseAndValidatePort() throws UsageError {
    	// For example, "-listen 9000" gives 9000, "-listen 70000" raises a range error, and
    	// "-listen" followed by "-storetype" gives 7936 and leaves "-storetype" in place.
    	String arg = args.next();
		int port = -1;
		final int DEFAULT_LISTEN_PORT = 7936;
		if (arg.length() > 0 && arg.charAt(0) != '-') {
			try {
			  port = Integer.parseInt(arg);
			  if (port <= 0 || port >= 65536) {
				  throw new UsageError("Incorrect port number specified. Valid port numbers are 1 to 65535.");
			  }
			}
			catch (NumberFormatException e) {
			  throw new UsageError("Incorrect port number specified. Expected an integer.");
			}
			args.accept();
		} else {
			port = DEFAULT_LISTEN_PORT;
		}
		return port;
    }


    /**
     * Returns true if -listen option was detected and the connection was set up
     */
    private boolean parseListenOptions() throws UsageError {
    	boolean result = false;
		// -listen is only valid with the exact target string "apk-debug". An IOException while
		// setting up the listener is reported as a usage error.
		if (args.peek(ARG_LISTEN)) {
			// The exact string "apk-debug" is checked, so other APK variants and all other targets
			// fail here.
			if (!m_targetValue.equals("apk-debug")) {
		    	throw new UsageError("Option " + ARG_LISTEN +
		    						 " can be only used with -target apk-debug");
		    }

			args.accept(ARG_LISTEN);

			int port = parseAndValidatePort();
			if (port != -1) {
				try {
					getAppPackager().setForIncomingDebuggerConnection(port);
					result = true;
				} catch (IOException e) {
					throw new UsageError("Unable to set up debugger listener: " + e.getMessage());
				}
			}
		}
		return result;
    }


    /**
     * Handle -airDownloadURL option
     */
    private void parseAIRDownloadURLOption() throws UsageError {
    	if (args.peek(ARG_AIR_DOWNLOAD_URL)) {
	    	// Allowed only for the APK target, and only when the APK packager's
	    	// allowAIRDownloadURL returns true for its configuration.
	    	if ((ADT.Target.APK != m_target) || !(getAPKPackager().allowAIRDownloadURL())) {
		        throw new UsageError("Option " + ARG_AIR_DOWNLOAD_URL
					+ " can be only used with -target apk, -target apk-debug or -target apk-emulator");
	    	}

	    	args.accept(ARG_AIR_DOWNLOAD_URL);

	    	String arg = args.next();

			// The URL is required: an empty token or one beginning with '-' is rejected instead of
			// being taken as the value.
			if (arg.length() <= 0 || arg.charAt(0) == '-') {
				throw new UsageError("Option " + ARG_AIR_DOWNLOAD_URL
						+ " requires a URL to be specified");
			} else {
				args.accept();
			}
	
			getAppPackager().setAIRDownloadURL(arg);
    	}

    }

    @Override
    protected boolean signingOptionNext(Arguments args) {
		if (m_target == Target.IPA)
			return args.peek(ARG_PROVISIONING_PROFILE) || super.signingOptionNext(args);
		else
			return super.signingOptionNext(args);
    }

    /**
     * m_signingApp records whether signing options appeared before -target.
     * parseDescriptorAndFileset, parseAIRFile and parseAIRIFile test it later.
     */
    private void parseAppSigningOptions() throws UsageError {
		if (signingOptionNext(args)) {
			m_signingApp = true;
		}
		// APK and IPA signing options are parsed after the target
		if (m_target == Target.APK || m_target == Target.IPA) {
			return;
		}
		if (signingOptionNext(args)) {
		    parseSigningOptions(getPackager());
		}
		else if (m_signingApp) {
			throw new UsageError("Found misplaced signing options");
		}
    }

    private void parseTarget() throws UsageError {
	// detectTarget has already read the value, so the pair is only skipped here.
	if (args.peek(ARG_TARGET)) {
	    args.accept(ARG_TARGET);
	    args.accept();
	}
    }

    @Override
    protected boolean cacheSigningOption(SigningOptions options) throws UsageError {
    	boolean retval = false;

    	if (null != m_target && !m_target.supportsTimestamps() && args.peek("-tsa")) {
    		throw new UsageError("-tsa option not supported");
    	} else if ((m_target == Target.IPA) && args.peek(ARG_PROVISIONING_PROFILE)) {
    		args.accept(ARG_PROVISIONING_PROFILE);

    		try {
				getIPAPackager().setMobileProvisioningProfile(new File(args.accept()).getCanonicalFile());
				retval = true;
			} catch (IOException ie) {
				throw new UsageError("Error accessing mobile provisioning profile: " + ie.getMessage());
			}
    	} else {
    		retval = super.cacheSigningOption(options);
    	}

    	return retval;
    }

    /**
     * Reads the signing block that follows -target. Its meaning depends on the target: cached for
     * native Windows output, applied to the packager for APK and IPA, and an error for every other
     * target.
     */
    private void parseNativeSigningOptions() throws UsageError {
		if (signingOptionNext(args)) {
			// Native Windows signing options are only cached here and handed to the native
			// packager, after checking that a named keystore file exists.
			if (m_target == Target.EXE || m_target == Target.WIN_BUNDLE) {
				// this is where we can cache exe signing arguments
	   		    // using the code used for AIR packing and munch them later
				SigningOptions nativeSigningOptions = cacheSigningOptions();
				if (nativeSigningOptions.keyStoreFile != null && !new File(nativeSigningOptions.keyStoreFile).exists()) {
		    		throw new UsageError("Keystore file does not exist: " + nativeSigningOptions.keyStoreFile);
				}
		    	getNativePackager().setNativeSigningOptions(nativeSigningOptions);
	    	} else if (m_target == Target.APK) {
	    	    parseSigningOptions(getPackager());
	    	} else if (m_target == Target.IPA) {
	    		if (signingOptionNext(args))
	    			parseSigningOptions(getPackager());
	    	} else if (m_target != Target.DMG && m_target != Target.APP_BUNDLE) {
				throw new UsageError("Found misplaced signing arguments");
            } else {
				// At Native level , we do not support signing for MAC
				throw new UsageError("Native signing not supported on mac");
			}

		} else {
			// APK and IPA packages cannot be built unsigned, so a missing block is an error only
			// for them.
			if (m_target == Target.APK) {
				throw new UsageError("Signing options required to package APK");
	    	} else if (m_target == Target.IPA) {
				throw new UsageError("Signing options required to package IPA");
	    	}
		}
    }

    /**
     * Consumes undocumented flags one at a time until the next token is not one of them.
     */
    private void parseUndocumentedParams() throws UsageError {
		while (parseUndocumentedParam()) ;
    }

    /**
     * At least one token is required. -C changes cwd for the plain files after it, -e adds a file
     * under an explicit package path, -extdir adds an absolute extension directory, and
     * -platformsdk may also appear among the files.
     */
    private void parseFileAndPathArguments() throws UsageError {
		try {
			if (!args.peek()) {
				throw new UsageError("at least one file is required");
			}
			while (args.peek()) {
				if (args.peek("-C")) {
					args.accept();
					cwd = new File(args.accept());
				} else if (args.peek(ARG_PLATFORM_SDK)) {
					if (m_target == Target.IPA && !System.getProperty("os.name").contains("Mac")) {
						throw new UsageError("-platformsdk option for IPA targets is supported only on Mac OS X");
					}
					args.accept();
                                        try {
                                            getAppPackager().setDeviceSDKDirectory(new File(args.accept()));
                                        } catch (InvalidInputException e) {
                                            throw new UsageError(e.getLocalizedMessage(), ERROR_INVALID_INPUT);
                                        }
				} else if (args.peek("-e")) {
					args.accept();
					getPackager().addSourceWithPath(new File(args.accept()), args.accept());
				} else if (args.peek(ARG_EXTDIR)) {
					args.accept();
					getAppPackager().addExtensionDir(new File(args.accept()).getAbsoluteFile());
				} else {
					// A plain file or directory is given to the packager together with the current
					// cwd, so a preceding "-C bin" applies to it.
					getPackager().addSourceFileOrDir(new File(args.accept()), cwd);
				}
			}
		}
		catch (InvalidInputException e) {
			throw new UsageError(e.getLocalizedMessage());
		}
		catch (IllegalArgumentException e) {
			throw new UsageError(e.getLocalizedMessage());
		}
    }

    private void parseDescriptorAndFileset(File appXml) throws UsageError {

		// Signing is required here except for APK and IPA, whose signing block is read after
		// -target, and for AIRI, which is an unsigned intermediate.
		if (m_target != Target.APK && m_target != Target.IPA && m_target != Target.AIRI && !m_signingApp) {
			throw new UsageError("Signing options required to package from descriptor and fileset");
		}

		if (m_target == Target.IPA) {
			getIPAPackager().setApplicationDescriptor(appXml);

			if (args.next().startsWith("http://"))
				getIPAPackager().setRemoteContentURI(args.accept());
		} else {
			getAppPackager().setApplicationDescriptor(appXml);
		}
		parseFileAndPathArguments();
    }

    /**
     * A signed AIR file can be the input only when converting it to another target; it is rejected
     * for the air and airi targets, with signing options, or together with -Xdebug.
     */
    private void parseAIRFile(File airFile) throws UsageError {
		if (m_target == Target.AIR) {
			throw new UsageError("Found an AIR file as input. Expected an AIRI file or descriptor and some content");
		}
		if (m_target == Target.AIRI) {
			throw new UsageError("Found an AIR file as input. Cannot package an AIR file as AIRI");
		}
		if (m_signingApp) {
			throw new UsageError("Found signing arguments and an AIR file as input. AIR files are already signed");
		}
		if (m_debug) {
			throw new UsageError("-Xdebug not supported with an AIR file as input. Repackage your AIR file with -Xdebug and use that instead");
		}
		getAppPackager().setAIRFile(airFile);
    }

    private void parseAIRIFile(File airiFile) throws UsageError {
		// An intermediate file needs signing options, except for APK and IPA, which always take
		// theirs after -target.
		if (m_signingApp || m_target == Target.APK || m_target == Target.IPA) {
			getAppPackager().setAIRIFile(airiFile);
		} else {
			throw new UsageError("An AIRI file was specified without signing arguments. AIRI files must be signed to be processed further");
		}
    }

    /**
     * -prepare has no -target option: the output name decides. A name ending in ".ane" gives ANE
     * and anything else gives AIRI, so "adt -prepare out.airi app.xml a.swf" builds an AIRI
     * package.
     */
    private void parsePrepare() throws UsageError {
		args.accept(ARG_PREPARE);

		m_target = args.next().endsWith(".ane") ? Target.ANE : Target.AIRI;

		parseUndocumentedParams();
		parseOutput(getPackager(), m_target.getFileExtension());
		parseInput();
    }

    private void parseSign() throws UsageError {
        // AIR is the default; detectTarget may change it, and only air, airn and ane are accepted
        // for signing.
        m_target = Target.AIR;
        detectTarget();

        if (m_target != Target.AIR && m_target != Target.AIRN && m_target != Target.ANE) {
            throw new UsageError("Invalid target for " + ARG_SIGN + " " + m_target.getFileExtension());
        }

        args.accept(ARG_SIGN);
        parseSigningOptions(getPackager());

        // -target may follow the signing options; its value was already read by detectTarget, so
        // it is skipped here.
        if (args.peek(ARG_TARGET)) {
            args.accept(ARG_TARGET);

            args.accept();
        }

        File intermediateFile = new File(args.accept());
        if (!intermediateFile.exists()) {
            throw new UsageError("no such file " + intermediateFile.getPath());
        }
        getPackager().setIntermediateFile(intermediateFile);
        parseOutput(getPackager(), m_target.getFileExtension());
    }

    /**
     * Uses its own AIRMigrationSigner instead of the shared packager, and signs immediately,
     * turning each failure into a usage error with a specific exit code.
     */
    private void parseMigrate() throws UsageError {
		args.accept(ARG_MIGRATE);

		AIRMigrationSigner signer = new AIRMigrationSigner();
		parseSigningOptions(signer);
		File input = new File(args.accept());
		if (!input.exists()) {
			throw new UsageError("no such file " + input.getPath());
		}
		signer.setInput(input);
		parseOutput(signer, ".air");

		try {
		    signer.sign();
		}
		catch (CertificateExpiredException e) {
		    throw new UsageError("certificate has expired", 8);
		}
		catch (CertificateNotYetValidException e) {
		    throw new UsageError("certificate is not yet valid", 8);
		}
		catch (CertificateException e) {
		    throw new UsageError("not an X509 code-signing certificate", 8);
		}
		catch (GeneralSecurityException e) {
		    throw new UsageError(e.getMessage(), 9);
		}
		catch (InvalidInputException e) {
		    throw new UsageError(e.getMessage(), ERROR_INVALID_INPUT);
		}
		catch (IOException e) {
		    throw new UsageError(e.getMessage(), 6);
		}

    }

    /**
     * A null signer means the options are only parsed and loaded; the message is printed only if
     * parseSigningOptions returns without throwing.
     */
    private void parseCheckPass() throws UsageError {
		args.accept(ARG_CHECK_PASS);

		parseSigningOptions(null);

		System.err.println("valid password");
    }

    /**
     * Named options may come in any order, each at most once, and -cn is required. Then come three
     * positional tokens: key type, output file and password. For example: "-certificate -cn Name
     * 2048-RSA cert.p12 pass".
     */
    private void parseCertificate() throws UsageError {
		String cn = null;
		String ou = null;
		String o = null;
		String c = null;
		String validityPeriod = null;

		args.accept(ARG_CERT);

		while (true) {
			if (args.peek("-cn")) {
				if (cn != null) {
					throw new UsageError("-cn already specified");
				}
				args.accept("-cn");
				cn = args.accept();
			} else if (args.peek("-ou")) {
				if (ou != null) {
					throw new UsageError("-ou already specified");
				}
				args.accept("-ou");
				ou = args.accept();
			} else if (args.peek("-o")) {
				if (o != null) {
					throw new UsageError("-o already specified");
				}
				args.accept("-o");
				o = args.accept();
			} else if (args.peek("-c")) {
				if (c != null) {
					throw new UsageError("-c already specified");
				}
				args.accept("-c");
				c = args.accept();
			} else if (args.peek("-validityPeriod")) {
				if (validityPeriod != null) {
					throw new UsageError("-validityPeriod already specified");
				}
				args.accept("-validityPeriod");
				validityPeriod = args.accept();
			} else {
				break;
			}
		}

		if (cn == null) {
			throw new UsageError("-cn is required");
		}

		// The creator decides which key types are valid; a rejected type becomes a usage error
		// that names 1024-RSA and 2048-RSA.
		String keyType = args.accept();
		try {
			m_creator.setKeyType(keyType);
		} catch (IllegalArgumentException e) {
			throw new UsageError("key type not recognized: " + keyType + " -- valid types are 1024-RSA and 2048-RSA");
		}

		m_creator.setOutput(new File(args.accept()));
		m_creator.setPassword(args.accept());
		m_creator.setName(cn);

		if (ou != null) {
			m_creator.setOrganizationalUnit(ou);
		}

		if (o != null) {
			m_creator.setOrganizationName(o);
		}

		try {
			if (validityPeriod != null) {
				m_creator.setValidity(validityPeriod);
			}
			if (c != null) {
				m_creator.setCountry(c);
			}
		} catch (IllegalArgumentException e) {
		    throw new UsageError(e.getMessage());
		}
    }

    /**
     * Typed views of the single lazily created packager; a cast that does not match the current
     * target throws ClassCastException, which reaches run's generic handler.
     */
    private AIRPackager getAIRPackager() {
		return (AIRPackager)getPackager();
    }

    private IPAPackager getIPAPackager() {
    	return (IPAPackager)getPackager();
    }

    private ANEPackager getANEPackager() {
		return (ANEPackager)getPackager();
    }

    private NativePackager getNativePackager() {
		return (NativePackager)getPackager();
    }

    /**
     * The assertion fires only when the VM runs with -ea; otherwise a null target would fail on
     * the call.
     */
    private ADTPackager newPackager() {
		assert m_target != null;
		return m_target.newPackager();
    }

    private ADTPackager m_packager;

    @Override
    protected ADTPackager getPackager()
    {
		if (m_packager == null) {
			m_packager = newPackager();
		}
		return m_packager;
    }

    private ApplicationPackager getAppPackager() {
		return (ApplicationPackager)getPackager();
    }

    private APKPackager getAPKPackager() {
		return (APKPackager)getPackager();
    }

    /**
     * m_target is the package kind and m_targetValue the raw -target string, which is null when
     * -target was not given. m_creator is set only for -certificate, and m_output is the -Xshell
     * output directory, "." by default.
     */
    private Target m_target;
    private String m_targetValue;
    private String[] m_argv;
    private boolean m_signingApp = false;
    private CertificateCreator m_creator;
    private boolean m_debug;
    private String m_targetSDK = null;
    private File m_output = new File(".");
    private static String Adobe_patent_P817 = "AdobePatentId=\"P817\"";
    private static String Adobe_patent_P851 = "AdobePatentId=\"P851\"";

    /**
     * Fixed set of package kinds, compared by identity. Each constant holds its file extension and
     * whether it is one of the AIR-family formats.
     */
    static class Target
    {
		public static final Target AIR = new Target("air", true);
		public static final Target AIRI = new Target("airi", true);
		public static final Target AIRN = new Target("airn", true);
		public static final Target EXE = new Target("exe", false);
		public static final Target DMG = new Target("dmg", false);
                public static final Target RPM = new Target("rpm", false);
                public static final Target DEB = new Target("deb", false);
		public static final Target APK = new Target("apk", false);
		public static final Target ANE = new Target("ane", false);
		public static final Target IPA = new Target("ipa", false);
		public static final Target APP_BUNDLE = new Target("app", false);
		public static final Target WIN_BUNDLE = new Target("", false);

                // Probes for rpm and dpkg; rpm wins when both are present
                private static Target getLinuxTarget()
                {
                    // Each probe runs the tool on its own package name; exit status 0 means the
                    // tool is installed. A tool that cannot be started, or an interrupted wait,
                    // leaves the status at 1.
                    int rpmStatus = 1;
                    try {
                        Process child = new ProcessBuilder("rpm", "-q", "rpm").start();
                        Utils.consumeOutput(child);
                        rpmStatus = child.waitFor();
                    } catch (IOException | InterruptedException ex) {
                    }

                    int dpkgStatus = 1;
                    try {
                        Process child = new ProcessBuilder("dpkg", "-l", "dpkg").start();
                        Utils.consumeOutput(child);
                        dpkgStatus = child.waitFor();
                    } catch (IOException | InterruptedException ex) {
                    }
                    // null when neither tool answered; detectTarget reports that as an unknown
                    // package target.
                    return rpmStatus == 0 ? RPM : dpkgStatus == 0 ? DEB : null;
                }

		/**
		 * Exact -target strings accepted with -connect; parseConnectOptions checks against this
		 * list.
		 */
		private static final String CONNECT_TARGETS[] = { "apk-debug", "ipa-debug", "ipa-debug-interpreter" };

		/**
		 * Returns a target instance that corresponds to the '-target'
		 * argument fount on the command line.
		 */
		public static Target getTargetFromArg(String arg) throws UsageError
        {
            if ("air".equals(arg))
				return AIR;
			if ("airi".equals(arg))
				return AIRI;
			if ("airn".equals(arg))
				return AIRN;
			if ("apk-debug".equals(arg))
				return APK;
			if ("apk".equals(arg))
				return APK;
			if ("apk-emulator".equals(arg))
				return APK;
			if ("apk-captive-runtime".equals(arg))
				return APK;
			if ("ipa-test".equals(arg))
				return IPA;
			if ("ipa-debug".equals(arg))
				return IPA;
			if ("ipa-ad-hoc".equals(arg))
				return IPA;
			if ("ipa-app-store".equals(arg))
				return IPA;
			if ("ipa-test-interpreter".equals(arg))
				return IPA;
			if ("ipa-debug-interpreter".equals(arg))
				return IPA;
			if ("ane".equals(arg))
				return ANE;
			if ("native".equals(arg)) {
	    		if (System.getProperty("os.name").indexOf("Windows") != -1) {
					return EXE;
	    		} else if (System.getProperty("os.name").indexOf("Mac") != -1) {
					return DMG;
				} else if (System.getProperty("os.name").indexOf("Linux") != -1) {
                                    return Target.getLinuxTarget();
				}
			}
			if ("bundle".equals(arg)) {
	    		if (System.getProperty("os.name").indexOf("Mac") != -1) {
					return APP_BUNDLE;
	    		} else if (System.getProperty("os.name").indexOf("Windows") != -1) {
					return WIN_BUNDLE;
	    		} else if (System.getProperty("os.name").indexOf("Linux") != -1) {
					// On Linux, "bundle" throws; on an OS that contains none of the three names,
					// it falls through and returns null.
					throw new UsageError(ARG_TARGET + " bundle is not supported on this platform");
	    		}
			}
			return null;
		}

		private String m_fileExtension;
		private boolean m_isAIR;

		/**
		 * Return whether this target supports the '-tsa' option.
		 */
		public Boolean supportsTimestamps()
		{
	    		// Decided by extension: apk and ipa packages take no -tsa, and every other target
	    		// does.
	    		return !m_fileExtension.equals("apk") && !m_fileExtension.equals("ipa");
		}

		/**
		 * Return whether this action supports the '-connect' parameter.
		 */
		public static Boolean supportsConnect(String target)
		{
			return Arrays.asList(CONNECT_TARGETS).contains(target);
		}

		/**
		 * Joins the connect targets with " and ", giving " Option -connect can be used only with
		 * -target apk-debug and ipa-debug and ipa-debug-interpreter".
		 */
		public static String getConnectUsageErrorString()
		{
			String error = "";
			for (String target : CONNECT_TARGETS) {
				if (error.length() != 0) {
					error += " and ";
				}
				error += target;
			}
			return " Option " + ARG_CONNECT + " can be used only with -target " + error;
		}

		/**
		 * Returns the extension of this type of package.
		 */
		public String getFileExtension()
		{
			// The dot is added only when an extension exists, so "apk" gives ".apk" while the
			// empty extension gives "".
			return m_fileExtension.length() == 0 ? "" : "." + m_fileExtension;
		}

		public boolean isAIR()
		{
			return m_isAIR;
		}

		/**
		 * Return a packager for this type of file.
		 */
		public ADTPackager newPackager()
		{
			// The AIR and AIRI targets share AIRPackager, and every other constant has its own
			// packager class.
			ADTPackager packager;

			if (this == AIR || this == AIRI) {
				packager = new AIRPackager();
			}
			else if (this == AIRN) {
				packager = new AIRNPackager();
			}
                        else if (this == DMG) {
				packager = new DMGPackager();
			}
                        else if (this == EXE) {
				packager = new EXEPackager();
			}
                        else if (this == RPM) {
				packager = new RPMPackager();
			}
			else if (this == DEB) {
				packager = new DEBPackager();
			}
			else if (this == APK) {
				packager = new APKPackager();
			}
			else if (this == ANE) {
				packager = new ANEPackager();
			}
			else if (this == IPA) {
				packager = new IPAPackager();
			}
			else if (this == APP_BUNDLE) {
				packager = new AppBundlePackager();
			}
			else if (this == WIN_BUNDLE) {
				packager = new WinBundlePackager();
			}
                        else {
				assert(false);
				packager = null;
			}

			return packager;
		}

		/**
		 * Private, so the constants above are the only Target instances, which makes identity
		 * comparison valid.
		 */
		private Target(String extension, boolean isAIR)
		{
	    		m_fileExtension = extension;
	    		m_isAIR = isAIR;
		}
    }

    /**
     * Copies the child's output to ours and answers password prompts on the child's stdin. Only
     * the unfinished last line is kept between writes, so a prompt split over two writes, such as
     * "Enter pass" then "word: ", is still seen as ending in "password: ".
     */
    private class PasswordScanningOutputStream extends OutputStream {

        private OutputStream _out;
        private OutputStream _passwordReturn;
        private String _lastPartialLine;

        public PasswordScanningOutputStream (OutputStream out, OutputStream passwordReturn) throws UnsupportedEncodingException {
            _out = out;
            _passwordReturn = passwordReturn;
            _lastPartialLine = "";
        }

        @Override
        public void write (byte[] b, int off, int len) throws IOException {
            _out.write(b, off, len);

            // Each chunk is decoded on its own as UTF-8 and joined to the carried-over partial
            // line before the prompt test.
            String joinedString = _lastPartialLine + new String(b, off, len, "UTF-8");
            if (joinedString.endsWith("password: ")) {
                try {
                    // The password is read by readPassword, followed by the platform line
                    // separator, and flushed at once so the waiting child can continue.
                    _passwordReturn.write((readPassword("") + System.getProperty("line.separator")).getBytes("UTF-8"));
                    _passwordReturn.flush();
                    _lastPartialLine = "";
                } catch (UsageError e) {
                    // A failure to read the password ends the whole parent process with the usage
                    // text and the error's exit code.
                    System.err.println(e.getMessage());
                    printUsage();
                    System.exit(e.getExitCode());
                }
            } else {
                // A limit of -1 keeps a trailing empty string, so output ending in "\n" clears the
                // carried-over line.
                String[] lines = joinedString.split("\n", -1);
                _lastPartialLine = lines[lines.length-1];
            }
        }

        @Override
        public void write (int b) throws IOException {
            // Only the array form of write is supported; single-byte writes throw.
            throw new UnsupportedOperationException();
        }

    }
}
