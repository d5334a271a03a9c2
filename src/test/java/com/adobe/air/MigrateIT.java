/*
 * Packages one signed application once, using the s.p12 store from TestApp.write, then runs
 * -migrate over it with a second store and inspects each output through SignedPackage. The static
 * fields hold the shared folder, both certificates and the time-stamp server. signedPackage
 * therefore runs before the tests and stop runs after all of them, and each test writes to its own
 * output name.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.cert.X509Certificate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tsa.TimeStampServer;

/**
 * -migrate: a signed package gets a migration signature from a second certificate.
 */
public class MigrateIT {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static File dir;
	static X509Certificate first;
	static X509Certificate second;
	static TimeStampServer tsa;

	@BeforeClass
	public static void signedPackage() throws Exception {
		dir = tmp.getRoot();
		// Certificate of s.p12; its key must still verify the original PackageSignature after
		// migration.
		first = TestApp.write(dir);
		// The file name and password here must match the ones that migrate passes.
		second = TestApp.store(dir, "second.p12", "other");
		tsa = new TimeStampServer(0);
		// With -tsa none the input package carries no time stamp and does not need the server.
		assertEquals(0, TestApp.adt(dir, "-package", "-tsa", "none", "in.air", "app.xml", "main.swf", "icons").exitCode);
	}

	@AfterClass
	public static void stop() {
		tsa.stop();
	}

	/**
	 * Calls Tool.adt rather than TestApp.adt, so second.p12 is the only store the command names.
	 */
	static Tool migrate(String tsaURL, String in, String out) throws Exception {
		return Tool.adt(dir, "-migrate", "-storetype", "pkcs12", "-keystore", "second.p12", "-storepass", "other", "-tsa", tsaURL, in, out);
	}

	@Test
	public void theMigrationSignatureSignsTheOriginalSignatureValue() throws Exception {
		// The output is named out, and the test then reads out.air from the same folder.
		Tool t = migrate("none", "in.air", "out");
		assertEquals(t.err + t.out, 0, t.exitCode);
		SignedPackage in = new SignedPackage(new File(dir, "in.air"));
		SignedPackage out = new SignedPackage(new File(dir, "out.air"));
		// Migration must leave the original signature value text unchanged, so the first key still
		// verifies it and the file digests still match.
		assertEquals(in.signature("PackageSignatureValue").getTextContent(), out.signature("PackageSignatureValue").getTextContent());
		assertTrue(out.verifies("PackageSignature", first.getPublicKey()));
		out.assertFileDigests();
		assertTrue(out.verifies("MigrationSignature", second.getPublicKey()));
	}

	@Test
	public void theMigrationSignatureIsStamped() throws Exception {
		Tool t = migrate(tsa.getURL(), "in.air", "stamped.air");
		assertEquals(t.err + t.out, 0, t.exitCode);
		SignedPackage out = new SignedPackage(new File(dir, "stamped.air"));
		assertTrue(out.verifies("MigrationSignature", second.getPublicKey()));
		// stamp returns null when no HashDataInfo refers to #MigrationSignatureValue, and fails an
		// assertion when the token's imprint does not match.
		assertNotNull(out.stamp("#MigrationSignatureValue", "MigrationSignatureValue", tsa.getCertificate()));
	}

	@Test
	public void anInputThatIsNotASignedPackageIsRefused() throws Exception {
		// -prepare without signing options writes an unsigned in.airi, which migration must
		// refuse.
		assertEquals(0, Tool.adt(dir, "-prepare", "in.airi", "app.xml", "main.swf", "icons").exitCode);
		Tool t = migrate("none", "in.airi", "x.air");
		assertEquals(ADT.ERROR_INVALID_INPUT, t.exitCode);
		assertTrue(t.err, t.err.startsWith("File in.airi has an invalid mimetype for migration"));
	}
}
