// Stand-in for the crypto toolkit's com.rsa.asn1.SequenceContainer: opens a SEQUENCE in a template; the
// containers up to the matching EndContainer are its components.
package com.rsa.asn1;

public class SequenceContainer extends ASN1Container {
  public SequenceContainer(int special) {
    super(special);
  }

  public SequenceContainer(int special, boolean present, int tag) {
    super(special, present, tag);
  }

  @Override
  int universalTag() {
    return 0x30;
  }

  @Override
  boolean opensGroup() {
    return true;
  }
}
