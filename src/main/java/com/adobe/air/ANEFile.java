package com.adobe.air;

import com.adobe.air.validator.ExtensionDescriptorValidator25;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A native extension package (.ane): a zip whose first entry, "mimetype", holds the extension
 * package type, with the extension descriptor at META-INF/ANE/extension.xml, the ActionScript
 * library at library.swf, each platform's files under META-INF/ANE/<platform>/ and, when signed,
 * META-INF/signatures.xml.
 */
public class ANEFile {
	public static final String DEFAULT_PLATFORM = "default";
	/** The target platform of packages that carry every platform, such as .air and .airi. */
	private static final String ALL_PLATFORMS = "ALL";
	private static final String LIBRARY_SWF = "library.swf";

	/**
	 * Entries of one opened package; the caller reads them from getZipFile() and closes it.
	 */
	public static class ZipEntryIterator implements Iterable<ZipEntry> {
		private final ZipFile m_zipFile;
		private final List<ZipEntry> m_entries;

		private ZipEntryIterator(ZipFile zipFile, List<ZipEntry> entries) {
			m_zipFile = zipFile;
			m_entries = entries;
		}

		public Iterator<ZipEntry> iterator() {
			return Collections.unmodifiableList(m_entries).iterator();
		}

		public ZipFile getZipFile() {
			return m_zipFile;
		}
	}

	private final File m_file;
	private final ExtensionDescriptor m_descriptor;
	private final boolean m_signed;

	/**
	 * Reads the package's type and its descriptor.
	 *
	 * @throws InvalidInputException if the file is no native extension package
	 * @throws com.adobe.air.validator.DescriptorValidationException if its descriptor is not valid
	 */
	public ANEFile(File file) throws IOException {
		m_file = file;
		if (!ADT.MIMETYPE_ANE.equals(Utils.getMimetype(file))) {
			throw new InvalidInputException(file.getPath() + " is not a valid native extension file.");
		}
		ZipFile zip = new ZipFile(file);
		try {
			ZipEntry descriptor = zip.getEntry(ADT.PATH_EXTENSION_DESCRIPTOR);
			if (descriptor == null) {
				throw new InvalidInputException(file.getPath() + " is not a valid native extension file: " + ADT.PATH_EXTENSION_DESCRIPTOR + " is missing.");
			}
			m_descriptor = new ExtensionDescriptor(zip.getInputStream(descriptor), true, ADT.PATH_EXTENSION_DESCRIPTOR);
			m_signed = zip.getEntry(ADT.PATH_SIGNATURES) != null;
		} finally {
			zip.close();
		}
	}

	public String id() {
		return m_descriptor.id();
	}

	/**
	 * A platform is supported when the descriptor names it with a deployment model that is
	 * allowed; "ALL" is supported when any of the descriptor's platforms is.
	 */
	public boolean supportsPlatform(String platform, boolean allowAppBundled, boolean allowDeviceBundled) {
		if (ALL_PLATFORMS.equals(platform)) {
			for (ExtensionDescriptor.Platform p : m_descriptor.getPlatforms().values()) {
				if (isAllowed(p, allowAppBundled, allowDeviceBundled)) {
					return true;
				}
			}
			return false;
		}
		ExtensionDescriptor.Platform p = m_descriptor.getPlatform(platform);
		return p != null && isAllowed(p, allowAppBundled, allowDeviceBundled);
	}

	private static boolean isAllowed(ExtensionDescriptor.Platform p, boolean allowAppBundled, boolean allowDeviceBundled) {
		if (ExtensionDescriptorValidator25.DEPLOYMENT_MODEL_APPLICATION.equals(p.deploymentModel)) {
			return allowAppBundled;
		}
		return ExtensionDescriptorValidator25.DEPLOYMENT_MODEL_DEVICE.equals(p.deploymentModel) && allowDeviceBundled;
	}

	public ExtensionDescriptor getDescriptor() {
		return m_descriptor;
	}

	/**
	 * The SWF version of the platform's library.swf, or of the package's own library.swf when the
	 * platform has none; for "ALL" the highest of every platform's.
	 */
	public int getMaxSWFVersion(String platform) throws IOException {
		ZipFile zip = new ZipFile(m_file);
		try {
			if (!ALL_PLATFORMS.equals(platform)) {
				return getSWFVersion(zip, platform);
			}
			int max = 0;
			for (String name : m_descriptor.getPlatforms().keySet()) {
				max = Math.max(max, getSWFVersion(zip, name));
			}
			return max;
		} finally {
			zip.close();
		}
	}

	private int getSWFVersion(ZipFile zip, String platform) throws IOException {
		ZipEntry swf = zip.getEntry(getExtensionSwfPath(platform));
		if (swf == null) {
			swf = zip.getEntry(LIBRARY_SWF);
		}
		if (swf == null) {
			throw new InvalidInputException(m_file.getPath() + " is not a valid native extension file: it holds no " + LIBRARY_SWF + " for platform " + platform + ".");
		}
		InputStream in = zip.getInputStream(swf);
		try {
			return Utils.getSWFVersion(in);
		} catch (InvalidInputException e) {
			throw new InvalidInputException("Invalid swf " + swf.getName() + " in native extension " + m_file.getPath());
		}
	}

	public boolean isSigned() {
		return m_signed;
	}

	public File getFile() {
		return m_file;
	}

	/**
	 * The files an application takes from this package for the platform: every file but the
	 * mimetype, the signature and other platforms' files; for "ALL" every platform's files.
	 */
	public ZipEntryIterator getFilesForPlatform(String platform) throws IOException {
		ZipFile zip = new ZipFile(m_file);
		String platformPrefix = getPlatformPath(platform) + "/";
		List<ZipEntry> entries = new ArrayList<ZipEntry>();
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
			ZipEntry entry = e.nextElement();
			String name = entry.getName();
			if (entry.isDirectory() || name.equals(ADT.PATH_MIMETYPE) || name.equals(ADT.PATH_SIGNATURES)) {
				continue;
			}
			boolean platformFile = name.startsWith(ADT.PATH_ANE + "/") && name.indexOf('/', ADT.PATH_ANE.length() + 1) >= 0;
			if (platformFile && !ALL_PLATFORMS.equals(platform) && !name.startsWith(platformPrefix)) {
				continue;
			}
			entries.add(entry);
		}
		return new ZipEntryIterator(zip, entries);
	}

	/** The package path of the platform's native library, or null if it names none. */
	public String getNativeLibraryPath(String platform) {
		String library = m_descriptor.getNativeLibrary(platform);
		return library == null ? null : getPlatformPath(platform) + "/" + library;
	}

	public String getPlatformPath(String platform) {
		return ADT.PATH_ANE + "/" + platform;
	}

	public String getExtensionSwfPath(String platform) {
		return getPlatformPath(platform) + "/" + LIBRARY_SWF;
	}

	public String getInitializer(String platform) {
		return m_descriptor.getInitializer(platform);
	}

	public String getFinalizer(String platform) {
		return m_descriptor.getFinalizer(platform);
	}
}
