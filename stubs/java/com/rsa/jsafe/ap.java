// Stand-in for the crypto toolkit's com.rsa.jsafe.ap: the block cipher engine under the feedback modes.
// a(key, random)/b(key, random) set it up to encrypt/decrypt; a(...)/b(...) encrypt/decrypt one block
// and return its length. This one runs the JDK's raw block cipher of the given name ("AES", "DESede").
package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ap {
  private final String algorithm;
  private transient Cipher cipher;

  ap(String algorithm) throws JSAFE_UnimplementedException {
    this.algorithm = algorithm;
    try {
      cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
    } catch (GeneralSecurityException e) {
      throw new JSAFE_UnimplementedException("Unsupported block cipher: " + algorithm);
    }
  }

  private void init(int mode, JSAFE_SecretKey key) throws JSAFE_InvalidKeyException {
    if (key == null || key.keyData == null) {
      throw new JSAFE_InvalidKeyException("No key data.");
    }
    try {
      cipher.init(mode, new SecretKeySpec(key.keyData, algorithm));
    } catch (GeneralSecurityException e) {
      throw new JSAFE_InvalidKeyException(e.getMessage());
    }
  }

  void a(JSAFE_SecretKey key, SecureRandom random) throws JSAFE_InvalidKeyException {
    init(Cipher.ENCRYPT_MODE, key);
  }

  void b(JSAFE_SecretKey key, SecureRandom random) throws JSAFE_InvalidKeyException {
    init(Cipher.DECRYPT_MODE, key);
  }

  private int block(byte[] in, int offset, byte[] out, int outOffset) {
    try {
      return cipher.update(in, offset, cipher.getBlockSize(), out, outOffset);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  int a(byte[] in, int offset, byte[] out, int outOffset) {
    return block(in, offset, out, outOffset);
  }

  int b(byte[] in, int offset, byte[] out, int outOffset) {
    return block(in, offset, out, outOffset);
  }
}
