// Stand-in for the crypto toolkit's com.rsa.certj.cert.X501Attributes: an ordered set of attributes.
package com.rsa.certj.cert;

import com.rsa.certj.cert.attributes.X501Attribute;

import java.util.ArrayList;
import java.util.List;

public class X501Attributes {
  private final List<X501Attribute> attributes = new ArrayList<X501Attribute>();

  public X501Attributes() {
  }

  public X501Attributes(X501Attribute[] attrs) {
    for (X501Attribute a : attrs) {
      addAttribute(a);
    }
  }

  public void addAttribute(X501Attribute attribute) {
    attributes.add(attribute);
  }

  public int getAttributeCount() {
    return attributes.size();
  }

  public X501Attribute getAttributeByIndex(int index) throws AttributeException {
    if (index < 0 || index >= attributes.size()) {
      throw new AttributeException("No attribute at index " + index);
    }
    return attributes.get(index);
  }
}
