// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_MessageDigest: a digest by name ("SHA1", "SHA224",
// "SHA256", "SHA384", "SHA512", "MD5").
package com.rsa.jsafe;

import com.rsa.asn1.AlgorithmID;
import com.rsa.asn1.ASN_Exception;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class JSAFE_MessageDigest extends JSAFE_Object {
  protected JSAFE_MessageDigest() {
  }

  /** SHA1 and SHA256 run this package's own digests (JA_SHA1, JA_SHA256) under JG_Digest; the others the JDK's. */
  public static JSAFE_MessageDigest getInstance(String algorithm, String device) throws JSAFE_Exception {
    // The device argument is ignored in this stub, whereas in the toolkit it selects which
    // implementation the digest runs on.
    if ("SHA1".equals(algorithm)) {
      return new JG_Digest(Digest.engineFor(new JA_SHA1()));
    }
    if ("SHA256".equals(algorithm)) {
      return new JG_Digest(Digest.engineFor(new JA_SHA256()));
    }
    return new JavaDigest(algorithm);
  }

  public abstract String getAlgorithm();

  public abstract byte[] getDERAlgorithmID();

  public abstract int getDigestSize();

  public abstract int getEncodedDigestSize();

  public abstract void digestInit();

  public abstract void digestUpdate(byte[] input, int offset, int len) throws JSAFE_InvalidUseException;

  public abstract int digestFinal(byte[] digest, int offset) throws JSAFE_InvalidUseException;

  /** Writes the DigestInfo of a digest; returns its length. */
  public abstract int derEncode(byte[] digest, int digestLen, byte[] out, int outMaxLen);

  public byte[] digestFinal() throws JSAFE_InvalidUseException {
    byte[] d = new byte[getDigestSize()];
    digestFinal(d, 0);
    return d;
  }

  /** Extra data of a digest algorithm; the digests here take none. */
  void setData(byte[] data, int which) {
  }

  /** Copies the state this class holds (none) from another digest. */
  protected void copyFrom(JSAFE_MessageDigest other) {
  }

  private static final class JavaDigest extends JSAFE_MessageDigest {
    private final String algorithm;
    private MessageDigest md;
    private boolean initialized;

    JavaDigest(String algorithm) throws JSAFE_UnimplementedException {
      this.algorithm = algorithm;
      String name = algorithm.startsWith("SHA") && !algorithm.startsWith("SHA-") ? "SHA-" + algorithm.substring(3) : algorithm;
      try {
        md = MessageDigest.getInstance(name);
      } catch (NoSuchAlgorithmException e) {
        throw new JSAFE_UnimplementedException("Unsupported digest algorithm: " + algorithm);
      }
    }

    @Override
    public String getAlgorithm() {
      return algorithm;
    }

    @Override
    public byte[] getDERAlgorithmID() {
      try {
        return AlgorithmID.derEncodeAlgID(algorithm, 10, null, 0, 0);
      } catch (ASN_Exception e) {
        return null;
      }
    }

    @Override
    public int getDigestSize() {
      return md.getDigestLength();
    }

    @Override
    public int getEncodedDigestSize() {
      byte[] alg = getDERAlgorithmID();
      return 2 + alg.length + 2 + getDigestSize();
    }

    @Override
    public void digestInit() {
      md.reset();
      initialized = true;
    }

    @Override
    public void digestUpdate(byte[] input, int offset, int len) throws JSAFE_InvalidUseException {
      if (!initialized) {
        throw new JSAFE_InvalidUseException("Object not initialized.");
      }
      md.update(input, offset, len);
    }

    @Override
    public int digestFinal(byte[] digest, int offset) throws JSAFE_InvalidUseException {
      if (!initialized) {
        throw new JSAFE_InvalidUseException("Object not initialized.");
      }
      byte[] d = md.digest();
      initialized = false;
      System.arraycopy(d, 0, digest, offset, d.length);
      return d.length;
    }

    @Override
    public int derEncode(byte[] digest, int digestLen, byte[] out, int outMaxLen) {
      byte[] alg = getDERAlgorithmID();
      int len = getEncodedDigestSize();
      if (outMaxLen < len || digestLen != getDigestSize()) {
        return 0;
      }
      out[0] = 0x30;
      out[1] = (byte) (len - 2);
      System.arraycopy(alg, 0, out, 2, alg.length);
      out[2 + alg.length] = 0x04;
      out[3 + alg.length] = (byte) digestLen;
      System.arraycopy(digest, 0, out, 4 + alg.length, digestLen);
      return len;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      JavaDigest copy = (JavaDigest) super.clone();
      copy.md = (MessageDigest) md.clone();
      return copy;
    }

    @Override
    public void clearSensitiveData() {
      md.reset();
      initialized = false;
    }
  }
}
