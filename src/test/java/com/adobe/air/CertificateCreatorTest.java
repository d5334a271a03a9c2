package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.interfaces.RSAPrivateKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CertificateCreatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void keyTypeSetsTheKeySize() throws Exception {
		File out = new File(tmp.getRoot(), "a.p12");
		CertificateCreator creator = new CertificateCreator();
		creator.setKeyType("1024-RSA");
		creator.setOutput(out);
		creator.setPassword("pw");
		creator.setName("A");
		creator.create();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(out)) {
			store.load(in, "pw".toCharArray());
		}
		RSAPrivateKey key = (RSAPrivateKey) store.getKey(store.aliases().nextElement(), "pw".toCharArray());
		assertEquals(1024, key.getModulus().bitLength());
	}

	@Test
	public void aZeroValidityAndADigitInTheCountryAreRefused() {
		CertificateCreator creator = new CertificateCreator();
		for (Runnable r : new Runnable[] {
				() -> creator.setValidity("0"),
				() -> creator.setCountry("U1") }) {
			try {
				r.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test(expected = CertificateCreationException.class)
	public void anUnwritableOutputIsACreationError() throws Exception {
		CertificateCreator creator = new CertificateCreator();
		creator.setKeyType("1024-RSA");
		creator.setOutput(new File(tmp.getRoot(), "missing/a.p12"));
		creator.setPassword("pw");
		creator.setName("A");
		creator.create();
	}
}
