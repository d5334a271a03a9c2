// Stand-in for the crypto toolkit's com.rsa.certj.spi.path.CertPathCtx: what a certificate path is checked
// against: the trusted certificates and the time of validation.
package com.rsa.certj.spi.path;

import com.rsa.certj.cert.Certificate;

import java.util.Date;

public class CertPathCtx {
  private final Certificate[] trustedCerts;
  private final Date validationTime;

  public CertPathCtx(Certificate[] trustedCerts, Date validationTime) {
    this.trustedCerts = trustedCerts == null ? new Certificate[0] : trustedCerts.clone();
    this.validationTime = validationTime == null ? new Date() : (Date) validationTime.clone();
  }

  public Certificate[] getTrustedCerts() {
    return trustedCerts.clone();
  }

  public Date getValidationTime() {
    return (Date) validationTime.clone();
  }
}
