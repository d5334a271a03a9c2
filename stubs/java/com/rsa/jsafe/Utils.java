// Stand-in for the crypto toolkit's com.rsa.jsafe.Utils: hex and byte helpers and the comparisons of its
// self-tests, which throw SecurityException on a mismatch.
package com.rsa.jsafe;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

class Utils {
  Utils() {
  }

  static byte[] hexStringToByteArray(String hex) {
    byte[] b = new byte[hex.length() / 2];
    for (int i = 0; i < b.length; i++) {
      b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    return b;
  }

  static String byteArrayToHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte x : bytes) {
      sb.append(String.format("%02x", x & 0xFF));
    }
    return sb.toString();
  }

  static byte[] getBytes(String text, String charset) {
    try {
      return text.getBytes(charset);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  static void assertEquals(byte[] expected, byte[] actual) {
    if (!Arrays.equals(expected, actual)) {
      throw new SecurityException("Known answer mismatch: expected " + byteArrayToHexString(expected) + ", got "
          + byteArrayToHexString(actual));
    }
  }

  static void assertEquals(String what, String expected, String actual) {
    if (!expected.equalsIgnoreCase(actual)) {
      throw new SecurityException("Known answer mismatch in " + what + ": expected " + expected + ", got " + actual);
    }
  }

  static void assertEquals(String what, byte[] a, int aOffset, int aLen, byte[] b, int bOffset, int bLen) {
    if (!Arrays.equals(a, aOffset, aOffset + aLen, b, bOffset, bOffset + bLen)) {
      throw new SecurityException("Known answer mismatch in " + what + ".");
    }
  }
}
