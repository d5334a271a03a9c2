/*
 * Holds a tEXt chunk as a keyword and a value, encoded in ISO-8859-1 with a zero byte between
 * them. It can be parsed from a generic chunk or built from two strings.
 */
package com.adobe.png;

import java.io.UnsupportedEncodingException;

public class PNGTextChunk
	extends PNGChunk
{
	private static final String LATIN_1_ENCODING = "ISO-8859-1";
	public static final String TYPE_STR = "tEXt";

	public final String keyword;
	public final String value;

	public PNGTextChunk(PNGChunk chunk)
	{
		super(chunk.type, chunk.data);
		// This is an identity comparison, so it matches only when typeStr is the same instance as
		// the constant.
		if (typeStr != TYPE_STR)
			throw new IllegalArgumentException("chunk.type");

		final byte[] data = chunk.data;
		int i = 0;
		try
		{
			// keyword ends at the first null byte
			while (i < data.length)
			{
				if (data[i] == 0)
					break;
				++i;
			}
			// The keyword is interned, so comparing it by == with another interned or literal
			// string of the same text succeeds.
			keyword = new String(data, 0, i, LATIN_1_ENCODING).intern();
			i++;
			// "Title\0Hi" gives the value "Hi". "Title\0" or "Title" with no separator gives null,
			// so an empty value and an absent value read the same way.
			if (i < data.length)
				value = new String(data, i, data.length - i, LATIN_1_ENCODING);
			else
				value = null;
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public PNGTextChunk(final String keyword, final String value)
	{
		super(TYPE_STR, makeData(keyword, value));
		this.keyword = keyword.intern();
		this.value  = value;
	}

	/**
	 * Builds the layout keyword, zero, value. The separator byte at index keywordBytes.length is
	 * the array's default zero. For example, "A" and "bc" give the four bytes 'A', 0, 'b', 'c'. A
	 * null value gives the keyword bytes alone, with no separator.
	 */
	private static byte[] makeData(final String keyword, final String value)
	{
		byte[] keywordBytes, valueBytes = null;
		try
		{
			keywordBytes = keyword.getBytes(LATIN_1_ENCODING);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new IllegalArgumentException("keyword");
		}
		if (value != null)
		{
			try
			{
				valueBytes = value.getBytes(LATIN_1_ENCODING);
			}
			catch (UnsupportedEncodingException ex)
			{
				throw new IllegalArgumentException("value");
			}
		}
		final byte[] data = new byte[keywordBytes.length + (valueBytes != null ? (valueBytes.length + 1) : 0)];
		System.arraycopy(keywordBytes, 0, data, 0, keywordBytes.length);
		if (valueBytes != null)
			System.arraycopy(valueBytes, 0, data, keywordBytes.length + 1, valueBytes.length);
		return data;
	}
}
