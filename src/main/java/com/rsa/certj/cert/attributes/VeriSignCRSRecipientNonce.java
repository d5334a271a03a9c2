package com.rsa.certj.cert.attributes;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN1Template;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.asn1.SetContainer;
import com.rsa.certj.CertJUtils;
import com.rsa.certj.cert.AttributeException;

import java.io.Serializable;

/**
 * This class represents the VeriSign CRS Recipient Nonce attribute.
 */
public class VeriSignCRSRecipientNonce extends X501Attribute implements Cloneable, Serializable
{

   /**
    * The recipient nonce value.
    */
   private byte[] nonceBytes;
   /**
    * Built by derEncodeValueInit. derEncodeValue builds it when it is null, and reset clears it.
    */
   ASN1Template derTemplate;


   /**
    * Constructor
    */
   public VeriSignCRSRecipientNonce()
   {
      // The numeric code and name are passed to the superclass. clone relies on this no-argument
      // form.
      super(10, "VeriSignCRSRecipientNonce");
   }

   /**
    * Constructor
    * @param nonce a buffer containing the recipient nonce.
    * @param offset The offset within <code>nonce</code> where the recipient nonce starts.
    * @param length The length of the recipient nonce within <code>nonce</code>.
    */
   public VeriSignCRSRecipientNonce(byte[] nonce, int offset, int length)
   {
      this();
      setRecipientNonce(nonce, offset, length);
   }

   /**
    * Creates a copy of the current object.
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      VeriSignCRSRecipientNonce aClone = new VeriSignCRSRecipientNonce();
      if (nonceBytes != null)
      {
         // Copies the array so the clone and the original never share nonce bytes.
         aClone.nonceBytes = nonceBytes.clone();
      }
      super.copyValues(aClone);
      return aClone;
   }


   /**
    * Decodes the attribute value.
    *
    * @param attrEnc a <code>byte</code> buffer containing the attribute value encoding.
    * @param encOffset the starting offset in <code>attrEnc</code> of the attribute value encoding.
    */
   @Override
   protected void decodeValue(byte[] attrEnc, int encOffset) throws AttributeException
   {
      if (attrEnc == null)
      {
         throw new AttributeException("Encoding is null.");
      }

      // Clears the old nonce and template first, so a decoded empty OCTET STRING leaves nonceBytes
      // null.
      reset();
      SetContainer sSet = null;
      EndContainer eSet = null;
      ASN1Container sNonce = null;

      try
      {
         sSet = new SetContainer(0);
         eSet = new EndContainer();
         sNonce = new OctetStringContainer(0);
         // The expected encoding is a SET holding one OCTET STRING. Any other shape makes
         // berDecode throw.
         ASN1Container containerList[] =
         {
         sSet
         , sNonce
         , eSet
         };
         ASN1.berDecode(attrEnc, encOffset, containerList);
      }
      catch (ASN_Exception e)
      {
         throw new AttributeException("Could not BER decode VeriSignCRSRecipientNonce.");
      }

      // Get recipient nonce.
      if (sNonce.dataLen > 0)
      {
         // Copies out of attrEnc so later changes to that buffer do not reach this object.
         nonceBytes = new byte[sNonce.dataLen];
         System.arraycopy(sNonce.data, sNonce.dataOffset, nonceBytes, 0, sNonce.dataLen);
      }
   }

    /**
    * Encodes the attribute value.
    *
    * @param encBuf the buffer where the attribute value encoding will be stored.  If <code>null</code>,
    * <code>0</code> is returned and no encoding takes place.
    * @param encOffset the offset within <code>encBuf</code> where the encoding should begin.
    * @return the value returned by the DER encoder, or <code>0</code> on failure.
    */
   @Override
   protected int derEncodeValue(byte[] encBuf, int encOffset)
   {
      // A 0 return means both "no buffer" and "encoding failed", so callers cannot tell them
      // apart.
      if (encBuf == null)
      {
         return 0;
      }

      if (derTemplate == null)
      {
         // With no template yet, one is built here, and a size of 0 means it could not be built.
         int encSize = derEncodeValueInit();
         if (encSize == 0)
         {
            return 0;
         }
      }

      try
      {
         int ret = derTemplate.derEncode(encBuf, encOffset);
         asn1Template = null;
         return ret;
      }
      catch (ASN_Exception e)
      {
         asn1Template = null;
         return 0;
      }
   }


    /**
    * Initializes the encoding of this Attribute.
    *
    * @return the size returned by the DER encoder initialization.  On failure, <code>0</code> is returned.
    */
   @Override
   protected int derEncodeValueInit()
   {

      derTemplate = null;
      ASN1Container containerList[] = null;
      // A null nonce is encoded as an empty OCTET STRING of length 0.
      int nonceLen = nonceBytes != null ? nonceBytes.length : 0;
      int maxSize = 0;
      try
      {
         containerList = new ASN1Container[]
         {
         new SetContainer(0, true,0),
               new OctetStringContainer(0, true, 0, nonceBytes, 0, nonceLen),
               new EndContainer(),
         };
         derTemplate = new ASN1Template(containerList);
         maxSize = derTemplate.derEncodeInit();
      }
      catch (ASN_Exception e)
      {
         return 0;
      }
      return maxSize;
   }


   /**
    * Compares this Attribute object against another.
    *
    * @param other an Attribute to compare.
    * @return <code>true</code> if the objects represent identical data, <code>false</code> otherwise.
    */
   @Override
   public boolean equals(Object other)
   {
      boolean result = false;

      if (other != null && other instanceof VeriSignCRSRecipientNonce)
      {
         // Only the nonce bytes are compared. Superclass state is not.
         result = CertJUtils.byteArraysEqual(((VeriSignCRSRecipientNonce)other).nonceBytes, nonceBytes);
      }

      return result;
   }


   /**
    * Returns the recipient nonce as a byte array.
    *
    * @return the recipient nonce as a byte array.
    */
   public byte[] getRecipientNonce()
   {
      // Returns a copy so callers cannot change the stored nonce, or null when none is set.
      return (nonceBytes == null) ? null : nonceBytes.clone();
   }


   /**
    * Resets the object to its default state.
    */
   @Override
   protected void reset()
   {
      super.reset();
      nonceBytes = null;
      derTemplate = null;
   }


   /**
    * Sets the recipient nonce.
    * @param nonce a buffer containing the recipient nonce.
    * @param offset The offset within <code>nonce</code> where the recipient nonce starts.
    * @param length The length of the recipient nonce within <code>nonce</code>.
    */
   public void setRecipientNonce(byte[] nonce, int offset, int length)
   {
      // Always resets first, so a null nonce or length 0 clears any existing nonce.
      reset();
      if (nonce == null || length == 0)
      {
         return;
      }

      // Set nonce.
      nonceBytes = new byte[length];
      // A negative length throws at the allocation above. An offset plus length past the end of
      // nonce throws IndexOutOfBoundsException.
      System.arraycopy(nonce, offset, nonceBytes, 0, length);
   }

}
