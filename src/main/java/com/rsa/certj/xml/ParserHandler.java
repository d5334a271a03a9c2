/*
 * Reads and writes XML signature documents through DOM. Input is parsed with a restricted parser,
 * and each Signature element in a supported namespace is located. Each becomes an XMLSignature
 * filled from its SignedInfo, Object and KeyInfo content. On output, a Signature element is built
 * when needed, placed according to the signature type and serialized with a hand-written
 * serializer that sorts attributes and escapes text. The public static fields are process-wide
 * settings read on every parse and serialization. Hex and decimal conversions between strings and
 * byte arrays sit alongside.
 */
package com.rsa.certj.xml;

import com.rsa.certj.xml.dsig.Reference;
import com.rsa.certj.xml.dsig.XMLSignature;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ParserHandler {
  /**
   * Charset named in the XML declaration that getStringValue writes for a document node, and also
   * used to encode serialized text in write and in the Node overload of nodeToByteArray.
   */
  public static String PRINTWRITER_ENCODING = "UTF-8";

  public static String TEMPLATE_ID = null;

  /**
   * When non-null, read(InputSource) stamps this system ID onto every input before parsing.
   * Because it is static, it affects all parses in the process.
   */
  public static String SYSTEM_ID = null;

  /**
   * When non-null, it replaces the public ID of every input passed to read(InputSource).
   */
  public static String PUBLIC_ID = null;

  /**
   * Written into a DOCTYPE line after the XML declaration whenever a document node is serialized;
   * null emits no DOCTYPE.
   */
  public static String DTD_LOCATION = "file:///C:/xmldsig-core-schema.dtd";

  /**
   * Read by parseXML on each call, so changing it affects every later parse. With validation on,
   * any validation error aborts the parse because the error handler rethrows it.
   */
  public static boolean setValidation = false;

  public static boolean setNameSpaces = true;

  private static boolean enabled = true;

  /**
   * Picks the outermost of the given nodes and returns it together with all
   * nodes that share its grandparent.
   */
  private static NodeList filterSiblingNodes(NodeList nl) {
    NodeListImpl newNl = new NodeListImpl();
    // Starts from the first item, so the list must be non-empty, and every item needs a parent and
    // a grandparent.
    Node node = nl.item(0);
    for (int i = 0; i < nl.getLength(); i++) {
      // isChildOf(a, b) is true when b is a direct child of a. The pick therefore moves to an item
      // whose grandparent is the parent of the current pick's grandparent, one level higher.
      if (isChildOf(nl.item(i).getParentNode().getParentNode(), node.getParentNode().getParentNode()))
        node = nl.item(i);
    }
    newNl.add(node);
    // Identity comparison on grandparents; the pick comes first in the result, followed by the
    // others in list order.
    for (int i = 0; i < nl.getLength(); i++) {
      if (node != nl.item(i) && node.getParentNode().getParentNode() == nl.item(i).getParentNode().getParentNode())
        newNl.add(nl.item(i));
    }
    return newNl;
  }

  /**
   * Serializes each node of the list in order into sb; a null list adds nothing.
   */
  private static void appendStringValues(NodeList nl, StringBuffer sb) throws XMLException {
    if (nl != null)
      for (int b = 0; b < nl.getLength(); b++)
        getStringValue(nl.item(b), sb);
  }

  /**
   * Only direct children count, not deeper descendants, and a node is never its own child.
   */
  private static boolean isChildOf(Node node1, Node node2) {
    if (node1 == node2)
      return false;
    NodeList nl = node1.getChildNodes();
    int b;
    if (nl != null) {
      for (b = 0; b < nl.getLength(); b++) {
        if (nl.item(b) == node2)
          return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Each byte becomes two uppercase hex digits via intToHex(b, 1). Example: bytes 0x0F, 0xA0 give
   * "0FA0". position + length must stay within the array.
   */
  protected static String byteArrayToHexString(byte[] b, int position, int length) {
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = position; i < position + length; i++)
      stringBuffer.append(intToHex(b[i], 1));
    return stringBuffer.toString();
  }

  /**
   * Reads the slice as an unsigned big-endian number (signum 1) and prints it in decimal. Example:
   * bytes 0x01, 0x00 give "256", and 0xFF gives "255", not "-1". A zero-length slice gives "0".
   */
  protected static String byteArrayToIntString(byte[] b, int position, int length) {
    byte[] subArray = new byte[length];
    System.arraycopy(b, position, subArray, 0, length);
    BigInteger bInt = new BigInteger(1, subArray);
    return bInt.toString();
  }

  /**
   * Parses bytes offset to offset + length as a document with parseXML and returns the Document.
   * Every failure, including parse errors already wrapped, is wrapped again in one XMLException.
   */
  public static Node byteArrayToNode(byte[] input, int offset, int length) throws XMLException {
    if (input == null)
      throw new XMLException("Can't convert octet stream to Node: input is null");
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(input, offset, length);
      Document xmlDoc = null;
      xmlDoc = parseXML(new InputSource(bais));
      bais.close();
      return xmlDoc;
    } catch (Exception ex) {
      throw new XMLException("Can't convert octet stream to Node, it is not a well-formatted XML document" + ex.getMessage());
    }
  }

  /**
   * Returns 2 as soon as any reference has a transform whose algorithm is in
   * Transformer.ENVELOPED_SIGNATURE_LIST. Otherwise it returns 4 if the signature element has a
   * following sibling, else 8; a whitespace text node after the element counts as a sibling. Needs
   * a non-null references array and the signature element set. write masks this value to decide
   * where the signature goes.
   */
  public static int checkSignatureType(XMLSignature sdoc) {
    int id = 8;
    Reference[] references = sdoc.getReferences();
    for (int i = 0; i < references.length; i++) {
      Transformer[] trans = references[i].getTransforms();
      if (trans != null)
        for (int j = 0; j < trans.length; j++) {
          for (int k = 0; k < Transformer.ENVELOPED_SIGNATURE_LIST.length; k++) {
            if (trans[j].getTransformAlgorithm().equals(Transformer.ENVELOPED_SIGNATURE_LIST[k]))
              return 2;
          }
        }
    }
    if (sdoc.getSignatureElement().getNextSibling() != null)
      id = 4;
    return id;
  }

  /**
   * Returns null when the signature has no key infos, which makes generateSignatureElement add no
   * KeyInfo. Each entry builds its own child under the signature's namespace and prefix. Text
   * nodes indent the children by four spaces and the closing tag by two.
   */
  public static Element generateKeyInfo(XMLSignature sdoc, Document xmlDoc) throws XMLException {
    Element eleKeyInfo = null;
    if (sdoc.getKeyInfos() != null) {
      String prefix = sdoc.getNamespacePrefix();
      String ps = (prefix == null) ? "" : (prefix + ":");
      String namespace = sdoc.getXMLNamespace();
      eleKeyInfo = xmlDoc.createElementNS(namespace, ps + "KeyInfo");
      eleKeyInfo.appendChild(xmlDoc.createTextNode("\n    "));
      for (int j = 0; j < sdoc.getKeyInfos().length; j++) {
        eleKeyInfo.appendChild(sdoc.getKeyInfos()[j].generateKeyInfo(xmlDoc, namespace, ps));
        if (j == sdoc.getKeyInfos().length - 1) {
          eleKeyInfo.appendChild(xmlDoc.createTextNode("\n  "));
        } else {
          eleKeyInfo.appendChild(xmlDoc.createTextNode("\n    "));
        }
      }
    }
    return eleKeyInfo;
  }

  /**
   * Builds a Signature element in xmlDoc but does not attach it; the caller does. Signature
   * method, canonicalization method and references must be set. Every failure, these checks
   * included, surfaces as one XMLException prefixed "Can't create signature element: ". Children
   * come as SignedInfo, SignatureValue, then KeyInfo if any, separated by whitespace text for
   * indentation.
   */
  public static Element generateSignatureElement(XMLSignature sdoc, Document xmlDoc) throws XMLException {
    String ps = "";
    String prefix2 = "";
    try {
      if (sdoc.getSignatureMethod() == null)
        throw new XMLException("Signature method not set");
      // Example: prefix "ds" gives names such as "ds:SignedInfo" and the declaration attribute
      // "xmlns:ds"; no prefix gives "Signature" and "xmlns".
      String prefix = sdoc.getNamespacePrefix();
      if (prefix == null) {
        ps = "";
        prefix2 = "";
      } else {
        ps = prefix + ":";
        prefix2 = ":" + prefix;
      }
      String namespace = sdoc.getXMLNamespace();
      Element eleSigElement = xmlDoc.createElementNS(sdoc.getXMLNamespace(), ps + "Signature");
      // The namespace declaration is a plain attribute, so getStringValue prints it with the other
      // attributes, and read finds it again through the same "xmlns" + prefix lookup.
      eleSigElement.setAttribute("xmlns" + prefix2, namespace);
      if (sdoc.getSignatureID() != null)
        eleSigElement.setAttribute("Id", sdoc.getSignatureID());
      eleSigElement.appendChild(xmlDoc.createTextNode("\n  "));
      Element eleSignedInfo = xmlDoc.createElementNS(sdoc.getXMLNamespace(), ps + "SignedInfo");
      eleSigElement.appendChild(eleSignedInfo);
      eleSignedInfo.appendChild(xmlDoc.createTextNode("\n    "));
      if (sdoc.getCanonicalizationMethod() == null) {
        throw new XMLException("Canonicalization method not set");
      } else {
        Element eleCanMethod = xmlDoc.createElementNS(sdoc.getXMLNamespace(), ps + "CanonicalizationMethod");
        eleCanMethod.setAttribute("Algorithm", sdoc.getCanonicalizationMethod());
        eleSignedInfo.appendChild(eleCanMethod);
        eleSignedInfo.appendChild(xmlDoc.createTextNode("\n    "));
        Element eleSigMethod = xmlDoc.createElementNS(sdoc.getXMLNamespace(), ps + "SignatureMethod");
        eleSigMethod.setAttribute("Algorithm", sdoc.getSignatureMethod());
        // HMACOutputLength is nested only for algorithms in XMLSignature.SUPPORTED_MAC_ALGORITHMS
        // and only when a non-zero length is set; 0 leaves it out.
        for (int j = 0; j < XMLSignature.SUPPORTED_MAC_ALGORITHMS.length; j++) {
          if (sdoc.getSignatureMethod().equals(XMLSignature.SUPPORTED_MAC_ALGORITHMS[j])) {
            if (sdoc.getHMACOutputLen() != 0) {
              Element eleHMAC = xmlDoc.createElementNS(sdoc.getXMLNamespace(), ps + "HMACOutputLength");
              Text txtOutputLength = xmlDoc.createTextNode(Integer.toString(sdoc.getHMACOutputLen(), 10));
              eleHMAC.appendChild(txtOutputLength);
              eleSigMethod.appendChild(eleHMAC);
            }
            break;
          }
        }
        eleSignedInfo.appendChild(eleSigMethod);
        eleSignedInfo.appendChild(xmlDoc.createTextNode("\n    "));
        if (sdoc.getReferences() == null)
          throw new XMLException("Reference not set");
        for (int i = 0; i < sdoc.getReferences().length; i++) {
          // Each Reference builds its own element. The last one is followed by two-space
          // indentation so the closing SignedInfo tag lines up with its opening tag.
          eleSignedInfo.appendChild(sdoc.getReferences()[i].generateReferenceElement(sdoc, xmlDoc));
          if (i == sdoc.getReferences().length - 1) {
            eleSignedInfo.appendChild(xmlDoc.createTextNode("\n  "));
          } else {
            eleSignedInfo.appendChild(xmlDoc.createTextNode("\n    "));
          }
        }
        eleSigElement.appendChild(xmlDoc.createTextNode("\n  "));
        // SignatureValue is always added. It stays empty until a value exists, then holds the
        // Base64 text of the raw signature bytes.
        Element eleSignatureValue = xmlDoc.createElementNS(sdoc.getXMLNamespace(), ps + "SignatureValue");
        eleSigElement.appendChild(eleSignatureValue);
        if (sdoc.getSignatureValue() != null) {
          byte[] pres = Base64Transformer.encodeBase64(sdoc.getSignatureValue(), 0, sdoc.getSignatureValue().length);
          Text txtSignatureValue = xmlDoc.createTextNode(new String(pres));
          eleSignatureValue.appendChild(txtSignatureValue);
          eleSigElement.appendChild(xmlDoc.createTextNode("\n  "));
        }
        Element eleKeyInfo = null;
        eleKeyInfo = generateKeyInfo(sdoc, xmlDoc);
        if (eleKeyInfo != null) {
          eleSigElement.appendChild(eleKeyInfo);
          eleSigElement.appendChild(xmlDoc.createTextNode("\n"));
        }
        return eleSigElement;
      }
    } catch (Exception ex) {
      throw new XMLException("Can't create signature element: " + ex.getMessage());
    }
  }

  /**
   * Serializes a DOM subtree by hand, dispatching on the DOM node type codes: 1 element, 2
   * attribute, 3 text, 4 CDATA section, 5 entity reference, 7 processing instruction, 8 comment, 9
   * document. Any other type, such as a document type or fragment node, adds nothing.
   */
  public static void getStringValue(Node node, StringBuffer sb) throws XMLException {
    switch (node.getNodeType()) {
      case 1:
        sb.append('<');
        sb.append(node.getNodeName());
        // Attributes are printed sorted by name, so the output does not depend on the parser's
        // attribute order. Example: an element written with y="1" x="2" comes out as x="2" y="1".
        Attr[] attrs = sortAttributes(node.getAttributes());
        int j;
        for (j = 0; j < attrs.length; j++) {
          Node attr = attrs[j];
          sb.append(' ');
          sb.append(attr.getNodeName());
          sb.append("=\"");
          sb.append(normalize(attr.getNodeValue(), true));
          sb.append('"');
        }
        j = 0;
        NodeList childNodes = node.getChildNodes();
        if (childNodes != null)
          j = childNodes.getLength();
        // An element with no child nodes is written in short form, such as <KeyInfo/>. A single
        // whitespace text child is enough to force an open and close tag pair.
        if (j == 0) {
          sb.append("/>");
          break;
        }
        sb.append('>');
        for (int i = 0; i < j; i++)
          getStringValue(childNodes.item(i), sb);
        sb.append("</");
        sb.append(node.getNodeName());
        sb.append('>');
        break;
      case 2:
        sb.append(' ');
        sb.append(node.getNodeName());
        sb.append("=\"");
        sb.append(normalize(node.getNodeValue(), true));
        sb.append('"');
        break;
      case 3:
        sb.append(normalize(node.getNodeValue(), false));
        break;
      // CDATA content is written as escaped text, not as a CDATA section, so "<" inside it comes
      // out as "&lt;".
      case 4:
        sb.append(normalize(node.getNodeValue(), false));
        break;
      // An entity reference is replaced by the serialization of its children, so no entity
      // reference is emitted.
      case 5:
        appendStringValues(node.getChildNodes(), sb);
        break;
      case 7:
        sb.append("<?");
        sb.append(node.getNodeName());
        String data = node.getNodeValue();
        // Processing instruction data is written without escaping; empty data gives just the
        // target between "<?" and "?>".
        if (data != null && data.length() > 0) {
          sb.append(' ');
          sb.append(data);
        }
        sb.append("?>");
        break;
      case 8:
        sb.append("<!--");
        sb.append(normalize(node.getNodeValue(), false));
        sb.append("-->");
        break;
      // A document node starts with an XML declaration naming PRINTWRITER_ENCODING and, unless
      // DTD_LOCATION is null, a DOCTYPE for Signature, followed by its children. The DOCTYPE names
      // Signature whatever the root element is.
      case 9:
        sb.append("<?xml version=\"1.0\" encoding=\"");
        sb.append(PRINTWRITER_ENCODING);
        sb.append("\"?>\n");
        if (DTD_LOCATION != null) {
          sb.append("<!DOCTYPE Signature SYSTEM \"");
          sb.append(DTD_LOCATION);
          sb.append("\">\n");
        }
        appendStringValues(node.getChildNodes(), sb);
        break;
    }
  }

  /**
   * Throws for a null list, unlike appendStringValues, which ignores one.
   */
  public static void getStringValue(NodeList nl, StringBuffer sb) throws XMLException {
    if (nl == null)
      throw new XMLException("Node set is null");
    appendStringValues(nl, sb);
  }

  /**
   * Reads two hex digits per byte from the start of the string, in upper or lower case. Example:
   * "0A1F" gives 0x0A, 0x1F. The result has length / 2 bytes, so a trailing unpaired digit is not
   * read. Non-hex characters raise NumberFormatException.
   */
  protected static byte[] hexStringToByteArray(String str) {
    byte[] res = new byte[str.length() / 2];
    int i = 0;
    int j = 0;
    while (i < str.length() - 1) {
      if (i == str.length() - 2) {
        res[j] = (byte) Integer.parseInt(str.substring(i), 16);
      } else {
        res[j] = (byte) Integer.parseInt(str.substring(i, i + 2), 16);
      }
      i += 2;
      j++;
    }
    return res;
  }

  /**
   * Parses a decimal string and returns BigInteger's two's-complement bytes with leading zero
   * bytes stripped. Example: "255" gives 0x00, 0xFF from toByteArray, trimmed to 0xFF. "0" gives
   * an empty array. Reverses byteArrayToIntString, except that leading zero bytes of the original
   * are not restored.
   */
  protected static byte[] intStringToByteArray(String str) {
    byte[] pre = null;
    byte[] res = null;
    BigInteger bInt = new BigInteger(str);
    pre = bInt.toByteArray();
    if (pre == null)
      return null;
    int tStart = 0;
    for (tStart = 0; tStart < pre.length && pre[tStart] == 0; tStart++);
    res = new byte[pre.length - tStart];
    for (int i = 0; i < res.length && tStart < pre.length; i++, tStart++)
      res[i] = pre[tStart];
    return res;
  }

  /**
   * Formats the low len bytes of b as 2 * len uppercase hex digits, most significant first,
   * filling res from the end and shifting e right by 8 per byte. Example: intToHex((byte) 0xAB, 1)
   * receives b = -85. (e >> 4) & 15 = 10 gives 'A' and e & 15 = 11 gives 'B', so the result is
   * "AB". Masking with 15 keeps each nibble in 0..15 even for negative b.
   */
  protected static String intToHex(int b, int len) {
    char[] toDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    char[] res = new char[len * 2];
    byte i = -16;
    byte j = 15;
    long eight = 15L;
    long e = b;
    for (int k = len - 1; k >= 0; k--) {
      i = (byte) (int) (e >> 4L & eight);
      if (i < 0)
        i = (byte) (i + 16);
      j = (byte) (int) (e & eight);
      if (i < 10) {
        res[k * 2] = toDigits[i];
      } else {
        res[k * 2] = (char) (i - 10 + 65);
      }
      if (j < 10) {
        res[k * 2 + 1] = toDigits[j];
      } else {
        res[k * 2 + 1] = (char) (j - 10 + 65);
      }
      e >>= 8L;
    }
    return new String(res);
  }

  /**
   * Canonical output comes from Canonicalizer with c14n passed through. Otherwise the node is
   * serialized by getStringValue and encoded in PRINTWRITER_ENCODING.
   */
  public static byte[] nodeToByteArray(Node nodeSet, boolean canonical, boolean c14n, String includedNamespaces) throws XMLException {
    if (nodeSet == null)
      throw new XMLException("Can't convert node set to byte array: Node set is null");
    byte[] output = null;
    if (canonical) {
      output = Canonicalizer.canonicalizeNodeset(nodeSet, c14n);
    } else {
      StringBuffer sb = new StringBuffer();
      getStringValue(nodeSet, sb);
      try {
        // getBytes(String) throws UnsupportedEncodingException, an IOException, when
        // PRINTWRITER_ENCODING names no supported charset.
        output = sb.toString().getBytes(PRINTWRITER_ENCODING);
      } catch (IOException e) {
        throw new XMLException("Can't convert node set to byte array: " + e.getMessage());
      }
    }
    return output;
  }

  /**
   * Makes the same choice as the Node overload. A list of exactly one node is canonicalized as
   * that node's subtree, and a longer list as a node set.
   */
  public static byte[] nodeToByteArray(NodeList nodeSet, boolean canonical, boolean c14n, String includedNamespaces) throws XMLException {
    if (nodeSet == null)
      throw new XMLException("Can't convert node set to byte array: Node set is null");
    byte[] output = null;
    if (canonical) {
      if (nodeSet.getLength() == 1) {
        output = Canonicalizer.canonicalizeNodeset(nodeSet.item(0), c14n);
      } else {
        output = Canonicalizer.canonicalizeNodeset(nodeSet, c14n);
      }
    } else {
      StringBuffer sb = new StringBuffer();
      getStringValue(nodeSet, sb);
      // This path encodes with the platform default charset, not PRINTWRITER_ENCODING.
      output = sb.toString().getBytes();
    }
    return output;
  }

  /**
   * Escapes markup characters. "\r" is always written as a character reference so line-end
   * handling on reparse keeps it. Tab and newline are escaped only in attribute values, where
   * attribute normalization would otherwise turn them into spaces. For example, "a<b" + "\n" as an
   * attribute becomes "a&lt;b&#xA;". A null input gives "".
   */
  protected static String normalize(String s, boolean attValue) {
    StringBuffer str = new StringBuffer();
    int len = (s != null) ? s.length() : 0;
    for (int i = 0; i < len; i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '<':
          str.append("&lt;");
          break;
        case '>':
          str.append("&gt;");
          break;
        case '&':
          str.append("&amp;");
          break;
        case '"':
          str.append("&quot;");
          break;
        case '\r':
          str.append("&#xD;");
          break;
        default:
          if (attValue)
            if (ch == '\t') {
              str.append("&#x9;");
              break;
            }
          if (attValue && ch == '\n') {
            str.append("&#xA;");
            break;
          }
          str.append(ch);
          break;
      }
    }
    return str.toString();
  }

  /**
   * Fills signature from the children of elemSignature in this order: SignedInfo node,
   * canonicalization method, signature method with optional HMAC length, references, then
   * signature value. Null arguments return without change. Each lookup uses the signature's XML
   * namespace, which must already be set, and searches all descendants, so elements of nested
   * signatures can match too.
   */
  public static void parseSignedInfo(XMLSignature signature, Element elemSignature) throws XMLException {
    if (signature == null || elemSignature == null)
      return;
    Element eleCanonicalizationMethod;
    String canonicalizationMethod;
    Element eleSignatureMethod;
    String signatureMethod;
    String namespace = signature.getXMLNamespace();
    NodeList nlElements = elemSignature.getElementsByTagNameNS(namespace, "SignedInfo");
    if (nlElements.getLength() == 0)
      throw new XMLException("Error in reading XML signature document:SignedInfo not available");
    int i;
    for (i = 0; i < nlElements.getLength(); i++) {
      // Only a SignedInfo that is a direct child of this Signature is taken. If none qualifies, i
      // ends at the list length and the next check throws.
      if (nlElements.item(i).getParentNode() == elemSignature) {
        signature.setSignedInfo(nlElements.item(i));
        break;
      }
    }
    if (i == nlElements.getLength())
      throw new XMLException("Error in reading XML signature document:SignedInfo not available");
    nlElements = elemSignature.getElementsByTagNameNS(namespace, "CanonicalizationMethod");
    if (nlElements.getLength() == 0)
      throw new XMLException("Error in reading XML Signature document:Canonicalization method missed");
    // The first CanonicalizationMethod in document order is used, and it must carry an Algorithm
    // attribute.
    eleCanonicalizationMethod = (Element) nlElements.item(0);
    if (!eleCanonicalizationMethod.hasAttribute("Algorithm"))
      throw new XMLException("Error in reading XML Signature document:Canonicalization algorithm missed");
    canonicalizationMethod = eleCanonicalizationMethod.getAttribute("Algorithm");
    signature.setCanonicalizationMethod(canonicalizationMethod);
    nlElements = elemSignature.getElementsByTagNameNS(namespace, "SignatureMethod");
    if (nlElements.getLength() == 0)
      throw new XMLException("Error in reading XML signature document:SignatureMethod not available");
    eleSignatureMethod = (Element) nlElements.item(0);
    signatureMethod = eleSignatureMethod.getAttribute("Algorithm");
    if (signatureMethod == null)
      throw new XMLException("Error in reading XML signature document:SignaureMethod value not available");
    // For MAC algorithms listed in XMLSignature.SUPPORTED_MAC_ALGORITHMS, the first text child of
    // HMACOutputLength is parsed as a decimal int. Without that element, the length is left as it
    // was.
    for (int j = 0; j < XMLSignature.SUPPORTED_MAC_ALGORITHMS.length; j++) {
      if (signatureMethod.equals(XMLSignature.SUPPORTED_MAC_ALGORITHMS[j])) {
        NodeList nlHMAC = eleSignatureMethod.getElementsByTagNameNS(namespace, "HMACOutputLength");
        if (nlHMAC.getLength() > 0)
          signature.setHMACOutputLen(Integer.parseInt(nlHMAC.item(0).getChildNodes().item(0).getNodeValue()));
        break;
      }
    }
    signature.setSignatureMethod(signatureMethod);
    NodeList nlReference = elemSignature.getElementsByTagNameNS(namespace, "Reference");
    if (nlReference.getLength() <= 0)
      throw new XMLException("Error in reading XML signature document:Reference not present");
    // filterSiblingNodes keeps a single group of References that share a grandparent, which sets
    // how many Reference objects are built.
    NodeList references = filterSiblingNodes(nlReference);
    Reference[] r = new Reference[references.getLength()];
    for (int k = 0; k < references.getLength(); k++) {
      r[k] = new Reference();
      r[k].parseReference((Element) references.item(k), namespace);
    }
    signature.setReferences(r);
    NodeList nlSignatureValue = elemSignature.getElementsByTagNameNS(namespace, "SignatureValue");
    if (nlSignatureValue.getLength() == 0)
      throw new XMLException("Error in reading XML signature document:Signature value not available");
    // The first child of the first SignatureValue is Base64-decoded; an element with no children
    // leaves the signature value unset.
    NodeList nlSig = nlSignatureValue.item(0).getChildNodes();
    if (nlSig.getLength() > 0) {
      String signatureValue = nlSig.item(0).getNodeValue();
      signature.setSignatureValue(Base64Transformer.decodeBase64Data(signatureValue.getBytes(), 0, signatureValue.getBytes().length));
    }
  }

  /**
   * Parses with a fresh factory per call, configured from setValidation and setNameSpaces. Secure
   * processing is requested, and external general entities, external parameter entities and
   * external DTD loading are turned off, each only if the parser supports the feature. Warnings
   * are ignored, while errors and fatal errors are rethrown, so validation errors stop the parse.
   * Every parser or I/O failure becomes an XMLException.
   */
  public static Document parseXML(InputSource inputSource) throws XMLException {
    try {
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      documentBuilderFactory.setValidating(setValidation);
      documentBuilderFactory.setNamespaceAware(setNameSpaces);
      setParserFeature(documentBuilderFactory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
      setParserFeature(documentBuilderFactory, "http://xml.org/sax/features/external-general-entities", false);
      setParserFeature(documentBuilderFactory, "http://xml.org/sax/features/external-parameter-entities", false);
      setParserFeature(documentBuilderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
      documentBuilder.setErrorHandler(new ErrorHandler() {
        public void warning(SAXParseException exception) throws SAXException {
        }

        public void error(SAXParseException exception) throws SAXException {
          throw exception;
        }

        public void fatalError(SAXParseException exception) throws SAXException {
          throw exception;
        }
      });
      return documentBuilder.parse(inputSource);
    } catch (FactoryConfigurationError error) {
      throw new XMLException("Error in parser factory: " + error.getMessage());
    } catch (ParserConfigurationException peg) {
      throw new XMLException("Error configuring parser: " + peg.getMessage());
    } catch (SAXException se) {
      throw new XMLException("Error in parsing: " + se.getMessage());
    } catch (IOException ieo) {
      throw new XMLException("Error in reading: " + ieo.getMessage());
    }
  }

  /**
   * An unsupported feature is skipped, so parsing still works on parsers that lack a feature name;
   * the factory keeps its default for it.
   */
  private static void setParserFeature(DocumentBuilderFactory factory, String feature, boolean value) {
    try {
      factory.setFeature(feature, value);
    } catch (ParserConfigurationException unsupported) {
      // parser does not support the feature; keep its defaults
    }
  }

  /**
   * Opens the file, delegates to read(InputStream) and closes the stream whatever happens.
   * Failures to open or close become XMLException.
   */
  public static XMLSignature[] read(File f) throws XMLException {
    if (f == null)
      throw new XMLException("Error in reading XML document: File object is null");
    XMLSignature[] res = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(f);
      try {
        res = read(fis);
      } finally {
        fis.close();
      }
    } catch (IOException ex) {
      throw new XMLException("Can't read file: " + ex.getMessage());
    }
    return res;
  }

  public static XMLSignature[] read(InputStream inputStream) throws XMLException {
    if (inputStream == null)
      throw new XMLException("inputStream is null");
    return read(new InputSource(inputStream));
  }

  /**
   * Tries the name as a URL first, such as a file: or http: URL. It falls back to a local path,
   * such as "sig.xml", only when the name is not a valid URL. An I/O error while opening a valid
   * URL is not retried as a path.
   */
  public static XMLSignature[] read(String fileName) throws XMLException {
    XMLSignature[] res = null;
    if (fileName == null)
      throw new XMLException("Can't read a null file");
    InputStream in = null;
    try {
      URL url = new URL(fileName);
      in = url.openStream();
    } catch (MalformedURLException ex) {
      try {
        in = new FileInputStream(fileName);
      } catch (IOException exx) {
        throw new XMLException("Can't read file: " + ex.getMessage() + "\n or " + exx.getMessage());
      }
    } catch (IOException exx) {
      throw new XMLException("Can't read file " + exx.getMessage());
    }
    // The stream is closed after reading even when read throws.
    try {
      res = read(new InputSource(in));
    } finally {
      try {
        in.close();
      } catch (IOException ee) {
        throw new XMLException("Can't close file: " + ee.getMessage());
      }
    }
    return res;
  }

  /**
   * Parses the input once and returns one XMLSignature per Signature element that declares a
   * supported namespace, all sharing the same Document. Throws when the document has no Signature
   * element, or none with a supported namespace.
   */
  protected static XMLSignature[] read(InputSource inputSource) throws XMLException {
    NodeList nl;
    String namespace = "";
    String prefix2 = "";
    if (inputSource == null)
      throw new XMLException("Can't read the file: file is null");
    if (PUBLIC_ID != null)
      inputSource.setPublicId(PUBLIC_ID);
    if (SYSTEM_ID != null)
      inputSource.setSystemId(SYSTEM_ID);
    Document signedDocument = parseXML(inputSource);
    // The "*" namespace matches Signature elements in any namespace, nested ones included;
    // filtering happens below.
    NodeList signatureElements = signedDocument.getElementsByTagNameNS("*", "Signature");
    if (signatureElements.getLength() == 0)
      throw new XMLException("This document does not contain XML signature.");
    NodeListImpl sgs = new NodeListImpl();
    for (int j = 0; j < signatureElements.getLength(); j++) {
      Element elementI = (Element) signatureElements.item(j);
      // The namespace is read from the element's own xmlns or xmlns:prefix attribute and is not
      // resolved through ancestors. Example: a Signature with prefix "ds" is checked through its
      // "xmlns:ds" attribute. Only the first two entries of XMLSignature.SUPPORTED_XML_NAMESPACES
      // are accepted.
      String p = elementI.getPrefix();
      String ps = (p == null) ? "" : (":" + p);
      String ns = elementI.getAttribute("xmlns" + ps);
      if (ns.equals(XMLSignature.SUPPORTED_XML_NAMESPACES[0]) || ns.equals(XMLSignature.SUPPORTED_XML_NAMESPACES[1]))
        sgs.add(elementI);
    }
    if (sgs.getLength() == 0)
      throw new XMLException("Unsupported namespace.");
    XMLSignature[] sdoc = new XMLSignature[sgs.getLength()];
    for (int i = 0; i < sgs.getLength(); i++) {
      sdoc[i] = new XMLSignature();
      sdoc[i].setDocument(signedDocument);
      Element elemSignature = (Element) sgs.item(i);
      sdoc[i].setSignatureElement(elemSignature);
      // prefix2 is reset for each element so the xmlns lookup below uses this element's prefix.
      // The namespace prefix is recorded only when the element has one.
      String px = null;
      px = elemSignature.getPrefix();
      if (px == null) {
        prefix2 = "";
      } else {
        sdoc[i].setNamespacePrefix(px);
        prefix2 = ":" + px;
      }
      if (elemSignature.hasAttribute("xmlns" + prefix2));
      sdoc[i].setXMLNamespace(elemSignature.getAttribute("xmlns" + prefix2));
      if (elemSignature.hasAttribute("Id"))
        sdoc[i].setSignatureID(elemSignature.getAttribute("Id"));
      parseSignedInfo(sdoc[i], elemSignature);
      namespace = sdoc[i].getXMLNamespace();
      // Object elements are gathered from all descendants in the signature namespace. Any element
      // literally named "dsig:Object" is added too, but only when its namespace differs, so the
      // first pass's elements are not added twice.
      nl = elemSignature.getElementsByTagNameNS(namespace, "Object");
      int k;
      for (k = 0; k < nl.getLength(); k++)
        sdoc[i].addXMLObject((Element) nl.item(k));
      nl = elemSignature.getElementsByTagName("dsig:Object");
      for (k = 0; k < nl.getLength(); k++)
        if (!namespace.equals(nl.item(k).getNamespaceURI()))
          sdoc[i].addXMLObject((Element) nl.item(k));
      // Only the first KeyInfo found among descendants is read. A counting pass sizes the array.
      // Each element child, with text skipped, then becomes a KeyInfo chosen by
      // KeyInfo.getInstance from its qualified node name and is parsed.
      nl = elemSignature.getElementsByTagNameNS(namespace, "KeyInfo");
      if (nl.getLength() > 0) {
        nl = nl.item(0).getChildNodes();
        int count = 0;
        for (k = 0; k < nl.getLength(); k++) {
          if (nl.item(k).getNodeType() == 1)
            count++;
        }
        KeyInfo[] keyInfos = new KeyInfo[count];
        int kIndex = 0;
        for (int t = 0; t < nl.getLength(); t++) {
          if (nl.item(t).getNodeType() == 1) {
            keyInfos[kIndex] = KeyInfo.getInstance(nl.item(t).getNodeName());
            keyInfos[kIndex].parseKeyInfo((Element) nl.item(t), namespace);
            kIndex++;
          }
        }
        sdoc[i].setKeyInfos(keyInfos);
      }
      // The type is computed last because it needs the references and signature element set above.
      sdoc[i].setSignatureType(checkSignatureType(sdoc[i]));
    }
    return sdoc;
  }

  /**
   * Copies the attributes and selection-sorts them by qualified name with String.compareTo, which
   * is UTF-16 code unit order, so uppercase sorts before lowercase. Example: "b", "Id", "a" become
   * "Id", "a", "b". A null map yields an empty array.
   */
  protected static Attr[] sortAttributes(NamedNodeMap attrs) {
    int n = (attrs != null) ? attrs.getLength() : 0;
    Attr[] a = new Attr[n];
    int i;
    for (i = 0; i < n; i++)
      a[i] = (Attr) attrs.item(i);
    for (i = 0; i < n - 1; i++) {
      String name = a[i].getNodeName();
      int index = i;
      for (int j = i + 1; j < n; j++) {
        String curName = a[j].getNodeName();
        if (curName.compareTo(name) < 0) {
          name = curName;
          index = j;
        }
      }
      if (index != i) {
        Attr temp = a[i];
        a[i] = a[index];
        a[index] = temp;
      }
    }
    return a;
  }

  /**
   * Creates or truncates the file, hands the stream to write(OutputStream, ...) and always closes
   * it.
   */
  public static void write(File file, XMLSignature signature) throws XMLException {
    if (file == null)
      throw new XMLException("Can't write signatures out: signedDocument is null");
    try {
      FileOutputStream fos = new FileOutputStream(file);
      try {
        write(fos, signature);
      } finally {
        fos.close();
      }
    } catch (IOException ieo) {
      throw new XMLException("Can't write the signatures out: " + ieo.getMessage());
    }
  }

  /**
   * Places the signature according to its type, then serializes the whole document, with XML
   * declaration and DOCTYPE, in PRINTWRITER_ENCODING. It can change the signature's document by
   * generating a Signature element, attaching it and recording it on the signature.
   */
  public static void write(OutputStream xmlOutputStream, XMLSignature signature) throws XMLException {
    if (xmlOutputStream == null)
      throw new XMLException("Can't write signatures out: outputStream is null");
    if (signature == null)
      throw new XMLException("Can't write signatures out: XMLSignature object is null");
    try {
      Document doc = null;
      // Masking with 0xE keeps bits 1 to 3, so only 2, 4 and 8 select a branch. Example: 3 masks
      // to 2, while 1 masks to 0 and throws.
      int t = signature.getSignatureType() & 0xE;
      if (t == 2) {
        doc = signature.getDocument();
        Element eleSig = signature.getSignatureElement();
        if (eleSig == null) {
          eleSig = generateSignatureElement(signature, doc);
          signature.setSignatureElement(eleSig);
        }
        // Unless both useTemplate and foundET are set, the element becomes the root's last child.
        // If it is already in the tree, DOM appendChild moves it there rather than copying it.
        if (!signature.useTemplate || !signature.foundET)
          doc.getDocumentElement().appendChild(eleSig);
      } else if (t == 8) {
        // Uses the existing signature element's owner document, so the element must already be
        // set.
        doc = signature.getSignatureElement().getOwnerDocument();
      } else if (t == 4) {
        doc = signature.getDocument();
        if (signature.getSignatureElement() == null) {
          // A newly generated element is appended directly to the Document node, not to the root
          // element.
          signature.setSignatureElement(generateSignatureElement(signature, doc));
          doc.appendChild(signature.getSignatureElement());
        }
      } else {
        throw new XMLException("Unknown signature type");
      }
      StringBuffer bufOut = new StringBuffer();
      getStringValue(doc, bufOut);
      xmlOutputStream.write(bufOut.toString().getBytes(PRINTWRITER_ENCODING));
    } catch (IOException e) {
      throw new XMLException("Can't write the signedDocument out: " + e.getMessage());
    }
  }

  /**
   * Same as the File overload, but takes a path string.
   */
  public static void write(String file, XMLSignature signature) throws XMLException {
    if (file == null)
      throw new XMLException("Can't write signatures out: signedDocument is null");
    try {
      FileOutputStream fos = new FileOutputStream(file);
      try {
        write(fos, signature);
      } finally {
        fos.close();
      }
    } catch (IOException e) {
      throw new XMLException("Can't write the XMLSignatures out" + e.getMessage());
    }
  }
}
