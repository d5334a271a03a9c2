// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_Signature: a signature by name "digest/algorithm[/pad]"
// (e.g. "SHA1/RSA/PKCS1Block01Pad", "SHA1/DSA") on the JDK's java.security.Signature. DSA signatures are
// DER SEQUENCE {r, s}.
package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.DSAKey;
import java.security.interfaces.RSAKey;
import java.util.Vector;

public class JSAFE_Signature extends JSAFE_Object {
  private final String algorithm;
  private transient Signature engine;
  private int signatureSize;

  private JSAFE_Signature(String algorithm, Signature engine) {
    this.algorithm = algorithm;
    this.engine = engine;
  }

  /**
   * The device argument is ignored in this stub; the toolkit uses it to choose which
   * implementation device does the signing.
   */
  public static JSAFE_Signature getInstance(String algorithm, String device) throws JSAFE_Exception {
    String[] parts = algorithm.split("/");
    if (parts.length < 2 || (parts.length == 3 && !"PKCS1Block01Pad".equals(parts[2])) || parts.length > 3) {
      throw new JSAFE_UnimplementedException("Unsupported signature algorithm: " + algorithm);
    }
    try {
      return new JSAFE_Signature(algorithm, Signature.getInstance(parts[0] + "with" + parts[1]));
    } catch (GeneralSecurityException e) {
      throw new JSAFE_UnimplementedException("Unsupported signature algorithm: " + algorithm);
    }
  }

  public String getAlgorithm() {
    return algorithm;
  }

  public void signInit(JSAFE_PrivateKey key, SecureRandom random) throws JSAFE_Exception {
    if (key == null || key.key == null) {
      throw new JSAFE_InvalidKeyException("No private key.");
    }
    try {
      if (random == null) {
        engine.initSign(key.key);
      } else {
        engine.initSign(key.key, random);
      }
    } catch (GeneralSecurityException e) {
      throw new JSAFE_InvalidKeyException(e.getMessage());
    }
    if (key.key instanceof RSAKey) {
      signatureSize = (((RSAKey) key.key).getModulus().bitLength() + 7) / 8;
    } else {
      // SEQUENCE of two INTEGERs, each at most one octet longer than q
      signatureSize = 2 * ((((DSAKey) key.key).getParams().getQ().bitLength() + 7) / 8 + 3) + 2;
    }
  }

  /** The same, with algorithm parameters (none are taken) and hardware sessions (software only here). */
  public void signInit(JSAFE_PrivateKey key, Object params, SecureRandom random, Vector sessions) throws JSAFE_Exception {
    signInit(key, random);
  }

  public void signUpdate(byte[] data, int offset, int len) throws JSAFE_Exception {
    try {
      engine.update(data, offset, len);
    } catch (GeneralSecurityException e) {
      throw new JSAFE_InvalidUseException(e.getMessage());
    }
  }

  public byte[] signFinal() throws JSAFE_Exception {
    try {
      return engine.sign();
    } catch (GeneralSecurityException e) {
      throw new JSAFE_InvalidUseException(e.getMessage());
    }
  }

  public int signFinal(byte[] out, int offset) throws JSAFE_Exception {
    byte[] s = signFinal();
    System.arraycopy(s, 0, out, offset, s.length);
    return s.length;
  }

  /** The largest signature the key of signInit makes. */
  public int getSignatureSize() {
    return signatureSize;
  }

  public void verifyInit(JSAFE_PublicKey key, SecureRandom random) throws JSAFE_Exception {
    if (key == null || key.key == null) {
      throw new JSAFE_InvalidKeyException("No public key.");
    }
    try {
      engine.initVerify(key.key);
    } catch (GeneralSecurityException e) {
      throw new JSAFE_InvalidKeyException(e.getMessage());
    }
  }

  public void verifyInit(JSAFE_PublicKey key, Object params, SecureRandom random, Vector sessions) throws JSAFE_Exception {
    verifyInit(key, random);
  }

  public void verifyUpdate(byte[] data, int offset, int len) throws JSAFE_Exception {
    signUpdate(data, offset, len);
  }

  public boolean verifyFinal(byte[] signature, int offset, int len) throws JSAFE_Exception {
    try {
      return engine.verify(signature, offset, len);
    } catch (GeneralSecurityException e) {
      return false;
    }
  }
}
