package com.rsa.certj.cert.attributes;

/**
 * Represents the VeriSign CRS PKI Status Attribute.
 */
public class VeriSignCRSPKIStatus extends IntegerPrintableStringAttr
{
   /**
    * Constructor
    */
   public VeriSignCRSPKIStatus()
   {
      // The numeric code and name are passed to the superclass. clone relies on this no-argument
      // form to get a fresh instance.
      super(7, "VeriSignCRSPKIStatus");
   }

   /**
    * Constructor
    * @param status the integer value that represents the PKI status.
    */
   public VeriSignCRSPKIStatus(int status)
   {
      // Runs the no-argument constructor first so the code and name are set before the value is
      // stored.
      this();
      setValue(status);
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
      // Builds a new instance instead of calling super.clone, then has the superclass copy its
      // values into it.
      VeriSignCRSPKIStatus aClone = new VeriSignCRSPKIStatus();
      super.copyValues(aClone);
      return aClone;
   }


   /**
    * Compares this Attribute object against another.
    *
    * @param other The Attribute to compare.
    * @return <code>true</code> if the objects represent identical data, <code>false</code> otherwise.
    */
   @Override
   public boolean equals(Object other)
   {
      boolean result = false;

      if (other != null && other instanceof VeriSignCRSPKIStatus)
      {
         // Equal only when other is this type or a subclass of it and the superclass values match.
         // A sibling attribute holding the same integer is not equal.
         result = super.equals(other);
      }

      return result;
   }


   /**
    * Returns the integer value that represents the PKI status.
    *
    * @return the integer value that represents the PKI status.
    */
   public int getPKIStatus()
   {
      return getValue();
   }


   /**
    * Sets the integer value that represents the PKI status.
    *
    * @param status the integer value that represents the PKI status.
    */
   public void setPKIStatus(int status)
   {
      setValue(status);
   }

}
