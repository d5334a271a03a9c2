package com.rsa.certj.cert.attributes;

/**
 * Represents the VeriSign CRS Message Type Attribute.
 */
public class VeriSignCRSMessageType extends IntegerPrintableStringAttr
{
   /**
    * Constructor
    */
   public VeriSignCRSMessageType()
   {
      // The numeric code and name are passed to the superclass. clone uses this constructor to get
      // a fresh instance.
      super(6, "VeriSignCRSMessageType");
   }

   /**
    * Constructor
    * @param messageType the message type.
    */
   public VeriSignCRSMessageType(int messageType)
   {
      // Runs the no-argument constructor first so the code and name are set before the value is
      // stored.
      this();
      setValue(messageType);
   }


   /**
    * Creates a copy of the current object.
    *
    * @return a copy of this object.
    * @exception CloneNotSupportedException Thrown if this object cannot be cloned.
    *
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      // Builds a new instance rather than calling super.clone, then copies the superclass values
      // into it.
      VeriSignCRSMessageType aClone = new VeriSignCRSMessageType();
      super.copyValues(aClone);
      return aClone;
   }


   /**
    * Compares this Attribute object against another.
    *
    * @param other The Attribute to compare.
    * @return <code>true</code> if the objects represent identical data,
    *                    <code>false</code> otherwise.
    */
   @Override
   public boolean equals(Object other)
   {
      boolean result = false;

      if (other != null && other instanceof VeriSignCRSMessageType)
      {
         // Reached only when other is this type or a subclass, so another integer attribute with
         // the same value is never equal.
         result = super.equals(other);
      }

      return result;
   }


   /**
    * Returns the message type.
    *
    * @return the message type.
    */
   public int getMessageType()
   {
      return getValue();
   }


   /**
    * Sets the message type.
    *
    * @param messageType the message type.
    */
   public void setMessageType(int messageType)
   {
      setValue(messageType);
   }

}
