/*
 * Runs adt against an app that TestApp writes into one shared temporary folder, then opens each
 * result as a SignedPackage to check its mimetype, entries, signature and file digests. Packages
 * are built directly, prepared as .airi and then signed, built from an .airi, and built for the
 * airn target; the last test checks the exit code and message of three failures.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.argv.UsageError;

import java.io.File;
import java.security.cert.X509Certificate;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * -package -target air and airn, -prepare and -sign, run from the built jar.
 */
public class AIRPackagingIT {
	/**
	 * The folder and certificate are class-wide, written once before all tests and shared, so each
	 * test writes to its own output name.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static File dir;
	static X509Certificate cert;

	@BeforeClass
	public static void files() throws Exception {
		dir = tmp.getRoot();
		cert = TestApp.write(dir);
	}

	/**
	 * Puts -tsa none right after the command so signing asks for no timestamp, e.g. adt("-sign",
	 * "p.airi", "signed.air") passes -tsa none p.airi signed.air after -sign.
	 */
	static Tool adt(String command, String... rest) throws Exception {
		String[] args = new String[rest.length + 2];
		args[0] = "-tsa";
		args[1] = "none";
		System.arraycopy(rest, 0, args, 2, rest.length);
		return TestApp.adt(dir, command, args);
	}

	/**
	 * The mimetype must be the first entry, the signature must verify against the test
	 * certificate's public key, and each file's digest must match.
	 */
	static void assertSigned(String name, String mimetype) throws Exception {
		SignedPackage p = new SignedPackage(new File(dir, name));
		assertEquals("mimetype", p.firstEntry);
		assertEquals(mimetype, p.mimetype());
		assertTrue(p.entries.containsKey("META-INF/AIR/application.xml"));
		assertTrue(p.entries.containsKey("META-INF/AIR/hash"));
		assertTrue(p.entries.containsKey("icons/i16.png"));
		assertTrue(p.verifies("PackageSignature", cert.getPublicKey()));
		p.assertFileDigests();
	}

	@Test
	public void packageFromDescriptorAndFiles() throws Exception {
		Tool t = adt("-package", "out.air", "app.xml", "main.swf", "icons");
		assertEquals(t.err, 0, t.exitCode);
		assertSigned("out.air", ADT.MIMETYPE_AIR);
	}

	@Test
	public void prepareThenSign() throws Exception {
		// Preparing does not sign, so it runs without -tsa and its result has the AIRI mimetype
		// and no signatures.xml.
		Tool t = Tool.adt(dir, "-prepare", "p.airi", "app.xml", "main.swf", "icons");
		assertEquals(t.err, 0, t.exitCode);
		SignedPackage airi = new SignedPackage(new File(dir, "p.airi"));
		assertEquals(ADT.MIMETYPE_AIRI, airi.mimetype());
		assertFalse(airi.entries.containsKey("META-INF/signatures.xml"));

		t = adt("-sign", "p.airi", "signed.air");
		assertEquals(t.err, 0, t.exitCode);
		assertSigned("signed.air", ADT.MIMETYPE_AIR);
	}

	@Test
	public void packageFromIntermediate() throws Exception {
		assertEquals(0, Tool.adt(dir, "-prepare", "i.airi", "app.xml", "main.swf", "icons").exitCode);
		Tool t = adt("-package", "fromi.air", "i.airi");
		assertEquals(t.err, 0, t.exitCode);
		assertSigned("fromi.air", ADT.MIMETYPE_AIR);
	}

	@Test
	public void targetAirn() throws Exception {
		// The output is given as "out" and checked as out.airn, so the target's extension is
		// added.
		Tool t = adt("-package", "-target", "airn", "out", "app.xml", "main.swf", "icons");
		assertEquals(t.err, 0, t.exitCode);
		assertSigned("out.airn", ADT.MIMETYPE_AIRN);
	}

	@Test
	public void errorsEndWithTheToolsMessageAndCode() throws Exception {
		// A wrong store password exits with 7 and the keystore message; a missing file is a usage
		// error; an invalid id exits with 12, reports error 105 on stdout and leaves no package
		// behind.
		Tool t = Tool.adt(dir, "-package", "-storetype", "pkcs12", "-keystore", "s.p12", "-storepass", "wrong", "x.air", "app.xml", "main.swf");
		assertEquals(7, t.exitCode);
		assertTrue(t.err, t.err.startsWith("could not load keystore file (password may be incorrect)"));

		t = adt("-package", "x.air", "app.xml", "missing.swf");
		assertEquals(UsageError.ERROR_USAGE, t.exitCode);
		assertTrue(t.err, t.err.startsWith("no such file"));

		Files.write(new File(dir, "bad.xml").toPath(), TestApp.DESCRIPTOR.replace("com.example.hello", "bad id!").getBytes(StandardCharsets.UTF_8));
		t = adt("-package", "x.air", "bad.xml", "main.swf");
		assertEquals(12, t.exitCode);
		assertTrue(t.out, t.out.contains("error 105"));
		assertFalse(new File(dir, "x.air").exists());
	}
}
