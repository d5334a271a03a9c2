package com.adobe.air;

import com.adobe.ucf.UCFOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Not yet joined: placeholder of the tool's package stream; holds what the compile needs.
 */
public class ADTOutputStream extends UCFOutputStream {
	protected ApplicationDescriptor m_applicationDescriptor;
	protected ApplicationDescriptor.ValidationParams m_validationParams;

	public ApplicationDescriptor getApplicationDescriptor() {
		return m_applicationDescriptor;
	}

	public void setValidationParams(ApplicationDescriptor.ValidationParams params) {
		m_validationParams = params;
	}

	public void setPackager(ApplicationPackager packager) { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public void setListener(Listener listener) { throw new UnsupportedOperationException("not yet joined: repackaging"); }

	public void addApplicationDescriptor(ApplicationDescriptor descriptor, boolean sign) throws IOException {
		m_applicationDescriptor = descriptor;
	}

	public void addHashFile(String path) throws IOException {
	}

	public void addAIRFile(ZipFile file, String expectedMimetype) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	protected void addAIRFile(ZipFile file, String expectedMimetype, String targetPlatform, Set<String> exclusionList) throws InvalidInputException, SDKDamagedException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public ZipEntry getSignatureEntry() { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public void addDescriptorFromZipEntry(ZipEntry entry, InputStream data) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public void addIconFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public void addInitialContentFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public void addFileFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public void addFileFromZipEntry(ZipEntry entry, ZipFile file, String path) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	public void addFileFromZipEntry(ZipEntry entry, ZipFile file, String path, long permissions) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
	protected void checkPath(String path) throws IOException { throw new UnsupportedOperationException("not yet joined: repackaging"); }
}
