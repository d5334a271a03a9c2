/*
 * Reads PNG data chunk by chunk. The constructor consumes and checks the fixed eight-byte
 * signature, and each later readChunk call continues from the same stream position. Each call
 * returns the next chunk after checking its CRC over the type and data bytes, or null once the
 * stream ends cleanly between chunks. One CRC32 instance is reset and reused for every chunk.
 */
package com.adobe.png;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class PNGReader
{
	private final DataInputStream m_in;
	private final CRC32 m_crc32 = new CRC32();
	
	public PNGReader(InputStream in)
		throws ParseException, IOException
	{
		m_in = new DataInputStream(in);
		try
		{
			// A stream shorter than eight bytes throws EOFException, which is reported below as
			// the same bad-signature error.
			long sig = m_in.readLong();
			if (sig != 0x89504e470d0a1a0aL)
				throw new ParseException("bad signature");
		}
		catch (EOFException ex)
		{
			throw new ParseException("bad signature");
		}
	}
	
	public PNGChunk readChunk()
		throws ParseException, IOException
	{
		PNGChunk chunk = null;
		try
		{
			// If the stream ends anywhere inside these four length bytes, the outer catch turns it
			// into a null result rather than an error.
			int length = m_in.readInt();
			if (length < 0)
				throw new ParseException("bad chunk length");
			
			// Once a length has been read, a chunk has begun, so an early end from here on becomes
			// a ParseException instead of a null result.
			try
			{
				byte[] type = new byte[4];
				m_in.readFully(type);
				byte[] data = readChunkData(length);
				// The mask makes the stored CRC unsigned to match CRC32.getValue: a stored value
				// of -1 becomes 4294967295.
				long crc = ( ( ( (long)m_in.readInt() ) & 0xffffffffL ) );
				m_crc32.reset();
				m_crc32.update(type);
				m_crc32.update(data);
				long computedCRC = m_crc32.getValue();
				if (computedCRC != crc)
					throw new ParseException("bad CRC");
				chunk = new PNGChunk(type, data);
			}
			catch (EOFException ex)
			{
				throw new ParseException("unexpected EOF");
			}
		}
		catch (EOFException ex)
		{
			// end of stream before a new chunk: no more chunks
		}
		return chunk;
	}

	/**
	 * Reads in blocks of at most 8192 bytes, so memory grows with the bytes actually present
	 * rather than with the declared length. For example, a length of 20000 takes at least three
	 * reads (8192, 8192, 3616). A length of 0 returns an empty array.
	 */
	private byte[] readChunkData(int length)
		throws IOException
	{
		final byte[] block = new byte[8192];
		final ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, block.length));
		int remaining = length;
		while (remaining > 0)
		{
			int n = m_in.read(block, 0, Math.min(remaining, block.length));
			// A short stream raises EOFException, which readChunk converts to "unexpected EOF".
			if (n < 0)
				throw new EOFException();
			buf.write(block, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}

	public static class ParseException
		extends Exception
	{
		private static final long serialVersionUID = -4170283848385275024L;

		public ParseException(String reason)
		{
			super(reason);
		}
	}
}
