/*
 * Checks ContentBag.findCertificate, which maps a key's attributes to the certificate tagged with
 * a matching attribute. Two self-signed RSA certificates are built with BouncyCastle and passed
 * alongside a parallel array of attribute sets, so the first carries a LocalKeyID and the second a
 * FriendlyName. Lookups by either attribute type must return the stored object itself, and an
 * unknown key ID throws PKCS12Exception.
 */
package com.rsa.certj.pkcs12;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.X501Attributes;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.cert.attributes.FriendlyName;
import com.rsa.certj.cert.attributes.LocalKeyID;
import com.rsa.certj.cert.attributes.X501Attribute;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

public class ContentBagTest {
  /**
   * Self-signed, serial 1, valid from the epoch until the moment of creation; the DER is re-parsed
   * as the library's X509Certificate from offset 0.
   */
  private static X509Certificate cert(String cn) throws Exception {
    KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    X500Name name = new X500Name("CN=" + cn);
    return new X509Certificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0), new Date(), name, keys.getPublic())
        .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded(), 0, 0);
  }

  private static X501Attributes attrs(X501Attribute a) {
    return new X501Attributes(new X501Attribute[] { a });
  }

  @Test
  public void findsTheCertificateOfAKeyByLocalKeyIdOrFriendlyName() throws Exception {
    X509Certificate a = cert("a");
    X509Certificate b = cert("b");
    ContentBag bag = new ContentBag(new Certificate[] { a, b }, null, null,
        new X501Attributes[] { attrs(new LocalKeyID(new byte[] { 1 }, 0, 1)), attrs(new FriendlyName("bee")) }, null, null, null);
    // A freshly built LocalKeyID with the same byte still matches, so attributes are compared by
    // value, while assertSame requires the very certificate object that was stored.
    assertSame(a, bag.findCertificate(attrs(new LocalKeyID(new byte[] { 1 }, 0, 1))));
    assertSame(b, bag.findCertificate(attrs(new FriendlyName("bee"))));
    try {
      // Key ID 2 matches no stored attribute, and this is reported by an exception, not a null
      // result.
      bag.findCertificate(attrs(new LocalKeyID(new byte[] { 2 }, 0, 1)));
      fail("found a certificate for an unknown key");
    } catch (PKCS12Exception expected) {
      // no certificate for the key
    }
  }
}
