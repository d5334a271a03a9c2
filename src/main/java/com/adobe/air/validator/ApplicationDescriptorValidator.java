package com.adobe.air.validator;

import com.adobe.air.InvalidInputException;
import com.adobe.air.Utils;

import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Base of the application descriptor validators. Besides the XML rules of each namespace it checks
 * the files that the descriptor names: the root content (a SWF of a version the namespace allows,
 * or HTML where allowed) and the icons (PNG images of the declared size).
 *
 * Messages of the file checks: 300 a named file is not in the package, 301 root content that is no
 * SWF, 302 SWF version above the namespace's maximum, 303 icon not a PNG image, 304 icon of another
 * size than declared, 305 crushed (CgBI) PNG icon not allowed, 308 HTML root content not allowed.
 */
public abstract class ApplicationDescriptorValidator extends DescriptorValidator
{
	/// Every icon the descriptor names (application and file type icons), by package path, with
	/// the size its element declares
	private final Map<String, Dimension> _iconDimensions = new LinkedHashMap<String, Dimension>();

	/**
	 * @return The package path of the root content, or null if the descriptor names none
	 */
	public abstract String initialContent();

	/**
	 * @return The highest SWF version the root content may have under this namespace
	 */
	public abstract int getMaximumSWFVersion();

	/**
	 * No namespace up to 3.1 declares a minimum Mac OS version, so there is none to give.
	 */
	public String getLSMinimumSystemVersion()
	{
		return null;
	}

	/**
	 * Records an icon the descriptor names, with its declared size.
	 */
	protected void addIcon(String path, int width, int height)
	{
		_iconDimensions.put(path, new Dimension(width, height));
	}

	/**
	 * Turns an element value naming a file of the application into its package path, e.g.
	 * "icons/a%20b.png" gives "icons/a b.png". A value that is no relative URI is reported by
	 * validateUri and gives null; an empty one gives "".
	 */
	protected String toPackagePath(String value)
	{
		URI uri = validateUri(value);
		if (uri == null || !"app".equals(uri.getScheme()) || uri.getPath() == null) {
			return null;
		}
		return uri.getPath().length() < 2 ? "" : uri.getPath().substring(1);
	}

	public Collection<String> getIcons()
	{
		return Collections.unmodifiableCollection(_iconDimensions.keySet());
	}

	/**
	 * @return The size declared for the icon at the given package path, or null for any other path
	 */
	public Dimension getIconDimension(String name)
	{
		return _iconDimensions.get(name);
	}

	public File getRootContentFile(SortedMap<String, File> sources)
	{
		String content = initialContent();
		return content == null ? null : sources.get(content);
	}

	public void validateRootContentFile(TreeMap<String, File> sources, boolean allowHTML)
	{
		File file = getRootContentFile(sources);
		if (file == null) {
			if (initialContent() != null) {
				dispatchError(300, new String[] {initialContent()});
			}
			return;
		}
		try (InputStream in = new FileInputStream(file)) {
			validateRootContentFile(in, allowHTML);
		} catch (IOException e) {
			dispatchError(300, new String[] {initialContent()});
		}
	}

	/**
	 * A root content ending in .swf must be a SWF no newer than the namespace allows; any other
	 * root content is HTML, refused unless allowHTML. The stream is read from its current position.
	 */
	public void validateRootContentFile(InputStream in, boolean allowHTML)
	{
		String content = initialContent();
		if (content == null) {
			// a descriptor without valid root content was reported by the XML pass
			return;
		}
		if (content.toLowerCase().endsWith(".swf")) {
			int version;
			try {
				version = Utils.getSWFVersion(in);
			} catch (InvalidInputException e) {
				dispatchError(301, new String[] {content});
				return;
			}
			if (version > getMaximumSWFVersion()) {
				dispatchError(302, new String[] {content, Integer.toString(version), Integer.toString(getMaximumSWFVersion())});
			}
		} else if (!allowHTML) {
			dispatchError(308, new String[] {content});
		}
	}

	public void validateImageFiles(TreeMap<String, File> sources, boolean allowCrushedPNG)
	{
		for (String icon : _iconDimensions.keySet()) {
			File file = sources.get(icon);
			if (file == null) {
				dispatchError(300, new String[] {icon});
				continue;
			}
			try (InputStream in = new FileInputStream(file)) {
				validateImage(in, icon, allowCrushedPNG);
			} catch (IOException e) {
				dispatchError(300, new String[] {icon});
			}
		}
	}

	/**
	 * Checks that the stream holds a PNG image and, for an icon the descriptor names, that its
	 * header gives the declared size. A crushed PNG (a CgBI chunk before IHDR) is refused unless
	 * allowCrushedPNG. Leaves the stream open; the caller may reset it.
	 */
	public void validateImage(InputStream in, String name, boolean allowCrushedPNG)
	{
		try {
			DataInputStream data = new DataInputStream(in);
			byte[] signature = new byte[PNG_SIGNATURE.length];
			data.readFully(signature);
			if (!Arrays.equals(signature, PNG_SIGNATURE)) {
				dispatchError(303, new String[] {name});
				return;
			}

			byte[] header = new byte[CHUNK_HEADER_LENGTH];
			data.readFully(header);
			if (bytesToInt(header, 4) == CGBI_HEADER) {
				if (!allowCrushedPNG) {
					dispatchError(305, new String[] {name});
					return;
				}
				// skip the CgBI data and its CRC to reach IHDR
				data.skipBytes(bytesToInt(header, 0) + 4);
				data.readFully(header);
			}
			if (bytesToInt(header, 4) != IHDR_HEADER || bytesToInt(header, 0) != IHDR_HEADER_SIZE) {
				dispatchError(303, new String[] {name});
				return;
			}

			byte[] ihdr = new byte[IHDR_HEADER_SIZE];
			data.readFully(ihdr);
			int width = bytesToInt(ihdr, IHDR_WIDTH_FIELD_OFFSET);
			int height = bytesToInt(ihdr, IHDR_HEIGHT_FIELD_OFFSET);
			Dimension declared = _iconDimensions.get(name);
			if (declared != null && (declared.width != width || declared.height != height)) {
				dispatchError(304, new String[] {name, width + "x" + height, declared.width + "x" + declared.height});
			}
		} catch (EOFException e) {
			dispatchError(303, new String[] {name});
		} catch (IOException e) {
			dispatchError(300, new String[] {name});
		}
	}
}
