package com.rsa.certj.cert.attributes;

/**
 * Represents the VeriSign CRS Failure Information Attribute.
 */
public class VeriSignCRSFailureInfo extends IntegerPrintableStringAttr
{
   /**
    * Constructor
    */
   public VeriSignCRSFailureInfo()
   {
      // The numeric code and name are passed to the superclass. clone relies on this no-argument
      // form to get a fresh instance.
      super(8, "VeriSignCRSFailureInfo");
   }

   /**
    * Constructor
    * @param failureInfo the failure information integer value.
    */
   public VeriSignCRSFailureInfo(int failureInfo)
   {
      // Runs the no-argument constructor first so the code and name are set before the value is
      // stored.
      this();
      setValue(failureInfo);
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
      VeriSignCRSFailureInfo aClone = new VeriSignCRSFailureInfo();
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

      if (other != null && other instanceof VeriSignCRSFailureInfo)
      {
         // Equal only when other is this type or a subclass of it and the superclass values match.
         // A sibling attribute holding the same integer is not equal.
         result = super.equals(other);
      }

      return result;
   }


   /**
    * Returns the failure information integer value.
    *
    * @return the failure information integer value.
    */
   public int getFailureInfo()
   {
      return getValue();
   }


   /**
    * Sets the failure information integer value.
    *
    * @param failureInfo the failure information integer value.
    */
   public void setFailureInfo(int failureInfo)
   {
      setValue(failureInfo);
   }

}
