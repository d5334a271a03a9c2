package com.adobe.air.ipa;

import com.adobe.air.ADTOutputStream;

import java.io.File;
import java.io.IOException;

/**
 * Not yet joined: placeholder of the iOS package stream; holds what the compile needs.
 */
public class IPAOutputStream extends ADTOutputStream {
	public void setOptimizeLevel(int optLevel) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setCompressSWF(boolean compressFlag) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public boolean getCompressSWF() { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setVerbose(int verbosity) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public int getVerbose() { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setDebug(boolean debugFlag) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setNoStrip(boolean stripFlag) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setEnableSSC(boolean enableSSC) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setModuleSplitLimit(int splitLimit) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setForce32Bit(boolean force32Bit) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setStackSize(String stackSize) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setLogAOTPerf(boolean logPerf) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setDebugRuntime(boolean debugRuntimeFlag) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setDebugBuiltins(boolean debugBuiltinsFlag) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setForOutgoingDebuggingConnection(String debugHost, int debugPort) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setUseInterpreter(boolean interpreterFlag) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public boolean getUseInterpreter() { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setDryRun(boolean dryRun) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setTarget(String target) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setSDKLocation(File location) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setPlatformSDKLocation(File sdkDir) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setRemoteContentURI(String remoteContent) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setTimeout(int timeoutSeconds) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void addExtraABC(String abc) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void addLinkerOption(String linkOption) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void compileShellApp() throws IOException { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setPackageConfiguration(String configType) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setMobileProvisioningProfile(File profile) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setLinkAllFrameworks(boolean linkAll) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void addExtensionsLib(String id) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void addExportedSymbol(String symbol) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void setExtLibDir(String dir) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
	public void addExtensionAbc(File abc) { throw new UnsupportedOperationException("not yet joined: iOS packaging"); }
}
