/*
 * Checks how adt -prepare builds an application that requires a native extension: app.xml names
 * com.example.ext, and -extdir exts is where the extension packages are searched for. Setup reuses
 * ANEPackagerIT's inputs and adds the application descriptor and main.swf. Each test places a
 * different package in exts (signed, signed then altered, missing, unsigned) and checks either the
 * entries of app.airi or a refusal with exit code 12.
 */
package com.adobe.air;

import static com.adobe.air.ANEPackagerIT.SIGNING;
import static com.adobe.air.ANEPackagerIT.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationPackagerExtensionsIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;

	/**
	 * Packages extension.xml, whose id com.example.ext is the one app.xml requires.
	 */
	private static final String[] EXTENSION = { "extension.xml", "-swc", "lib.swc", "-platform", "Android-ARM", "-C", "android", "." };
	/**
	 * -extdir exts makes adt search exts for the extension's package.
	 */
	private static final String[] APP = { "app.xml", "main.swf", "-extdir", "exts" };

	@Before
	public void inputs() throws Exception {
		dir = tmp.getRoot();
		ANEPackagerIT.writeInputs(dir);
		ANEPackagerIT.write(dir, "app.xml", "<application xmlns=\"http://ns.adobe.com/air/application/3.1\">"
				+ "<id>com.example.app</id><filename>App</filename><versionNumber>1.0</versionNumber>"
				+ "<initialWindow><content>main.swf</content></initialWindow>"
				+ "<extensions><extensionID>com.example.ext</extensionID></extensions></application>");
		Files.write(new File(dir, "main.swf").toPath(), ANEFileTest.swf(14));
		new File(dir, "exts").mkdir();
	}

	@Test
	public void aPackageHoldsTheExtensionsItsDescriptorNames() throws Exception {
		assertEquals(0, Tool.adt(dir, "-certificate", "-cn", "Test", "2048-RSA", "cert.p12", "pass").exitCode);
		assertEquals(0, Tool.adt(dir, args("-package", SIGNING, "-target", "ane", "exts/ext.ane", EXTENSION)).exitCode);
		Tool t = Tool.adt(dir, args("-prepare", "app.airi", APP));
		assertEquals(t.out + t.err, 0, t.exitCode);
		List<String> names = ANEPackagerIT.names(new File(dir, "app.airi"));
		String ext = "META-INF/AIR/extensions/com.example.ext/";
		// Extension files are copied under META-INF/AIR/extensions/ followed by the extension id,
		// keeping their package paths, including default's library.swf.
		assertTrue(names.toString(), names.containsAll(List.of(ext + "META-INF/ANE/extension.xml", ext + "library.swf",
				ext + "META-INF/ANE/Android-ARM/ext.jar", ext + "META-INF/ANE/default/library.swf")));
	}

	@Test
	public void anExtensionChangedAfterSigningFailsTheSignatureCheck() throws Exception {
		assertEquals(0, Tool.adt(dir, "-certificate", "-cn", "Test", "2048-RSA", "cert.p12", "pass").exitCode);
		assertEquals(0, Tool.adt(dir, args("-package", SIGNING, "-target", "ane", "signed.ane", EXTENSION)).exitCode);
		// Rewrites the signed package into exts with ext.jar replaced by one byte and all other
		// content copied unchanged, so only the signature stops matching.
		try (ZipFile in = new ZipFile(new File(dir, "signed.ane"));
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, "exts/ext.ane")))) {
			for (ZipEntry entry : Collections.list(in.entries())) {
				// mimetype keeps its original entry data, which is valid because its bytes are
				// unchanged. Every other entry gets a fresh ZipEntry, because reusing the old
				// sizes and CRC would make ZipOutputStream throw when ext.jar's content changes.
				out.putNextEntry(entry.getName().equals("mimetype") ? new ZipEntry(entry) : new ZipEntry(entry.getName()));
				out.write(entry.getName().endsWith("ext.jar") ? new byte[] { 'x' } : in.getInputStream(entry).readAllBytes());
			}
		}
		Tool t = Tool.adt(dir, args("-prepare", "app.airi", APP));
		assertEquals(t.out + t.err, 12, t.exitCode);
		// Tampering is reported on stderr with exit code 12.
		assertTrue(t.err, t.err.contains("ext.ane does not contain a valid and trusted signature"));
	}

	@Test
	public void aMissingExtensionIsRefused() throws Exception {
		// exts is still empty, so no implementation of the required extension can be found.
		Tool t = Tool.adt(dir, args("-prepare", "app.airi", APP));
		assertEquals(t.out + t.err, 12, t.exitCode);
		assertTrue(t.err, t.err.contains("An implementation for native extension 'com.example.ext' required by the application was not found"));
	}

	@Test
	public void anUnsignedExtensionIsRefusedWhileExtensionsAreValidated() throws Exception {
		// Packaged without SIGNING, so the package carries no signature.
		assertEquals(0, Tool.adt(dir, args("-package", "-target", "ane", "exts/ext.ane", EXTENSION)).exitCode);
		Tool t = Tool.adt(dir, args("-prepare", "app.airi", APP));
		assertEquals(t.out + t.err, 12, t.exitCode);
		// endsWith, including the newline, requires this message to be the last output line.
		assertTrue(t.err, t.err.endsWith("ext.ane is not signed.\n"));
	}
}
