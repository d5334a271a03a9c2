// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_MAC: a MAC by name "HMAC/<digest>" on the JDK's javax.crypto.Mac.
package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class JSAFE_MAC extends JSAFE_Object {
  private final String algorithm;
  private transient Mac engine;

  private JSAFE_MAC(String algorithm, Mac engine) {
    this.algorithm = algorithm;
    this.engine = engine;
  }

  /**
   * The device argument is ignored in this stub, whereas in the toolkit it selects which
   * implementation the MAC runs on; here the JDK's Mac is always used.
   */
  public static JSAFE_MAC getInstance(String algorithm, String device) throws JSAFE_Exception {
    if (!algorithm.startsWith("HMAC/")) {
      throw new JSAFE_UnimplementedException("Unsupported MAC algorithm: " + algorithm);
    }
    try {
      return new JSAFE_MAC(algorithm, Mac.getInstance("Hmac" + algorithm.substring(5).replace("-", "")));
    } catch (GeneralSecurityException e) {
      throw new JSAFE_UnimplementedException("Unsupported MAC algorithm: " + algorithm);
    }
  }

  public JSAFE_SecretKey getBlankKey() {
    return new JSAFE_SecretKey(algorithm);
  }

  public int getMACSize() {
    return engine.getMacLength();
  }

  public void macInit(JSAFE_SecretKey key, SecureRandom random) throws JSAFE_Exception {
    if (key == null || key.keyData == null || key.keyData.length == 0) {
      throw new JSAFE_InvalidKeyException("No MAC key data.");
    }
    try {
      engine.init(new SecretKeySpec(key.keyData, engine.getAlgorithm()));
    } catch (GeneralSecurityException e) {
      throw new JSAFE_InvalidKeyException(e.getMessage());
    }
  }

  public void macUpdate(byte[] data, int offset, int len) throws JSAFE_Exception {
    try {
      engine.update(data, offset, len);
    } catch (IllegalStateException e) {
      throw new JSAFE_InvalidUseException("Object not initialized.");
    }
  }

  public int macFinal(byte[] out, int offset) throws JSAFE_Exception {
    try {
      engine.doFinal(out, offset);
    } catch (GeneralSecurityException | IllegalStateException e) {
      throw new JSAFE_InvalidUseException(e.getMessage());
    }
    return engine.getMacLength();
  }

  public void verifyInit(JSAFE_SecretKey key, SecureRandom random) throws JSAFE_Exception {
    macInit(key, random);
  }

  public void verifyUpdate(byte[] data, int offset, int len) throws JSAFE_Exception {
    macUpdate(data, offset, len);
  }

  public boolean verifyFinal(byte[] mac, int offset, int len) throws JSAFE_Exception {
    byte[] expected = new byte[getMACSize()];
    macFinal(expected, 0);
    byte[] given = new byte[len];
    System.arraycopy(mac, offset, given, 0, len);
    return MessageDigest.isEqual(expected, given);
  }

  @Override
  public void clearSensitiveData() {
    engine.reset();
  }
}
