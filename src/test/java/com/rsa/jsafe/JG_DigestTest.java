/*
 * Checks the Java SHA-1 and SHA-256 digests against the JDK's MessageDigest for every length in
 * LENGTHS. Each is fed in one call, in random pieces, and through a clone taken midway that
 * finishes alone. Separately, JA_SHA256.processBlock must write a DER-framed digest at a chosen
 * output offset.
 */
package com.rsa.jsafe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class JG_DigestTest {
  /**
   * 55 and 56 straddle the point where the padding and length no longer fit in one 64-byte block,
   * 63 to 65 sit at the block edge, and 0 is the empty message.
   */
  private static final int[] LENGTHS = { 0, 3, 55, 56, 63, 64, 65, 128, 1000, 100000 };

  private static void matchesJdk(String name, String jdkName) throws Exception {
    Random r = new Random(42);
    for (int len : LENGTHS) {
      byte[] data = new byte[len];
      r.nextBytes(data);
      byte[] expected = MessageDigest.getInstance(jdkName).digest(data);

      JSAFE_MessageDigest whole = JSAFE_MessageDigest.getInstance(name, "Java");
      whole.digestInit();
      whole.digestUpdate(data, 0, len);
      assertArrayEquals(name + " " + len, expected, whole.digestFinal());

      JSAFE_MessageDigest pieces = JSAFE_MessageDigest.getInstance(name, "Java");
      pieces.digestInit();
      JSAFE_MessageDigest copy = null;
      for (int at = 0; at < len;) {
        // Pieces run from 0 to 149 bytes, so empty updates are tried too, and the min keeps the
        // last piece inside the data.
        int n = Math.min(len - at, r.nextInt(150));
        pieces.digestUpdate(data, at, n);
        at += n;
        // The clone is taken once, at the first point at or past half the data, so it must carry
        // over the buffered partial block and running state to still match.
        if (copy == null && at >= len / 2) {
          copy = (JSAFE_MessageDigest) pieces.clone();
          copy.digestUpdate(data, at, len - at);
        }
      }
      assertArrayEquals(name + " pieces " + len, expected, pieces.digestFinal());
      // copy stays null only for length 0, where the loop never runs.
      if (copy != null) {
        assertArrayEquals(name + " clone " + len, expected, copy.digestFinal());
      }
    }
  }

  @Test
  public void sha1AndSha256GiveTheJdkDigests() throws Exception {
    assertEquals(JG_Digest.class, JSAFE_MessageDigest.getInstance("SHA256", "Java").getClass());
    matchesJdk("SHA1", "SHA-1");
    matchesJdk("SHA256", "SHA-256");
  }

  @Test
  public void digestInfoIsWrittenFromAnyOffset() throws Exception {
    byte[] digest = MessageDigest.getInstance("SHA-256").digest(new byte[] { 1 });
    byte[] input = new byte[40];
    System.arraycopy(digest, 0, input, 5, 32);
    byte[] out = new byte[60];
    Arrays.fill(out, (byte) 0x77);
    JA_SHA256 sha = new JA_SHA256();
    // 51 is a 19-byte prefix plus the 32-byte digest, read from input offset 5 and written from
    // output offset 2.
    assertEquals(51, sha.processBlock(input, 5, out, 2));
    byte[] expected = new byte[51];
    // The expected bytes are 0x30 with length 49, the 15 bytes from getIV at offsets 2 to 16, then
    // 0x04 with length 32 and the digest.
    System.arraycopy(sha.getIV(), 0, expected, 2, 15);
    expected[0] = 0x30;
    expected[1] = 49;
    expected[17] = 0x04;
    expected[18] = 32;
    System.arraycopy(digest, 0, expected, 19, 32);
    assertArrayEquals(expected, Arrays.copyOfRange(out, 2, 53));
    // The byte just past the 51 written keeps its fill value, so nothing is written beyond the
    // encoding.
    assertEquals(0x77, out[53]);
  }
}
