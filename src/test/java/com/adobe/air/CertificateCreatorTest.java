/*
 * Calls CertificateCreator directly: a validity of zero and a country containing a digit make the
 * setters throw IllegalArgumentException, and an output path whose directory does not exist makes
 * create throw CertificateCreationException.
 */
package com.adobe.air;

import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CertificateCreatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aZeroValidityAndADigitInTheCountryAreRefused() {
		CertificateCreator creator = new CertificateCreator();
		// Each lambda must throw; fail's AssertionError is not caught, so a setter that accepts
		// its value fails the test.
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
		// The missing/ directory is never created, so the store cannot be written.
		creator.setOutput(new File(tmp.getRoot(), "missing/a.p12"));
		creator.setPassword("pw");
		creator.setName("A");
		creator.create();
	}
}
