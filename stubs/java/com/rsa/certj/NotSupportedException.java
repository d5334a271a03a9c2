// Stand-in for the crypto toolkit's com.rsa.certj.NotSupportedException.
package com.rsa.certj;

public class NotSupportedException extends CertJException {
  public NotSupportedException(String message) {
    super(message);
  }
}
