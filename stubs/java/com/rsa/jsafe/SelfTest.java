// Stand-in for the crypto toolkit's com.rsa.jsafe.SelfTest: a power-up known-answer test.
package com.rsa.jsafe;

interface SelfTest {
  /** Runs the test; a mismatch is a SecurityException or false. */
  boolean runSelfTest() throws CloneNotSupportedException;
}
