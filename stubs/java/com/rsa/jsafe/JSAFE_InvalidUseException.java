// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_InvalidUseException.
package com.rsa.jsafe;

public class JSAFE_InvalidUseException extends JSAFE_Exception {
  public JSAFE_InvalidUseException(String message) {
    super(message);
  }
}
