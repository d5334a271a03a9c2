/*
 * Runs adt -certificate, then reads the store with keytool and with java.security.KeyStore to
 * check the owner, self-signing, key size, validity and extended key usage. It then runs
 * -checkstore with the right and a wrong password, and finally checks that bad option values end
 * as usage errors before any file is written.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.argv.UsageError;
import com.adobe.ucf.UCF;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * -certificate writes a PKCS#12 store; -checkstore and keytool read it.
 */
public class CertificateIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void certificateWritesAStoreThatKeytoolReads() throws Exception {
		File dir = tmp.getRoot();
		// -validityPeriod is a number of years, here 2.
		Tool t = Tool.adt(dir, "-certificate", "-cn", "Someone", "-o", "Org", "-c", "US", "-validityPeriod", "2", "2048-RSA", "out.p12", "secret");
		assertEquals(t.err, 0, t.exitCode);

		Tool list = Tool.run(dir, null, Arrays.asList("keytool", "-list", "-v", "-storetype", "pkcs12", "-keystore", "out.p12", "-storepass", "secret"));
		assertEquals(list.out + list.err, 0, list.exitCode);
		assertTrue(list.out, list.out.contains("Owner: CN=Someone, O=Org, C=US"));

		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(dir, "out.p12"))) {
			store.load(in, "secret".toCharArray());
		}
		// Uses the first alias, on the assumption that the store's only entry is the certificate
		// just created.
		X509Certificate cert = (X509Certificate) store.getCertificate(store.aliases().nextElement());
		// A self-signed certificate has the same issuer as subject; verify below also checks its
		// signature with its own key.
		assertEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
		assertEquals(2048, ((RSAPublicKey) cert.getPublicKey()).getModulus().bitLength());
		long days = TimeUnit.MILLISECONDS.toDays(cert.getNotAfter().getTime() - cert.getNotBefore().getTime());
		// Two years is 730 days, or 731 when a leap day falls in the range.
		assertTrue("days " + days, days == 730 || days == 731);
		// getExtendedKeyUsage returns null when the extension is absent, so that case would fail
		// with an exception.
		assertTrue(cert.getExtendedKeyUsage().contains("1.3.6.1.5.5.7.3.3"));
		cert.verify(cert.getPublicKey());
	}

	@Test
	public void checkstoreReportsAValidStoreAndRefusesAWrongPassword() throws Exception {
		File dir = tmp.getRoot();
		assertEquals(0, Tool.adt(dir, "-certificate", "-cn", "Someone", "1024-RSA", "out.p12", "secret").exitCode);

		// -tsa with no signer used to end in an unexpected failure
		Tool good = Tool.adt(dir, "-checkstore", "-storetype", "pkcs12", "-keystore", "out.p12", "-storepass", "secret", "-tsa", "none");
		// -checkstore reports its result on stderr and exits with 0.
		assertEquals(good.err, 0, good.exitCode);
		assertTrue(good.err, good.err.contains("valid password"));

		Tool bad = Tool.adt(dir, "-checkstore", "-storetype", "pkcs12", "-keystore", "out.p12", "-storepass", "wrong");
		// A wrong password exits with UCF.ERROR_CERT_ACCESS.
		assertEquals(UCF.ERROR_CERT_ACCESS, bad.exitCode);
		assertTrue(bad.err, bad.err.startsWith("could not load keystore file (password may be incorrect)"));
	}

	@Test
	public void badValuesAreUsageErrors() throws Exception {
		File dir = tmp.getRoot();
		String[][] cases = {
			{ "key type not recognized: 4096-RSA", "-cn", "A", "4096-RSA", "x.p12", "p" },
			{ "validity period must be a number of years: two", "-cn", "A", "-validityPeriod", "two", "1024-RSA", "x.p12", "p" },
			{ "country must be a two-letter code: USA", "-cn", "A", "-c", "USA", "1024-RSA", "x.p12", "p" },
		};
		for (String[] c : cases) {
			// c[0] holds the expected message and is replaced by -certificate. For example, the
			// first case runs "-certificate -cn A 4096-RSA x.p12 p".
			String[] args = new String[c.length];
			args[0] = "-certificate";
			System.arraycopy(c, 1, args, 1, c.length - 1);
			Tool t = Tool.adt(dir, args);
			assertEquals(t.err, UsageError.ERROR_USAGE, t.exitCode);
			assertTrue(t.err, t.err.startsWith(c[0]));
		}
		// None of the refused runs leaves an x.p12 behind.
		assertTrue(!new File(dir, "x.p12").exists());
	}
}
