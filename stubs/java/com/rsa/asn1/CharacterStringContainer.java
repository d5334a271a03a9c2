// Stand-in for the crypto toolkit's com.rsa.asn1.CharacterStringContainer: the base of the string types,
// each with its universal tag and character encoding.
package com.rsa.asn1;

import java.nio.charset.Charset;

public abstract class CharacterStringContainer extends ASN1Container {
  protected CharacterStringContainer(int special) {
    super(special);
  }

  protected CharacterStringContainer(int special, boolean present, int tag, String value) {
    super(special, present, tag);
    if (value != null) {
      setContents(value.getBytes(charset()));
    }
  }

  abstract Charset charset();

  public String getValueAsString() {
    return data == null ? null : new String(data, dataOffset, dataLen, charset());
  }
}
