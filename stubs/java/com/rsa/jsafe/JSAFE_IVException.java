// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_IVException.
package com.rsa.jsafe;

public class JSAFE_IVException extends JSAFE_Exception {
  public JSAFE_IVException(String message) {
    super(message);
  }
}
