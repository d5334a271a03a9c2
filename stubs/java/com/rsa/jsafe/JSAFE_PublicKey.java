// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_PublicKey: an RSA or DSA public key on the JDK's
// KeyFactory. Key data formats: "RSAPublicKey" {modulus, exponent}, "DSAPublicKey" {p, q, g, y}, and
// "RSAPublicKeyBER"/"DSAPublicKeyBER" {X.509 SubjectPublicKeyInfo}.
package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

public class JSAFE_PublicKey extends JSAFE_Key {
  private final String algorithm;
  transient PublicKey key;

  private JSAFE_PublicKey(String algorithm) {
    this.algorithm = algorithm;
  }

  /**
   * The device argument is ignored in this stub and in the BER overload below; the toolkit uses it
   * to choose which implementation device runs the algorithm.
   */
  public static JSAFE_PublicKey getInstance(String algorithm, String device) throws JSAFE_UnimplementedException {
    if (!"RSA".equals(algorithm) && !"DSA".equals(algorithm)) {
      throw new JSAFE_UnimplementedException("Unsupported public key algorithm: " + algorithm);
    }
    return new JSAFE_PublicKey(algorithm);
  }

  /** A key from its X.509 SubjectPublicKeyInfo BER encoding. */
  public static JSAFE_PublicKey getInstance(byte[] ber, int offset, String device) throws JSAFE_Exception {
    byte[] spki = Arrays.copyOfRange(ber, offset, ber.length);
    for (String alg : new String[] { "RSA", "DSA" }) {
      try {
        JSAFE_PublicKey k = new JSAFE_PublicKey(alg);
        k.key = KeyFactory.getInstance(alg).generatePublic(new X509EncodedKeySpec(spki));
        return k;
      } catch (Exception e) {
        // try the next algorithm
      }
    }
    throw new JSAFE_InvalidKeyException("Not an RSA or DSA SubjectPublicKeyInfo.");
  }

  @Override
  public String getAlgorithm() {
    return algorithm;
  }

  public void setKeyData(String format, byte[][] data) throws JSAFE_Exception {
    KeySpec spec;
    if (format.equals(algorithm + "PublicKeyBER")) {
      key = getInstance(data[0], 0, null).key;
      return;
    } else if ("RSAPublicKey".equals(format) && "RSA".equals(algorithm) && data.length == 2) {
      spec = new RSAPublicKeySpec(new BigInteger(1, data[0]), new BigInteger(1, data[1]));
    } else if ("DSAPublicKey".equals(format) && "DSA".equals(algorithm) && data.length == 4) {
      spec = new DSAPublicKeySpec(new BigInteger(1, data[3]), new BigInteger(1, data[0]), new BigInteger(1, data[1]),
          new BigInteger(1, data[2]));
    } else {
      throw new JSAFE_InvalidParameterException("Unsupported key data format " + format + " for " + algorithm);
    }
    try {
      key = KeyFactory.getInstance(algorithm).generatePublic(spec);
    } catch (Exception e) {
      throw new JSAFE_InvalidKeyException("Invalid key data: " + e.getMessage());
    }
  }

  public byte[][] getKeyData(String format) throws JSAFE_Exception {
    if (key == null) {
      throw new JSAFE_InvalidUseException("Key data not set.");
    }
    if (format.equals(algorithm + "PublicKeyBER")) {
      return new byte[][] { key.getEncoded() };
    } else if ("RSAPublicKey".equals(format) && key instanceof RSAPublicKey) {
      RSAPublicKey k = (RSAPublicKey) key;
      return new byte[][] { unsigned(k.getModulus()), unsigned(k.getPublicExponent()) };
    } else if ("DSAPublicKey".equals(format) && key instanceof DSAPublicKey) {
      DSAPublicKey k = (DSAPublicKey) key;
      return new byte[][] { unsigned(k.getParams().getP()), unsigned(k.getParams().getQ()),
          unsigned(k.getParams().getG()), unsigned(k.getY()) };
    }
    throw new JSAFE_InvalidParameterException("Unsupported key data format " + format + " for " + algorithm);
  }

  static byte[] unsigned(BigInteger v) {
    byte[] b = v.toByteArray();
    return b.length > 1 && b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
  }

  @Override
  public Object clone() {
    JSAFE_PublicKey copy = new JSAFE_PublicKey(algorithm);
    copy.key = key;
    return copy;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof JSAFE_PublicKey)) {
      return false;
    }
    JSAFE_PublicKey o = (JSAFE_PublicKey) other;
    return key == null ? o.key == null : o.key != null && Arrays.equals(key.getEncoded(), o.key.getEncoded());
  }

  @Override
  public int hashCode() {
    return key == null ? 0 : Arrays.hashCode(key.getEncoded());
  }

  @Override
  public void clearSensitiveData() {
    key = null;
  }
}
