/*
 * Tests SWFUtils on a hand-built compressed SWF. It must split out the ABC of both DoABC forms in
 * file order, export the SWF uncompressed with only the other tags left, and refuse a tag whose
 * body runs past the end. tag writes a record header in the short or long form, and swf deflates a
 * body after an 8-byte CWS header.
 */
package com.adobe.air.ipa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SWFUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static void tag(ByteArrayOutputStream out, int code, byte[] body, boolean longForm) {
		// The header is the code shifted left six bits plus the length, stored little-endian. The
		// short form needs a body under 63 bytes, since 0x3f marks the long form, which a 4-byte
		// length follows. Code 82 in long form gives 0x14bf, written as 0xbf 0x14, and an empty
		// code 1 gives 0x40 0x00.
		int len = longForm ? 0x3f : body.length;
		out.write((code << 6 | len) & 0xff);
		out.write((code << 6 | len) >> 8);
		if (longForm)
			for (int i = 0; i < 4; i++)
				out.write(body.length >> (8 * i));
		out.write(body, 0, body.length);
	}

	/** A CWS file: frame rectangle of 5-bit fields, a DoABC with a name, a show-frame, a DoABC1, End. */
	static byte[] swf() throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(new byte[] { 0x28, 0, 0, 0, 0, 24, 1, 0 }); // nbits 5: 5 + 20 bits, 4 bytes; rate, count
		// The DoABC body is four flag bytes, the name m with its zero, then the four ABC bytes
		// that getABCs must return.
		tag(body, 82, new byte[] { 1, 0, 0, 0, 'm', 0, 0x10, 0, 0x2e, 0 }, true);
		tag(body, 1, new byte[0], false);
		// The DoABC1 body is all ABC, so all five bytes come back.
		tag(body, 72, new byte[] { 0x10, 0, 0x2e, 0, 7 }, false);
		tag(body, 0, new byte[0], false);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The header length counts the uncompressed size, header included, and only its two low
		// bytes are written. Only the body after the 8 header bytes is deflated.
		int len = 8 + body.size();
		out.write(new byte[] { 'C', 'W', 'S', 11, (byte) len, (byte) (len >> 8), 0, 0 });
		DeflaterOutputStream z = new DeflaterOutputStream(out);
		body.writeTo(z);
		z.finish();
		return out.toByteArray();
	}

	@Test
	public void splitsTheAbcFromTheSwf() throws Exception {
		SWFUtils u = new SWFUtils(new ByteArrayInputStream(swf()), false, true);
		List<byte[]> abcs = new ArrayList<byte[]>();
		for (byte[] abc : u.getABCs())
			abcs.add(abc);
		assertEquals(2, abcs.size());
		// ABCs come back in file order, with the DoABC flags and name removed.
		assertArrayEquals(new byte[] { 0x10, 0, 0x2e, 0 }, abcs.get(0));
		assertArrayEquals(new byte[] { 0x10, 0, 0x2e, 0, 7 }, abcs.get(1));

		File stripped = tmp.newFile();
		u.exportToFile(stripped);
		// uncompressed: header, frame fields, then only the show-frame and End tags
		assertArrayEquals(new byte[] { 'F', 'W', 'S', 11, 20, 0, 0, 0, 0x28, 0, 0, 0, 0, 24, 1, 0, 0x40, 0, 0, 0 },
			Files.readAllBytes(stripped.toPath()));
		// Reading the stripped file back must find no ABC left.
		SWFUtils again = new SWFUtils(Files.newInputStream(stripped.toPath()), true, false);
		assertEquals(false, again.getABCs().iterator().hasNext());
	}

	@Test(expected = IOException.class)
	public void aTruncatedTagIsRefused() throws Exception {
		// The header declares 14 bytes, which matches the array. The last two bytes, 0x1485, are a
		// code 82 tag of length 5 with no body bytes after them.
		new SWFUtils(new ByteArrayInputStream(new byte[] { 'F', 'W', 'S', 11, 14, 0, 0, 0, 0, 24, 1, 0, (byte) 0x85, 0x14 }), false, true);
	}
}
