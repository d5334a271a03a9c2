/*
 * Builds an Android APK as a signed ZIP stream. It merges the application descriptor into a
 * bundled AndroidManifest template and runs aapt on that manifest together with the app-entry,
 * captive-runtime and extension resources. It compiles the generated R class, the app-entry
 * classes and the extension jars into classes.dex with dx. It then writes those outputs, the
 * application files under assets/ and the native libraries under lib/. addApplicationDescriptor
 * drives the manifest, resource and dex steps in a fixed order, because dx needs the R-class jar
 * that exists only after aapt has run. The configuration type, debugger host and port and preload
 * path are static, so every instance shares them; close removes the temporary folders made for
 * extension jars and aapt output.
 */
package com.adobe.air.apk;

import com.adobe.air.ADTException;
import com.adobe.air.ADTOutputStream;
import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.ExtensionDescriptor;
import com.adobe.air.InvalidInputException;
import com.adobe.air.Listener;
import com.adobe.air.Message;
import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;
import com.adobe.air.android.AndroidDeviceSDK;
import com.adobe.air.validator.DescriptorValidationException;
import com.adobe.ucf.CodeSigner;
import com.adobe.ucf.UCFOutputStream;

import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class APKOutputStream extends ADTOutputStream
{

	/**
	 * How the packaged app reaches a debugger at run time. The two setters below move from None to
	 * ConnectMode or ListenMode, and each throws if the other mode was already chosen.
	 * addApplicationDescriptor turns the chosen mode into keys in res/raw/debuginfo.
	 */
	enum DebugMode
	{
		None, ConnectMode, ListenMode, ConflictMode;
	}

	// static constants
	final static protected String METAINF_FOLDER = "META-INF/AIR/";
	/**
	 * Resolved against the SDK runtimes directory. The captive-runtime build reads the runtime's
	 * version from this APK and copies its armeabi-v7a .so files.
	 */
	final static protected String RUNTIME_APK_PATH = "air/android/device/Runtime.apk";
	final static protected String ANDROID_MANIFEST_PATH = "AndroidManifest_template.xml";
	final static protected String ANDROID_MANIFEST_BIN = "AndroidManifest.xml";
	final static protected String RESOURCES_ARSC = "resources.arsc";
	/**
	 * Placeholder text in GetVersionCode.smali, replaced with the descriptor's version number
	 * string after baksmali has run.
	 */
	final static protected String VERSION_CODE_TO_REPLACE = "__VERSION_CODE_TO_REPLACE__";
	/**
	 * Folder of app-entry smali files under the dex work folder; in every file in it, the package
	 * path text below is replaced with the generated package name.
	 */
	final static protected String SMALI_OUT_DIR = "/out/air/com/adobe/appentry/";
	final static protected String PACKAGE_TO_REPLACE = "air/com/adobe/appentry";
	/**
	 * Prefix of every generated package name, so an id such as com.example becomes
	 * air.com.example.
	 */
	final static protected String PACKAGE_NAME_PRE = "air.";
	final static protected String MIN_SDK_VERSION = "android:minSdkVersion";
	final static protected String TARGET_SDK_VERSION = "android:targetSdkVersion";
	/**
	 * Native libraries go to lib/armeabi-v7a/ for the apk and captive-runtime types and to
	 * lib/armeabi/ for all other types; the marker library is added only for the apk type.
	 */
	final static protected String NATIVE_LIBS_FOLDER = "lib/armeabi/";
	final static protected String NATIVE_LIBS_DEVICE_FOLDER = "lib/armeabi-v7a/";
	final static protected String ARMEABI_V7A_MARKER = "lib/armeabi-v7a/libNativeABI.so";
	final static protected String ASSETS_FOLDER = "assets/";
	final static protected String ICON_NAME = "icon.png";
	final static protected String APPLICATION_XML_FILE = "application.xml";
	final static protected String CLASSES_DEX_DEBUG_PATH = "Dex/classes_debug.dex";
	final static protected String CLASSES_DEX_RELEASE_PATH = "Dex/classes_release.dex";
	/**
	 * Icon edge lengths in pixels for the ldpi, mdpi and hdpi drawable folders below;
	 * addAndroidIcon maps each size to exactly one folder.
	 */
	final static protected int ANDROID_LOW_DENSITY_ICON_SIZE = 36;
	final static protected int ANDROID_MEDIUM_DENSITY_ICON_SIZE = 48;
	final static protected int ANDROID_HIGH_DENSITY_ICON_SIZE = 72;
	final static protected String RES_FOLDER = "res/";
	final static protected String RES_DRAWABLE_FOLDER = "res/drawable/";
	// aapt writes density folders with the -v4 suffix that the density qualifier implies
	final static protected String RES_DRAWABLE_L_FOLDER = "res/drawable-ldpi-v4/";
	final static protected String RES_DRAWABLE_M_FOLDER = "res/drawable-mdpi-v4/";
	final static protected String RES_DRAWABLE_H_FOLDER = "res/drawable-hdpi-v4/";
	final static protected String RES_RAW_FOLDER = "res/raw/";
	/**
	 * For the apk-profile type, profileragent.swf is written to res/raw/, taken either from the
	 * bundled copy or from the folder set by setPreloadSWFPath.
	 */
	final static protected String PRELOAD_PROFILE_SWF_NAME = "profileragent.swf";
	final static protected String PRELOAD_PROFILE_SWF = "prof/profileragent.swf";
	protected final static String DEBUG_INFO = "debuginfo";
	protected final static String RGBA8888 = "rgba8888";
	protected final static String CLASSES_DEX_OUT = "classes.dex";

	// Variables
	private static String m_configType = "apk";
	/**
	 * Static like the config type, so a value set through one instance is seen by every other; a
	 * port of -1 means no port was set.
	 */
	private static String m_debugHost = null;
	private static int m_debugPort = -1;
	private static String m_preloadSWFPath = null;
	/**
	 * aapt -S folders contributed by extensions, kept in insertion order; the set alongside it
	 * rejects repeats, so each folder is passed to aapt once.
	 */
	private List<String> m_extraResourceDirectories;
	private Set<String> m_extraResourceDirectoriesSet;
	/**
	 * Jar of the compiled R class and the resources.apk written by aapt. Both are set at the end
	 * of generateResourcesAndManifest and read by the dex step and the resource copy.
	 */
	private File m_resourceJar;
	private File m_resourceApk;
	/**
	 * Extension jars passed to dx and extension .so files copied to lib/. They are set by the
	 * setters; addAIRFile also sets the jars.
	 */
	private File[] m_extensionsJars;
	private File[] m_extensionsLibs;
	/**
	 * Files collected by addExtraResources and addExtraLibs; the first list passed in is kept
	 * itself, and later lists are appended to it.
	 */
	private List<File> m_extraResources;
	private List<File> m_extraLibs;
	/**
	 * Created lazily by getAndroidSDKDirectory when no SDK was set. It stays null if that
	 * construction fails, and the tool lookups then fall back to copies in the AIR SDK lib folder.
	 */
	private AndroidDeviceSDK m_androidSDK;
	/**
	 * Upper limit on the length of each path component under assets/, checked by
	 * validateAssetsFileName.
	 */
	private final int MAX_ASSET_FILE_NAME = 100;
	/**
	 * Maps descriptor-relative paths to files on disk. When it is set, icons are read through it
	 * and addApplicationDescriptor skips its own validation.
	 */
	private Map<String, File> _sources;

	/**
	 * Holds the extracted extension jars and each extension's unpacked Android-ARM files; close
	 * deletes it.
	 */
	private File m_tmpJarsDir;
	private File m_aaptDir; // aapt's output and the edited app-entry resources, removed on close

	/**
	 * Parent folder of the aapt and dx work folders and of the folders made by
	 * createTempFileInTempFolder.
	 */
	protected File OsTempDir = new File(System.getProperty("java.io.tmpdir"));

	private HashMap<String, Set<String>> mExcludedAttributeList = null; // the list of Attribute that are excluded from the final xml
	private Set<String> mRestrictedNodeNames = null; // the tags whose template attributes may not be overridden
	private HashMap<String, Set<String>> mOverrideableAttributeList = null; // per tag, the attributes that may still be overridden
	/**
	 * Dashless names of the manifest tags that addNodes may import; built once on first use and
	 * shared by all instances.
	 */
	static Set<String> s_androidSupportedTags = null;

	/**
	 * Collects every listener message raised while the manifest is built: the first message
	 * creates it, and failIfError throws it.
	 */
	private DescriptorValidationException mFailureException = null;
	private String mDescriptorFileName = null;
	private Listener mLocalListener = null;

	/**
	 * Number of application activities imported before the first launcher activity; addNodes and
	 * addAttributes use it to pick that launcher activity out of all the descriptor's activity
	 * elements.
	 */
	private int index = 0;

	/**
	 * When set, it is written as airDownloadURL meta-data into the template's first activity.
	 */
	private String m_airDownloadURL = null;

	private DebugMode mDebugMode = DebugMode.None;

	@Override
	public void close() throws IOException
	{
		// close may come twice: from the packager, then from the tool's cleanup
		for (File dir : new File[] { m_tmpJarsDir, m_aaptDir })
		{
			// A folder is deleted only while it still exists as a directory, so a second close
			// skips it; recursiveFileOrFolderDelete needs a directory because listFiles returns
			// null for anything else.
			if (dir != null && dir.isDirectory())
			{
				recursiveFileOrFolderDelete(dir);
			}
		}

		super.close();
	}

	/**
	 * Set AndroidDeviceSDK to use.
	 * 
	 * @param sdk
	 *            AndroidDeviceSDK object to use.
	 * @throws InvalidInputException
	 *             if input is null.
	 */
	public void setAndroidDeviceSDK(AndroidDeviceSDK sdk) throws InvalidInputException
	{
		// A null SDK is refused, so the field only holds an SDK chosen here or the default that
		// getAndroidSDKDirectory builds.
		if (sdk == null)
		{
			throw new InvalidInputException("sdk must be non-null");
		}
		m_androidSDK = sdk;
	}

	public APKOutputStream()
	{

	}

	/**
	 * Returns the configured SDK, or tries on each call to build a default AndroidDeviceSDK(null).
	 * Any exception leaves the field null; getAapt and generateClassesDex then use the tools
	 * bundled in the AIR SDK.
	 */
	private AndroidDeviceSDK getAndroidSDKDirectory()
	{
		try
		{
			if (m_androidSDK == null)
			{
				m_androidSDK = new AndroidDeviceSDK(null);
			}
		}
		catch (Exception e)
		{
			m_androidSDK = null;
		}
		return m_androidSDK;
	}

	/**
	 * Sets the static type string that selects the AppEntry jar, the native-lib folder, the ABI
	 * marker, the profiler swf and the captive runtime. generateClassesDex rejects every type
	 * except apk, apk-emulator, apk-captive-runtime, apk-debug and apk-profile.
	 */
	protected void setConfigType(String config)
	{
		m_configType = config;
	}

	protected String getConfigType()
	{
		return m_configType;
	}

	/**
	 * Chooses ConnectMode. The host and port are stored before the mode check, so a call that
	 * throws because listen mode was already chosen has still replaced them.
	 */
	protected void setForOutgoingDebuggingConnection(String debugHost, int debugPort) throws IOException
	{
		m_debugHost = debugHost;
		m_debugPort = debugPort;

		if (mDebugMode == DebugMode.ListenMode || mDebugMode == DebugMode.ConflictMode)
		{
			throw new IOException("setForIncomingDebuggerConnection and setForOutgoingDebuggingConnection are mutually exclusive.");
		}
		mDebugMode = DebugMode.ConnectMode;
	}

	protected void setPreloadSWFPath(String path)
	{
		m_preloadSWFPath = path;
	}
	/**
	 * Chooses ListenMode with the port the app listens on. It throws if connect mode was chosen,
	 * and by then the port has already been stored.
	 */
	protected void setForIncomingDebuggerConnection(int debuggerPort) throws IOException
	{
		m_debugPort = debuggerPort;
		if (mDebugMode == DebugMode.ConnectMode || mDebugMode == DebugMode.ConflictMode)
		{
			throw new IOException("setForIncomingDebuggerConnection and setForOutgoingDebuggingConnection are mutually exclusive.");
		}
		mDebugMode = DebugMode.ListenMode;
	}

	public void setAIRDownloadURL(String airDownloadURL)
	{
		m_airDownloadURL = airDownloadURL;
	}

	/**
	 * Supplies the APKSigner that finalizeSig later casts codeSigner to.
	 */
	@Override
	protected CodeSigner getCodeSigner()
	{
		return new APKSigner();
	}

	/**
	 * Prefixes air., turns dashes into underscores, collapses runs of dots, drops one trailing dot
	 * and puts A before any segment that starts with a digit or underscore. For example,
	 * com.my-app..2d. becomes air.com.my_app..2d., then air.com.my_app.2d., then
	 * air.com.my_app.2d, and finally air.com.my_app.A2d.
	 */
	public static String getPackageName(String appID)
	{
		String packageName = appID;
		packageName = (PACKAGE_NAME_PRE + packageName).replace('-', '_');
		packageName = packageName.replaceAll("\\.\\.*", ".");

		if (packageName.endsWith("."))
		{
			packageName = packageName.substring(0, packageName.length() - 1);
		}

		packageName = packageName.replaceAll("\\.([0-9_])", "\\.A$1");

		return packageName;
	}

	/**
	 * Runs the whole APK assembly for a descriptor: the manifest and resources through aapt,
	 * classes.dex through dx, then the resource copy, the ABI marker, the color-depth and debug
	 * files, the profiler swf and the captive runtime libraries. Extension jars and resource
	 * folders must already be registered at this point to reach dx and aapt.
	 */
	public void addApplicationDescriptor(ApplicationDescriptor descriptor, boolean sign) throws IOException
	{
		super.addApplicationDescriptor(descriptor, sign);

		// Without a sources map the descriptor is validated here; with one, icons can be read from
		// it and the three density icons are added now.
		if (_sources == null)
		{
			getApplicationDescriptor().validate(m_validationParams);
		}

		if (_sources != null)
		{
			addIconFolder();
		}

		// string for the AndroidManifest.xml
		mDescriptorFileName = descriptor.getDescriptorFileName();
		// The listener is created once and reused. It folds each message into mFailureException,
		// which failIfError throws after the manifest steps.
		if (mLocalListener == null)
		{
			mLocalListener = new Listener()
			{

				@Override
				public void message(Message message)
				{
					if (mFailureException == null)
					{
						mFailureException = new DescriptorValidationException(message);
					}
					else
					{
						mFailureException.appendErrorMessage(message);
					}
				}

				@Override
				public void progress(int soFar, int total)
				{
					// Nothing to do for AIR validator's specific call back
				}

			};
		}
		String packageName = getPackageName(descriptor.id());

		// compute the version code
		String[] version = descriptor.versionNumber().split("\\.");
		// Each dot-separated part is weighted 1000000, 1000 and then 1, so 1.2.3 gives 1000000 +
		// 2000 + 3 = 1002003. A fourth part meets a multiplier of 0 and adds nothing, and a
		// non-numeric part throws NumberFormatException.
		int versionNumber = 0;
		int multiplier = 1000000;
		for (int i = 0; i < version.length; i++)
		{
			versionNumber += Integer.parseInt(version[i]) * multiplier;
			multiplier /= 1000;
		}

		/* Generates the apk package components that depends on the ADTOutputStream */
		generateResourcesAndManifest(packageName, descriptor, versionNumber);
		generateClassesDex(packageName);

		/* Add the generated resources and the android manifest */
		addResourcesAndManifest();

		/* Add armeabi-v7a ABI marker */
		addARMEABIv7AMarker();

		/* Collect the debugger connection settings */
		StringBuilder buf = new StringBuilder();
		// Builds the debuginfo body. ListenMode writes an incomingDebugPort line, ConnectMode
		// writes outgoingDebugHost and outgoingDebugPort lines such as outgoingDebugPort=7936, and
		// None leaves the body empty.
		switch (mDebugMode)
		{
			case ListenMode:
				// write out a int containing the port

				buf.append("incomingDebugPort=").append(m_debugPort).append("\n");
				break;

			case ConnectMode:
				// write out a string containing the host
				// and int containing port
				buf.append("outgoingDebugHost=").append(m_debugHost).append("\n");
				buf.append("outgoingDebugPort=").append(m_debugPort).append("\n");
				break;
			case ConflictMode:
				throw new IOException("Both connect and listen options can not be used together.");
			default:
				break;
		}

		// add the 32-bit color depth marker
		if (descriptor.useAndroid32bitColorDepth())
		{
			// The entry is written with zero bytes, so only its presence records the 32-bit color
			// setting.
			addFileFromStream(RGBA8888, new ByteArrayInputStream(new byte[0]), DEFAULT_FILE_PERMISSONS, true, RES_RAW_FOLDER);
		}

		// add debuginfo
		writeDebuggerValuesToPackage(buf);

		// Each of these two calls does nothing unless the type is apk-profile or
		// apk-captive-runtime respectively.
		addPreloadSWFPath();

		addCaptiveRuntimeLibs();
	}

	/**
	 * Used only for apk-profile. It fails with InvalidInputException if the configured preload
	 * path is not a folder or does not hold profileragent.swf.
	 */
	private void addPreloadSWFPath() throws IOException
	{
		if (m_configType.equals("apk-profile"))
		{
			if (m_preloadSWFPath == null)
			{
				addFileFromStream(PRELOAD_PROFILE_SWF_NAME, getClass().getResourceAsStream(PRELOAD_PROFILE_SWF), DEFAULT_FILE_PERMISSONS, true, RES_RAW_FOLDER);
			}
			else
			{
				File swfDir = new File(m_preloadSWFPath);
				if (!swfDir.isDirectory())
				{
					throw new InvalidInputException(" Preload SWF path is not a valid directory ");
				}

				File swfFilePath = new File(swfDir.getAbsolutePath() + File.separator + PRELOAD_PROFILE_SWF_NAME);
				if (!swfFilePath.exists())
				{
					throw new InvalidInputException(" Preload SWF does not exist in the path. ");
				}
				addFileFromStream(PRELOAD_PROFILE_SWF_NAME, new FileInputStream(swfFilePath), DEFAULT_FILE_PERMISSONS, true, RES_RAW_FOLDER);
			}
		}
	}

	/**
	 * Maps each path named in the descriptor, such as an icon path, to its file on disk;
	 * addAndroidIcon looks icons up here.
	 */
	public void setSources(Map<String, File> sources)
	{
		_sources = sources;
	}

	/**
	 * Before the base class copies the AIR file, this extracts each extension's Android-ARM native
	 * library, named in its extension.xml, to <tempdir>/<extensionId>.jar so dx can compile it
	 * into classes.dex, and its res/ files and .so libraries. Those entry paths replace the
	 * exclusionList argument, so they are not also copied as assets.
	 */
	protected void addAIRFile(ZipFile inputFile, String expectedMimetype, String targetPlatform, Set<String> exclusionList)
			throws InvalidInputException, SDKDamagedException
	{
		// extensions
		HashMap<String, String> nativeLibs = new HashMap<String, String>();
		// Entry names that must not be copied as assets: the platform files taken during the scan,
		// and the native-library jars added after it.
		Set<String> excluded = new HashSet<String>();
		try
		{
			// Group 1 is the extension id; only extensions whose descriptor names an Android-ARM
			// native library are recorded.
			Pattern extensionDescriptorPattern = Pattern.compile("META-INF/AIR/extensions/([^/]+)/META-INF/ANE/extension.xml");

			Enumeration<? extends ZipEntry> entries = inputFile.entries();
			while (entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				String name = entry.getName();

				Matcher em = extensionDescriptorPattern.matcher(name);
				if (em.matches())
				{
					ExtensionDescriptor ed = new ExtensionDescriptor(inputFile.getInputStream(entry), true, entry.getName());
					String nativeLibrary = ed.getNativeLibrary("Android-ARM");
					if (nativeLibrary != null)
					{
						String extensionId = em.group(1);
						// The library path is rebuilt under the extension's
						// META-INF/ANE/Android-ARM folder, so the same entry can be opened again
						// below.
						nativeLibs.put(extensionId, METAINF_FOLDER + "extensions/" + extensionId + "/" + "META-INF/ANE" + "/" + "Android-ARM" + "/"
								+ nativeLibrary);
					}
				}
			}

			// Each recorded library is copied into a fresh temp folder as <extensionId>.jar, 1 KB
			// at a time.
			m_tmpJarsDir = Utils.createTempDirectory();
			for (String extId : nativeLibs.keySet())
			{
				String nativeLibPath = nativeLibs.get(extId);
				InputStream inStream = inputFile.getInputStream(inputFile.getEntry(nativeLibPath));

				OutputStream outStream = new BufferedOutputStream(new FileOutputStream(m_tmpJarsDir + File.separator + extId + ".jar"));

				byte[] buf = new byte[1024];
				int n;
				while ((n = inStream.read(buf, 0, 1024)) > -1)
				{
					outStream.write(buf, 0, n);
				}
				inStream.close();
				outStream.close();
			}

			// Listed before takePlatformFile writes into the per-extension folders below, so only
			// the copied jars end up in this list.
			m_extensionsJars = m_tmpJarsDir.listFiles();

			// as from sources, those extensions' resources go to aapt and their libraries to lib/
			Pattern platformFilePattern = Pattern.compile("META-INF/AIR/extensions/([^/]+)/META-INF/ANE/Android-ARM/(.+)");
			List<File> resources = new LinkedList<File>();
			List<File> libs = new LinkedList<File>();
			for (entries = inputFile.entries(); entries.hasMoreElements();)
			{
				ZipEntry entry = entries.nextElement();
				Matcher pm = platformFilePattern.matcher(entry.getName());
				// Only files of extensions that have a native library are considered. An entry is
				// kept out of the assets when APKPackager.takePlatformFile reports that it took
				// the entry into the resources or libs list.
				if (pm.matches() && nativeLibs.containsKey(pm.group(1))
						&& APKPackager.takePlatformFile(inputFile, entry, pm.group(2), new File(m_tmpJarsDir, pm.group(1)), resources, libs))
					excluded.add(entry.getName());
			}
			// Registers each resource's res folder for aapt and keeps the libraries for
			// addExtensionsNativeLibs.
			addExtraResources(resources);
			addExtraLibs(libs);
		}
		catch (DescriptorValidationException e)
		{
			throw new InvalidInputException("File " + inputFile.getName() + " has an invalid extension descriptor: " + e.getMessage());
		}
		catch (IOException e)
		{
			throw new InvalidInputException("File " + inputFile.getName() + " is malformed. " + e.getMessage());
		}
		// The native-library jars are compiled into classes.dex, so they are kept out of the
		// assets as well.
		excluded.addAll(nativeLibs.values());
		super.addAIRFile(inputFile, expectedMimetype, targetPlatform, excluded);
		try
		{
			// Copies the extension and extra .so files, now that the extra libs list has been
			// filled above.
			addExtensionsNativeLibs();
		}
		catch (IOException e)
		{
			throw new InvalidInputException("Unable to add the extensions' native libraries: " + e.getMessage());
		}

		if (m_applicationDescriptor != null)
		{
			// A descriptor that lists no icons still gets the three density icon entries from
			// addIconFolder.
			if (m_applicationDescriptor.appIcons().isEmpty())
			{
				try
				{
					addIconFolder();
				}
				catch (IOException e)
				{
					throw new InvalidInputException("Unable to add default icon");
				}
			}
		}

	}

	/**
	 * Stores the descriptor file as assets/META-INF/AIR/application.xml. addFileFromStream skips
	 * its name check here because the folder is not exactly assets/.
	 */
	public void addApplicationDescriptorFile(File desFile) throws IOException
	{
		InputStream in = new FileInputStream(desFile);
		addFileFromStream(APPLICATION_XML_FILE, in, DEFAULT_FILE_PERMISSONS, true, ASSETS_FOLDER + METAINF_FOLDER);
	}

	/**
	 * Gets the nearest size in the list of icon sizes specified in the application descriptor. It looks for:
	 * <ol>
	 * <li>A size equal to {@code size}.</li>
	 * <li>The smallest size that is larger than {@code size}.</li>
	 * <li>The largest size that is smaller than {@code size}.</li>
	 * </ol>
	 * 
	 * @param size
	 *            The size of the icon to look for.
	 * @return Returns the nearest icon size.
	 */
	private int getClosestIconSize(int size)
	{
		// Both bounds start at size, so an exact match returns size; otherwise both are reset to
		// 0, and 0 means no icon was found on that side.
		int closestSmallerSize = size;
		int closestLargerSize = size;

		// If the icon is not the exact size then we need to do some work.
		if (getApplicationDescriptor().getIcon(size) == null)
		{
			HashMap<Integer, String> iconSizes = (HashMap<Integer, String>) getApplicationDescriptor().appIconsMap();

			closestLargerSize = 0;
			closestSmallerSize = 0;
			// For size 72 with icons 29, 57 and 114: 29 and then 57 become the smaller bound,
			// since -15 > -43, and 114 becomes the larger bound, so 114 is returned. Each
			// candidate must also resolve through getIcon, and with no icons both bounds stay 0
			// and 0 is returned.
			for (Map.Entry<Integer, String> entry : iconSizes.entrySet())
			{
				int iconSize = entry.getKey();
				if (iconSize <= size)
				{
					if ((closestSmallerSize == 0 || (iconSize - size) > (closestSmallerSize - size))
							&& getApplicationDescriptor().getIcon(iconSize) != null)
					{
						closestSmallerSize = iconSize;
					}
				}
				else
				{
					if ((closestLargerSize == 0 || (iconSize - size) < (closestLargerSize - size))
							&& getApplicationDescriptor().getIcon(iconSize) != null)
					{
						closestLargerSize = iconSize;
					}
				}
			}
		}

		return closestLargerSize != 0 ? closestLargerSize : closestSmallerSize;
	}

	/**
	 * Writes icon.png into the density folder for 36, 48 or 72; any other size leaves folder null.
	 * The image is the closest descriptor icon, read through the sources map, so _sources must
	 * hold that path.
	 */
	private void addAndroidIcon(int size) throws IOException
	{
		String folder = null;
		switch (size)
		{
			case ANDROID_LOW_DENSITY_ICON_SIZE:
				folder = RES_DRAWABLE_L_FOLDER;
				break;
			case ANDROID_MEDIUM_DENSITY_ICON_SIZE:
				folder = RES_DRAWABLE_M_FOLDER;
				break;
			case ANDROID_HIGH_DENSITY_ICON_SIZE:
				folder = RES_DRAWABLE_H_FOLDER;
				break;
			default:
				break;
		}
		String iconPath = getApplicationDescriptor().getIcon(getClosestIconSize(size));
		if (iconPath != null)
		{
			File file = _sources.get(iconPath);
			addFileFromStream(ICON_NAME, new FileInputStream(file), DEFAULT_FILE_PERMISSONS, true, folder);
		}
		else
		{
			// fall back to the default icon resource
			addFileFromResource(ICON_NAME, true, folder);
		}
	}

	/**
	 * Adds the notification warning icon to res/drawable/ for the apk-debug type only.
	 */
	private void addMiscIcons() throws IOException
	{
		//we need to add some misc icons that are required for notifications and dialogs
		if (m_configType.equals("apk-debug"))
		{
			addFileFromStream(
					"mp_warning_32x32_n.png",
					getClass().getResourceAsStream("miscIcons/mp_warning_32x32_n.png"),
					DEFAULT_FILE_PERMISSONS,
					true,
					RES_DRAWABLE_FOLDER);
		}
	}

	/**
	 * Writes the ldpi, mdpi and hdpi icon.png entries; addResourcesAndManifest skips aapt's copies
	 * of these paths, so each path appears once.
	 */
	private void addIconFolder() throws IOException
	{
		//fill in all the icon density directories
		addAndroidIcon(ANDROID_LOW_DENSITY_ICON_SIZE);
		addAndroidIcon(ANDROID_MEDIUM_DENSITY_ICON_SIZE);
		addAndroidIcon(ANDROID_HIGH_DENSITY_ICON_SIZE);
	}

	/**
	 * Copies the bundled resources.arsc to the archive root.
	 */
	public void addResourcesArsc() throws IOException
	{
		addFileFromResource(RESOURCES_ARSC, true, "");
	}

	/**
	 * Throws the collected descriptor problems, if there are any, so all manifest errors surface
	 * as a single exception.
	 */
	private void failIfError() throws DescriptorValidationException
	{
		if (mFailureException != null)
			throw mFailureException;
	}

	/*
	 * Create android manifest xml file
	 * @param packageName
	 * @param descriptor
	 * @param appVersionCode
	 * @param tempDir
	 * @return file
	 */
	private File createAndroidManifestXml(String packageName, ApplicationDescriptor descriptor, int appVersionCode, File tempDir) throws IOException
	{
		// Writes the merged manifest into tempDir. AppManifestHandler then produces an
		// app-specific copy with the package name and version code, and that copy replaces the
		// first file by delete and rename. Each failIfError call stops the build at the first
		// stage that reported a problem.
		File tempAMF = new File(tempDir, "AndroidManifest.xml");
		if (tempAMF != null)
		{
			// merge application.xml settings into the android manifest template
			editAndroidManifest(descriptor, tempAMF);
			failIfError();

			// create the app specific manifest with the package name and the versionCode.
			String appSpecificAndroidManifest = AppManifestHandler.createAppSpecificManifestXml(tempAMF.getCanonicalPath(), packageName, appVersionCode, mLocalListener, mDescriptorFileName, hasCaptiveRuntime());
			failIfError();
			if (appSpecificAndroidManifest == null)
				throw new IOException("Unable to create AndroidManifest ");
			File source = new File(appSpecificAndroidManifest);
			tempAMF.delete();
			source.renameTo(tempAMF);
		}
		return tempAMF;
	}

	/**
	 * Replaces the version code placeholder in the smali file
	 * 
	 * @param smaliFile
	 * @param versionCode
	 * @throws IOException
	 */
	private void replaceVersionCode(File smaliFile, String versionCode) throws IOException
	{
		// Reads the whole file with the platform default charset, replaces every placeholder and
		// writes the result back in place.
		char[] buffer = new char[(int) smaliFile.length()];
		FileReader inFile = new FileReader(smaliFile);
		inFile.read(buffer);
		inFile.close();
		String s = new String(buffer).replace(VERSION_CODE_TO_REPLACE, versionCode);
		FileWriter outFile = new FileWriter(smaliFile);
		outFile.write(s);
		outFile.close();
	}

	/**
	 * Replace the app entry's package name with the given package name
	 * 
	 * @param outputDexPath
	 * @param tmpFolderPath
	 * @param packageName
	 * @return the rebuilt classes.dex
	 * @throws IOException
	 */
	private File renameAppEntryPackage(String outputDexPath, String tmpFolderPath, String packageName) throws IOException
	{
		// Disassembles the dx output into smali under tmp/out and rewrites the package path in
		// every file of the app-entry folder, but not in its subfolders. It fills the version into
		// GetVersionCode.smali and assembles tmp/out back into tmp/out/classes.dex.
		String[] argsDecompile = {
				outputDexPath,
				"-o",
				tmpFolderPath + "/out" };

		org.jf.baksmali.main.main(argsDecompile);

		File inputDir = new File(tmpFolderPath + SMALI_OUT_DIR);
		File[] listOfFiles = inputDir.listFiles();
		for (int i = 0; i < listOfFiles.length; i++)
		{
			File input = listOfFiles[i];
			if (input.isFile())
			{
				// Each file is moved aside to .temp and rewritten under its own name with the
				// package text replaced, so input names the rewritten file when the version is
				// patched next.
				File output = new File(input.getCanonicalPath() + ".temp");
				input.renameTo(output);
				ReplaceStringFile.replace(output.getCanonicalPath(), input.getCanonicalPath(), PACKAGE_TO_REPLACE, packageName);
				if (input.getName().equals("GetVersionCode.smali"))
				{
					replaceVersionCode(input, m_applicationDescriptor.versionNumber());
				}
			}
		}

		File input = new File(tmpFolderPath + "/out");
		File target = new File(tmpFolderPath + "/out/" + CLASSES_DEX_OUT);
		String args[] = {
				input.getCanonicalPath(),
				"-o",
				target.getCanonicalPath() };
		// smali reads the whole out folder, including the rewritten files, and writes classes.dex
		// into that same folder.
		org.jf.smali.main.main(args);
		return target;
	}

	/**
	 * this method returns a string of the tools folder in android sdk
	 * 
	 * @return string path
	 * @throws ADTException
	 *             if path is not found
	 */
	private String getAndroidSDKPlatformToolPath() throws IOException, ADTException
	{
		// Tries tools under the newest platform first, then platform-tools at the SDK root. Error
		// code 13 is raised when neither exists or when no SDK could be found.
		if (getAndroidSDKDirectory() == null)
			throw new ADTException("Could not locate Android SDK platforms tools directory", 13);

		// first try the platform's tools path
		File androidSDKPlatformToolPath = new File(m_androidSDK.getPlatformDirectoryForLatestAPI(), "tools");
		if (!androidSDKPlatformToolPath.exists())
		{
			// then try the SDK's platform-tools directory
			androidSDKPlatformToolPath = new File(m_androidSDK.getSDKLocation(), "platform-tools");
			if (!androidSDKPlatformToolPath.exists())
			{
				throw new ADTException("Could not locate Android SDK platforms tools directory", 13);
			}
		}
		return androidSDKPlatformToolPath.getCanonicalPath();
	}

	/**
	 * Used only as a check in editAndroidManifest, which ignores the exception.
	 */
	private String getAndroidSDKPlatformDataPath() throws IOException
	{
		// if user sets SDK and that sdk is not damaged
		if (getAndroidSDKDirectory() != null)
		{
			File androidSDKPlatformDataPath = new File(m_androidSDK.getPlatformDirectoryForLatestAPI(), "data");
			if (androidSDKPlatformDataPath.exists())
			{
				return androidSDKPlatformDataPath.getCanonicalPath();
			}
		}
		throw new IOException("Could not locate Android SDK platforms data directory");
	}

	/**
	 * returns File pointing to aapt tool.
	 * 
	 * @return File pointing to aapt tool
	 * @throws IOException
	 *             if the SDK tools directory cannot be located
	 */
	private File getAapt() throws IOException
	{
		// Adds .exe when os.name contains Windows. Without an Android SDK the copy under the AIR
		// SDK's android/bin is used, and generateResourcesAndManifest checks that it exists.
		String name = "aapt" + (System.getProperty("os.name").indexOf("Windows") != -1 ? ".exe" : "");
		return getAndroidSDKDirectory() != null ? new File(getAndroidSDKPlatformToolPath(), name) : new File(Utils.getSDKLibDir(), "android/bin/" + name);
	}

	/**
	 * Goes through all the app_entry values folder and add application name & version number
	 * 
	 * @param descriptor
	 * @param tempDir
	 * @return the edited copy of the app entry resources
	 * @throws IOException
	 */
	private File editAppEntryResources(ApplicationDescriptor descriptor, File tempDir) throws IOException
	{
		// Works on a copy in tempDir, so the SDK's own files stay unchanged.
		File appEntryResources = new File(Utils.getSDKLibDir(), "android/lib/resources/app_entry/res");
		File copiedAppEntryResources = new File(tempDir, "app_entry_res");
		if (!appEntryResources.exists())
			throw new SDKDamagedException(appEntryResources.getPath());
		Utils.copyTo(appEntryResources, copiedAppEntryResources);

		// get default name value and version value
		String appVersionName = descriptor.versionLabel();
		// A leading @ makes aapt read a string value as a resource reference, so it is escaped
		// with a backslash; the app names below get the same treatment.
		if (appVersionName.startsWith("@"))
		{
			appVersionName = "\\" + appVersionName;
		}

		String defaultAppName = descriptor.name();
		Map<String, String> localizedNames = descriptor.localizedNames();
		// The en localized name, when present, becomes the default for folders that have no name
		// of their own language.
		if (localizedNames.containsKey("en"))
		{
			defaultAppName = localizedNames.get("en");
		}

		File appResFolderDir = new File(copiedAppEntryResources.getPath());
		int prefixLength = "values-".length();
		for (String langFolder : appResFolderDir.list())
		{
			if (!langFolder.startsWith("values"))
				continue;
			String appName = defaultAppName;
			// The plain values folder has no suffix and counts as en, and values-fr gives fr.
			// values-zh-rCN and values-zh-rTW map to the descriptor's zh-CN and zh-TW keys.
			String s = langFolder.length() < prefixLength ? "en" : langFolder.substring(prefixLength, langFolder.length());
			if (s.equals("zh-rCN"))
				s = "zh-CN";
			if (s.equals("zh-rTW"))
				s = "zh-TW";

			// get the localized app name if applicable
			if (descriptor.localizedNames().containsKey(s))
			{
				appName = descriptor.localizedNames().get(s);
			}

			// if it is pointing to a string reference, we have to add slash
			if (appName.startsWith("@"))
			{
				appName = "\\" + appName;
			}

			// & is escaped first so the entities added next are not escaped again, and the
			// apostrophe gets a backslash for aapt. Tom & Jerry's becomes Tom &amp; Jerry\'s.
			appName = appName.replaceAll("&", "&amp;");
			appName = appName.replaceAll("<", "&lt;");
			appName = appName.replaceAll(">", "&gt;");
			appName = appName.replaceAll("\"", "&quot;");
			appName = appName.replaceAll("'", "\\\\'");

			// replace strings
			File stringsFile = new File(copiedAppEntryResources, langFolder + "/strings.xml");
			FileInputStream stringsIn = new FileInputStream(stringsFile);
			StringBuilder strings = new StringBuilder(new String(Utils.readIn(stringsIn), "UTF-8"));
			int startidx;
			stringsIn.close();
			// Only the first APP_VERSION and the first APP_NAME in each strings.xml are replaced;
			// the file is read and written as UTF-8.
			startidx = strings.indexOf("APP_VERSION");
			strings.replace(startidx, startidx + "APP_VERSION".length(), appVersionName);
			startidx = strings.indexOf("APP_NAME");
			strings.replace(startidx, startidx + "APP_NAME".length(), appName);
			FileOutputStream stringsOut = new FileOutputStream(stringsFile);
			Utils.writeThrough(new ByteArrayInputStream(strings.toString().getBytes("UTF-8")), stringsOut);
			stringsOut.close();

		}
		return copiedAppEntryResources;
	}

	/**
	 * Produces R.java and resources.apk with aapt, then compiles R into a bytecode jar; the two
	 * results feed generateClassesDex and addResourcesAndManifest.
	 */
	private void generateResourcesAndManifest(String packageName, ApplicationDescriptor descriptor, int appVersionCode) throws IOException
	{
		String pathToApptTool = getAapt().getPath();

		if (!new File(pathToApptTool).exists())
		{
			throw new SDKDamagedException(pathToApptTool);
		}

		File tempDir = Utils.createTempDirectory(OsTempDir);
		// Recorded at once, so close deletes the folder even if a later step throws.
		m_aaptDir = tempDir;

		/* Create all necessary file items for the AAPT tool */
		// create a temp android manifest file.
		File androidManifestXmlFile = createAndroidManifestXml(packageName, descriptor, appVersionCode, tempDir);
		if (!androidManifestXmlFile.exists())
			throw new IOException("Unable to create AndroidManifest.");

		// the out dir
		String destDirForRJavaFile = tempDir.getCanonicalPath();
		String destDirForRJavaClasses = tempDir.getCanonicalPath();

		// the app_entry_res
		File appEntryResources = editAppEntryResources(descriptor, tempDir);

		// the res directory
		File captiveRuntimeResources = new File(Utils.getSDKLibDir(), "android/lib/resources/captive_runtime/res");

		// the android-res.jar file
		File androidResJar = new File(Utils.getSDKLibDir(), "android/lib/resources/android-res.jar");

		// the output file
		File apkFileToOutput = new File(tempDir, "resources.apk");

		// check that all dependencies exist
		if (hasCaptiveRuntime() && !captiveRuntimeResources.exists())
			throw new SDKDamagedException(captiveRuntimeResources.getPath());
		// android-res.jar is required for every type, because it is passed to aapt with -I.
		if (!androidResJar.exists())
			throw new SDKDamagedException(androidResJar.getPath());

		/* Run AAPT */
		List<String> aaptCommand = new LinkedList<String>();
		//bin/aapt
		aaptCommand.add(pathToApptTool);
		//package tool
		aaptCommand.add("package");
		aaptCommand.add("-z");
		aaptCommand.add("-u");
		//java output of resources
		aaptCommand.add("-J");
		//destination for gen files
		aaptCommand.add(destDirForRJavaFile);
		//AndroidManifest.xml
		aaptCommand.add("-M");
		aaptCommand.add(androidManifestXmlFile.getPath());
		//custom Android resources
		aaptCommand.add("-S");
		aaptCommand.add(appEntryResources.getPath());

		//captive runtime resources
		boolean needsAutoAddOverlayArg = false;
		// Several -S folders need --auto-add-overlay, so that a resource found only in a later
		// folder is added rather than rejected.
		if (hasCaptiveRuntime())
		{
			aaptCommand.add("-S");
			aaptCommand.add(captiveRuntimeResources.getPath());
			needsAutoAddOverlayArg = true;
		}

		//extension resources
		if (m_extraResourceDirectories != null)
		{
			for (Iterator<String> i = m_extraResourceDirectories.iterator(); i.hasNext();)
			{
				aaptCommand.add("-S");
				aaptCommand.add(i.next());
				needsAutoAddOverlayArg = true;
			}
		}

		if (needsAutoAddOverlayArg)
		{
			//automatically add overlay
			aaptCommand.add("--auto-add-overlay");
		}

		// android res jar defines resources used by android platform
		aaptCommand.add("-I");
		aaptCommand.add(androidResJar.getPath());
		//min sdk version and target sdk version
		aaptCommand.add("--min-sdk-version");
		// aapt gets a fixed minimum of 8 and target of 11. The version code is the value computed
		// in addApplicationDescriptor, and the version name is the descriptor's label.
		aaptCommand.add("8");
		aaptCommand.add("--target-sdk-version");
		aaptCommand.add("11");
		// version code and version name
		aaptCommand.add("--version-code");
		aaptCommand.add(Integer.toString(appVersionCode));
		aaptCommand.add("--version-name");
		aaptCommand.add(descriptor.versionLabel());

		//Output location
		aaptCommand.add("-F");
		aaptCommand.add(apkFileToOutput.getPath());

		String aaptOutputString = null;
		try
		{
			ProcessBuilder pb = new ProcessBuilder(aaptCommand);
			Process p = pb.start();
			ByteArrayOutputStream aaptOutput = new ByteArrayOutputStream();

			// Both output streams are drained on their own threads, so aapt cannot block on a full
			// pipe; only stderr is kept, for the error text.
			new com.adobe.ucf.Utils.OutputEater(p.getErrorStream(), aaptOutput).start();
			new com.adobe.ucf.Utils.OutputEater(p.getInputStream()).start();
			p.waitFor();
			// A non-zero exit keeps the stderr text. The ADTException with code 17 is thrown after
			// the try block, so the catch below does not turn it into the generic message.
			if (p.exitValue() != 0)
			{
				aaptOutputString = new String(aaptOutput.toByteArray(), "UTF-8");
			}
		}
		catch (Exception e)
		{
			throw new IOException("Unable to run aapt");
		}
		if (aaptOutputString != null)
		{
			throw new ADTException("aapt tool failed:" + aaptOutputString.toString(), 17);
		}

		// aapt was asked to write R.java into tempDir. A missing R.java, a missing compiled jar or
		// a missing resources.apk each stops the build before the fields are set.
		File rJavaFile = new File(destDirForRJavaFile, "R.java");
		if (!rJavaFile.exists())
		{
			throw new IOException("could not generate an R.java file.");
		}

		// compile R.java file and generate the R class.
		File resourceJarFile = ResourceBytecodeGenerator.generateFromRFile(rJavaFile, new File(destDirForRJavaClasses));
		if (!resourceJarFile.exists())
		{
			throw new IOException("could not generate bytecode for R.java class.");
		}

		if (!apkFileToOutput.exists())
		{
			throw new IOException("could not generate a resource apk.");
		}
		// update m_resourceJar
		m_resourceJar = resourceJarFile;
		m_resourceApk = apkFileToOutput;
	}

	/**
	 * Picks the release AppEntry jar for apk, apk-emulator and apk-captive-runtime and the debug
	 * jar for apk-debug and apk-profile. It runs dx over that jar with the R jar, the runtime
	 * classes and the extension jars, then renames the package inside the dex and adds it as
	 * classes.dex.
	 */
	private void generateClassesDex(String packageName) throws IOException
	{
		InputStream inClsJarStream;

		/*
		 * Begin add classes.dex to the package
		 */
		if (m_configType.equals("apk") || m_configType.equals("apk-emulator") || m_configType.equals("apk-captive-runtime"))
		{
			//Retrieve the release AppEntry's classes.jar
			inClsJarStream = getClass().getResourceAsStream(
					"Dex/AppEntry_release.jar");
		}
		else if (m_configType.equals("apk-debug") || m_configType.equals("apk-profile"))
		{
			//Retrieve the debug AppEntry's classes.jar
			inClsJarStream = getClass().getResourceAsStream(
					"Dex/AppEntry_debug.jar");
		}
		else
		{
			throw new IOException("Unknown APK Config Type");
		}
		// Create tmp directory for the classes.jar and classes.dex
		File tempDir = Utils.createTempDirectory(OsTempDir);
		tempDir.deleteOnExit();
		// Fixed file names inside a temp folder created fresh on each call.
		String inputJarPath = tempDir.getCanonicalPath() + "/inputJAR.jar";
		String outputDexPath = tempDir.getCanonicalPath() + "/outputDEX.dex";
		// FlashRuntimeExtensions.jar has its own input path
		String flashRuntimeExtensionsJarPath = tempDir.getCanonicalPath() + "/FlashRuntimeExtensions.jar";
		// Copy AppEntry.jar from the resource in SDK to the tmp directory
		File inputJar = new File(inputJarPath);
		OutputStream outTmpClsJarStream = new FileOutputStream(inputJar);
		byte[] buf = new byte[1024];
		int len;
		while ((len = inClsJarStream.read(buf)) > 0)
		{
			outTmpClsJarStream.write(buf, 0, len);
		}
		outTmpClsJarStream.close();
		inClsJarStream.close();

		// extract and save FlashRuntimeExtensions.jar in the tmp dir
		InputStream inFlashRuntimeJarStream = getClass().getResourceAsStream("Dex/FlashRuntimeExtensions.jar");
		File flashRuntimeExtensionsJar = new File(flashRuntimeExtensionsJarPath);
		OutputStream outTmpFlashRuntimeJarStream = new FileOutputStream(flashRuntimeExtensionsJar);
		while ((len = inFlashRuntimeJarStream.read(buf)) > 0)
		{
			outTmpFlashRuntimeJarStream.write(buf, 0, len);
		}
		outTmpFlashRuntimeJarStream.close();
		inFlashRuntimeJarStream.close();

		/* Locate dx.jar in the Android SDK, or in the AIR SDK if none is set */
		String dxJarPath;
		// dx.jar comes from the Android SDK's tools path when an SDK is available, and otherwise
		// from the AIR SDK's android/bin.
		if (getAndroidSDKDirectory() != null)
			dxJarPath = getAndroidSDKPlatformToolPath() + File.separator + "lib" + File.separator + "dx.jar";
		else
			dxJarPath = Utils.getSDKLibDir() + File.separator + "android" + File.separator + "bin" + File.separator + "dx.jar";

		if (!new File(dxJarPath).exists())
			throw new SDKDamagedException(dxJarPath);

		List<String> dexCommand = new LinkedList<String>();
		// dx runs in a new JVM started through the java on the path, with each input jar as a
		// further argument.
		dexCommand.add("java");
		dexCommand.add("-jar");
		dexCommand.add(dxJarPath);

		// fill the user-specified values.
		dexCommand.add("--dex");
		// set the output file name.
		dexCommand.add("--output=" + outputDexPath);

		dexCommand.add(inputJarPath);

		if (m_resourceJar != null)
		{
			dexCommand.add(m_resourceJar.getCanonicalPath());
		}
		// If building captive runtime, we need to include runtime classes in classes.dex
		if (hasCaptiveRuntime())
		{
			File runtimeClassesJar = new File(Utils.getSDKLibDir(), "android/lib/runtimeClasses.jar");

			if (!runtimeClassesJar.exists())
			{
				throw new SDKDamagedException(runtimeClassesJar.getCanonicalPath());
			}
			dexCommand.add(runtimeClassesJar.getAbsolutePath());
		}

		// FlashRuntimeExtensions.jar is passed only when at least one extension jar exists.
		int numberOfExtensions = (m_extensionsJars == null) ? 0 : m_extensionsJars.length;
		if (numberOfExtensions > 0)
		{
			// if we have extensions jars, we need to add the library as well.
			dexCommand.add(flashRuntimeExtensionsJarPath);
			for (int j = 0; j < numberOfExtensions; j++)
			{
				dexCommand.add(m_extensionsJars[j].getCanonicalPath());
			}
		}
		// execute dx to get classes.dex.
		String dxOutputString = null;
		try
		{
			ProcessBuilder pb = new ProcessBuilder(dexCommand);
			pb.environment();
			Process p = pb.start();
			ByteArrayOutputStream dxOutput = new ByteArrayOutputStream();

			new com.adobe.ucf.Utils.OutputEater(p.getErrorStream(), dxOutput).start();
			new com.adobe.ucf.Utils.OutputEater(p.getInputStream()).start();

			// Wait for process to finish.
			p.waitFor();
			if (p.exitValue() != 0)
			{
				dxOutputString = new String(dxOutput.toByteArray(), "UTF-8");
			}
		}
		catch (Exception e)
		{
			throw new IOException("Unable to run dx");
		}

		// As with aapt, the error with code 17 is raised outside the try, so it keeps dx's stderr
		// text.
		if (dxOutputString != null)
			throw new ADTException("dx tool failed:" + dxOutputString.toString(), 17);

		File outputDexFile = new File(outputDexPath);

		// if dex file is created in tmp directory
		if (!outputDexFile.exists())
		{
			throw new IOException("failed to create: " + outputDexPath);
		}
		// replace the app entry package name with the generated one
		File target = renameAppEntryPackage(outputDexPath, tempDir.getCanonicalPath(), packageName);
		InputStream inClsDexStream = new FileInputStream(target);
		// add classes.dex to the package.
		addFileFromStream(CLASSES_DEX_OUT, inClsDexStream, DEFAULT_FILE_PERMISSONS, true, "");
		inClsDexStream.close();
		// The work folder, including the disassembled sources, is removed once classes.dex is in
		// the archive.
		recursiveFileOrFolderDelete(tempDir);
	}

	/**
	 * Writes buf as UTF-8 to res/raw/debuginfo; an empty buffer still produces an empty entry.
	 */
	public void writeDebuggerValuesToPackage(StringBuilder buf) throws IOException
	{
		try
		{
			InputStream pInfo = new ByteArrayInputStream(buf.toString().getBytes("UTF-8"));
			addFileFromStream(DEBUG_INFO, pInfo, DEFAULT_FILE_PERMISSONS, true, RES_RAW_FOLDER);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IOException("Unable to add information.");
		}
	}

	/**
	 * Only the plain apk type gets the armeabi-v7a marker library, taken from the bundled resource
	 * at the same path.
	 */
	public void addARMEABIv7AMarker() throws IOException
	{
		// add armeabi-v7a NDK marker
		if (m_configType.equals("apk"))
		{
			addFileFromResource(ARMEABI_V7A_MARKER, true, "");
		}
	}

	private void addCaptiveRuntimeLibs() throws SDKDamagedException
	{
		if (hasCaptiveRuntime())
		{
			File runtimeAPK;
			ZipFile runtimeAPKZip = null;
			String apkVersionString;

			try
			{
				// we're meant to extract the runtime native libs out of the runtime
				runtimeAPK = new File(Utils.getSDKRuntimesDir(), RUNTIME_APK_PATH);
				runtimeAPKZip = new ZipFile(runtimeAPK);
				apkVersionString = getRuntimeVersion(runtimeAPK);
			}
			catch (IOException e)
			{
				closeZip(runtimeAPKZip);
				throw new SDKDamagedException(RUNTIME_APK_PATH);
			}

			// verify runtime version is compatible with captive runtime capability
			if (apkVersionString != null && Utils.compareVersionStrings(apkVersionString, "3") >= 0)
			{
				// copy runtime's libs to this apk
				try
				{
					Enumeration<? extends ZipEntry> entries = runtimeAPKZip.entries();
					while (entries.hasMoreElements())
					{
						ZipEntry entry = entries.nextElement();
						String path = entry.getName();
						boolean shouldInclude = path.startsWith(NATIVE_LIBS_DEVICE_FOLDER) && path.endsWith(".so");
						if (shouldInclude)
						{
							InputStream in = runtimeAPKZip.getInputStream(entry);
							addFileFromStream(path, in, DEFAULT_FILE_PERMISSONS, true, "");
							in.close();
						}
					}
					// The finally block calls closeZip again, which ignores any exception; it also
					// closes the zip when copying fails.
					runtimeAPKZip.close();
				}
				catch (IOException e)
				{
					// the runtime archive could not be read
					throw new IllegalStateException("Unable to add captive runtime");
				}
				finally
				{
					closeZip(runtimeAPKZip);
				}
			}
			else
			{
				// give error
				closeZip(runtimeAPKZip);
				throw new SDKDamagedException(RUNTIME_APK_PATH, true);
			}
		}
	}

	private static void closeZip(ZipFile zip)
	{
		if (zip != null)
		{
			try
			{
				zip.close();
			}
			catch (IOException e)
			{
				// do nothing
			}
		}
	}

	private String getRuntimeVersion(File runtime) throws IOException
	{
		BufferedReader in = null;
		try
		{
			Process aaptProcess;

			aaptProcess = new ProcessBuilder(getAapt().getPath(), "l", "-a", runtime.getPath()).start();

			ByteArrayOutputStream output = new ByteArrayOutputStream();

			Thread outputEater = new com.adobe.ucf.Utils.OutputEater(aaptProcess.getInputStream(), output);
			outputEater.start();
			new com.adobe.ucf.Utils.OutputEater(aaptProcess.getErrorStream()).start();
			aaptProcess.waitFor();
			// Joining the reader thread ensures all of aapt's stdout is in the buffer before it is
			// parsed.
			outputEater.join();

			in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(output.toByteArray())));

			String line;

			/** Pattern to extract version name */
			Pattern printedVersion = Pattern.compile(".*android:versionName.*=\\\"(\\d*\\.\\d*\\.\\d*\\.\\d*)\\\".*");

			/** Matcher for version name regex */
			Matcher versionMatcher;

			while ((line = in.readLine()) != null)
			{
				versionMatcher = printedVersion.matcher(line);

				if (versionMatcher.matches())
				{
					return versionMatcher.group(1);
				}
			}

			return null;
		}
		catch (InterruptedException e)
		{
			return null;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					// do nothing
				}
			}
		}
	}

	/**
	 * Reads the resource next to this class under the same name the entry gets in the archive.
	 */
	private void addFileFromResource(String filename, boolean addToSignature, String folderInPackage) throws IOException
	{
		addFileFromStream(filename, getClass().getResourceAsStream(filename), DEFAULT_FILE_PERMISSONS, addToSignature, folderInPackage);
	}

	/**
	 * Uses in.available() as the size and the current time as the entry time.
	 */
	protected void addFileFromStream(String filename, InputStream in, long permissions, boolean addToSignature, String folderInPackage) throws IOException
	{
		addFileFromStream(filename, in, in.available(), permissions, (new java.util.Date().getTime()), addToSignature, folderInPackage);
	}

	protected void addFileFromStream(String filename, InputStream in, long size, long permissions, long time, boolean addToSignature, String folderInPackage)
			throws IOException
	{
		// The stream is closed here whatever happens, as addFile closes it, so callers can hand
		// over a freshly opened stream.
		try
		{
			UCFOutputStream.FileRecord record = new UCFOutputStream.FileRecord(new Date(time));
			record.path = folderInPackage + filename;
			if (folderInPackage.equals(ASSETS_FOLDER))
			{
				// The name check runs only when the folder is exactly assets/, so a deeper prefix
				// such as assets/META-INF/AIR/ skips it.
				validateAssetsFileName(filename);
			}
			// The size argument is not read here; the record size comes from in.available().
			record.size = in.available();
			record.permissions = (permissions != 0) ? permissions : DEFAULT_FILE_PERMISSONS;

			// Calls the base class directly, because this class's own four-argument addFile is
			// empty.
			super.addFile(record, in, addToSignature, true);
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Adds a file under assets/ with its length and modification time. Unlike addFileFromStream,
	 * the permissions are used as given, even when they are 0.
	 */
	public void addFile(File file, String path, boolean addToSignature, long permissions) throws IOException
	{
		UCFOutputStream.FileRecord record = new UCFOutputStream.FileRecord(new Date(file.lastModified()));
		record.path = ASSETS_FOLDER + path;

		validateAssetsFileName(path);

		record.size = file.length();
		record.permissions = permissions;

		super.addFile(record, new FileInputStream(file), addToSignature, true);
	}

	/**
	 * Each /-separated part may have at most 100 characters, all between 0x20 and 0x7E; since only
	 * ASCII passes, characters equal bytes. images/a\tb.png fails on the tab, and a 101-character
	 * name fails on length.
	 */
	private void validateAssetsFileName(String path) throws InvalidInputException
	{
		// The path should have length less than or equal to 100 bytes.
		// Also, the path should have only printable ASCII characters.

		String[] parts = path.split("/");
		for (int i = 0; i < parts.length; i++)
		{
			int len = parts[i].length();
			if (len > MAX_ASSET_FILE_NAME)
			{
				throw new InvalidInputException(" Asset file or directory name cannot be more than "
						+ MAX_ASSET_FILE_NAME + " bytes long. Error occurred for : " + parts[i]);
			}

			for (int j = 0; j < len; j++)
			{
				char ch = parts[i].charAt(j);
				if (((ch & 0x80) != 0)
						|| (ch < 0x20)
						|| (ch >= 0x7f))
				{
					throw new InvalidInputException(" Asset file or directory name contains invalid characters. Error occurred for : " + parts[i]);
				}
			}
		}
	}

	// Adds the extension native libraries and the extra libraries to the native libs folder
	public void addExtensionsNativeLibs() throws IOException
	{
		// armeabi-v7a for the apk and captive types, armeabi for every other type.
		String destApkDirectory;
		if (m_configType.equals("apk") || hasCaptiveRuntime())
			destApkDirectory = NATIVE_LIBS_DEVICE_FOLDER;
		else
			destApkDirectory = NATIVE_LIBS_FOLDER;

		boolean addToSignature = true;
		// add extensions native libs
		if (m_extensionsLibs != null)
		{
			int numberOfExtensions = m_extensionsLibs.length;
			for (int j = 0; j < numberOfExtensions; j++)
			{
				File nativeLib = m_extensionsLibs[j];
				// Extension .so files get a lib prefix on their name; extra libraries keep their
				// own names.
				addFileFromStream("lib" + nativeLib.getName(),
						new FileInputStream(nativeLib),
						DEFAULT_FILE_PERMISSONS,
						addToSignature,
						destApkDirectory);
			}
		}
		// add extra libs
		if (m_extraLibs != null)
		{
			int numberOfLibs = m_extraLibs.size();
			for (int k = 0; k < numberOfLibs; k++)
			{
				File nativeLib = m_extraLibs.get(k);
				addFileFromStream(nativeLib.getName(),
						new FileInputStream(nativeLib),
						DEFAULT_FILE_PERMISSONS,
						addToSignature,
						destApkDirectory);
			}
		}
	}

	/**
	 * Copies from aapt's resources.apk only the res/ files, resources.arsc and the compiled
	 * AndroidManifest.xml. Debug info, the color marker, the density icons and the other listed
	 * names are skipped; this class writes debuginfo, rgba8888 and the icons itself.
	 */
	private void addResourcesAndManifest() throws IOException
	{
		if (m_resourceApk != null)
		{
			boolean addToSignature = true;
			ZipFile resourceApkZip = new ZipFile(m_resourceApk);

			Enumeration<? extends ZipEntry> entries = resourceApkZip.entries();
			while (entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				String path = entry.getName();
				//res/raw/debuginfo is taken care of, should skip debugger.info
				boolean isDebugInfo = path.equals("res/raw/debugger.info") || path.equals("res/raw/debuginfo");
				// these resources are added separately and are skipped here
				boolean isSpecialResource = path.equals("res/raw/rgba8888") || path.equals("res/raw/ss_cfg.png") || path.equals("res/raw/ss_sgn.png")
						|| path.equals("res/raw/mms_cfg.png") || path.equals("res/drawable/icon.png") || path.equals(RES_DRAWABLE_L_FOLDER + ICON_NAME)
						|| path.equals(RES_DRAWABLE_M_FOLDER + ICON_NAME) || path.equals(RES_DRAWABLE_H_FOLDER + ICON_NAME);
				// should only add needed resources
				boolean shouldInclude = path.startsWith("res/") || path.equals("resources.arsc") || path.equals("AndroidManifest.xml");
				if (!isDebugInfo && !isSpecialResource && shouldInclude)
				{
					InputStream in = resourceApkZip.getInputStream(entry);
					addFileFromStream(path, in, DEFAULT_FILE_PERMISSONS, addToSignature, "");
					in.close();
				}
			}
			resourceApkZip.close();
		}
	}

	/**
	 * Any call that reaches this four-argument addFile on this object, including dynamic dispatch
	 * from the base class, writes nothing; entries are written only by the super.addFile calls in
	 * this class.
	 */
	protected void addFile(UCFOutputStream.FileRecord record, InputStream data, boolean addToSignature, boolean compress) throws IOException
	{
		// Intentionally a no-op; files are added through addFileFromStream
	}

	/**
	 * Stores a zip entry under assets/ with its own name, after the base class's checkPath.
	 */
	public void addFileFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException
	{
		checkPath(entry.getName());

		addFileFromStream(entry.getName(), data, entry.getSize(), permissions, entry.getTime(), true, ASSETS_FOLDER);
	}

	public void addFileFromZipEntry(ZipEntry entry, ZipFile file, String path) throws IOException
	{
		addFileFromZipEntry(entry, file, path, DEFAULT_FILE_PERMISSONS);
	}

	/**
	 * Stores the entry under the given path instead; the stream is opened from the zip and closed
	 * by addFileFromStream.
	 */
	public void addFileFromZipEntry(ZipEntry entry, ZipFile file, String path, long permissions) throws IOException
	{
		checkPath(entry.getName());

		addFileFromStream(path, file.getInputStream(entry), entry.getSize(), permissions, entry.getTime(), true, ASSETS_FOLDER);
	}

	/**
	 * Parsing the descriptor here runs the whole APK assembly in addApplicationDescriptor. The
	 * same bytes are then stored under assets/, so data must support reset.
	 */
	public void addDescriptorFromZipEntry(ZipEntry entry, InputStream data) throws IOException
	{
		addApplicationDescriptor(new ApplicationDescriptor(data), true);
		data.reset();
		addFileFromStream(entry.getName(), data, DEFAULT_FILE_PERMISSONS, true, ASSETS_FOLDER);
	}

	/**
	 * A descriptor icon is validated and copied to every density folder whose closest icon size
	 * equals its width, so one image may fill several folders. data is rewound before each read
	 * and must support reset.
	 */
	public void addIconFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException
	{
		final String entryName = entry.getName();

		if (getApplicationDescriptor().appIcons().contains(entryName))
		{
			getApplicationDescriptor().validateIcon(data, entryName, false);

			Dimension iconDim = getApplicationDescriptor().getIconDimension(entryName);

			if (iconDim.width == getClosestIconSize(ANDROID_LOW_DENSITY_ICON_SIZE))
			{
				data.reset();
				addFileFromStream(ICON_NAME, data, DEFAULT_FILE_PERMISSONS, true, RES_DRAWABLE_L_FOLDER);
			}
			if (iconDim.width == getClosestIconSize(ANDROID_MEDIUM_DENSITY_ICON_SIZE))
			{
				data.reset();
				addFileFromStream(ICON_NAME, data, DEFAULT_FILE_PERMISSONS, true, RES_DRAWABLE_M_FOLDER);
			}
			if (iconDim.width == getClosestIconSize(ANDROID_HIGH_DENSITY_ICON_SIZE))
			{
				data.reset();
				addFileFromStream(ICON_NAME, data, DEFAULT_FILE_PERMISSONS, true, RES_DRAWABLE_H_FOLDER);
			}
		}
		// the icon file stays among the application's files, as in a package made from sources
		data.reset();
		addFileFromStream(entryName, data, DEFAULT_FILE_PERMISSONS, true, ASSETS_FOLDER);
	}

	public void addInitialContentFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException
	{
		getApplicationDescriptor().validateInitialContent(data, false);
		data.reset();
		addFileFromStream(entry.getName(), data, DEFAULT_FILE_PERMISSONS, true, ASSETS_FOLDER);
	}

	/**
	 * APK archives carry no hash entry, so this is ignored.
	 */
	public void addHashFile(String path) throws IOException
	{
		// Nothing to do
	}

	/**
	 * Ignored for the same reason: the APK layout has no mimetype entry.
	 */
	public void addMimeTypeFile(String mimeType, boolean addToSignature) throws IOException
	{
		// Do nothing. This type of file is not used in the apk file format
	}

	/**
	 * A stored entry (size equal to compressed size) gets zero bytes in its local header's extra
	 * field, so its data starts on a 4-byte boundary; a compressed entry gets none. The header is
	 * 30 fixed bytes plus the name: for lfhOffset 100 and res/raw/debuginfo (17 characters), 147 %
	 * 4 is 3, giving 1 byte, so the data starts at 148.
	 */
	private short paddingSize(UCFOutputStream.FileRecord r)
	{
		short s;
		if (r.size != r.compressedSize)
		{
			s = 0;
		}
		else
		{
			long lfhSize = r.path.length() + 30;
			s = (short) (((4 - ((r.lfhOffset + lfhSize) % 4)) % 4));
		}
		return s;
	}

	/**
	 * Reports the padding as the extra field length, so the header's length field matches what
	 * writeLFExtraField writes.
	 */
	protected short getLFExtraFieldLength(UCFOutputStream.FileRecord r)
	{
		return paddingSize(r);
	}

	protected void writeLFExtraField(UCFOutputStream.FileRecord r) throws IOException
	{
		// Writes as many zero bytes as paddingSize computes for this record.
		for (int padding = paddingSize(r), i = 0; i < padding; i++)
		{
			os.writeByte(0);
		}
	}

	/**
	 * Appends the signer's manifest, signed manifest and signature block, in that order, at the
	 * paths the signer gives; none of them is added to the signature. The cast needs codeSigner to
	 * be the APKSigner from getCodeSigner.
	 */
	public void finalizeSig() throws IOException, GeneralSecurityException
	{
		if (codeSigner != null)
		{
			byte[] manifest = ((APKSigner) codeSigner).getManifestFile();

			UCFOutputStream.FileRecord record = new UCFOutputStream.FileRecord(new Date());
			record.path = ((APKSigner) codeSigner).getManifestFilePath();
			record.size = manifest.length;
			record.permissions = DEFAULT_FILE_PERMISSONS;

			super.addFile(record, new java.io.ByteArrayInputStream(manifest), false, true);

			byte[] signedManifest = ((APKSigner) codeSigner).getSignedManifestFile();

			UCFOutputStream.FileRecord signedManifestRecord = new UCFOutputStream.FileRecord(new Date());
			signedManifestRecord.path = ((APKSigner) codeSigner).getSignedManifestFilePath();
			signedManifestRecord.size = signedManifest.length;
			signedManifestRecord.permissions = DEFAULT_FILE_PERMISSONS;

			super.addFile(signedManifestRecord, new java.io.ByteArrayInputStream(signedManifest), false, true);

			byte[] signatureBlock = ((APKSigner) codeSigner).getSignatureBlockFile();

			UCFOutputStream.FileRecord signatureBlockRecord = new UCFOutputStream.FileRecord(new Date());
			signatureBlockRecord.path = ((APKSigner) codeSigner).getSignatureBlockFilePath();
			signatureBlockRecord.size = signatureBlock.length;
			signatureBlockRecord.permissions = DEFAULT_FILE_PERMISSONS;

			super.addFile(signatureBlockRecord, new java.io.ByteArrayInputStream(signatureBlock), false, true);

		}
	}

	/*
	 * Note: remember to delete the temp folder after use
	 */
	public File createTempFileInTempFolder() throws IOException
	{
		// A UUID-named folder under the system temp dir holds the file; the caller deletes both
		// the file and the folder.
		String dirName = UUID.randomUUID().toString();
		File tempFolder = new File(OsTempDir, dirName);
		tempFolder.mkdir();

		try
		{
			File tempFile = File.createTempFile("apk", "tmp", tempFolder);
			return tempFile;
		}
		catch (IOException e)
		{
			throw new IOException(" Unable to create Temporary file in Temporary Folder");
		}
	}

	/**
	 * Deletes depth first, children before their folder. fileOrDir must be a directory, since
	 * listFiles returns null otherwise.
	 */
	public static void recursiveFileOrFolderDelete(File fileOrDir)
	{
		for (File tempFile : fileOrDir.listFiles())
		{
			if (tempFile.isDirectory())
			{
				recursiveFileOrFolderDelete(tempFile);
			}
			tempFile.delete();
		}
		fileOrDir.delete();
	}

	// Method to check whether the first node in application.xml is key 'manifest' and that all the nodes
	// before are 'text' node
	private boolean isManifestFirstNode(Document manifestInfoDoc)
	{
		// The additions are wrapped as <list><dict>...</dict></list>, so manifest must be a direct
		// child of dict with only text nodes, such as whitespace, before it; a preceding comment
		// or element makes the result false.
		NodeList manifestList = manifestInfoDoc.getElementsByTagName("manifest");
		Boolean isManifestFirstNode = false;
		if (manifestList.getLength() > 0)
		{
			if (manifestList.item(0).getParentNode().getNodeName().equals("dict"))
			{
				isManifestFirstNode = true;
			}
		}
		if (isManifestFirstNode)
		{
			Node prevNode = manifestList.item(0).getPreviousSibling();
			if (prevNode != null)
			{
				while (prevNode != null)
				{
					if (!prevNode.getNodeName().equals("#text"))
					{
						isManifestFirstNode = false;
						break;
					}
					prevNode = prevNode.getPreviousSibling();
				}
			}
			else
			{
				isManifestFirstNode = true;
			}
		}
		return isManifestFirstNode;
	}

	// Editing Android Manifest
	private void editAndroidManifest(ApplicationDescriptor descriptor, File tempAMF) throws IOException
	{
		// Reads the template bundled with this class, merges the descriptor's manifest additions,
		// adds activity meta-data and writes the result to tempAMF. Parser errors become listener
		// message 100 instead of exceptions, and failIfError reports them afterwards.
		try
		{
			String manifestInfo = descriptor.androidManifestInfo();
			String aspectRatio = descriptor.aspectRatio();
			Boolean autoOrients = descriptor.autoOrients();
			Boolean fullScreen = descriptor.fullscreen();
			String initialContent = descriptor.initialContent();

			String uniqueAppVersionID = UUID.randomUUID().toString();

			InputStream inAndMan = getClass().getResourceAsStream(ANDROID_MANIFEST_PATH);
			try
			{
				// this is only for validation, we don't need the variable
				getAndroidSDKPlatformDataPath();
			}
			catch (Exception e)
			{
				//SDK_DAMAGED Errors should not prevent package from building, so ignore them.
			}

			DocumentBuilderFactory docBuilderFactory;
			DocumentBuilder docBuilder;
			// With none of these settings present, the template is copied byte for byte.
			if (manifestInfo == null && aspectRatio == null && autoOrients == null && fullScreen == null && uniqueAppVersionID == null && initialContent == null)
			{
				// output the warning for missing permissions specification
				System.out.println("Warning: Application has not specified its permission requirements in application.xml");

				// copy the template directly to the AndroidManifest
				OutputStream out = new FileOutputStream(tempAMF);
				byte[] buf = new byte[1024];
				int len;
				while ((len = inAndMan.read(buf)) > 0)
				{
					out.write(buf, 0, len);
				}
				out.close();
				inAndMan.close();
				return;
			}

			docBuilderFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities from the descriptor's manifest additions
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilder = docBuilderFactory.newDocumentBuilder();
			Document androidManifestDoc = docBuilder.parse(inAndMan);

			// process androidManifestInfo tag 
			if (manifestInfo != null)
			{
				// The restricted tags and overridable attributes must exist before
				// PopulateExcludeAttributeList runs, because it reads them.
				mRestrictedNodeNames = new HashSet<String>();
				mRestrictedNodeNames.add("manifest");
				mRestrictedNodeNames.add("activity");
				mRestrictedNodeNames.add("application");

				mOverrideableAttributeList = new HashMap<String, Set<String>>();
				mOverrideableAttributeList.put("application", new HashSet<String>(Arrays.asList("android:hardwareAccelerated")));

				PopulateExcludeAttributeList(androidManifestDoc);

				// Wrapping gives the descriptor fragment a single root, so it parses as one
				// document.
				String manifestInfoList = "<list><dict>" + manifestInfo + "</dict></list>";
				Document manifestInfoDoc = docBuilder.parse(new InputSource(new StringReader(manifestInfoList)));
				if (isManifestFirstNode(manifestInfoDoc))
				{
					addNodes(androidManifestDoc, manifestInfoDoc, "manifest");
				}
				else
				{
					// Message 405 is reported when manifest is not the first element of the
					// additions.
					mLocalListener.message(new Message(405, "ERROR", mDescriptorFileName, -1, -1, new String[] { "manifest" }));
				}
			}

			// add the activity meta-data

			if (m_airDownloadURL != null)
			{
				// Each present setting becomes a meta-data child of the template's first activity,
				// and a fresh UUID is added on every build.
				addMetaDataString(androidManifestDoc, "airDownloadURL", m_airDownloadURL);
			}
			if (aspectRatio != null)
			{
				addMetaDataString(androidManifestDoc, "aspectRatio", aspectRatio);
			}
			if (autoOrients != null)
			{
				addMetaDataBoolean(androidManifestDoc, "autoOrients", autoOrients);
			}
			if (fullScreen != null)
			{
				addMetaDataBoolean(androidManifestDoc, "fullScreen", fullScreen);
			}
			if (uniqueAppVersionID != null)
			{
				addMetaDataString(androidManifestDoc, "uniqueappversionid", uniqueAppVersionID);
			}
			if (initialContent != null)
			{
				addMetaDataString(androidManifestDoc, "initialcontent", initialContent);
			}

			// output the warning for missing permissions specification
			if (androidManifestDoc.getElementsByTagName("uses-permission").getLength() == 0)
			{
				// Printed to standard output rather than sent to the listener, so it does not fail
				// the build.
				System.out.println("Warning: Application has not specified its permission requirements in application.xml");
			}

			writeAndroidManifest(androidManifestDoc, tempAMF);
			inAndMan.close();
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (SAXException e)
		{
			mLocalListener.message(new Message(100, "ERROR", mDescriptorFileName, -1, -1, null));
		}
		catch (ParserConfigurationException e)
		{
			mLocalListener.message(new Message(100, "ERROR", mDescriptorFileName, -1, -1, null));
		}
	}

	// populate the mExcludeAttributeList, given the androidManifestDoc
	private void PopulateExcludeAttributeList(Document androidManifestDoc)
	{
		// Walks the template and, for manifest, activity and application elements, excludes every
		// attribute they already have unless it is listed as overridable. A template <application
		// android:label="x" android:hardwareAccelerated="false"> excludes only android:label.
		mExcludedAttributeList = new HashMap<String, Set<String>>();

		NodeList lst = androidManifestDoc.getChildNodes();
		for (int i = 0; i < lst.getLength(); i++)
		{
			Node node = lst.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				PopulateExcludeAttributeListHelper(node);
			}
		}
	}

	// helper function of PopulateExcludeAttributeList()
	private void PopulateExcludeAttributeListHelper(Node root)
	{
		String nodeName = root.getNodeName();
		if (mRestrictedNodeNames.contains(nodeName))
		{
			NamedNodeMap nodeAttrList = root.getAttributes();
			Set<String> overrideableList = mOverrideableAttributeList.get(nodeName);
			for (int i = 0; i < nodeAttrList.getLength(); i++)
			{
				String attrName = nodeAttrList.item(i).getNodeName();
				if (overrideableList == null || !overrideableList.contains(attrName))
				{
					if (!mExcludedAttributeList.containsKey(nodeName))
					{
						Set<String> attrLst = new HashSet<String>();
						attrLst.add(attrName);
						mExcludedAttributeList.put(nodeName, attrLst);
					}
					else
					{
						Set<String> attrLst = mExcludedAttributeList.get(nodeName);
						attrLst.add(attrName);
					}
				}
			}
		}

		// The recursion covers every element, so restricted tags at any depth are recorded under
		// their tag name.
		NodeList lst = root.getChildNodes();
		for (int i = 0; i < lst.getLength(); i++)
		{
			Node node = lst.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				PopulateExcludeAttributeListHelper(node);
			}
		}
	}

	// add the attribute of App Descriptor DOC to AndroidManifestDoc
	private void addAttributes(Document androidManifestDoc, Document appDescriptorDoc, String tag)
	{
		// Copies each attribute of the descriptor's element onto the template's first element with
		// this tag. Attributes without the android: prefix raise message 400, except package on
		// manifest, yet are still copied; excluded ones raise message 404 and are skipped.
		Node androidmanifest = androidManifestDoc.getElementsByTagName(tag).item(0);
		Element e = (Element) androidmanifest;
		Node root;
		if (tag.equals("activity"))
		{
			// For activity, index picks the launcher activity among all activity elements of the
			// descriptor.
			root = appDescriptorDoc.getElementsByTagName(tag).item(index);
		}
		else
		{
			root = appDescriptorDoc.getElementsByTagName(tag).item(0);
		}
		NamedNodeMap nodeAttrList = root.getAttributes();
		for (int i = 0; i < nodeAttrList.getLength(); i++)
		{
			Node node = nodeAttrList.item(i);
			String attrName = node.getNodeName();

			if (!attrName.startsWith("android:"))
			{
				if (!(tag.equals("manifest") && attrName.equals("package")))
				{
					mLocalListener.message(new Message(400, "ERROR", mDescriptorFileName, -1, -1, new String[] { attrName }));
				}
			}

			if (IsAttributeInExcludeList(attrName, tag))
			{
				continue;
			}

			String attrValue = node.getNodeValue();

			if (tag.equals("uses-sdk"))
			{
				// On uses-sdk, a minSdkVersion or targetSdkVersion below 8 raises message 406 but
				// is still copied; a non-numeric value throws NumberFormatException.
				for (String sdkVersionTag : new String[] { MIN_SDK_VERSION, TARGET_SDK_VERSION })
				{
					if (attrName.equals(sdkVersionTag) && Integer.parseInt(attrValue) < 8)
					{
						mLocalListener.message(new Message(406, "ERROR", mDescriptorFileName, -1, -1, new String[] { sdkVersionTag, tag, attrValue }));
					}
				}
			}

			if (e.hasAttribute(attrName))
			{
				e.removeAttribute(attrName);
			}
			e.setAttribute(attrName, attrValue);
		}
	}

	// Check if it is an allowed android supported tags
	private boolean IsAndroidSupportedTag(String tagName)
	{
		// Filled once and shared. Names are compared with their dashes removed, so uses-permission
		// matches usespermission and meta-data matches metadata.
		if (s_androidSupportedTags == null)
		{
			s_androidSupportedTags = new HashSet<String>();
			s_androidSupportedTags.add("manifest");
			s_androidSupportedTags.add("application");
			s_androidSupportedTags.add("permission");
			s_androidSupportedTags.add("permissiongroup");
			s_androidSupportedTags.add("permissiontree");
			s_androidSupportedTags.add("usespermission");
			s_androidSupportedTags.add("usesconfiguration");
			s_androidSupportedTags.add("usesfeature");
			s_androidSupportedTags.add("usessdk");
			s_androidSupportedTags.add("useslibrary");
			s_androidSupportedTags.add("supportsscreens");
			s_androidSupportedTags.add("protectedbroadcast");
			s_androidSupportedTags.add("provider");
			s_androidSupportedTags.add("granturipermission");
			s_androidSupportedTags.add("pathpermission");
			s_androidSupportedTags.add("service");
			s_androidSupportedTags.add("receiver");
			s_androidSupportedTags.add("activity");
			s_androidSupportedTags.add("activityalias");
			s_androidSupportedTags.add("metadata");
			s_androidSupportedTags.add("intentfilter");
			s_androidSupportedTags.add("action");
			s_androidSupportedTags.add("data");
			s_androidSupportedTags.add("category");
			s_androidSupportedTags.add("instrumentation");
			s_androidSupportedTags.add("compatiblescreens");
			s_androidSupportedTags.add("screen");
		}

		String dashlessTagName = tagName.replace("-", "");
		return s_androidSupportedTags.contains(dashlessTagName);
	}

	// check is the attribute in exclude list and print out warning if it is excluded
	private boolean IsAttributeInExcludeList(String attribute, String tag)
	{
		// Reports message 404 for each excluded attribute it is asked about.
		boolean mIsExcluded = mExcludedAttributeList.containsKey(tag) && mExcludedAttributeList.get(tag).contains(attribute);
		if (mIsExcluded)
		{
			mLocalListener.message(new Message(404, "ERROR", mDescriptorFileName, -1, -1, new String[] { attribute }));
		}
		return mIsExcluded;
	}

	/**
	 * True only when a single intent-filter has both action MAIN and category LAUNCHER. The flags
	 * are reset for each filter, so MAIN in one filter and LAUNCHER in another does not count.
	 */
	private boolean isLauncherActivity(Element activity)
	{
		boolean isActionMain = false;
		boolean isCategoryLauncher = false;

		NodeList intentFilterList = activity.getElementsByTagName("intent-filter");
		for (int i = 0; i < intentFilterList.getLength(); i++)
		{
			isActionMain = isCategoryLauncher = false;
			Element intentFilter = (Element) intentFilterList.item(i);
			NodeList actionList = intentFilter.getElementsByTagName("action");
			NodeList categoryList = intentFilter.getElementsByTagName("category");

			for (int j = 0; j < actionList.getLength(); j++)
			{
				if (((Element) actionList.item(j)).getAttribute("android:name").equals("android.intent.action.MAIN"))
				{
					isActionMain = true;
					break;
				}
			}

			for (int j = 0; j < categoryList.getLength(); j++)
			{
				if (((Element) categoryList.item(j)).getAttribute("android:name").equals("android.intent.category.LAUNCHER"))
				{
					isCategoryLauncher = true;
					break;
				}
			}
			if (isActionMain && isCategoryLauncher)
			{
				break;
			}
		}

		return isActionMain && isCategoryLauncher;
	}

	// add the node of App Descriptor DOC to AndroidManifestDoc
	private void addNodes(Document androidManifestDoc, Document appDescriptorDoc, String tag)
	{
		// Merges the descriptor's element into the template's first element of the same tag,
		// attributes first, then children. Under manifest, the first application is merged
		// recursively and uses-sdk contributes only attributes. Under application, the first
		// launcher activity is merged into the template activity; other supported elements are
		// imported as copies, and unsupported ones raise message 402.
		Node androidmanifest = androidManifestDoc.getElementsByTagName(tag).item(0);
		Node root;

		if (tag.equals("activity"))
		{
			root = appDescriptorDoc.getElementsByTagName(tag).item(index);

			// remove the template's intent-filter.
			Node intentFilter = ((Element) androidmanifest).getElementsByTagName("intent-filter").item(0);
			// The template's first intent-filter is dropped, so the descriptor's launcher filter,
			// imported as a child afterwards, is the one that remains.
			androidmanifest.removeChild(intentFilter);
		}
		else
		{
			root = appDescriptorDoc.getElementsByTagName(tag).item(0);
		}

		NodeList nodeList = root.getChildNodes();
		addAttributes(androidManifestDoc, appDescriptorDoc, tag);

		boolean firstLauncherActivity = false;
		boolean firstApplication = false;

		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node node = nodeList.item(i);
			if (tag.equals("manifest") && node.getNodeName().equals("application") && !firstApplication)
			{
				firstApplication = true;
				addNodes(androidManifestDoc, appDescriptorDoc, "application");
			}
			else if (tag.equals("application") && node.getNodeName().equals("activity") && !firstLauncherActivity && isLauncherActivity((Element) node))
			{
				// Merge the first launcher activity into the template's activity.
				firstLauncherActivity = true;
				addNodes(androidManifestDoc, appDescriptorDoc, "activity");
			}
			else if (tag.equals("manifest") && node.getNodeName().equals("uses-sdk"))
			{
				addAttributes(androidManifestDoc, appDescriptorDoc, "uses-sdk");
			}
			else if (node.getNodeType() == Element.ELEMENT_NODE)
			{
				// If the tag is not allowed one, ignore it and send warning
				if (!IsAndroidSupportedTag(node.getNodeName()))
				{
					mLocalListener.message(new Message(402, "ERROR", mDescriptorFileName, -1, -1, new String[] { node.getNodeName() }));
				}
				else
				{
					androidmanifest.appendChild(androidManifestDoc.importNode(node, true));
				}
				// Activities seen before the first launcher one advance index. With activities A
				// then B, where only B launches, index is 1 when B is merged, and item(1) picks B.
				if (tag.equals("application") && node.getNodeName().equals("activity") && !firstLauncherActivity)
				{
					index++;
				}
			}
		}
	}

	// Transform a document object to xml and write it to the file
	private void writeAndroidManifest(Document androidManifestDoc, File tempAMF) throws IOException
	{
		// Serializes the document with a default Transformer and writes it as UTF-8 bytes;
		// transformer errors become message 100.
		try
		{
			TransformerFactory transfac = TransformerFactory.newInstance();
			Transformer trans = transfac.newTransformer();
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			DOMSource source = new DOMSource(androidManifestDoc);
			trans.transform(source, result);
			String xmlString = sw.toString();
			byte[] buf = xmlString.getBytes("UTF-8");

			// write the new android manifest to the file.
			OutputStream out = new FileOutputStream(tempAMF);
			out.write(buf, 0, buf.length);
			out.close();
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (TransformerConfigurationException e)
		{
			mLocalListener.message(new Message(100, "ERROR", mDescriptorFileName, -1, -1, null));
		}
		catch (TransformerException e)
		{
			mLocalListener.message(new Message(100, "ERROR", mDescriptorFileName, -1, -1, null));
		}
	}

	/**
	 * Appends the element to the template's first activity.
	 */
	private void addMetaDataString(Document androidManifestDoc, String name, String value)
	{
		NodeList activityElem = androidManifestDoc.getElementsByTagName("activity");
		Element elem = androidManifestDoc.createElement("meta-data");
		elem.setAttribute("android:name", name);
		elem.setAttribute("android:value", value);
		activityElem.item(0).appendChild(elem);
	}

	/**
	 * Writes the Boolean as the text true or false.
	 */
	private void addMetaDataBoolean(Document androidManifestDoc, String name, Boolean value)
	{
		NodeList activityElem = androidManifestDoc.getElementsByTagName("activity");
		Element elem = androidManifestDoc.createElement("meta-data");
		elem.setAttribute("android:name", name);
		if (value)
			elem.setAttribute("android:value", "true");
		else
			elem.setAttribute("android:value", "false");
		activityElem.item(0).appendChild(elem);
	}

	public void setExtensionsJars(File[] extensions)
	{
		m_extensionsJars = extensions;
	}

	public void setExtensionsLibs(File[] extensions)
	{
		m_extensionsLibs = extensions;
	}

	/**
	 * The only type that bundles the runtime: it adds the captive resources to aapt,
	 * runtimeClasses.jar to dx and the runtime's .so files to lib/.
	 */
	public boolean hasCaptiveRuntime()
	{
		return m_configType.equals("apk-captive-runtime");
	}

	/**
	 * The set makes a repeated folder a no-op, while the list keeps first-seen order for the -S
	 * arguments.
	 */
	private void addExtraResourceDirectory(String extraResourceDirectory)
	{
		if (m_extraResourceDirectoriesSet == null)
		{
			m_extraResourceDirectoriesSet = new HashSet<String>();
			m_extraResourceDirectories = new LinkedList<String>();
		}
		if (!m_extraResourceDirectoriesSet.contains(extraResourceDirectory))
		{
			m_extraResourceDirectories.add(extraResourceDirectory);
			m_extraResourceDirectoriesSet.add(extraResourceDirectory);
		}
	}

	/**
	 * For each file, registers the nearest ancestor folder named res;
	 * /x/ext/res/values/strings.xml registers /x/ext/res. A file with no such ancestor is kept in
	 * the list but adds no aapt folder.
	 */
	public void addExtraResources(List<File> extraResources) throws IOException
	{
		for (Iterator<File> i = extraResources.iterator(); i.hasNext();)
		{
			File item = i.next();

			File itemDir = item.getParentFile();
			while (itemDir != null && !itemDir.getName().equals("res"))
			{
				itemDir = itemDir.getParentFile();
			}

			if (itemDir != null)
			{
				addExtraResourceDirectory(itemDir.getCanonicalPath());
			}
		}

		// The first list is stored itself, so later lists are appended into the caller's own list
		// object.
		if (m_extraResources != null)
		{
			m_extraResources.addAll(extraResources);
		}
		else
		{
			m_extraResources = extraResources;
		}
	}

	/**
	 * Same ownership as addExtraResources: the first list is kept, and later ones are appended to
	 * it.
	 */
	public void addExtraLibs(List<File> extraLibs)
	{
		if (m_extraLibs != null)
		{
			m_extraLibs.addAll(extraLibs);
		}
		else
		{
			m_extraLibs = extraLibs;
		}
	}

}
