/*
 * Rewrites PNG data held fully in memory by streaming its chunks through PNGReader and PNGWriter.
 * updatePNGMetadata drops existing tEXt chunks whose keyword matches and whose value starts with
 * the prefix. It then inserts one new tEXt chunk before the first IDAT or IEND.
 * addTransparentBorder copies every chunk except iTXt, decodes the copy with ImageIO, and
 * re-encodes it on a larger transparent canvas. When a ParseException is caught, each method
 * returns the original bytes unchanged.
 */
package com.adobe.png;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class PNGUtils
{
	public static InputStream updatePNGMetadata(
		InputStream inputStream,
		String keyword,
		String prefix,
		String rest)
		throws IOException
	{
		// The whole input is buffered so the untouched bytes can be returned if parsing fails
		// partway.
		byte[] data = readIn(inputStream);
		InputStream in = new ByteArrayInputStream(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			final PNGWriter writer = new PNGWriter(out);
			final PNGReader reader = new PNGReader(in);
			boolean insertedMetadata = false;
			PNGChunk chunk;
			while ((chunk = reader.readChunk()) != null)
			{
				if (chunk.typeStr == PNGTextChunk.TYPE_STR)
				{
					final PNGTextChunk textChunk = new PNGTextChunk(chunk);
					// Both comparisons are by identity. With a null prefix no existing chunk is
					// ever dropped.
					if (textChunk.keyword == keyword &&
						prefix != null &&
						textChunk.value != null &&
						textChunk.value.startsWith(prefix))
					{
							continue;
					}
				}
				// The new chunk goes before the first IDAT or IEND. For example, IHDR, IDAT, IEND
				// becomes IHDR, tEXt, IDAT, IEND.
				if (!insertedMetadata &&
					(chunk.typeStr == "IDAT" || chunk.typeStr == "IEND"))
				{
					// A null prefix counts as empty, so the stored text is just rest.
					String metadata = (prefix == null ? "" : prefix) + rest;
					writer.writeChunk(new PNGTextChunk(keyword, metadata));
					insertedMetadata = true;
				}
				writer.writeChunk(chunk);
			}
			// If the stream held neither IDAT nor IEND, nothing was inserted. Throwing here
			// discards the partial output, and the original data is returned.
			if (!insertedMetadata)
				throw new PNGReader.ParseException("missing chunks");

			data = out.toByteArray();  // valid PNG with text metadata chunk
		}
		catch (PNGReader.ParseException ex)
		{
			// return the original data unchanged
		}
		return new ByteArrayInputStream(data);
	}

	public static InputStream addTransparentBorder(InputStream inputStream, int iBorderThickness) throws IOException
	{
		byte[] data = readIn(inputStream);
		InputStream in = new ByteArrayInputStream(data);
		try
		{
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	final PNGWriter writer = new PNGWriter(baos);
			final PNGReader reader = new PNGReader(in);
        	PNGChunk chunk;
			while ((chunk = reader.readChunk()) != null)
        	{
				// iTXt chunks are dropped from the copy
	          	if (chunk.typeStr != "iTXt") {
					writer.writeChunk(chunk);
	          	} 
			 	
        	}
			
			// The decoder reads the copy without iTXt chunks, not the original bytes.
			BufferedImage bufferedImage = ImageIO.read(new ByteArrayInputStream(baos.toByteArray()));
			
			// Change original image size
			int iNewWidth = bufferedImage.getWidth() + iBorderThickness * 2;
			int iNewHeight = bufferedImage.getHeight() + iBorderThickness * 2;
			BufferedImage bufferedImageWithTransparentBorder = new BufferedImage(iNewWidth, iNewHeight, BufferedImage.TYPE_INT_ARGB);
			bufferedImageWithTransparentBorder.createGraphics().drawImage(bufferedImage, null, iBorderThickness, iBorderThickness);
			
			ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
			ImageIO.write(bufferedImageWithTransparentBorder, "png", baos2);
			 
			data = baos2.toByteArray();
			return new ByteArrayInputStream(data);

		}
		catch (PNGReader.ParseException | IOException  ex)
		{
			return new ByteArrayInputStream(data);
		} 
	}
	
	/**
	 * Reads until read returns -1 and leaves the stream open. An empty stream gives an empty
	 * array.
	 */
	private static byte[] readIn(InputStream inputStream)
        throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = inputStream.read(buf)) >= 0)
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
	}

}
