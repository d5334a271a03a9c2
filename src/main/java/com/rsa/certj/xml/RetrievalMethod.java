package com.rsa.certj.xml;

import com.rsa.certj.CertJ;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.xml.dsig.Reference;
import com.rsa.certj.xml.dsig.XMLSignature;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class represents the RetrievalMethod element as specified in 
 * the XMLDSIG specification. This is a child element
 * of the KeyInfo parent.
 *
 * <br>The Java distinctive definitions are:
 * <pre>
 *   KeyInfo type:      The RetrievalMethod type is KeyInfo.RETRIEVALMETHOD_KEYINFO.
 *   KeyInfo String name: The string name is &quot;RetrievalMethod&quot;.
 *   Encoding for TYPE attribute of a raw certificate:
 *               KeyInfo.X509CERTIFICATE_TYPE.
 *</pre>
 *
 * @see KeyInfo
 */
public class RetrievalMethod extends KeyInfo implements Cloneable, Serializable
{
   private JSAFE_PublicKey publicKey=null;
   private Certificate[] certificates=null;
   private String uri=null;
   private String type=null;
   private KeyInfo nestedKeyInfo=null;

   /**
    * Constructor with no args
    */
   public RetrievalMethod() {
   }

   /**
    * Constructor with one arg
    *
    * @param URI String URI
    */
   public RetrievalMethod(String URI) {
      uri = URI;
   }

   /**
    * Constructor with two args
    *
    * @param URI String URI
    * @param type String type
    */
   public RetrievalMethod(String URI, String type) {
      uri = URI;
      this.type = type;
   }

   private Element resolveReferencedElement(Node node) throws XMLException {
      Element kiMsg = null;
      try {
         if(uri.equals("")) {
            kiMsg = (node==null ? null : node.getOwnerDocument().getDocumentElement());
         } else if (uri.indexOf("#") < 0) {
            URL url = new URL(uri);          
            InputStream is = url.openStream();
            InputSource is1 = new InputSource(is);
            try {
               kiMsg = (ParserHandler.parseXML(is1)).getDocumentElement();
            } catch(XMLException xe) {
               // not XML: read the resource as a raw certificate
               is.close();
               is = url.openStream();
               ByteArrayOutputStream bout = new ByteArrayOutputStream();
               byte chunk[] = new byte[4096];
               int n;
               while((n = is.read(chunk)) != -1)
                  bout.write(chunk, 0, n);
               byte buffer[] = bout.toByteArray();
               certificates = new X509Certificate[1];
               try {
                  certificates[0] = new X509Certificate(buffer,0,0);
                  kiMsg = null;
               } catch(CertificateException ce) {
                  throw new XMLException(ce.getMessage());
               }
            } finally {
               is.close();
            }
         } else if (uri.indexOf("#")==0) {
            kiMsg = (node==null ? null : Reference.resolveId(node.getOwnerDocument(), uri.substring(uri.indexOf("#")+1)));            
         } else {
            String urlStr = uri.substring(0, uri.indexOf("#"));
            java.net.URL url = new java.net.URL(urlStr);
            java.net.URLConnection connection = url.openConnection();
            InputStream is = connection.getInputStream();
            Document _doc;
            try {
               _doc = ParserHandler.parseXML(new InputSource(is));
            } finally {
               is.close();
            }
            kiMsg = Reference.resolveId(_doc, uri.substring(uri.indexOf("#")+1));
         }
      } catch(Exception e) {
         throw new XMLException("Internal Error: " + e.getMessage());
      }
      return kiMsg;
   }
      

   private void parseReferencedKeyInfo(Node node, String keyInfoNS) throws XMLException {
      if( uri == null )
         throw new XMLException("Error in reading RetrievalMethod: URI is required");
   
      Element kiMsg = resolveReferencedElement(node);
      String kinamespaceURI = null;
      if(kiMsg == null) {
         if(certificates == null) //certificate object holds the raw certificate
            throw new XMLException ("Error in reading RetreivalMethod:Can't get KeyInfo from:" + uri);
   }
      else {
         kinamespaceURI = (keyInfoNS==null) ? kiMsg.getNamespaceURI() : keyInfoNS;
         if ((XMLSignature.SUPPORTED_XML_NAMESPACES[0].equals(kinamespaceURI)) ||
             (XMLSignature.SUPPORTED_XML_NAMESPACES[1].equals(kinamespaceURI))) {
            if(type==null) {
         // This case can have raw certificates or raw keys
               String nodeName = kiMsg.getNodeName();
               if(nodeName.equals("X509Certificate")) {
               try
               {
                  certificates = new X509Certificate[1];
                  byte bart[] = kiMsg.getChildNodes().item(0).getNodeValue().getBytes();
                  byte certEnc[] = Base64Transformer.decodeBase64Data(bart,0,bart.length);
                  certificates[0] = new X509Certificate(certEnc,0,0);
                  }
            catch (CertificateException cee)
            {
               throw new XMLException("Error in parsing RetrievalMethod:Can't retrieve certificate: " + cee.getMessage());
            }
               }
               else {
                  nestedKeyInfo = KeyInfo.getInstance(nodeName);
                  if(nestedKeyInfo == null)
                     throw new XMLException("Unsupported keyInfo type");
                  nestedKeyInfo.parseKeyInfo(kiMsg, kinamespaceURI);
               }
            }
            else if(type.equals(KeyInfo.X509CERTIFICATE_TYPE)) {
         // if the root is Certificate, then decode the content; other wise,
         // treat as collection
               try{
               if(kiMsg.getNodeName().equals("X509Certificate")) {
                  certificates = new X509Certificate[1];
                  byte bart[] = kiMsg.getChildNodes().item(0).getNodeValue().getBytes();
                  byte certEnc[] = Base64Transformer.decodeBase64Data(bart,0,bart.length);
                  certificates[0] = new X509Certificate(certEnc,0,0);
               } else {
                  NodeList nl = kiMsg.getElementsByTagName("X509Certificate");
                  if(nl.getLength() == 0)
                     throw new XMLException("No keyInfo data available");
                  certificates = new X509Certificate[nl.getLength()];
                  for(int i=0;i<nl.getLength();i++){
                     byte bart[] = nl.item(i).getChildNodes().item(0).getNodeValue().getBytes();
                     byte certEnc[] = Base64Transformer.decodeBase64Data(bart,0,bart.length);
                     certificates[i] = new X509Certificate(certEnc,0,0);
                  }
               }
            }
            catch (CertificateException cee)
            {
               throw new XMLException("Error in parsing RetrievalMethod:Can't retrieve certificate: " + cee.getMessage());
            }
            }
            else if(type.equals(KeyInfo.X509DATA_TYPE) || type.equals(KeyInfo.PGPDATA_TYPE)|| type.equals(KeyInfo.SPKIDATA_TYPE) || type.equals(KeyInfo.MGMTDATA_TYPE)) {
               nestedKeyInfo = KeyInfo.getInstance(type.substring(type.indexOf("#")+1));
               if(nestedKeyInfo == null)
                  throw new XMLException("Not supported KeyInfo type referred by RetrievalMethod");
               nestedKeyInfo.parseKeyInfo(kiMsg, kinamespaceURI);
            }
            else
               throw new XMLException("Wrong keyInfo type in RetrievalMethod");
         }
         else 
            throw new XMLException("Error in reading RetrievalMethod:unsupported namespace.");
      }
   }



   /**
    * This method parses the XML element to obtain the RetrievalMethod.
    *
    * @param ele The <code>Element</code> object to be parsed into a <code>RetrievalMethod</code>.
    * @param namespaceURI the namespace URI to use for the referenced key information;
    *      if null, the namespace of the referenced element is used.
    *            
    * @exception XMLException If parsing failed.
    */
   public void parseKeyInfo (Element ele, String namespaceURI) throws XMLException {
      if(ele == null)
         throw new XMLException("Error in parsing retrievalMethod: KeyInfo element is null");
      Node nnd = ele.getAttributeNode("URI");
      Node nnd1 = ele.getAttributeNode("Type");
      if (nnd != null) uri = nnd.getNodeValue();
      if (nnd1 != null) type = nnd1.getNodeValue();
      parseReferencedKeyInfo(ele, namespaceURI);
   }


   /**
    * Returns a boolean indicating whether any contained key type is represented.
    *
    * @return boolean true if any contained key type is represented.
    *
    * @exception XMLException If the referenced key information cannot be read.
    */
   public boolean hasKey() throws XMLException {
      boolean hasKey=false;
      if(publicKey==null){
         if(nestedKeyInfo==null){
            parseReferencedKeyInfo(null,null);
         }
         hasKey = (nestedKeyInfo==null) ? false : nestedKeyInfo.hasKey();
      }
      else hasKey = true;
      return hasKey;
   }

   /**
    * Returns a boolean indicating whether any contained certificate type is represented.
    *
    * @return boolean true if any contained certificate type is represented.
    *
    * @exception XMLException If the referenced key information cannot be read.
    */
   public boolean hasCertificate() throws XMLException {
      boolean hasCertificate=false;
      if(certificates==null){
         if(nestedKeyInfo==null){
            parseReferencedKeyInfo(null, null);
         }
         if(certificates!=null)
            hasCertificate = true;
         else hasCertificate = (nestedKeyInfo==null) ? false : nestedKeyInfo.hasCertificate();
      }
      else hasCertificate = true;
      return hasCertificate;
   }

   /**
    * This method outputs the XML element for RetrievalMethod.
    *
    * @param root Document for which to generate Element
    * @param xmlns namespace of element
    * @param prefix The namespace prefix to use in the signature.
    *
    * @return Element object of KeyInfo
    *
    * @exception XMLException If creating RetrievalMethod Element failed.
    */
   public Element generateKeyInfo(Document root, String xmlns, String prefix) throws XMLException
   {
      if( root == null )
         throw new XMLException("Error in genrating RetrievalMethod: root document not available");

      if ( uri == null )
         throw new XMLException("Error in genrating RetrievalMethod: URI not set");

      // we assume the xmlns has already been declared
      Element rme = root.createElementNS(xmlns,prefix + "RetrievalMethod");
      rme.setAttribute("URI", uri);
      if (type != null)  rme.setAttribute("Type", type);
      return rme;
   }


   /**
    * Retrieves the key type of this RetrievalMethod.
    *
    * @return KeyInfo RETRIEVALMETHOD_KEYINFO
    */
   public int getKeyInfoType() {
      return KeyInfo.RETRIEVALMETHOD_KEYINFO;
   }


   /**
    * Retrieves the KeyName String for the particular KeyInfo
    *
    * @return KeyInfo KeyName
    */
   public String getKeyInfoName() {
      return "RetrievalMethod";
   }



// ----------------------------------------------------------------------
// Clones this KeyInfo, keeping its URI and type.
//
   public Object clone() throws CloneNotSupportedException
   {
      RetrievalMethod rmo = (RetrievalMethod)super.clone();
      if (uri != null) rmo.uri = uri;
      if (type != null) rmo.type = type;
      return rmo;
   }

// ----------------------------------------------------------------------
// Get the public key from this KeyInfo message.
//
   public JSAFE_PublicKey getKey() throws XMLException
   {
      if(publicKey == null)
      {
         if(nestedKeyInfo==null)
            parseReferencedKeyInfo(null, null);

         if(nestedKeyInfo==null)
            return null;
         else
            publicKey = nestedKeyInfo.getKey();
      }

      return publicKey;
   }

// ----------------------------------------------------------------------
// Get the Certificates from this KeyInfo message.
//
   public Certificate[] getCertificates (CertJ cj) throws XMLException
   {
      if(certificates == null)
      {
         if(nestedKeyInfo==null)
            parseReferencedKeyInfo(null, null);

         if(nestedKeyInfo==null)
            return null;
         else
            certificates = nestedKeyInfo.getCertificates(cj);
      }

      return certificates;
   }

// ----------------------------------------------------------------------
// Setting the public key directly is not supported.
//
   public void setKey (JSAFE_PublicKey pubkey) throws XMLException
   {
      throw new XMLException("RetrievalMethod should not store a key directly");
   }

// ----------------------------------------------------------------------
// Setting certificates directly is not supported.
//
   public void setCertificates (Certificate[] certificates) throws XMLException
   {
      throw new XMLException("RetrievalMethod should not store certificates directly");
   }

   /**
    * Add URI to RetrievalMethod.
    *
    * @param theURI The URI to add
    */
   public void setURI(String theURI)
   {
      uri = theURI;
   }

   /**
    * Add a Type (TYPE=) to RetrievalMethod.
    *
    * @param theType The type to set, such as <code>KeyInfo.X509CERTIFICATE_TYPE</code>.
    */
   public void setType(String theType)
   {
      type = theType;
   }

}
