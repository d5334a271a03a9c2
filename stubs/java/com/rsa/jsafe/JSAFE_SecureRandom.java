// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_SecureRandom: a random generator by name; "SHA1Random"
// is the JDK's SHA1PRNG, "FIPS186Random" the FIPS 186-2 generator (FipsRandom).
package com.rsa.jsafe;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class JSAFE_SecureRandom extends SecureRandom {
  private transient SecureRandom generator;

  protected JSAFE_SecureRandom() {
  }

  /** Hides SecureRandom.getInstance(String, String), so it may throw only what that one does. */
  public static SecureRandom getInstance(String algorithm, String device) throws NoSuchAlgorithmException {
    if ("FIPS186Random".equals(algorithm)) {
      return new FipsRandom();
    }
    if (!"SHA1Random".equals(algorithm)) {
      throw new NoSuchAlgorithmException("Unsupported random algorithm: " + algorithm);
    }
    JSAFE_SecureRandom r = new JSAFE_SecureRandom();
    r.generator = SecureRandom.getInstance("SHA1PRNG");
    return r;
  }

  public void seed(byte[] seed) {
    setSeed(seed);
  }

  @Override
  public void setSeed(byte[] seed) {
    if (generator != null) {
      generator.setSeed(seed);
    }
  }

  @Override
  public void nextBytes(byte[] bytes) {
    generator.nextBytes(bytes);
  }

  public void clearSensitiveData() {
  }
}
