package com.adobe.ucf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class Utils {
	/**
	 * recursively copies source to dest, overwriting existing files without any
	 * error
	 * 
	 * @param source
	 *            - source file/directory
	 * @param dest
	 *            - destination file/directory
	 * @throws IOException
	 */
	public static void copyTo(File source, File dest) throws IOException {
		if (source.isDirectory()) {
			// create the destination directory
			dest.mkdirs();
			// copy children
			for (File sourceChild : source.listFiles()) {
				File destChild = new File(dest, sourceChild.getName());
				copyTo(sourceChild, destChild);
			}
		} else {
			InputStream in = new FileInputStream(source);
			try {
				OutputStream out = new FileOutputStream(dest);
				try {
					writeThrough(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}
	}

	public static class OutputEater extends Thread {
		private InputStream _in;
		private OutputStream _out;

		public OutputEater(InputStream in, OutputStream out) {
			_in = in;
			_out = out;
		}

		public OutputEater(InputStream in) {
			this(in, null);
		}

		public void run() {
			try {
				writeThrough(_in, _out);
			} catch (IOException e) {
			}
		}
	}

	public static void consumeOutput(Process process) {
		OutputEater errEater = new OutputEater(process.getErrorStream());
		errEater.start();
		new OutputEater(process.getInputStream()).run();
		try {
			errEater.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void writeThrough(InputStream in, OutputStream out)
			throws IOException {
		final byte[] buffer = new byte[4096];

		int len;

		while (-1 != (len = in.read(buffer))) {
			if (out != null) {
				out.write(buffer, 0, len);
			}
		}
	}
	
	/**
	 * Checks if a file is executable. This will return false for platforms other than Mac/Linux.
	 * 
	 * @param file
	 * @return true if the file is executable, false otherwise.
	 */
	public static boolean isFileExecutable(File file) {
		boolean isExecutable = false;
		if(!file.exists()) {
			isExecutable = false;
		} else if(System.getProperty("os.name").indexOf("Windows") != -1) {
			// executable bit does not exist on OS's besides Mac or Linux
			isExecutable = false;
		} else {
			try {
				Process test = new ProcessBuilder("test", "-x", file.getAbsolutePath()).start();
				test.waitFor();
				isExecutable = (test.exitValue() == 0);
			} catch (IOException e) {
			} catch (InterruptedException e) {
			}
		}
		return isExecutable;
	}
	
	/**
	 * Checks if a file is a Unix symlink. This will return false for platforms other than Mac.
	 * 
	 * @param file
	 * @return true if the file is a symlink, false otherwise.
	 */
	public static boolean isFileSymLink(File file) {
		boolean isSymlink = false;
		if(!existsOrIsLink(file)) {
			isSymlink = false;
		} else if(System.getProperty("os.name").startsWith("Mac OS X")) {
			try {
				Process test = new ProcessBuilder("test", "-L", file.getAbsolutePath()).start();
				test.waitFor();
				isSymlink = (test.exitValue() == 0);
			} catch (IOException e) {
			} catch (InterruptedException e) {
			}
		} else {
			// only care about Unix symlinks at the moment
			isSymlink = false;
		}
		return isSymlink;
	}
	
	/**
	 * Gets the new location a symlink points to. For files that aren't Mac symlinks, this will return the empty string.
	 * 
	 * @param file
	 * @return the string representation of where the symlink points to.
	 */
	public static String getSymlinkPointsTo(File file) {
		String procStdout = "";
		if(!existsOrIsLink(file)) {
			procStdout = "";
		} else if(System.getProperty("os.name").startsWith("Mac OS X")) {
			try {
				Process getSymlink = new ProcessBuilder("readlink", file.getAbsolutePath()).start();
				ByteArrayOutputStream processStdout = new ByteArrayOutputStream();
				new OutputEater(getSymlink.getInputStream(), processStdout).run();
				getSymlink.waitFor();
				procStdout = processStdout.toString("UTF-8");
				procStdout = procStdout.replace(System.getProperty("line.separator"), ""); // remove newline character
			} catch (IOException e) {
			} catch (InterruptedException e) {	
			}
		} else {
			// only care about Unix symlinks at the moment
			procStdout = "";
		}
		return procStdout;
	}

	private static boolean existsOrIsLink(File file) {
		return file.exists() || Files.isSymbolicLink(file.toPath());
	}
}
