package com.adobe.png;

import java.nio.charset.StandardCharsets;

/**
 * One chunk of a PNG file: its four-letter type and its data. typeStr is interned, so that it
 * can be compared with literals by reference.
 */
public class PNGChunk
{
	public final byte[] type;
	public final byte[] data;
	public final String typeStr;

	public PNGChunk(byte[] type, byte[] data)
	{
		this.type = type;
		this.data = data;
		this.typeStr = new String(type, StandardCharsets.ISO_8859_1).intern();
	}

	public PNGChunk(String typeStr, byte[] data)
	{
		this(typeStr.getBytes(StandardCharsets.ISO_8859_1), data);
	}
}
