package com.rsa.certj.xml;

import com.rsa.certj.CertJ;
import com.rsa.certj.cert.Certificate;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents the KeyValue Element specified in the XMLDSIG specification.
 *
 */
public class KeyValue extends KeyInfo implements Cloneable, Serializable
{
   private JSAFE_PublicKey publicKey = null;

   /**
    * Constructor
    */
   public KeyValue() {
   }

   /**
    * Constructor
    *
    * @param pubKey JSAFE_PublicKey
    */
   public KeyValue(JSAFE_PublicKey pubKey) {
      publicKey = pubKey;
   }


   /**
    * This method parses the XML element to obtain the KeyValue.
    *
    * @param ele The <code>Element</code> object to be parsed into a <code>KeyValue</code> object.
    * @param keyInfoNS The namespace in which to look for the Key Information.
    *
    * @exception XMLException Thrown if parse failed.
    */
   public void parseKeyInfo (Element ele, String keyInfoNS) throws XMLException {
      int i=0;
      if (ele == null)
         throw new XMLException ("KeyValue is empty");

      NodeList nl = ele.getChildNodes();
      for (i=0; i<nl.getLength(); i++) if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) break;
      if (i == nl.getLength())
         throw new XMLException ("KeyValue is empty");
      String fkId = nl.item(i).getNodeName();

      try {
         if (fkId.endsWith("DSAKeyValue")) {
            NodeList nkvl1 = null;
            NodeList nkvl2 = null;
            NodeList nkvl3 = null;
            NodeList nkvl4 = null;
            nkvl1 = ele.getElementsByTagNameNS(keyInfoNS,"P");
            nkvl2 = ele.getElementsByTagNameNS(keyInfoNS,"Q");
            nkvl3 = ele.getElementsByTagNameNS(keyInfoNS,"G");
            nkvl4 = ele.getElementsByTagNameNS(keyInfoNS,"Y");
            if (nkvl1.getLength() == 0 ||
                nkvl2.getLength() == 0 ||
                nkvl3.getLength() == 0 ||
                nkvl4.getLength() == 0)
               throw new XMLException ("Error in reading KeyValue: One of the parameters not set in DSAKey element: P/Q/G/Y");

            String P=null, Q=null, G=null, Y=null;
            nl = nkvl1.item(0).getChildNodes();
            if (nl.getLength() == 0)
               throw new XMLException ("Error in reading KeyValue element: Content of P not set");
            P = nl.item(0).getNodeValue();

            nl = nkvl2.item(0).getChildNodes();
            if (nl.getLength() == 0)
               throw new XMLException ("Error in reading KeyValue element: Content of Q not set");
            Q = nl.item(0).getNodeValue();

            nl = nkvl3.item(0).getChildNodes();
            if (nl.getLength() == 0)
               throw new XMLException ("Error in reading KeyValue element: Content of G not set");
            G = nl.item(0).getNodeValue();

            nl = nkvl4.item(0).getChildNodes();
            if (nl.getLength() == 0)
               throw new XMLException ("Error in reading KeyValue element: Content of Y not set");
            Y = nl.item(0).getNodeValue();

            byte[][] dsakeydata = new byte[4][];
            dsakeydata[0] = Base64Transformer.decodeBase64Data(P.getBytes(), 0, P.getBytes().length);
            dsakeydata[1] = Base64Transformer.decodeBase64Data(Q.getBytes(), 0, Q.getBytes().length);
            dsakeydata[2] = Base64Transformer.decodeBase64Data(G.getBytes(), 0, G.getBytes().length);
            dsakeydata[3] = Base64Transformer.decodeBase64Data(Y.getBytes(), 0, Y.getBytes().length);

            publicKey = JSAFE_PublicKey.getInstance("DSA", "Java");
            publicKey.setKeyData("DSAPublicKey", dsakeydata);
         }
         else if(fkId.endsWith("RSAKeyValue")) {
            publicKey = JSAFE_PublicKey.getInstance("RSA", "Java");

            String sMod, sExp;
            sMod = sExp = null;
            NodeList nkvl1 = ele.getElementsByTagNameNS(keyInfoNS,"Modulus");
            if (nkvl1.getLength() == 0)
               throw new XMLException ("Error in reading KeyValue:Modulus missed in RSAKey element");
            nl = nkvl1.item(0).getChildNodes();
            if (nl.getLength() == 0)
                     throw new XMLException ("Error in reading KeyValue:Modulus content not set in RSAKey element");
            sMod = nl.item(0).getNodeValue();

            NodeList nkvl2 = ele.getElementsByTagNameNS(keyInfoNS,"Exponent");
            if (nkvl2.getLength() == 0)
               throw new XMLException ("Error in reading KeyValue:Exponent missed in RSAKey element");
            nl = nkvl2.item(0).getChildNodes();
            if (nl.getLength() == 0)
                     throw new XMLException ("Error in reading KeyValue:Exponent content not set in RSAKey element");
            sExp = nl.item(0).getNodeValue();

            byte[][] rsakeydata = new byte[2][];
            rsakeydata[0] = Base64Transformer.decodeBase64Data(sMod.getBytes(), 0, sMod.getBytes().length);
            rsakeydata[1] = Base64Transformer.decodeBase64Data(sExp.getBytes(), 0, sExp.getBytes().length);
            publicKey.setKeyData("RSAPublicKey", rsakeydata);
         }
         else
            throw new XMLException ("Error in reading KeyValue:Unsupported key type");
      }
      catch(JSAFE_Exception je) {
         throw new XMLException ("Error in parsing KeyValue:" + je.getMessage());
      }
   }


   /**
    * Returns a boolean indicating whether any contained key type is represented.
    *
    * @return boolean true if any contained key type is represented.
    */
   public boolean hasKey() {
      return true;
   }

   /**
    * Returns a boolean indicating whether any contained certificate type is represented.
    *
    * @return boolean true if any contained certificate type is represented. Always false
    * for KeyValue objects.
    */
   public boolean hasCertificate() {
      return false;
   }

   /**
    * This method outputs the XML element for KeyValue.
    *
    * @param parent Document for which to generate Element
    * @param xmlns namespace of element
    * @param prefix The namespace prefix to use in the signature.
    *
    * @return Element object of KeyInfo
    *
    * @exception XMLException If creating KeyValue Element failed.
    */
   public Element generateKeyInfo(Document parent, String xmlns, String prefix) throws XMLException
   {
      if(publicKey == null)
         throw new XMLException("Error in generating KeyValue element:Public key not set");
      Element element = parent.createElementNS(xmlns, prefix+"KeyValue");
      element.appendChild(parent.createTextNode("\n    "));

      if (this.publicKey.getAlgorithm().equals("DSA")) {
         Element dsanode = parent.createElementNS(xmlns, prefix+"DSAKeyValue");
         dsanode.appendChild(parent.createTextNode("\n        "));
         byte[][] dsakeydata;
         try {
            dsakeydata = publicKey.getKeyData("DSAPublicKey");
         }
         catch(JSAFE_Exception je) {
            throw new XMLException ("Error in generating KeyValue element: " + je.getMessage());
         }
         //There are 4 parameters for this data.
         if(dsakeydata==null || dsakeydata[0]==null || dsakeydata[1]==null || dsakeydata[2] ==null ||dsakeydata[3]==null) {
            return element;
   }
         Element pnode = parent.createElementNS(xmlns, prefix+"P");
         pnode.appendChild(parent.createTextNode(new String(Base64Transformer.encodeBase64(dsakeydata[0], 0, dsakeydata[0].length))));
         dsanode.appendChild(pnode);
         dsanode.appendChild(parent.createTextNode("\n        "));
         Element qnode = parent.createElementNS(xmlns, prefix+"Q");
         qnode.appendChild(parent.createTextNode(new String(Base64Transformer.encodeBase64(dsakeydata[1], 0, dsakeydata[1].length))));
         dsanode.appendChild(qnode);
         dsanode.appendChild(parent.createTextNode("\n        "));
         Element gnode = parent.createElementNS(xmlns, prefix+"G");
         gnode.appendChild(parent.createTextNode(new String(Base64Transformer.encodeBase64(dsakeydata[2], 0, dsakeydata[2].length))));
         dsanode.appendChild(gnode);
         dsanode.appendChild(parent.createTextNode("\n        "));
         Element ynode = parent.createElementNS(xmlns, prefix+"Y");
         ynode.appendChild(parent.createTextNode(new String(Base64Transformer.encodeBase64(dsakeydata[3], 0, dsakeydata[3].length))));
         dsanode.appendChild(ynode);
         dsanode.appendChild(parent.createTextNode("\n      "));

         element.appendChild(dsanode);
         element.appendChild(parent.createTextNode("\n    "));
      }
      else if(this.publicKey.getAlgorithm().equals("RSA")) {

         byte[][] rsakeydata;
         try {
            rsakeydata = publicKey.getKeyData("RSAPublicKey");
         }
         catch(JSAFE_Exception je) {
            throw new XMLException ("Error in generating KeyValue element: " + je.getMessage());
         }

         Element rsanode = parent.createElementNS(xmlns, prefix+"RSAKeyValue");
         rsanode.appendChild(parent.createTextNode("\n        "));
         if(rsakeydata!=null && rsakeydata[0]!=null && rsakeydata[1]!=null) {
            Element modulus = parent.createElementNS(xmlns, prefix+"Modulus");
            modulus.appendChild(parent.createTextNode(new String(Base64Transformer.encodeBase64(rsakeydata[0], 0, rsakeydata[0].length))));
            rsanode.appendChild(modulus);
            rsanode.appendChild(parent.createTextNode("\n        "));
            Element exponent = parent.createElementNS(xmlns, prefix+"Exponent");
            exponent.appendChild(parent.createTextNode(new String(Base64Transformer.encodeBase64(rsakeydata[1], 0, rsakeydata[1].length))));
            rsanode.appendChild(exponent);
            rsanode.appendChild(parent.createTextNode("\n      "));
         }

         element.appendChild(rsanode);
         element.appendChild(parent.createTextNode("\n    "));
      }
      else
         throw new XMLException ("Error in generating KeyValue element:Unsupported key type");

      return element;
   }


   /**
    * Retrieves the key type of the object from which this KeyValue was
    * generated.
    *
    * @return KeyInfo.KEYVALUE_KEYINFO
    */
   public int getKeyInfoType() {
      return KeyInfo.KEYVALUE_KEYINFO;
   }


   /**
    * Retrieves the KeyName String for the particular KeyInfo
    *
    * @return KeyInfo.KeyName
    */
   public String getKeyInfoName() {
      return "KeyValue";
   }


// ----------------------------------------------------------------------
// Clones this KeyInfo, including a copy of its public key.
//
   public Object clone() throws CloneNotSupportedException
   {
      KeyValue kv = (KeyValue)super.clone();
      if (publicKey != null) kv.publicKey = (JSAFE_PublicKey)publicKey.clone();
      return kv;
   }

// ----------------------------------------------------------------------
// Get the public key from this KeyInfo message.
//
   public JSAFE_PublicKey getKey()
   {
      return publicKey;
   }

// ----------------------------------------------------------------------
// Get the Certificates from this KeyInfo message.
//
   public Certificate[] getCertificates (CertJ cj)
   {
      return null;
   }

// ----------------------------------------------------------------------
// Set the public key in this KeyInfo message.
//
   public void setKey (JSAFE_PublicKey pubkey)
   {
      publicKey = pubkey;
   }

// ----------------------------------------------------------------------
// Setting certificates is not supported by KeyValue.
//
   public void setCertificates (Certificate[] certificates) throws XMLException
   {
      throw ( new XMLException("KeyValue should not contain certificates") );
   }

}
