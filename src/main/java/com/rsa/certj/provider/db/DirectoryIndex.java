/*
 * Stores certificates, CRLs and key pairs as files in the database's folders and finds them again
 * by recomputing the hashed file name from what is searched for. It then reads only the files with
 * that name and checks their real fields. A truncated digest can be shared by different items, so
 * every select and delete reads each candidate file back and compares it before acting. Each
 * insert, select and delete is a static method that locks on the index, so such calls on one index
 * run one at a time. Inserts look for an equal stored item first and write nothing if one exists.
 */
package com.rsa.certj.provider.db;

import com.rsa.certj.CertJ;
import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.X500Name;
import com.rsa.certj.cert.X509CRL;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.cert.X509V3Extensions;
import com.rsa.certj.cert.extensions.X509V3Extension;
import com.rsa.certj.spi.db.DatabaseException;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_MessageDigest;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;
import javax.security.auth.x500.X500Principal;

/**
 * The file index behind a FlatFileDB folder. One index serves every provider on the same folder.
 *
 * <p>Each entry is a file whose name says what it holds, so a lookup reads only the files whose
 * names match. A name is a prefix and a base name, each the leading bytes (prefix length and base
 * name length of the database) of an MD5 digest written in hexadecimal, then an optional
 * "_n" for entries whose names collide, then the extension:</p>
 * <ul>
 * <li>certs/*.cer: prefix from the subject name, base from the issuer name and serial number;</li>
 * <li>crls/*.crl: prefix from the issuer name, base from the issuer name and this-update time;</li>
 * <li>pubs/*.pub and privs/*.prv: base from the public key; the .pub file holds the public key
 * (X.509 SubjectPublicKeyInfo), the .prv file beside it the private key encrypted with the
 * database passphrase.</li>
 * </ul>
 */
final class DirectoryIndex {
  /**
   * The leading bytes of this digest become the file names, so changing it would leave files
   * written before unreachable by name.
   */
  private static final String DIGEST = "MD5";

  /**
   * Supplies the folder of each kind of entry and the prefix and base-name lengths that every name
   * is computed with.
   */
  private final FlatFileDB db;

  DirectoryIndex(FlatFileDB db, AccessorToken token) {
    this.db = db;
  }

  // ---- names

  private static String hexDigest(byte[][] parts, int bytes) throws DatabaseException {
    // Feeds the parts one after another into a single digest, so the result depends on their
    // concatenation.
    try {
      JSAFE_MessageDigest md = JSAFE_MessageDigest.getInstance(DIGEST, "Java");
      md.digestInit();
      for (byte[] p : parts) {
        md.digestUpdate(p, 0, p.length);
      }
      byte[] d = md.digestFinal();
      StringBuilder sb = new StringBuilder();
      // Only the first bytes of the digest are written, capped at the digest length; asking for
      // more than its 16 bytes yields the whole digest.
      for (int i = 0; i < Math.min(bytes, d.length); i++) {
        sb.append(FlatFileDB.toHex(d[i]));
      }
      return sb.toString();
    } catch (JSAFE_Exception e) {
      // Digest failures surface as database errors, so callers deal with one exception type.
      throw new DatabaseException("DirectoryIndex: digest failed (" + e.getMessage() + ").");
    }
  }

  /** A name as equal names share it (the canonical form), whatever string types encode it. */
  private static byte[] nameBytes(X500Name name) {
    // Equal names that differ only in letter case or spacing map to the same canonical string, and
    // so to the same prefix.
    return new X500Principal(name.getDEREncoding()).getName(X500Principal.CANONICAL).getBytes(StandardCharsets.UTF_8);
  }

  private String prefix(X500Name name) throws DatabaseException {
    // The prefix depends on a single name, so every entry for that name (certificate subject or
    // CRL issuer) shares it and can be found by prefix alone.
    return hexDigest(new byte[][] { nameBytes(name) }, FlatFileDB.prefixLengthOf(db));
  }

  private String base(byte[]... parts) throws DatabaseException {
    return hexDigest(parts, FlatFileDB.baseNameLengthOf(db));
  }

  private static byte[] publicKeyBytes(JSAFE_PublicKey key) throws DatabaseException {
    try {
      // Takes the first element of the key data in the format named by the key's algorithm plus
      // "PublicKeyBER". These bytes are both hashed into the name and written into the .pub file.
      return key.getKeyData(key.getAlgorithm() + "PublicKeyBER")[0];
    } catch (JSAFE_Exception e) {
      throw new DatabaseException("DirectoryIndex: unusable public key (" + e.getMessage() + ").");
    }
  }

  private static byte[] timeBytes(Date time) {
    // Milliseconds since the epoch as decimal text; a time of 1000 ms hashes the bytes of "1000".
    // Two times must match to the millisecond to give the same name.
    return Long.toString(time.getTime()).getBytes();
  }

  /** Files of a folder whose names start with the given stem (prefix + base, or prefix alone). */
  private static Vector<File> filesNamed(File dir, String extension, String start) {
    Vector<File> found = new Vector<File>();
    for (Object o : FlatFileDB.filesWithExtension(dir, extension)) {
      File f = (File) o;
      // An empty start matches every file; a full stem also matches its "_n" variants.
      if (f.getName().startsWith(start)) {
        found.add(f);
      }
    }
    return found;
  }

  /** A free file name for the stem: the stem itself, else the stem with the first free "_n". */
  private static File freeFile(File dir, String stem, String extension) {
    File f = new File(dir, stem + "." + extension);
    // Tries stem.ext, then stem_1.ext, stem_2.ext and so on. With a.cer and a_1.cer present, it
    // returns a_2.cer. Only files that exist now count, and the callers hold the index lock
    // between this check and the write.
    for (int n = 1; f.exists(); n++) {
      f = new File(dir, stem + "_" + n + "." + extension);
    }
    return f;
  }

  private static void write(File f, byte[] data) throws DatabaseException {
    // Closes the stream even when the write fails; an existing file of that name is truncated and
    // replaced.
    try (FileOutputStream out = new FileOutputStream(f)) {
      out.write(data);
    } catch (IOException e) {
      throw new DatabaseException("DirectoryIndex: cannot write " + f + " (" + e.getMessage() + ").");
    }
  }

  private static byte[] encoding(X509Certificate cert) throws DatabaseException {
    try {
      // The certificate gives its DER length first, and the buffer is filled to exactly that size.
      byte[] der = new byte[cert.getDERLen(0)];
      cert.getDEREncoding(der, 0, 0);
      return der;
    } catch (CertificateException e) {
      throw new DatabaseException("DirectoryIndex: cannot encode the certificate (" + e.getMessage() + ").");
    }
  }

  private static byte[] encoding(X509CRL crl) throws DatabaseException {
    try {
      byte[] der = new byte[crl.getDERLen(0)];
      crl.getDEREncoding(der, 0, 0);
      return der;
    } catch (CertificateException e) {
      throw new DatabaseException("DirectoryIndex: cannot encode the CRL (" + e.getMessage() + ").");
    }
  }

  private static void delete(File f) throws DatabaseException {
    // File.delete reports failure by returning false rather than throwing, so the failure is
    // turned into an error here.
    if (!f.delete()) {
      throw new DatabaseException("DirectoryIndex: cannot delete " + f + ".");
    }
  }

  // ---- certificates

  private Vector<File> certificateFiles(X500Name issuer, byte[] serial) throws DatabaseException {
    String base = base(nameBytes(issuer), serial);
    // The base covers issuer and serial, but the prefix covers the subject, which the caller does
    // not have. Every .cer file is therefore listed and its name matched from character
    // prefixLength*2 on; with a 4-byte prefix, the base is matched from character 8.
    int at = FlatFileDB.prefixLengthOf(db) * 2;
    Vector<File> found = new Vector<File>();
    for (File f : filesNamed(FlatFileDB.certsDirOf(db), "cer", "")) {
      if (f.getName().startsWith(base, at)) {
        found.add(f);
      }
    }
    return found;
  }

  static void insertCertificate(DirectoryIndex index, X509Certificate cert, CertJ certJ) throws DatabaseException {
    synchronized (index) {
      // Encoding first makes an unencodable certificate fail before any file is read or written.
      byte[] der = encoding(cert);
      for (File f : index.certificateFiles(cert.getIssuerName(), cert.getSerialNumber())) {
        // An equal certificate already stored makes the insert a silent no-op. A different
        // certificate with the same issuer and serial is still written under its own or a "_n"
        // name.
        if (FlatFileDB.readCertificate(f).equals(cert)) {
          return;
        }
      }
      String stem = index.prefix(cert.getSubjectName()) + index.base(nameBytes(cert.getIssuerName()), cert.getSerialNumber());
      write(freeFile(FlatFileDB.certsDirOf(index.db), stem, "cer"), der);
    }
  }

  static int selectCertificatesByIssuerAndSerialNumber(DirectoryIndex index, X500Name issuer, byte[] serial,
      Vector certs, CertJ certJ) throws DatabaseException {
    synchronized (index) {
      int added = 0;
      for (File f : index.certificateFiles(issuer, serial)) {
        X509Certificate c = FlatFileDB.readCertificate(f);
        // Name matches are only candidates, so the issuer and serial are compared for real.
        // Certificates already in certs are skipped, and the count covers only the ones added now.
        if (c.getIssuerName().equals(issuer) && Arrays.equals(c.getSerialNumber(), serial) && !certs.contains(c)) {
          certs.addElement(c);
          added++;
        }
      }
      return added;
    }
  }

  static int selectCertificatesBySubject(DirectoryIndex index, X500Name subject, Vector certs) throws DatabaseException {
    synchronized (index) {
      int added = 0;
      for (File f : filesNamed(FlatFileDB.certsDirOf(index.db), "cer", index.prefix(subject))) {
        X509Certificate c = FlatFileDB.readCertificate(f);
        // The prefix narrows the search to files whose subject digest matches; compareSubjectName
        // confirms the subject.
        if (c.compareSubjectName(subject) && !certs.contains(c)) {
          certs.addElement(c);
          added++;
        }
      }
      return added;
    }
  }

  /** Certificates (of the subject baseName, if given) that carry each of the extensions with the same value. */
  static int selectCertificatesByExtensions(DirectoryIndex index, X500Name baseName, X509V3Extensions extensions,
      Vector certs) throws DatabaseException {
    synchronized (index) {
      // Without baseName, the empty start scans every certificate file.
      String start = baseName == null ? "" : index.prefix(baseName);
      int added = 0;
      for (File f : filesNamed(FlatFileDB.certsDirOf(index.db), "cer", start)) {
        X509Certificate c = FlatFileDB.readCertificate(f);
        if ((baseName == null || c.compareSubjectName(baseName)) && hasExtensions(c, extensions) && !certs.contains(c)) {
          certs.addElement(c);
          added++;
        }
      }
      return added;
    }
  }

  private static boolean hasExtensions(X509Certificate cert, X509V3Extensions wanted) throws DatabaseException {
    // No wanted extensions means every certificate matches.
    if (wanted == null) {
      return true;
    }
    try {
      X509V3Extensions own = cert.getExtensions();
      for (int i = 0; i < wanted.getExtensionCount(); i++) {
        X509V3Extension w = wanted.getExtensionByIndex(i);
        X509V3Extension o = own == null ? null : own.getExtensionByType(w.getExtensionType());
        // Each wanted extension must be present by type with a byte-equal DER value, and one
        // missing or differing extension rejects the certificate. A certificate with no extensions
        // passes only when nothing is wanted.
        if (o == null || !Arrays.equals(valueOf(o), valueOf(w))) {
          return false;
        }
      }
      return true;
    } catch (CertificateException e) {
      throw new DatabaseException("DirectoryIndex: cannot read extensions (" + e.getMessage() + ").");
    }
  }

  private static byte[] valueOf(X509V3Extension e) {
    // derEncodeValueInit gives the value's length, which sizes the buffer before the encoding.
    byte[] v = new byte[e.derEncodeValueInit()];
    e.derEncodeValue(v, 0);
    return v;
  }

  static void deleteCertificate(DirectoryIndex index, X500Name issuer, byte[] serial, CertJ certJ)
      throws DatabaseException {
    synchronized (index) {
      boolean found = false;
      for (File f : index.certificateFiles(issuer, serial)) {
        X509Certificate c = FlatFileDB.readCertificate(f);
        // Every matching file is deleted, so duplicates stored under "_n" names all go. If one
        // delete fails, the files deleted before it stay deleted.
        if (c.getIssuerName().equals(issuer) && Arrays.equals(c.getSerialNumber(), serial)) {
          delete(f);
          found = true;
        }
      }
      // Finding no match is an error rather than a no-op.
      if (!found) {
        throw new DatabaseException("DirectoryIndex.deleteCertificate: no such certificate.");
      }
    }
  }

  static Vector listCertificateFiles(DirectoryIndex index) {
    // Unlike the other operations, the listings take no lock.
    return FlatFileDB.filesWithExtension(FlatFileDB.certsDirOf(index.db), "cer");
  }

  // ---- CRLs

  static void insertCRL(DirectoryIndex index, X509CRL crl, CertJ certJ) throws DatabaseException {
    synchronized (index) {
      // Issuer and this-update time fully determine the stem, so the duplicate check scans only
      // that stem and its "_n" variants.
      String stem = index.prefix(crl.getIssuerName()) + index.base(nameBytes(crl.getIssuerName()), timeBytes(crl.getThisUpdate()));
      for (File f : filesNamed(FlatFileDB.crlsDirOf(index.db), "crl", stem)) {
        if (FlatFileDB.readCRL(f).equals(crl)) {
          return;
        }
      }
      write(freeFile(FlatFileDB.crlsDirOf(index.db), stem, "crl"), encoding(crl));
    }
  }

  /** CRLs of the issuer in force at the time: issued at or before it, next update (if any) after it. */
  static int selectCRLs(DirectoryIndex index, X500Name issuer, Date time, Vector crls, CertJ certJ)
      throws DatabaseException {
    synchronized (index) {
      int added = 0;
      for (File f : filesNamed(FlatFileDB.crlsDirOf(index.db), "crl", index.prefix(issuer))) {
        X509CRL crl = FlatFileDB.readCRL(f);
        // The window is half-open: a CRL with thisUpdate 100 and nextUpdate 200 matches times 100
        // through 199 ms. A CRL without a next update stays in force from its issue on.
        if (crl.getIssuerName().equals(issuer) && !crl.getThisUpdate().after(time)
            && (crl.getNextUpdate() == null || crl.getNextUpdate().after(time)) && !crls.contains(crl)) {
          crls.addElement(crl);
          added++;
        }
      }
      return added;
    }
  }

  static void deleteCRL(DirectoryIndex index, X500Name issuer, Date lastUpdate, CertJ certJ) throws DatabaseException {
    synchronized (index) {
      // lastUpdate must equal the CRL's this-update time to the millisecond, since it is hashed
      // into the name and compared with equals.
      String stem = index.prefix(issuer) + index.base(nameBytes(issuer), timeBytes(lastUpdate));
      boolean found = false;
      for (File f : filesNamed(FlatFileDB.crlsDirOf(index.db), "crl", stem)) {
        X509CRL crl = FlatFileDB.readCRL(f);
        if (crl.getIssuerName().equals(issuer) && crl.getThisUpdate().equals(lastUpdate)) {
          delete(f);
          found = true;
        }
      }
      if (!found) {
        throw new DatabaseException("DirectoryIndex.deleteCRL: no such CRL.");
      }
    }
  }

  static Vector listCRLFiles(DirectoryIndex index) {
    return FlatFileDB.filesWithExtension(FlatFileDB.crlsDirOf(index.db), "crl");
  }

  // ---- private keys

  /** The .pub file holding this public key, or null. */
  private File publicKeyFile(JSAFE_PublicKey key, CertJ certJ) throws DatabaseException {
    for (File f : filesNamed(FlatFileDB.pubsDirOf(db), "pub", base(publicKeyBytes(key)))) {
      // Candidates share the key's base digest; reading each one back and comparing it picks the
      // file that holds this very key.
      if (FlatFileDB.readPublicKey(f, certJ).equals(key)) {
        return f;
      }
    }
    return null;
  }

  private File privateKeyFileOf(File pubFile) {
    String n = pubFile.getName();
    // Swaps the three-letter extension, so x.pub and x_1.pub map to x.prv and x_1.prv in the privs
    // folder. A private key is therefore reached only through its public key file.
    return new File(FlatFileDB.privsDirOf(db), n.substring(0, n.length() - 3) + "prv");
  }

  static void insertPrivateKey(DirectoryIndex index, JSAFE_PublicKey pubKey, JSAFE_PrivateKey privKey,
      char[] passphrase, CertJ certJ) throws DatabaseException {
    synchronized (index) {
      File pub = index.publicKeyFile(pubKey, certJ);
      // Reuses the .pub file already holding this key, or else writes a new one under a free name.
      if (pub == null) {
        pub = freeFile(FlatFileDB.pubsDirOf(index.db), index.base(publicKeyBytes(pubKey)), "pub");
        write(pub, publicKeyBytes(pubKey));
      }
      // The .prv file is written either way, replacing any private key stored before for the same
      // public key.
      write(index.privateKeyFileOf(pub), FlatFileDB.wrapPrivateKey(privKey, passphrase, certJ));
    }
  }

  static JSAFE_PrivateKey selectPrivateKey(DirectoryIndex index, JSAFE_PublicKey pubKey, char[] passphrase,
      CertJ certJ) throws DatabaseException {
    synchronized (index) {
      File pub = index.publicKeyFile(pubKey, certJ);
      // Returns null rather than an error when either the .pub or the .prv file is missing.
      if (pub == null || !index.privateKeyFileOf(pub).exists()) {
        return null;
      }
      return FlatFileDB.readPrivateKey(index.privateKeyFileOf(pub), passphrase, certJ);
    }
  }

  static void deletePrivateKey(DirectoryIndex index, JSAFE_PublicKey pubKey, char[] passphrase, CertJ certJ)
      throws DatabaseException {
    synchronized (index) {
      File pub = index.publicKeyFile(pubKey, certJ);
      if (pub == null) {
        throw new DatabaseException("DirectoryIndex.deletePrivateKey: no such private key.");
      }
      File priv = index.privateKeyFileOf(pub);
      // A .pub without a .prv still counts and is removed. The .prv goes first, so this method
      // never leaves a .prv without its .pub.
      if (priv.exists()) {
        delete(priv);
      }
      delete(pub);
    }
  }

  static Vector listPrivateKeyFiles(DirectoryIndex index) {
    // Lists .prv files only; a .pub that has no .prv is not listed.
    return FlatFileDB.filesWithExtension(FlatFileDB.privsDirOf(index.db), "prv");
  }
}
