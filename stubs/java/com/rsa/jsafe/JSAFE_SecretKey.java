// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_SecretKey: a symmetric or MAC key, or the password
// of a password-based cipher.
package com.rsa.jsafe;

import java.util.Arrays;

public class JSAFE_SecretKey extends JSAFE_Key {
  private final String algorithm;
  byte[] keyData;
  char[] password;

  JSAFE_SecretKey(String algorithm) {
    this.algorithm = algorithm;
  }

  @Override
  public String getAlgorithm() {
    return algorithm;
  }

  /** format "Clear": the key bytes as they are. */
  public void setSecretKeyData(String format, byte[] data, int offset, int len) throws JSAFE_Exception {
    if (!"Clear".equals(format)) {
      throw new JSAFE_InvalidParameterException("Unsupported secret key format " + format);
    }
    setSecretKeyData(data, offset, len);
  }

  public void setSecretKeyData(byte[] data, int offset, int len) throws JSAFE_Exception {
    if (data == null || offset < 0 || len < 0 || offset + len > data.length) {
      throw new JSAFE_InvalidKeyException("Invalid key data.");
    }
    overwrite(keyData);
    keyData = Arrays.copyOfRange(data, offset, offset + len);
  }

  public void setPassword(char[] pass, int offset, int len) throws JSAFE_Exception {
    if (pass == null || offset < 0 || len < 0 || offset + len > pass.length) {
      throw new JSAFE_InvalidKeyException("Invalid password.");
    }
    password = Arrays.copyOfRange(pass, offset, offset + len);
  }

  @Override
  public void clearSensitiveData() {
    overwrite(keyData);
    keyData = null;
    if (password != null) {
      Arrays.fill(password, '\0');
      password = null;
    }
  }
}
