/*
 * Collects files into a map from package path to source file, checking each path against naming
 * rules, and forwards every signing setting to a UCFOutputStream supplied by a subclass. setStream
 * must be called before any signing setter, and setOutput must be called before initTempFile or
 * initTempFolder, because temporary files are created beside the output. The package is built in a
 * temporary file, which renameOutput copies to the output location. close closes the stream and
 * deletes everything registered with addFileForCleanup.
 */
package com.adobe.ucf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class Packager implements ISigner {
	
	protected final static boolean IS_META_INF = true; 
	
	private UCFOutputStream m_stream;
	/**
	 * Keys compare case-insensitively, so "A.txt" and "a.txt" count as the same path, and the
	 * second one is rejected at the containsKey check.
	 */
	private SortedMap<String, File> m_sources = new TreeMap<String, File>(
			String.CASE_INSENSITIVE_ORDER);

	private File m_output;

	private File m_tempFile;

	private Set<File> m_filesForCleanup;

	// Prohibited filename characters \:*?"<>|
	private static final char[] PROHIBITED_FILENAME_CHARACTERS = { '\\', ':',
			'*', '?', '"', '<', '>', '|' };

	public void setOutput(final File output) throws FileNotFoundException,
			IOException {
		// The output can be set only once per instance.
		if (m_output != null)
			throw new IllegalStateException("output already set");

		// A missing file is accepted, and an existing file is accepted only if it is writable.
		if (output.exists() && !output.canWrite())
			throw new IOException("cannot overwrite an existing, read-only file");

		m_output = output;
	}
	
	public void setPrivateKey(final PrivateKey key) {
		// Each signing setter delegates to m_stream, so setStream must already have been called.
		m_stream.setPrivateKey(key);
	}

	public void setAlsoIncludeOldStyleTimestamp() {
		m_stream.setAlsoIncludeOldStyleTimestamp();
	}

	public void setCertificateChain(final Certificate[] certchain)
			throws CertificateException {
		m_stream.setCertificateChain(certchain);
	}

	public void setSignerCertificate(final Certificate cert)
			throws CertificateException {
		m_stream.setSignerCertificate(cert);
	}

	public void setTimestampURL(final String url) {
		m_stream.setTimestampURL(url);
	}
	
	public void addSourceWithRoot(final File source, final File root) {
		// With root /a/ and source /a/b/c.txt, the path is "b/c.txt"; a source outside root keeps
		// its absolute path, which addFileWithPath rejects.
		addSourceWithPath(source, root.toURI().relativize(source.toURI()).getPath());
	}
	
	protected void addFileWithPath(final File source, final String path,
			final boolean isMetaInf) {
		
		// Symlinks are accepted only on Mac OS X and only when the path contains ".framework".
		boolean symlink = Utils.isFileSymLink(source);
		
		if( ! source.isFile() && ! symlink )
			throw new IllegalArgumentException("File does not exist: " + source.getPath());
		else if ( (symlink ) && ( ! isAMacOSFramework(source.getPath()) ) )
			throw new IllegalArgumentException(source.getPath() + " is not part of a Mac OS X Native Extensions framework");
		else if (source.getName().matches("^\\s.*")) {
			// The leading-whitespace test looks only at the file's own name, not at the package
			// path.
			throw new IllegalArgumentException("Filename contains leading whitespace");
		}
		else if ( path.startsWith("/") )
			throw new IllegalArgumentException("absolute path");
		
		// Forbidden characters are checked across the whole path, including its directory parts.
		for (char c : PROHIBITED_FILENAME_CHARACTERS) {
			if (path.contains(new Character(c).toString())) {
				throw new IllegalArgumentException(
						"Filename contains restricted character '" + c + "'");
			}
		}
		// Check low-ascii range
		for (char c = 0; c <= 0x1F; c++) {
			// Codes 0 through 31, including tab and newline, are refused.
			if (path.contains(new Character(c).toString())) {
				throw new IllegalArgumentException(
						"Filename contains restricted low-ascii character "
								+ (int) c);
			}
		}
		
	    // "meta-inf/x" is rejected too, because the path is upper-cased first; only callers
	    // passing isMetaInf true may use this prefix.
	    if (!isMetaInf && path.toUpperCase().startsWith("META-INF/"))
	      throw new IllegalArgumentException("Paths beginning with META-INF/ are reserved");
	    // Only the exact, case-sensitive path "mimetype" is reserved.
	    if (path.equals("mimetype"))
	      throw new IllegalArgumentException("The path \"mimetype\" is reserved");
	    
		if( m_sources.containsKey(path) ) {
			File other = m_sources.get(path);
			throw new IllegalArgumentException("Files \"" + other.getPath() + "\" and \"" + source.getPath() + "\" have conflicting package paths");
		}

		m_sources.put(path, source);
	}

	public void addSourceWithPath(final File source, final String path) {
		// IS_META_INF is true, so public callers always pass false and can never add entries under
		// META-INF/.
		addFileWithPath(source, path, !IS_META_INF);
	}

	public void addSourceFileOrDir(final File file,
			final File root) {
		addFileOrDir(file, root, null, !IS_META_INF);
	}
	
	protected void addFileOrDir(final File file,
			final File root, final String prefixPath, final boolean allowMetaInf) {
		File currentFile = file;
		String originalPath = currentFile.getPath();
		// Derive a normalized path for traversing the file system.
		// Use this value for any comparisons below

		if (!currentFile.isAbsolute()) {
			// A relative file is resolved against root.
			currentFile = new File(root, currentFile.getPath());
		}

		if (currentFile.exists()) {
			// Normalizing removes "." and ".." segments, so the relativize step below produces a
			// clean path.
			currentFile = new File(currentFile.toURI().normalize().getPath());
			// Ignore hidden files
			if (!currentFile.isHidden()) {
				// Hidden entries are skipped, and for a hidden directory its whole contents are
				// skipped as well.
				File[] files;
				
				boolean symlink = Utils.isFileSymLink(currentFile);
				
				// A real directory is walked recursively; a symlink to a directory is added as a
				// single entry instead.
				if ((!currentFile.isFile() ) && (! symlink) ) {
					files = currentFile.listFiles();
					for (int idx = 0; idx < files.length; idx++) {
						addFileOrDir(files[idx], root, prefixPath, allowMetaInf );
					}
				} else {
					if ( (symlink ) && ( ! isAMacOSFramework(originalPath) ) )
						throw new IllegalArgumentException(originalPath + " is not part of a Mac OS X Native Extensions framework");
					
					String basePath = "";
					if (prefixPath != null && prefixPath.length() > 0) {
						basePath = prefixPath + "/";
					}
					String relativizedPath = root.toURI().relativize(currentFile.toURI()).getPath();
					int strLen = relativizedPath.length();
					// File.toURI ends a directory URI with '/', for example
					// "Foo.framework/Current/", so the slash is stripped to give
					// "Foo.framework/Current".
					if (relativizedPath.charAt(strLen - 1) == '/') {
						relativizedPath = relativizedPath.substring(0, strLen - 1);
					}
					// A leading '/' means relativize failed because the file lies outside root.
					if( relativizedPath.startsWith("/") )
						throw new IllegalArgumentException("File " + originalPath + " is not relative to directory " + root.getPath());
					
					try
					{
						addFileWithPath(currentFile, basePath + relativizedPath, allowMetaInf);
					}
					catch (IllegalArgumentException e)
					{
						// The error is rethrown with the offending file's path appended, so the
						// message shows which file failed.
						throw new IllegalArgumentException(e.getLocalizedMessage() + ": " + currentFile.getPath());
					}
				}
			}
		} else {
			throw new IllegalArgumentException("no such file " + currentFile.getPath());
		}
	}
	
	private boolean isAMacOSFramework(String path)
	{
		boolean MacOSX = System.getProperty("os.name").startsWith("Mac OS X");
		boolean MacFrwrk;
		
		// ".framework" may appear anywhere in the path, not only in the last segment.
		if ( path.indexOf(".framework") != -1 )
			MacFrwrk = true;
		else
			MacFrwrk = false;
		
		return (MacOSX) && (MacFrwrk);
	}

	public void close() {
		try {
			if (m_stream != null)
				m_stream.close();

			// Cleanup runs only after the stream is closed, and any exception from either step is
			// swallowed.
			cleanup();
		} catch (final Exception e) {
			// ignore; we're closing
		}
	}

	protected void initTempFile(final String prefix) throws IOException {
		// The temp file is placed in the output's directory, so m_output must already be set.
		m_tempFile = File.createTempFile(prefix, null, m_output
				.getAbsoluteFile().getParentFile());
		getStream().setOutput(m_tempFile);

		addFileForCleanup(m_tempFile);
	}

	protected void initTempFolder(final String prefix) throws IOException {
		m_tempFile = File.createTempFile(prefix, null, m_output
				.getAbsoluteFile().getParentFile());
		// createTempFile reserves a unique name, which is then replaced by a directory of the same
		// name.
		m_tempFile.delete();
		m_tempFile.mkdir();

		addFileForCleanup(m_tempFile);
	}

	/**
	 * The output is produced by a copy, not a rename, so the temp file remains until cleanup
	 * deletes it.
	 */
	protected void renameOutput() throws IOException {
		if (m_output.exists()) {
			final boolean deleteSucceeded = m_output.delete();
			if (!deleteSucceeded) {
				throw new IOException("Unable to create output file: "
						+ m_output.getPath());
			}
		}

		if (!m_tempFile.exists()) {
			throw new IllegalStateException(
					"The temporary packaging file at " + m_tempFile.getPath()
							+ " is missing");
		}
		// Re-checks that the output is gone after the delete, before the copy is attempted.
		if (m_output.exists()) {
			throw new IllegalStateException("The output file at "
					+ m_output.getPath()
					+ " still exists and couldn't be deleted");
		}

		Utils.copyTo(m_tempFile, m_output);
	}

	protected void setSources(final SortedMap<String, File> sources) {
		m_sources = sources;
	}

	protected SortedMap<String, File> getSources() {
		return m_sources;
	}

	protected UCFOutputStream getStream() {
		return m_stream;
	}

	protected void setStream(final UCFOutputStream stream) {
		m_stream = stream;
	}

	protected File getOutput() {
		return m_output;
	}

	protected File getTempFile() {
		return m_tempFile;
	}

	/**
	 * Children are deleted depth-first, and the walk stops and returns false at the first delete
	 * that fails.
	 */
	private static boolean deleteAll(File file) {
		if (file.isDirectory()) {
			final File[] children = file.listFiles();
			for(final File child: children) {
				if(!deleteAll(child))
					return false;
			}
		}
		return file.delete();
	}
	
	protected void cleanup() {
		if( m_filesForCleanup != null ) {
			for( File file : m_filesForCleanup ) {
				deleteAll(file);
			}
		}
	}
	
	protected void addFileForCleanup(File file) {
		// The set is created on first use, and the HashSet ignores a file that is registered
		// twice.
		if( m_filesForCleanup == null )
			m_filesForCleanup = new HashSet<File>();
		
	    m_filesForCleanup.add(file);
	}
}
