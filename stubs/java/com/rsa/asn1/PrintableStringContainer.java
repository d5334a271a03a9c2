// Stand-in for the crypto toolkit's com.rsa.asn1.PrintableStringContainer: a PrintableString.
package com.rsa.asn1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class PrintableStringContainer extends CharacterStringContainer {
  public PrintableStringContainer(int special) {
    super(special);
  }

  public PrintableStringContainer(int special, boolean present, int tag, String value) {
    super(special, present, tag, value);
  }

  @Override
  int universalTag() {
    return 0x13;
  }

  @Override
  Charset charset() {
    return StandardCharsets.US_ASCII;
  }
}
