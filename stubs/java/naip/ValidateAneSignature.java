package naip;

import java.io.File;
import java.io.InputStream;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.Manifest;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the signature check of the SDK's native-installer converter
 * (lib/nai/bin/naip -validateAneSignature <file.ane>), run by the stand-in naip script. It checks
 * with the JDK's XML signature verifier that META-INF/signatures.xml holds the package signature,
 * made with the key of the first certificate it carries, over a manifest that lists every file of
 * the package but the signature itself, each with its right digest. The certificate is not checked
 * against trusted roots. Exit codes: 0 valid, 2 unsigned or not valid.
 */
public class ValidateAneSignature {
	private static final String SIGNATURES = "META-INF/signatures.xml";

	public static void main(String[] args) {
		try {
			check(new File(args[0]));
			System.out.println(args[0] + ": signature valid");
			System.exit(0);
		} catch (Exception e) {
			System.out.println(args[0] + ": " + e.getMessage());
			System.exit(2);
		}
	}

	static void check(File file) throws Exception {
		try (ZipFile zip = new ZipFile(file)) {
			ZipEntry entry = zip.getEntry(SIGNATURES);
			if (entry == null) {
				throw new Exception("not signed");
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Document document = dbf.newDocumentBuilder().parse(zip.getInputStream(entry));
			Element signature = null;
			NodeList elements = document.getElementsByTagNameNS("*", "*");
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				if (element.hasAttribute("Id")) {
					element.setIdAttribute("Id", true);
					if (element.getAttribute("Id").equals("PackageSignature")) {
						signature = element;
					}
				}
			}
			if (signature == null) {
				throw new Exception("no package signature");
			}

			XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
			DOMValidateContext context = new DOMValidateContext(new CertificateKeySelector(), signature);
			// the signature method is RSA with SHA-1, which the secure validation mode refuses
			context.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
			URIDereferencer inDocument = factory.getURIDereferencer();
			context.setURIDereferencer((uri, ctx) -> {
				if (uri.getURI().startsWith("#")) {
					return inDocument.dereference(uri, ctx);
				}
				ZipEntry referenced = zip.getEntry(uri.getURI());
				if (referenced == null) {
					throw new javax.xml.crypto.URIReferenceException("no file " + uri.getURI());
				}
				try {
					InputStream in = zip.getInputStream(referenced);
					return new OctetStreamData(in, uri.getURI(), null);
				} catch (java.io.IOException e) {
					throw new javax.xml.crypto.URIReferenceException(e);
				}
			});
			XMLSignature xmlSignature = factory.unmarshalXMLSignature(context);
			if (!xmlSignature.validate(context)) {
				throw new Exception("the signature is not valid");
			}
			Set<String> signed = new HashSet<String>();
			for (Object object : xmlSignature.getObjects()) {
				for (Object content : ((XMLObject) object).getContent()) {
					if (content instanceof Manifest) {
						for (Object reference : ((Manifest) content).getReferences()) {
							Reference r = (Reference) reference;
							if (!r.validate(context)) {
								throw new Exception(r.getURI() + " was changed after signing");
							}
							signed.add(r.getURI());
						}
					}
				}
			}
			for (ZipEntry e : java.util.Collections.list(zip.entries())) {
				if (!e.isDirectory() && !e.getName().equals(SIGNATURES) && !signed.contains(e.getName())) {
					throw new Exception(e.getName() + " is not signed");
				}
			}
		}
	}

	/** The public key of the first certificate in the signature's KeyInfo. */
	private static class CertificateKeySelector extends KeySelector {
		public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method, XMLCryptoContext context)
				throws KeySelectorException {
			if (keyInfo != null) {
				for (Object info : keyInfo.getContent()) {
					if (info instanceof X509Data) {
						for (Object data : ((X509Data) info).getContent()) {
							if (data instanceof X509Certificate) {
								Key key = ((X509Certificate) data).getPublicKey();
								return () -> key;
							}
						}
					}
				}
			}
			throw new KeySelectorException("no certificate in the signature");
		}
	}
}
