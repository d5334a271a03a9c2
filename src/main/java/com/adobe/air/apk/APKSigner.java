package com.adobe.air.apk;

import com.adobe.pki.Base64;
import com.adobe.ucf.CodeSigner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.DigestOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import sun.security.pkcs.ContentInfo;
import sun.security.pkcs.PKCS7;
import sun.security.pkcs.SignerInfo;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X500Name;

/**
 * Produces the JAR-style signing files for an APK: MANIFEST.MF, CERT.SF and a PKCS#7 block named
 * after the key algorithm. Call getSignedManifestFile before getSignatureBlockFile, because only
 * the former feeds data into the signature.
 */
public class APKSigner extends CodeSigner {
	private static final String CREATED_BY_VALUE = "1.0 (Android)"; // same value as in MANIFEST.MF
	private static final String CREATED_BY_NAME  = "Created-By";

	private static final String SIGNATURE_VERSION_VALUE = "1.0"; 
	private static final String SIGNATURE_VERSION_NAME  = "Signature-Version";
	
	// manifest version has the same version number as signature version
	private static final String MANIFEST_VERSION_VALUE = "1.0";
	private static final String MANIFEST_VERSION_NAME  = Attributes.Name.MANIFEST_VERSION.toString();
	
	private static final String DIGEST_ATTR = "SHA1-Digest";
	private static final String DIGEST_MANIFEST_ATTR = "SHA1-Digest-Manifest";
	
	private static final String DIGEST_ALGORITHM = "SHA1";
	
	private static final String PATH_MANIFEST_MF = "META-INF/MANIFEST.MF";
	private static final String PATH_CERT_SF = "META-INF/CERT.SF"; 
	
	// signature block file name prefix; the key algorithm is appended
	private static final String PATH_CERT = "META-INF/CERT.";
	
	private Manifest m_manifest = null;   // always exist -- created by constructor
	private PrivateKey m_signingKey = null; // when creating signature, you need this, so it should always exist
	private X509Certificate m_signingCert = null;
	private Signature m_signature = null; // created lazily
	
	public APKSigner() {
		m_manifest = new Manifest();
		
		Attributes main = m_manifest.getMainAttributes();
		main.putValue(MANIFEST_VERSION_NAME, MANIFEST_VERSION_VALUE);
		main.putValue(CREATED_BY_NAME, CREATED_BY_VALUE);
		
		try {
			// SHA-1 is a required algorithm on every Java platform, so this catch is not expected
			// to run.
			m_sharedDigest = MessageDigest.getInstance(DIGEST_ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			assert(false);
		}
	}
	
	@Override
	public void addFileDigestToManifest(byte[] digest, String path) {
		Attributes attr = new Attributes();
		
		// A second digest for the same path replaces the earlier entry. Add all digests before
		// writing either manifest, because CERT.SF hashes the same manifest bytes that
		// getManifestFile returns.
		m_manifest.getEntries().put(path, attr);
		
		// store the digest, with the algorithm name 
		attr.putValue(DIGEST_ATTR, Base64.encodeBytes(digest));
	}

	/** No XML signature **/		
	@Override
	public String getSignatureXML() throws GeneralSecurityException, IOException {
		return null;
	}

	/** Certificate chain not used. **/
	@Override
	public void setCertificateChain(Certificate[] certchain) throws CertificateException {
		
	}

	@Override
	public void setPrivateKey(PrivateKey key) {
		m_signingKey = key;
	}

	@Override
	public void setSignerCertificate(Certificate cert) throws CertificateException {
		m_signingCert = (X509Certificate)cert;
	}

	/** No time stamping for Android **/
	@Override
	public void setTimestampURL(String url) {
	}

	/** Signatures not used. APK uses JAR style signatures
	 * Signing is deffered to getSignatureBlockFile()**/
	@Override
	public byte[] sign() throws InvalidKeyException, NoSuchAlgorithmException {
		return null;
	}
	
	private void initializeSignature() throws InvalidKeyException, NoSuchAlgorithmException {
		// need these for generating all boot-strap files 
		if(m_signingKey == null) 
			throw new IllegalStateException("Private key must be set before signing manifest.");
		
		String signAlg;
		
		// Hardcode the algorithm here. Do not get the main attribute since this method is to be called when creating a signature.
		signAlg = DIGEST_ALGORITHM + "with" + m_signingKey.getAlgorithm();
		
		m_signature = Signature.getInstance(signAlg);
		m_signature.initSign(m_signingKey);
	}

	public String getManifestFilePath() {
		return PATH_MANIFEST_MF;
	}

	public String getSignedManifestFilePath() {
		return PATH_CERT_SF;
	}
	
	public String getSignatureBlockFilePath() {
		if(m_signingKey == null) 
			throw new IllegalStateException("Private key must be set for generating manifest name.");

		// For example, an RSA key gives "META-INF/CERT.RSA".
		return PATH_CERT + m_signingKey.getAlgorithm();
	}
	
	public byte[] getManifestFile() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		try {
			// Writing to an in-memory stream is not expected to throw.
			m_manifest.write(out);
		} catch (IOException e) { assert(false); }
		
		return out.toByteArray();
	}
	
	public byte[] getSignatureBlockFile() throws NoSuchAlgorithmException, InvalidKeyException 
	{
		// Must init first
		if(m_signature == null) {
			initializeSignature();
		}
		
		if(m_signingCert == null) 
			throw new IllegalStateException("Certificate must be set before signing manifest.");
		
		// Now generate the BLOCK signature. Again, hardcode the algorithm name rather than getting it from the main attribute
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		try {
			X500Name issuerName = new X500Name(m_signingCert.getIssuerX500Principal().getName());

			BigInteger signingCertificateSerial = m_signingCert.getSerialNumber();
			
			// The issuer and serial number identify the signer certificate inside the block.
			// m_signature.sign() signs the CERT.SF bytes passed in by getSignedManifestFile and
			// resets the Signature for reuse.
			SignerInfo signerinfo = new SignerInfo(issuerName, signingCertificateSerial, 
					AlgorithmId.get("SHA1"), AlgorithmId.get(m_signingKey.getAlgorithm()), m_signature.sign());
			
			X509Certificate[] signingCerts = new X509Certificate[1];
			signingCerts[0] = m_signingCert;
			
			SignerInfo[] signerinfos = new SignerInfo[1];
			signerinfos[0] = signerinfo;
			
			// No content is embedded, because the signed data is CERT.SF, which is stored as its
			// own file.
			ContentInfo contentInfo = new ContentInfo(ContentInfo.DATA_OID,null);
			
			AlgorithmId[] digestAlgoIds = new AlgorithmId[1];
			digestAlgoIds[0] = AlgorithmId.get(DIGEST_ALGORITHM);
			
			PKCS7 pkcs7 = new PKCS7(digestAlgoIds,contentInfo, signingCerts, signerinfos);
			pkcs7.encodeSignedData(out);
		} catch (IOException e) { assert(false); 
		} catch (SignatureException e) { assert(false); 
		}
		return out.toByteArray();
	}
	
	public byte[] getSignedManifestFile() throws NoSuchAlgorithmException, InvalidKeyException {
		// Must init first
		if(m_signature == null) {
			initializeSignature();
		}		
		
		// 1. create the output file stream
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		// 2. create a new manifest
		Manifest signatureManifest = new Manifest();

		// 3. store attributes for signature main attributes
		Attributes mainAttributes = signatureManifest.getMainAttributes();
		mainAttributes.putValue(SIGNATURE_VERSION_NAME, SIGNATURE_VERSION_VALUE);
		mainAttributes.putValue(CREATED_BY_NAME, CREATED_BY_VALUE);
		
		// 4. now generate the manifest digest -- use the same "writer" code to ensure the same rules
		MessageDigest msgDigest = MessageDigest.getInstance(DIGEST_ALGORITHM);
		
		try 
		{
			// Every byte printed through this stream updates msgDigest, and the printed bytes
			// themselves are discarded.
			PrintStream print = new PrintStream(new DigestOutputStream(new ByteArrayOutputStream(), msgDigest), true, "UTF-8");
			
			// generate the digest, and then add the info into the manifest
			m_manifest.write(print);
			print.flush();
			
			// digest() returns the hash of the whole manifest and resets msgDigest, so each entry
			// section below is hashed on its own.
			mainAttributes.putValue(DIGEST_MANIFEST_ATTR, 
					Base64.encodeBytes(msgDigest.digest()));
		
			// 5. enumerate all entries and store their digest + write them to special "signature" manifest file too
			Map<String,Attributes> entries = m_manifest.getEntries();

			// This is the same unmodified map that Manifest.write iterated, so entries come in the
			// same order.
			for(Map.Entry<String, Attributes> entry : entries.entrySet()) {

				// the section is written by Manifest.write itself, so its bytes, including 72-byte line wrapping,
				// match MANIFEST.MF exactly
				Manifest sectionManifest = new Manifest();
				sectionManifest.getEntries().put(entry.getKey(), entry.getValue());
				ByteArrayOutputStream section = new ByteArrayOutputStream();
				sectionManifest.write(section);
				byte[] sectionBytes = section.toByteArray();
				// skip the empty main section, which is written as a single "\r\n"
				print.write(sectionBytes, 2, sectionBytes.length - 2);
				// The flush pushes the section through the digest before the digest is read.
				print.flush();
				
				// the digest was reset above, so it now covers only this entry's section
				Attributes sfAttr = new Attributes();

				sfAttr.putValue(DIGEST_ATTR, 
						Base64.encodeBytes(msgDigest.digest()));
				signatureManifest.getEntries().put(entry.getKey(), sfAttr);
			}

			// now flush out the digest sig manifest
			signatureManifest.write(out);
			// The finished CERT.SF bytes go to the signature here, and getSignatureBlockFile later
			// signs them.
			m_signature.update(out.toByteArray());
		} catch (IOException e) { assert(false);
		} catch (SignatureException e) { assert(false);
		}
		
		// finally return the buffer
		return out.toByteArray();
	}
}
