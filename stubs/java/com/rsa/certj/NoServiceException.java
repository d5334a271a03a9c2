// Stand-in for the crypto toolkit's com.rsa.certj.NoServiceException.
package com.rsa.certj;

public class NoServiceException extends CertJException {
  public NoServiceException(String message) {
    super(message);
  }
}
