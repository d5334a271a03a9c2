// Stand-in for the crypto toolkit's com.rsa.jsafe.Digest: the digest engine behind JG_Digest. engineFor
// gives the engine of the digests written in this package (JA_SHA1, JA_SHA256), which implement
// CipherEngine: setKeyData is the update, processBlock writes the DigestInfo, getMinKeySize is the
// digest size and getMaxKeySize the DigestInfo size, getIV the DER AlgorithmIdentifier.
package com.rsa.jsafe;

interface Digest extends Cloneable {
  int getDigestSize();

  int getEncodedDigestSize();

  void setData(byte[] data, int which);

  void clearSensitiveData();

  Object clone() throws CloneNotSupportedException;

  /** Writes the DigestInfo of digest[0, digestLen) into out (room outMaxLen); returns its length, 0 if it does not fit. */
  int encode(byte[] digest, int digestLen, byte[] out, int outMaxLen);

  int finish(byte[] out, int offset) throws JSAFE_InvalidUseException;

  void reset();

  void update(byte[] in, int offset, int len) throws JSAFE_InvalidUseException;

  String getAlgorithm();

  byte[] getDERAlgorithmID();

  static Digest engineFor(CipherEngine engine) {
    return new Digest() {
      private CipherEngine e = engine;

      public int getDigestSize() {
        return e.getMinKeySize();
      }

      public int getEncodedDigestSize() {
        return e.getMaxKeySize();
      }

      public void setData(byte[] data, int which) {
        e.setIV(data, which);
      }

      public void clearSensitiveData() {
        e.clearSensitiveData();
      }

      public Object clone() throws CloneNotSupportedException {
        Digest copy = engineFor((CipherEngine) e.clone());
        return copy;
      }

      public int encode(byte[] digest, int digestLen, byte[] out, int outMaxLen) {
        if (digestLen != getDigestSize() || outMaxLen < getEncodedDigestSize() || out.length < getEncodedDigestSize()) {
          return 0;
        }
        // processBlock reads the digest at offset 0 and writes the DigestInfo at offset 0
        return e.processBlock(digest, 0, out, 0);
      }

      public int finish(byte[] out, int offset) throws JSAFE_InvalidUseException {
        return e.finish(out, offset);
      }

      public void reset() {
        e.reset();
      }

      public void update(byte[] in, int offset, int len) throws JSAFE_InvalidUseException {
        e.setKeyData(in, offset, len);
      }

      public String getAlgorithm() {
        return e.getAlgorithmName();
      }

      public byte[] getDERAlgorithmID() {
        return e.getIV();
      }
    };
  }
}
