// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_SymmetricCipher, on the JDK's javax.crypto.Cipher:
// block ciphers by name "cipher/mode/padding" ("AES128|AES192|AES256|3DES_EDE" / "ECB|CBC" /
// "NoPad|PKCS5Pad"), and the password-based "PBE/SHA1/RC4/PKCS12V1PBE-5-128" (PKCS #12
// pbeWithSHAAnd128BitRC4) that wraps private keys as PKCS #8 EncryptedPrivateKeyInfo.
package com.rsa.jsafe;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class JSAFE_SymmetricCipher extends JSAFE_Object {
  private static final String PBE_NAME = "PBE/SHA1/RC4/PKCS12V1PBE-5-128";
  private static final String PBE_JCE = "PBEWithSHA1AndRC4_128";
  private static final int PBE_ITERATIONS = 2048;

  private final String algorithm;
  private final String transformation;
  private final String keyAlgorithm;
  private final int keyBits;
  private transient Cipher cipher;
  private byte[] iv;
  private byte[] salt;
  private int iterations = PBE_ITERATIONS;

  private JSAFE_SymmetricCipher(String algorithm, String transformation, String keyAlgorithm, int keyBits)
      throws JSAFE_UnimplementedException {
    this.algorithm = algorithm;
    this.transformation = transformation;
    this.keyAlgorithm = keyAlgorithm;
    this.keyBits = keyBits;
    try {
      cipher = Cipher.getInstance(transformation);
    } catch (GeneralSecurityException e) {
      throw new JSAFE_UnimplementedException("Unsupported cipher: " + algorithm);
    }
  }

  /**
   * The device argument is ignored in this stub and in the BER overload below; the toolkit uses it
   * to choose which implementation device runs the cipher.
   */
  public static JSAFE_SymmetricCipher getInstance(String algorithm, String device) throws JSAFE_Exception {
    if (PBE_NAME.equals(algorithm)) {
      return new JSAFE_SymmetricCipher(algorithm, PBE_JCE, PBE_JCE, 128);
    }
    String[] parts = algorithm.split("/");
    if (parts.length != 3 || !("NoPad".equals(parts[2]) || "PKCS5Pad".equals(parts[2]))) {
      throw new JSAFE_UnimplementedException("Unsupported cipher: " + algorithm);
    }
    String padding = "NoPad".equals(parts[2]) ? "NoPadding" : "PKCS5Padding";
    if (parts[0].matches("AES(128|192|256)")) {
      return new JSAFE_SymmetricCipher(algorithm, "AES/" + parts[1] + "/" + padding, "AES",
          Integer.parseInt(parts[0].substring(3)));
    }
    if ("3DES_EDE".equals(parts[0])) {
      return new JSAFE_SymmetricCipher(algorithm, "DESede/" + parts[1] + "/" + padding, "DESede", 192);
    }
    throw new JSAFE_UnimplementedException("Unsupported cipher: " + algorithm);
  }

  /** The password-based cipher that an EncryptedPrivateKeyInfo (BER, at offset) names, with its salt and count. */
  public static JSAFE_SymmetricCipher getInstance(byte[] ber, int offset, String device) throws JSAFE_Exception {
    try {
      EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(Arrays.copyOfRange(ber, offset, ber.length));
      PBEParameterSpec spec = info.getAlgParameters().getParameterSpec(PBEParameterSpec.class);
      if (!PBE_JCE.equalsIgnoreCase(info.getAlgParameters().getAlgorithm())
          && !"1.2.840.113549.1.12.1.1".equals(info.getAlgName())) {
        throw new JSAFE_UnimplementedException("Unsupported cipher: " + info.getAlgName());
      }
      JSAFE_SymmetricCipher c = getInstance(PBE_NAME, device);
      c.salt = spec.getSalt();
      c.iterations = spec.getIterationCount();
      return c;
    } catch (java.io.IOException | GeneralSecurityException e) {
      throw new JSAFE_InvalidParameterException("Not an encrypted private key: " + e.getMessage());
    }
  }

  public String getAlgorithm() {
    return algorithm;
  }

  public JSAFE_SecretKey getBlankKey() {
    return new JSAFE_SecretKey(algorithm);
  }

  /** The IV of a feedback mode; ECB takes none (an empty one is accepted). */
  public void setIV(byte[] value, int offset, int len) throws JSAFE_IVException {
    if (len != 0 && len != cipher.getBlockSize()) {
      throw new JSAFE_IVException("IV must be " + cipher.getBlockSize() + " bytes.");
    }
    iv = len == 0 ? null : Arrays.copyOfRange(value, offset, offset + len);
  }

  public void generateSalt(SecureRandom random) {
    salt = new byte[8];
    (random == null ? new SecureRandom() : random).nextBytes(salt);
  }

  /** Room for the output of inputLen bytes: whole blocks without padding, one more block with it. */
  public int getOutputBufferSize(int inputLen) {
    int block = cipher.getBlockSize();
    if (block == 0) {
      return inputLen;
    }
    return transformation.endsWith("NoPadding") ? (inputLen + block - 1) / block * block : (inputLen / block + 1) * block;
  }

  private void init(int mode, JSAFE_SecretKey key, SecureRandom random) throws JSAFE_Exception {
    if (key == null) {
      throw new JSAFE_InvalidKeyException("No key.");
    }
    try {
      if (keyAlgorithm.equals(PBE_JCE)) {
        if (key.password == null || salt == null) {
          throw new JSAFE_InvalidKeyException("Password or salt not set.");
        }
        cipher.init(mode, SecretKeyFactory.getInstance(PBE_JCE).generateSecret(new PBEKeySpec(key.password)),
            new PBEParameterSpec(salt, iterations));
        return;
      }
      if (key.keyData == null || key.keyData.length * 8 != keyBits) {
        throw new JSAFE_InvalidKeyException("Key must be " + keyBits + " bits.");
      }
      SecretKeySpec k = new SecretKeySpec(key.keyData, keyAlgorithm);
      if (iv != null) {
        cipher.init(mode, k, new IvParameterSpec(iv));
      } else if (random != null) {
        cipher.init(mode, k, random);
      } else {
        cipher.init(mode, k);
      }
    } catch (GeneralSecurityException e) {
      throw new JSAFE_InvalidKeyException(e.getMessage());
    }
  }

  public void encryptInit(JSAFE_SecretKey key, SecureRandom random) throws JSAFE_Exception {
    init(Cipher.ENCRYPT_MODE, key, random);
  }

  public void decryptInit(JSAFE_SecretKey key) throws JSAFE_Exception {
    init(Cipher.DECRYPT_MODE, key, null);
  }

  public void decryptInit(JSAFE_SecretKey key, SecureRandom random) throws JSAFE_Exception {
    init(Cipher.DECRYPT_MODE, key, random);
  }

  private int update(byte[] in, int offset, int len, byte[] out, int outOffset) throws JSAFE_Exception {
    try {
      return cipher.update(in, offset, len, out, outOffset);
    } catch (GeneralSecurityException | IllegalStateException e) {
      throw new JSAFE_InvalidUseException(e.getMessage());
    }
  }

  private int doFinal(byte[] out, int outOffset) throws JSAFE_Exception {
    try {
      return cipher.doFinal(out, outOffset);
    } catch (GeneralSecurityException | IllegalStateException e) {
      throw new JSAFE_InvalidUseException(e.getMessage());
    }
  }

  public int encryptUpdate(byte[] in, int offset, int len, byte[] out, int outOffset) throws JSAFE_Exception {
    return update(in, offset, len, out, outOffset);
  }

  public int encryptFinal(byte[] out, int outOffset) throws JSAFE_Exception {
    return doFinal(out, outOffset);
  }

  public int decryptUpdate(byte[] in, int offset, int len, byte[] out, int outOffset) throws JSAFE_Exception {
    return update(in, offset, len, out, outOffset);
  }

  public int decryptFinal(byte[] out, int outOffset) throws JSAFE_Exception {
    return doFinal(out, outOffset);
  }

  /** The private key encrypted with the initialized password-based cipher, as EncryptedPrivateKeyInfo BER. */
  public byte[] wrapPrivateKey(JSAFE_PrivateKey key, boolean ber) throws JSAFE_Exception {
    if (key == null || key.key == null) {
      throw new JSAFE_InvalidKeyException("No private key.");
    }
    try {
      byte[] encrypted = cipher.doFinal(key.key.getEncoded());
      AlgorithmParameters params = cipher.getParameters();
      return new EncryptedPrivateKeyInfo(params, encrypted).getEncoded();
    } catch (GeneralSecurityException | java.io.IOException | IllegalStateException e) {
      throw new JSAFE_InvalidUseException("Cannot wrap the private key: " + e.getMessage());
    }
  }

  /** The private key of an EncryptedPrivateKeyInfo, decrypted with the initialized password-based cipher. */
  public JSAFE_PrivateKey unwrapPrivateKey(byte[] wrapped, int offset, int len, boolean ber) throws JSAFE_Exception {
    try {
      EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(Arrays.copyOfRange(wrapped, offset, offset + len));
      PKCS8EncodedKeySpec spec = info.getKeySpec(cipher);
      return JSAFE_PrivateKey.getInstance(spec.getEncoded(), 0, null);
    } catch (GeneralSecurityException | java.io.IOException | IllegalStateException e) {
      throw new JSAFE_InvalidKeyException("Cannot unwrap the private key (wrong password?): " + e.getMessage());
    }
  }

  @Override
  public void clearSensitiveData() {
    overwrite(iv);
    iv = null;
    try {
      cipher = Cipher.getInstance(transformation);
    } catch (GeneralSecurityException e) {
      cipher = null;
    }
  }
}
