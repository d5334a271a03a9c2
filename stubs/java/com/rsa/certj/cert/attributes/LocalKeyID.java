// Stand-in for the crypto toolkit's com.rsa.certj.cert.attributes.LocalKeyID: the PKCS #9 localKeyID
// attribute, one OCTET STRING.
package com.rsa.certj.cert.attributes;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.asn1.SetContainer;
import com.rsa.certj.cert.AttributeException;

import java.util.Arrays;

public class LocalKeyID extends X501Attribute {
  private byte[] id;

  public LocalKeyID() {
    super(4, "LocalKeyID");
  }

  public LocalKeyID(byte[] id, int offset, int len) {
    this();
    this.id = Arrays.copyOfRange(id, offset, offset + len);
  }

  public byte[] getLocalKeyID() {
    return id == null ? null : id.clone();
  }

  @Override
  protected void decodeValue(byte[] encoding, int offset) throws AttributeException {
    OctetStringContainer octets = new OctetStringContainer(0);
    try {
      ASN1.berDecode(encoding, offset, new ASN1Container[] { new SetContainer(0), octets, new EndContainer() });
    } catch (ASN_Exception e) {
      throw new AttributeException("Could not BER decode LocalKeyID.");
    }
    id = Arrays.copyOfRange(octets.data, octets.dataOffset, octets.dataOffset + octets.dataLen);
  }

  @Override
  protected int derEncodeValueInit() {
    return id == null ? 0 : encode().length;
  }

  @Override
  protected int derEncodeValue(byte[] buffer, int offset) {
    return id == null ? 0 : copy(encode(), buffer, offset);
  }

  private byte[] encode() {
    return encodeSet(new OctetStringContainer(0, true, 0, id, 0, id.length));
  }
}
