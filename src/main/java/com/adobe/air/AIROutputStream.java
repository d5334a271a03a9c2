/*
 * Writes an installer package that holds a SHA-256 hash entry whose content is filled in when the
 * stream closes. addHashFile writes a local header and a zero-filled body of digest length at the
 * current position. processBytes feeds every chunk the parent stream passes it into the shared
 * digest. beforeClose then seeks back, rewrites that header with the real CRC and writes the
 * digest over the placeholder. Entries read from an input zip are validated against the
 * application descriptor before copying, and finalizeSig accepts only an AIRCodeSigner.
 */
package com.adobe.air;

import com.adobe.ucf.CodeSigner;
import com.adobe.ucf.UCFOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.zip.ZipEntry;

public class AIROutputStream extends ADTOutputStream
{
	/**
	 * Set by addHashFile and read in beforeClose; while it is null no hash entry was reserved, and
	 * beforeClose writes nothing.
	 */
	private UCFOutputStream.FileRecord hashFileRecord;
	private MessageDigest hashDigest;
	
	public AIROutputStream()
	{
		super();
		
		try
		{
			hashDigest = MessageDigest.getInstance("SHA-256");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException("SHA-256 digest algorithm not available");
		}
	}
	
	@Override
	public void addHashFile(String path) throws IOException
	{
		// For SHA-256 this is 32 bytes, stored uncompressed, so size and compressedSize are equal
		// and the placeholder body is 32 zero bytes.
		int size = hashDigest.getDigestLength();
		hashFileRecord = new UCFOutputStream.FileRecord(new Date());
		hashFileRecord.path = path;
		// The offset where this header starts, kept so that beforeClose can overwrite the header
		// in place.
		hashFileRecord.lfhOffset = raf.getFilePointer();
		hashFileRecord.size = size;
		hashFileRecord.compressedSize = size;
		hashFileRecord.permissions = DEFAULT_FILE_PERMISSONS;
		byte[] lfh = getLocalFileHeader(hashFileRecord);
		raf.write(lfh);
		raf.write(new byte[size]);
		files.add(hashFileRecord);
	}
	
	@Override
	public void addApplicationDescriptor(ApplicationDescriptor descriptor, boolean sign) 
		throws IOException
	{
		//also store the application descriptor under META-INF/AIR
		super.addApplicationDescriptor(descriptor, sign);
		addData(descriptor.getBytes(), "META-INF/AIR/application.xml", new Date(), sign, true);
	}
	
	public void addDebugFile(String path, boolean addToSignature) throws IOException
	{ 
		// The debug entry has an empty body; addToSignature decides whether the package signature
		// covers it.
		byte[] data = new byte[0];
		FileRecord fr = new FileRecord(new Date());
		fr.path = path;
		addFile(fr, new ByteArrayInputStream(data), addToSignature, false);
	}
	
	@Override
	public void addDescriptorFromZipEntry(ZipEntry entry, InputStream data) throws IOException
	{
		ApplicationDescriptor ad = new ApplicationDescriptor(data);
		addApplicationDescriptor(ad, true);
		// The descriptor is stored before validation, so a failing validate throws after the
		// descriptor has already been written.
		validateDescriptor();
	}
	
	protected void validateDescriptor() throws IOException
	{
		getApplicationDescriptor().validate(m_validationParams);
	}
	
	@Override
	public void addIconFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException
	{
		// Validation reads the stream, so reset() rewinds it before the copy; the stream passed in
		// must support mark and reset.
		getApplicationDescriptor().validateIcon(data, entry.getName(), false);
		data.reset();
		addFileFromZipEntry(entry, data, permissions);
	}
	
	@Override
	public void addInitialContentFromZipEntry(ZipEntry entry, InputStream data, long permissions) throws IOException
	{
		getApplicationDescriptor().validateInitialContent(data, true);
		data.reset();
		addFileFromZipEntry(entry, data, permissions);
	}
	
	@Override
	protected void beforeClose() throws IOException
	{
		if (hashFileRecord != null)
		{
			// finish up the hash digest and fill in the true hash
			byte[] digest = hashDigest.digest();
			// The CRC is taken over the digest because the digest is the entry's real content; the
			// header written by addHashFile came before it was known.
			crc.reset();
			crc.update(digest);
			hashFileRecord.crc32 = crc.getValue();
			// The rebuilt header has the same path and extra field as the first one, so it has the
			// same length and the digest lands exactly on the placeholder bytes.
			raf.seek(hashFileRecord.lfhOffset);
			os.reset();
			// local file header signature
			os.writeLong(0x04034b50L);
			writeCommonHeaderBlock(hashFileRecord);
			// now write path and extra field (with permissions data)
			os.writeShort(getLFExtraFieldLength(hashFileRecord));
			os.writeString(hashFileRecord.path);
			writeLFExtraField(hashFileRecord);
			byte[] lfh = os.getBytes();
			raf.write(lfh);
			raf.write(digest);
		}
	}
	
	@Override
	protected CodeSigner getCodeSigner()
	{
		CodeSigner signer = new AIRCodeSigner();
		return signer;
	}
	
	@Override
	public void finalizeSig() throws IOException, GeneralSecurityException
	{
		// True only when codeSigner is non-null but not an AIRCodeSigner; for null both sides are
		// false, so a stream with no signer passes.
		if (codeSigner != null != (codeSigner instanceof AIRCodeSigner))
		{
			throw new IllegalStateException("Air code files must be signed with an instance of AirCodeSigner");
		}
		
		if (codeSigner != null && getApplicationDescriptor() != null)
		{
			((AIRCodeSigner)codeSigner).setUsePackageSignatureForTimestamps(getApplicationDescriptor().usePackageSignatureForTimestamps());
		}
		
		super.finalizeSig();
	}
	
	@Override
	protected void processBytes(String path, byte[] bytes, int numBytes)
	{
		// Every chunk goes into one running digest, so the hash covers bytes in the order the
		// parent stream processes them.
		hashDigest.update(bytes, 0, numBytes);
	}
}
