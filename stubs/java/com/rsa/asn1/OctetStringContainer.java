// Stand-in for the crypto toolkit's com.rsa.asn1.OctetStringContainer: an OCTET STRING.
package com.rsa.asn1;

public class OctetStringContainer extends ASN1Container {
  public OctetStringContainer(int special) {
    super(special);
  }

  public OctetStringContainer(int special, boolean present, int tag, byte[] value, int offset, int len) {
    super(special, present, tag);
    setContents(copy(value, offset, len));
  }

  @Override
  int universalTag() {
    return 0x04;
  }
}
