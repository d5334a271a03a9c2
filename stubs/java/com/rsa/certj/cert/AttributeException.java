// Stand-in for the crypto toolkit's com.rsa.certj.cert.AttributeException: an attribute that cannot be read or written.
package com.rsa.certj.cert;

public class AttributeException extends Exception {
  public AttributeException(String message) {
    super(message);
  }
}
