package com.rsa.certj.xml;

import com.rsa.certj.CertJ;
import com.rsa.certj.cert.Certificate;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.Serializable;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents the KeyInfo element. For concrete operations
 * on KeyInfo like KeyValue or X509Data, use the classes KeyValue or X509Data.
 *
 * <br>
 * <br>The Java specific variables are:
 * <pre>
 * - KeyInfo Type String encodings:
 *    X509DATA_TYPE : &quot;http://www.w3.org/2000/09/xmldsig#X509Data&quot;
 *    SPKIDATA_TYPE : &quot;http://www.w3.org/2000/09/xmldsig#SPKIData&quot;
 *    PGPDATA_TYPE : &quot;http://www.w3.org/2000/09/xmldsig#PGPData&quot;
 *    MGMTDATA_TYPE : &quot;http://www.w3.org/2000/09/xmldsig#MgmtData&quot;
 *    X509CERTIFICATE_TYPE : &quot;http://www.w3.org/2000/09/xmldsig#rawX509Certificate&quot;
 *
 * - KeyInfo type:
 *   KEYNAME_KEYINFO, KEYVALUE_KEYINFO, X509DATA_KEYINFO, RETRIEVALMETHOD_KEYINFO, SPKIDATA_KEYINFO, PGPDATA_KEYINFO, MGMTDATA_KEYINFO
 * </pre>
 *
 */
public abstract class KeyInfo implements Cloneable, Serializable
{
   // Constants for KeyInfo types
   /** KeyName type */
   public static final int KEYNAME_KEYINFO = 0;
   /** KeyValue type */
   public static final int KEYVALUE_KEYINFO = 1;
   /** X.509Data Type */
   public static final int X509DATA_KEYINFO = 2;
   /** RetrievalMethod type */
   public static final int RETRIEVALMETHOD_KEYINFO = 3;
   /** PGPData Type */
   public static final int PGPDATA_KEYINFO = 4;
   /** SPKIData Type */
   public static final int SPKIDATA_KEYINFO = 5;
   /** MgmtData Type */
   public static final int MGMTDATA_KEYINFO = 6;

   // Constants for KeyInfo Type Strings.
   /** X.509Data Type String=&quot;http://www.w3.org/2000/09/xmldsig#X509Data&quot;
    * <pre>
    *  Used with RetrievalMethod to retreive X509Data
    *  structure. There is another type designate raw
    *  X509 certificate, which is &quot;http://www.w3.org/2000/09/xmldsig#rawX509Certificate&quot;
    * </pre>
    * @see #X509CERTIFICATE_TYPE
    */
   public static final String X509DATA_TYPE = "http://www.w3.org/2000/09/xmldsig#X509Data";
   /** SPKIData Type String=&quot;http://www.w3.org/2000/09/xmldsig#SPKIData&quot; */
   public static final String SPKIDATA_TYPE = "http://www.w3.org/2000/09/xmldsig#SPKIData";
   /** PGPData Type String=&quot;http://www.w3.org/2000/09/xmldsig#PGPData&quot; */
   public static final String PGPDATA_TYPE = "http://www.w3.org/2000/09/xmldsig#PGPData";
   /** MgmtData Type String=&quot;http://www.w3.org/2000/09/xmldsig#MgmtData&quot; */
   public static final String MGMTDATA_TYPE = "http://www.w3.org/2000/09/xmldsig#MgmtData";
   /** X509CERTIFICATE_TYPE Type String=&quot;http://www.w3.org/2000/09/xmldsig#rawX509Certificate&quot; */
   public final static String X509CERTIFICATE_TYPE = "http://www.w3.org/2000/09/xmldsig#rawX509Certificate";

   /**
    * This method parses an Element object to fill this
    * <code>KeyInfo</code> object, depending on the element type.
    *
    * @param ele The <code>Element</code> object to be parsed into a <code>KeyInfo</code> object.
    * @param keyInfoNS The namespace in which to look for the Key Information.
    *
    * @exception XMLException if there is a parsing error creating the <code>KeyInfo</code> object.
    */
   public abstract void parseKeyInfo(Element ele, String keyInfoNS) throws XMLException;

   /**
    * Returns a boolean indicating whether any contained key type is represented.
    *
    * @return boolean; true if any contained key type is represented.
    * @exception XMLException if there is an error.
    */
   public abstract boolean hasKey() throws XMLException ;

   /**
    * Returns a boolean indicating whether any contained certificate type is represented.
    *
    * @return boolean; true if any contained certificate type is represented.
    * @exception XMLException if there is an error.
    */
   public abstract boolean hasCertificate() throws XMLException;

   /**
    * Generates an XML KeyInfo element.
    *
    * @param parent Document for which to generate <code>Element</code>
    * @param xmlns Namespace of element
    * @param prefix The namespace prefix to use in the signature.
    *
    * @return <code>Element</code> object for KeyInfo
    * @exception XMLException if unable to generate a new KeyInfo Element object
    */
   public abstract Element generateKeyInfo(Document parent, String xmlns, String prefix) throws XMLException;

   /**
    * Retrieves the key type.
    *
    * @return KeyInfo Type.
    */
   public abstract int getKeyInfoType();


   /**
    * Retrieves the KeyName String for the particular KeyInfo
    *
    * @return KeyInfo String KeyName.
    */
   public abstract String getKeyInfoName();


   /**
    * This method gets the public Key associated with this
    * KeyInfo message extension.
    *
    * @return The public Key associated with this certificate.
    *
    * @exception XMLException Thrown if parse failed.
    */
   public abstract JSAFE_PublicKey getKey() throws XMLException;

   /**
    * This method gets the Certificates associated with this
    * KeyInfo message.
    *
    * @param cj The reference to the CertJ object.
    *
    * @return Array of Certificates
    *
    * @exception XMLException Thrown if parse failed.
    */
   public abstract Certificate[] getCertificates(CertJ cj) throws XMLException;


   /**
    * This method sets the public Key associated with this
    * KeyInfo message extension.
    *
    * @param pubKey Public key to set
    *
    * @exception XMLException If problems occured in setting key value
    */
   public abstract void setKey (JSAFE_PublicKey pubKey) throws XMLException;

   /**
    * This method sets the Certificates associated with this
    * KeyInfo message.
    *
    * @param certificate Array of Certificates
    *
    * @exception XMLException If problems occured in setting certificate
    */
   public abstract void setCertificates(Certificate[] certificate) throws XMLException;


   private static Hashtable registry = new Hashtable();
   static {
      registry.put("KeyValue", new KeyValue());
      registry.put("X509Data", new X509Data());
      registry.put("RetrievalMethod", new RetrievalMethod());
   }
   protected static Hashtable getAllKeyInfos(){
      return registry;
   }


   /**
    * This static method returns an instance of KeyInfo object
    * for the given String KeyInfoName.
    *
    * @param name KeyInfo String name.
    *
    * @return KeyInfo instance.
    *
    * @exception XMLException if there is an error in creating the return object.
    */
   public static KeyInfo getInstance(String name) throws XMLException{
      KeyInfo ki = null;
      String keyInfoName = null;

      if(name == null){
         throw new XMLException("keyInfoName is null");
   }

      if (name.endsWith("KeyValue")){
         keyInfoName="KeyValue";
      }
      else if(name.endsWith("X509Data")) {
         keyInfoName = "X509Data";
      }
      else if(name.endsWith("RetrievalMethod")) {
         keyInfoName = "RetrievalMethod";
      }
      else{
         keyInfoName = name;
      }

      if (registry.containsKey(keyInfoName) == false){
         throw new XMLException("Not supported keyInfo type: " + keyInfoName);
      }
      ki = (KeyInfo)registry.get(keyInfoName);

      try {
         return (KeyInfo)ki.clone();
      }
      catch(CloneNotSupportedException cnse){
         throw new XMLException("Can not generate a KeyInfo object on: " + keyInfoName);
      }

   }
}
