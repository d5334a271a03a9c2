/*
 * Writes the PNG signature on construction. Each writeChunk call then writes the length, type,
 * optional data, and a CRC over type and data, in the layout PNGReader expects.
 */
package com.adobe.png;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class PNGWriter
{
	private final DataOutputStream m_out;
	private final CRC32 m_crc32 = new CRC32();

	public PNGWriter(OutputStream out)
		throws IOException
	{
		m_out = new DataOutputStream(out);
		m_out.writeLong(0x89504e470d0a1a0aL);
	}

	public void writeChunk(PNGChunk chunk)
		throws IOException
	{
		// Type names are exactly four bytes, as PNGReader reads them.
		if (chunk.type.length != 4)
			throw new IOException("bad length");
		m_crc32.reset();
		// Null data is written as a zero-length chunk with no data bytes.
		final int length = chunk.data == null ? 0 : chunk.data.length;
		m_out.writeInt(length);
		m_out.write(chunk.type, 0, chunk.type.length);
		m_crc32.update(chunk.type);
		if (length > 0)
		{
			m_out.write(chunk.data, 0, chunk.data.length);
			m_crc32.update(chunk.data);
		}
		final long computedCRC = m_crc32.getValue();
		// The cast keeps the low 32 bits, so a CRC above 2147483647 is written as the same four
		// bytes. PNGReader's mask restores it.
		m_out.writeInt((int)computedCRC);
	}
}
