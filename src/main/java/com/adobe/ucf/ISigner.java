/*
 * Configuration contract shared by signers and packagers: the key, certificate chain, signer
 * certificate, timestamp options and output file are set through it before signing.
 */
package com.adobe.ucf;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

public interface ISigner {
	void setPrivateKey(PrivateKey key);

	void setCertificateChain(Certificate[] certchain)
			throws CertificateException;

	void setSignerCertificate(Certificate cert) throws CertificateException;

	void setAlsoIncludeOldStyleTimestamp();

	void setTimestampURL(String url);

	void setOutput(final File output) throws IOException;
}
