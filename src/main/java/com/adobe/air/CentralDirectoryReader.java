package com.adobe.air;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * Reads a zip file's central directory, which holds what ZipEntry does not show: each entry's
 * external attributes, whose upper 16 bits are the Unix mode. searchHeader positions the reader on
 * one entry's record; getPermissions then gives that record's attributes.
 */
public class CentralDirectoryReader {
	private static final int EOCD_MAGIC = 0x06054B50;
	private static final int CENTRAL_DIRECTORY_HEADER_MAGIC = 0x02014B50;
	private static final int EOCD_SIZE = 22;
	private static final int CD_HEADER_SIZE = 46;

	private RandomAccessFile m_file;
	private final Map<String, Long> m_permissions = new HashMap<String, Long>();
	private Long m_current;

	public CentralDirectoryReader(ZipFile file) throws IOException {
		m_file = new RandomAccessFile(file.getName(), "r");
		byte[] cd;
		try {
			cd = readCentralDirectory();
		} catch (IOException | RuntimeException e) {
			close();
			throw e;
		}
		int pos = 0;
		while (pos + CD_HEADER_SIZE <= cd.length && getInt(cd, pos) == CENTRAL_DIRECTORY_HEADER_MAGIC) {
			int nameLength = getShort(cd, pos + 28);
			int extraLength = getShort(cd, pos + 30);
			int commentLength = getShort(cd, pos + 32);
			// the attributes are kept as the signed 32-bit value that UCFOutputStream writes
			long attributes = getInt(cd, pos + 38);
			String name = new String(cd, pos + CD_HEADER_SIZE, nameLength, StandardCharsets.UTF_8);
			m_permissions.put(name, attributes);
			pos += CD_HEADER_SIZE + nameLength + extraLength + commentLength;
		}
	}

	/**
	 * The end-of-central-directory record is the last one whose signature is found within the
	 * largest possible comment from the end; it gives the directory's size and offset.
	 */
	private byte[] readCentralDirectory() throws IOException {
		long length = m_file.length();
		int tailLength = (int)Math.min(length, EOCD_SIZE + 0xFFFF);
		byte[] tail = new byte[tailLength];
		m_file.seek(length - tailLength);
		m_file.readFully(tail);
		for (int pos = tailLength - EOCD_SIZE; pos >= 0; pos--) {
			if (getInt(tail, pos) == EOCD_MAGIC) {
				long size = getInt(tail, pos + 12) & 0xFFFFFFFFL;
				long offset = getInt(tail, pos + 16) & 0xFFFFFFFFL;
				if (offset + size > length) {
					break;
				}
				byte[] cd = new byte[(int)size];
				m_file.seek(offset);
				m_file.readFully(cd);
				return cd;
			}
		}
		throw new IOException("no zip central directory found");
	}

	private static int getShort(byte[] b, int pos) {
		return (b[pos] & 0xFF) | (b[pos + 1] & 0xFF) << 8;
	}

	private static int getInt(byte[] b, int pos) {
		return getShort(b, pos) | getShort(b, pos + 2) << 16;
	}

	/**
	 * @return false when the directory has no record of that name; the position is then unset
	 */
	public boolean searchHeader(String entryName) throws IOException {
		m_current = m_permissions.get(entryName);
		return m_current != null;
	}

	/**
	 * The external attributes of the record found by searchHeader.
	 */
	public long getPermissions() {
		if (m_current == null) {
			throw new IllegalStateException("no central directory record selected");
		}
		return m_current;
	}

	public void close() throws IOException {
		if (m_file != null) {
			m_file.close();
			m_file = null;
		}
	}
}
