// Stand-in for the crypto toolkit's com.rsa.asn1.EncodedContainer: an element kept as its whole encoding
// (tag, length and contents). On encode the given bytes are written as they are; on decode data/dataOffset/
// dataLen mark the whole element. Bits 8-15 of special name the tag byte taken (0 or 0xFF: any).
package com.rsa.asn1;

public class EncodedContainer extends ASN1Container {
  public EncodedContainer(int special) {
    super(special);
  }

  public EncodedContainer(int special, boolean present, int tag, byte[] value, int offset, int len) {
    super(special, present, tag);
    setContents(copy(value, offset, len));
  }

  @Override
  int universalTag() {
    return (special >> 8) & 0xFF;
  }

  @Override
  boolean matches(int tag) {
    int want = universalTag();
    if ((special & IMPLICIT) != 0) {
      return (tag & 0xDF) == (0x80 | (special & 0x1F));
    }
    return want == 0 || want == 0xFF || want == tag;
  }

  @Override
  byte[] encodeTLV() throws ASN_Exception {
    return contents();
  }

  @Override
  void decoded(byte[] buf, int start, int contentStart, int contentEnd, int end) throws ASN_Exception {
    data = buf;
    dataOffset = start;
    dataLen = end - start;
    dataPresent = true;
  }
}
