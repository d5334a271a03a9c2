package com.adobe.air;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Not yet joined: placeholder of the native extension packager; holds what the compile needs.
 */
public class ANEPackager extends ADTPackager {
	public ANEPackager() {
		super("ANE");
	}

	public void setExtensionDescriptor(File file) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void setSWC(File file) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void setPlatformExtensionDescriptor(File file, String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void addExtensionFileWithPath(File file, String platform, String path) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void addExtensionFileOrDir(File file, File rootDir, String platform) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void setIntermediateFile(File file) { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void createPackage() throws GeneralSecurityException, IOException { throw new UnsupportedOperationException("not yet joined: native extensions"); }
	public void createIntermediate() throws IOException { throw new UnsupportedOperationException("not yet joined: native extensions"); }
}
