package com.adobe.air.validator;

import java.awt.Dimension;
import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Not yet joined: placeholder of the application descriptor validator; holds what the compile needs.
 */
public abstract class ApplicationDescriptorValidator extends DescriptorValidator {
	public File getRootContentFile(SortedMap<String, File> sources) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public void validateRootContentFile(TreeMap<String, File> sources, boolean allowHTML) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public void validateRootContentFile(InputStream in, boolean allowHTML) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public void validateImageFiles(TreeMap<String, File> sources, boolean allowCrushedPNG) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public void validateImage(InputStream in, String name, boolean allowCrushedPNG) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public Dimension getIconDimension(String name) { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public Collection<String> getIcons() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public int getMaximumSWFVersion() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
	public String getLSMinimumSystemVersion() { throw new UnsupportedOperationException("not yet joined: descriptor validation"); }
}
