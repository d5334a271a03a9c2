/*
 * Runs the ucf command-line class through Tool.main and checks its help text, its signed package
 * output and its detached PKCS#7 signatures. Each signing test first makes s.p12 with adt
 * -certificate, then reads the result back with SignedPackage or BouncyCastle's CMS classes.
 * Packages are verified with the store's public key; detached signatures are verified with the
 * certificate embedded in the signature.
 */
package com.adobe.ucf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.air.SignedPackage;
import com.adobe.air.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableFile;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ucf program, run from the built jar; stores are made by adt -certificate.
 */
public class UCFIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static Tool ucf(File dir, String... args) throws Exception {
		return Tool.main(dir, UCF.class.getName(), args);
	}

	static void store(File dir) throws Exception {
		// Creates a 1024-bit RSA store s.p12 with password pw in dir and fails unless adt exits 0.
		assertEquals(0, Tool.adt(dir, "-certificate", "-cn", "Signer", "1024-RSA", "s.p12", "pw").exitCode);
	}

	@Test
	public void helpPrintsTheUsage() throws Exception {
		Tool t = ucf(tmp.getRoot(), "-help");
		assertEquals(0, t.exitCode);
		// The usage text goes to stderr, yet -help still exits with 0.
		assertTrue(t.err, t.err.contains("ucf -detached-pkcs7-sig SIGNING_OPTIONS <sig-file> <file-to-be-signed>"));
	}

	@Test
	public void packageWritesASignedPackage() throws Exception {
		File dir = tmp.getRoot();
		store(dir);
		new File(dir, "d/sub").mkdirs();
		Files.write(new File(dir, "d/one.txt").toPath(), new byte[] { 1 });
		Files.write(new File(dir, "d/sub/two.txt").toPath(), new byte[] { 2 });
		// -C d sets the base folder for the names after it, so one.txt and the folder sub are
		// stored as one.txt and sub/two.txt, relative to d.
		Tool t = ucf(dir, "-package", "-storetype", "pkcs12", "-keystore", "s.p12", "-storepass", "pw", "out.ucf", "-C", "d", "one.txt", "sub");
		assertEquals(t.err, 0, t.exitCode);

		SignedPackage p = new SignedPackage(new File(dir, "out.ucf"));
		// The mimetype entry must be first and carry the UCF media type, and assertFileDigests
		// checks each file's recorded digest against its content.
		assertEquals("mimetype", p.firstEntry);
		assertEquals("application/vnd.adobe.air-ucf-package+zip", p.mimetype());
		assertTrue(p.entries.keySet().containsAll(Arrays.asList("one.txt", "sub/two.txt")));
		p.assertFileDigests();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(dir, "s.p12"))) {
			ks.load(in, "pw".toCharArray());
		}
		// The store made by adt holds a single entry, so its first alias gives the signer's
		// certificate.
		assertTrue(p.verifies("PackageSignature", ks.getCertificate(ks.aliases().nextElement()).getPublicKey()));
	}

	@Test
	public void aDetachedSignatureVerifiesOverTheFileOnly() throws Exception {
		File dir = tmp.getRoot();
		store(dir);
		File content = new File(dir, "a.txt");
		Files.write(content.toPath(), "hello".getBytes("UTF-8"));
		Tool t = ucf(dir, "-detached-pkcs7-sig", "-storetype", "pkcs12", "-keystore", "s.p12", "-storepass", "pw", "a.sig", "a.txt");
		assertEquals(t.err, 0, t.exitCode);

		byte[] sig = Files.readAllBytes(new File(dir, "a.sig").toPath());
		assertTrue(verifies(content, sig));
		// the digest is SHA-256, not the collision-broken SHA-1
		assertEquals("2.16.840.1.101.3.4.2.1", new CMSSignedData(sig).getSignerInfos().getSigners().iterator().next().getDigestAlgOID());
		// Changing one letter keeps the length the same, so only the signed digest can reveal the
		// change.
		Files.write(content.toPath(), "hellO".getBytes("UTF-8"));
		assertFalse(verifies(content, sig));
	}

	@Test
	public void aMissingInputFileIsAnError() throws Exception {
		File dir = tmp.getRoot();
		store(dir);
		Tool t = ucf(dir, "-detached-pkcs7-sig", "-storetype", "pkcs12", "-keystore", "s.p12", "-storepass", "pw", "a.sig", "missing.txt");
		// A missing input file is reported with ERROR_INVALID_CERT and a message on stderr, and no
		// signature file is created.
		assertEquals(UCF.ERROR_INVALID_CERT, t.exitCode);
		assertTrue(t.err, t.err.startsWith("Couldn't read input file"));
		assertFalse(new File(dir, "a.sig").exists());
	}

	/**
	 * Rebuilds the CMS structure with the file as detached content, finds the certificate that
	 * matches the first signer's identifier inside the signature, and turns a CMSException from
	 * verify into false.
	 */
	private static boolean verifies(File content, byte[] sig) throws Exception {
		CMSSignedData data = new CMSSignedData(new CMSProcessableFile(content), sig);
		SignerInformation signer = data.getSignerInfos().getSigners().iterator().next();
		X509CertificateHolder cert = (X509CertificateHolder) data.getCertificates().getMatches(signer.getSID()).iterator().next();
		try {
			return signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert));
		} catch (CMSException e) {
			return false;
		}
	}
}
