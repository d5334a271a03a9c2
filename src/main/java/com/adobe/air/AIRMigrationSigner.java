/*
 * Adds a migration signature to an already signed installer package and writes the result to a new
 * file. Callers set the input, output, private key, signer certificate and chain, then call
 * sign(). sign() copies the input into an AIROutputStream that writes to a temporary file beside
 * the output, and passes the original signatures.xml from the input zip to
 * processPackageSignature. That method hashes the PackageSignature value, signs a SignedInfo built
 * from that hash, and can add a timestamp. It then appends a MigrationSignature element and writes
 * the rewritten signatures.xml into the stream, which is closed before being renamed onto the
 * output.
 */
package com.adobe.air;

import com.adobe.pki.Base64;
import com.adobe.ucf.ISigner;
import com.adobe.ucf.UCF;
import com.adobe.ucf.UCFSigner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AIRMigrationSigner implements ISigner
{
	/**
	 * Created once in the constructor and closed at the end of sign(); it receives the copied
	 * package entries and the rewritten signatures.xml.
	 */
	private ADTOutputStream m_stream;
	/**
	 * Used here for its timestamp client, KeyInfo XML and grace-period setting; the migration
	 * signature itself is computed directly with m_key.
	 */
	private UCFSigner m_codeSigner;
	private File m_input;
	private File m_output;
	private java.security.PrivateKey m_key;
	private String m_timeStampURL;
	private java.security.cert.Certificate m_cert;
	private java.security.cert.Certificate[] m_certChain;

	/**
	 * Passed to the code signer only when the application descriptor reports that a migration
	 * grace period is in effect.
	 */
	private static final int GRACE_PERIOD_DAYS = 365;

	public AIRMigrationSigner()
	{
		m_stream = new AIROutputStream();
		m_codeSigner = new UCFSigner();
	}

	public void setInput(File input)
	{
		m_input = input;
	}

	@Override
	public void setOutput(File output)
	{
		m_output = output;
	}

	@Override
	public void setPrivateKey(PrivateKey key)
	{
		// Also installs the default timestamp URL, so a custom URL must be set after this call or
		// it is overwritten; a null URL turns timestamping off in processPackageSignature.
		m_key = key;
		m_codeSigner.setPrivateKey(key);
		setTimestampURL("https://timestamp.geotrust.com/tsa");
	}

	@Override
	public void setCertificateChain(java.security.cert.Certificate[] certchain) throws CertificateException
	{
		m_certChain = certchain;
	}

	@Override
	public void setSignerCertificate(java.security.cert.Certificate cert) throws CertificateException
	{
		m_cert = cert;
	}

	@Override
	public void setAlsoIncludeOldStyleTimestamp()
	{
		// Always throws; the only timestamp produced is the one built in processPackageSignature.
		throw new UnsupportedOperationException("setAlsoIncludeOldStyleTimestamp() not supported");
	}

	@Override
	public void setTimestampURL(String url)
	{
		m_timeStampURL = url;
	}

	public void sign() throws IOException, InvalidInputException, GeneralSecurityException
	{
		if (m_input == null)
			throw new IllegalStateException("input not set");
		if (m_output == null)
			throw new IllegalStateException("output not set");

		// The temporary file is made in the output's own directory so the final renameTo stays on
		// one file system; the outer finally deletes it whenever the rename did not happen.
		File tmp = java.io.File.createTempFile("air", null, m_output.getAbsoluteFile().getParentFile());
		try
		{
			m_stream.setValidationParams(AIRPackager.AIR_VALIDATION_PARAMS);
			m_stream.setOutput(tmp);

			// Only finished installer packages, regular or native, are accepted; an intermediate
			// package, or a file whose mimetype cannot be read, raises InvalidInputException.
			String mimetype = Utils.getMimetype(m_input);
			if (mimetype == null)
				throw new InvalidInputException("File " + m_input.getPath() + " is invalid");
			if (!mimetype.equals("application/vnd.adobe.air-application-installer-package+zip") &&
				!mimetype.equals("application/vnd.adobe.air-native-application-installer-package+zip"))
			{
				throw new InvalidInputException("File " + m_input.getPath() + " has an invalid mimetype for migration: " + mimetype);
			}
			m_stream.addMimeTypeFile(mimetype, true);

			ZipFile iz = new ZipFile(m_input);
			InputStream is = null;
			try
			{
				// After the copy, the stream exposes the signature entry and the parsed
				// descriptor; the signatures.xml that gets processed is read from the input zip,
				// not from the copy.
				m_stream.addAIRFile(iz, mimetype);
				is = iz.getInputStream(m_stream.getSignatureEntry());
				
				if (m_stream.getApplicationDescriptor().migrationGracePeriodInEffect())
				{
					m_codeSigner.setGracePeriodDays(GRACE_PERIOD_DAYS);
				}
				
				m_codeSigner.setSignerCertificate(m_cert);
				m_codeSigner.setCertificateChain(m_certChain);
				// Must run inside this try so that the new signatures.xml is added before the
				// finally closes m_stream.
				processPackageSignature(m_stream.getSignatureEntry(), is);
			}
			finally
			{
				if (is != null)
					is.close();
				iz.close();
				m_stream.close();
			}
			// The old output is removed first because renameTo does not replace an existing file
			// on every platform.
			m_output.delete();
			if (!tmp.renameTo(m_output))
				throw new IOException("could not write " + m_output.getPath());
		}
		finally
		{
			if (tmp.exists())
				tmp.delete();
		}
	}

	private void processPackageSignature(ZipEntry entry, InputStream is) throws IOException, InvalidInputException, GeneralSecurityException
	{
		// The key is checked only here, after the input has already been copied into the temporary
		// file; the outer finally in sign() removes that file.
		if (m_key == null) 
		{
			throw new IllegalStateException("private key must be set before calling sign()");
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		//parse the signatures.xml file
		Document signatures;
		try
		{
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setNamespaceAware(true);
			// the input package is untrusted, so no DTDs or external entities
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder b = documentBuilderFactory.newDocumentBuilder();
			signatures = b.parse(is);
		}
		catch (Exception e)
		{
			throw new InvalidInputException("could not parse signatures.xml");
		}

		//find the Package Signature value element
		NodeList signatureElements = signatures.getElementsByTagName("Signature");
		Element packageSignatureValue = null;
		// Any Signature with Id MigrationSignature rejects the input, so a package is migrated at
		// most once; if several have Id PackageSignature, the first SignatureValue of the last one
		// is used.
		for (int i = 0; i < signatureElements.getLength(); i++)
		{
			Element signature = (Element)signatureElements.item(i);
			if (signature.getAttribute("Id").equals("PackageSignature"))
			{
				packageSignatureValue = (Element)signature.getElementsByTagName("SignatureValue").item(0);
			}
			if (signature.getAttribute("Id").equals("MigrationSignature"))
			{
				throw new InvalidInputException("input already has a MigrationSignature");
			}
		}
		if (packageSignatureValue == null)
		{
			throw new InvalidInputException("PackageSignature not found");
		}
		//extract the package signature value without any leading/trailing whitespace
		NamedNodeMap attrs = packageSignatureValue.getAttributes();
		if (attrs.getLength() != 1)
		{
			throw new InvalidInputException("package signature value has unexpected attributes");
		}
		NodeList nodes = packageSignatureValue.getChildNodes();
		String psvContent = null;
		// Only the first text child is used, as it stands; any later text nodes, such as ones
		// split around a comment, are ignored.
		for (int i = 0; i < nodes.getLength(); i++)
		{
			if (nodes.item(i).getNodeType() == Node.TEXT_NODE)
			{
				psvContent = nodes.item(i).getNodeValue();
				break;
			}
		}
		if (psvContent == null)
		{
			throw new InvalidInputException("package signature value is empty");
		}
		// The value is wrapped in a fixed SignatureValue element with the xmldsig namespace and Id
		// PackageSignatureValue, and the SHA-256 of that UTF-8 string is what gets signed; a value
		// of AB== yields the string ending in >AB==</SignatureValue>.
		MessageFormat psvMF = new MessageFormat("<SignatureValue xmlns=\"http://www.w3.org/2000/09/xmldsig#\" Id=\"PackageSignatureValue\">{0}</SignatureValue>");
		String cnPSV = psvMF.format(new Object[] { psvContent });

		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		byte[] psvDigest = digest.digest(cnPSV.getBytes("UTF-8"));

		// The base64 digest fills placeholder {0} of the SignedInfo template, and the UTF-8 bytes
		// of the filled text are what SHA1withRSA signs with m_key.
		String signedInfoTemplate = UCF.stringFromInputStream(getClass().getResourceAsStream("MigrationSignedInfo.template"));
		String signedInfo = (new MessageFormat(signedInfoTemplate)).format(
				new Object[] { Base64.encodeBytes(psvDigest) });
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(m_key);
		signature.update(signedInfo.getBytes("UTF-8"));
		byte[] manifestSignatureValue = signature.sign();
		
		String timeStamp = null;
		if (m_timeStampURL != null)
		{
			// The timestamp covers the new signature value, wrapped the same way as the package
			// value but with Id MigrationSignatureValue; the timestamp template points back to it
			// through the #MigrationSignatureValue fragment.
			String canonicalMigrationSV = "<SignatureValue xmlns=\"http://www.w3.org/2000/09/xmldsig#\" Id=\"MigrationSignatureValue\">" +
				Base64.encodeBytes(manifestSignatureValue) +
				"</SignatureValue>";
			byte[] rawTimeStamp = m_codeSigner.getTimeStampFromURL(canonicalMigrationSV.getBytes("UTF-8"), m_timeStampURL);
			String timeStampTemplate = UCF.stringFromInputStream(m_codeSigner.getClass().getResourceAsStream("timestamp.template"));
			
			timeStamp = (new MessageFormat(timeStampTemplate)).format(
				new Object[] { "#MigrationSignatureValue", Base64.encodeBytes(rawTimeStamp) });		
		}
		
		// The template receives the digest, the signature value, KeyInfo from the code signer
		// (built from the certificate and chain set in sign()) and the timestamp, or an empty
		// string when timestamping is off.
		String template = UCF.stringFromInputStream(getClass().getResourceAsStream("MigrationSignature.template"));
		String migrationSignature = new MessageFormat(template).format(
				new Object[] {
						Base64.encodeBytes(psvDigest),
						Base64.encodeBytes(manifestSignatureValue),
						m_codeSigner.getXMLKeyInfo(),
						(timeStamp == null ? "" : timeStamp) });

		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// The whole parsed document is re-serialized without indentation: indenting would change
			// the canonical form of the signed elements. The digest above uses the rebuilt element.
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			t.setOutputProperty(OutputKeys.INDENT, "no");
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setNamespaceAware(true);
			DocumentBuilder b = documentBuilderFactory.newDocumentBuilder();
			Document migrationSignatureDocument = b.parse(new InputSource(new StringReader(migrationSignature)));
			// The new Signature element is imported into the parsed document and appended as the
			// last child of its root, after the existing signatures.
			signatures.getDocumentElement().appendChild(
					signatures.importNode(migrationSignatureDocument.getDocumentElement(), true));
			t.transform(new DOMSource(signatures), new StreamResult(baos));
		}
		catch (Exception ex)
		{
			throw new IOException(ex.getMessage());
		}
		// The rewritten document replaces the signatures.xml entry in the output stream, dated
		// with the current time.
		m_stream.addData(baos.toByteArray(), "META-INF/signatures.xml", new Date(), false, true);
	}

	private static String Adobe_patent_P851 = "VendorPatentId=\"P851\"";
}
