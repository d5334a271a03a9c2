package com.adobe.air;

import java.io.File;
import java.io.IOException;

/**
 * What the tool does on a connected device: install, uninstall and launch applications and the
 * runtime, and read their versions.
 */
public interface ADTDeviceOperations {
	void installApplication(File application) throws IOException;

	void installRuntime(File runtime) throws IOException;

	void uninstallApplication(String application) throws IOException;

	void uninstallRuntime() throws IOException;

	void launchApplication(String application) throws IOException;

	void launchApplication(String application, int debuggerPort) throws IOException;

	String getApplicationVersion(String application) throws IOException;

	String getRuntimeVersion() throws IOException;
}
