/*
 * Stores certificates, CRLs and passphrase-encrypted private keys for CertJ as individual files
 * under four subdirectories of one root directory. Each constructor checks its arguments, records
 * the root, passphrase and name lengths, and makes sure the directory tree exists. `instantiate`
 * then builds one `Implementation` per `CertJ` object. Every `Implementation` on the same root
 * shares one `DirectoryIndex`, kept in the static `instances` table, and passes inserts, deletes
 * and lookups to it. Iteration, by contrast, walks file lists taken from that index and decodes
 * each file with the static helpers here. The static `create` and `delete` methods build or remove
 * the same directory layout without a provider instance.
 */
package com.rsa.certj.provider.db;

import com.rsa.certj.CertJ;
import com.rsa.certj.InvalidParameterException;
import com.rsa.certj.NoServiceException;
import com.rsa.certj.NotSupportedException;
import com.rsa.certj.Provider;
import com.rsa.certj.ProviderImplementation;
import com.rsa.certj.ProviderManagementException;
import com.rsa.certj.cert.CRL;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.X500Name;
import com.rsa.certj.cert.X509CRL;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.cert.X509V3Extensions;
import com.rsa.certj.spi.db.DatabaseException;
import com.rsa.certj.spi.db.DatabaseInterface;
import com.rsa.certj.spi.random.RandomException;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_SymmetricCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public final class FlatFileDB extends Provider
{

    /**
     * Used whenever a constructor is given no base name length or a value of zero or less.
     */
    public static final int DEFAULT_BASE_NAME_LEN = 6;

    /**
     * Used whenever a constructor is given no prefix length or a value of zero or less.
     */
    public static final int DEFAULT_PREFIX_LEN = 2;

    /**
     * `create`, `initDirectories` and `delete` all build paths from these four names, so the
     * layout they create and remove stays the same.
     */
    private static final String CERTS_DIR = "certs";
    private static final String CRLS_DIR = "crls";
    private static final String PRIVS_DIR = "privs";
    private static final String PUBS_DIR = "pubs";

    /**
     * `delete` removes only files that carry the extension matching their directory, for example
     * `.cer` under `certs`.
     */
    private static final String CERT_EXT = "cer";
    private static final String CRL_EXT = "crl";
    private static final String PRIVATE_KEY_EXT = "prv";
    private static final String PUBLIC_KEY_EXT = "pub";

    private static final int UNUSED_INT = 3;

    // passphrase-based encryption algorithm for stored private keys
    private static final String PBE_ALGORITHM =
        "PBE/SHA1/RC4/PKCS12V1PBE-5-128";

    // digest algorithm name
    private static final String DIGEST_ALGORITHM = "MD5";

    // One DirectoryIndex object per database path, shared by all
    // providers working on that path.
    private static Hashtable instances = new Hashtable();

    /**
     * Set by `initDirectories` during construction and handed out unchanged through the
     * package-level accessors below.
     */
    private File certsDir;
    private File crlsDir;
    private File privsDir;
    private File pubsDir;

    /**
     * Always positive once a constructor has finished, because non-positive arguments fall back to
     * the default.
     */
    private int baseNameLength = 0;

    private int prefixLength = 0;

    // path where the database files are located in the local file system
    private File path;

    // passphrase for private key encryption and decryption
    private char[] passphrase;

    //
    // Public interface
    //

    public FlatFileDB(String providerName, File path,
        char[] passphrase) throws InvalidParameterException
    {
        super(1, providerName);

        if (path == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: path should not be null.");

        if (passphrase == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: passphrase should not be null.");

        // The passphrase array is kept by reference, so later changes the caller makes to that
        // array also change the key used for encryption and decryption here.
        this.path = path;
        this.passphrase = passphrase;
        this.baseNameLength = DEFAULT_BASE_NAME_LEN;
        this.prefixLength = DEFAULT_PREFIX_LEN;
        // Must run after `path` is assigned, since it creates the subdirectories beneath it.
        initDirectories();
    }


    public FlatFileDB(String providerName, File path, char[] passphrase,
        int baseNameLen, int prefixLen)
        throws InvalidParameterException
    {
        super(1, providerName);

        if (path == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: path should not be null.");

        if (passphrase == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: passphrase should not be null.");


        this.path = path;
        this.passphrase = passphrase;

        // For example, `baseNameLen` 0 or -3 gives 6, while 8 is kept as 8.
        if (baseNameLen > 0)
            this.baseNameLength = baseNameLen;
        else
            this.baseNameLength = DEFAULT_BASE_NAME_LEN;

        if (prefixLen > 0)
            this.prefixLength = prefixLen;
        else
            this.prefixLength = DEFAULT_PREFIX_LEN;

        initDirectories();
    }


    public FlatFileDB(String providerName, String pathString,
        char[] passphrase)
        throws InvalidParameterException
    {
        super(1, providerName);

        if (pathString == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: pathString should not be null.");

        if (passphrase == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: passphrase should not be null.");

        // A relative `pathString` resolves against the process working directory, as
        // `java.io.File` does.
        this.path = new File(pathString);
        this.passphrase = passphrase;
        this.baseNameLength = DEFAULT_BASE_NAME_LEN;
        this.prefixLength = DEFAULT_PREFIX_LEN;
        initDirectories();
    }


    public FlatFileDB(String providerName, String pathString,
        char[] passphrase, int baseNameLen, int prefixLen)
        throws InvalidParameterException
    {
        super(1, providerName);

        if (pathString == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: pathString should not be null.");

        if (passphrase == null)
            throw new InvalidParameterException(
                "FlatFileDB.FlatFileDB: passphrase should not be null.");

        this.path = new File(pathString);
        this.passphrase = passphrase;

        if (baseNameLen > 0)
            this.baseNameLength = baseNameLen;
        else
            this.baseNameLength = DEFAULT_BASE_NAME_LEN;

        if (prefixLen > 0)
            this.prefixLength = prefixLen;
        else
            this.prefixLength = DEFAULT_PREFIX_LEN;

        initDirectories();
    }


    // Accessors
    static X509Certificate readCertificate(File file)
        throws DatabaseException
    {
        // These package-level static methods let other classes in this package reach private
        // fields and helpers without changing their visibility.
        return loadCertificate(file);
    }

    static JSAFE_PrivateKey readPrivateKey(File file, char[] passphrase,
        CertJ certJ)
        throws DatabaseException
    {
        return loadPrivateKey(file, passphrase, certJ);
    }

    static JSAFE_PublicKey readPublicKey(File file, CertJ certJ)
        throws DatabaseException
    {
        return loadPublicKey(file, certJ);
    }

    static File pathOf(FlatFileDB db)
    {
        return db.path;
    }

    static String toHex(byte b)
    {
        return byteToHex(b);
    }

    static Hashtable getInstances()
    {
        // Returns the live shared table rather than a copy, so callers that change it should
        // synchronize on it, as the `Implementation` constructor does.
        return instances;
    }

    static Vector filesWithExtension(File directory, String extension)
    {
        return listFiles(directory, extension);
    }

    static byte[] wrapPrivateKey(JSAFE_PrivateKey privKey, char[] password,
        CertJ certJ)
        throws DatabaseException
    {
        return encryptPrivateKey(privKey, password, certJ);
    }

    static X509CRL readCRL(File file)
        throws DatabaseException
    {
        return loadCRL(file);
    }

    static char[] passphraseOf(FlatFileDB db)
    {
        // Returns the very array the database holds, so clearing it affects every `Implementation`
        // created from this provider.
        return db.passphrase;
    }

    static File certsDirOf(FlatFileDB db)
    {
        return db.certsDir;
    }

    static File crlsDirOf(FlatFileDB db)
    {
        return db.crlsDir;
    }

    static File privsDirOf(FlatFileDB db)
    {
        return db.privsDir;
    }

    static File pubsDirOf(FlatFileDB db)
    {
        return db.pubsDir;
    }

    static int baseNameLengthOf(FlatFileDB db)
    {
        return db.baseNameLength;
    }

    static int prefixLengthOf(FlatFileDB db)
    {
        return db.prefixLength;
    }


    /**
     * One instance exists per `instantiate` call. It keeps its own iteration state but shares the
     * `DirectoryIndex` of its root path with every other instance on that path.
     */
    private final class Implementation extends ProviderImplementation
        implements DatabaseInterface
    {

        private final FlatFileDB owner = FlatFileDB.this;
        /**
         * A null vector means its iterator is not set up. A non-null vector holds the `File`
         * entries to load, and the matching index below points at the next one.
         */
        private Vector certs = null;
        private Vector crls = null;
        private Vector keys = null;

        private int certIndex;
        private int crlIndex;
        private int keyIndex;


        // Lock used in implementing the iterators.
        private Object certLock = new Object();
        /**
         * Each lock guards one vector and index pair, so certificate, CRL and key iterations on
         * the same instance do not block one another.
         */
        private Object crlLock = new Object();
        private Object keyLock = new Object();

        // index shared by all providers working on the same path
        private DirectoryIndex directoryIndex;

        private Implementation(CertJ certJ, String aName)
            throws InvalidParameterException
        {
            super(certJ, aName);

            // Holding the static table's lock makes the get-then-put atomic, so two instances
            // created at the same moment for one path end up with one `DirectoryIndex`.
            synchronized (instances)
            {
            // The key is a `File`, and `File.equals` compares pathnames, so "db" and "./db" get
            // separate index entries even though they name the same directory.
            this.directoryIndex =
                                (DirectoryIndex) instances.get(owner.path);

            // There is no one else ever worked in this directory
            if (this.directoryIndex == null)
            {
                this.directoryIndex = new DirectoryIndex(FlatFileDB.this, null);
            }

            // register the index for this path
            instances.put(owner.path, this.directoryIndex);
            }
        }

        // constructor taking an access token
        Implementation(CertJ certJ, String aName,
            AccessorToken token)
            throws InvalidParameterException
        {
            // The token takes no part in construction; all index lookup and registration happens
            // in the two-argument constructor.
            this(certJ, aName);
        }


        @Override
        public void deleteCRL(X500Name issuerName, Date lastUpdate)
                                                throws DatabaseException
        {
            // Both values are required; a null in either is reported as a `DatabaseException`
            // before the index is touched.
            if (issuerName == null || lastUpdate == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "deleteCRL: neither issuerName nor lastUpdate " +
                    "should be null.");

            DirectoryIndex.deleteCRL(directoryIndex, issuerName, lastUpdate,
                                                        super.certJ);
        }


        @Override
        public void deleteCertificate(X500Name issuerName,
            byte[] serialNumber)
            throws DatabaseException
        {
            if (issuerName == null || serialNumber == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "deleteCertificate: neither issuerName nor " +
                    "serialNumber is null.");

            DirectoryIndex.deleteCertificate(directoryIndex, issuerName, serialNumber,
                                                       super.certJ);
        }



        @Override
        public void deletePrivateKeyByCertificate(Certificate cert)
                                            throws DatabaseException
        {
            if (cert == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "deletePrivateKeyByCertificate: cert should not be null.");

            try
            {
                // Gets the certificate's public key through the CertJ device and reuses the
                // public-key path, so both delete routes find a key the same way.
                deletePrivateKeyByPublicKey(
                    cert.getSubjectPublicKey(super.certJ.getDevice()));
            }
            catch (CertificateException e)
            {
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "deletePrivateKeyByCertificate: " + e.getMessage());
            }
        }


        @Override
        public void deletePrivateKeyByPublicKey(JSAFE_PublicKey pubKey)
                                            throws DatabaseException
        {
            if (pubKey == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "deletePrivateKeyByPublicKey: publicKey should not " +
                    "be null.");


            // Passes the owning provider's passphrase along with the public key, so the index
            // receives the same passphrase that `nextPrivateKey` uses to decrypt key files.
            DirectoryIndex.deletePrivateKey(directoryIndex, pubKey, owner.passphrase,
                                                       super.certJ);
        }


        @Override
        public CRL firstCRL()
                            throws DatabaseException
        {
            // Always takes a fresh file list before reading, so calling `firstCRL` again restarts
            // from the beginning even in the middle of an iteration.
            synchronized (crlLock) {
                setupCRLIterator();
                return nextCRL();
            }
        }


        @Override
        public Certificate firstCertificate()
                                            throws DatabaseException
        {
            // As with CRLs, this restarts certificate iteration from a newly taken file list.
            synchronized (certLock) {
                setupCertificateIterator();
                return nextCertificate();
            }
        }


        @Override
        public JSAFE_PrivateKey firstPrivateKey()
                                            throws DatabaseException
        {
            // As with CRLs, this restarts private-key iteration from a newly taken file list.
            synchronized (keyLock) {
                setupPrivateKeyIterator();
                return nextPrivateKey();
            }
        }


        @Override
        public boolean hasMoreCRLs()
            throws DatabaseException
        {
            synchronized (crlLock) {
                // Sets the iterator up on first use, so `hasMoreCRLs` can be called before
                // `firstCRL`.
                if (isCRLIteratorSetup() == false)
                    setupCRLIterator();

                // With two CRL files listed, this is true while `crlIndex` is 0 or 1 and false
                // once it reaches 2.
                return this.crlIndex < this.crls.size();
            }
        }


        @Override
        public boolean hasMoreCertificates()
            throws DatabaseException
        {
            synchronized (certLock) {
                if (isCertificateIteratorSetup() == false)
                    setupCertificateIterator();

                return this.certIndex < this.certs.size();
            }
        }


        @Override
        public boolean hasMorePrivateKeys()
            throws DatabaseException
        {
            synchronized (keyLock) {
                if (isPrivateKeyIteratorSetup() == false)
                    setupPrivateKeyIterator();

                return this.keyIndex < this.keys.size();
            }
        }


        @Override
        public void insertCRL(CRL cr)
                                    throws DatabaseException
        {
            if (cr == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "insertCRL: crl should not be null.");

            // Only `X509CRL` objects can be stored; any other `CRL` subtype is rejected here.
            if (!(cr instanceof X509CRL))
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "insertCRL: crl should be an instance of X509CRL.");

            DirectoryIndex.insertCRL(directoryIndex, (X509CRL)cr, super.certJ);
        }


        @Override
        public void insertCertificate(Certificate cert)
            throws DatabaseException
        {
            if (cert == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "insertCertificate: cert should not be null.");

            // Only `X509Certificate` objects can be stored; any other `Certificate` subtype is
            // rejected here.
            if (!(cert instanceof X509Certificate))
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "insertCertificate: cert should be an instance of X509Certificate.");

            DirectoryIndex.insertCertificate(directoryIndex, (X509Certificate)cert,
                                                       super.certJ);
        }


        @Override
        public void insertPrivateKeyByCertificate(Certificate cert,
            JSAFE_PrivateKey privKey)
            throws DatabaseException
        {
            if (cert == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "insertPrivateKeyByCertificate: cert should not be null.");

            try
            {
                // Takes the public key from the certificate and files the private key under it; a
                // certificate whose key cannot be read becomes a `DatabaseException`.
                insertPrivateKeyByPublicKey(
                    cert.getSubjectPublicKey(super.certJ.getDevice()),
                    privKey);
            }
            catch (CertificateException e)
            {
                throw new DatabaseException("FlatFileDB$Implementation.insert" +
                    "PrivateKeyByCertificate: " + e.getMessage());
            }
        }


        @Override
        public void insertPrivateKeyByPublicKey(JSAFE_PublicKey pubKey,
            JSAFE_PrivateKey privKey)
            throws DatabaseException
        {
            if (pubKey == null || privKey == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "insertPrivateKeyByPublicKey: neither publicKey nor " +
                    "privateKey should be null.");

            DirectoryIndex.insertPrivateKey(directoryIndex, pubKey, privKey,
                                    owner.passphrase, super.certJ);
        }


        @Override
        public boolean isCRLIteratorSetup()
        {
            synchronized (crlLock) {
                // Also false again after `nextCRL` has run past the last file, because the vector
                // is then reset to null.
                return this.crls != null;
            }
        }


        @Override
        public boolean isCertificateIteratorSetup()
        {
            synchronized (certLock) {
                return this.certs != null;
            }
        }


        @Override
        public boolean isPrivateKeyIteratorSetup()
        {
            synchronized (keyLock) {
                return this.keys != null;
            }
        }


        @Override
        public CRL nextCRL()
                                throws DatabaseException
        {
            synchronized (crlLock) {
                // The nested calls take `crlLock` again on the same thread, which Java monitors
                // allow.
                if (isCRLIteratorSetup() == false) // if never set up, set it up
                    setupCRLIterator();

                X509CRL crl;
                // Trace with two files: calls return CRL 1, CRL 2, then null. The null call clears
                // the vector, so the next call lists the files again and returns CRL 1.
                if (hasMoreCRLs())
                    crl = loadCRL((File)this.crls.elementAt(this.crlIndex++));
                else
                {
                    this.crls = null;
                    crl = null;
                }
                return crl;
            }
        }


        @Override
        public Certificate nextCertificate()
                                            throws DatabaseException
        {
            synchronized (certLock) {
                if (isCertificateIteratorSetup() == false)
                    setupCertificateIterator();

                X509Certificate cert;
                if (hasMoreCertificates())
                    cert = loadCertificate((File)this.certs.elementAt(this.certIndex++));
                else
                {
                    this.certs = null;
                    cert = null;
                }

                return cert;
            }
        }


        @Override
        public JSAFE_PrivateKey nextPrivateKey()
                                            throws DatabaseException
        {
            synchronized (keyLock) {
                if (isPrivateKeyIteratorSetup() == false)
                    setupPrivateKeyIterator();

                JSAFE_PrivateKey key;
                if (hasMorePrivateKeys())
                {
                    // Each key file is decrypted with the owner's passphrase. A wrong passphrase
                    // or a damaged file surfaces as the `DatabaseException` from
                    // `decryptPrivateKey`, and the index has already moved past that file.
                    key = loadPrivateKey((File)this.keys.elementAt(this.keyIndex++),
                                                             owner.passphrase,
                                                             super.certJ);

                }
                else
                {
                    this.keys = null;
                    key = null;
                }
                return key;
            }
        }


        @Override
        public int selectCRLByIssuerAndTime(X500Name issuerName,
            Date time,
            Vector crls)
            throws DatabaseException
        {
            if (issuerName == null || time == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "selectCRLByIssuerAndTime: neither issuerName nor time " +
                    "should be nulll.");

            // The caller's Vector and the CertJ object are passed through to the index unchanged.
            return DirectoryIndex.selectCRLs(directoryIndex, issuerName, time, crls,
                                                              super.certJ);
        }


        @Override
        public int selectCertificateByExtensions(X500Name baseName,
            X509V3Extensions extensions, Vector certs)
            throws DatabaseException
        {
            // Either value may be null, but not both at once.
            if (baseName == null && extensions == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "selectCertificateByExtensions: Either baseName " +
                    "or extensions should have a non-null value.");

            return DirectoryIndex.selectCertificatesByExtensions(directoryIndex, baseName, extensions,
                                    certs);
        }


        @Override
        public int selectCertificateByIssuerAndSerialNumber(X500Name
            issuerName, byte[] serialNumber, Vector certs)
            throws DatabaseException
        {
            if (issuerName == null || serialNumber == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "selectCertificateByIssuerAndSerialNumber: neither " +
                    "issuerName nor serialNumber should be null.");

            // Unlike the extensions and subject searches, this lookup also receives the CertJ
            // object.
            return DirectoryIndex.selectCertificatesByIssuerAndSerialNumber(directoryIndex, issuerName, serialNumber,
                                                     certs, super.certJ);
        }


        @Override
        public int selectCertificateBySubject(X500Name subjectName, Vector certs)
            throws DatabaseException
        {
            if (subjectName == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "selectCertificateBySubject: subjectName should not be null.");
            return DirectoryIndex.selectCertificatesBySubject(directoryIndex, subjectName, certs);
        }


        @Override
        public JSAFE_PrivateKey selectPrivateKeyByCertificate(Certificate cert)
            throws NotSupportedException, DatabaseException
        {
            if (cert == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "selectPrivateKeyByCertificate: cert should not be null.");

            try
            {
                // Gets the certificate's public key through the CertJ device and looks up the
                // private key by it; a `CertificateException` is rewrapped with its message.
                return selectPrivateKeyByPublicKey(
                    cert.getSubjectPublicKey(super.certJ.getDevice()));
            }
            catch (CertificateException e)
            {
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "selectPrivateKeyByCertificate: " + e.getMessage());
            }
        }


        @Override
        public JSAFE_PrivateKey selectPrivateKeyByPublicKey(JSAFE_PublicKey
            pubKey)
            throws DatabaseException
        {
            if (pubKey == null)
                throw new DatabaseException("FlatFileDB$Implementation." +
                    "selectPrivateKeyByPublicKey: publicKey should not be null.");


            return DirectoryIndex.selectPrivateKey(directoryIndex, pubKey, owner.passphrase,
                                                          super.certJ);
        }


        @Override
        public void setupCRLIterator()
        {
            synchronized (crlLock) {
                // The list is a snapshot taken at setup, so files added or removed afterwards are
                // not seen until the iterator is set up again.
                this.crls = DirectoryIndex.listCRLFiles(directoryIndex);
                this.crlIndex = 0;
            }
        }


        @Override
        public void setupCertificateIterator()
        {
            synchronized (certLock) {
                this.certs = DirectoryIndex.listCertificateFiles(directoryIndex);
                this.certIndex = 0;
            }

        }


        @Override
        public void setupPrivateKeyIterator()
        {
            synchronized (keyLock) {
                this.keys = DirectoryIndex.listPrivateKeyFiles(directoryIndex);
                this.keyIndex = 0;
            }
        }


        @Override
        public String toString()
        {
            return "Flat File database provider named: " + super.getName();
        }
    }   // class Implementation

    //
    // Helper methods
    //
    private static JSAFE_PrivateKey loadPrivateKey(File privFile,
        char[] passphrase, CertJ certJ)
        throws DatabaseException
    {
        // Loading the encrypted private key
        byte[] buffer = readBytes(privFile);

        // "decrypt" the private key buffer with the given passphrase
        JSAFE_PrivateKey privKey =
            decryptPrivateKey(buffer, passphrase, certJ);

        // A read failure from `readBytes` and a decryption failure from `decryptPrivateKey` both
        // reach the caller as `DatabaseException`.
        return privKey;
    }

    private static JSAFE_PublicKey loadPublicKey(File pubFile,
        CertJ certJ)
        throws DatabaseException
    {
        // The file bytes go straight to `JSAFE_PublicKey.getInstance`, so a public key file must
        // hold exactly the encoding that method accepts, starting at offset 0.
        byte[] buffer = readBytes(pubFile);

        try
        {
            JSAFE_PublicKey pub =
                JSAFE_PublicKey.getInstance(buffer, 0, certJ.getDevice());
            return pub;
        }
        catch (JSAFE_Exception jsafeE)
        {
            throw new DatabaseException("FlatFileDB.loadPublicKeyFromFile: " +
                "unable to instantiate a publie key object (" + jsafeE.getMessage() + ").");
        }
    }

    private static JSAFE_PrivateKey decryptPrivateKey(byte[] enc,
        char[] password, CertJ certJ)
        throws DatabaseException
    {
        JSAFE_SymmetricCipher decCipher = null;

        try
        {
            // Initialize the SymmetricCipher object from the encoded key.

            decCipher = JSAFE_SymmetricCipher.getInstance(
                 enc, 0, certJ.getDevice());

            // A blank key is taken from the cipher and given the password before `decryptInit`;
            // the decryption settings therefore come from the stored encoding itself, not from
            // `PBE_ALGORITHM`.
            JSAFE_SecretKey key = decCipher.getBlankKey();

            // The whole password array is used, from index 0 through its length.
            key.setPassword(password, 0, password.length);
            decCipher.decryptInit(key);
            JSAFE_PrivateKey privateKey =
                decCipher.unwrapPrivateKey(enc, 0, enc.length, true);
            return privateKey;
        }
        catch (JSAFE_Exception jsafeE)
        {
            throw new DatabaseException("FlatFileDB.decryptPrivateKey: " +
                "symmetric chiper operation failed(" + jsafeE.getMessage() + ").");
        }
        finally
        {
            // Runs on success and on failure. The null check covers the case where `getInstance`
            // threw before the cipher was assigned.
            if (decCipher != null)
                decCipher.clearSensitiveData();
        }
    }

    private static void deleteFiles(File path, String fileExtension)
    {
        // A missing directory is not an error; nothing happens.
        if (path.exists())
        {
            Vector fileVector = listFiles(path, fileExtension);

            for (int i = 0; i < fileVector.size(); i++)
            {
                File f = (File)fileVector.elementAt(i);
                // The result of each delete is not checked, so one file that cannot be removed
                // does not stop the loop.
                f.delete();
            }
            // `File.delete` removes a directory only when it is empty, so any file left in it,
            // such as one with another extension, keeps the directory in place.
            path.delete();
        }
    }

    private void initDirectories()
    {
        if (!this.path.exists())
        {
            // `mkdirs` creates any missing parent directories, because `ensureDirectory` makes
            // only a single level with `mkdir`.
            this.path.mkdirs();
        }
        certsDir = ensureDirectory(path, CERTS_DIR);
        crlsDir = ensureDirectory(path, CRLS_DIR);
        privsDir = ensureDirectory(path, PRIVS_DIR);
        pubsDir = ensureDirectory(path, PUBS_DIR);
    }

    private static File ensureDirectory(File parent, String dirName)
    {
        File dir = new File(parent, dirName);
        if (dir.exists())
        {
            // A plain file that occupies the subdirectory name is deleted and replaced by a
            // directory of that name.
            if (!dir.isDirectory())
            {
                dir.delete();
                dir.mkdir();
            }
        }
        else
            dir.mkdir();
        return dir;
    }

    // two-digit upper-case hexadecimal form of a byte
    private static String byteToHex(byte b)
    {
        char[] hex = new char[2];
        // Masking with 0xf keeps only the low four bits, giving a value from 0 to 15.
        int low = b & 0xf;
        if (low < 0)
            low += 16;
        // The shift keeps the sign. For `(byte)0xA5`, which is -91, `b >> 4` gives -6, and adding
        // 16 gives 10; the low nibble is 5, so the result is "A5".
        int high = b >> 4;
        if (high < 0)
            high += 16;

        // Values 0 to 9 map to ASCII '0'..'9' (48 upward), and 10 to 15 map to 'A'..'F' (65
        // upward), so the output is upper case.
        if (low < 10)
            hex[1] = (char)(low + 48);
        else
            hex[1] = (char)(low - 10 + 65);

        if (high < 10)
            hex[0] = (char)(high + 48);
        else
            hex[0] = (char)(high - 10 + 65);

        return new String(hex);
    }

    // encrypt the private key with passwordBased encryption
    private static byte[] encryptPrivateKey(JSAFE_PrivateKey privKey,
        char[] password, CertJ certJ)
        throws DatabaseException
    {
        JSAFE_SymmetricCipher encCipher = null;

        try
        {
            // Initialize the SymmetricCipher object.
            // Object ID (as AlgorithmID) defined in PKCS12 specification.

            encCipher = JSAFE_SymmetricCipher.getInstance(PBE_ALGORITHM,
                certJ.getDevice());

            JSAFE_SecureRandom random = certJ.getRandomObject();
            // The salt is drawn from CertJ's random object before the key is initialized, so
            // saving the same key twice with one passphrase gives different bytes.
            encCipher.generateSalt(random);

            JSAFE_SecretKey key = encCipher.getBlankKey();
            key.setPassword(password, 0, password.length);
            encCipher.encryptInit(key, random);
            // The returned bytes are what `decryptPrivateKey` later passes to
            // `JSAFE_SymmetricCipher.getInstance` to rebuild the cipher.
            byte[] encPrivKey = encCipher.wrapPrivateKey(privKey, true);

            return encPrivKey;
        }
        catch (JSAFE_Exception jsafeE)
        {
            throw new DatabaseException("FlatFileDB.encryptPrivateKey: " +
                "symmetric chiper operation failed(" + jsafeE.getMessage() + ").");
        }
        catch (NoServiceException noServE)
        {
            // `getRandomObject` fails this way when no random provider is registered with CertJ.
            throw new DatabaseException("FlatFileDB.encryptPrivateKey: " +
                "random provider is not available in certJ(" + noServE.getMessage() + ").");
        }
        catch (RandomException randE)
        {
            throw new DatabaseException("FlatFileDB.encryptPrivateKey: " +
                "random number generation failed(" + randE.getMessage() + ").");
        }
        finally
        {
            // Runs on success and on failure, and is skipped only if `getInstance` threw before
            // assignment.
            if (encCipher != null)
                encCipher.clearSensitiveData();
        }
    }

    private static X509Certificate loadCertificate(File certFile)
        throws DatabaseException
    {
        try
        {
            // Read errors already arrive as `DatabaseException`; only parse failures are caught
            // and rewrapped below.
            byte[] buffer = readBytes(certFile);
            X509Certificate cert = new X509Certificate(buffer, 0, 0);
            return cert;
        }
        catch (CertificateException certE)
        {
            throw new DatabaseException("FlatFileDB.loadCertFromFile: " +
                "unable to instantiate an X509Certificate object (" + certE.getMessage() + ").");
        }
    }

    private static X509CRL loadCRL(File crlFile)
        throws DatabaseException
    {
        try
        {
            // As with certificates, read errors pass through and only parse failures are
            // rewrapped.
            byte[] buffer = readBytes(crlFile);
            X509CRL crl = new X509CRL(buffer, 0, 0);
            return crl;
        }
        catch (CertificateException certE)
        {
            throw new DatabaseException("FlatFileDB.loadCRLFromFile: " +
                "unable to instantiate an X509CRL object (" + certE.getMessage() + ").");
        }
    }

    private static Vector listFiles(File directory, String extension)
    {
        Vector fileVector = new Vector();

        // `File.list` gives no guaranteed order, so iteration order over stored items is not
        // defined.
        String[] list = directory.list();
        for (int i = 0; i < list.length; i++)
        {
            String s = list[i];
            // The name must be longer than the dot plus the extension. With "cer", "a.cer" (5
            // characters) is kept but ".cer" (4 characters) is skipped.
            if (s.length() > extension.length() + 1 &&
                s.endsWith("." + extension))
            {
                fileVector.addElement(new File(directory, s));
            }
        }
        return fileVector;
    }


    public static boolean create(File path)
        throws InvalidParameterException
    {
        if (path == null)
            throw new InvalidParameterException(
                "FlatFileDB.create: path should not be null.");

        // Any existing path returns false with nothing created, even if some subdirectories are
        // missing; constructors do repair those through `initDirectories`.
        if (path.exists())
            return false;

        // Parent directories are created first, because `ensureDirectory` makes only one level.
        path.mkdirs();
        ensureDirectory(path, CERTS_DIR);
        ensureDirectory(path, CRLS_DIR);
        ensureDirectory(path, PRIVS_DIR);
        ensureDirectory(path, PUBS_DIR);
        return true;
    }

    // The return boolean represents whethe the method successfully created
    // one.
    public static boolean create(String pathString)
        throws InvalidParameterException
    {
        if (pathString == null)
            throw new InvalidParameterException(
                "FlatFileDB.create: pathString should not be null.");

        // Apart from the null check, behaves exactly like `create(File)`.
        return create(new File(pathString));
    }


    public static boolean delete(File path)
        throws InvalidParameterException
    {
        if (path == null)
            throw new InvalidParameterException(
                "FlatFileDB.delete: path should not be null.");

        if (!path.exists())
        {
            return false;
        }
        else
        {
            // Only files with the expected extension in each subdirectory are removed before that
            // subdirectory is deleted.
            deleteFiles(new File(path, CERTS_DIR), CERT_EXT);
            deleteFiles(new File(path, CRLS_DIR), CRL_EXT);
            deleteFiles(new File(path, PRIVS_DIR), PRIVATE_KEY_EXT);
            deleteFiles(new File(path, PUBS_DIR), PUBLIC_KEY_EXT);

            // This succeeds only when the root is empty, so leftover files anywhere under it make
            // the method return false.
            boolean deleted = path.delete();

            if (deleted == true)
            {
                // Waits until the file system no longer reports the root before the shared index
                // is dropped.
                while (path.exists() == true)
                {
                    ; // busy wait until the directory is gone
                }

                // Removing the entry means the next `Implementation` created for this path starts
                // with a new `DirectoryIndex`.
                instances.remove(path);
                return deleted;
            }
            else
                return false;
        }
    }

    public static boolean delete(String pathString)
        throws InvalidParameterException
    {
        if (pathString == null)
            throw new InvalidParameterException(
                "FlatFileDB.delete: pathString should not be null.");

        // Apart from the null check, behaves exactly like `delete(File)`.
        return delete(new File(pathString));
    }

    private static byte[] readBytes(File from)
        throws DatabaseException
    {
        try
        {
            // A missing or unreadable file throws an `IOException` here, which the outer catch
            // turns into a `DatabaseException`.
            FileInputStream fis = new FileInputStream(from) ;
            int fileLength = (int)from.length();
            // An empty file gives a zero-length buffer; `read` then returns 0, the lengths match,
            // and an empty array comes back.
            byte[] buffer = new byte[fileLength] ;
            int bytesRead;
            try
            {
                // Only one `read` call is made. If it returns fewer bytes than the file length,
                // the check below reports it rather than reading again.
                bytesRead= fis.read(buffer) ;
            }
            finally
            {
                // Closing in `finally` releases the stream even when `read` throws.
                fis.close() ;
            }

            if (bytesRead != fileLength)
                throw new DatabaseException("FlatFileDB.loadBinary" +
                    "FromFile: contents read from " + from + " are of " +
                    "wrong length.");

            return buffer;
        }
        catch (IOException ioE)
        {
            throw new DatabaseException("FlatFileDB.loadBinaryFromFile: IO operation " +
                "failed (" + ioE.getMessage() + ").");
        }
    }

    @Override
    public ProviderImplementation instantiate(CertJ certJ)
                                        throws ProviderManagementException
    {
        try
        {
            // Each call builds a new `Implementation` with its own iterators, while the
            // constructor attaches it to the `DirectoryIndex` shared by its path.
            return new Implementation(certJ, getName(), null);
        }
        catch (InvalidParameterException e)
        {
            // Constructor parameter errors are passed on to the provider framework as a
            // `ProviderManagementException`, keeping the original message.
            throw new ProviderManagementException("FlatFileDB.instantiate: " +
                e.getMessage());
        }
    }

}
