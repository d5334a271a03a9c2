package com.adobe.air;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.KeySelector;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A signed package as a verifier sees it: the zip read by java.util.zip, its signatures.xml
 * checked with the JDK's XML signature validator and its file digests recomputed.
 */
public class SignedPackage {
	public static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";
	public final File file;
	public final Map<String, byte[]> entries = new HashMap<String, byte[]>();
	public final String firstEntry;
	public final Document signatures;

	public SignedPackage(File file) throws Exception {
		this.file = file;
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
			firstEntry = in.getNextEntry().getName();
		}
		try (ZipFile zip = new ZipFile(file)) {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				try (InputStream in = zip.getInputStream(entry)) {
					entries.put(entry.getName(), in.readAllBytes());
				}
			}
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		byte[] xml = entries.get("META-INF/signatures.xml");
		signatures = xml == null ? null : f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml));
		if (signatures != null) {
			NodeList all = signatures.getElementsByTagNameNS("*", "*");
			for (int i = 0; i < all.getLength(); i++) {
				Element el = (Element)all.item(i);
				if (el.hasAttribute("Id")) {
					el.setIdAttribute("Id", true);
				}
			}
		}
	}

	public String mimetype() {
		return new String(entries.get("mimetype"), StandardCharsets.UTF_8);
	}

	public Element signature(String id) {
		return signatures.getElementById(id);
	}

	/** Core validation (SignedInfo references and the signature value) of the Signature with that Id. */
	public boolean verifies(String id, PublicKey key) throws Exception {
		DOMValidateContext ctx = new DOMValidateContext(KeySelector.singletonKeySelector(key), signature(id));
		// the package format signs with rsa-sha1, which the JDK's secure validation refuses
		ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
		return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx);
	}

	/**
	 * The time-stamp token that refers to uri, validated with the server's certificate; its message
	 * imprint is the SHA-1 of the canonical form of the SignatureValue element with that Id.
	 */
	public TimeStampToken stamp(String uri, String signatureValueId, X509Certificate tsa) throws Exception {
		NodeList infos = signatures.getElementsByTagNameNS("*", "HashDataInfo");
		for (int i = 0; i < infos.getLength(); i++) {
			Element info = (Element)infos.item(i);
			if (info.getAttribute("uri").equals(uri)) {
				String token = ((Element)info.getParentNode()).getElementsByTagNameNS("*", "EncapsulatedTimeStamp").item(0).getTextContent();
				TimeStampToken t = new TimeStampToken(new CMSSignedData(Base64.getDecoder().decode(token)));
				t.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsa));
				String value = "<SignatureValue xmlns=\"" + DSIG + "\" Id=\"" + signatureValueId + "\">"
						+ signature(signatureValueId).getTextContent() + "</SignatureValue>";
				assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(value.getBytes(StandardCharsets.UTF_8)),
						t.getTimeStampInfo().getMessageImprintDigest());
				return t;
			}
		}
		return null;
	}

	/** The manifest lists every entry but signatures.xml and the AIR hash, each with its SHA-256. */
	public void assertFileDigests() throws Exception {
		NodeList refs = signature("PackageContents").getElementsByTagNameNS(DSIG, "Reference");
		int unsigned = entries.containsKey("META-INF/AIR/hash") ? 2 : 1;
		assertEquals(entries.keySet().toString(), entries.size() - unsigned, refs.getLength());
		for (int i = 0; i < refs.getLength(); i++) {
			Element ref = (Element)refs.item(i);
			byte[] data = entries.get(ref.getAttribute("URI"));
			assertTrue(ref.getAttribute("URI"), data != null);
			String digest = ref.getElementsByTagNameNS(DSIG, "DigestValue").item(0).getTextContent();
			assertEquals(ref.getAttribute("URI"), Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data)), digest);
		}
	}
}
