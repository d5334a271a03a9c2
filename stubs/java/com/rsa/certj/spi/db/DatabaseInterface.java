// Stand-in for the crypto toolkit's com.rsa.certj.spi.db.DatabaseInterface: what a database provider does.
package com.rsa.certj.spi.db;

import com.rsa.certj.NotSupportedException;
import com.rsa.certj.cert.CRL;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.X500Name;
import com.rsa.certj.cert.X509V3Extensions;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.util.Date;
import java.util.Vector;

public interface DatabaseInterface {
  void insertCertificate(Certificate cert) throws DatabaseException;

  void insertCRL(CRL crl) throws DatabaseException;

  void insertPrivateKeyByCertificate(Certificate cert, JSAFE_PrivateKey key) throws DatabaseException;

  void insertPrivateKeyByPublicKey(JSAFE_PublicKey pubKey, JSAFE_PrivateKey key) throws DatabaseException;

  /** Adds the matches to certs; returns how many were added. */
  int selectCertificateByIssuerAndSerialNumber(X500Name issuer, byte[] serial, Vector certs) throws DatabaseException;

  int selectCertificateBySubject(X500Name subject, Vector certs) throws DatabaseException;

  int selectCertificateByExtensions(X500Name base, X509V3Extensions extensions, Vector certs) throws DatabaseException;

  int selectCRLByIssuerAndTime(X500Name issuer, Date time, Vector crls) throws DatabaseException;

  JSAFE_PrivateKey selectPrivateKeyByCertificate(Certificate cert) throws DatabaseException, NotSupportedException;

  JSAFE_PrivateKey selectPrivateKeyByPublicKey(JSAFE_PublicKey pubKey) throws DatabaseException;

  void deleteCertificate(X500Name issuer, byte[] serial) throws DatabaseException;

  void deleteCRL(X500Name issuer, Date lastUpdate) throws DatabaseException;

  void deletePrivateKeyByCertificate(Certificate cert) throws DatabaseException;

  void deletePrivateKeyByPublicKey(JSAFE_PublicKey pubKey) throws DatabaseException;

  void setupCertificateIterator() throws DatabaseException;

  boolean isCertificateIteratorSetup() throws DatabaseException;

  boolean hasMoreCertificates() throws DatabaseException;

  Certificate firstCertificate() throws DatabaseException;

  Certificate nextCertificate() throws DatabaseException;

  void setupCRLIterator() throws DatabaseException;

  boolean isCRLIteratorSetup() throws DatabaseException;

  boolean hasMoreCRLs() throws DatabaseException;

  CRL firstCRL() throws DatabaseException;

  CRL nextCRL() throws DatabaseException;

  void setupPrivateKeyIterator() throws DatabaseException;

  boolean isPrivateKeyIteratorSetup() throws DatabaseException;

  boolean hasMorePrivateKeys() throws DatabaseException;

  JSAFE_PrivateKey firstPrivateKey() throws DatabaseException;

  JSAFE_PrivateKey nextPrivateKey() throws DatabaseException;
}
