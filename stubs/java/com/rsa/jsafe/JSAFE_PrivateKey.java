// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_PrivateKey: an RSA or DSA private key on the JDK's
// KeyFactory, made from and given back as its PKCS #8 BER ("RSAPrivateKeyBER"/"DSAPrivateKeyBER").
package com.rsa.jsafe;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

public class JSAFE_PrivateKey extends JSAFE_Key {
  private final String algorithm;
  transient PrivateKey key;

  private JSAFE_PrivateKey(String algorithm, PrivateKey key) {
    this.algorithm = algorithm;
    this.key = key;
  }

  /** A key from its PKCS #8 PrivateKeyInfo BER encoding. */
  public static JSAFE_PrivateKey getInstance(byte[] ber, int offset, String device) throws JSAFE_Exception {
    // This stub ignores the device argument and always builds the key with the JDK's KeyFactory,
    // whereas the toolkit uses the device list to choose which implementation holds the key.
    byte[] pkcs8 = Arrays.copyOfRange(ber, offset, ber.length);
    for (String alg : new String[] { "RSA", "DSA" }) {
      try {
        return new JSAFE_PrivateKey(alg, KeyFactory.getInstance(alg).generatePrivate(new PKCS8EncodedKeySpec(pkcs8)));
      } catch (Exception e) {
        // try the next algorithm
      }
    }
    throw new JSAFE_InvalidKeyException("Not an RSA or DSA PrivateKeyInfo.");
  }

  @Override
  public String getAlgorithm() {
    return algorithm;
  }

  public byte[][] getKeyData(String format) throws JSAFE_Exception {
    if (key == null) {
      throw new JSAFE_InvalidUseException("Key data not set.");
    }
    if (!format.equals(algorithm + "PrivateKeyBER")) {
      throw new JSAFE_InvalidParameterException("Unsupported key data format " + format + " for " + algorithm);
    }
    return new byte[][] { key.getEncoded() };
  }

  @Override
  public Object clone() {
    return new JSAFE_PrivateKey(algorithm, key);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof JSAFE_PrivateKey && key != null && ((JSAFE_PrivateKey) other).key != null
        && Arrays.equals(key.getEncoded(), ((JSAFE_PrivateKey) other).key.getEncoded());
  }

  @Override
  public int hashCode() {
    return algorithm.hashCode();
  }

  @Override
  public void clearSensitiveData() {
    key = null;
  }
}
