/*
 * Writes a valid descriptor along with the SWF and the 48x48 PNG it names, then runs adt -package
 * once for each variant of the descriptor. Two variants must succeed; four, each with one piece of
 * text replaced, must fail with exit code 12 and a given message. packageWith rewrites app.xml and
 * deletes out.air before every run, so whether the file exists afterwards reflects only that run.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * -package validates the application descriptor and the files it names before it writes anything.
 */
public class ApplicationDescriptorIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String GOOD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
			+ "<application xmlns=\"http://ns.adobe.com/air/application/3.1\">\n"
			+ "  <id>com.example.hello</id>\n"
			+ "  <filename>Hello</filename>\n"
			+ "  <versionNumber>1.2.3</versionNumber>\n"
			+ "  <initialWindow><content>Hello.swf</content></initialWindow>\n"
			+ "  <icon><image48x48>i48.png</image48x48></icon>\n"
			+ "</application>\n";

	private Tool packageWith(String descriptor) throws Exception {
		File dir = tmp.getRoot();
		Files.write(new File(dir, "app.xml").toPath(), descriptor.getBytes(StandardCharsets.UTF_8));
		// Without this delete, the out.air left by a successful run would make the absence checks
		// after failing runs meaningless.
		new File(dir, "out.air").delete();
		return Tool.adt(dir, "-package", "-storetype", "pkcs12", "-keystore", "store.p12", "-storepass", "secret", "-tsa", "none",
				"out.air", "app.xml", "Hello.swf", "i48.png");
	}

	@Test
	public void packageValidatesTheDescriptor() throws Exception {
		File dir = tmp.getRoot();
		TestApp.store(dir, "store.p12", "secret");
		Files.write(new File(dir, "Hello.swf").toPath(), new byte[] {'F', 'W', 'S', 10, 8, 0, 0, 0});
		// A blank 48x48 image, so its size matches the image48x48 slot.
		ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "i48.png"));

		Tool good = packageWith(GOOD);
		assertEquals(good.out + good.err, 0, good.exitCode);
		assertTrue(new File(dir, "out.air").isFile());
		// Namespace 2.0 uses version instead of versionNumber, and replace renames both the start
		// and end tags.
		Tool old = packageWith(GOOD.replace("3.1", "2.0").replace("versionNumber", "version"));
		assertEquals(old.out + old.err, 0, old.exitCode);

		// what to replace in the good descriptor, with what, and the message that follows
		String[][] cases = {
			{ "application/3.1", "application/9.9", "app.xml(2): error 102:" },
			{ "<id>com.example.hello</id>", "", "app.xml(8): error 104: application.id is required" },
			{ "1.2.3", "1.2.x", "app.xml(5): error 105: application.versionNumber contains an invalid value" },
			{ "image48x48", "image32x32", "app.xml: error 304: i48.png is 48x48 pixels, but the descriptor declares 32x32" },
		};
		for (String[] c : cases) {
			Tool bad = packageWith(GOOD.replace(c[0], c[1]));
			// Every refused descriptor ends with exit code 12.
			assertEquals(bad.out + bad.err, 12, bad.exitCode);
			assertTrue(bad.out, bad.out.contains(c[2]));
			assertTrue(!new File(dir, "out.air").exists());
		}
	}
}
