// Stand-in for the crypto toolkit's com.rsa.certj.CertJException.
package com.rsa.certj;

public class CertJException extends Exception {
  public CertJException(String message) {
    super(message);
  }
}
