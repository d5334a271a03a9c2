// Stand-in for the crypto toolkit's com.rsa.asn1.BMPStringContainer: a BMPString (UTF-16 big-endian).
package com.rsa.asn1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BMPStringContainer extends CharacterStringContainer {
  public BMPStringContainer(int special) {
    super(special);
  }

  public BMPStringContainer(int special, boolean present, int tag, String value) {
    super(special, present, tag, value);
  }

  @Override
  int universalTag() {
    return 0x1E;
  }

  @Override
  Charset charset() {
    return StandardCharsets.UTF_16BE;
  }
}
