/*
 * Writes a minimal application into a folder (descriptor, a short SWF and a 16 pixel icon) and
 * makes the s.p12 signing store through the built tool. store reads the new store back to return
 * its certificate. adt puts the SIGNING options right after a command, so write must run first in
 * the same folder, because those options name s.p12 there.
 */
package com.adobe.air;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.imageio.ImageIO;

/**
 * An application's files for packaging tests: app.xml, main.swf and icons/i16.png, with the
 * signing store s.p12 (password "secret") made by -certificate.
 */
public class TestApp {
	/**
	 * These options sit between the command and the remaining arguments, which is the order adt
	 * builds.
	 */
	public static final String[] SIGNING = { "-storetype", "pkcs12", "-keystore", "s.p12", "-storepass", "secret" };
	/**
	 * The descriptor names main.swf and icons/i16.png, the same paths write creates, so a change
	 * to one needs the same change to the other.
	 */
	public static final String DESCRIPTOR = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
			+ "<application xmlns=\"http://ns.adobe.com/air/application/3.1\">\n"
			+ "  <id>com.example.hello</id><filename>Hello</filename><versionNumber>1.0</versionNumber>\n"
			+ "  <initialWindow><content>main.swf</content></initialWindow>\n"
			+ "  <icon><image16x16>icons/i16.png</image16x16></icon>\n"
			+ "</application>\n";

	public static X509Certificate write(File dir) throws Exception {
		Files.write(new File(dir, "app.xml").toPath(), DESCRIPTOR.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "main.swf").toPath(), new byte[] { 'F', 'W', 'S', 14, 8, 0, 0, 0 });
		new File(dir, "icons").mkdir();
		// A blank 16 by 16 ARGB PNG at the path given as image16x16 in the descriptor.
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "icons/i16.png"));
		return store(dir, "s.p12", "secret");
	}

	/** A store made by -certificate; its certificate. */
	public static X509Certificate store(File dir, String name, String password) throws Exception {
		// The store's file name doubles as the certificate's common name.
		Tool t = Tool.adt(dir, "-certificate", "-cn", name, "2048-RSA", name, password);
		if (t.exitCode != 0) {
			// Setup fails with the tool's standard error, so the cause shows in the test report.
			throw new IllegalStateException(t.err);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(dir, name))) {
			ks.load(in, password.toCharArray());
		}
		// Returns the certificate under the first alias that the loaded store lists.
		return (X509Certificate)ks.getCertificate(ks.aliases().nextElement());
	}

	/** command, the signing options, then the rest */
	public static Tool adt(File dir, String command, String... rest) throws Exception {
		// For example, -package with SIGNING's 6 strings and 5 more gives 1 + 6 + 5 = 12 slots.
		String[] args = new String[1 + SIGNING.length + rest.length];
		args[0] = command;
		System.arraycopy(SIGNING, 0, args, 1, SIGNING.length);
		// The rest starts at index 7 in that example, right after the signing options.
		System.arraycopy(rest, 0, args, 1 + SIGNING.length, rest.length);
		return Tool.adt(dir, args);
	}
}
