// Stand-in for the crypto toolkit's com.rsa.certj.CertJUtils: small helpers of the toolkit.
package com.rsa.certj;

import java.util.Arrays;

public final class CertJUtils {
  private CertJUtils() {
  }

  public static boolean byteArraysEqual(byte[] a, byte[] b) {
    return Arrays.equals(a, b);
  }
}
