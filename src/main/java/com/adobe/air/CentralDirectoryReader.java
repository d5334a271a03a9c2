package com.adobe.air;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Not yet joined: placeholder of the zip central directory reader; holds what the compile needs.
 */
public class CentralDirectoryReader {
	public CentralDirectoryReader(ZipFile file) throws IOException { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public boolean searchHeader(String entryName) throws IOException { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public long getPermissions() { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void close() throws IOException { throw new UnsupportedOperationException("not yet joined: native extensions"); }
}
