// Stand-in for the crypto toolkit's com.rsa.asn1.SetContainer: opens a SET in a template (DER: components
// sorted by their encodings); the containers up to the matching EndContainer are its components.
package com.rsa.asn1;

public class SetContainer extends ASN1Container {
  public SetContainer(int special) {
    super(special);
  }

  public SetContainer(int special, boolean present, int tag) {
    super(special, present, tag);
  }

  @Override
  int universalTag() {
    return 0x31;
  }

  @Override
  boolean opensGroup() {
    return true;
  }
}
