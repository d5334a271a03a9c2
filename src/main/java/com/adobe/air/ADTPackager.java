package com.adobe.air;

import com.adobe.ucf.Packager;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Base of the tool's packagers: signing and validation switches, files under the package's own
 * META-INF folder, and the check of the signing certificate.
 */
public abstract class ADTPackager extends Packager {
	private static final String EKU_CODE_SIGNING = "1.3.6.1.5.5.7.3.3";
	private static final String EKU_ANY = "2.5.29.37.0";
	private static final int KEY_USAGE_DIGITAL_SIGNATURE = 0;

	private final String m_subtype;
	protected boolean m_sign = true;
	protected boolean m_validate = true;
	private boolean m_validateExtensions = true;

	/**
	 * @param subtype names the package's folder under META-INF, e.g. "AIR"
	 */
	protected ADTPackager(String subtype) {
		m_subtype = subtype;
	}

	public void setValidate(boolean validate) {
		m_validate = validate;
	}

	public void setValidateExtensions(boolean validateExtensions) {
		m_validateExtensions = validateExtensions;
	}

	protected boolean validateExtensions() {
		return m_validateExtensions;
	}

	public abstract void setIntermediateFile(File file);

	public abstract void createPackage() throws GeneralSecurityException, IOException;

	/** Packages without an intermediate form refuse -prepare. */
	public void createIntermediate() throws IOException {
		throw new UnsupportedOperationException("this target has no intermediate package");
	}

	protected ADTOutputStream getADTStream() {
		return (ADTOutputStream)getStream();
	}

	protected void addMetaWithPath(File file, String path) {
		addFileWithPath(file, "META-INF/" + m_subtype + "/" + path, IS_META_INF);
	}

	protected void addMetaFileOrDir(File file, File root, String path) {
		addFileOrDir(file, root, "META-INF/" + m_subtype + (path == null || path.length() == 0 ? "" : "/" + path), IS_META_INF);
	}

	/**
	 * The signer's certificate must be an X.509 certificate with an RSA key that may sign code:
	 * when it names key usages, digital signature is one; when it names extended key usages,
	 * code signing is one.
	 */
	protected void validateSigningCertificate(Certificate[] certchain) throws CertificateException {
		if (certchain == null || certchain.length == 0 || !(certchain[0] instanceof X509Certificate)) {
			throw new CertificateException("not an X509 code-signing certificate");
		}
		X509Certificate cert = (X509Certificate)certchain[0];
		if (!"RSA".equals(cert.getPublicKey().getAlgorithm())) {
			throw new CertificateException("the signing certificate must have an RSA key");
		}
		boolean[] keyUsage = cert.getKeyUsage();
		if (keyUsage != null && !keyUsage[KEY_USAGE_DIGITAL_SIGNATURE]) {
			throw new CertificateException("the signing certificate may not be used for digital signatures");
		}
		List<String> extendedKeyUsage = cert.getExtendedKeyUsage();
		if (extendedKeyUsage != null && !extendedKeyUsage.contains(EKU_CODE_SIGNING) && !extendedKeyUsage.contains(EKU_ANY)) {
			throw new CertificateException("the signing certificate may not be used for code signing");
		}
	}
}
