// Stand-in for the crypto toolkit's com.rsa.certj.cert.attributes.IntegerPrintableStringAttr: an attribute
// whose single value is an integer written as a decimal PrintableString (as in the SCEP messageType,
// pkiStatus and failInfo attributes).
package com.rsa.certj.cert.attributes;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.PrintableStringContainer;
import com.rsa.asn1.SetContainer;
import com.rsa.certj.cert.AttributeException;

public abstract class IntegerPrintableStringAttr extends X501Attribute {
  private int value;
  private boolean valueSet;

  protected IntegerPrintableStringAttr(int type, String name) {
    super(type, name);
  }

  protected void setValue(int value) {
    this.value = value;
    valueSet = true;
  }

  protected int getValue() {
    return value;
  }

  @Override
  protected void decodeValue(byte[] encoding, int offset) throws AttributeException {
    if (encoding == null) {
      throw new AttributeException("Encoding is null.");
    }
    PrintableStringContainer text = new PrintableStringContainer(0);
    try {
      ASN1.berDecode(encoding, offset, new ASN1Container[] { new SetContainer(0), text, new EndContainer() });
      setValue(Integer.parseInt(text.getValueAsString()));
    } catch (ASN_Exception | NumberFormatException e) {
      throw new AttributeException("Could not BER decode " + getAttributeTypeString() + ".");
    }
  }

  @Override
  protected int derEncodeValueInit() {
    return valueSet ? encode().length : 0;
  }

  @Override
  protected int derEncodeValue(byte[] buffer, int offset) {
    return !valueSet ? 0 : copy(encode(), buffer, offset);
  }

  private byte[] encode() {
    return encodeSet(new PrintableStringContainer(0, true, 0, Integer.toString(value)));
  }

  @Override
  protected void copyValues(X501Attribute copy) {
    super.copyValues(copy);
    ((IntegerPrintableStringAttr) copy).value = value;
    ((IntegerPrintableStringAttr) copy).valueSet = valueSet;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof IntegerPrintableStringAttr && ((IntegerPrintableStringAttr) other).valueSet == valueSet
        && ((IntegerPrintableStringAttr) other).value == value
        && ((IntegerPrintableStringAttr) other).getAttributeType() == getAttributeType();
  }

  @Override
  public int hashCode() {
    return getAttributeType() * 31 + value;
  }

  @Override
  protected void reset() {
    super.reset();
    valueSet = false;
    value = 0;
  }
}
