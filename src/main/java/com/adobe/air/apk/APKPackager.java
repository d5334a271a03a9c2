package com.adobe.air.apk;

import com.adobe.air.ANEFile;
import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.ApplicationPackager;
import com.adobe.air.InvalidInputException;
import com.adobe.air.Utils;
import com.adobe.air.android.AndroidDeviceSDK;
import com.adobe.air.validator.DescriptorValidationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Top-level API for Android packaging: -target apk, apk-debug, apk-emulator and
 * apk-captive-runtime. It sets up an APKOutputStream, which builds the APK while
 * ApplicationPackager.createPackage drives it.
 */
public class APKPackager extends ApplicationPackager {

	/**
	 * Android applications start with the 2.5 namespace and extensions with 3.0; the descriptor
	 * must support the mobileDevice profile; no HTML content and no crushed (iOS) PNG icons.
	 */
	public static final ApplicationDescriptor.ValidationParams APK_VALIDATION_PARAMS =
		new ApplicationDescriptor.ValidationParams(
			ApplicationDescriptor.NAMESPACE_2_5,
			ApplicationDescriptor.NAMESPACE_3_0,
			new String[] { "mobileDevice" },
			false, false);

	private static final String PLATFORM = "Android-ARM";

	public APKPackager() {
		super("AIR", PLATFORM, true, false);
		// Every setter below casts the stream to APKOutputStream.
		setStream(new APKOutputStream());
	}

	@Override
	public void setOutput(File output) throws FileNotFoundException, IOException {
		super.setOutput(output);
		initTempFile("apk");
	}

	@Override
	protected ApplicationDescriptor.ValidationParams getValidationParams(ApplicationDescriptor appDesc) {
		return APK_VALIDATION_PARAMS;
	}

	/**
	 * An application with a captive runtime never downloads one.
	 */
	public boolean allowAIRDownloadURL() {
		return !getAPKStream().hasCaptiveRuntime();
	}

	@Override
	public void setAIRDownloadURL(String airDownloadURL) {
		getAPKStream().setAIRDownloadURL(airDownloadURL);
	}

	/**
	 * @param configType the -target value: apk, apk-debug, apk-emulator or apk-captive-runtime
	 */
	@Override
	protected void setPackageConfiguration(String configType) {
		getAPKStream().setConfigType(configType);
	}

	@Override
	protected void setForOutgoingDebuggingConnection(String host, int port) throws IOException {
		getAPKStream().setForOutgoingDebuggingConnection(host, port);
	}

	@Override
	protected void setForIncomingDebuggerConnection(int portToListenOn) throws IOException {
		getAPKStream().setForIncomingDebuggerConnection(portToListenOn);
	}

	@Override
	protected void setPreloadSWFPath(String path) {
		getAPKStream().setPreloadSWFPath(path);
	}

	/**
	 * The Android SDK whose aapt and dx are used in place of the ones under the SDK's lib/android.
	 */
	@Override
	public void setDeviceSDKDirectory(File sdkDir) throws InvalidInputException {
		getAPKStream().setAndroidDeviceSDK(new AndroidDeviceSDK(sdkDir));
	}

	/**
	 * Raw mode: the stream needs the sources to find the icons, and nothing else writes
	 * assets/META-INF/AIR/application.xml (the stream drops what the base class writes). The
	 * extensions' native libraries go in after the descriptor.
	 */
	@Override
	protected void addSpecialFiles() throws IOException {
		getAPKStream().setSources(getSources());
		super.addSpecialFiles();
		getAPKStream().addApplicationDescriptorFile(m_applicationDescriptorFile);
		getAPKStream().addExtensionsNativeLibs();
	}

	/**
	 * Takes from each extension's Android-ARM files what is not packaged as an asset: its Java
	 * library (dexed into classes.dex), its res/ folder (compiled by aapt) and its .so libraries
	 * (under lib/).
	 */
	@Override
	protected void processExtensions() throws IOException, DescriptorValidationException, InvalidInputException {
		super.processExtensions();

		File tempDir = Utils.createTempDirectory();
		addFileForCleanup(tempDir);
		List<File> jars = new LinkedList<File>();
		List<File> resources = new LinkedList<File>();
		List<File> libs = new LinkedList<File>();

		for (ANEFile ane : getExtensions()) {
			String nativeLibraryPath = ane.getNativeLibraryPath(PLATFORM);
			if (nativeLibraryPath == null) {
				continue;
			}
			String platformPath = ane.getPlatformPath(PLATFORM) + "/";
			File aneDir = new File(tempDir, ane.id());
			try {
				ANEFile.ZipEntryIterator entries = ane.getFilesForPlatform(PLATFORM);
				for (ZipEntry entry : entries) {
					String name = entry.getName();
					if (name.equals(nativeLibraryPath)) {
						File jar = new File(tempDir, ane.id() + ".jar");
						jars.add(jar);
						write(entries.getZipFile(), entry, jar);
					} else if (name.startsWith(platformPath)) {
						takePlatformFile(entries.getZipFile(), entry, name.substring(platformPath.length()), aneDir, resources, libs);
					}
				}
			} catch (IOException e) {
				throw new InvalidInputException(ane.getFile().getAbsoluteFile() + " is not a valid native extension file.");
			}
		}

		getAPKStream().setExtensionsJars(jars.toArray(new File[jars.size()]));
		if (!resources.isEmpty()) {
			getAPKStream().addExtraResources(resources);
		}
		if (!libs.isEmpty()) {
			getAPKStream().addExtraLibs(libs);
		}
	}

	/**
	 * Adds the extensions' files, but for those processExtensions took, under
	 * assets/META-INF/AIR/extensions/<id>/.
	 */
	@Override
	protected void addExtensions() throws IOException, DescriptorValidationException, InvalidInputException {
		for (ANEFile ane : getExtensions()) {
			String nativeLibraryPath = ane.getNativeLibraryPath(PLATFORM);
			String platformPath = nativeLibraryPath == null ? null : ane.getPlatformPath(PLATFORM) + "/";
			boolean supportsTarget = ane.supportsPlatform(PLATFORM, true, false);
			ANEFile.ZipEntryIterator entries = ane.getFilesForPlatform(supportsTarget ? PLATFORM : ANEFile.DEFAULT_PLATFORM);
			for (ZipEntry entry : entries) {
				String name = entry.getName();
				if (platformPath != null && (name.equals(nativeLibraryPath)
						|| name.startsWith(platformPath) && isTakenFromAssets(name.substring(platformPath.length())))) {
					continue;
				}
				getADTStream().addFileFromZipEntry(entry, entries.getZipFile(), "META-INF/AIR/extensions/" + ane.id() + "/" + name);
			}
		}
	}

	/**
	 * Takes an extension's Android-ARM file that aapt or lib/ packages rather than the assets: a
	 * res/ file is written under dir with its path, a .so library under dir/libs/, and listed.
	 * @param path the entry's path under the platform folder
	 * @return false for the extension's other files
	 */
	static boolean takePlatformFile(ZipFile zip, ZipEntry entry, String path, File dir, List<File> resources, List<File> libs)
			throws IOException {
		if (!isTakenFromAssets(path)) {
			return false;
		}
		boolean resource = path.startsWith("res/");
		File dest = resource ? new File(dir, path) : new File(new File(dir, "libs"), path.substring(path.lastIndexOf('/') + 1));
		if (!dest.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			throw new IOException("Extension entry lies outside its folder: " + path);
		}
		(resource ? resources : libs).add(dest);
		dest.getParentFile().mkdirs();
		write(zip, entry, dest);
		return true;
	}

	private static boolean isTakenFromAssets(String path) {
		return path.startsWith("res/") && !path.endsWith("/") || path.endsWith(".so");
	}

	private static void write(ZipFile zip, ZipEntry entry, File dest) throws IOException {
		InputStream in = zip.getInputStream(entry);
		try {
			Utils.writeOut(in, dest);
		} finally {
			in.close();
		}
	}

	private APKOutputStream getAPKStream() {
		return (APKOutputStream) getStream();
	}
}
