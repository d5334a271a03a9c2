// Stand-in for the crypto toolkit's com.rsa.certj.DatabaseService: the database service of a CertJ, which asks
// each of its database providers in turn.
package com.rsa.certj;

import com.rsa.certj.cert.CRL;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.X500Name;
import com.rsa.certj.cert.X509V3Extensions;
import com.rsa.certj.spi.db.DatabaseInterface;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.util.List;
import java.util.Vector;

public class DatabaseService {
  private final List<DatabaseInterface> databases;

  DatabaseService(List<DatabaseInterface> databases) {
    this.databases = databases;
  }

  public void insertCertificate(Certificate cert) throws CertJException {
    databases.get(0).insertCertificate(cert);
  }

  public void insertCRL(CRL crl) throws CertJException {
    databases.get(0).insertCRL(crl);
  }

  public void insertPrivateKeyByCertificate(Certificate cert, JSAFE_PrivateKey key) throws CertJException {
    databases.get(0).insertPrivateKeyByCertificate(cert, key);
  }

  public int selectCertificateByIssuerAndSerialNumber(X500Name issuer, byte[] serial, Vector certs)
      throws CertJException {
    int n = 0;
    for (DatabaseInterface db : databases) {
      n += db.selectCertificateByIssuerAndSerialNumber(issuer, serial, certs);
    }
    return n;
  }

  public int selectCertificateBySubject(X500Name subject, Vector certs) throws CertJException {
    int n = 0;
    for (DatabaseInterface db : databases) {
      n += db.selectCertificateBySubject(subject, certs);
    }
    return n;
  }

  public int selectCertificateByExtensions(X500Name base, X509V3Extensions extensions, Vector certs)
      throws CertJException {
    int n = 0;
    for (DatabaseInterface db : databases) {
      n += db.selectCertificateByExtensions(base, extensions, certs);
    }
    return n;
  }

  public JSAFE_PrivateKey selectPrivateKeyByPublicKey(JSAFE_PublicKey key) throws CertJException {
    for (DatabaseInterface db : databases) {
      JSAFE_PrivateKey k = db.selectPrivateKeyByPublicKey(key);
      if (k != null) {
        return k;
      }
    }
    return null;
  }

  public JSAFE_PrivateKey selectPrivateKeyByCertificate(Certificate cert) throws CertJException {
    for (DatabaseInterface db : databases) {
      JSAFE_PrivateKey k = db.selectPrivateKeyByCertificate(cert);
      if (k != null) {
        return k;
      }
    }
    return null;
  }
}
