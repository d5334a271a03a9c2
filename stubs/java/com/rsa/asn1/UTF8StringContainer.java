// Stand-in for the crypto toolkit's com.rsa.asn1.UTF8StringContainer: a UTF8String, its octets in data.
package com.rsa.asn1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class UTF8StringContainer extends CharacterStringContainer {
  public UTF8StringContainer(int special) {
    super(special);
  }

  @Override
  int universalTag() {
    return 0x0C;
  }

  @Override
  Charset charset() {
    return StandardCharsets.UTF_8;
  }
}
