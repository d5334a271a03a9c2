// Stand-in for the crypto toolkit's com.rsa.certj.pkcs12.PKCS12Exception: a failure in reading or building PKCS #12 contents.
package com.rsa.certj.pkcs12;

public class PKCS12Exception extends Exception {
  public PKCS12Exception(String message) {
    super(message);
  }
}
