/*
 * Holds the certificates, CRLs and private keys of a PKCS #12 store, each paired by index with a
 * parallel vector of attribute sets, with friendly names paired with keys. The constructor fills
 * these vectors, padding with null where an attribute array is short. findCertificate walks the
 * certificate attributes and calls matchAttributes to find the certificate that belongs to a key.
 * The getters return the live vectors, so a caller that adds to one must keep its parallel vector
 * the same length.
 */
package com.rsa.certj.pkcs12;

import com.rsa.certj.cert.CRL;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.X501Attributes;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.cert.attributes.FriendlyName;
import com.rsa.certj.cert.attributes.LocalKeyID;
import com.rsa.certj.cert.attributes.X501Attribute;
import com.rsa.jsafe.JSAFE_PrivateKey;

import java.io.Serializable;
import java.util.Vector;

final class ContentBag implements Cloneable, Serializable  {
  /**
   * Element i holds the attributes of element i of certificates, or null; findCertificate depends
   * on this index pairing, as keyAttributes and crlAttributes do for keys and crls.
   */
  Vector certAttributes;
  Vector keyAttributes;
  Vector crlAttributes;
  private Vector certificates;
  private Vector keys;
  private Vector crls;
  /**
   * Filled only in the key loop, so it has one entry per key, not per certificate.
   */
  private Vector friendlyNames;
  
  ContentBag(){
    certAttributes = new Vector();
    keyAttributes = new Vector();
    crlAttributes = new Vector();
    certificates = new Vector();
    keys = new Vector();
    crls = new Vector();
    friendlyNames = new Vector();
  }
  
  ContentBag(
      Certificate[] c, 
      CRL[] crl, 
      JSAFE_PrivateKey[] k,
      X501Attributes[] cAttrs,
      X501Attributes[] crlAttrs,
      X501Attributes[] kAttrs,
      String[] fnames
      )
  {
    certAttributes = new Vector();
    keyAttributes = new Vector();
    crlAttributes = new Vector();
    certificates = new Vector();
    keys = new Vector();
    crls = new Vector();
    friendlyNames = new Vector();
    
    int i;
    if (c != null)
      for (i = 0; i < c.length; i++) 
      {
        this.certificates.addElement(c[i]);
        // A short attribute array is padded with null to keep indexes aligned: 3 certificates with
        // 1 attribute set give [a0, null, null].
        if (cAttrs != null && i < cAttrs.length) {
          this.certAttributes.addElement(cAttrs[i]);
        } else {
          this.certAttributes.addElement(null);
        }
      }
    
    if (crl != null) {
      for (i = 0; i < crl.length; i++) {
        this.crls.addElement(crl[i]);
        if (crlAttrs != null && i < crlAttrs.length) {
          this.crlAttributes.addElement(crlAttrs[i]);
        } else {
          this.crlAttributes.addElement(null);
        }
      }
    }
    
    if (k != null)
      for (i = 0; i < k.length; i++) {
        this.keys.addElement(k[i]);        
        if (kAttrs != null && i < kAttrs.length) {
          this.keyAttributes.addElement(kAttrs[i]);          
        } else {
          this.keyAttributes.addElement(null);          
        }        
        if (fnames != null && i < fnames.length) {
          this.friendlyNames.addElement(fnames[i]);
        } else {
          this.friendlyNames.addElement(null);
        }
      }    
  }
  
  /**
   * Returns the first certificate in list order whose attributes match keyAttrs. The no-match
   * exception is caught below and rethrown with the same message, as is a ClassCastException if
   * the matched element is not an X509Certificate.
   */
  X509Certificate findCertificate(X501Attributes keyAttrs) 
    throws PKCS12Exception
  {
    try {
      for (int i = 0; i < certAttributes.size(); i++) {
        X501Attributes certAttrs = (X501Attributes)certAttributes.elementAt(i);
        // Null padding entries are skipped, so a certificate given without attributes can never be
        // found.
        if (certAttrs != null) {
          if (matchAttributes(keyAttrs, certAttrs)) {
              return (X509Certificate)certificates.elementAt(i);
          } 
        }
      }
      throw new PKCS12Exception("No Certificate found for Private Key");
    } catch (Exception ex) {
      throw new PKCS12Exception(ex.getMessage());
    }
  }
  
  /**
   * Returns the internal vector itself, not a copy, as every getter here does.
   */
  Vector getCertificates() {
    return certificates;
  }
  
  /* True if both attribute sets share an equal friendly name or local key ID. */
  boolean matchAttributes(X501Attributes a1, X501Attributes a2) 
  throws PKCS12Exception
  {
    try {
      for (int i = 0; i < a1.getAttributeCount(); i++) {
        X501Attribute xa1 = a1.getAttributeByIndex(i);      
        for (int j = 0; j < a2.getAttributeCount(); j++) {
          X501Attribute xa2 = a2.getAttributeByIndex(j);
          // Only attributes of equal type are compared; any type other than the two cases below is
          // ignored.
          if (xa1.getAttributeType() == xa2.getAttributeType()) {
            switch(xa1.getAttributeType()) {
              case 3: // friendly name
                FriendlyName fn1 = (FriendlyName)xa1;
                FriendlyName fn2 = (FriendlyName)xa2;
                // A null friendly name in fn1 throws NullPointerException, which the catch below
                // turns into PKCS12Exception.
                if (fn1.getFriendlyName().equals(fn2.getFriendlyName()))
                  return true;
                break;
              case 4: // local key ID
                LocalKeyID lkid1 = (LocalKeyID)xa1;
                LocalKeyID lkid2 = (LocalKeyID)xa2;
                byte[] bytes1 = lkid1.getLocalKeyID();
                byte[] bytes2 = lkid2.getLocalKeyID();
                // IDs of different lengths never match: {1,2} against {1,2,3} fails, while {1,2}
                // against {1,2} returns true.
                if (bytes1.length == bytes2.length) {
                  boolean equal = true;
                  for (int k = 0; k < bytes2.length; k++) {
                    if (bytes1[k] != bytes2[k]) {
                      equal = false;
                      break;
                    }                      
                  }
                  if (equal)
                    return true;                    
                }
                break;                                                        
              default :
                break;
            }
          }
        }
      }
    } catch (Exception ex) {
      // Any runtime failure, such as a null a1 or a failed cast, is rethrown carrying only the
      // original message.
      throw new PKCS12Exception(ex.getMessage());
    }
    // Also reached at once when either set has zero attributes.
    return false;
  }
  
  Vector getCrls() {
    return crls;
  }

  Vector getKeys() {
    return keys;
  }

  Vector getCertAttributes() {
    return certAttributes;
  }

  Vector getKeyAttributes() {
    return keyAttributes;
  }

  Vector getCrlAttributes() {
    return crlAttributes;
  }

  Vector getFriendlyNames() {
    return friendlyNames;
  }  
}
