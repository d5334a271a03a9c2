// Stand-in for the crypto toolkit's com.rsa.asn1.BitStringContainer: a BIT STRING. getValueAsInt gives
// named bit n (bit 0 = the first, most significant bit of the first octet) as 1 << n.
package com.rsa.asn1;

public class BitStringContainer extends ASN1Container {
  public BitStringContainer(int special) {
    super(special);
  }

  @Override
  int universalTag() {
    return 0x03;
  }

  public int getValueAsInt() throws ASN_Exception {
    if (!dataPresent || dataLen < 1 || (data[dataOffset] & 0xFF) > 7) {
      throw new ASN_Exception("invalid BIT STRING");
    }
    int bits = (dataLen - 1) * 8 - (data[dataOffset] & 0xFF);
    int value = 0;
    for (int n = 0; n < bits; n++) {
      if ((data[dataOffset + 1 + n / 8] & (0x80 >> (n % 8))) != 0) {
        if (n > 31) {
          throw new ASN_Exception("BIT STRING does not fit in an int");
        }
        value |= 1 << n;
      }
    }
    return value;
  }
}
