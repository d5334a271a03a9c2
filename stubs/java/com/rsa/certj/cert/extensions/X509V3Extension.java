// Stand-in for the crypto toolkit's com.rsa.certj.cert.extensions.X509V3Extension: the base of certificate
// extensions. A subclass encodes and decodes the extension's value; this class writes the whole
// Extension ::= SEQUENCE { extnID OID, critical BOOLEAN DEFAULT FALSE, extnValue OCTET STRING }.
// The OID is id-ce (2.5.29) followed by the type, unless the subclass sets another one.
package com.rsa.certj.cert.extensions;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.BooleanContainer;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.OIDContainer;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.asn1.SequenceContainer;
import com.rsa.certj.cert.CertificateException;

import java.io.Serializable;

public abstract class X509V3Extension implements Cloneable, Serializable {
  public static final int SUBJECT_KEY_ID = 14;
  /** OIDs (content octets) of the VeriSign private extensions, 2.16.840.1.113733.1.6.5 and .6 (arcs not checked against a registry). */
  public static final byte[] VERISIGN_NETSCAPE_INBOX_V1_OID = { 0x60, (byte) 0x86, 0x48, 0x01, (byte) 0x86, (byte) 0xF8, 0x45, 0x01, 0x06, 0x05 };
  public static final byte[] VERISIGN_NETSCAPE_INBOX_V2_OID = { 0x60, (byte) 0x86, 0x48, 0x01, (byte) 0x86, (byte) 0xF8, 0x45, 0x01, 0x06, 0x06 };

  protected int extensionTypeFlag;
  protected boolean criticality;
  protected String extensionTypeString;
  protected Object asn1Template;
  private byte[] specialOID;

  public abstract void decodeValue(byte[] encoding, int offset) throws CertificateException;

  /** Prepares the value's encoding; returns its length, 0 on failure. */
  public abstract int derEncodeValueInit();

  /** Writes the value's encoding; returns its length, 0 on failure. */
  public abstract int derEncodeValue(byte[] buffer, int offset);

  public int getExtensionType() {
    return extensionTypeFlag;
  }

  public void setCriticality(boolean critical) {
    criticality = critical;
  }

  /** The content octets of the extension's OID. */
  public byte[] getOID() {
    return specialOID != null ? specialOID.clone() : new byte[] { 0x55, 0x1D, (byte) extensionTypeFlag };
  }

  protected void setSpecialOID(byte[] oid) {
    specialOID = oid.clone();
  }

  /** The DER of the whole Extension. */
  public byte[] getDEREncoding() throws CertificateException {
    int len = derEncodeValueInit();
    byte[] value = new byte[len];
    if (len == 0 || derEncodeValue(value, 0) == 0) {
      throw new CertificateException("Cannot encode the " + extensionTypeString + " extension.");
    }
    byte[] oid = getOID();
    try {
      return ASN1.derEncode(new ASN1Container[] {
        new SequenceContainer(0, true, 0),
        new OIDContainer(0, true, 0, oid, 0, oid.length),
        new BooleanContainer(ASN1Container.OPTIONAL, criticality, 0, true),
        new OctetStringContainer(0, true, 0, value, 0, value.length),
        new EndContainer()
      });
    } catch (ASN_Exception e) {
      throw new CertificateException("Cannot encode the " + extensionTypeString + " extension: " + e.getMessage());
    }
  }

  protected void copyValues(X509V3Extension copy) {
    copy.extensionTypeFlag = extensionTypeFlag;
    copy.criticality = criticality;
    copy.extensionTypeString = extensionTypeString;
    copy.specialOID = specialOID;
  }

  protected void reset() {
    asn1Template = null;
  }
}
