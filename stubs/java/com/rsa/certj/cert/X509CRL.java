// Stand-in for the crypto toolkit's com.rsa.certj.cert.X509CRL: an X.509 CRL read from its DER encoding with
// the JDK's CertificateFactory.
package com.rsa.certj.cert;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Date;

public class X509CRL extends CRL {
  private final byte[] der;
  private final transient java.security.cert.X509CRL crl;

  public X509CRL(byte[] encoding, int offset, int special) throws CertificateException {
    if (encoding == null || offset < 0 || offset >= encoding.length) {
      throw new CertificateException("No CRL encoding.");
    }
    try {
      crl = (java.security.cert.X509CRL) CertificateFactory.getInstance("X.509")
          .generateCRL(new ByteArrayInputStream(encoding, offset, encoding.length - offset));
      der = crl.getEncoded();
    } catch (java.security.cert.CRLException | java.security.cert.CertificateException e) {
      throw new CertificateException("Invalid CRL encoding: " + e.getMessage());
    }
  }

  public int getDERLen(int special) {
    return der.length;
  }

  public int getDEREncoding(byte[] out, int offset, int special) throws CertificateException {
    if (out == null || offset < 0 || offset + der.length > out.length) {
      throw new CertificateException("Buffer too small for the CRL.");
    }
    System.arraycopy(der, 0, out, offset, der.length);
    return der.length;
  }

  public X500Name getIssuerName() {
    return new X500Name(crl.getIssuerX500Principal());
  }

  public Date getThisUpdate() {
    return crl.getThisUpdate();
  }

  public Date getNextUpdate() {
    return crl.getNextUpdate();
  }

  @Override
  public Object clone() {
    try {
      return new X509CRL(der, 0, 0);
    } catch (CertificateException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof X509CRL && Arrays.equals(der, ((X509CRL) other).der);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(der);
  }
}
