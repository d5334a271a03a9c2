// Stand-in for the crypto toolkit's com.rsa.jsafe.FipsRandom: the FIPS 186-2 (Appendix 3.1) generator with
// G built on the SHA-1 compression function and b = 160. setSeed restarts it with XKEY = the seed.
package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.SecureRandom;

public class FipsRandom extends JSAFE_SecureRandom {
  private static final BigInteger MOD = BigInteger.ONE.shiftLeft(160);
  private BigInteger xkey;

  FipsRandom() {
    byte[] seed = new byte[20];
    new SecureRandom().nextBytes(seed);
    setSeed(seed);
  }

  @Override
  public synchronized void setSeed(byte[] seed) {
    if (seed != null) {
      xkey = new BigInteger(1, seed).mod(MOD);
    }
  }

  @Override
  public synchronized void nextBytes(byte[] bytes) {
    for (int done = 0; done < bytes.length; done += 20) {
      byte[] x = g(xkey);
      xkey = xkey.add(BigInteger.ONE).add(new BigInteger(1, x)).mod(MOD);
      System.arraycopy(x, 0, bytes, done, Math.min(20, bytes.length - done));
    }
  }

  @Override
  public void clearSensitiveData() {
    xkey = BigInteger.ZERO;
  }

  /** G(t, c): one SHA-1 compression of the block c (160 bits, zero padded to 512) from the SHA-1 IV. */
  static byte[] g(BigInteger c) {
    int[] h = { 0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0 };
    byte[] block = new byte[64];
    byte[] cb = c.toByteArray();
    int n = Math.min(cb.length, 20);
    System.arraycopy(cb, cb.length - n, block, 20 - n, n);
    int[] w = new int[80];
    for (int i = 0; i < 16; i++) {
      w[i] = ((block[4 * i] & 0xFF) << 24) | ((block[4 * i + 1] & 0xFF) << 16) | ((block[4 * i + 2] & 0xFF) << 8)
          | (block[4 * i + 3] & 0xFF);
    }
    for (int i = 16; i < 80; i++) {
      w[i] = Integer.rotateLeft(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
    }
    int a = h[0], b = h[1], cc = h[2], d = h[3], e = h[4];
    for (int i = 0; i < 80; i++) {
      int f;
      int k;
      if (i < 20) {
        f = (b & cc) | (~b & d);
        k = 0x5A827999;
      } else if (i < 40) {
        f = b ^ cc ^ d;
        k = 0x6ED9EBA1;
      } else if (i < 60) {
        f = (b & cc) | (b & d) | (cc & d);
        k = 0x8F1BBCDC;
      } else {
        f = b ^ cc ^ d;
        k = 0xCA62C1D6;
      }
      int t = Integer.rotateLeft(a, 5) + f + e + k + w[i];
      e = d;
      d = cc;
      cc = Integer.rotateLeft(b, 30);
      b = a;
      a = t;
    }
    int[] r = { h[0] + a, h[1] + b, h[2] + cc, h[3] + d, h[4] + e };
    byte[] out = new byte[20];
    for (int i = 0; i < 5; i++) {
      out[4 * i] = (byte) (r[i] >>> 24);
      out[4 * i + 1] = (byte) (r[i] >>> 16);
      out[4 * i + 2] = (byte) (r[i] >>> 8);
      out[4 * i + 3] = (byte) r[i];
    }
    return out;
  }
}
