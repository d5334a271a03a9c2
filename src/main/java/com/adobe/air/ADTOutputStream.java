package com.adobe.air;

import com.adobe.ucf.UCFOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The tool's package stream. Besides files it takes whole packages (.airi, .air): addAIRFile
 * copies their entries into this stream, handing the descriptor, icons and initial content to
 * hooks that subclasses override, and leaving the old signature out.
 */
public class ADTOutputStream extends UCFOutputStream {
	protected static final String DESCRIPTOR_PATH = ADT.PATH_APP_DESCRIPTOR;
	/** group 1 is the extension id, group 2 the platform */
	private static final Pattern EXTENSION_PLATFORM_PATH = Pattern.compile("META-INF/AIR/extensions/([^/]+)/META-INF/ANE/([^/]+)/.*");
	private static final String PROHIBITED_PATH_CHARACTERS = "\\:*?\"<>|";

	protected ApplicationDescriptor m_applicationDescriptor;
	protected ApplicationDescriptor.ValidationParams m_validationParams;
	protected Listener m_listener;
	private ZipEntry m_signatureEntry;

	public ADTOutputStream() {
		super();
	}

	public ApplicationDescriptor getApplicationDescriptor() {
		return m_applicationDescriptor;
	}

	public void setValidationParams(ApplicationDescriptor.ValidationParams params) {
		m_validationParams = params;
	}

	/**
	 * A descriptor read from a package is validated with the packager's parameters.
	 */
	public void setPackager(ApplicationPackager packager) {
		m_validationParams = packager.getValidationParams(packager.getApplicationDescriptor());
	}

	/**
	 * The listener hears the progress of copying a package.
	 */
	public void setListener(Listener listener) {
		m_listener = listener;
	}

	/**
	 * Only records the descriptor: each kind of package writes it at its own path.
	 */
	public void addApplicationDescriptor(ApplicationDescriptor descriptor, boolean sign) throws IOException {
		m_applicationDescriptor = descriptor;
	}

	/**
	 * Packages without a hash entry ignore it.
	 */
	public void addHashFile(String path) throws IOException {
	}

	public void addAIRFile(ZipFile file, String expectedMimetype) throws IOException {
		addAIRFile(file, expectedMimetype, "ALL", null);
	}

	/**
	 * Copies a package whose mimetype entry must equal expectedMimetype. The caller has written
	 * the new mimetype; the descriptor goes first, to addDescriptorFromZipEntry, so that its icons
	 * and initial content are known; the hash entry is made anew; signatures.xml is kept aside
	 * (getSignatureEntry) and not copied; names in exclusionList are left out, and so are the files
	 * of an extension for platforms other than targetPlatform ("ALL" keeps every platform; an
	 * extension without files for the target keeps its "default" platform).
	 */
	protected void addAIRFile(ZipFile file, String expectedMimetype, String targetPlatform, Set<String> exclusionList)
			throws InvalidInputException, SDKDamagedException {
		try {
			m_signatureEntry = null;
			ZipEntry mimetype = file.getEntry(ADT.PATH_MIMETYPE);
			if (mimetype == null || !expectedMimetype.equals(new String(read(file, mimetype), "UTF-8"))) {
				throw new InvalidInputException("File " + file.getName() + " is not a package of type " + expectedMimetype);
			}
			ZipEntry descriptor = file.getEntry(DESCRIPTOR_PATH);
			if (descriptor == null) {
				throw new InvalidInputException("File " + file.getName() + " has no " + DESCRIPTOR_PATH);
			}
			addDescriptorFromZipEntry(descriptor, new ByteArrayInputStream(read(file, descriptor)));

			Collection<String> icons = getApplicationDescriptor().icons();
			String initialContent = getApplicationDescriptor().initialContent();
			Set<String> excluded = exclusionList == null ? Collections.<String>emptySet() : exclusionList;
			Set<String> idsWithTargetFiles = new HashSet<String>();
			List<ZipEntry> entries = new ArrayList<ZipEntry>();
			for (Enumeration<? extends ZipEntry> e = file.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				Matcher m = EXTENSION_PLATFORM_PATH.matcher(entry.getName());
				if (m.matches() && m.group(2).equals(targetPlatform)) {
					idsWithTargetFiles.add(m.group(1));
				}
				entries.add(entry);
			}

			CentralDirectoryReader cdr = new CentralDirectoryReader(file);
			try {
				int done = 0;
				for (ZipEntry entry : entries) {
					reportProgress(done++, entries.size());
					String name = entry.getName();
					if (name.equals(ADT.PATH_MIMETYPE) || name.equals(DESCRIPTOR_PATH) || entry.isDirectory() || excluded.contains(name)) {
						continue;
					}
					if (name.equals(ADT.PATH_SIGNATURES)) {
						m_signatureEntry = entry;
						continue;
					}
					if (name.equals(ADT.PATH_HASH)) {
						addHashFile(name);
						continue;
					}
					Matcher m = EXTENSION_PLATFORM_PATH.matcher(name);
					if (m.matches() && !"ALL".equals(targetPlatform) && !m.group(2).equals(targetPlatform)
							&& !(m.group(2).equals(ANEFile.DEFAULT_PLATFORM) && !idsWithTargetFiles.contains(m.group(1)))) {
						continue;
					}
					long permissions = cdr.searchHeader(name) ? cdr.getPermissions() : DEFAULT_FILE_PERMISSONS;
					InputStream data = new ByteArrayInputStream(read(file, entry));
					if (icons.contains(name)) {
						addIconFromZipEntry(entry, data, permissions);
					} else if (name.equals(initialContent)) {
						addInitialContentFromZipEntry(entry, data, permissions);
					} else {
						addFileFromZipEntry(entry, data, permissions);
					}
				}
				reportProgress(done, entries.size());
			} finally {
				cdr.close();
			}
		} catch (InvalidInputException e) {
			throw e;
		} catch (SDKDamagedException e) {
			throw e;
		} catch (IOException e) {
			throw new InvalidInputException("File " + file.getName() + " could not be repackaged: " + e.getMessage());
		}
	}

	private void reportProgress(int soFar, int total) {
		if (m_listener != null) {
			m_listener.progress(soFar, total);
		}
	}

	private static byte[] read(ZipFile file, ZipEntry entry) throws IOException {
		InputStream in = file.getInputStream(entry);
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/**
	 * The signatures.xml entry of the package last given to addAIRFile, or null when it had none.
	 */
	public ZipEntry getSignatureEntry() {
		return m_signatureEntry;
	}

	/**
	 * The data streams given to the hooks hold the whole entry and support reset().
	 */
	public void addDescriptorFromZipEntry(ZipEntry entry, InputStream data) throws IOException {
		addApplicationDescriptor(new ApplicationDescriptor(data), true);
		data.reset();
		addFileFromZipEntry(entry, data, DEFAULT_FILE_PERMISSONS);
	}

	public void addIconFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException {
		addFileFromZipEntry(entry, data, permissions);
	}

	public void addInitialContentFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException {
		addFileFromZipEntry(entry, data, permissions);
	}

	public void addFileFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException {
		addEntry(entry, entry.getName(), data, permissions);
	}

	public void addFileFromZipEntry(ZipEntry entry, ZipFile file, String path) throws IOException {
		addFileFromZipEntry(entry, file, path, DEFAULT_FILE_PERMISSONS);
	}

	public void addFileFromZipEntry(ZipEntry entry, ZipFile file, String path, long permissions) throws IOException {
		addEntry(entry, path, file.getInputStream(entry), permissions);
	}

	/**
	 * Signed when a key was set; a symlink's target path stays uncompressed, as addFile keeps it.
	 */
	private void addEntry(ZipEntry entry, String path, InputStream data, long permissions) throws IOException {
		checkPath(path);
		FileRecord r = new FileRecord(entry.getTime() == -1 ? new Date() : new Date(entry.getTime()));
		r.path = path;
		r.permissions = permissions;
		addFile(r, data, true, permissions != SYMLINK_FILE_PERMISSIONS);
	}

	/**
	 * A path taken from a package must stay inside it: relative, without "." or ".." segments,
	 * empty segments, or the characters that file names may not hold.
	 */
	protected void checkPath(String path) throws IOException {
		boolean valid = path.length() > 0 && !path.startsWith("/");
		for (String segment : path.split("/", -1)) {
			valid &= segment.length() > 0 && !segment.equals(".") && !segment.equals("..");
		}
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			valid &= c > 0x1F && PROHIBITED_PATH_CHARACTERS.indexOf(c) < 0;
		}
		if (!valid) {
			throw new InvalidInputException("Invalid path in package: " + path);
		}
	}
}
