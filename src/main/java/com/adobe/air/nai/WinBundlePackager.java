package com.adobe.air.nai;

import com.adobe.air.SDKDamagedException;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Not yet joined: placeholder; holds what the compile needs.
 */
public class WinBundlePackager extends NativePackager {
	public WinBundlePackager() {
		super("Windows-x86", true, false);
		throw new UnsupportedOperationException("not yet joined: native installers");
	}

	protected void assembleInternalFiles() throws IOException, SDKDamagedException { throw new UnsupportedOperationException("not yet joined: native installers"); }
	protected void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException { throw new UnsupportedOperationException("not yet joined: native installers"); }
	protected void createFinalPackage() throws IOException, SDKDamagedException { throw new UnsupportedOperationException("not yet joined: native installers"); }
	protected void signFinalPackage() throws IOException, SDKDamagedException, GeneralSecurityException { throw new UnsupportedOperationException("not yet joined: native installers"); }
	protected void finalizePackage() throws IOException { throw new UnsupportedOperationException("not yet joined: native installers"); }
	protected String getPlatformConverterName() { throw new UnsupportedOperationException("not yet joined: native installers"); }
	protected void parseDescriptorValues() throws IOException { throw new UnsupportedOperationException("not yet joined: native installers"); }
}
