/*
 * Checks JA_ECB against the JDK's own cipher. Three blocks of seeded random plaintext are
 * encrypted block by block, compared with the JDK's ECB/NoPadding output, then decrypted back. The
 * same engine object is reused, so initDecrypt must run before decryptBlock.
 */
package com.rsa.jsafe;

import static org.junit.Assert.assertArrayEquals;

import java.util.Random;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class JA_ECBTest {
  private static void matchesJdk(String algorithm, int keyLen, int blockLen) throws Exception {
    Random r = new Random(7);
    byte[] keyBytes = new byte[keyLen];
    r.nextBytes(keyBytes);
    // Three whole blocks, so neither loop ever hands encryptBlock or decryptBlock a partial block
    // and no padding is involved.
    byte[] plain = new byte[blockLen * 3];
    r.nextBytes(plain);
    JSAFE_SecretKey key = new JSAFE_SecretKey(algorithm);
    key.setSecretKeyData("Clear", keyBytes, 0, keyLen);

    JA_ECB ecb = new JA_ECB();
    ap engine = new ap(algorithm);
    ecb.initEncrypt(engine, key, null);
    byte[] cipherText = new byte[plain.length];
    for (int at = 0; at < plain.length; at += blockLen) {
      ecb.encryptBlock(engine, plain, at, cipherText, at);
    }
    Cipher jdk = Cipher.getInstance(algorithm + "/ECB/NoPadding");
    jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, algorithm));
    assertArrayEquals(algorithm, jdk.doFinal(plain), cipherText);

    ecb.initDecrypt(engine, key, null);
    byte[] back = new byte[plain.length];
    for (int at = 0; at < plain.length; at += blockLen) {
      ecb.decryptBlock(engine, cipherText, at, back, at);
    }
    assertArrayEquals(algorithm, plain, back);
  }

  @Test
  public void aesAnd3desGiveTheJdkCiphertextsAndDecryptBack() throws Exception {
    // AES keys of 16 and 32 bytes both use 16-byte blocks, while DESede takes a 24-byte key and
    // 8-byte blocks.
    matchesJdk("AES", 16, 16);
    matchesJdk("AES", 32, 16);
    matchesJdk("DESede", 24, 8);
  }
}
