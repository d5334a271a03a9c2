package com.adobe.pki;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Builds a signer's certificate chain from its end-entity certificate through the certificates
 * at hand to a trust anchor, and checks the chain against the revocation lists at hand.
 */
public class PKIContext {
	private CertificateFactory m_factory;

	public void Init() throws GeneralSecurityException {
		m_factory = CertificateFactory.getInstance("X.509");
	}

	private X509Certificate parse(byte[] der) throws GeneralSecurityException {
		return (X509Certificate)m_factory.generateCertificate(new ByteArrayInputStream(der));
	}

	private List<X509Certificate> parseAll(Vector<byte[]> ders) throws GeneralSecurityException {
		List<X509Certificate> certs = new ArrayList<X509Certificate>();
		for (byte[] der : ders) {
			certs.add(parse(der));
		}
		return certs;
	}

	private static boolean signs(X509Certificate issuer, X509Certificate cert) {
		if (!issuer.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
			return false;
		}
		try {
			cert.verify(issuer.getPublicKey());
			return true;
		} catch (GeneralSecurityException e) {
			return false;
		}
	}

	private static boolean canSign(X509Certificate cert) {
		// A version 1 or 2 certificate has no extensions to say whether it is a CA.
		if (cert.getVersion() < 3) {
			return true;
		}
		if (cert.getBasicConstraints() < 0) {
			return false;
		}
		boolean[] usage = cert.getKeyUsage();
		return usage == null || (usage.length > 5 && usage[5]);
	}

	/**
	 * Walks from the end-entity certificate to a trust anchor. Each certificate of the path, the
	 * anchor left out, goes into outChain in order. The revocation lists stay as given: none are
	 * fetched. Certificates out of their validity fail unless allowExpired is set.
	 *
	 * @return true when the path ends at one of the trust anchors
	 */
	public boolean VerifyCertPath(byte[] eeCert, Vector<byte[]> trustAnchors, Vector<byte[]> chainBuildingCerts,
			Vector<byte[]> outChain, Vector<byte[]> outCrls, Vector<byte[]> outCrlValidationCerts,
			boolean allowExpired) throws GeneralSecurityException {
		List<X509Certificate> anchors = parseAll(trustAnchors);
		List<X509Certificate> pool = parseAll(chainBuildingCerts);
		X509Certificate current = parse(eeCert);
		outChain.clear();
		for (int depth = 0; depth <= pool.size(); depth++) {
			if (!allowExpired) {
				current.checkValidity();
			}
			for (X509Certificate anchor : anchors) {
				if (anchor.equals(current) && signs(current, current)) {
					if (outChain.isEmpty()) {
						outChain.add(current.getEncoded());
					}
					return true;
				}
			}
			outChain.add(current.getEncoded());
			X509Certificate next = null;
			for (X509Certificate candidate : pool) {
				if (!candidate.equals(current) && canSign(candidate) && signs(candidate, current)) {
					next = candidate;
					break;
				}
			}
			if (next == null) {
				return false;
			}
			current = next;
		}
		return false;
	}

	/**
	 * @return false when a revocation list issued by a certificate of the chain, or of the
	 *         certificates at hand, names a certificate of the chain
	 */
	public boolean VerifyPathRevocation(Vector<byte[]> chain, Vector<byte[]> trustAnchors,
			Vector<byte[]> chainBuildingCerts, Vector<byte[]> crls) throws GeneralSecurityException {
		List<X509Certificate> path = parseAll(chain);
		List<X509Certificate> issuers = parseAll(chainBuildingCerts);
		issuers.addAll(parseAll(trustAnchors));
		issuers.addAll(path);
		for (byte[] der : crls) {
			X509CRL crl = (X509CRL)m_factory.generateCRL(new ByteArrayInputStream(der));
			for (X509Certificate cert : path) {
				if (!crl.getIssuerX500Principal().equals(cert.getIssuerX500Principal())) {
					continue;
				}
				for (X509Certificate issuer : issuers) {
					if (issuer.getSubjectX500Principal().equals(crl.getIssuerX500Principal())) {
						crl.verify(issuer.getPublicKey());
						if (crl.isRevoked(cert)) {
							return false;
						}
						break;
					}
				}
			}
		}
		return true;
	}
}
