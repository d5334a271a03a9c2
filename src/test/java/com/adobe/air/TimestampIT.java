/*
 * Packages the TestApp application with -tsa pointed at a local time-stamp server and reads the
 * result through SignedPackage. It checks which HashDataInfo references carry tokens, and what the
 * tool reports and leaves behind when stamping fails. The folder, certificate and server are
 * static and shared by all tests, so each test uses its own output name.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Signing with -tsa against the time-stamp server stand-in on loopback.
 */
public class TimestampIT {
	/**
	 * ClassRule, so the folder exists before start reads its root.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static File dir;
	static X509Certificate cert;
	static TimeStampServer tsa;

	@BeforeClass
	public static void start() throws Exception {
		dir = tmp.getRoot();
		// Certificate of s.p12, the key PackageSignature is checked with.
		cert = TestApp.write(dir);
		tsa = new TimeStampServer(0);
	}

	@AfterClass
	public static void stop() {
		tsa.stop();
	}

	@Test
	public void theSignatureValueIsStamped() throws Exception {
		Tool t = TestApp.adt(dir, "-package", "-tsa", tsa.getURL(), "out.air", "app.xml", "main.swf", "icons");
		assertEquals(t.err + t.out, 0, t.exitCode);
		SignedPackage p = new SignedPackage(new File(dir, "out.air"));
		assertTrue(p.verifies("PackageSignature", cert.getPublicKey()));
		// The token for #PackageSignatureValue must validate with the server's certificate and
		// imprint the SHA-1 of that SignatureValue element.
		assertNotNull(p.stamp("#PackageSignatureValue", "PackageSignatureValue", tsa.getCertificate()));
		// Without -backwardCompatibleTimestamps no HashDataInfo has the uri SignatureValue, so
		// stamp returns null.
		assertEquals(null, p.stamp("SignatureValue", "PackageSignatureValue", tsa.getCertificate()));
	}

	@Test
	public void backwardCompatibleTimestampsAlsoStampTheOldReference() throws Exception {
		Tool t = TestApp.adt(dir, "-package", "-tsa", tsa.getURL(), "-backwardCompatibleTimestamps", "old.air", "app.xml", "main.swf", "icons");
		assertEquals(t.err + t.out, 0, t.exitCode);
		SignedPackage p = new SignedPackage(new File(dir, "old.air"));
		assertNotNull(p.stamp("#PackageSignatureValue", "PackageSignatureValue", tsa.getCertificate()));
		// With the flag both references carry a token, each checked against the same
		// SignatureValue element.
		assertNotNull(p.stamp("SignatureValue", "PackageSignatureValue", tsa.getCertificate()));
	}

	@Test
	public void aRefusingOrUnreachableServerEndsWithTheTimeStampError() throws Exception {
		// The reject/ path under the server's URL is the request this test expects to be refused,
		// giving the response error.
		Tool t = TestApp.adt(dir, "-package", "-tsa", tsa.getURL() + "reject/", "x.air", "app.xml", "main.swf", "icons");
		assertEquals(ADT.ERROR_TIMESTAMP_GEN, t.exitCode);
		assertTrue(t.err, t.err.startsWith("Timestamp response not valid"));

		// Nothing is expected to answer on port 1, so the connection itself fails and the message
		// differs from the refusal above.
		t = TestApp.adt(dir, "-package", "-tsa", "http://localhost:1/", "x.air", "app.xml", "main.swf", "icons");
		assertEquals(ADT.ERROR_TIMESTAMP_GEN, t.exitCode);
		assertTrue(t.err, t.err.startsWith("Could not generate timestamp"));
		// Neither failure leaves x.air behind.
		assertFalse(new File(dir, "x.air").exists());
	}
}
