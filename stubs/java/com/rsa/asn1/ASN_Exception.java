// Stand-in for the crypto toolkit's com.rsa.asn1.ASN_Exception: the checked error of ASN.1 encoding and decoding.
package com.rsa.asn1;

public class ASN_Exception extends Exception {
  public ASN_Exception(String message) {
    super(message);
  }
}
