/*
 * Writes a ZIP-format container, optionally signed, into a RandomAccessFile. Callers first call
 * setOutput, then setPrivateKey and the signer setters if signing, then add entries, then
 * finalizeSig, and close last. Each add streams the entry's bytes through a temp file to get its
 * CRC and sizes, writes a local header and the data at the current file position, and keeps a
 * FileRecord. close writes a central directory record for every kept record, plus the end record.
 * The header builders share the os scratch buffer and addFile uses the shared crc, so one entry is
 * built at a time; subclasses hook in through beforeClose, processBytes and the header and
 * extra-field methods.
 */
package com.adobe.ucf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class UCFOutputStream { 
	/**
	 * Written in little-endian order as the first four bytes of every local header; the central
	 * directory magic below heads each central record.
	 */
	protected static long LOCAL_FILE_HEADER_MAGIC = 67324752L;
    protected static long CENTRAL_DIRECTORY_HEADER_MAGIC = 33639248L;
    /**
     * These values go into the central record's external attributes. Their low 16 bits are zero,
     * so the Unix mode shown in each trailing comment lands in the upper two bytes.
     */
    protected static long DEFAULT_FILE_PERMISSONS = -2119958528L; // 1000000110100100
    protected static long EXECUTABLE_FILE_PERMISSIONS = -2115174400L; // 1000000111101101
    protected static long SYMLINK_FILE_PERMISSIONS = -1577254912L; // 1010000111111111
    protected static long FOLDER_FILE_PERMISSIONS = 1106051072L; // 0100000111101101
    
    /**
     * Builds header bytes in memory, least significant byte first. Callers reset it before each
     * header and take a copy with getBytes.
     */
    public static class LittleEndianOutputStream {
    	
    	ByteArrayOutputStream os = new ByteArrayOutputStream();
    	
    	public LittleEndianOutputStream() {}
    	
    	/**
    	 * Writes only the low four bytes of the value. For example, 0x12345678 is written as 78 56
    	 * 34 12.
    	 */
    	public void writeLong( long l )
        {
            os.write((byte) l);
            os.write((byte)(l >> 8));
            os.write((byte)(l >> 16));
            os.write((byte)(l >> 24));
        }
        
        /**
         * Writes the low two bytes, so values above 65535 lose their upper bits.
         */
        public void writeShort( int s )
        {
            os.write((byte) s);
            os.write((byte)(s >> 8));
        }
        
        /**
         * Writes the UTF-8 bytes with no length prefix. The length is written separately by
         * writeCommonHeaderBlock.
         */
        public void writeString( String s ) throws IOException
        {
            byte[] utf8bytes = s.getBytes("UTF-8");
            os.write(utf8bytes);

        }
        
        public void writeBuffer( byte[] data  ) throws IOException
        {
        	os.write(data);
        }
        
        public void writeBuffer( byte[] data, int offset, int length )
        {
        	os.write(data, offset, length);
        }
        
        public void writeByte( int data )
        {
            os.write(data);
        }
        
        /**
         * Returns a copy, so later resets of the buffer do not change arrays that were already
         * handed out.
         */
        public byte[] getBytes()
        {
        	return os.toByteArray();
        }
        
        public void reset()
        {
        	os.reset();
        }
    }
	
    /**
     * Holds everything one entry needs for both its local header and its central record, so close
     * can rebuild the directory from these records alone.
     */
    public static class FileRecord {
    	
        public long permissions = DEFAULT_FILE_PERMISSONS;
        public boolean absolute = false;
        public String path;
        /**
         * Set to the file position just before the entry's local header is written. The central
         * record points back to it.
         */
        public long lfhOffset;
        public int lastModifiedDate;
        public int lastModifiedTime;
        public long lastModifiedUnixTime;
        public long crc32;
        public long size;
        public long compressedSize;
        
        /**
         * Converts the date into the packed two-byte time and date fields and into Unix seconds,
         * all read in the default time zone.
         */
        public FileRecord( Date date )
        {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
           
            // Seconds are halved, giving two-second precision. For example, 14:35:20 gives
            // 14<<11=28672, plus 35<<5=1120, plus 20>>1=10, which is 29802.
            lastModifiedTime = ( c.get(Calendar.HOUR_OF_DAY) << 11 ) |
                    ( c.get(Calendar.MINUTE) << 5 ) |
                    ( c.get(Calendar.SECOND) >> 1 );
                    
            // Subtraction binds tighter than the shift, so this is (year-1980)<<9. For example, a
            // year offset of 40, month 3 and day 15 give 20480|96|15 = 20591.
            lastModifiedDate = ( c.get(Calendar.YEAR) - 1980 << 9 ) |
                    (( c.get(Calendar.MONTH) + 1) << 5 ) | // Add 1 to month, because it is zero-based
                    ( c.get(Calendar.DAY_OF_MONTH ) );
            
            lastModifiedUnixTime = date.getTime() / 1000;
        }
        
        /**
         * Copies every field of the original, including the offset, CRC and sizes.
         */
        public FileRecord( FileRecord original )
        {
        	this.path = original.path;
        	this.lfhOffset = original.lfhOffset;
        	this.lastModifiedDate = original.lastModifiedDate;
        	this.lastModifiedTime = original.lastModifiedTime;
        	this.lastModifiedUnixTime = original.lastModifiedUnixTime;
        	this.crc32 = original.crc32;
        	this.size = original.size;
        	this.compressedSize = original.compressedSize;
        	this.permissions = original.permissions;
            this.absolute = original.absolute;
        }
        
    }
    
    protected File outputDir = null;
    protected RandomAccessFile raf = null;
    /**
     * This single buffer is shared by both header builders and by the end record in close.
     */
    protected LittleEndianOutputStream os = null;
    protected CRC32 crc = new CRC32();
    /**
     * Entries stay in the order they were written, and close emits the central directory in that
     * same order.
     */
    protected List<FileRecord> files = new ArrayList<FileRecord>();
    protected CodeSigner codeSigner = null;
    
    public UCFOutputStream()
    {
        super();
        os = new LittleEndianOutputStream();
    }
    
    /**
     * The file is opened once; a second call throws.
     */
    public void setOutput( File output ) throws FileNotFoundException
    {
    	outputDir = output.getParentFile();
        if ( raf != null )
        {
            throw new IllegalStateException("output already set");
        }
        
        raf = new RandomAccessFile(output, "rw");
    }
    
    /**
     * Must come before any entry is added, because file digests are collected only while
     * codeSigner exists. Files added earlier would be left out of the manifest.
     */
    public void setPrivateKey( PrivateKey key )
    {
    	if ( files.size() > 0 )
    		throw new IllegalStateException("files already added");
    	
    	if ( codeSigner != null )
    		throw new IllegalStateException("private key already set");
    		
    	// Goes through the overridable factory, so a subclass can supply a different signer.
    	codeSigner = this.getCodeSigner();
    	codeSigner.setPrivateKey(key);
    }

    protected CodeSigner getCodeSigner()
    {
    	return new UCFSigner();
    }
    
    /**
     * Needs setPrivateKey first. It replaces the signer's timestamp flags with both package and
     * signature values.
     */
    public void setAlsoIncludeOldStyleTimestamp()
    {
        if (codeSigner == null) {
            throw new IllegalStateException("private key not set");
        }
        codeSigner.setTimestampUriFlags(CodeSigner.FLAG_TIMESTAMP_URI_PACKAGE_VALUE | CodeSigner.FLAG_TIMESTAMP_URI_SIGNATURE_VALUE);
    }
    
    /**
     * This and the next two setters only pass their values to the signer. They throw until
     * setPrivateKey has created it.
     */
    public void setCertificateChain( Certificate[] certchain ) throws CertificateException
    {
    	if (codeSigner == null) {
    		throw new IllegalStateException("private key not yet set");
    	}
    	codeSigner.setCertificateChain(certchain);
    }
    
    public void setSignerCertificate( Certificate cert ) throws CertificateException
    {
    	if (codeSigner == null) {
    		throw new IllegalStateException("private key not yet set");
    	}
    	codeSigner.setSignerCertificate(cert);
    }
    
    public void setTimestampURL( String url ) 
    {
    	if (codeSigner == null) {
    		throw new IllegalStateException("private key not yet set");
    	}
    	codeSigner.setTimestampURL(url);
    }
    
    /**
     * Stored uncompressed under the path "mimetype" with the current time.
     */
    public void addMimeTypeFile( String mimeType, boolean addToSignature ) throws IOException
    {
    	addData( mimeType.getBytes("UTF-8"), "mimetype", new Date(), addToSignature, false);
    }
    
    public void addFile( File file, String path, boolean addToSignature )
    throws IOException
    {
    	addFile( file, path, addToSignature, determineFilePermissions(file) );
    }
    
    /**
     * Symlink is checked before executable. Anything else gets the default mode.
     */
    protected long determineFilePermissions( File file )
    {
    	return Utils.isFileSymLink(file) ? SYMLINK_FILE_PERMISSIONS :
    		(Utils.isFileExecutable(file) ? EXECUTABLE_FILE_PERMISSIONS : DEFAULT_FILE_PERMISSONS);
    }
    
    public void addFile( File file, String path, boolean addToSignature, long permissions )
    throws IOException
    {
        FileRecord r = new FileRecord(new Date( file.lastModified() ) );
        r.path = path;
        r.permissions = permissions;
        // The mode is compared by value, so passing the symlink constant explicitly also makes the
        // entry store the link target text. That text is stored uncompressed, not the file's
        // contents.
        if ( permissions == SYMLINK_FILE_PERMISSIONS )
        {
        	String pointedToLocation = Utils.getSymlinkPointsTo(file);
        	addFile( r, new ByteArrayInputStream( pointedToLocation.getBytes() ), addToSignature, false );
        }
        else
        {
        	addFile( r, new FileInputStream( file ), addToSignature, true );
        }
    }
    
    public void addString( String string, String encoding, String path, 
    		Date date, boolean addToSignature )
    throws IOException
    {
        addData( string.getBytes(encoding), path, date, addToSignature, true);
    }
    
    /**
     * Always uses the default mode, whatever the data is.
     */
    public void addData( byte[] data, String path, Date date, boolean addToSignature, boolean compress )
    throws IOException
    {
        FileRecord r = new FileRecord( date );
        r.path = path;
        r.permissions = DEFAULT_FILE_PERMISSONS;
        addFile( r, new ByteArrayInputStream( data ), addToSignature, compress);
    }
    
    
    /**
     * Must run after all signed entries and before close. The signature XML is then added as an
     * ordinary entry that is itself left out of the digests.
     */
    public void finalizeSig() throws IOException, GeneralSecurityException
    {
        if ( codeSigner != null )
        {
        	try {
                codeSigner.sign();
            } catch (Exception e) {
                throw new IOException("Unable to create signature.");
            }
            
            byte[] signature = codeSigner.getSignatureXML().getBytes( "UTF-8" );
            FileRecord r = new FileRecord( new Date() );
            r.path = getSignaturesPath();
            r.permissions = DEFAULT_FILE_PERMISSONS;
            addFile( r, new ByteArrayInputStream( signature ), false, true);
        }
    }
    
    protected String getSignaturesPath()
    {
    	return "META-INF/signatures.xml";
    }
    
    /**
     * Safe to call twice, because raf is nulled once it has been closed.
     */
    public void close()
    	throws IOException
    {
        if ( raf != null )
        {
            // The last entry ends here, so this is where the central directory starts.
            long cdOffset = raf.getFilePointer();
            // Subclasses patch their entries first, so the central directory holds the final values.
            beforeClose();
            // beforeClose may move the file pointer while patching earlier bytes, so the directory
            // is written from the saved offset.
            raf.seek( cdOffset );
            
            Iterator<FileRecord> i = files.iterator();
            while ( i.hasNext() )
            {
                FileRecord r = i.next();
                byte[] cdr = getCentralDirectoryRecord( r );
                raf.write( cdr );
            }
            
            long cdSize = raf.getFilePointer() - cdOffset;
            
            // End record layout: the signature, two disk fields of 0, the entry count twice, the
            // directory size, the directory offset and a comment length of 0. The count is a
            // two-byte field.
            os.reset();
            os.writeLong(0x06054B50L);
            os.writeShort( 0 ); // Don't need any of these disk stuff
            os.writeShort( 0 );
            os.writeShort( files.size() );
            os.writeShort( files.size() );
            os.writeLong( cdSize );
            os.writeLong( cdOffset );
            os.writeShort( 0 );
            
            byte[] eocdr = os.getBytes();
            
            raf.write( eocdr );
            
            raf.close();
            
            raf = null;
        }
    }
    
    /**
     * Runs after the last entry and before the central directory is written.
     */
    protected void beforeClose() 
    	throws IOException
    {
    	// defined to be overridden by subclasses
    }
    
    /**
     * Receives each chunk of uncompressed input as it is read, after the CRC and signer digest are
     * updated.
     */
    protected void processBytes( String path, byte[] bytes, int numBytes )
    {
    	// defined to be overridden by subclasses
    }
    
    /**
     * The data goes to a temp file first because the local header, written with no flag bits and
     * so with no trailing descriptor, must already hold the CRC and sizes. The caller's stream is
     * always closed.
     */
    protected void addFile( FileRecord r, InputStream data, boolean addToSignature, boolean compress)
        throws IOException
    {
        File tempFile = null;
        OutputStream tempOutput = null;
        InputStream tempInput = null;
        try {
        if ( raf == null )
            throw new IllegalStateException("output not yet set");
        
        tempFile = File.createTempFile("ucf", null);
        tempFile.deleteOnExit();
        tempOutput = new FileOutputStream(tempFile);
        if (compress) {
        	// Raw deflate (nowrap) with no zlib wrapper, as the ZIP deflate method expects.
        	tempOutput = new DeflaterOutputStream(tempOutput, new Deflater(Deflater.BEST_COMPRESSION, true));
        }
        
        // The CRC, the sizes and the signer digest are all taken over the uncompressed bytes.
        crc.reset();
        
        long dataSize = 0;
        byte[] buffer = new byte[4096];
        for (;;) {
        	int bytesRead = data.read(buffer);
        	if (bytesRead == -1) {
        		break;
        	}
        	
            dataSize += bytesRead;
            crc.update( buffer, 0, bytesRead );
            tempOutput.write(buffer, 0, bytesRead);
            if ( codeSigner != null && addToSignature ) {
            	codeSigner.updateFileDigest( buffer, 0, bytesRead );
            }
            
            processBytes(r.path, buffer, bytesRead);
        }        
        data.close();
        tempOutput.close();
        
        // Recorded before the header is written, so it points at the header's first byte.
        r.lfhOffset = raf.getFilePointer();
        r.crc32 = crc.getValue();
        // Both sizes start out equal, which marks the entry as stored unless the check below finds
        // a smaller compressed copy.
        r.compressedSize = dataSize;
        r.size = dataSize;
        
        tempInput = new FileInputStream(tempFile);
        if (compress) {
	        long compressedSize = tempFile.length();
	        // Compressed output is kept only if it is strictly smaller. Otherwise the temp file is
	        // read back through a raw Inflater, so the original bytes are written and the sizes
	        // stay equal. For example, 10 bytes that deflate to 12 are stored as-is.
	        if (compressedSize < r.size) {
	        	r.compressedSize = compressedSize;
	        } else {
	        	// going to store this file uncompressed
	        	tempInput = new InflaterInputStream(tempInput, new Inflater(true));
	        }
        }
        
        byte[] lfh = getLocalFileHeader( r );
        raf.write( lfh );
        
        // Copies the temp file's bytes, compressed or restored, straight after the local header.
        for (;;) {
        	int bytesRead = -1;
        	try {
        		bytesRead = tempInput.read(buffer);
        	} catch (EOFException e) {
        		// An EOFException from the inflating stream is treated as the end of the data.
        		break;
        	}
        	if (bytesRead == -1) {
        		break;
        	}
        	
        	raf.write(buffer, 0, bytesRead);
        }
        tempInput.close();
        tempFile.delete();
        
        // The digest is finished only after the data is in the file, and it is listed under the
        // entry's path.
        if ( codeSigner != null && addToSignature )
        {
            byte[] digest = codeSigner.finalizeFileDigest();
            codeSigner.addFileDigestToManifest( digest, r.path );
        }
        // An entry is recorded only when every step succeeded, so a failure leaves it out of the
        // central directory.
        files.add( r );
        } finally {
            // Closing again after a normal close is harmless here, and it still releases the
            // streams and deletes the temp file if any step threw.
            closeQuietly(data);
            closeQuietly(tempOutput);
            closeQuietly(tempInput);
            if (tempFile != null) tempFile.delete();
        }
    }

    private static void closeQuietly( Closeable c )
    {
        if ( c == null ) return;
        try { c.close(); } catch (IOException e) { }
    }
    
    /**
     * Resets the shared buffer, so the previous header's bytes must already have been taken.
     */
    protected byte[] getLocalFileHeader( FileRecord r ) throws IOException
    {
        os.reset();
        os.writeLong( LOCAL_FILE_HEADER_MAGIC );
        writeCommonHeaderBlock( r );
        os.writeShort( getLFExtraFieldLength( r ) );
        os.writeString( getZipPath( r ) );
        writeLFExtraField( r );
        return os.getBytes();
    }
    
    /**
     * Uses the same common block and path as the local header, so both describe the entry the same
     * way.
     */
    protected byte[] getCentralDirectoryRecord( FileRecord r ) throws IOException
    {
        os.reset();
        os.writeLong( CENTRAL_DIRECTORY_HEADER_MAGIC );
        os.writeShort( versionMadeBy( r ) );
        writeCommonHeaderBlock( r );
        os.writeShort( getCDExtraFieldLength() );
        os.writeShort( 0 ); // No file comment
        os.writeShort( 0 ); // Disk number start
        os.writeShort( 1 ); // File is probably a text file

        // External file attributes:

        os.writeLong( r.permissions );
        
        // Lets readers locate the entry's local header from the central directory.
        os.writeLong( r.lfhOffset );
        os.writeString( getZipPath( r ) );
        writeCDExtraField( r );
        
        return os.getBytes();
    }
    
    protected void writeCommonHeaderBlock( FileRecord r ) throws IOException
    {
        os.writeShort( versionNeededToExtract( r ) );
        os.writeShort( 0 ); // No bitflags  
        // Sizes are equal only when addFile chose to store the data, so equality alone selects
        // method 0 or 8.
        os.writeShort( r.compressedSize == r.size ? 0 : 8 ); // Compression method: stored or deflate
        os.writeShort( r.lastModifiedTime );
        os.writeShort( r.lastModifiedDate );
        os.writeLong( r.crc32 );
        os.writeLong( r.compressedSize );
        os.writeLong( r.size );
        
        // The length counts UTF-8 bytes, to match what writeString emits. For example, "é.txt" is
        // 5 characters but 6 bytes.
        byte[] utf8name = getZipPath( r ).getBytes( "UTF-8" );
        os.writeShort( utf8name.length );
    }
    
    protected String getZipPath( FileRecord r )
    {
        return r.path;
    }
    
    protected short versionMadeBy( FileRecord r )
    {
        return (short)791; // UNIX, version 2.3
    }
    
    protected short versionNeededToExtract( FileRecord r )
    {
    	// Gives 10 (0xA) for folder and symlink modes and 20 (0x14) for everything else.
    	return (r.permissions == FOLDER_FILE_PERMISSIONS) || (r.permissions == SYMLINK_FILE_PERMISSIONS) ? (short)0xAL : (short)0x14L;
    }
    
    protected short getLFExtraFieldLength( FileRecord r )
    {
        // Timestamp block of 4+9 bytes plus Unix block of 4+4 bytes, which is 21. This must change
        // if writeLFExtraField changes.
        return 21; // Timestamp and Unix extra field
    }
    
    protected void writeLFExtraField( FileRecord r ) throws IOException
    {
        // Timestamp
        
        os.writeShort( 0x5455 );
        os.writeShort( 9 ); // size
        os.writeByte( 0x3 ); // mod time bit
        os.writeLong( r.lastModifiedUnixTime );
        // The same Unix time is written twice, filling both time slots that the 9-byte size
        // allows.
        os.writeLong( r.lastModifiedUnixTime );
                
        // Unix extra field
        os.writeShort( 0x7875 );
        os.writeShort(4);
        os.writeShort(0xCB);
        os.writeShort(0);
    }
    
    protected short getCDExtraFieldLength()
    {
        // Timestamp block of 4+5 bytes plus an empty Unix block of 4 bytes, which is 13.
        return 13; // Timestamp and empty Unix extra field
    }
    
    protected void writeCDExtraField( FileRecord r ) throws IOException
    {
        // Timestamp
        
        os.writeShort( 0x5455 );
        // The central copy holds only the flag byte and a single time.
        os.writeShort( 5 ); // size
        os.writeByte( 0x3 ); // mod time bit
        os.writeLong( r.lastModifiedUnixTime );
    
        // Unix extra field
        os.writeShort( 0x7875 );
        os.writeShort(0);
    }
}
