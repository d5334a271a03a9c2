/*
 * Builds a password-protected PKCS#12 key store holding one new RSA key pair and a certificate
 * that the key signs for itself. The setters only record or check values. create then checks the
 * required ones, generates the keys, builds the subject name, validity window and extensions with
 * Bouncy Castle, signs with SHA256withRSA and writes the store to the output file. The setters may
 * be called in any order, but the key type, output file, password and name must all be set before
 * create.
 */
package com.adobe.air;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Creates a password-protected PKCS#12 file holding a new RSA key and a self-signed X.509 v3
 * code-signing certificate for it. The setters reject bad values with IllegalArgumentException.
 */
public class CertificateCreator {
	/** Validity in years when none is given. */
	public static final int DEFAULT_VALIDITY = 5;
	/**
	 * The alias of the single key entry in the store, so a reader of the file finds the key under
	 * "1".
	 */
	private static final String ALIAS = "1";

	/**
	 * Zero until setKeyType succeeds; create treats zero as no key type given.
	 */
	private int m_keySize;
	private File m_output;
	private String m_password;
	private String m_name;
	private String m_organizationalUnit;
	private String m_organizationName;
	private String m_country;
	/**
	 * Starts at DEFAULT_VALIDITY, so create works without setValidity and gives five years.
	 */
	private int m_validity = DEFAULT_VALIDITY;

	public void setKeyType(String type) {
		// Only these two exact strings are accepted; for example, "2048-RSA" gives a 2048-bit
		// modulus. Anything else, including null, throws and leaves the earlier size in place.
		if ("1024-RSA".equals(type)) {
			m_keySize = 1024;
		} else if ("2048-RSA".equals(type)) {
			m_keySize = 2048;
		} else {
			throw new IllegalArgumentException("key type not recognized: " + type);
		}
	}

	public void setOutput(File file) {
		m_output = file;
	}

	public void setPassword(String password) {
		m_password = password;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setOrganizationalUnit(String unit) {
		m_organizationalUnit = unit;
	}

	public void setOrganizationName(String name) {
		m_organizationName = name;
	}

	public void setValidity(String years) {
		try {
			// A value such as " 5" with a space fails parseInt and is reported as not a number,
			// while "0" parses and is then rejected below.
			m_validity = Integer.parseInt(years);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("validity period must be a number of years: " + years);
		}
		if (m_validity < 1) {
			throw new IllegalArgumentException("validity period must be at least one year: " + years);
		}
	}

	public void setCountry(String country) {
		if (!country.matches("[A-Za-z]{2}")) {
			throw new IllegalArgumentException("country must be a two-letter code: " + country);
		}
		// Stored upper-cased, so "de" is written into the subject as "DE".
		m_country = country.toUpperCase();
	}

	/**
	 * Writes the store; the key is protected by the store's password.
	 */
	public void create() throws IOException, GeneralSecurityException {
		if (m_keySize == 0 || m_output == null || m_password == null || m_name == null) {
			throw new CertificateCreationException("key type, output file, password and name are required");
		}
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(m_keySize);
			KeyPair keys = generator.generateKeyPair();

			// Most significant part first, so the subject reads CN=…, OU=…, O=…, C=….
			X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE);
			// The optional parts are skipped when null, so with only a name set the subject holds
			// the common name alone.
			if (m_country != null) subject.addRDN(BCStyle.C, m_country);
			if (m_organizationName != null) subject.addRDN(BCStyle.O, m_organizationName);
			if (m_organizationalUnit != null) subject.addRDN(BCStyle.OU, m_organizationalUnit);
			subject.addRDN(BCStyle.CN, m_name);
			X500Name name = subject.build();

			Calendar calendar = Calendar.getInstance();
			// The certificate is valid from now until the same moment m_validity years later, for
			// example five years with the default.
			Date notBefore = calendar.getTime();
			calendar.add(Calendar.YEAR, m_validity);
			Date notAfter = calendar.getTime();
			// 64 random bits give a non-negative serial below 2^64.
			BigInteger serial = new BigInteger(64, new SecureRandom());

			JcaX509ExtensionUtils extensions = new JcaX509ExtensionUtils();
			// Subject and issuer are the same name, and the certificate is signed below with its
			// own private key, which makes it self-signed. The critical basic constraints mark it
			// as not a CA, and the critical key usage allows only digital signatures. The extended
			// key usage names code signing, and the subject key identifier is derived from the
			// public key.
			X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, serial, notBefore, notAfter, name, keys.getPublic())
				.addExtension(Extension.basicConstraints, true, new BasicConstraints(false))
				.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature))
				.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_codeSigning))
				.addExtension(Extension.subjectKeyIdentifier, false, extensions.createSubjectKeyIdentifier(keys.getPublic()));
			X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));

			// load(null, null) initialises an empty store; without it, setKeyEntry throws
			// KeyStoreException.
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(null, null);
			// The key gets the same password as the store, and its chain is the single self-signed
			// certificate.
			store.setKeyEntry(ALIAS, keys.getPrivate(), m_password.toCharArray(), new Certificate[] { certificate });
			// The output file is created or overwritten, and the stream is closed even when
			// storing fails.
			try (OutputStream out = new FileOutputStream(m_output)) {
				store.store(out, m_password.toCharArray());
			}
		} catch (IOException | GeneralSecurityException | OperatorCreationException e) {
			// Failures in key generation, signing and writing all surface as
			// CertificateCreationException with the underlying message; the required-field check
			// above throws the same type outside this block.
			throw new CertificateCreationException("unable to create certificate: " + e.getMessage());
		}
	}
}
