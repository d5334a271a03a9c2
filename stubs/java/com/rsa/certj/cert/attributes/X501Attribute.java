// Stand-in for the crypto toolkit's com.rsa.certj.cert.attributes.X501Attribute: the base of attributes.
// A subclass encodes and decodes the attribute's values (a SET); this class writes and reads the whole
// Attribute ::= SEQUENCE { type OBJECT IDENTIFIER, values SET OF ANY }, the type given by a table.
package com.rsa.certj.cert.attributes;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EncodedContainer;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.OIDContainer;
import com.rsa.asn1.SequenceContainer;
import com.rsa.asn1.SetContainer;
import com.rsa.certj.cert.AttributeException;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;

public abstract class X501Attribute implements Cloneable, Serializable {
  /** Attribute type, OID content octets (hex) and class. */
  private static final Object[][] TYPES = {
    { 3, "2A864886F70D010914", FriendlyName.class },
    { 4, "2A864886F70D010915", LocalKeyID.class },
    { 6, "6086480186F845010902", VeriSignCRSMessageType.class },
    { 7, "6086480186F845010903", VeriSignCRSPKIStatus.class },
    { 8, "6086480186F845010904", VeriSignCRSFailureInfo.class },
    { 10, "6086480186F845010906", VeriSignCRSRecipientNonce.class },
    { 18, "2B06010505070901", DateOfBirth.class },
  };

  /** Tagging of the encoding (special flags of com.rsa.asn1). */
  protected int special;
  protected Object asn1Template;
  private final int attributeType;
  private final String attributeTypeString;

  protected X501Attribute(int type, String name) {
    attributeType = type;
    attributeTypeString = name;
  }

  protected abstract void decodeValue(byte[] encoding, int offset) throws AttributeException;

  /** Writes the values' encoding (a SET); returns its length, 0 on failure. */
  protected abstract int derEncodeValue(byte[] buffer, int offset);

  /** Prepares the values' encoding; returns its length, 0 on failure. */
  protected abstract int derEncodeValueInit();

  public int getAttributeType() {
    return attributeType;
  }

  public String getAttributeTypeString() {
    return attributeTypeString;
  }

  private static byte[] hex(String h) {
    byte[] b = new BigInteger(h, 16).toByteArray();
    return b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
  }

  /** The content octets of the attribute type's OID. */
  public byte[] getOID() {
    for (Object[] t : TYPES) {
      if ((Integer) t[0] == attributeType) {
        return hex((String) t[1]);
      }
    }
    return null;
  }

  public int getDERLen(int special) throws AttributeException {
    return encode().length;
  }

  public int getDEREncoding(byte[] buffer, int offset, int special) throws AttributeException {
    byte[] der = encode();
    if (buffer == null || offset < 0 || offset + der.length > buffer.length) {
      throw new AttributeException("Buffer too small for the attribute.");
    }
    System.arraycopy(der, 0, buffer, offset, der.length);
    return der.length;
  }

  private byte[] encode() throws AttributeException {
    int len = derEncodeValueInit();
    byte[] values = new byte[len];
    if (len == 0 || derEncodeValue(values, 0) == 0) {
      throw new AttributeException("Cannot encode the " + attributeTypeString + " attribute.");
    }
    byte[] oid = getOID();
    try {
      return ASN1.derEncode(new ASN1Container[] {
        new SequenceContainer(0, true, 0),
        new OIDContainer(0, true, 0, oid, 0, oid.length),
        new EncodedContainer(0x3100, true, 0, values, 0, values.length),
        new EndContainer()
      });
    } catch (ASN_Exception e) {
      throw new AttributeException("Cannot encode the " + attributeTypeString + " attribute: " + e.getMessage());
    }
  }

  /** The DER of the values' SET holding one value, for attributes of a single value. */
  static byte[] encodeSet(ASN1Container value) {
    try {
      return ASN1.derEncode(new ASN1Container[] { new SetContainer(0, true, 0), value, new EndContainer() });
    } catch (ASN_Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Copies an encoding into buffer at offset; returns its length, 0 without a buffer. */
  static int copy(byte[] der, byte[] buffer, int offset) {
    if (buffer == null) {
      return 0;
    }
    System.arraycopy(der, 0, buffer, offset, der.length);
    return der.length;
  }

  /** Reads an Attribute of one of the known types. */
  public static X501Attribute getInstance(byte[] encoding, int offset, int special) throws AttributeException {
    OIDContainer oid = new OIDContainer(0);
    EncodedContainer values = new EncodedContainer(0x3100);
    try {
      ASN1.berDecode(encoding, offset, new ASN1Container[] { new SequenceContainer(0), oid, values, new EndContainer() });
    } catch (ASN_Exception e) {
      throw new AttributeException("Could not BER decode the attribute: " + e.getMessage());
    }
    byte[] type = Arrays.copyOfRange(oid.data, oid.dataOffset, oid.dataOffset + oid.dataLen);
    for (Object[] t : TYPES) {
      if (Arrays.equals(type, hex((String) t[1]))) {
        X501Attribute attribute;
        try {
          attribute = (X501Attribute) ((Class<?>) t[2]).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
          throw new AttributeException("Cannot make an attribute of type " + t[0]);
        }
        attribute.special = special;
        attribute.decodeValue(values.data, values.dataOffset);
        return attribute;
      }
    }
    throw new AttributeException("Unknown attribute type.");
  }

  protected void copyValues(X501Attribute copy) {
    copy.special = special;
  }

  protected void reset() {
    asn1Template = null;
  }
}
