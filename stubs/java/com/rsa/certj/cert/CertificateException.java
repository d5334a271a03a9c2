// Stand-in for the crypto toolkit's com.rsa.certj.cert.CertificateException: a certificate, CRL or extension
// that cannot be read, written or checked.
package com.rsa.certj.cert;

public class CertificateException extends Exception {
  public CertificateException(String message) {
    super(message);
  }
}
