// Stand-in for the crypto toolkit's com.rsa.asn1.BooleanContainer: a BOOLEAN (DER: FF for true, 00 for false).
package com.rsa.asn1;

public class BooleanContainer extends ASN1Container {
  public BooleanContainer(int special, boolean present, int tag, boolean value) {
    super(special, present, tag);
    setContents(new byte[] { value ? (byte) 0xFF : 0 });
  }

  @Override
  int universalTag() {
    return 0x01;
  }
}
