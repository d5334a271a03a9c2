package com.adobe.air;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Not yet joined: placeholder of a native extension package; holds what the compile needs.
 */
public class ANEFile {
	public static final String DEFAULT_PLATFORM = "default";

	public static class ZipEntryIterator implements Iterable<ZipEntry> {
		public Iterator<ZipEntry> iterator() { throw new UnsupportedOperationException("not yet joined: native extensions"); }
		public ZipFile getZipFile() { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	}

	public ANEFile(File file) throws IOException { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public String id() { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public boolean supportsPlatform(String platform, boolean allowAppBundled, boolean allowDeviceBundled) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public ExtensionDescriptor getDescriptor() { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public int getMaxSWFVersion(String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public boolean isSigned() { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public File getFile() { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public ZipEntryIterator getFilesForPlatform(String platform) throws IOException { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public String getNativeLibraryPath(String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public String getPlatformPath(String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public String getExtensionSwfPath(String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public String getInitializer(String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public String getFinalizer(String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
}
