// Stand-in for the crypto toolkit's com.rsa.certj.cert.Certificate: the common type of certificates.
package com.rsa.certj.cert;

import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.Serializable;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

public abstract class Certificate implements Cloneable, Serializable {
  public abstract JSAFE_PublicKey getSubjectPublicKey(String device) throws CertificateException;

  /** Whether the certificate's signature verifies with the given (issuer's) public key. */
  public abstract boolean verifyCertificateSignature(String device, JSAFE_PublicKey key, SecureRandom random)
      throws CertificateException;

  static PublicKey javaKey(JSAFE_PublicKey key) throws CertificateException {
    try {
      byte[] spki = key.getKeyData(key.getAlgorithm() + "PublicKeyBER")[0];
      return KeyFactory.getInstance(key.getAlgorithm()).generatePublic(new X509EncodedKeySpec(spki));
    } catch (JSAFE_Exception | java.security.GeneralSecurityException e) {
      throw new CertificateException("Unusable public key: " + e.getMessage());
    }
  }
}
