// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_InvalidParameterException.
package com.rsa.jsafe;

public class JSAFE_InvalidParameterException extends JSAFE_Exception {
  public JSAFE_InvalidParameterException(String message) {
    super(message);
  }
}
