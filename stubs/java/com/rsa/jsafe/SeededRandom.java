// Stand-in for the crypto toolkit's com.rsa.jsafe.SeededRandom: a generator fixed by its seed. The toolkit's
// algorithm is not known; this one gives SHA-1(seed || counter) for counter 0, 1, 2, ... (4 bytes, big-endian).
package com.rsa.jsafe;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

class SeededRandom {
  private byte[] seed;
  private int counter;
  private byte[] block = new byte[0];
  private int used;

  SeededRandom(byte[] seed) {
    this.seed = seed.clone();
  }

  void nextBytes(byte[] out) {
    for (int i = 0; i < out.length; i++) {
      if (used == block.length) {
        try {
          MessageDigest md = MessageDigest.getInstance("SHA-1");
          md.update(seed);
          md.update(new byte[] { (byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter });
          block = md.digest();
        } catch (NoSuchAlgorithmException e) {
          throw new IllegalStateException(e);
        }
        counter++;
        used = 0;
      }
      out[i] = block[used++];
    }
  }

  void clearSensitiveData() {
    Arrays.fill(seed, (byte) 0);
    Arrays.fill(block, (byte) 0);
  }
}
