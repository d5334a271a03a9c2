// Stand-in for the crypto toolkit's com.rsa.certj.cert.attributes.FriendlyName: the PKCS #9 friendlyName
// attribute, one BMPString.
package com.rsa.certj.cert.attributes;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.BMPStringContainer;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.SetContainer;
import com.rsa.certj.cert.AttributeException;

public class FriendlyName extends X501Attribute {
  private String name;

  public FriendlyName() {
    super(3, "FriendlyName");
  }

  public FriendlyName(String name) {
    this();
    this.name = name;
  }

  public String getFriendlyName() {
    return name;
  }

  @Override
  protected void decodeValue(byte[] encoding, int offset) throws AttributeException {
    BMPStringContainer text = new BMPStringContainer(0);
    try {
      ASN1.berDecode(encoding, offset, new ASN1Container[] { new SetContainer(0), text, new EndContainer() });
    } catch (ASN_Exception e) {
      throw new AttributeException("Could not BER decode FriendlyName.");
    }
    name = text.getValueAsString();
  }

  @Override
  protected int derEncodeValueInit() {
    return name == null ? 0 : encode().length;
  }

  @Override
  protected int derEncodeValue(byte[] buffer, int offset) {
    return name == null ? 0 : copy(encode(), buffer, offset);
  }

  private byte[] encode() {
    return encodeSet(new BMPStringContainer(0, true, 0, name));
  }
}
