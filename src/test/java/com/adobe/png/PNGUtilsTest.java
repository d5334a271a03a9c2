/*
 * Checks that updatePNGMetadata replaces an existing text chunk instead of adding a second one: a
 * blank 4×4 ARGB PNG from ImageIO is tagged twice under the keyword Comment, and texts then lists
 * every text chunk left in the result.
 */
package com.adobe.png;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PNGUtilsTest {
	/**
	 * Reads chunks until readChunk returns null and renders each text chunk as keyword=value, in
	 * file order.
	 */
	private static List<String> texts(InputStream in) throws Exception {
		List<String> texts = new ArrayList<String>();
		PNGReader reader = new PNGReader(in);
		for (PNGChunk chunk; (chunk = reader.readChunk()) != null; ) {
			if (chunk.typeStr == PNGTextChunk.TYPE_STR) {
				PNGTextChunk text = new PNGTextChunk(chunk);
				texts.add(text.keyword + "=" + text.value);
			}
		}
		return texts;
	}

	@Test
	public void metadataIsAddedThenReplaced() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);

		// Both calls use the same keyword and prefix, so the second must overwrite the first,
		// leaving exactly one entry, Comment=app:two, with the prefix kept in front of the value.
		InputStream once = PNGUtils.updatePNGMetadata(new ByteArrayInputStream(png.toByteArray()), "Comment", "app:", "one");
		InputStream twice = PNGUtils.updatePNGMetadata(once, "Comment", "app:", "two");

		List<String> texts = texts(twice);
		assertEquals(1, texts.size());
		assertEquals("Comment=app:two", texts.get(0));
	}
}
