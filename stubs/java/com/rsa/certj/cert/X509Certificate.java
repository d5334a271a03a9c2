// Stand-in for the crypto toolkit's com.rsa.certj.cert.X509Certificate: an X.509 certificate read from its
// DER encoding with the JDK's CertificateFactory. Its extensions list holds the SubjectKeyID extension.
package com.rsa.certj.cert;

import com.rsa.certj.cert.extensions.SubjectKeyID;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Date;

public class X509Certificate extends Certificate {
  private final byte[] der;
  private final transient java.security.cert.X509Certificate cert;

  /** Reads the certificate that starts at offset. */
  public X509Certificate(byte[] encoding, int offset, int special) throws CertificateException {
    if (encoding == null || offset < 0 || offset >= encoding.length) {
      throw new CertificateException("No certificate encoding.");
    }
    try {
      cert = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
          .generateCertificate(new ByteArrayInputStream(encoding, offset, encoding.length - offset));
    } catch (java.security.cert.CertificateException e) {
      throw new CertificateException("Invalid certificate encoding: " + e.getMessage());
    }
    try {
      der = cert.getEncoded();
    } catch (java.security.cert.CertificateEncodingException e) {
      throw new CertificateException(e.getMessage());
    }
  }

  public int getDERLen(int special) {
    return der.length;
  }

  public int getDEREncoding(byte[] out, int offset, int special) throws CertificateException {
    if (out == null || offset < 0 || offset + der.length > out.length) {
      throw new CertificateException("Buffer too small for the certificate.");
    }
    System.arraycopy(der, 0, out, offset, der.length);
    return der.length;
  }

  public X500Name getSubjectName() {
    return new X500Name(cert.getSubjectX500Principal());
  }

  public X500Name getIssuerName() {
    return new X500Name(cert.getIssuerX500Principal());
  }

  public byte[] getSerialNumber() {
    return cert.getSerialNumber().toByteArray();
  }

  public boolean compareSubjectName(X500Name name) {
    return name != null && getSubjectName().equals(name);
  }

  /** Whether the certificate is valid at the given time. */
  public boolean checkValidityDate(Date when) {
    return !when.before(cert.getNotBefore()) && !when.after(cert.getNotAfter());
  }

  /** The certificate's extensions that the toolkit knows (SubjectKeyID), or null when it has none. */
  public X509V3Extensions getExtensions() throws CertificateException {
    byte[] ski = cert.getExtensionValue("2.5.29.14");
    if (ski == null) {
      return null;
    }
    // Extensions other than SubjectKeyID are left out here, unlike the toolkit's class, which
    // returns every extension the certificate carries.
    X509V3Extensions extensions = new X509V3Extensions(X509V3Extensions.CERT_EXTENSIONS);
    SubjectKeyID id = new SubjectKeyID();
    // the JDK gives the extnValue OCTET STRING; its contents are the SubjectKeyIdentifier
    int lenOctets = (ski[1] & 0x80) == 0 ? 1 : 1 + (ski[1] & 0x7F);
    id.decodeValue(ski, 1 + lenOctets);
    id.setCriticality(cert.getCriticalExtensionOIDs() != null && cert.getCriticalExtensionOIDs().contains("2.5.29.14"));
    extensions.addV3Extension(id);
    return extensions;
  }

  @Override
  public JSAFE_PublicKey getSubjectPublicKey(String device) throws CertificateException {
    try {
      return JSAFE_PublicKey.getInstance(cert.getPublicKey().getEncoded(), 0, device);
    } catch (JSAFE_Exception e) {
      throw new CertificateException("Cannot read the subject public key: " + e.getMessage());
    }
  }

  @Override
  public boolean verifyCertificateSignature(String device, JSAFE_PublicKey key, SecureRandom random)
      throws CertificateException {
    // The device and random arguments are ignored here: the JDK verifies the signature with its
    // own providers, whereas the toolkit's class runs the check on the named crypto device.
    try {
      cert.verify(javaKey(key));
      return true;
    } catch (java.security.SignatureException | java.security.InvalidKeyException e) {
      return false;
    } catch (java.security.GeneralSecurityException e) {
      throw new CertificateException("Cannot verify the certificate: " + e.getMessage());
    }
  }

  @Override
  public Object clone() {
    try {
      return new X509Certificate(der, 0, 0);
    } catch (CertificateException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof X509Certificate && Arrays.equals(der, ((X509Certificate) other).der);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(der);
  }

  @Override
  public String toString() {
    return "X509Certificate subject=" + getSubjectName() + " issuer=" + getIssuerName() + " serial="
        + new BigInteger(getSerialNumber());
  }
}
