package com.adobe.ucf;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sun.security.pkcs.ContentInfo;
import sun.security.pkcs.PKCS7;
import sun.security.pkcs.PKCS9Attribute;
import sun.security.pkcs.PKCS9Attributes;
import sun.security.pkcs.SignerInfo;
import sun.security.util.DerValue;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X500Name;

/**
 * Implements a Signing API capable of signing content in a manner such that
 * signature information (PKCS#7) is written to a file separate from the
 * document being signed.
 */
class DetachedPKCS7Signer implements ISigner {

	private X509Certificate m_signingCertificate;
	private List<X509Certificate> m_certificateChain;
	private byte[] m_bytesToSign;
	private File m_output;
	private PrivateKey m_privateKey;

	private static final String SHA256_WITH_RSA = "SHA256withRSA";
	private static final String SHA256 = "SHA-256";

	public DetachedPKCS7Signer() {
		m_certificateChain = new ArrayList<X509Certificate>(3);
	}

	/**
	 * Only RSA keys are accepted, matching the SHA256withRSA signature used in sign().
	 */
	public void setPrivateKey(PrivateKey privateKey) {
		if (!"RSA".equals(privateKey.getAlgorithm()))
			throw new IllegalArgumentException("not an RSA key");
		m_privateKey = privateKey;
	}

	public void setCertificateChain(final Certificate[] certificateChain)
			throws CertificateException {
		/*
		 * Create a new List, replacing any existing list in order to allow for
		 * multiple signing operations with the same signer instance.
		 */
		m_certificateChain = new ArrayList<X509Certificate>();

		for (int i = 0; i < certificateChain.length; ++i) {
			Certificate c = certificateChain[i];

			if (!(c instanceof X509Certificate))
				throw new CertificateException("not an X509 certificate");

			((X509Certificate) c).checkValidity();

			m_certificateChain.add((X509Certificate) c);
		}
	}

	public void setSignerCertificate(final Certificate signingCertificate)
			throws CertificateException {
		if (!(signingCertificate instanceof X509Certificate))
			throw new CertificateException("not an X509 certificate");

		((X509Certificate) signingCertificate).checkValidity();
		m_signingCertificate = (X509Certificate) signingCertificate;
	}

	public void setAlsoIncludeOldStyleTimestamp() {
		throw new UnsupportedOperationException(
				"setAlsoIncludeOldStyleTimestamp() not supported");
	}

	/**
	 * Ignored, so no timestamp is ever added to the signature.
	 */
	public void setTimestampURL(final String url) {
	}

	public void setOutput(final File output) throws IOException {
		m_output = output;
	}

	/**
	 * The whole input is held in memory. sign() needs this to have been called.
	 */
	public void setInput(final File inputFile) throws IOException {
		FileInputStream fis = new FileInputStream(inputFile);
		m_bytesToSign = new byte[(int) inputFile.length()];
		new DataInputStream(fis).readFully(m_bytesToSign, 0, (int) inputFile.length());
		fis.close();
	}

	/**
	 * setInput, setPrivateKey, setSignerCertificate and setOutput must all be called first, or
	 * this fails with a null value.
	 */
	public void sign() throws GeneralSecurityException, IOException {

		/********************
		 * PKCS#7 code follows
		 ********************/

		/*
		 * Digest the content to be signed
		 */
		MessageDigest digester = MessageDigest.getInstance(SHA256);
		digester.update(m_bytesToSign);
		byte[] digestBytes = digester.digest();

		/*
		 * Compute the signed attributes
		 */
		final Date signingDate = new Date();
		// The signature covers these attributes, not the content directly. The message-digest
		// attribute is what binds the content to the signature.
		final PKCS9Attribute[] pkcs9AttributeArray = new PKCS9Attribute[3];
		pkcs9AttributeArray[0] = new PKCS9Attribute(
				PKCS9Attribute.CONTENT_TYPE_OID, ContentInfo.DATA_OID);
		pkcs9AttributeArray[1] = new PKCS9Attribute(
				PKCS9Attribute.MESSAGE_DIGEST_OID, digestBytes);
		pkcs9AttributeArray[2] = new PKCS9Attribute(
				PKCS9Attribute.SIGNING_TIME_OID, signingDate);

		final PKCS9Attributes authenticatedPkcs9Attributes = new PKCS9Attributes(
				pkcs9AttributeArray);

		/*
		 * Generate the signature
		 */
		byte[] signatureBytes = null;
		try {
			final Signature signature = Signature
					.getInstance(SHA256_WITH_RSA);
			signature.initSign(m_privateKey);

			// The DER encoding here must match the signed attributes carried in the SignerInfo, or
			// verification fails.
			signature.update(authenticatedPkcs9Attributes.getDerEncoding());

			signatureBytes = signature.sign();
		} catch (NoSuchAlgorithmException noAlgError) {
			// With assertions disabled, signatureBytes stays null and is still written out.
			assert (false);
		}

		/*
		 * No unauthenticated attributes are included.
		 */
		final PKCS9Attributes unauthenticatedPkcs9Attributes = null;

		// The signer is identified by issuer name and serial number. SHA-256 here must agree with
		// the digester above and the algorithm list below.
		final X500Name signingCertificateName = new X500Name(
				m_signingCertificate.getIssuerX500Principal().getName());
		final BigInteger signingCertificateSerial = m_signingCertificate
				.getSerialNumber();
		final SignerInfo signerInfo = new SignerInfo(
				signingCertificateName,
				signingCertificateSerial,
				new AlgorithmId(AlgorithmId.SHA256_oid),
				authenticatedPkcs9Attributes,
				new AlgorithmId(AlgorithmId.RSAEncryption_oid),
				signatureBytes, unauthenticatedPkcs9Attributes);

		// Detached signature: the content itself is not embedded
		ContentInfo noContent = null;
		// Null content makes the signature detached, so a verifier must supply the original file.
		noContent = new ContentInfo(ContentInfo.DATA_OID, (DerValue) null);

		final AlgorithmId[] algorithmIds = { AlgorithmId.get(SHA256) };

		final SignerInfo[] signerInfos = { signerInfo };

		PKCS7 pkcs7 = null;
		// Only the chain from setCertificateChain is embedded. The signer certificate is present
		// only if it is in that chain.
		pkcs7 = new PKCS7(algorithmIds, noContent,
				m_certificateChain.toArray(new X509Certificate[0]),
				signerInfos);

		// An existing output file is overwritten.
		FileOutputStream fos = new FileOutputStream(m_output);
		try {
			pkcs7.encodeSignedData(fos);
		} finally {
			fos.close();
		}
	}
}
