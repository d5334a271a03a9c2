// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_UnimplementedException.
package com.rsa.jsafe;

public class JSAFE_UnimplementedException extends JSAFE_Exception {
  public JSAFE_UnimplementedException(String message) {
    super(message);
  }
}
