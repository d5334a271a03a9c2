// Stand-in for the crypto toolkit's com.rsa.jsafe.TestCase: one case of a cipher self-test.
package com.rsa.jsafe;

final class TestCase {
  final String algorithmName;
  final int mode;
  final int variant;
  final int keyLength;

  TestCase(String algorithmName, int mode, int variant, int keyLength) {
    this.algorithmName = algorithmName;
    this.mode = mode;
    this.variant = variant;
    this.keyLength = keyLength;
  }
}
