// Stand-in for the crypto toolkit's com.rsa.asn1.UTF8StringContainer: a UTF8String, its octets in data.
package com.rsa.asn1;

public class UTF8StringContainer extends ASN1Container {
  public UTF8StringContainer(int special) {
    super(special);
  }

  @Override
  int universalTag() {
    return 0x0C;
  }
}
