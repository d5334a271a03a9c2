/*
 * Exercises FlatFileDB, a folder-backed certificate store opened with a passphrase, through
 * DatabaseInterface. The first test inserts two certificates, a CRL and a private key, selects
 * them by issuer and serial, subject, subject key identifier, CRL issuer and time, deletes some,
 * and opens a second instance on the same folder to see what was stored. The second test shows
 * that an instance with another passphrase cannot read a stored private key. Certificates and the
 * CRL are built with BouncyCastle and re-parsed as the library's types.
 */
package com.rsa.certj.provider.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.rsa.certj.CertJ;
import com.rsa.certj.Provider;
import com.rsa.certj.cert.X509CRL;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.cert.X509V3Extensions;
import com.rsa.certj.cert.extensions.SubjectKeyID;
import com.rsa.certj.spi.db.DatabaseException;
import com.rsa.certj.spi.db.DatabaseInterface;
import com.rsa.jsafe.JSAFE_PrivateKey;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;
import java.util.Vector;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlatFileDBTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static final long DAY = 86400000L;
  /**
   * One instant per test instance; validity windows and CRL times are set around it so the
   * time-based queries have a fixed reference.
   */
  private final Date now = new Date();

  /**
   * The issuer's private key signs the subject's public key, validity runs from one day before now
   * to one day after, and the subject key identifier comes from the subject's public key, which
   * the extension query uses.
   */
  private byte[] cert(String subject, String issuer, long serial, KeyPair subjectKeys, KeyPair issuerKeys) throws Exception {
    return new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(serial), new Date(now.getTime() - DAY),
        new Date(now.getTime() + DAY), new X500Name(subject), subjectKeys.getPublic())
        .addExtension(Extension.subjectKeyIdentifier, false,
            new JcaX509ExtensionUtils().createSubjectKeyIdentifier(subjectKeys.getPublic()))
        .build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKeys.getPrivate())).getEncoded();
  }

  private static DatabaseInterface open(File dir) throws Exception {
    // Each call builds a new instance named db over dir with passphrase secret, instantiated with
    // a CertJ that has no providers; two calls on one folder give two instances over the same
    // files.
    FlatFileDB db = new FlatFileDB("db", dir, "secret".toCharArray());
    return (DatabaseInterface) db.instantiate(new CertJ(new Provider[0]));
  }

  @Test
  public void storesFindsAndDeletesCertificatesCrlsAndKeys() throws Exception {
    KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
    kpg.initialize(2048);
    KeyPair caKeys = kpg.generateKeyPair();
    KeyPair userKeys = kpg.generateKeyPair();
    X509Certificate ca = new X509Certificate(cert("CN=CA", "CN=CA", 1, caKeys, caKeys), 0, 0);
    X509Certificate user = new X509Certificate(cert("CN=User", "CN=CA", 2, userKeys, caKeys), 0, 0);
    // Issued a second before now with next update a day later and one revoked serial, so a query
    // at now falls inside its window.
    byte[] crlDer = new X509v2CRLBuilder(new X500Name("CN=CA"), new Date(now.getTime() - 1000))
        .setNextUpdate(new Date(now.getTime() + DAY)).addCRLEntry(BigInteger.valueOf(9), now, 1)
        .build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())).getEncoded();
    X509CRL crl = new X509CRL(crlDer, 0, 0);
    // The JDK private key's encoded form is turned into a JSAFE key with the Java provider, which
    // is what the database stores.
    JSAFE_PrivateKey userKey = JSAFE_PrivateKey.getInstance(userKeys.getPrivate().getEncoded(), 0, "Java");

    File dir = tmp.newFolder("db");
    DatabaseInterface db = open(dir);
    db.insertCertificate(ca);
    db.insertCertificate(user);
    db.insertCertificate(user); // stored once
    db.insertCRL(crl);
    db.insertPrivateKeyByCertificate(user, userKey);

    Vector found = new Vector();
    assertEquals(1, db.selectCertificateByIssuerAndSerialNumber(user.getIssuerName(), user.getSerialNumber(), found));
    assertEquals(user, found.get(0));
    found.clear();
    assertEquals(1, db.selectCertificateBySubject(ca.getSubjectName(), found));
    assertEquals(ca, found.get(0));
    found.clear();
    // a name written as text (PrintableString) finds the certificate's equal UTF8String name
    assertEquals(1, db.selectCertificateBySubject(new com.rsa.certj.cert.X500Name("CN=User"), found));
    // The same holds for issuer names: a text-built CN=CA finds the user certificate by issuer and
    // serial.
    assertEquals(1, db.selectCertificateByIssuerAndSerialNumber(new com.rsa.certj.cert.X500Name("CN=CA"), user.getSerialNumber(), new Vector()));
    found.clear();
    // An extension set holding only the user's subject key identifier, with null as the first
    // argument, must match the user alone, since the CA's identifier comes from a different key.
    X509V3Extensions ski = new X509V3Extensions(X509V3Extensions.CERT_EXTENSIONS);
    ski.addV3Extension(user.getExtensions().getExtensionByType(SubjectKeyID.SUBJECT_KEY_ID));
    assertEquals(1, db.selectCertificateByExtensions(null, ski, found));
    assertEquals(user, found.get(0));
    found.clear();
    assertEquals(1, db.selectCRLByIssuerAndTime(ca.getSubjectName(), now, found));
    // Two days after now is past the CRL's next update, so no CRL matches.
    assertEquals(0, db.selectCRLByIssuerAndTime(ca.getSubjectName(), new Date(now.getTime() + 2 * DAY), new Vector()));
    assertEquals(userKey, db.selectPrivateKeyByCertificate(user));
    // Only the user certificate has a stored key, so the CA lookup gives null rather than an
    // exception.
    assertNull(db.selectPrivateKeyByCertificate(ca));
    // Two certificates, because the duplicate insert added none.
    assertEquals(2, count(db));

    db.deleteCertificate(user.getIssuerName(), user.getSerialNumber());
    assertEquals(0, db.selectCertificateByIssuerAndSerialNumber(user.getIssuerName(), user.getSerialNumber(), new Vector()));
    try {
      // Deleting a certificate that is no longer there throws DatabaseException.
      db.deleteCertificate(user.getIssuerName(), user.getSerialNumber());
      fail("deleted twice");
    } catch (DatabaseException expected) {
      // no such certificate
    }

    // A new instance on the same folder sees what the first left: one certificate, the CRL and the
    // key.
    DatabaseInterface second = open(dir);
    assertEquals(1, count(second));
    assertEquals(1, second.selectCRLByIssuerAndTime(ca.getSubjectName(), now, new Vector()));
    assertEquals(userKey, second.selectPrivateKeyByCertificate(user));
    second.deletePrivateKeyByCertificate(user);
    // The key deleted through second also reads as null through db.
    assertNull(db.selectPrivateKeyByCertificate(user));
    second.deleteCRL(crl.getIssuerName(), crl.getThisUpdate());
    // The only CRL is deleted by issuer and thisUpdate, so firstCRL returns null.
    assertNull(second.firstCRL());
  }

  private static int count(DatabaseInterface db) throws Exception {
    // Counts by calling firstCertificate, then nextCertificate until it returns null.
    int n = 0;
    for (Object c = db.firstCertificate(); c != null; c = db.nextCertificate()) {
      assertNotNull(c);
      n++;
    }
    return n;
  }

  @Test
  public void wrongPassphraseCannotReadTheKey() throws Exception {
    KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    X509Certificate c = new X509Certificate(cert("CN=K", "CN=K", 5, keys, keys), 0, 0);
    File dir = tmp.newFolder("db2");
    open(dir).insertPrivateKeyByCertificate(c, JSAFE_PrivateKey.getInstance(keys.getPrivate().getEncoded(), 0, "Java"));
    // Same folder, different passphrase: reading the stored key must throw DatabaseException
    // instead of returning a key.
    FlatFileDB other = new FlatFileDB("other", dir, "wrong".toCharArray());
    try {
      ((DatabaseInterface) other.instantiate(new CertJ())).selectPrivateKeyByCertificate(c);
      fail("read with the wrong passphrase");
    } catch (DatabaseException expected) {
      // the key does not decrypt
    }
  }
}
