// Stand-in for the crypto toolkit's com.rsa.certj.cert.extensions.SubjectKeyID: the subject key identifier
// extension (2.5.29.14), whose value is an OCTET STRING.
package com.rsa.certj.cert.extensions;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.certj.cert.CertExtension;
import com.rsa.certj.cert.CertificateException;

import java.util.Arrays;

public class SubjectKeyID extends X509V3Extension implements CertExtension {
  private byte[] keyID;

  public SubjectKeyID() {
    extensionTypeFlag = SUBJECT_KEY_ID;
    extensionTypeString = "SubjectKeyID";
  }

  public SubjectKeyID(byte[] id, int offset, int len, boolean critical) {
    this();
    keyID = Arrays.copyOfRange(id, offset, offset + len);
    criticality = critical;
  }

  public byte[] getKeyID() {
    return keyID == null ? null : keyID.clone();
  }

  @Override
  public void decodeValue(byte[] encoding, int offset) throws CertificateException {
    OctetStringContainer id = new OctetStringContainer(0);
    try {
      ASN1.berDecode(encoding, offset, new ASN1Container[] { id });
    } catch (ASN_Exception e) {
      throw new CertificateException("Could not decode SubjectKeyID extension.");
    }
    keyID = Arrays.copyOfRange(id.data, id.dataOffset, id.dataOffset + id.dataLen);
  }

  @Override
  public int derEncodeValueInit() {
    return keyID == null ? 0 : encode().length;
  }

  @Override
  public int derEncodeValue(byte[] buffer, int offset) {
    if (keyID == null) {
      return 0;
    }
    byte[] der = encode();
    System.arraycopy(der, 0, buffer, offset, der.length);
    return der.length;
  }

  private byte[] encode() {
    try {
      return ASN1.derEncode(new ASN1Container[] { new OctetStringContainer(0, true, 0, keyID, 0, keyID.length) });
    } catch (ASN_Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public Object clone() {
    SubjectKeyID copy = new SubjectKeyID();
    copy.keyID = keyID == null ? null : keyID.clone();
    copyValues(copy);
    return copy;
  }
}
