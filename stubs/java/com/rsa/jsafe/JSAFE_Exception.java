// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_Exception: the checked base error of its crypto objects.
package com.rsa.jsafe;

public class JSAFE_Exception extends Exception {
  public JSAFE_Exception(String message) {
    super(message);
  }
}
