package com.adobe.air.ipa;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

/**
 * Not yet joined: placeholder of the SWF reader; holds what the compile needs.
 */
public class SWFUtils {
	public SWFUtils(InputStream swf, boolean compress, boolean stripABC) throws IOException, NoSuchAlgorithmException { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public Iterable<byte[]> getABCs() { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void exportToFile(File file) throws IOException { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
}
