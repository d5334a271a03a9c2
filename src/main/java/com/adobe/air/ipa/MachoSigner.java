/*
 * Writes a code signature into a 32-bit Mach-O executable in place. prepareToSign checks the
 * inputs given through the setters, merges a bundled PEM certificate chain into the signing chain,
 * and requires that the signer's issuer match a chain certificate's subject; sign calls it first
 * if it has not yet succeeded. Signing scans the load commands, builds entitlement, requirement,
 * code-directory and CMS blobs, grows __LINKEDIT and adds a signature load command on a first
 * signing, then writes a SuperBlob at a 16-byte aligned offset. Load-command fields are
 * little-endian, while every signature structure is written big-endian.
 */
package com.adobe.air.ipa;

import com.adobe.air.Plist;
import com.adobe.ucf.ISigner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import sun.security.pkcs.ContentInfo;
import sun.security.pkcs.PKCS7;
import sun.security.pkcs.PKCS9Attribute;
import sun.security.pkcs.PKCS9Attributes;
import sun.security.pkcs.SignerInfo;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X500Name;

public class MachoSigner implements ISigner
{
    private static final String SHA1 = "SHA1";
    private static final String SHA1_WITH_RSA = "SHA1withRSA";
    private static final String GET_TASK_ENTITLEMENT = "get-task-allow";
    /**
     * Page granularity used both for the code-directory page hashes and for rounding the
     * __LINKEDIT vmsize.
     */
    private static final int PAGE_SIZE = 4096;

    /**
     * Set only by prepareToSign after every check passes; while false, sign runs prepareToSign
     * first, and once true, later setter changes are not re-validated.
     */
    private boolean ready = false;
    private String applicationIdentifier = null;
    private PrivateKey signingKey = null;
    private Certificate signingCert = null;
    /**
     * Starts empty; setCertificateChain replaces it, and loadCertificateChain appends bundled
     * certificates not already present. Entries are cast to X509Certificate when matching the
     * issuer and when building the PKCS#7 certificate set.
     */
    private List<Certificate> signingChain = new ArrayList<Certificate>();
    /**
     * Precomputed digests placed verbatim in special slots 1 and 3 of the code directory, which
     * reserves 20 bytes for each.
     */
    private byte[] hashInfoPlist = null;
    private byte[] hashCodeResources = null;
    private EntitlementsPlist entitlementsPlist = null;

    private static final String CHAIN_RESOURCE_PATH = "com/adobe/air/ipa/AppleChain.pem";

    /**
     * Protected, so instances come from this package or subclasses; all signing inputs arrive
     * through the setters afterwards.
     */
    protected MachoSigner()
    {

    }

    /**
     * Opens the file read-write because the signature and header edits are written in place, and
     * closes it even when signing fails.
     */
    public void sign(File unsignedMacho) throws IOException, CertificateNotYetValidException, CertificateExpiredException, GeneralSecurityException
    {
        RandomAccessFile raFile = null;
        try
        {
            raFile = new RandomAccessFile(unsignedMacho, "rw");
            sign(raFile);
        }
        finally
        {
            if (raFile!=null)
            {
                raFile.close();
            }
        }
    }

    /**
     * Loads the bundled chain before the checks so the issuer match below can see those
     * certificates. A missing input throws IllegalStateException, a non-X.509, expired or
     * not-yet-valid signer throws a certificate exception, and ready stays false on any failure.
     */
    public void prepareToSign() throws IOException, CertificateNotYetValidException, CertificateExpiredException, GeneralSecurityException
    {
        loadCertificateChain();

        if (applicationIdentifier == null)
        {
            throw new IllegalStateException("Missing application identifier");
        }
        if (entitlementsPlist == null)
        {
            throw new IllegalStateException("Missing entitlements");
        }
        if (hashCodeResources == null)
        {
            throw new IllegalStateException("Missing hash for CodeResources");
        }
        if (hashInfoPlist == null)
        {
            throw new IllegalStateException("Missing hash for Info.plist");
        }
        if (signingCert == null)
        {
            throw new IllegalStateException("Missing signing certificate");
        }
        if (signingKey == null)
        {
            throw new IllegalStateException("Missing signing private key");
        }
        if (signingChain.size() == 0)
        {
            throw new IllegalStateException("Empty certificate chain");
        }

        if (!(signingCert instanceof X509Certificate))
        {
            throw new CertificateException("Only X509Certificates are supported");
        }

        ((X509Certificate) signingCert).checkValidity(new Date());

        // The signer is accepted only if some chain certificate's subject equals the signer's
        // issuer name.
        X500Principal issuerX500 = ((X509Certificate) signingCert).getIssuerX500Principal();
        boolean foundIssuer = false;
        for (Certificate maybeIssuer : signingChain)
        {
            X500Principal nameX500 = ((X509Certificate) maybeIssuer).getSubjectX500Principal();
            if (issuerX500.equals(nameX500))
            {
                foundIssuer = true;
                break;
            }
        }

        if (!foundIssuer)
        {
            throw new CertificateException("The signing certficate is not from the expected issuer");
        }

        ready = true;
    }

    /**
     * Steps run in a fixed order: locate the load commands, size the signature from trial blobs,
     * patch the headers on a first signing, then rebuild the blobs over the patched file and write
     * them.
     */
    private void sign(RandomAccessFile macho) throws IOException, CertificateNotYetValidException, CertificateExpiredException, GeneralSecurityException
    {
        if (!ready)
        {
            prepareToSign();
        }

        // readIntLE turns the leading bytes CE FA ED FE into 0xfeedface, the only value accepted.
        if (readIntLE(macho) != 0xfeedface)
        {
            throw new IOException("not a MachO binary");
        }

        // start the signature on a 16 byte boundary after the end of the file
        int oldEndOfLinkEditSegment = (int)macho.length();
        // Example: a 100001-byte file gives a signature start of 100016; a length already
        // divisible by 16 is kept as is.
        int startOfCodeSignature = (oldEndOfLinkEditSegment + 15) / 16 * 16;

        // look though the load commands to find __LINKEDIT and the signature
        macho.seek(4*4);
        // The command count is the fifth header word, at byte 16; the commands themselves begin
        // after the seven-word header, at byte 28.
        int numLoadCommands = readIntLE(macho);
        int linkEditSegmentCommandOffset = 0;
        int oldSigSize = 0;
        boolean hasSignature = false;
        macho.seek(7*4);


        // Each command is read from its start, and the loop always seeks to that start plus its
        // declared size, so partially read fields do not shift the walk.
        for (int commandIdx = 0; commandIdx < numLoadCommands; commandIdx++)
        {
            int currentOffset = (int)macho.getFilePointer();
            int commandType = readIntLE(macho);
            int commandSize = readIntLE(macho);

            if (commandType == 1) // LC_SEGMENT
            {
                byte[] segmentName = new byte[16]; //segname
                macho.read(segmentName);

                // Segment names are 16 zero-padded bytes, so only an exact __LINKEDIT match
                // records the offset; if several match, the last one wins.
                if (Arrays.equals(segmentName, new byte[]{'_', '_', 'L', 'I', 'N', 'K', 'E', 'D', 'I', 'T', 0, 0, 0, 0, 0, 0}))
                {
                    linkEditSegmentCommandOffset = currentOffset;
                }
            }
            else if (commandType == 29) // LC_CODE_SIGNATURE
            {
                // An existing signature fixes both the start offset and the space available,
                // replacing the aligned end-of-file value.
                startOfCodeSignature = readIntLE(macho);
                oldSigSize = readIntLE(macho);
                hasSignature = true;
            }

            macho.seek(currentOffset + commandSize);
        }

        // Certificates whose subject common name begins with iPhone Distribution: get
        // get-task-allow false; all others get true, unless the plist already sets it.
        boolean isDistributionCert = new X500Name(((X509Certificate)signingCert).getSubjectX500Principal().getName()).getCommonName().startsWith("iPhone Distribution:");
        byte[] entitlementBlob =  newEntitlementBlob(isDistributionCert);
        byte[] requirementsBlob = newRequirementsBlob();
        // These trial blobs only measure sizes; they are built before the header edits and rebuilt
        // below once the file is patched, since the page hashes cover the load commands.
        byte[] tempCodeDirectoryBlob = newCodeDirectoryBlob(macho, startOfCodeSignature, applicationIdentifier, entitlementBlob, requirementsBlob);
        byte[] tempCMSBlob = newCMSBlob(tempCodeDirectoryBlob);

        // 44 bytes precede the first blob: the 12-byte SuperBlob header plus four 8-byte index
        // entries, matching the code-directory offset written below. Example: a 212-byte code
        // directory puts requirements at 256 and, with the 12-byte requirements blob, entitlements
        // at 268.
        int requirementsOffset = 8 + 36 + tempCodeDirectoryBlob.length;
        int entitlementsOffset = requirementsOffset + requirementsBlob.length;
        int CMSSignatureOffset = entitlementsOffset + entitlementBlob.length;
        // The total is rounded up to a multiple of 16, and the gap is zero-filled when written.
        int signatureLength = (CMSSignatureOffset + tempCMSBlob.length + 15) / 16 * 16;

        // On re-signing the file layout is left unchanged, so the new SuperBlob must fit in the
        // space the existing load command already reserves.
        if (hasSignature && (signatureLength > oldSigSize)) //if there's already a signature, the new one must be no longer when re-signed.
        {
            throw new IOException("Can't replace shorter signature (" + oldSigSize + " bytes) with longer one (" + signatureLength + " bytes)");
        }

        // Checked after sizing but before any write, so a file without __LINKEDIT is left
        // unmodified.
        if (linkEditSegmentCommandOffset == 0)
        {
            throw new IOException("no __LINKEDIT command");
        }

        //If it's a fresh .ipa, no signature, adjust load commands and linkedit segment size
        if (!hasSignature)
        {
            // In a 32-bit segment command, vmsize follows cmd, cmdsize, the 16-byte name and
            // vmaddr, at offset 28; filesize follows vmsize and fileoff, at offset 36.
            int vmSizeOffset = linkEditSegmentCommandOffset + (3 * 4 + 16); // header + segment name + vm address
            int fileSizeOffset = vmSizeOffset + (2 * 4); //vm size and file offset

            // make the __LINKEDIT segment include the signature
            macho.seek(fileSizeOffset);
            int oldLinkEditSegmentSize = readIntLE(macho);
            // Example: filesize 5000 becomes 5008 plus a 2048-byte signature, 7056, and vmsize
            // rounds that up to 8192.
            int newLinkEditSegmentSize = ((oldLinkEditSegmentSize + 15) / 16 * 16) + signatureLength;
            int vmsize = (newLinkEditSegmentSize + PAGE_SIZE - 1) / PAGE_SIZE * PAGE_SIZE; //page size

            macho.seek(fileSizeOffset);
            writeIntLE(macho, newLinkEditSegmentSize);

            macho.seek(vmSizeOffset);
            writeIntLE(macho, vmsize);

            // now add the load command that points to the new signature.
            macho.seek(4*4);
            // Both header counters are updated: ncmds gains one, and sizeofcmds gains the 16 bytes
            // of the new command.
            writeIntLE(macho, numLoadCommands + 1);
            macho.seek(5*4);
            int originalLoadCommandSize = readIntLE(macho);
            macho.seek(5*4);
            writeIntLE(macho, originalLoadCommandSize + 16);

            // The new command is written over the 16 bytes directly after the last existing
            // command, at 28 plus the old sizeofcmds.
            long endOfExistingLoadCommands = 7*4 + originalLoadCommandSize;
            macho.seek(endOfExistingLoadCommands);

            // LC_CODE_SIGNATURE layout: command 29, size 16, data offset, data size.
            writeIntLE(macho, 29);
            writeIntLE(macho, 16);
            writeIntLE(macho, startOfCodeSignature);
            writeIntLE(macho, signatureLength);

            // pad out the end of the __LINKEDIT for signing
            macho.seek(oldEndOfLinkEditSegment);
            // Zero-fills the gap up to the aligned start so those bytes exist, with fixed values,
            // before the page hashes are taken.
            for (int i = oldEndOfLinkEditSegment; i < startOfCodeSignature; i++)
            {
                macho.write(0);
            }
        }

        //Create final 'CodeDirectory' and 'CMS' blobs for real and write them to file.
        byte[] codeDirectoryBlob = newCodeDirectoryBlob(macho, startOfCodeSignature, applicationIdentifier, entitlementBlob, requirementsBlob);
        byte[] cmsBlob = newCMSBlob(codeDirectoryBlob);

        macho.seek(startOfCodeSignature);
        // RandomAccessFile.writeInt is big-endian, as the signature structures use, unlike the
        // little-endian writeIntLE used for load commands.
        macho.writeInt(0xfade0cc0); //magic number for SuperBlob
        macho.writeInt(signatureLength);
        macho.writeInt(4); // 4 sub sections

        //1st sub section code directory
        macho.writeInt(0); //kSecCodeSignatureSlotCodeDirectory index'
        macho.writeInt(12 + 4 * 8); // right after the header and the 4 index entries

        //2nd sub section requirements
        macho.writeInt(2); //kSecCodeSignatureSlotRequirements index
        macho.writeInt(requirementsOffset);

        //3rd sub section entitlements
        macho.writeInt(5); //kSecCodeSignatureSlotEntitlements
        macho.writeInt(entitlementsOffset);

        //4th sub section CMS signature
        macho.writeInt(0x00010000); //kSecCodeSignatureSlotCMSSignature index
        macho.writeInt(CMSSignatureOffset);

        macho.write(codeDirectoryBlob);
        macho.write(requirementsBlob);
        macho.write(entitlementBlob);
        macho.write(cmsBlob);

        // Zero padding up to the rounded signatureLength; nothing is added if the blobs already
        // fill it.
        while (macho.getFilePointer() < startOfCodeSignature + signatureLength)
        {
            macho.write(0);
        }
    }

    /**
     * Adds get-task-allow when the root dictionary lacks it and turns carriage returns in the XML
     * into spaces. The blob is an 8-byte header (magic, total length) followed by the UTF-8 text.
     */
    private byte[] newEntitlementBlob(boolean isDistributionCert) throws GeneralSecurityException, IOException
    {
        //Magic number + blob length + entitlements XML
        String entitlementsString;
        if (entitlementsPlist != null)
        {
            Plist.DictionaryNode dict = entitlementsPlist.getRootDictionary();
            if (dict.getNode(GET_TASK_ENTITLEMENT) == null)
            {
                dict.putBoolean(GET_TASK_ENTITLEMENT, isDistributionCert ? false : true);
            }
            entitlementsString = entitlementsPlist.getXMLString().replace('\r', ' ');
        }
        else
        {
            throw new GeneralSecurityException("Invalid entitlements property list");
        }

        byte[] entitlementsBytes = entitlementsString.getBytes("UTF-8");
        int size = 8 + entitlementsBytes.length;
        ByteBuffer result = ByteBuffer.allocate(size);
        result.putInt(0xfade7171);
        result.putInt(size);
        result.put(entitlementsBytes);
        return result.array();
    }

    /**
     * An empty requirements set: magic, total length 12, and a count of zero entries.
     */
    private byte[] newRequirementsBlob()
    {
        ByteBuffer result = ByteBuffer.allocate(12);
        result.putInt(0xfade0c01);
        result.putInt(12);
        result.putInt(0);
        return result.array();
    }

    /**
     * Builds the code directory: a 44-byte header, the null-terminated identifier, five
     * special-slot hashes, and one SHA-1 for each 4096-byte page up to endOfSignedImage, which
     * excludes the signature area. Example: a 7-byte identifier and a 10000-byte image give 3 code
     * slots, hashOffset 44+8+100=152 and a size of 44+8+8*20=212.
     */
    private byte[] newCodeDirectoryBlob(RandomAccessFile macho, int endOfSignedImage, String appIdentifier, byte[] entitlementBlob, byte[] requirementsBlob) throws IOException, NoSuchAlgorithmException {

        assert endOfSignedImage % 16 == 0;

        byte[] identifierUTF8 = appIdentifier.getBytes("UTF-8");
        int numCodeSlots = (endOfSignedImage + PAGE_SIZE - 1) / PAGE_SIZE;
        // hashOffset points at code slot 0; the special slots sit in the 100 bytes before it,
        // indexed backwards from there.
        int hashOffset = 44 + identifierUTF8.length+1 + 5 * 20;
        int codeDirSize = 44 + identifierUTF8.length + 1 + (5 + numCodeSlots) * 20;
        ByteBuffer result = ByteBuffer.allocate(codeDirSize);
        result.putInt(0xfade0c02);
        result.putInt(codeDirSize);
        result.putInt(0x00020001); // version
        result.putInt(0); // flags
        result.putInt(hashOffset); // hash offset
        // The identifier starts right after the 44-byte header, so the order of the header fields
        // here must stay fixed.
        result.putInt(44); // identity offset
        result.putInt(5); // 5 special slots
        result.putInt(numCodeSlots);
        result.putInt(endOfSignedImage); // code limit
        result.put((byte)20); // hash size
        result.put((byte)1); // type
        result.put((byte)0); // spare
        result.put((byte)12); // page size (expressed as a power of 2 - 12 is 4096)
        result.putInt(0);     // spare 2
        result.put(appIdentifier.getBytes("UTF-8"));
        result.put((byte)0);     // null terminator of the identifier

        // digest() resets the hasher, so one instance serves every special slot and every page.
        MessageDigest sha1hasher = MessageDigest.getInstance("SHA-1");

        // special slots, written from slot 5 down to slot 1

        //Hash of the entitlements for slot 5
        result.put(sha1hasher.digest(entitlementBlob));

        //Empty hash for slot 4
        for (int i=0; i<20;i++)
        {
            result.put((byte)0);
        }

        //Hash of CodeResources for slot 3
        result.put(hashCodeResources);

        //Hash of the requirements for slot 2
        result.put(sha1hasher.digest(requirementsBlob));

        //Hash of Info.plist for slot 1
        result.put(hashInfoPlist);

        // fill in code slots, hash the entire binary up to the endOfSignedImage offset
        macho.seek(0);
        // Each page is hashed separately, and the last one may be partial: for 10000 bytes the
        // reads are 4096, 4096 and 1808, after which bytesRemaining drops below zero and the loop
        // ends.
        byte[] buffer = new byte[PAGE_SIZE];
        long bytesRemaining = endOfSignedImage;
        while (bytesRemaining > 0)
        {
            int bytesRead = macho.read(buffer, 0, (int)Math.min(PAGE_SIZE, bytesRemaining));
            sha1hasher.update(buffer, 0, bytesRead);
            result.put(sha1hasher.digest());
            bytesRemaining -= PAGE_SIZE;
        }

        return result.array();
    }

    /**
     * Wraps the DER PKCS#7 output in an 8-byte header of magic and total length; the stream's
     * initial capacity only sizes its buffer.
     */
    private byte[] newCMSBlob(byte[] codeDirectoryBlob) throws IOException, GeneralSecurityException
    {
        ByteArrayOutputStream signatureStream = new ByteArrayOutputStream(PAGE_SIZE);
        signToStream(signatureStream, codeDirectoryBlob);
        int size = signatureStream.size() + 8;
        ByteBuffer result = ByteBuffer.allocate(size);
        result.putInt(0xfade0b01);
        result.putInt(size);
        result.put(signatureStream.toByteArray());
        byte[] rawResult = result.array();
        return rawResult;
    }

    /**
     * Produces a detached PKCS#7 SignedData: the SHA-1 of the code directory goes into the
     * message-digest attribute, and the RSA signature is computed over the DER encoding of the
     * three signed attributes, not over the data itself.
     */
    private void signToStream(OutputStream signatureStream, byte[] bytesToSign) throws IOException, GeneralSecurityException
    {
        //Create the authenticated attributes: content type, message digest and signing time
        PKCS7 pkcs7 = null;

        MessageDigest digester = MessageDigest.getInstance(SHA1);
        digester.update(bytesToSign);
        byte[] digestBytes = digester.digest();

        // The current time is embedded, so two runs over identical input produce different CMS
        // bytes.
        Date signingDate = new Date(); //signing date

        PKCS9Attribute[] pkcs9AttributeArray = new PKCS9Attribute[3];
        pkcs9AttributeArray[0] = new PKCS9Attribute(PKCS9Attribute.CONTENT_TYPE_OID, ContentInfo.DATA_OID);
        pkcs9AttributeArray[1] = new PKCS9Attribute (PKCS9Attribute.MESSAGE_DIGEST_OID, digestBytes);
        pkcs9AttributeArray[2] = new PKCS9Attribute (PKCS9Attribute.SIGNING_TIME_OID, signingDate);
        PKCS9Attributes authenticatedPkcs9Attributes = new PKCS9Attributes(pkcs9AttributeArray);

        byte[] signatureBytes = null;
        try
        {
            Signature signature = Signature.getInstance(SHA1_WITH_RSA);
            signature.initSign(signingKey);
            signature.update(authenticatedPkcs9Attributes.getDerEncoding());
            signatureBytes = signature.sign();
        }
        catch (NoSuchAlgorithmException e)
        {
            //only happens if the JRE doesn't have the algorithm we need. this is unexpected and without it we can't sign, so make an assertion
            assert false;
        }

        //There are no unauthenticated attributes
        PKCS9Attributes unauthenticatedPkcs9Attributes = null;

        //Re-encode the PrintableString values of the issuer name as UTF8String, then parse the result back into an X500Name.
        byte[] fixedAsn1 = asn1ConvertPrintableStringToUtf8(new X500Name(((X509Certificate) signingCert).getIssuerX500Principal().getName()).getEncoded());
        X500Name setStraightName = new X500Name(fixedAsn1);
        BigInteger signingCertificateSerial = ((X509Certificate) signingCert).getSerialNumber();
        // The signer is identified by issuer name and serial number, using the re-encoded issuer
        // name.
        SignerInfo signerInfo = new SignerInfo(setStraightName, signingCertificateSerial,
                new AlgorithmId(AlgorithmId.SHA_oid),
                authenticatedPkcs9Attributes,
                new AlgorithmId(AlgorithmId.RSAEncryption_oid),
                signatureBytes,
                unauthenticatedPkcs9Attributes);

        authenticatedPkcs9Attributes = null; //gc

        // detached signature: no content
        ContentInfo noContent = new ContentInfo(ContentInfo.DATA_OID, null);
        AlgorithmId[] algorithmIds = new AlgorithmId[1];
        // A single SHA-1 digest algorithm is declared, matching the one in the SignerInfo.
        algorithmIds[0] = AlgorithmId.get(SHA1);
        SignerInfo[] signerInfos = new SignerInfo[1];
        signerInfos[0] = signerInfo;
        // Every certificate in signingChain, bundled or supplied, goes into the certificate set.
        pkcs7 = new PKCS7(algorithmIds, noContent, signingChain.toArray(new X509Certificate[0]), signerInfos);
        pkcs7.encodeSignedData(signatureStream);
    }

    /**
     * Walks DER tag-length-value items from left to right. Sets and sequences copy only their
     * header, so the walk descends into their contents; PrintableString items become UTF8String,
     * and everything else is copied whole. Printable characters are ASCII, so a converted item
     * keeps its size.
     */
    private byte[] asn1ConvertPrintableStringToUtf8(byte[] asn1bytes) throws IOException
    {
        // Re-encode PrintableString values as UTF8String, copy everything else unchanged
        ByteArrayOutputStream baos = new ByteArrayOutputStream(asn1bytes.length);
        for (int i = 0; i < asn1bytes.length; )
        {
            int skipBytes = 0;
            int length = 0;
            byte dataType = asn1bytes[i];
            // A length byte with the high bit set gives, in its low 7 bits, the count of following
            // big-endian length bytes; for example, 0x82 0x01 0x2C means 300.
            int dataLength = asn1bytes[i + 1];
            if ((dataLength & 0x80) != 0)
            {
                skipBytes = dataLength & 0x7F;
                dataLength = 0;
                for (int j = 0; j < skipBytes; j++)
                {
                    dataLength = (dataLength << 8) + (asn1bytes[i + 2 + j] & 0xFF);
                }
            }

            // skipBytes now counts the first length byte plus any extra length bytes, so the
            // header is 1 + skipBytes bytes long.
            skipBytes++;

            switch (dataType)
            {
                case 0x13: //PrintableString
                    // Example: 13 05 followed by five characters spans 7 bytes and is re-encoded
                    // as a 0x0C-tagged UTF8String of the same 7 bytes; values of at most two
                    // characters are copied unchanged.
                    length = 1 + skipBytes + dataLength;
                    if (length <= 4) //too short to convert
                    {
                        baos.write(asn1bytes, i, length);
                    }
                    else
                    {
                        DerValue derValue = new DerValue(Arrays.copyOfRange(asn1bytes, i, i + length));
                        String stringValue = derValue.getAsString();
                        DerOutputStream dos = new DerOutputStream();
                        dos.putUTF8String(stringValue);
                        byte[] asn1Utf8Bytes = dos.toByteArray();
                        baos.write(asn1Utf8Bytes);
                    }
                    break;
                case 0x30: //Sequence
                case 0x31: //Set: copy only the header, the contents are walked in turn
                    length = 1 + skipBytes;
                    baos.write(asn1bytes, i, length);
                    break;

                default: //no conversion needed other than a byte-by-byte copy
                    length = 1 + skipBytes + dataLength;
                    baos.write(asn1bytes, i, length);
            }

            i += length;
        }

        // A change in total size would break the enclosing lengths, which were copied unchanged,
        // so a mismatch is rejected.
        if (asn1bytes.length != baos.size())
        {
            throw new IllegalStateException("ASN1 encoding length mismatch");
        }
        return baos.toByteArray();
    }

    /**
     * Adds each certificate from the bundled PEM resource that is not equal to one already in
     * signingChain, so repeated calls and overlap with a supplied chain add no duplicates.
     */
    private void loadCertificateChain() throws FileNotFoundException, CertificateException, IOException
    {
        InputStream chainStream = null;
        try
        {
            chainStream = getClass().getClassLoader().getResourceAsStream(CHAIN_RESOURCE_PATH);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Collection<? extends Certificate> certs = cf.generateCertificates(chainStream);
            for (Certificate cert : certs)
            {
                if (!signingChain.contains(cert))
                {
                    signingChain.add(cert);
                }
            }
        }
        finally
        {
            if (chainStream != null)
            {
                chainStream.close();
            }
        }
    }

    /**
     * Loads a PKCS#12 file, takes the key and certificate of the last key-entry alias it
     * enumerates, and appends that certificate to signingChain.
     */
    private void loadSigningCert(String pkcs12SigningCertificatePath, String pkcs12SigningCertificatePassword) throws KeyStoreException, FileNotFoundException, IOException, NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException
    {
        KeyStore keyStore = KeyStore.getInstance("pkcs12");
        FileInputStream keyStoreFile = null;
        try
        {
            keyStoreFile = new FileInputStream(pkcs12SigningCertificatePath);
            keyStore.load(keyStoreFile, pkcs12SigningCertificatePassword.toCharArray());
        }
        finally
        {
            if (keyStoreFile != null)
            {
                keyStoreFile.close();
            }
        }

        Enumeration<String> aliases = keyStore.aliases();
        String alias = null;
        while (aliases.hasMoreElements())
        {
            String currentAlias = aliases.nextElement();
            if (keyStore.isKeyEntry(currentAlias))
            {
                alias = currentAlias;
            }
        }
        signingKey = (PrivateKey) keyStore.getKey(alias, pkcs12SigningCertificatePassword.toCharArray());
        signingCert = keyStore.getCertificate(alias);
        signingChain.add(signingCert);
    }

    /**
     * Computes a SHA-1 over the whole file, read in 4096-byte chunks.
     */
    private static byte[] newDigestOfFile(File source) throws IOException, NoSuchAlgorithmException
    {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] result;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(source);
            byte[] buffer = new byte[PAGE_SIZE];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1)
            {
                digest.update(buffer, 0, bytesRead);
            }
        }
        finally
        {
            fis.close();
        }

        result = digest.digest();
        return result;
    }

    /**
     * Little-endian: the first byte is least significant. A top byte of 0x80 or more yields a
     * negative int, which matches Java's signed value of constants such as 0xfeedface.
     */
    private int readIntLE(RandomAccessFile source) throws IOException
    {
        return source.readUnsignedByte() + (source.readUnsignedByte() << 8) + (source.readUnsignedByte() << 16) + (source.readUnsignedByte() << 24);
    }

    /**
     * RandomAccessFile.write(int) keeps only the low 8 bits, so each shift emits the next byte,
     * least significant first.
     */
    private void writeIntLE(RandomAccessFile target, int value) throws IOException
    {
        target.write(value);
        target.write(value >> 8);
        target.write(value >> 16);
        target.write(value >> 24);
    }

    @Override
    public void setPrivateKey(PrivateKey key)
    {
        signingKey = key;
    }

    @Override
    public void setSignerCertificate(Certificate cert)
    {
        signingCert = cert;
    }

    @Override
    public void setCertificateChain(Certificate[] certchain)
    {
        // Replaces the whole chain with a new list, dropping any certificates added earlier,
        // including those from loadCertificateChain.
        signingChain = new ArrayList<Certificate>(Arrays.asList(certchain));
    }

    /**
     * This signer adds no timestamp and rewrites the input file in place, so this and the next two
     * options throw.
     */
    @Override
    public void setAlsoIncludeOldStyleTimestamp()
    {
        throw new UnsupportedOperationException("setAlsoIncludeOldStyleTimestamp() not supported");
    }

    @Override
    public void setTimestampURL(String url)
    {
        throw new UnsupportedOperationException("setTimestampURL() not supported");
    }

    @Override
    public void setOutput(File output)
    {
        throw new UnsupportedOperationException("setOutput() not supported");
    }

    /**
     * The code directory reserves 20 bytes for this value in special slot 1.
     */
    protected void setHashInfoPlist(byte[] hashInfoPlist)
    {
        this.hashInfoPlist = hashInfoPlist;
    }

    /**
     * The code directory reserves 20 bytes for this value in special slot 3.
     */
    protected void setHashCodeResources(byte[] hashCodeResources)
    {
        this.hashCodeResources = hashCodeResources;
    }

    /**
     * Written into the code directory as a null-terminated UTF-8 identifier.
     */
    protected void setApplicationIdentifier(String applicationIdentifier)
    {
        this.applicationIdentifier = applicationIdentifier;
    }

    /**
     * Required by prepareToSign; the plist gets get-task-allow added when it lacks one.
     */
    public void setEntitlementsPlist(EntitlementsPlist plist)
    {
        this.entitlementsPlist = plist;
    }
}
