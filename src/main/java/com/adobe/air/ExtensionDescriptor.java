package com.adobe.air;

import com.adobe.air.validator.DescriptorValidationException;

import java.io.File;
import java.io.InputStream;

/**
 * Not yet joined: placeholder of the extension descriptor; holds what the compile needs.
 */
public class ExtensionDescriptor extends Descriptor {
	public static class Platform {
		public String name;
		public String deploymentModel;
		public String nativeLibrary;
		public String initializer;
		public String finalizer;
	}

	public ExtensionDescriptor(File file, boolean validate) throws DescriptorValidationException {
		super(file, validate);
	}

	public ExtensionDescriptor(InputStream in, boolean validate, String name) throws DescriptorValidationException {
		super(in, validate, name);
	}

	protected String getValidatorClassNameFromNamespaceUri(String namespaceUri) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public int getAPIVersionForExtensionNS() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String getNamespaceURI() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public int namespaceCompare(String compareTo) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String getNativeLibrary(String platform) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
