/*
 * Builds a .ane in createPackage from one of two inputs: an unsigned .ane given by
 * setIntermediateFile, whose entries are copied, or an extension descriptor with a SWC and
 * per-platform files. Platform files are queued as sources under META-INF/ANE/<platform>/ before
 * createPackage runs, and addExtension checks them against the descriptor before writing anything.
 * Signing happens only while m_sign holds and setPrivateKey was called. The stream is closed and
 * renameOutput runs last.
 */
package com.adobe.air;

import com.adobe.air.ipa.IosExtensionDescriptor;
import com.adobe.air.validator.ExtensionDescriptorValidator25;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Builds native extension packages (.ane) from an extension descriptor, a SWC and each platform's
 * files, signed when a key was given; or signs an unsigned one (setIntermediateFile).
 */
public class ANEPackager extends ADTPackager {
	private static final String LIBRARY_SWF = "library.swf";
	private static final String PLATFORM_OPTIONS = "platform.xml";

	private File m_extensionDescriptorFile;
	private File m_swc;
	private File m_intermediateFile;
	private Map<String, File> m_platformOptions = new TreeMap<String, File>();
	/**
	 * Set only by setPrivateKey; without it createPackage writes an unsigned package even when
	 * m_sign is true.
	 */
	private boolean m_keySet = false;

	public ANEPackager() {
		super("ANE");
		setStream(new ADTOutputStream());
	}

	@Override
	public void setOutput(File output) throws FileNotFoundException, IOException {
		super.setOutput(output);
		initTempFile("ane");
	}

	@Override
	public void setPrivateKey(PrivateKey key) {
		super.setPrivateKey(key);
		m_keySet = true;
		// A -tsa option comes after the key and replaces this default.
		setTimestampURL(ADT.DEFAULT_TSA_URL);
	}

	@Override
	public void setCertificateChain(Certificate[] certchain) throws CertificateException {
		// A chain that fails the check throws before super stores it.
		validateSigningCertificate(certchain);
		super.setCertificateChain(certchain);
	}

	public void setExtensionDescriptor(File file) {
		m_extensionDescriptorFile = file;
	}

	public void setSWC(File file) {
		m_swc = file;
	}

	/**
	 * The platform options file is packaged as META-INF/ANE/<platform>/platform.xml.
	 */
	public void setPlatformExtensionDescriptor(File file, String platform) {
		// Queued as a source and also remembered by platform, so addExtension can check the
		// descriptor namespace and read iPhone options; a second call for one platform replaces
		// the map entry.
		addMetaWithPath(file, platform + "/" + PLATFORM_OPTIONS);
		m_platformOptions.put(platform, file);
	}

	public void addExtensionFileWithPath(File file, String platform, String path) {
		addMetaWithPath(file, platform + "/" + path);
	}

	public void addExtensionFileOrDir(File file, File rootDir, String platform) {
		addMetaFileOrDir(file, rootDir, platform);
	}

	@Override
	public void setIntermediateFile(File file) {
		m_intermediateFile = file;
	}

	@Override
	public void createPackage() throws GeneralSecurityException, IOException {
		if (getOutput() == null) {
			throw new IllegalStateException("output not set");
		}
		boolean sign = m_sign && m_keySet;
		// An intermediate file takes precedence: when it is set, addExtension is not called.
		if (m_intermediateFile != null) {
			addIntermediate(sign);
		} else if (m_extensionDescriptorFile != null) {
			addExtension(sign);
		} else {
			throw new IllegalStateException("inputs not set");
		}
		// Finalized only after every entry is added, each add having been told whether to sign.
		if (sign) {
			getStream().finalizeSig();
		}
		getStream().close();
		renameOutput();
	}

	/** An unsigned package, whatever signing options were given. */
	@Override
	public void createIntermediate() throws IOException {
		// m_sign stays false afterwards, so a later createPackage on this object is unsigned too.
		m_sign = false;
		try {
			createPackage();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("certificate exception with signing disabled");
		}
	}

	private void addExtension(boolean sign) throws IOException {
		// Read before the SWC is required, so descriptor errors are reported first.
		ExtensionDescriptor descriptor = new ExtensionDescriptor(m_extensionDescriptorFile, m_validate);
		if (m_swc == null) {
			throw new InvalidInputException("A SWC library is required (-swc <swc>).");
		}
		byte[] library;
		Date libraryDate;
		ZipFile swc;
		try {
			swc = new ZipFile(m_swc);
		} catch (IOException e) {
			throw new InvalidInputException(m_swc.getPath() + " is not a valid SWC file.");
		}
		try {
			ZipEntry entry = swc.getEntry(LIBRARY_SWF);
			if (entry == null) {
				throw new InvalidInputException(m_swc.getPath() + " is not a valid SWC file: it holds no " + LIBRARY_SWF + ".");
			}
			// Held in memory because it may be written several times: at the root and for each
			// application platform lacking its own library.swf.
			library = Utils.readIn(swc.getInputStream(entry));
			libraryDate = new Date(entry.getTime());
		} finally {
			swc.close();
		}
		if (m_validate) {
			checkSWFVersion(descriptor, Utils.getSWFVersion(new ByteArrayInputStream(library)), m_swc.getPath());
		}

		// Every platform given must be one the descriptor names.
		String prefix = ADT.PATH_ANE + "/";
		for (String path : getSources().keySet()) {
			// The platform is the path segment after the prefix, e.g.
			// META-INF/ANE/Android-ARM/lib.so gives Android-ARM.
			String platform = path.substring(prefix.length(), path.indexOf('/', prefix.length()));
			if (descriptor.getPlatform(platform) == null) {
				throw new InvalidInputException("Platform '" + platform + "' is not supported by the extension descriptor " + m_extensionDescriptorFile.getPath() + ".");
			}
		}
		for (Map.Entry<String, File> options : m_platformOptions.entrySet()) {
			// Inside the loop, so the namespace is required only when some platform options file
			// was given.
			if (descriptor.namespaceCompare(ExtensionDescriptor.NAMESPACE_3_1) < 0) {
				throw new InvalidInputException("Platform options need the extension namespace " + ExtensionDescriptor.NAMESPACE_3_1 + " or later.");
			}
			if (options.getKey().startsWith("iPhone")) {
				// The object is discarded; constructing it is what reads the options file.
				new IosExtensionDescriptor(options.getValue(), m_validate);
			}
		}

		// An application-deployed platform holds its native library, if it names one, and a
		// library.swf: its own or the SWC's.
		SortedMap<String, Object> files = new TreeMap<String, Object>(getSources());
		for (ExtensionDescriptor.Platform platform : descriptor.getPlatforms().values()) {
			if (!ExtensionDescriptorValidator25.DEPLOYMENT_MODEL_APPLICATION.equals(platform.deploymentModel)) {
				continue;
			}
			String platformPath = prefix + platform.name + "/";
			// hasSource also accepts a packaged folder of that name, ignoring case.
			if (platform.nativeLibrary != null && !hasSource(platformPath + platform.nativeLibrary)) {
				throw new InvalidInputException("The native library '" + platform.nativeLibrary + "' of platform '" + platform.name + "' was not given.");
			}
			File swf = getSources().get(platformPath + LIBRARY_SWF);
			if (swf == null) {
				// files now mixes File values from sources with the SWC library's byte[]; the
				// write loop tells them apart by type.
				files.put(platformPath + LIBRARY_SWF, library);
			} else if (m_validate) {
				checkSWFVersion(descriptor, Utils.getSWFVersion(swf), swf.getPath());
			}
		}

		// The mimetype is written first, as the package's first entry.
		getStream().addMimeTypeFile(ADT.MIMETYPE_ANE, sign);
		getStream().addFile(m_extensionDescriptorFile, ADT.PATH_EXTENSION_DESCRIPTOR, sign);
		getStream().addData(library, LIBRARY_SWF, libraryDate, sign, true);
		for (Map.Entry<String, Object> file : files.entrySet()) {
			if (file.getValue() instanceof File) {
				getStream().addFile((File) file.getValue(), file.getKey(), sign);
			} else {
				getStream().addData(library, file.getKey(), libraryDate, sign, true);
			}
		}
	}

	/** True if the path is a packaged file or a folder of packaged files (a Mac framework). */
	private boolean hasSource(String path) {
		for (String source : getSources().keySet()) {
			// Example: path META-INF/ANE/MacOS-x86/Ext.framework matches source
			// META-INF/ANE/MacOS-x86/ext.framework/Ext, since path plus slash is compared
			// case-insensitively over path.length()+1 characters.
			if (source.equalsIgnoreCase(path) || source.regionMatches(true, 0, path + "/", 0, path.length() + 1)) {
				return true;
			}
		}
		return false;
	}

	private void checkSWFVersion(ExtensionDescriptor descriptor, int version, String name) throws InvalidInputException {
		// Only an upper bound: version 14 against a maximum of 13 fails, 13 passes.
		if (version > descriptor.getMaximumSWFVersion()) {
			throw new InvalidInputException(name + " has SWF version " + version + ", which is greater than " + descriptor.getMaximumSWFVersion()
					+ ", the highest that extension namespace " + descriptor.getNamespaceURI() + " allows.");
		}
	}

	/**
	 * Copies an unsigned package's files, signing them when a key was given.
	 */
	private void addIntermediate(boolean sign) throws IOException {
		ANEFile ane = new ANEFile(m_intermediateFile);
		if (ane.isSigned()) {
			throw new InvalidInputException(m_intermediateFile.getPath() + " is already signed.");
		}
		getStream().addMimeTypeFile(ADT.MIMETYPE_ANE, sign);
		// "ALL" keeps every platform's files; getFilesForPlatform drops the mimetype and
		// signature, and the mimetype was written anew above.
		ANEFile.ZipEntryIterator entries = ane.getFilesForPlatform("ALL");
		CentralDirectoryReader cdr = new CentralDirectoryReader(entries.getZipFile());
		try {
			for (ZipEntry entry : entries) {
				// Permissions come from the central directory, so each entry must be found there.
				if (!cdr.searchHeader(entry.getName())) {
					throw new IOException("Could not find entry for " + entry.getName() + " in ZIP file central directory");
				}
				getADTStream().addFileFromZipEntry(entry, entries.getZipFile(), entry.getName(), cdr.getPermissions());
			}
		} finally {
			cdr.close();
			// The zip opened by getFilesForPlatform is owned here and closed after the reader.
			entries.getZipFile().close();
		}
	}
}
