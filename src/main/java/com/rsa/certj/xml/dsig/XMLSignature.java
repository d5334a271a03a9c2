package com.rsa.certj.xml.dsig;

import com.rsa.certj.CertJ;
import com.rsa.certj.CertJException;
import com.rsa.certj.DatabaseService;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.spi.path.CertPathCtx;
import com.rsa.certj.xml.Base64Transformer;
import com.rsa.certj.xml.KeyInfo;
import com.rsa.certj.xml.NodeListImpl;
import com.rsa.certj.xml.ParserHandler;
import com.rsa.certj.xml.Transformer;
import com.rsa.certj.xml.XMLException;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_Key;
import com.rsa.jsafe.JSAFE_MAC;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_Signature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <p>
 * The class for handling XML digital signature. The class supports creation
 * and verification of an XML document signature.
 * </p>
 * <p>
 * Three kinds of signatures are supported:
 * <ul>
 * <li>
 * An <em>enveloped</em> signature is appended to the document's root element.
 * </li>
 * <li>
 * An <em>enveloping</em> signature places the document under an
 * <code>&lt;Object&gt;</code> element of the signature.
 * </li>
 * <li>
 * A <em>detached</em> signature is created in a document of its own.
 * </li>
 * </ul>
 * </p>
 */
public class XMLSignature implements Cloneable, Serializable
{
    public final static String
    DEFAULT_XML_NAMESPACE = "http://www.w3.org/2000/09/xmldsig#";

    public final static String
    DEFAULT_MAC_ALGORITHM = "http://www.w3.org/2000/09/xmldsig#hmac-sha1";

    public static final String
    DEFAULT_DIGEST_ALGORITHM = "http://www.w3.org/2000/09/xmldsig#sha1";

    public final static String
    RSA_SIGNATURE_ALGORITHM = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";

    public final static String
    DSA_SIGNATURE_ALGORITHM = "http://www.w3.org/2000/09/xmldsig#dsa-sha1";

    public final static String[]
    SUPPORTED_DIGEST_ALGORITHMS =
    { "http://www.w3.org/2000/09/xmldsig#sha1",
      "http://www.w3.org/2000/07/xmldsig#sha1" };

    public final static String[]
    SUPPORTED_MAC_ALGORITHMS =
    { "http://www.w3.org/2000/09/xmldsig#hmac-sha1",
      "http://www.w3.org/2000/07/xmldsig#hmac-sha1" };

    public final static String[]
    SUPPORTED_SIGNATURE_ALGORITHMS =
    { "http://www.w3.org/2000/09/xmldsig#dsa-sha1",
      "http://www.w3.org/2000/07/xmldsig#dsa-sha1",
      "http://www.w3.org/2000/09/xmldsig#rsa-sha1",
      "http://www.w3.org/2000/07/xmldsig#rsa-sha1",
      "http://www.w3.org/2000/09/xmldsig#hmac-sha1",
      "http://www.w3.org/2000/07/xmldsig#hmac-sha1"
    };

    public final static String[]
    SUPPORTED_XML_NAMESPACES =
    { "http://www.w3.org/2000/09/xmldsig#",
      "http://www.w3.org/2000/07/xmldsig#"
    };

    // Flags constants for XMLSignature
    public final static int SIGNATURE_MASK = 0x0E; // xxxx1110
    public final static int ENVELOPED_SIGNATURE = 0x01 << 1; // xxxx0010
    public final static int ENVELOPING_SIGNATURE = 0x01 << 2; // xxxx0100
    public final static int DETACHED_SIGNATURE = 0x01 << 3; // xxxx1000

    /**
     * How the XMLSignature object should be signed (as either enveloped,
     * enveloping and detached signature). Enveloped signature means that the
     * signature data would be appended to the document's root element. In
     * the case of enveloping signature, the signature data would embed
     * (envelope) the document by placing the document under an <code>&lt;Object&gt;</code>
     * element of the signature data structure. In the case of detached
     * signature, the signature data is placed in a document of its own.
     */
    private int signatureType;
    private String signatureID;
    private String namespacePrefix;

    private String canonicalizationMethod;
    private String signatureMethod;
    private int hmacOutputLength;
    /** XML digital signature namespace. */
    private String xmlNamespace;
    private Vector<Reference> references = null;
    private Vector<Element> xmlObjects = null;
    private Vector<KeyInfo> keyInfos = null;
    private Certificate[] certificates = null;
    private int verifyingCertIndex = -1;
    private JSAFE_PublicKey publicKey = null;
    private byte[] signatureValue = null;
    private Node signedInfo = null;
    private Document document = null;
    private Node originalDataNode = null;
    private Element signatureElement = null;

    private int flags = 0;
    public boolean useTemplate = false;

    protected boolean commentXPointer = false;
    public boolean foundET = false;

    public XMLSignature()
    {

    }

    /**
     * Construct an XMLSignature object by parsing an XML file.
     *
     * @param docFile A reference to an XML file.
     * @exception XMLException In an error condition.
     */
    public XMLSignature(final File docFile) throws XMLException
    {
        if (docFile == null) {
            throw new XMLException("Can't read file: file is null");
        }
        try {
            java.io.FileInputStream fis = new java.io.FileInputStream(docFile);
            try {
                InputSource is = new InputSource(fis);
                parseSignatureDocument(is);
            }
            finally {
                fis.close();
            }
        }
        catch (IOException e) {
            throw new XMLException("Can't intialize the XMLSignature object:\n" + e.getMessage());
        }
    }

    /**
     * Construct an XMLSignature object by passing an input stream containing
     * an XML document.
     *
     * @param dataInputStream Valid input stream object reference, cannot be
     *                        null.
     * @exception XMLException In an error condition.
     */
    public XMLSignature(final InputStream dataInputStream) throws XMLException
    {
        if (dataInputStream == null) {
            throw new XMLException("Can't read inputStream: inputStream is null");
        }
        InputSource is = new InputSource(dataInputStream);
        parseSignatureDocument(is);
    }

    /**
     * Construct an XMLSignature object by passing a URL corresponding with the
     * actual XML file or the filename of that file.
     *
     * @param docName The input string representing the name of the XML source
     *                to be parsed.
     * @exception XMLException In an error condition.
     */
    public XMLSignature(final String docName) throws XMLException
    {
        if (docName == null) {
            throw new XMLException("Can't read file: file is null");
        }
        InputStream is = null;
        try {
            URL url = new URL(docName);
            is = url.openStream();
        }
        catch (MalformedURLException ueu) {
            try {
                // Not a URL, treat it as a file name
                is = new FileInputStream(docName);
            }
            catch (IOException ue) {
                throw new XMLException("Can't intialize the XMLSignature object:\n" + ueu.getMessage() +
                    "\n or " + ue.getMessage());
            }
        }
        catch (IOException ue) {
            throw new XMLException("Can't initialize the XMLSignature object:\n" + ue.getMessage());
        }
        InputSource inputSource = new InputSource(is);
        try {
            parseSignatureDocument(inputSource);
        }
        catch (XMLException e) {
            try {
                is.close();
            }
            catch (IOException ignored) {
            }
            throw e;
        }
        try {
            is.close();
        }
        catch (IOException e) {
            throw new XMLException("Can't initialize the XMLSignature object:\n" + e.getMessage());
        }
    }

    //Puts the signature value into the signature element.
    private void insertSignatureValue() throws XMLException
    {
        Node sigValue = null;
        if (signatureValue == null)
            throw new XMLException("No signature value provided.");
        if (signatureElement == null)
            findSignatureTemplate(); // throws XMLException
        NodeList nl = signatureElement.getElementsByTagNameNS(xmlNamespace, "SignatureValue");
        if (nl.getLength() == 0) {
            sigValue = signatureElement.getOwnerDocument().createElementNS(xmlNamespace, "SignatureValue");
            signatureElement.appendChild(sigValue);
        }
        else
            sigValue = nl.item(0);
        Node signatureBase64 = signatureElement.getOwnerDocument().createTextNode(
            new String(Base64Transformer.encodeBase64(signatureValue, 0, signatureValue.length)));
        sigValue.appendChild(signatureBase64);
    }

    /*
     *  This method collects the certificates and the key of all key infos
     *  and stores them in the object.
     *  Throws: XMLException if certificates or key can't be retrieved
     */
    private void collectKeyInfos(final CertJ certj) throws XMLException
    {
        try {
            if (keyInfos != null) {
                for (int i = 0; i < keyInfos.size(); i++) {
                    if (keyInfos.elementAt(i) != null) {
                        if ((keyInfos.elementAt(i)).hasCertificate()) {
                            Certificate[] oldcerts = new Certificate[0];
                            if (certificates != null) {
                                oldcerts = new Certificate[certificates.length];
                                System.arraycopy(certificates, 0,
                                    oldcerts, 0, certificates.length);
                            }
                            Certificate[] newcerts = keyInfos.elementAt(i).getCertificates(certj); // throws CertJException
                            certificates = new Certificate[oldcerts.length + newcerts.length];
                            System.arraycopy(oldcerts, 0, certificates, 0, oldcerts.length);
                            System.arraycopy(newcerts, 0,
                                certificates, oldcerts.length, newcerts.length);
                        }
                        if ((keyInfos.elementAt(i)).hasKey()) {
                            publicKey = (keyInfos.elementAt(i)).getKey();
                        }
                    }
                }
            }
        }
        catch (CertJException ne) {
            throw new XMLException("Error in retrieving certificates/publicKey:\n" + ne.getMessage());
        }
    }

    /**
     * Computes the signature value over the canonicalized SignedInfo using the
     * signature method ("dsa-sha1", "rsa-sha1" or "hmac-sha1") and puts it
     * into the signature element.
     */
    private void signWithJsafe(
                              final JSAFE_Key signKey,
                              final JSAFE_SecureRandom rng,
                              final String device,
                              final byte[] canonicalizedSignedInfo,
                              final CertJ certj) throws XMLException
    {
        JSAFE_Signature signatureEngine = null;
        try {
            int index = signatureMethod.indexOf("#");
            String signatureAlgorithm = signatureMethod.substring(index + 1);
            if (signatureAlgorithm.equals("dsa-sha1")) {
                if (rng == null) {
                    throw new XMLException("Error in DSA signing:SecureRandom not set");
                }
                else {
                    signatureEngine = JSAFE_Signature.getInstance("SHA1/DSA", device);
                    if (certj == null)
                        signatureEngine.signInit((JSAFE_PrivateKey) signKey, rng);
                    else
                        signatureEngine.signInit((JSAFE_PrivateKey) signKey, null, rng, certj.getPKCS11Sessions());
                    signatureEngine.signUpdate(canonicalizedSignedInfo, 0, canonicalizedSignedInfo.length);
                    byte[] signatureValueFinal = signatureEngine.signFinal();
                    signatureValue = decodeDerSignatureToRaw(signatureValueFinal);
                }
            }
            else if (signatureAlgorithm.equals("rsa-sha1")) {
                signatureEngine = JSAFE_Signature.getInstance("SHA1/RSA/PKCS1Block01Pad", device);
                if (certj == null)
                    signatureEngine.signInit((JSAFE_PrivateKey) signKey, rng);
                else
                    signatureEngine.signInit((JSAFE_PrivateKey) signKey, null, rng, certj.getPKCS11Sessions());
                signatureEngine.signUpdate(canonicalizedSignedInfo, 0, canonicalizedSignedInfo.length);
                signatureValue = new byte[signatureEngine.getSignatureSize()];
                signatureEngine.signFinal(signatureValue, 0);
            }
            else if (signatureAlgorithm.equals("hmac-sha1")) {
                JSAFE_MAC hmacEngine = JSAFE_MAC.getInstance("HMAC/SHA1", device);
                hmacEngine.macInit((JSAFE_SecretKey) signKey, rng);
                hmacEngine.macUpdate(canonicalizedSignedInfo, 0, canonicalizedSignedInfo.length);
                // Check the requested HMAC output length (in bits)
                if (hmacOutputLength < 0 || hmacOutputLength % 8 != 0 || hmacOutputLength / 8 > 20) {
                    throw new XMLException("Error in signing: Wrong HMAC output length: " + hmacOutputLength);
                }
                if (hmacOutputLength != 0) {
                    signatureValue = new byte[hmacOutputLength / 8];
                    byte[] temp = new byte[hmacEngine.getMACSize()];
                    hmacEngine.macFinal(temp, 0);
                    System.arraycopy(temp, 0, signatureValue, 0, hmacOutputLength / 8);
                }
                else {
                    signatureValue = new byte[hmacEngine.getMACSize()];
                    hmacEngine.macFinal(signatureValue, 0);
                }
                hmacEngine.clearSensitiveData();
            }
            else {
                throw new XMLException("Error in signing:Unsupported signatureMethod");
            }
        }
        catch (JSAFE_Exception ne) {
            throw new XMLException("Error in signing XML document:\n" + ne.getMessage());
        }
        if (signatureEngine != null)
            signatureEngine.clearSensitiveData();
        insertSignatureValue();
    }

    /*
     * Computes the digest values of the references that have none yet.
     * If hasTransforms is set, it also records in foundET whether a
     * reference uses the enveloped signature transform.
     */
    private void computeReferenceDigests(final Node docBody, final boolean hasTransforms) throws XMLException
    {
        for (int i = 0; i < references.size(); i++) {
            Reference reference;
            if (references.elementAt(i) != null) {
                reference = references.elementAt(i);
                if (hasTransforms) {
                    Transformer[] transformers = reference.getTransforms();
                    if (transformers != null) {
                        for (int j = 0; j < transformers.length; j++) {
                            Transformer transformer = transformers[j];
                            boolean first = (transformer.getTransformAlgorithm().equals(Transformer.ENVELOPED_SIGNATURE_LIST[0]));
                            boolean second = (transformer.getTransformAlgorithm().equals(Transformer.ENVELOPED_SIGNATURE_LIST[1]));
                            if (first || second) {
                                foundET = true;
                            }
                        }
                    }
                }
                if (reference.getDigestValue() == null) {
                    String tmpPrefix = getNamespacePrefix();
                    if (tmpPrefix == null)
                        tmpPrefix = "";
                    else
                        tmpPrefix += ":";
                    reference.commentXPointer = commentXPointer;
                    reference.makeDigestValue(docBody, false, tmpPrefix, getXMLNamespace());
                }
            }
        }
    }

    /**
     * Parses the XML source into the document of this signature object.
     *
     * @param is  The XML source.
     * @exception XMLException
     */
    private void parseSignatureDocument(final InputSource is) throws XMLException
    {
        try {
            if (ParserHandler.SYSTEM_ID != null)
                is.setSystemId(ParserHandler.SYSTEM_ID);
            if (ParserHandler.PUBLIC_ID != null)
                is.setPublicId(ParserHandler.PUBLIC_ID);
            document = ParserHandler.parseXML(is);
            originalDataNode = document;
        }
        catch (Exception ne) {
            throw new XMLException("Can't parse the XML document\n" + ne.getMessage());
        }
    }

    /*
     *  internal use only:
     *  Verify signature value for SignatureType or Template
     */
    private boolean verifySignatureValue(
                                        final CertJ certj,
                                        final JSAFE_Key verifyKey,
                                        final String device,
                                        final byte[] data,
                                        final int off,
                                        final int dataLen) throws XMLException
    {
        boolean flag = false;
        if (verifyKey == null) {
            flag = false;
        }
        else {
            int index = signatureMethod.indexOf("#");
            String verifyMethod = signatureMethod.substring(index + 1);
            try {
                if (verifyMethod.equals("dsa-sha1")) {
                    JSAFE_Signature sig = JSAFE_Signature.getInstance("SHA1/DSA", device);
                    if (certj == null)
                        sig.verifyInit((JSAFE_PublicKey) verifyKey, null);
                    else
                        sig.verifyInit((JSAFE_PublicKey) verifyKey, null, null, certj.getPKCS11Sessions());
                    sig.verifyUpdate(data, off, dataLen);
                    byte[] sigData = encodeRawSignatureAsDer(signatureValue);
                    flag = sig.verifyFinal(sigData, 0, sigData.length);
                    sig.clearSensitiveData();
                }
                else if (verifyMethod.equals("rsa-sha1")) {
                    JSAFE_Signature sig = JSAFE_Signature.getInstance("SHA1/RSA/PKCS1Block01Pad", device);
                    if (certj == null)
                        sig.verifyInit((JSAFE_PublicKey) verifyKey, null);
                    else
                        sig.verifyInit((JSAFE_PublicKey) verifyKey, null, null, certj.getPKCS11Sessions());
                    sig.verifyUpdate(data, off, dataLen);
                    flag = sig.verifyFinal(signatureValue, 0, signatureValue.length);
                    sig.clearSensitiveData();
                }
                else if (verifyMethod.equals("hmac-sha1")) {
                    JSAFE_MAC hmac = JSAFE_MAC.getInstance("HMAC/SHA1", device);
                    hmac.verifyInit((JSAFE_SecretKey) verifyKey, null);
                    hmac.verifyUpdate(data, off, dataLen);
                    if (hmacOutputLength != 0) {
                        if (hmacOutputLength < 80 || hmacOutputLength % 8 != 0 || hmacOutputLength / 8 > 20)
                            throw new XMLException("Error in signing:Wrong HMAC output length: " + hmacOutputLength);
                        hmac.macInit((JSAFE_SecretKey) verifyKey, null);
                        hmac.macUpdate(data, off, dataLen);
                        byte[] temp = new byte[hmac.getMACSize()];
                        hmac.macFinal(temp, 0);
                        // A truncated MAC must have exactly the requested length
                        if (signatureValue.length != hmacOutputLength / 8) {
                            hmac.clearSensitiveData();
                            return false;
                        }
                        flag = true;
                        for (int i = 0; i < signatureValue.length; i++) {
                            if (signatureValue[i] != temp[i]) {
                                hmac.clearSensitiveData();
                                return false;
                            }
                        }
                    }
                    else {
                        flag = hmac.verifyFinal(signatureValue, 0, signatureValue.length);
                    }
                    hmac.clearSensitiveData();
                }
                else {
                    flag = false;
                }
            }
            catch (JSAFE_Exception ne) {
                throw new XMLException("Can't verify signature:\n" + ne.getMessage());
            }
        }
        return flag;
    }

    /**
     * Converts a raw 40-byte DSA signature value (r followed by s) into the
     * DER encoding expected by JSAFE.
     */
    private static byte[] encodeRawSignatureAsDer(final byte[] signatureValue) throws XMLException
    {
        if (signatureValue.length != 40)
            throw new XMLException("Wrong R S length: " + signatureValue.length);
        int ri = 20;
        if ((signatureValue[0] & 0x80) == 0x80)
            ri++;
        int si = 20;
        if ((signatureValue[20] & 0x80) == 0x80)
            si++;
        int index = 0;
        byte[] derValue = new byte[si + ri + 6];
        derValue[index++] = 0x30; // Seq
        derValue[index++] = (byte) (ri + si + 4); // Len of Seq
        derValue[index++] = 0x02; // type INT
        derValue[index++] = (byte) ri;
        if ((signatureValue[0] & 0x80) == 0x80)
            derValue[index++] = 0;
        System.arraycopy(signatureValue, 0, derValue, index, 20);
        index = index + 20;
        derValue[index++] = 0x02; // type INT
        derValue[index++] = (byte) si;
        if ((signatureValue[20] & 0x80) == 0x80)
            derValue[index++] = 0;
        System.arraycopy(signatureValue, 20, derValue, index, 20);
        return derValue;
    }

    /**
     * Find a empty signature template if it is available in the data source and
     * put it to signatureElement, throw a XMLException if no template or a wrong
     * template id is set
     * @throws XMLException
     */
    private void findSignatureTemplate() throws XMLException
    {
        NodeList nodeList = document.getElementsByTagNameNS("*", "Signature");
        if (nodeList.getLength() == 0)
            throw new XMLException("This document does not contain XML signature.");
        NodeListImpl nList = new NodeListImpl();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element n = (Element) nodeList.item(i);
            String temp = n.getPrefix();
            if (temp == null)
                temp = "";
            else
                temp = ":" + temp;
            String xmlNm = n.getAttribute("xmlns" + temp);
            if (xmlNm.length() == 0 && n.getNamespaceURI() != null)
                xmlNm = n.getNamespaceURI();
            if (xmlNm.equals(XMLSignature.SUPPORTED_XML_NAMESPACES[0]) ||
                xmlNm.equals(XMLSignature.SUPPORTED_XML_NAMESPACES[1])) {
                nList.add(n);
            }
        }
        if (nList.getLength() == 0)
            throw new XMLException("No valid template is found.");
        String nodeId = null;
        for (int i = 0; i < nList.getLength(); i++) {
            Element n = (Element) nList.item(i);
            nodeId = null;
            if (n.hasAttribute("Id")) {
                nodeId = n.getAttributes().getNamedItem("Id").getNodeValue();
            }
            NodeList nl = n.getElementsByTagNameNS("*", "SignatureValue");
            if (nl.getLength() == 1) {
                Node signatureValueNode = nl.item(0).getFirstChild();
                if (signatureValueNode == null) {
                    if (ParserHandler.TEMPLATE_ID == null) {
                        signatureElement = n;
                        break;
                    }
                    else if (ParserHandler.TEMPLATE_ID != null && nodeId != null) {
                        if (nodeId.equals(ParserHandler.TEMPLATE_ID)) {
                            signatureElement = n;
                            break;
                        }
                    }

                }
                else if (signatureValueNode != null && signatureValueNode.getNodeType() == Node.TEXT_NODE) {
                    byte[] signatureValeBytes = null;
                    try {
                        byte[] temp = signatureValueNode.getNodeValue().getBytes();
                        signatureValeBytes = Base64Transformer.decodeBase64Data(temp, 0, temp.length);
                    }
                    catch (XMLException e) {
                        throw new XMLException("The template has an invalid <SignatureValue> element:" + e.getMessage());
                    }
                    if (ParserHandler.TEMPLATE_ID == null && signatureValeBytes.length == 0) {
                        signatureElement = n;
                        break;
                    }
                    else if (ParserHandler.TEMPLATE_ID != null && nodeId != null &&
                        signatureValeBytes.length == 0 && nodeId.equals(ParserHandler.TEMPLATE_ID)) {
                        signatureElement = n;
                        break;
                    }
                }
            }
        }
        if (signatureElement == null) {
            throw new XMLException("A given file does not contain an empty signature template or an invalid template id is set.");
        }
        // We found Signature element
        String temp = signatureElement.getPrefix();
        if (temp == null)
            temp = "";
        else {
            namespacePrefix = temp;
            temp = ":" + temp;
        }
        if (signatureElement.hasAttribute("xmlns" + temp)) {
            xmlNamespace = signatureElement.getAttribute("xmlns" + temp);
        }
        else if (signatureElement.getNamespaceURI() != null) {
            xmlNamespace = signatureElement.getNamespaceURI();
        }
        if (signatureElement.hasAttribute("Id")) {
            signatureID = signatureElement.getAttribute("Id");
        }
        ParserHandler.parseSignedInfo(this, signatureElement);
        signatureType = ParserHandler.checkSignatureType(this);
    }

    /**
     * Converts a DER-encoded DSA signature produced by JSAFE into the raw
     * 40-byte form (r followed by s).
     */
    private static byte[] decodeDerSignatureToRaw(final byte[] derSignature)
    {
        byte[] dsaRawValue = new byte[40];
        byte rLen = derSignature[3];
        byte sLen = derSignature[rLen + 4 + 1];
        int rCopy = Math.min(rLen, 20);
        int sCopy = Math.min(sLen, 20);
        System.arraycopy(derSignature, rLen + 4 - rCopy, dsaRawValue, 20 - rCopy, rCopy);
        System.arraycopy(derSignature, rLen + 4 + 2 + sLen - sCopy, dsaRawValue, 40 - sCopy, sCopy);
        return dsaRawValue;
    }

    /**
     * Add KeyInfo in the XMLSignature;
     *
     * @param keyInfo The KeyInfo object.
     */
    public void addKeyInfo(final KeyInfo keyInfo)
    {
        if (keyInfos == null)
            keyInfos = new Vector<KeyInfo>();
        keyInfos.addElement(keyInfo);
    }

    /**
     * Add a Reference in the XMLSignature.
     *
     * @param ref A Reference object.
     */
    public void addReference(final Reference ref)
    {
        if (ref != null) {
            if (references == null)
                references = new Vector<Reference>();
            references.addElement(ref);
        }
    }

    /**
     * Add an XMLObject in the XMLSignature.
     *
     * @param xmlobject The XML object.
     */
    public void addXMLObject(final Element xmlobject)
    {
        if (xmlObjects == null)
            xmlObjects = new Vector<Element>();
        xmlObjects.addElement(xmlobject);
    }

    /**
     * Generates the signed information. It uses the information provided in the
     * setting to generate the SignedInfo. The following setting are required:
     * signature algorithm and at least one Reference.
     * When ready, it creates the signature element according to the signature
     * type and computes the missing digest values of the references. It also
     * returns the canonicalized SignedInfo as a byte array for further
     * signing/authentication.
     * <p>
     * In template based signing, the signature template is looked up in the
     * document, the key infos are inserted after its
     * <code>&lt;SignatureValue&gt;</code> element and the digest values of
     * the references are computed.
     * </p>
     *
     * @return A byte array representing the canonical form of the
     *         <code>&lt;SignedInfo&gt;</code> element.
     * @exception XMLException If problems occurred during generating signedInfo.
     */
    public byte[] generateSignedInfo() throws XMLException
    {
        byte[] returnByte = null;
        String strDeclaration = namespacePrefix;
        if (strDeclaration == null)
            strDeclaration = "";
        else
            strDeclaration += ":";
        if (!useTemplate) {
            if (signatureMethod == null) {
                throw new XMLException("Error in signing: signature method not set");
            }
            else if (references == null) {
                throw new XMLException("Error in signing: References not set");
            }
            switch (signatureType & SIGNATURE_MASK) {
                case ENVELOPED_SIGNATURE:
                { // Enveloped
                    if (document == null)
                        throw new XMLException("Error in generating signature element:Root document not available");
                    if (originalDataNode != null && originalDataNode != document)
                        throw new XMLException("Error in generating signature element:Can't specify more than more root");
                    else {
                        signatureElement = ParserHandler.generateSignatureElement(this, document);
                        if (xmlObjects != null) {
                            for (int i = 0; i < xmlObjects.size(); i++) {
                                if (xmlObjects.elementAt(i) != null) {
                                    signatureElement.appendChild(xmlObjects.elementAt(i));
                                }
                                else {
                                    continue;
                                }
                            }
                        }
                        if (document.getDocumentElement() != null)
                            document.getDocumentElement().appendChild(signatureElement);
                        if (originalDataNode == null)
                            originalDataNode = document;
                        computeReferenceDigests(document, false);
                    }
                }
                    break;
                case ENVELOPING_SIGNATURE:
                { // Enveloping
                    if (document == null)
                        throw new XMLException("Error in generating signature element:root document not available");
                    else {
                        if (originalDataNode != null && originalDataNode != document)
                            throw new XMLException("Error in signing:Can't specify more than one root document");
                        else {
                            signatureElement = ParserHandler.generateSignatureElement(this, document);
                            if (xmlObjects != null) {
                                for (int i = 0; i < xmlObjects.size(); i++) {
                                    if (xmlObjects.elementAt(i) != null)
                                        signatureElement.appendChild(xmlObjects.elementAt(i));
                                    else
                                        continue;
                                }
                            }
                            /*new Enveloping Signature*/
                            if (originalDataNode != null) {
                                Element envelopSignature = document.createElementNS(xmlNamespace, strDeclaration + "Object");
                                for (int i = 0; i < references.size(); i++) {
                                    if (references.elementAt(i) == null)
                                        continue;
                                    Reference ref = references.elementAt(i);
                                    if (ref.getURI() == null)
                                        ref.setURI("");
                                    if (ref.getURI().indexOf("#") == -1)
                                        envelopSignature.setAttribute("Id", ref.getURI());
                                    else
                                        envelopSignature.setAttribute("Id", ref.getURI().substring(1));
                                    break;
                                }
                                envelopSignature.setAttribute("xmlns", "");
                                envelopSignature.appendChild(document.getDocumentElement());
                                /*Append to SignatureElement*/
                                signatureElement.appendChild(envelopSignature);
                            }
                            document.appendChild(signatureElement);
                            if (originalDataNode == null)
                                originalDataNode = document;
                            computeReferenceDigests(document, false);
                        }
                    }
                }
                    break;
                case DETACHED_SIGNATURE:
                { // Detached
                    if (document != null && document == originalDataNode) {
                        document = new DocumentImpl();
                    }
                    else if (document == null)
                        document = new DocumentImpl();
                    signatureElement = ParserHandler.generateSignatureElement(this, document);
                    if (xmlObjects != null) {
                        for (int i = 0; i < xmlObjects.size(); i++) {
                            if (xmlObjects.elementAt(i) != null)
                                signatureElement.appendChild(xmlObjects.elementAt(i));
                            else
                                continue;
                        }
                    }
                    document.appendChild(signatureElement);
                    if (originalDataNode == null)
                        originalDataNode = document;
                    computeReferenceDigests(originalDataNode, false);
                }
                    break;
                default:
                {
                    throw new XMLException("Unknown signature algorithm:" + signatureType);
                }
            }
        } // end if (!useTemplate)
        else {
            if (document == null) {
                throw new XMLException("Error in Template signing:No signature document available");
            }
            findSignatureTemplate();
            if (keyInfos != null) {
                Node signatureValue = (Element) signatureElement.getElementsByTagNameNS(xmlNamespace, "SignatureValue").item(0);
                Node keyInfo = ParserHandler.generateKeyInfo(this, document);
                signatureElement.insertBefore(keyInfo, signatureValue.getNextSibling());
            }
            computeReferenceDigests(document, true);
        }
        if (signedInfo == null) {
            NodeList nl = signatureElement.getElementsByTagNameNS(xmlNamespace, "SignedInfo");
            if (nl.getLength() != 0)
                signedInfo = nl.item(0);
        }
        returnByte = getCanonicalizedSignedInfo(); // throws XMLException
        return returnByte;
    }

    /**
     * Retrieves the canonicalization method.
     * @return The URI of canonicalization method.
     */
    public String getCanonicalizationMethod()
    {
        return canonicalizationMethod;
    }

    /**
     * Gets the canonicalized signed information.
     * @return  A byte array holding the canonical form of the SignedInfo.
     */
    public byte[] getCanonicalizedSignedInfo() throws XMLException
    {
        byte[] resultByte = null;
        byte[] tempByte = null;
        if (canonicalizationMethod == null) {
            throw new XMLException("Canonicalization method required");
        }
        else if (canonicalizationMethod.indexOf("#") != -1) {
            tempByte = ParserHandler.nodeToByteArray(signedInfo, true, true, null);
        }
        else {
            tempByte = ParserHandler.nodeToByteArray(signedInfo, true, false, null);
        }
        resultByte = tempByte;
        return resultByte;
    }

    /**
     * Retrieves the XMLSignature document object.
     *
     * @return Returns the XML document of this signature object, or <code>null</code>
     *                 if none.
     */
    public Document getDocument()
    {
        return document;
    }

    /**
     * Retrieves the signature flags.
     *
     * @return The signature flags.
     */
    public int getFlags()
    {
        return flags;
    }

    /**
     * Retrieves the HMAC output length for the generated signature.
     *
     * @return The length of HMAC signature output.
     */
    public int getHMACOutputLen()
    {
        return hmacOutputLength;
    }

    /**
     * Retrieves the KeyInfos in the XMLSignature.
     *
     * @return A array of Key Info object.
     */
    public KeyInfo[] getKeyInfos()
    {
        KeyInfo[] returnKeyInfo = null;
        if (keyInfos != null) {
            returnKeyInfo = new KeyInfo[keyInfos.size()];
            keyInfos.copyInto(returnKeyInfo);
        }
        return returnKeyInfo;
    }

    /**
     * Signature/signed info namespace prefix for the signature data structure.
     */
    public String getNamespacePrefix()
    {
        return namespacePrefix;
    }

    /**
     * Get the node representing the original XML document, or <code>null</code> if it
     * does not exist.
     */
    protected Node getOriginalDataNode()
    {
        return originalDataNode;
    }

    /**
     * Retrieves the references in the XMLSignature.
     *
     * @return A array of Reference objects.
     */
    public Reference[] getReferences()
    {
        Reference[] returnReference = null;
        if (references != null) {
            returnReference = new Reference[references.size()];
            references.copyInto(returnReference);
        }
        return returnReference;
    }

    /**
     * Retrieves the signature element, as generated by generateSignedInfo or
     * found in a template.
     *
     * @return The <code>&lt;Signature&gt;</code> element.
     */
    public Element getSignatureElement()
    {
        return signatureElement;
    }

    /**
     * Retrieves the Signature ID. The Signature ID can be used to reference this
     * element.
     *
     * @return The signature ID of this signature object.
     */
    public String getSignatureID()
    {
        return signatureID;
    }

    /**
     * Gets the signature method used when the signature is created.
     *
     * @return  The signature method used for the creation of this signature.
     */
    public String getSignatureMethod()
    {
        return signatureMethod;
    }

    /**
     * Gets the type of the signature: enveloped, enveloping or detached.
     *
     * @return The type of signature used.
     */
    public int getSignatureType()
    {
        return signatureType;
    }

    /**
     * Gets the signature value of the XMLSignature.
     *
     * @return The signature value of this signature object.
     */
    public byte[] getSignatureValue()
    {
        return signatureValue;
    }

    /**
     * Get the Node representing the <code>&lt;SignedInfo&gt;</code> element to be
     * signed.
     */
    protected Node getSignedInfo()
    {
        return signedInfo;
    }

    /**
    * Get the certificate used for verification. It is set when verify(CertJ, CertPathCtx) is
    * called.
    *
    * @return The certificate or <code>null</code> if not set.
    * @throws CloneNotSupportedException The operation is not cloneable.
    */
    public Certificate getVerifyingCert() throws CloneNotSupportedException
    {
        if (certificates != null) {
            if (verifyingCertIndex != -1) {
                Certificate cert = certificates[verifyingCertIndex];
                if (cert instanceof X509Certificate) {
                    Certificate verifyingCert = (Certificate)((X509Certificate)cert).clone();
                    return verifyingCert;
                }
            }
        }
        return null;
    }

    /**
     * Retrieves the XML namespace.
     *
     * @return The XML namespace.
     */
    public String getXMLNamespace()
    {
        return xmlNamespace;
    }

    /**
     * Retrieves the first XML Objects which has an ID that corresponds
     * to the passed in value.
     *
     * @param objectid The XML object ID.
     * @return The XMLObject with the corresponding ID.
     */
    public Element getXMLObjectByID(final String objectid)
    {
        Element objectElement = null;
        if (objectid == null)
            return objectElement;

        if (xmlObjects != null) {
            for (int i = 0; i < xmlObjects.size(); i++) {
                if (xmlObjects.elementAt(i) != null) {
                    if ((xmlObjects.elementAt(i)).getAttribute("Id").equals(objectid))
                        return (xmlObjects.elementAt(i));
                }
            }
        }
        return objectElement;
    }

    /**
     * Retrieves the XML objects of the XMLSignature.
     *
     * @return A array of XML object elements.
     */
    public Element[] getXMLObjects()
    {
        Element[] returnElement = null;
        if (xmlObjects != null) {
            returnElement = new Element[xmlObjects.size()];
            xmlObjects.copyInto(returnElement);
        }
        return returnElement;
    }

    /**
     * Specifies whether comments are included when references using XPointer
     * are digested.
     *
     * @param commentXPointer A boolean value indicating include comments or not.
     */
    public void includeCommentsForXPointer(final boolean commentXPointer)
    {
        this.commentXPointer = commentXPointer;
    }

    /**
    * Sets the Canonicalization method. This is one of C14N methods specified in
    * Transformer.
    *
    * @param canMethod
    *                The canonicalization Method to be used.
    * @exception XMLException Throws Exception if the canonicalization method is not
    *                         supported.
    */
    public void setCanonicalizationMethod(final String canMethod) throws XMLException
    {
        if (canMethod == null)
            return;
        for (int i = 0; i < Transformer.C14N_LIST.length; i++) {
            if (canMethod.equals(Transformer.C14N_LIST[i])) {
                canonicalizationMethod = canMethod;
                return;
            }
        }
        for (int i = 0; i < Transformer.C14N_WITH_COMMENTS_LIST.length; i++) {
            if (canMethod.equals(Transformer.C14N_WITH_COMMENTS_LIST[i])) {
                canonicalizationMethod = canMethod;
                return;
            }
        }
        throw new XMLException("Not supported canonicalization aglorithm");
    }

    /**
     * Sets the certificates associated with the signing or verifying key.
     *
     * @param certChain The certificate chain.
     */
    public void setCertificates(final Certificate[] certChain)
    {
        if (certChain != null) {
            certificates = new Certificate[certChain.length];
            for (int i = 0; i < certChain.length; i++) {
                certificates[i] = certChain[i];
            }
        }
    }

    /**
     * Associates the XML document with this signature object.
     *
     * @param file   A Document object.
     */
    public void setDocument(final Document file)
    {
        this.document = file;
    }

    /**
     * Associates the XML document with this signature object.
     *
     * @param file       A document object.
     * @param useTemplate Whether the document contains a signature template.
     */
    public void setDocument(final Document file, final boolean useTemplate)
    {
        this.document = file;
        this.useTemplate = useTemplate;
        if (useTemplate)
            namespacePrefix = null; // Force to deduce prefix from the template
    }

    /**
     * Sets the flags used for signing and verifying.
     *
     * @param flags The flags value.
     */
    public void setFlags(final int flags)
    {
        this.flags = flags;
    }

    /**
     * Sets the HMAC output length for the generated signature.
     * The length is in bits; it must be a multiple of 8 and at
     * most 160. The default value is 0, which means the MAC
     * value is not truncated.
     *
     * @param hmacLen The output length value.
     */
    public void setHMACOutputLen(final int hmacLen)
    {
        hmacOutputLength = hmacLen;
    }

    /**
     * Sets the public key used to select the signing key or to verify
     * the signature.
     *
     * @param aKey The public key.
     * @see JSAFE_PublicKey
     */
    public void setKey(final JSAFE_PublicKey aKey)
    {
        this.publicKey = aKey;
    }

    /**
     * Sets the keyinfos, replacing the current ones.
     *
     * @param keyinfos A array of KeyInfo objects.
     */
    public void setKeyInfos(final KeyInfo[] keyinfos)
    {
        if (keyinfos != null) {
            if (keyInfos == null) {
                keyInfos = new Vector<KeyInfo>(keyinfos.length);
            }
            else {
                keyInfos.removeAllElements();
            }
            for (int i = 0; i < keyinfos.length; i++)
                keyInfos.addElement(keyinfos[i]);
        }
    }

    /**
     * Signature/signed info namespace prefix for the signature data structure.
     * Ignored in template based signing.
     */
    public void setNamespacePrefix(final String namespacePrefix)
    {
        if (!useTemplate)
            this.namespacePrefix = namespacePrefix;
    }

    /**
     * Set the node representing the original XML document.
     */
    protected void setOriginalDataNode(final Node originalDataNode)
    {
        this.originalDataNode = originalDataNode;
    }

    /**
     * @param referencedata
     *        A array of Reference objects.
     */
    public void setReferences(final Reference[] referencedata)
    {
        if (referencedata != null) {
            if (references == null) {
                references = new Vector<Reference>(referencedata.length);
            }
            else {
                references.ensureCapacity(referencedata.length);
                references.removeAllElements();
            }
            for (int i = 0; i < referencedata.length; i++)
                references.addElement(referencedata[i]);
        }
    }

    /**
     * Sets the signature element.
     *
     * @param signature The <code>&lt;Signature&gt;</code> element.
     */
    public void setSignatureElement(final Element signature)
    {
        this.signatureElement = signature;
    }

    /**
     * Set the Signature ID. The Signature ID can be used to reference this
     * element.
     *
     * @param signid A signature id.
     */
    public void setSignatureID(final String signid)
    {
        this.signatureID = signid;
    }

    /**
     * Sets the signature method. It must be one of
     * SUPPORTED_SIGNATURE_ALGORITHMS. If no XML namespace is set yet,
     * it is taken from the signature method.
     *
     * @param signatureMethod
     */
    public void setSignatureMethod(final String signatureMethod) throws XMLException
    {
        if (signatureMethod == null)
            return;
        for (int i = 0; i < SUPPORTED_SIGNATURE_ALGORITHMS.length; i++) {
            if (signatureMethod.equals(SUPPORTED_SIGNATURE_ALGORITHMS[i])) {
                this.signatureMethod = signatureMethod;
                if (xmlNamespace == null)
                    xmlNamespace = signatureMethod.substring(0, signatureMethod.indexOf("#")+1);
                return;
            }
        }
        throw new XMLException("Unsupported signature method");
    }

    /**
     * Sets the type of the signature: enveloped, enveloping or detached.
     *
     * @param siType The type of signature used.
     */
    public void setSignatureType(final int siType)
    {
        this.signatureType = siType;
    }
    /**
     * Sets the signature value in the XMLSignature.
     * This signature value is computed from signedInfo.
     *
     * @param value The signature byte.
     */
    public void setSignatureValue(final byte[] value)
    {
        if (value != null) {
            signatureValue = new byte[value.length];
            System.arraycopy(value, 0, signatureValue, 0, value.length);
        }
    }

    /**
     * Sets the signature value and saves it in the signature
     * template.
     *
     * @param signature The signature byte.
     */
    public void setSignatureValueElement(final byte[] signature) throws XMLException
    {
        setSignatureValue(signature);
        insertSignatureValue();
    }

    /**
     * Set the Node representing the <code>&lt;SignedInfo&gt;</code> element to
     * be signed.
     */
    public void setSignedInfo(final Node signedInfo)
    {
        this.signedInfo = signedInfo;
    }

    /**
     * Sets the XML namespace. If the XMLNamespace is not set, then the default DSIG
     * namespace is used.
     * @param ns The XML namespace.
     * @throws XMLException The Invalid XMLNamespace.
     * */
    public void setXMLNamespace(final String ns) throws XMLException
    {
        if (ns == null)
            return;
        for (int i = 0; i < SUPPORTED_XML_NAMESPACES.length; i++) {
            if (ns.equals(SUPPORTED_XML_NAMESPACES[i])) {
                xmlNamespace = ns;
                return;
            }
        }
        throw new XMLException("Not suppored XML namespace value:" + ns);
    }

    /**
     * Sets the XMLObjects in the XMLSignature object. Using this API deletes all
     * the previous contents of the object collections.
     * @param newobjects A array of Element objects.
     */
    public void setXMLObjects(final Element[] newobjects)
    {
        if (newobjects != null) {
            if (xmlObjects == null) {
                xmlObjects = new Vector<Element>(newobjects.length);
            }
            else
                xmlObjects.removeAllElements();
            for (int i = 0; i < newobjects.length; i++)
                xmlObjects.addElement(newobjects[i]);
        }
    }

    /**
     * Generates the signature. The certificates and the public key are taken
     * from the key infos if not set, and the matching private key is looked
     * up in the CertJ database service.
     *
     * @param certj  An instance of CertJ.
     * @exception XMLException The exception raised.
     */
    public void sign(final CertJ certj) throws XMLException
    {
        if (certj == null)
            throw new XMLException("Can't sign the document: certj is null");
        else if (certj != null) {
            try {
                // check KeyInfo
                if (certificates == null || publicKey == null) {
                    collectKeyInfos(certj); // throws XMLException
                }
                if (certificates == null && publicKey == null) {
                    throw new XMLException("Can't sign: No certificates or key available");
                }
                JSAFE_PrivateKey signKey = null;

                // 1 selects the database service
                DatabaseService certDB = (DatabaseService) certj.bindServices(1);
                if (publicKey != null && certificates == null) { // KeyInfo only
                    signKey = certDB.selectPrivateKeyByPublicKey(publicKey);
                }
                else if (publicKey == null && certificates.length >= 1) { // Cert only
                    int pvtKeyMatchCount = 0;
                    for (int i = 0; i < certificates.length; i++) {
                        JSAFE_PrivateKey pvtKey = certDB.selectPrivateKeyByCertificate(certificates[i]);
                        if (pvtKey != null) {
                            signKey = pvtKey;
                            pvtKeyMatchCount++;
                        }
                    }
                    if (pvtKeyMatchCount != 1)
                        throw new XMLException("Private key not set, can't choose the right certificate");
                }
                else {
                    signKey = certDB.selectPrivateKeyByPublicKey(publicKey);
                }
                sign(certj, signKey, certj.getRandomObject(), certj.getDevice());
            }
            catch (CertJException ne) {
                throw new XMLException("Can't sign the XML document:\n" + ne.getMessage());
            }
        }
    }

    // end of sign(CertJ)

    /**
     * Generates the signature.
     *
     * @param certj An instance of CertJ, or <code>null</code>.
     * @param signKey The JSAFE Key to be used for signing.
     * @param rng The Secure random object to be used.
     * @param device The device name.
     * @exception XMLException Throws an XMLException in case of errors.
     */
    public void sign(final CertJ certj, final JSAFE_Key signKey, final JSAFE_SecureRandom rng,
                        final String device) throws XMLException
    {
        byte[] signatureByte = null;
        if (signKey == null) {
            throw new XMLException("Error in signing: signKey not set");
        }
        else if (device == null) {
            throw new XMLException("Error in signing: device not set");
        }
        else {
            signatureByte = generateSignedInfo();
            signWithJsafe(signKey, rng, device, signatureByte, certj);
        }
    }

    /**
     * Generates the signature without a CertJ instance.
     *
     * @param signKey The JSAFE Key to be used for signing.
     * @param rng The Secure random object to be used.
     * @param device The device name.
     * @exception XMLException Throws an XMLException in case of errors.
     */
    public void sign(final JSAFE_Key signKey, final JSAFE_SecureRandom rng, final String device)
                        throws XMLException
    {
        sign(null, signKey, rng, device);
    }

    /**
     * Checks if the signature is templated based. A templated based signature
     * specifies that an XML document contains the signature elements already.
     *
     * @return A boolean value indicating whether the signature is template based.
     */
    public boolean useTemplate()
    {
        return this.useTemplate;
    }

    /**
     * Verifies an XML signature. The verification key is taken from the
     * certificates and the public key, which are collected from the key infos
     * if neither is set.
     *
     * @param certj A CertJ object.
     * @param ctx  A CertPathCtx object used to validate the certificates, or
     *             <code>null</code> to skip path validation.
     * @throws XMLException If the verification couldn't take place.
     */
    public VerificationInfo verify(final CertJ certj, final CertPathCtx ctx) throws XMLException
    {
        verifyingCertIndex = -1; // see getVerifyingCert
        JSAFE_PublicKey verifyKey = null;
        try {
            if (certj == null) {
                throw new XMLException("Can't verify signature: certj not available");
            }
            // look at KeyInfo first
            if (certificates == null && publicKey == null)
                collectKeyInfos(certj); // throws XMLException
            // case 0: No keyInfo
            if (certificates == null && publicKey != null) {
                verifyKey = publicKey;
            }
            // case Cert
            else if (certificates != null && publicKey == null) {
                if (ctx == null) {
                    if (certificates[0] != null) {
                        verifyKey = (certificates[0]).getSubjectPublicKey(certj.getDevice());
                        verifyingCertIndex = 0;
                    }
                }
                else {
                    for (int i = 0; i < certificates.length; i++) {
                        if (certificates[i] != null && certj.verifyCertPath(ctx, certificates[i])) {
                            verifyKey = (certificates[i]).getSubjectPublicKey(certj.getDevice());
                            verifyingCertIndex = i;
                            break;
                        }
                    }
                }
            }
            // case 2: KeyInfo
            else if (certificates != null && publicKey != null) {
                for (int i = 0; i < certificates.length; i++) {
                    if (ctx != null) {
                        if (certificates[i] != null && certj.verifyCertPath(ctx, certificates[i])) {
                            if (((certificates[i]).getSubjectPublicKey(certj.getDevice())).equals(publicKey))
                                verifyKey = publicKey;
                            else if (certj.validateCertificate(ctx, (certificates[i]), publicKey))
                                verifyKey = publicKey;
                        }
                    }
                    // skipping using certPath validation
                    else {
                        if (certificates[i] != null) {
                            if (((certificates[i]).getSubjectPublicKey(certj.getDevice())).equals(publicKey))
                                verifyKey = publicKey;
                            else if (certificates[i].verifyCertificateSignature(
                                certj.getDevice(), publicKey, certj.getRandomObject()))
                                verifyKey = publicKey;
                        }
                    }
                    if (verifyKey != null) {
                        verifyingCertIndex = i;
                        break;
                    }
                }
            }
        }
        catch (CertificateException re) {
            throw new XMLException("Error in verifying certificate:\n" + re.getMessage());
        }
        catch (CertJException ne) {
            throw new XMLException("Error in verifying certificate:\n" + ne.getMessage());
        }
        return verify(certj, verifyKey, certj.getDevice());
    }

    /**
     * Verifies an XML Digital Signature. The references are verified first,
     * then the signature value over the canonicalized SignedInfo.
     *
     * @param certj An instance of CertJ, or <code>null</code>.
     * @param verifyKey  The JSAFE Key used to verify the signature.
     * @param device A String representing the device.
     * @exception XMLException Throw an XMLException in case of an error condition.
     */
    public VerificationInfo verify(final CertJ certj, final JSAFE_Key verifyKey, final String device)
                        throws XMLException
    {
        boolean success = true;
        byte[] dataToBeVerified = null;
        if (canonicalizationMethod == null)
            throw new XMLException("Canonicalization require");
        VerificationInfo info = new VerificationInfo();
        if (signatureValue == null) {
            throw new XMLException("Error in verify: no signature value present");
        }
        if (verifyKey == null) {
            throw new XMLException("Error in verify: verify key is null");
        }
        if (device == null) {
            throw new XMLException("Error in verify: device not set");
        }
        if (references == null) {
            throw new XMLException("Can't verify: no references present");
        }
        int[] indexes = new int[0];
        String[] descriptions = new String[0];
        for (int i = 0; i < references.size(); i++) {
            if (references.elementAt(i) != null) {
                StringBuffer buf = new StringBuffer();
                if (!references.elementAt(i).verify(this, buf)) {
                    success = false;
                    int[] indexesTemp = new int[indexes.length];
                    String[] descriptionsTemp = new String[descriptions.length];
                    for (int j=0; j < indexes.length; j++) {
                        indexesTemp[j] = indexes[j];
                        System.arraycopy(descriptions, 0, descriptionsTemp, 0, descriptions.length);
                    }
                    indexes = new int[indexesTemp.length + 1];
                    descriptions = new String[descriptions.length + 1];
                    for (int k=0; k < indexesTemp.length; k++) {
                        indexes[k] = indexesTemp[k];
                        descriptions[k] = descriptionsTemp[k];
                    }
                    indexes[indexesTemp.length] = i;
                    descriptions[descriptionsTemp.length] = new String(buf);
                }
            }
        }
        if (indexes.length > 0) {
            info.setFailedReferenceIndexes(indexes);
            info.setDescriptions(descriptions);
        }

        if (canonicalizationMethod.indexOf("#") != -1) {
            dataToBeVerified = ParserHandler.nodeToByteArray(signedInfo, true, true, null);
        }
        else {
            dataToBeVerified = ParserHandler.nodeToByteArray(signedInfo, true, false, null);
        }

        // retrieve the canonicalized SignedInfo and verify it.
        boolean verifyResult = verifySignatureValue(certj, verifyKey, device, dataToBeVerified,
            0, dataToBeVerified.length);
        // Status: 0 all valid, 1 signature invalid, 2 reference invalid, 3 both invalid
        if (verifyResult && success)
            info.setStatus(0);
        if (!(verifyResult) && !(success))
            info.setStatus(3);
        if (verifyResult && !(success))
            info.setStatus(2);
        if (!(verifyResult) && success)
            info.setStatus(1);

        return info;
    }
}

// end of XMLSignature
