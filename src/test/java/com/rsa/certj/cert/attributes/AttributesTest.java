/*
 * Round-trips attribute classes through their own DER encoder and BouncyCastle's parser, and
 * checks that malformed encodings raise AttributeException. der sizes a buffer with getDERLen and
 * fills it from offset 0; roundTrip checks the OID and the single value as BouncyCastle sees them,
 * then decodes the same bytes back through X501Attribute.getInstance and compares with the
 * original.
 */
package com.rsa.certj.cert.attributes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rsa.certj.cert.AttributeException;

import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1PrintableString;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.junit.Test;

public class AttributesTest {
  private static byte[] der(X501Attribute a) throws AttributeException {
    byte[] der = new byte[a.getDERLen(0)];
    a.getDEREncoding(der, 0, 0);
    return der;
  }

  /** Encodes, checks BouncyCastle reads one value of the type under the OID, decodes back equal. */
  private static ASN1Encodable roundTrip(X501Attribute a, String oid) throws Exception {
    byte[] der = der(a);
    Attribute parsed = Attribute.getInstance(ASN1Primitive.fromByteArray(der));
    assertEquals(oid, parsed.getAttrType().getId());
    assertEquals(1, parsed.getAttrValues().size());
    // getInstance must rebuild an object equal to the original from the same bytes, so the
    // subclass is chosen from the encoded OID.
    assertEquals(a, X501Attribute.getInstance(der, 0, 0));
    return parsed.getAttrValues().getObjectAt(0);
  }

  @Test
  public void attributesRoundTripAsBouncyCastleReadsThem() throws Exception {
    // 4000 days of 86,400,000 ms plus 1,500 ms gives 345,600,001,500 ms; the extra 1.5 seconds
    // make the equality check below prove that fractional seconds survive GeneralizedTime
    // encoding.
    Date born = new Date(86400000L * 4000 + 1500);
    ASN1Encodable time = roundTrip(new DateOfBirth(born), "1.3.6.1.5.5.7.9.1");
    assertEquals(born, ((ASN1GeneralizedTime) time).getDate());
    // These counters are encoded as PrintableString text, so the number 19 reads back as the
    // string "19".
    assertEquals("19", ((ASN1PrintableString) roundTrip(new VeriSignCRSMessageType(19), "2.16.840.1.113733.1.9.2")).getString());
    assertEquals("3", ((ASN1PrintableString) roundTrip(new VeriSignCRSPKIStatus(3), "2.16.840.1.113733.1.9.3")).getString());
    assertEquals("2", ((ASN1PrintableString) roundTrip(new VeriSignCRSFailureInfo(2), "2.16.840.1.113733.1.9.4")).getString());
    byte[] nonce = { 1, 2, 3, (byte) 0xFF };
    // All four bytes, including 0xFF, must come back unchanged as an OCTET STRING.
    assertArrayEquals(nonce, ((ASN1OctetString) roundTrip(new VeriSignCRSRecipientNonce(nonce, 0, 4), "2.16.840.1.113733.1.9.6")).getOctets());
  }

  @Test
  public void badDerGivesAttributeException() throws Exception {
    byte[] der = der(new DateOfBirth(new Date(0)));
    der[der.length - 2] = 'x'; // not a digit of the time
    try {
      X501Attribute.getInstance(der, 0, 0);
      fail("decoded bad time");
    } catch (AttributeException expected) {
      // the code's exception
    }
    try {
      // Per the failure message these bytes hold an INTEGER, and the nonce decoder must refuse
      // them with AttributeException instead of reading octets from them.
      new VeriSignCRSRecipientNonce().decodeValue(new byte[] { 0x31, 0x03, 0x02, 0x01, 0x00 }, 0);
      fail("decoded an INTEGER as the nonce");
    } catch (AttributeException expected) {
      // the code's exception
    }
  }
}
