/*
 * Tests the library's XMLSignature for enveloped, enveloping and detached signatures with RSA
 * keys, and with an HMAC truncated to 80 bits, writing each through ParserHandler and parsing it
 * back to verify. Twice it cross-checks with the JDK's javax.xml.crypto validator: that the JDK
 * accepts the signature, and that both produce the same canonical SignedInfo bytes. One key pair
 * and self-signed certificate are made once for the class and shared by every test. The last test
 * signs with a key stored in a FlatFileDB under the certificate and verifies against a list of
 * trusted certificates.
 */
package com.rsa.certj.xml.dsig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rsa.certj.CertJ;
import com.rsa.certj.DatabaseService;
import com.rsa.certj.Provider;
import com.rsa.certj.provider.db.FlatFileDB;
import com.rsa.certj.spi.path.CertPathCtx;
import com.rsa.certj.xml.KeyValue;
import com.rsa.certj.xml.XMLException;
import com.rsa.jsafe.JSAFE_MAC;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.xml.ParserHandler;
import com.rsa.certj.xml.Transformer;
import com.rsa.certj.xml.X509Data;
import com.rsa.certj.xml.XPATHTransformer;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_SecureRandom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class XMLSignatureTest {
  /**
   * Set once in makeKeys: the JDK key pair feeds the JDK validator, cert wraps the same public key
   * for key info and trust, and signKey is the private key as a JSAFE key.
   */
  private static KeyPair keys;
  private static X509Certificate cert;
  private static JSAFE_PrivateKey signKey;

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void makeKeys() throws Exception {
    // A static setting, so it stays null for every test in this JVM from here on.
    ParserHandler.DTD_LOCATION = null;
    KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
    kpg.initialize(2048);
    keys = kpg.generateKeyPair();
    X500Name name = new X500Name("CN=Signer,O=Test");
    Date now = new Date();
    // Self-signed, serial 7, valid from a minute ago to a day ahead, so checks at the current time
    // fall inside.
    byte[] der = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(7), new Date(now.getTime() - 60000),
        new Date(now.getTime() + 86400000L), name, keys.getPublic())
        .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
    cert = new X509Certificate(der, 0, 0);
    signKey = JSAFE_PrivateKey.getInstance(keys.getPrivate().getEncoded(), 0, "Java");
  }

  private static Document parse(String xml) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  private static XMLSignature newSignature(int type, Reference ref) throws Exception {
    return setUp(new XMLSignature(), type, ref);
  }

  /**
   * Sets the type, RSA method, first canonicalization URI and the reference, adds an X509Data
   * carrying cert, and returns the same object so it works for either constructor.
   */
  private static XMLSignature setUp(XMLSignature sig, int type, Reference ref) throws Exception {
    sig.setSignatureType(type);
    sig.setSignatureMethod(XMLSignature.RSA_SIGNATURE_ALGORITHM);
    sig.setCanonicalizationMethod(Transformer.C14N_LIST[0]);
    sig.addReference(ref);
    X509Data data = new X509Data();
    data.setCertificates(new X509Certificate[] { cert });
    sig.addKeyInfo(data);
    return sig;
  }

  private static byte[] write(XMLSignature sig) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ParserHandler.write(out, sig);
    return out.toByteArray();
  }

  private static VerificationInfo verify(byte[] signed) throws Exception {
    // Only the first signature read is verified, with a default CertJ and no path context.
    XMLSignature[] read = ParserHandler.read(new ByteArrayInputStream(signed));
    return read[0].verify(new CertJ(), null);
  }

  @Test
  public void envelopedSignatureVerifiesAndTamperingFails() throws Exception {
    Document doc = parse("<order xmlns=\"urn:test\"><item id=\"a\">apple</item><item>pear</item></order>");
    // The URI "" covers the whole document, and the enveloped-signature transform removes the
    // Signature element before digesting, so the signature can sit inside what it signs.
    XMLSignature sig = newSignature(XMLSignature.ENVELOPED_SIGNATURE,
        new Reference("", XMLSignature.DEFAULT_DIGEST_ALGORITHM,
            new Transformer[] { Transformer.getInstance(Transformer.ENVELOPED_SIGNATURE_LIST[0]) }));
    sig.setDocument(doc);
    sig.sign(signKey, (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", "Java"), "Java");
    byte[] signed = write(sig);

    assertEquals(VerificationInfo.CORE_VERIFY_SUCCESS, verify(signed).getStatus());

    // the JDK's validator accepts it
    Document jdkDoc = parse(new String(signed, StandardCharsets.UTF_8));
    NodeList nl = jdkDoc.getElementsByTagNameNS(XMLSignature.DEFAULT_XML_NAMESPACE, "Signature");
    DOMValidateContext ctx = new DOMValidateContext(keys.getPublic(), nl.item(0));
    // Secure validation is switched off so the JDK puts no extra limits on the algorithms used
    // here.
    ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
    assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx));

    // The altered text keeps the XML well formed, so verification reaches the digest check and
    // reports a reference failure rather than a parse error.
    String tampered = new String(signed, StandardCharsets.UTF_8).replace(">pear<", ">plum<");
    VerificationInfo info = verify(tampered.getBytes(StandardCharsets.UTF_8));
    assertEquals(VerificationInfo.REFERENCE_VALIDATION_FAILURE, info.getStatus());
    assertEquals("Digest value not matched", info.getDescription(0));
  }

  @Test
  public void envelopingSignatureVerifies() throws Exception {
    // The content given to the constructor is wrapped in an Object with Id content, the target of
    // #content, which the check on the output confirms; the digest method is set afterwards since
    // this Reference constructor takes only a URI.
    XMLSignature sig = setUp(new XMLSignature(new ByteArrayInputStream("<note><to>Tove</to></note>".getBytes(StandardCharsets.UTF_8))),
        XMLSignature.ENVELOPING_SIGNATURE, new Reference("#content"));
    sig.getReferences()[0].setDigestMethod(XMLSignature.DEFAULT_DIGEST_ALGORITHM);
    sig.sign(signKey, (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", "Java"), "Java");
    byte[] signed = write(sig);
    assertTrue(new String(signed, StandardCharsets.UTF_8).contains("<Object Id=\"content\""));
    assertEquals(VerificationInfo.CORE_VERIFY_SUCCESS, verify(signed).getStatus());
  }

  @Test
  public void envelopingSignatureWrittenUnsignedBecomesTheDocumentRoot() throws Exception {
    // Never signed: writing an enveloping signature into an empty document must still make
    // Signature the root element.
    XMLSignature sig = newSignature(XMLSignature.ENVELOPING_SIGNATURE, new Reference("#content"));
    sig.getReferences()[0].setDigestMethod(XMLSignature.DEFAULT_DIGEST_ALGORITHM);
    sig.setDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
    assertEquals("Signature", parse(new String(write(sig), StandardCharsets.UTF_8)).getDocumentElement().getLocalName());
  }

  @Test
  public void detachedSignatureWithXPathAndBase64Verifies() throws Exception {
    File data = tmp.newFile("data.xml");
    Files.write(data.toPath(), "<data><payload>aGVsbG8gd29ybGQ=</payload><noise>x</noise></data>".getBytes(StandardCharsets.UTF_8));
    XPATHTransformer xpath = (XPATHTransformer) Transformer.getInstance(Transformer.XPATH_LIST[0]);
    // Keeps only text nodes whose parent is payload, so the noise element is left out; the base64
    // transform then decodes that text, and the assertion below fixes the result as the bytes of
    // hello world.
    xpath.setXPathExpression("self::text()[parent::payload]");
    Transformer base64 = Transformer.getInstance(Transformer.BASE64_LIST[0]);
    XMLSignature sig = newSignature(XMLSignature.DETACHED_SIGNATURE,
        new Reference(data.toURI().toString(), XMLSignature.DEFAULT_DIGEST_ALGORITHM, new Transformer[] { xpath, base64 }));
    sig.sign(signKey, (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", "Java"), "Java");
    // the digest is over the decoded payload
    assertArrayEquals(java.security.MessageDigest.getInstance("SHA-1").digest("hello world".getBytes(StandardCharsets.US_ASCII)),
        sig.getReferences()[0].getDigestValue());
    byte[] signed = write(sig);
    assertEquals(VerificationInfo.CORE_VERIFY_SUCCESS, verify(signed).getStatus());

    // One changed character in the base64 text changes the decoded payload, so the stored digest
    // no longer matches.
    Files.write(data.toPath(), "<data><payload>aGVsbG8gV29ybGQ=</payload><noise>x</noise></data>".getBytes(StandardCharsets.UTF_8));
    assertEquals(VerificationInfo.REFERENCE_VALIDATION_FAILURE, verify(signed).getStatus());
  }

  @Test
  public void idReferenceWithEitherBase64UriDigestsTheDecodedOctets() throws Exception {
    // Includes 0xFF and 0x00; for each URI in BASE64_LIST the digest must equal SHA-1 of exactly
    // these five bytes, and #b resolves to the element whose Id attribute is b.
    byte[] raw = { (byte) 0xC3, (byte) 0xFF, 0x00, 0x26, 0x41 };
    for (String uri : Transformer.BASE64_LIST) {
      Document doc = parse("<r><blob Id=\"b\">" + java.util.Base64.getEncoder().encodeToString(raw) + "</blob></r>");
      XMLSignature sig = newSignature(XMLSignature.ENVELOPED_SIGNATURE,
          new Reference("#b", XMLSignature.DEFAULT_DIGEST_ALGORITHM, new Transformer[] { Transformer.getInstance(uri) }));
      sig.setDocument(doc);
      sig.sign(signKey, (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", "Java"), "Java");
      assertArrayEquals(uri, java.security.MessageDigest.getInstance("SHA-1").digest(raw), sig.getReferences()[0].getDigestValue());
    }
  }

  @Test
  public void signedInfoCanonicalFormMatchesJdkC14N() throws Exception {
    Document doc = parse("<r xmlns:a=\"urn:a\" xml:lang=\"en\"><a:x b=\"1\">t</a:x></r>");
    XMLSignature sig = newSignature(XMLSignature.ENVELOPED_SIGNATURE,
        new Reference("", XMLSignature.DEFAULT_DIGEST_ALGORITHM,
            new Transformer[] { Transformer.getInstance(Transformer.ENVELOPED_SIGNATURE_LIST[0]) }));
    sig.setDocument(doc);
    sig.sign(signKey, (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", "Java"), "Java");
    Document jdkDoc = parse(new String(write(sig), StandardCharsets.UTF_8));
    DOMValidateContext ctx = new DOMValidateContext(keys.getPublic(),
        jdkDoc.getElementsByTagNameNS(XMLSignature.DEFAULT_XML_NAMESPACE, "Signature").item(0));
    // cacheReference makes the JDK keep the data it canonicalized, so getCanonicalizedData can
    // return the SignedInfo bytes after validate.
    ctx.setProperty("javax.xml.crypto.dsig.cacheReference", Boolean.TRUE);
    ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
    javax.xml.crypto.dsig.XMLSignature jdkSig = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx);
    assertTrue(jdkSig.validate(ctx));
    byte[] expected = jdkSig.getSignedInfo().getCanonicalizedData().readAllBytes();
    assertEquals(new String(expected, StandardCharsets.UTF_8), new String(sig.getCanonicalizedSignedInfo(), StandardCharsets.UTF_8));
  }
  @Test
  public void hmacSignatureWithTruncatedOutputVerifiesOnlyWithItsKey() throws Exception {
    JSAFE_SecretKey key = JSAFE_MAC.getInstance("HMAC/SHA1", "Java").getBlankKey();
    key.setSecretKeyData("secret-key".getBytes(StandardCharsets.US_ASCII), 0, 10);
    XMLSignature sig = new XMLSignature();
    sig.setSignatureType(XMLSignature.ENVELOPED_SIGNATURE);
    sig.setSignatureMethod(XMLSignature.DEFAULT_MAC_ALGORITHM);
    // HMAC output length is in bits: 80 bits cut the 20-byte HMAC-SHA1 to 10 bytes, which the
    // length check below confirms.
    sig.setHMACOutputLen(80);
    sig.setCanonicalizationMethod(Transformer.C14N_LIST[0]);
    sig.addReference(new Reference("", XMLSignature.DEFAULT_DIGEST_ALGORITHM,
        new Transformer[] { Transformer.getInstance(Transformer.ENVELOPED_SIGNATURE_LIST[0]) }));
    sig.setDocument(parse("<m>hi</m>"));
    // No random source is passed for the HMAC.
    sig.sign(key, null, "Java");
    assertEquals(10, sig.getSignatureValue().length);
    XMLSignature read = ParserHandler.read(new ByteArrayInputStream(write(sig)))[0];
    assertEquals(VerificationInfo.CORE_VERIFY_SUCCESS, read.verify(null, key, "Java").getStatus());
    JSAFE_SecretKey other = JSAFE_MAC.getInstance("HMAC/SHA1", "Java").getBlankKey();
    other.setSecretKeyData("other-key!".getBytes(StandardCharsets.US_ASCII), 0, 10);
    // A different 10-byte key leaves the reference digests intact, so the status is a signature
    // failure, not a reference failure.
    assertEquals(VerificationInfo.SIGNATURE_VERIFICATION_FAILURE, read.verify(null, other, "Java").getStatus());
  }

  @Test
  public void signsWithTheDatabaseKeyOfTheCertificateAndVerifiesAgainstTrustedCertificates() throws Exception {
    FlatFileDB db = new FlatFileDB("db", tmp.newFolder("db"), "pass".toCharArray());
    CertJ certj = new CertJ(new Provider[] { db });
    ((DatabaseService) certj.bindServices(CertJ.SPT_DATABASE)).insertPrivateKeyByCertificate(cert, signKey);
    XMLSignature sig = newSignature(XMLSignature.ENVELOPED_SIGNATURE,
        new Reference("", XMLSignature.DEFAULT_DIGEST_ALGORITHM,
            new Transformer[] { Transformer.getInstance(Transformer.ENVELOPED_SIGNATURE_LIST[0]) }));
    // A KeyValue with the certificate's public key is added beside the X509Data from setUp.
    sig.addKeyInfo(new KeyValue(cert.getSubjectPublicKey("Java")));
    sig.setDocument(parse("<m>hi</m>"));
    sig.sign(certj);
    byte[] signed = write(sig);

    XMLSignature trusted = ParserHandler.read(new ByteArrayInputStream(signed))[0];
    // The trusted list holds cert itself, so the path checked at the current date succeeds.
    assertEquals(VerificationInfo.CORE_VERIFY_SUCCESS,
        trusted.verify(certj, new CertPathCtx(new X509Certificate[] { cert }, new Date())).getStatus());
    XMLSignature untrusted = ParserHandler.read(new ByteArrayInputStream(signed))[0];
    try {
      // With no trusted certificate there is no key to verify with, and verify throws XMLException
      // instead of returning a failure status.
      untrusted.verify(certj, new CertPathCtx(new X509Certificate[0], new Date()));
      fail("verified against no trusted certificate");
    } catch (XMLException expected) {
      // no verification key
    }
  }
}
