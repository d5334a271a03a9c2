// Stand-in for the crypto toolkit's com.rsa.jsafe.TestVectors: the seed of the random generator self-tests.
// The toolkit's own seed value is not in the first commit; this one is the XKEY of the FIPS 186-2
// Appendix 3 example, so RandomSelfTest's known answers (made from the lost seed) do not match it.
package com.rsa.jsafe;

final class TestVectors {
  static final byte[] seed = Utils.hexStringToByteArray("bd029bbe7f51960bcf9edb2b61f06f0feb5a38b6");

  private TestVectors() {
  }
}
