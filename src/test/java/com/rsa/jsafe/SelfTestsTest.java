/*
 * Runs the known-answer self-tests: those for AES, triple DES, digests and HMAC must return true.
 * The random-generator self-test is expected to throw SecurityException, its own way of reporting
 * a mismatch.
 */
package com.rsa.jsafe;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SelfTestsTest {
  @Test
  public void knownAnswerTestsPass() throws Exception {
    assertTrue(new AesSelfTest().runSelfTest());
    assertTrue(new TripleDesSelfTest().runSelfTest());
    assertTrue(new DigestSelfTest().runSelfTest());
    assertTrue(new HmacSelfTest().runSelfTest());
  }

  @Test
  public void randomSelfTestReportsTheMismatchOfItsLostSeed() {
    try {
      new RandomSelfTest().runSelfTest();
      // Reached only if the random self-test passes, which this test counts as a failure.
      fail("the known answers were made from a seed the first commit does not hold");
    } catch (SecurityException expected) {
      // the self-test's own report of a mismatch
    }
  }
}
