// Stand-in for the crypto toolkit's com.rsa.certj.InvalidParameterException.
package com.rsa.certj;

public class InvalidParameterException extends CertJException {
  public InvalidParameterException(String message) {
    super(message);
  }
}
