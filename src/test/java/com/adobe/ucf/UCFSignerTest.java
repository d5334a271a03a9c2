package com.adobe.ucf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.air.SignedPackage;
import com.adobe.air.TestStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UCFSignerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aSignedPackageVerifiesWithItsCertificateAndListsEachFilesDigest() throws Exception {
		TestStore store = new TestStore("Signer");
		File out = tmp.newFile("p.zip");
		UCFOutputStream s = new UCFOutputStream();
		s.setOutput(out);
		s.setPrivateKey(store.keys.getPrivate());
		s.setSignerCertificate(store.cert);
		s.setCertificateChain(new Certificate[] { store.cert });
		s.addMimeTypeFile("application/x-test", true);
		s.addString("one", "UTF-8", "a b&c.txt", new Date(), true);
		s.addData(new byte[1000], "dir/zeros", new Date(), true, true);
		s.finalizeSig();
		s.close();

		SignedPackage p = new SignedPackage(out);
		assertEquals("mimetype", p.firstEntry);
		assertTrue(p.verifies("PackageSignature", store.cert.getPublicKey()));
		assertFalse(p.verifies("PackageSignature", new TestStore("Other").cert.getPublicKey()));
		p.assertFileDigests();
		assertTrue(new String(p.entries.get("META-INF/signatures.xml"), StandardCharsets.UTF_8)
				.contains(java.util.Base64.getEncoder().encodeToString(store.cert.getEncoded())));
	}
}
