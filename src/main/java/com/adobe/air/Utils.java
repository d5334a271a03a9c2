package com.adobe.air;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Utilities for working with AIR packages. */
public class Utils extends com.adobe.ucf.Utils {

	/** Get the directory containing the running AIR SDK's jar file. */
	public static File getSDKLibDir() throws IOException {
		try {
			return getJarFile().getParentFile();
		} catch (Exception ex) {
			throw new IOException("failed to get jar directory");
		}
	}

	/** Get the directory containing the AIR runtimes that shipped with the
	 * running AIR SDK.
	 * The returned File may point to a non-existant directory.
	 */
	public static File getSDKRuntimesDir() throws IOException {
		return new File(getSDKLibDir().getParentFile(),"runtimes");
	}

	/** Get the location of the jar file for this program */
	public static File getJarFile() throws IOException {
		try {
			return new File( (new Utils()).getClass().
						getProtectionDomain().getCodeSource().getLocation().toURI() );
		} catch(Exception ex) {
			throw new IOException("failed to find jar file");
		}
	}

	/** Recursively deletes a directory.
	 * @param f File at top of directory tree to delete
	 * @return true on success, false otherwise
	 */
	public static boolean deleteAll(File f) {
		if(f.isDirectory())
			for(File c : f.listFiles())
				if(!deleteAll(c))
					return false;
		return f.delete();
	}

	/** Read the contents of an InputStream into a buffer. */
	public static byte[] readIn(InputStream source) throws IOException {
		ByteArrayOutputStream source_buf = new ByteArrayOutputStream();
		writeThrough(source, source_buf);
		return source_buf.toByteArray();
	}

	/** Write the contents of an InputStream to a File. */
	public static void writeOut(InputStream source, File dest) throws IOException {
		OutputStream dest_stream = new FileOutputStream(dest);
		writeThrough(source, dest_stream);
		dest_stream.close();
	}

	/** Returns a File of path @a outputFilename, adding @a extension
	 * to the name if needed. */
	public static File getFileWithExtension(String outputFilename, String extension) {
		File out = new File(outputFilename);
		String filename = out.getName();
		// add extension to filename if needed
		if(!(filename.matches(".+\\.[^\\.]+")))
			filename += extension;
		out = new File(out.getParentFile(), filename);
		return out;
	}

	/** Execute a program after joining the command line arguments together
		in an OS-specific but safe way. */
	public static Process execSafely(File workingDirectory, List<String> cmd)
		throws IOException
	{
		return execSafely(workingDirectory, cmd, true);
	}

	/** Execute a program after joining the command line arguments together
		in an OS-specific but safe way. */
	public static Process execSafely(File workingDirectory, List<String> cmd, boolean quoted)
		throws IOException
	{
		String os_name = System.getProperty("os.name");
		if(os_name.indexOf("Windows") != -1)
			return execSafelyWin(workingDirectory, cmd, quoted);
		return execSafelyUnix(workingDirectory, cmd, quoted);
	}

	/** Execute a program on a unix-like OS after joining the command line
		arguments together in a script run by /bin/sh. */
	private static Process execSafelyUnix(File workingDirectory, List<String> cmd, boolean quoted)
		throws IOException
	{
		// make a script
		File script = File.createTempFile("cmd",null);
		script.deleteOnExit();
		FileOutputStream script_out = new FileOutputStream(script);

		// write out the command
		if(workingDirectory != null)
			script_out.write(("cd "+shellQuote(workingDirectory.getPath())+"\n").getBytes("UTF-8"));
		script_out.write((shellQuote(cmd.get(0))+" ").getBytes("UTF-8"));
		for(int i = 1 ; i < cmd.size() ; ++i)
			script_out.write(((quoted ? shellQuote(cmd.get(i)) : cmd.get(i))+" ").getBytes("UTF-8"));
		script_out.close();
		return new ProcessBuilder("/bin/sh",script.getAbsolutePath()).start();
	}

	/** Execute a program on Windows after joining the command line
		arguments together using the CMD environment. */
	private static Process execSafelyWin(File workingDirectory, List<String> cmd, boolean quoted)
		throws IOException
	{
		// initialize the builder
		ProcessBuilder pb = new ProcessBuilder("cmd","/c");
		// set the working directory
		if(workingDirectory != null)
			pb.directory(workingDirectory);
		// add the executable as an env var and then reference it
		String ev_name_0 = "ADT_ENV_VAR_0";
		pb.command().add("%"+ev_name_0+"%");
		pb.environment().put(ev_name_0,"\""+cmd.get(0)+"\"");
		// add each argument as an env var and then reference it
		for(int i = 1 ; i < cmd.size() ; ++i) {
			String ev_name = "ADT_ENV_VAR_"+i;
			pb.command().add("%"+ev_name+"%");
			pb.environment().put(ev_name,
				(quoted ? "\""+cmd.get(i)+"\"" : cmd.get(i)));
		}
		return pb.start();
	}

	/** Escape backslashes and double quotes within a string and surround it with
		double quotes. */
	public static String quote(String s) {
		// backslash and double-quote need to be escaped
		s = s.replaceAll("\\\\","\\\\\\\\");
		s = s.replaceAll("\"","\\\\\\\"");
		return "\""+s+"\"";
	}

	/** Surround a string with single quotes for /bin/sh, so that no
		shell expansion takes place within it. */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	protected static String getRelativePath(File file, File basedir) {
		return basedir.toURI().relativize(file.toURI()).getPath();
	}

	/**
	 * Performs platform specific Unicode normalization on a path by
	 * resolving it through File.getCanonicalFile() below a temporary
	 * file and taking the path relative to it again.
	 *
	 * @param path to perform path normalization on
	 * @return the normalized path as a String
	 */
	public static String performPlatformUnicodePathNormalization(String path)
	{
		File temp = null;
		try {
			temp = File.createTempFile("temp", null);
			File f = new File(temp, path);
			return getRelativePath(f.getCanonicalFile(), temp.getCanonicalFile());
		} catch (IOException ex) {
			throw new IllegalStateException("couldn't cannonicalize path");
		} finally {
			if (temp != null && temp.exists() )
				temp.delete();
		}        
	}
	
	public static File createTempDirectory(File dir) throws IOException {
		//create a random directory under the given directory
		String randomUUID = UUID.randomUUID().toString();
		File temp = new File(dir, randomUUID);
		boolean success = temp.mkdir();
		if (!success) {
			throw new IOException("Could not create temp directory: " + temp.getAbsolutePath());
		}
		return temp;
	}
	
	public static File createTempDirectory() throws IOException {
		final File sysTempDir = new File(System.getProperty("java.io.tmpdir"));
		return createTempDirectory(sysTempDir);
	}
	
	/**
	 * Extract a zip file into a destination directory. This is just like doing
	 * "unzip zipFile -d dstDir".
	 * 
	 * @param zipFile the zip file to extract
	 * @param dstDir the directory to extract into
	 * @param srcDir If passed in only the files that start with the srcDir path are extracted;
	 * 				 files not in the srcDir are ignored. The srcDir path is kept in the destination directory.
	 * 				 Use null to not filter files.
	 * @throws IOException
	 */
	public static void extractZipFile(File zipFile, File dstDir, String srcDir) throws IOException {
		byte[] buf = new byte[1024];		
		ZipFile z = new ZipFile(zipFile.getAbsolutePath());
		try {
			Enumeration<? extends java.util.zip.ZipEntry> entries = z.entries();
			String dstPath = dstDir.getCanonicalPath();
			if (!dstPath.endsWith(File.separator))
				dstPath += File.separator;
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				if (srcDir != null && !zipEntry.getName().startsWith(srcDir)) {
					continue;
				}
				File of = new File(dstDir + File.separator + zipEntry.getName()); 
				if (!of.getCanonicalPath().startsWith(dstPath)) {
					throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
				}
				if (zipEntry.isDirectory()) {
					of.mkdirs();
					continue;
				}
				InputStream in = z.getInputStream(zipEntry);
				try {
					of.getParentFile().mkdirs(); //recursively create directories
					OutputStream out = new BufferedOutputStream(new FileOutputStream(of));
					try {
						int len;
						while ((len = in.read(buf, 0, buf.length)) > -1)
							out.write(buf, 0, len);
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			}
		} finally {
			z.close();
		}
	}

	/**
	 * Returns the SWF version number of the SWF.
	 *
	 * @param f the SWF file
	 * @return the SWF version number
	 * @throws InvalidInputException if the file can't be read or is not a SWF
	 */
	public static int getSWFVersion(File f)
		throws InvalidInputException
	{
		try {
			InputStream i = new FileInputStream(f);
			return getSWFVersion(i);
		} catch (Exception ex) {
			throw new InvalidInputException("Invalid swf file " + f.getAbsolutePath());
		}
	}
	
	/**
	* Returns the SWF version number read from the header of the stream
	* and closes it; throws InvalidInputException for invalid inputs.
	*/
	public static int getSWFVersion(InputStream i)
		throws InvalidInputException
	{
		try {
			byte [] byte_header = new byte[4]; //to read in the header from the swf file
			i.read(byte_header);
			i.close();
			if (((byte_header[0] == 'F') || (byte_header[0] == 'C'))
				&& (byte_header[1] == 'W') && (byte_header [2] == 'S')) {
				return (int)byte_header[3];
			}
		} catch (Exception ex) {}
		throw new InvalidInputException("Invalid input stream");
	}
	
	public static String getMimetype(File f)	{
		if(f == null || !f.exists() || f.isDirectory())
			return null;
		try{
			ZipFile z = new ZipFile(f);
			Enumeration e = z.entries();
			ZipEntry mimetypeEntry = (ZipEntry)e.nextElement();
			if (mimetypeEntry == null) {
				return null;
			}
			if (mimetypeEntry.getMethod() != ZipEntry.STORED) {
				return null;
			}
			InputStream in = z.getInputStream(mimetypeEntry);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			writeThrough(in, bos);
			String mimetype = bos.toString("UTF-8");
			String[] mimetypes = { "application/vnd.adobe.air-application-installer-package+zip",
									"application/vnd.adobe.air-application-intermediate-package+zip",
									"application/vnd.adobe.air-native-application-installer-package+zip",
					"application/vnd.adobe.air-native-extension-package+zip"};
			for (String m : mimetypes) {
				if (mimetype.equals(m)) {
					in.close();
					z.close();
					return mimetype;
				}
			}
			z.close();
			in.close();
			bos.close();
		}catch(Exception e){
				return null; //not an air package
		}
		return null;
	}
	
	public static String stringJoin(String[] stringArray, String seperator) {
		String result = ""; 
		if (stringArray != null && stringArray.length != 0) {
			result = stringArray[0];    // start with the first element
			for (int i=1; i < stringArray.length; i++) {
				result = result + seperator + stringArray[i];
			}
		}
	    return result;
	}
	
	public static int compareVersionStrings(String v1, String v2) {
		//splitting into chunks of numbers
		String[] v1Chunks = v1.split("\\D+");
		String[] v2Chunks = v2.split("\\D+");
		for (int i = 0; i < v1Chunks.length || i < v2Chunks.length; i++) {
			int v1num = (i < v1Chunks.length) ? Integer.parseInt(v1Chunks[i]) : 0;
			int v2num = (i < v2Chunks.length) ? Integer.parseInt(v2Chunks[i]) : 0;
			if (v1num != v2num) {
				return new Integer(v1num).compareTo(v2num);
			}
		}
		//the version strings have all chunks of numbers equal
		return 0;
	
	}
}
