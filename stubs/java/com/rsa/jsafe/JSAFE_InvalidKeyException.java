// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_InvalidKeyException.
package com.rsa.jsafe;

public class JSAFE_InvalidKeyException extends JSAFE_Exception {
  public JSAFE_InvalidKeyException(String message) {
    super(message);
  }
}
