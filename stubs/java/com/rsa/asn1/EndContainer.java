// Stand-in for the crypto toolkit's com.rsa.asn1.EndContainer: closes the SEQUENCE or SET opened before it in a template.
package com.rsa.asn1;

public class EndContainer extends ASN1Container {
  public EndContainer() {
    super(0, true, 0);
  }

  @Override
  int universalTag() {
    return 0;
  }
}
