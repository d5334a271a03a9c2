// Stand-in for the crypto toolkit's com.rsa.asn1.OfContainer: a SEQUENCE OF (ofKind 0x3000) or SET OF
// (0x3100) whose elements are decoded like the element template given.
package com.rsa.asn1;

import java.util.ArrayList;
import java.util.List;

public class OfContainer extends ASN1Container {
  private final int ofKind;
  private final ASN1Container template;
  private final List<ASN1Container> elements = new ArrayList<ASN1Container>();

  public OfContainer(int special, int ofKind, ASN1Container template) {
    super(special);
    this.ofKind = ofKind;
    this.template = template;
  }

  @Override
  int universalTag() {
    return (ofKind >> 8) & 0xFF;
  }

  public int getContainerCount() {
    return elements.size();
  }

  public ASN1Container containerAt(int index) throws ASN_Exception {
    if (index < 0 || index >= elements.size()) {
      throw new ASN_Exception("no element " + index);
    }
    return elements.get(index);
  }

  @Override
  void decoded(byte[] buf, int start, int contentStart, int contentEnd, int end) throws ASN_Exception {
    super.decoded(buf, start, contentStart, contentEnd, end);
    elements.clear();
    int pos = contentStart;
    while (pos < contentEnd) {
      ASN1Container element;
      try {
        element = template.getClass().getConstructor(int.class).newInstance(template.special);
      } catch (ReflectiveOperationException e) {
        throw new ASN_Exception("cannot make an element like " + template.getClass().getName());
      }
      if (!element.matches(buf[pos] & 0xFF)) {
        throw new ASN_Exception("unexpected tag " + (buf[pos] & 0xFF) + " in SEQUENCE/SET OF");
      }
      int[] h = ASN1.header(buf, pos, contentEnd);
      element.decoded(buf, pos, h[0], h[1], h[2]);
      elements.add(element);
      pos = h[2];
    }
  }
}
