/*
 * Checks both versions of the VeriSign Netscape in-box extension. What they write must parse in
 * BouncyCastle as a non-critical extension whose value is the IA5String host, and a fresh instance
 * fed those value bytes must return the same host. A value set after derEncodeValueInit must be
 * the one derEncodeValue writes, and a truncated value must raise CertificateException.
 */
package com.rsa.certj.cert.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rsa.certj.cert.CertificateException;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.Extension;
import org.junit.Test;

public class VeriSignNetscapeInBoxTest {
  /**
   * Parses the writer's full DER as an Extension, feeds only the raw extension value to the
   * separate reader, and returns what the reader decoded; the cast follows the reader's class.
   */
  private static String readBack(X509V3Extension written, X509V3Extension reader) throws Exception {
    Extension parsed = Extension.getInstance(ASN1Primitive.fromByteArray(written.getDEREncoding()));
    assertEquals(false, parsed.isCritical());
    byte[] value = parsed.getExtnValue().getOctets();
    assertEquals("mail.example.com", ((ASN1IA5String) ASN1Primitive.fromByteArray(value)).getString());
    reader.decodeValue(value, 0);
    return reader instanceof VeriSignNetscapeInBoxV1 ? ((VeriSignNetscapeInBoxV1) reader).getNetscapeInBox()
        : ((VeriSignNetscapeInBoxV2) reader).getNetscapeInBox();
  }

  @Test
  public void bothVersionsRoundTripAsBouncyCastleReadsThem() throws Exception {
    assertEquals("mail.example.com", readBack(new VeriSignNetscapeInBoxV1("mail.example.com", false), new VeriSignNetscapeInBoxV1()));
    assertEquals("mail.example.com", readBack(new VeriSignNetscapeInBoxV2("mail.example.com", false), new VeriSignNetscapeInBoxV2()));
  }

  @Test
  public void settingAValueAfterEncodingEncodesTheNewValue() throws Exception {
    X509V3Extension[] both = { new VeriSignNetscapeInBoxV1("old.example.com", false), new VeriSignNetscapeInBoxV2("old.example.com", false) };
    ((VeriSignNetscapeInBoxV1) both[0]).derEncodeValueInit();
    ((VeriSignNetscapeInBoxV1) both[0]).setNetscapeInBox("new.example.com");
    ((VeriSignNetscapeInBoxV2) both[1]).derEncodeValueInit();
    ((VeriSignNetscapeInBoxV2) both[1]).setNetscapeInBox("new.example.com");
    for (X509V3Extension e : both) {
      // new.example.com is 15 characters, plus a tag and a length byte makes 17, well within 64;
      // only the first len bytes are parsed.
      byte[] value = new byte[64];
      int len = e.derEncodeValue(value, 0);
      assertEquals("new.example.com", ((ASN1IA5String) ASN1Primitive.fromByteArray(java.util.Arrays.copyOf(value, len))).getString());
    }
  }

  @Test
  public void badDerGivesCertificateException() {
    try {
      // Per the failure message this is a truncated IA5String, and decodeValue must throw
      // CertificateException instead of reading past the end.
      new VeriSignNetscapeInBoxV1().decodeValue(new byte[] { 0x16, 0x05, 'a' }, 0);
      fail("decoded a truncated IA5String");
    } catch (CertificateException expected) {
      // the code's exception
    }
  }
}
