/*
 * Signs a package manifest with an RSA key and assembles the XML package signature around it. The
 * caller sets the key, the signer certificate and optionally intermediate certificates, a grace
 * period and a timestamp URL. sign() digests the manifest with SHA-256, builds SignedInfo from
 * that digest and signs it with SHA1withRSA, keeping both the digest and the signature value in
 * fields. getSignatureXML() reads those fields, so it needs sign() to have run first. It then
 * verifies the certificate chain to build KeyInfo, requests a timestamp over the signature value
 * when a URL is set, and fills the package signature template.
 */
package com.adobe.ucf;

import com.adobe.pki.Base64;
import com.adobe.pki.PKIContext;
import com.adobe.pki.TimestampException;
import com.adobe.pki.TimestampRequest;
import com.adobe.pki.TimestampResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

public class UCFSigner extends CodeSigner {
	/**
	 * Reference URIs placed in timestamp nodes; getTimestampDataReferenceUris picks them from the
	 * flags returned by getTimestampUriFlags.
	 */
	protected static final String TIMESTAMP_URI_PACKAGE_SIGNATURE_VALUE = "#PackageSignatureValue";
	protected static final String TIMESTAMP_URI_SIGNATURE_VALUE = "SignatureValue";

	/**
	 * These three vectors are passed to PKIContext.VerifyCertPath, and getXMLKeyInfo then writes
	 * their contents into KeyInfo as Base64.
	 */
	private Vector<byte[]> m_certchain = new Vector<byte[]>();
	private Vector<byte[]> m_crls = new Vector<byte[]>();
	private Vector<byte[]> m_crlValidationCerts = new Vector<byte[]>();
	
	/**
	 * Set by getSignedInfo during sign() and reused by getSignatureXML for the DigestValue
	 * element.
	 */
	private byte[] m_manifestDigestValue;
	private byte[] m_timestamp;
	/**
	 * Stays null until sign() succeeds; getSignatureXML and createTimestampXML throw
	 * IllegalStateException while it is null.
	 */
	private byte[] signatureValue;
	
	private Certificate[] m_chainBuildingCerts; //if this is set, the signer will always build the
												//signature cert chain from this set of intermediate
												//certs + the end-entity cert
	
	private Certificate m_eeCert; //it is the end-entity certificate 									
	private PrivateKey m_key;
	private String m_timestampURL = null;
	
	/**
	 * Zero or a negative value disables the grace period, because checkValidityWithGrace only
	 * applies it when the value is greater than zero.
	 */
	private long m_gracePeriodMilliseconds = 0;

	public UCFSigner() {
		super();
		
		try {
			// The digest object is shared with the superclass; getSignedInfo uses it for the
			// manifest digest.
			m_sharedDigest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			assert(false);
		}
		
		
		String fileRefTemplate = readStringFromResource("fileReference.template"); 
		m_fileInfoFormat = new MessageFormat(fileRefTemplate);		
	}
	
	@Override
	public void setPrivateKey(PrivateKey key) {
		// Only keys whose algorithm reports "RSA" are accepted, because sign() always uses
		// SHA1withRSA.
		if (!"RSA".equals(key.getAlgorithm())) {
			throw new IllegalArgumentException("not an RSA key");
		}
		
		m_key = key;
	}
	
	
	@Override
	public void setCertificateChain(Certificate[] certchain)
			throws CertificateException {
		
		// Each certificate must be X.509 and currently valid, or within the grace period.
		// BuildAndVerifyCertChain later casts these entries to X509Certificate and relies on this
		// check. An empty array passes and is stored.
		for (int i = 0; i < certchain.length; i++) {
			if (!(certchain[i] instanceof X509Certificate)) {
				throw new CertificateException("not an X509 certificate");
			}
			checkValidityWithGrace((X509Certificate)certchain[i]);			
		}
		
		// The caller's array itself is stored, so later changes to its elements are seen when the
		// chain is built.
		m_chainBuildingCerts = certchain;
	}
	
	@Override
	public void setSignerCertificate(Certificate cert) throws CertificateException {
		if (!(cert instanceof X509Certificate)) {
			throw new CertificateException("not an X509 certificate");
		}
		
		// Validity is checked against the clock at the time of this call, not at signing time.
		checkValidityWithGrace((X509Certificate)cert);
		m_eeCert = cert;
	}
	
	/**
	 * Only expiry can be forgiven. For example, with a 7-day grace (604,800,000 ms), a certificate
	 * that expired 3 days ago gives a difference of 259,200,000 ms, which is within the grace, so
	 * it is accepted. A certificate that is not yet valid always throws.
	 */
	private void checkValidityWithGrace( X509Certificate cert ) throws CertificateException {
		try {
			cert.checkValidity();
		} catch (CertificateExpiredException e) {
			//if we are using the grace period and the current data is within the
			//grace period, then don't throw the exception
			if(m_gracePeriodMilliseconds > 0 &&
			   (new Date().getTime() - cert.getNotAfter().getTime()) <= m_gracePeriodMilliseconds) {//if the time now minus the end date is within the grace period
				//do nothing
			} else {
				// The JDK message is reworded for the user; if it has no "NotAfter:" text, it is
				// passed through unchanged.
				String betterMessage = e.getMessage().replace("NotAfter:", "Your certificate expired on");
				throw new CertificateExpiredException(betterMessage);
			}		    
		} catch (CertificateNotYetValidException e) {
			String betterMessage = e.getMessage().replace("NotBefore:", "Your certificate is not valid until");
			throw new CertificateNotYetValidException(betterMessage);
		}		
	}
	
	public void setGracePeriodDays(int numDays) {
	    //convert days to milliseconds		
		final long millis = numDays * 24L * 3600L * 1000L;
	    m_gracePeriodMilliseconds = millis;
	}
	
	@Override
	public void setTimestampURL(String url) {
		m_timestampURL = url;
	}
	
	@Override
	public byte[] sign() throws InvalidKeyException, NoSuchAlgorithmException {
		if (m_key == null) {
			throw new IllegalStateException("private key must be set before calling sign()");
		}
		
		// Building SignedInfo also refreshes m_manifestDigestValue, so a later call to sign()
		// overwrites both the digest and the signature value.
		byte[] signedInfo = getSignedInfo();
		Signature signature = null;
		
		try {
			//sha1withRSA always available
			signature = Signature.getInstance("SHA1withRSA");
		} catch (NoSuchAlgorithmException e) {
			assert(false);
		}
		
		signature.initSign(m_key);
		try {
			signature.update(signedInfo);
			signatureValue = signature.sign();
		} catch (SignatureException e) {
			//should never happen
			assert(false);
		}
		
		return signatureValue;
	}
	
	@Override
	public String getSignatureXML() throws GeneralSecurityException, IOException {
		if (signatureValue == null) {
			throw new IllegalStateException("sign() must be called before calling getSignatureXML().");
		}
			
		// KeyInfo is built before the timestamp request, so a chain or revocation failure throws
		// before any network call is made.
		String xmlKeyInfo = getXMLKeyInfo();
		final String timestamp;
		if (m_timestampURL != null) {
			timestamp = createTimestampXML(m_timestampURL);
		} else {
			timestamp = "";
		}

		if (xmlKeyInfo == null) {
			throw new RuntimeException("encountered internal error when constructing KeyInfo element");
		}
		
		String template = readStringFromResource("PackageSignature.template");
		MessageFormat mf = new MessageFormat(template);

		// Arguments {0} to {4} fill the template in this order: the manifest digest, the signature
		// value, KeyInfo, the raw package manifest, and the timestamp XML, which is an empty
		// string when no URL is set.
		String signatureXMLString = 
			mf.format(new Object[] {
				Base64.encodeBytes(m_manifestDigestValue),           //content of digestvalue element
				Base64.encodeBytes(signatureValue), 	             //value content of signaturevalue element
				xmlKeyInfo, 			                             //value of keyinfo element
				m_packageManifest,
				timestamp
			});
		
		
		return signatureXMLString;		
	}


	/**
	 * Builds the signed bytes. The manifest template output is encoded as UTF-8, digested with
	 * SHA-256 (digest() also resets the shared digest), Base64-encoded, and inserted into the
	 * SignedInfo template.
	 */
	private byte[] getSignedInfo() {
		String template = readStringFromResource("SignedInfo.template");
		MessageFormat mf = new MessageFormat(template);
		
		byte[] manifestBytes;
		try {
			manifestBytes = getManifestString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			//err, should never happen
			throw new RuntimeException("UTF-8 encoding not supported");
		}
		
		m_manifestDigestValue = m_sharedDigest.digest(manifestBytes);
		
		String encodedDigest = Base64.encodeBytes(m_manifestDigestValue);
		
		String signedInfoString = mf.format(new Object[] {encodedDigest});
		
		return signedInfoString.getBytes();
	}
	
	public String getXMLKeyInfo() throws GeneralSecurityException {
		// Each call verifies the chain again before writing KeyInfo.
		BuildAndVerifyCertChain();
		
		StringBuffer outBuffer = new StringBuffer();
		if (m_certchain.size() > 0) {
			String template = readStringFromResource("certificate.template");
			MessageFormat mf = new MessageFormat(template);
			
			for (int i = 0; i < m_certchain.size(); i++) {
				outBuffer.append(mf.format(new Object[] {Base64.encodeBytes(m_certchain.get(i))}));
			}
		}
		
		// CRL validation certificates are written only when there are CRLs to go with them; they
		// come after the chain certificates and before the CRLs.
		if (m_crls.size() > 0 && m_crlValidationCerts.size() > 0) {
			String template = readStringFromResource("certificate.template");
			MessageFormat mf = new MessageFormat(template);
			
			for (int i = 0; i < m_crlValidationCerts.size(); i++) {
				outBuffer.append(mf.format(new Object[] {Base64.encodeBytes(m_crlValidationCerts.get(i))}));
			}
		}
		
		if (m_crls.size() > 0) {
			String template = readStringFromResource("crl.template");
			MessageFormat mf = new MessageFormat(template);
			
			for (int i = 0; i < m_crls.size(); i++) {
				outBuffer.append(mf.format(new Object[] {Base64.encodeBytes(m_crls.get(i))}));			
			}			
		}
		
		return outBuffer.toString();
	}
	
	
	/**
	 * Every supplied intermediate is passed as a chain-building certificate. A self-issued one
	 * (issuer equal to subject, such as a root) is also passed as a trust anchor. When no
	 * intermediates were set, both lists are empty.
	 */
	private void BuildAndVerifyCertChain() throws GeneralSecurityException {
		PKIContext context = new PKIContext();
		context.Init();
		
		final Vector<byte[]> inChainBuildingCerts = new Vector<byte[]>();
		final Vector<byte[]> trustAnchors = new Vector<byte[]>();
		
		if (m_chainBuildingCerts != null) {
			for(int i = 0; i < m_chainBuildingCerts.length; i++) {
				byte[] rawCert = m_chainBuildingCerts[i].getEncoded();
				inChainBuildingCerts.add(rawCert);
				
				
				X509Certificate x509Certificate = (X509Certificate)m_chainBuildingCerts[i];
				X500Principal issuer = x509Certificate.getIssuerX500Principal();
				X500Principal subject = x509Certificate.getSubjectX500Principal();
				if(issuer.equals(subject)) {
					//certificate is treated as a trust anchor
					trustAnchors.add(rawCert);
				}
			}
		}
		
		boolean hasValidPath = context.VerifyCertPath(m_eeCert.getEncoded(),
				                            trustAnchors,
				                            inChainBuildingCerts, 
				                            m_certchain, 
				                            m_crls, 
				                            m_crlValidationCerts,
				                            m_gracePeriodMilliseconds > 0);	

		boolean pathIsRevoked = false;
		// Revocation is checked only for a path that verified and only when CRLs were found; a
		// failed path is reported first.
		if (hasValidPath && m_crls.size() > 0) {
			 pathIsRevoked = !context.VerifyPathRevocation(m_certchain, trustAnchors, inChainBuildingCerts, m_crls);			
		}

		if (!hasValidPath) {
			throw new GeneralSecurityException("Unable to build a valid certificate chain for the signer.");
		}
		
		if (pathIsRevoked) {
			throw new GeneralSecurityException("The signer's certificate chain contains a revoked certificate");			
		}				
	}
	
	/**
	 * Produces the same manifest string that getSignedInfo digests.
	 */
	private String getManifestString() {
		String packageManifestTemplate = readStringFromResource("packageManifest.template");
		MessageFormat mf = new MessageFormat(packageManifestTemplate);
		return mf.format(new Object[] {m_packageManifest});		
	}
	
	/**
	 * Fetches a single timestamp token and writes one reference node per URI, each carrying that
	 * same token, joined by newlines. With both flags set, the nodes appear as "SignatureValue"
	 * and then "#PackageSignatureValue".
	 */
	private String createTimestampXML(String url) throws TimestampException {
		if (signatureValue == null) {
			throw new IllegalStateException("sign() must be called before calling createTimestampXML().");
		}
		
		m_timestamp = computeSignatureTimestamp(url);


        final String template = readStringFromResource("timestamp.template");
        final MessageFormat mf = new MessageFormat(template);
		String encodedTimestamp = Base64.encodeBytes(m_timestamp);
		
		//add a reference node for each URI
		final Iterator<String> uriIter = getTimestampDataReferenceUris().iterator();
		
		// The first next() cannot fail, because getTimestampDataReferenceUris throws rather than
		// return an empty list.
		String result = mf.format(new Object[] { uriIter.next(), encodedTimestamp });
		while (uriIter.hasNext()) {
			result += "\n";
			result += mf.format(new Object[] { uriIter.next(), encodedTimestamp });
		}
		
		return result;
	}
	
	/**
	 * Return a list of the URIs that will be timestamped.
	 */
	protected List<String> getTimestampDataReferenceUris() {
		// The order is fixed: the SignatureValue URI comes before the package URI.
		final List<String> result = new ArrayList<String>();
		final int flags = getTimestampUriFlags();
		if ((FLAG_TIMESTAMP_URI_SIGNATURE_VALUE & flags) != 0) {
			result.add(TIMESTAMP_URI_SIGNATURE_VALUE);
		}
		
		if ((FLAG_TIMESTAMP_URI_PACKAGE_VALUE & flags) != 0) {
			result.add(TIMESTAMP_URI_PACKAGE_SIGNATURE_VALUE);
		}
		
		if (result.size() == 0) {
			throw new IllegalStateException("No URI found for the timestamp reference");
		}
		
		return result;
	}


	private byte[] computeSignatureTimestamp(String url) throws TimestampException {
		//run the signature value through the timestamp service
		final String signatureXml = "<SignatureValue xmlns=\"http://www.w3.org/2000/09/xmldsig#\" Id=\"PackageSignatureValue\">" + 
        	             Base64.encodeBytes(signatureValue) + 
        	             "</SignatureValue>";
		
		try {
			return getTimeStampFromURL(signatureXml.getBytes("UTF-8"), url);
		} catch (UnsupportedEncodingException e) {
			//err, should never happen
			throw new RuntimeException("UTF-8 encoding not supported");
		}
	}	
	
	
    /**
     * Posts the encoded request with the timestamp-query content type and reads the whole reply in
     * 512-byte chunks. It returns only the token bytes of a valid response. I/O errors and invalid
     * responses both become TimestampException.
     */
    public byte[] getTimeStampFromURL(byte[] dataToTimestamp, String urlString) throws TimestampException {
		final TimestampRequest req = new TimestampRequest(dataToTimestamp);
    	TimestampResponse response;
		try {
			final URL url = new URL(urlString);
			final URLConnection conn = url.openConnection();
			conn.setRequestProperty("Content-Type", "application/timestamp-query");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			
			final OutputStream out = conn.getOutputStream();
			try {
				out.write(req.getEncoded());
				out.flush();
			} finally {
				out.close();
			}
			
			final ByteArrayOutputStream os = new ByteArrayOutputStream();
			
			int n = 0;
			byte buffer[] = new byte[512];
			final InputStream in = conn.getInputStream();
			try {
				// Reading stops at end of stream, when read returns -1.
				while ((n = in.read(buffer)) > 0) {
					os.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}

			final byte[] result = os.toByteArray();
			response = new TimestampResponse(result);
		} catch (IOException e) {
			throw new TimestampException("Could not generate timestamp: " + e.getLocalizedMessage());
		}
		
		// Validity is checked outside the try block, so this TimestampException keeps its own
		// message.
		if (!response.isValid()) {
			throw new TimestampException("Timestamp response not valid");
		}
		
		return response.getTimestampTokenBytes();		
	}
}
