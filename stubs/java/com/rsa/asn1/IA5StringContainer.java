// Stand-in for the crypto toolkit's com.rsa.asn1.IA5StringContainer: an IA5String.
package com.rsa.asn1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class IA5StringContainer extends CharacterStringContainer {
  public IA5StringContainer(int special) {
    super(special);
  }

  public IA5StringContainer(int special, boolean present, int tag, String value) {
    super(special, present, tag, value);
  }

  @Override
  int universalTag() {
    return 0x16;
  }

  @Override
  Charset charset() {
    return StandardCharsets.US_ASCII;
  }
}
