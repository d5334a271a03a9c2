/*
 * Abstract base for signers that build a package manifest from per-file digests and then produce
 * signature XML. Subclasses supply the key, certificates and timestamp URL, and must set
 * m_fileInfoFormat and m_sharedDigest before any digest method is called. For each file, a caller
 * feeds bytes through updateFileDigest, takes the result from finalizeFileDigest, and passes it
 * with the file's package path to addFileDigestToManifest, which appends one entry to
 * m_packageManifest. getSignatureXML and sign then finish the signature.
 */
package com.adobe.ucf;

import com.adobe.pki.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.text.MessageFormat;

public abstract class CodeSigner {

	// Initialization
	public CodeSigner() {
	}

	// Initialization
	public abstract void setPrivateKey(PrivateKey key);

	public abstract void setCertificateChain(Certificate[] certchain)
			throws CertificateException;

	public abstract void setSignerCertificate(Certificate cert)
			throws CertificateException;

	public abstract void setTimestampURL(String url);

	// File digest calculation
	protected StringBuffer m_packageManifest = new StringBuffer();
	/**
	 * Formats one manifest entry from two arguments: {0} is the escaped path and {1} is the Base64
	 * digest.
	 */
	protected MessageFormat m_fileInfoFormat;
	/**
	 * One digest is shared by all files, so a file's bytes must be fully digested and finalized
	 * before the next file's bytes are fed in.
	 */
	protected MessageDigest m_sharedDigest;

	public void updateFileDigest(byte[] bytes, int off, int len) {
		m_sharedDigest.update(bytes, off, len);
	}

	public byte[] finalizeFileDigest() {
		// MessageDigest.digest() resets the digest, so the next updateFileDigest call starts a
		// fresh file.
		return m_sharedDigest.digest();
	}

	public void addFileDigestToManifest(byte[] digest, String path) {
		// Only '&' is escaped, so "a&b.txt" becomes "a&amp;b.txt"; the digest goes in as Base64
		// text.
		String currentFileRef = m_fileInfoFormat.format(new Object[] {
				path.replaceAll("&", "&amp;"), Base64.encodeBytes(digest) });
		m_packageManifest.append(currentFileRef);
	}

	// Finalization
	public abstract String getSignatureXML() throws GeneralSecurityException,
			IOException;

	public abstract byte[] sign() throws InvalidKeyException,
			NoSuchAlgorithmException;

	// Constants
	public static int FLAG_TIMESTAMP_URI_SIGNATURE_VALUE = 0x1;
	/**
	 * The two flags are distinct bits, so passing 0x3 to setTimestampUriFlags selects both.
	 */
	public static int FLAG_TIMESTAMP_URI_PACKAGE_VALUE = 0x2;
	/**
	 * Defaults to the package-value flag (0x2) until setTimestampUriFlags is called.
	 */
	private int m_timestampUriFlags = FLAG_TIMESTAMP_URI_PACKAGE_VALUE;

	/**
	 * Timestamp URI flags
	 */
	public void setTimestampUriFlags(int uriFlags) {
		m_timestampUriFlags = uriFlags;
	}

	protected int getTimestampUriFlags() {
		return m_timestampUriFlags;
	}

	// Utils

	protected String readStringFromResource(final String resource) {
		String resourceString = new String();
		InputStream is = null;
		try {
			is = this.getClass().getResourceAsStream(resource);
			// The lookup first resolves the name against the runtime subclass, then falls back to
			// CodeSigner's own package.
			if (is == null) {
				is = CodeSigner.class.getResourceAsStream(resource);
			}
			resourceString = UCF.stringFromInputStream(is);
		} catch (IOException ioError) {
			// An IOException is swallowed, so the method returns the empty string; the assert only
			// fires when assertions are enabled.
			assert (false);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException ioError) {
				// Intentionally ignored.
			}
			is = null;
		}
		return resourceString;
	}

}
