package com.rsa.certj.xml.dsig;

import java.io.Serializable;

/**
 * This VerificationInfo object represents possible additional verification information produced, and optionally
 * returned, by the XML Signature validation process.
 *
 */
public class VerificationInfo implements Cloneable, Serializable
{
	/**
	 * Signature verification successful.
	 */
	public static final int CORE_VERIFY_SUCCESS = 0x00;
	
	/**
	 * Core signature verification failure.
	 */
	public static final int SIGNATURE_VERIFICATION_FAILURE = 0x01;
	
	/**
	 * A failure in a reference validation.
	 */
	public static final int REFERENCE_VALIDATION_FAILURE = 0x02;
	
	/**
	 * Core verification failure.
	 */
	public static final int CORE_VERIFY_FAILURE = 0x03;
	
	/**
	 * Other failure.
	 */	
	public static final int OTHER_FAILURE = 0x04;
	
    /**
     * The default 0 equals CORE_VERIFY_SUCCESS, so an object built with the default constructor
     * reports success.
     */
    private int status     = 0;
    
    /**
     * Indexes into the SignedInfo list of Reference objects that failed. Null until set.
     */
    private int[] failedReferenceIndexes = null;

    private String[] descriptions = null;	
    
    /**
     * Creates a VerificationInfo object with default values. 
     */
    public VerificationInfo()
    {
    }

    /**
     * Creates a VerificationInfo object with the supplied values.
     *
     * @param status  the status of the verification process.
     *
     * @param failedReferenceIndexes
     *                indexes in the SignedInfo list of <code>Reference</code> objects of failed references.
     *
     * @param descriptions
     *                the descriptions for the status and/or failed reference indexes.
     */
    protected VerificationInfo(int status, int[] failedReferenceIndexes, String[] descriptions)
	{        
        this.status = status;
        // The arrays are copied only when both are given. If either is null, neither is stored.
        if ((failedReferenceIndexes != null) && (descriptions != null)) {
            this.failedReferenceIndexes = new int[failedReferenceIndexes.length];
            for (int i = 0; i < failedReferenceIndexes.length; i++) {
                this.failedReferenceIndexes[i] = failedReferenceIndexes[i];
            }
            this.descriptions = new String[descriptions.length];
            for (int i = 0; i < descriptions.length; i++) {
                // Every description must be non-null; new String(null) throws
                // NullPointerException.
                this.descriptions[i] = new String(descriptions[i]);
            }
        }
	}

    /**
     * Creates a cloned copy of the VerificationInfo object.
     *
     * @return the cloned copy of the VerificationInfo object.
     * 
     * @throws CloneNotSupportedException not used.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
    	// The arrays are copied so the clone and the original do not share them; the strings
    	// themselves are shared since they are immutable.
    	VerificationInfo ver = (VerificationInfo)super.clone();
    	ver.status = status;
    	if (failedReferenceIndexes != null) {
    		ver.failedReferenceIndexes = new int[failedReferenceIndexes.length];
    		for (int i = 0; i < failedReferenceIndexes.length; i++) {
    			ver.failedReferenceIndexes[i] = failedReferenceIndexes[i];
    		}
    	}
    	if (descriptions != null) {
    		ver.descriptions = new String[descriptions.length];
    		for (int i = 0; i < descriptions.length; i++) {
    			ver.descriptions[i] = descriptions[i];
    		}
    	}
		return ver;
    }

    /**
     * Returns one of the descriptions of the verification.
     *
     * @param i  index into the descriptions.
     *
     * @return the string description, or <code>null</code> if no descriptions are set.
     */
    public String getDescription(int i)
	{
		// An index outside the descriptions array throws ArrayIndexOutOfBoundsException.
		return ((descriptions == null) ? (null) : descriptions[i]);
	}

    /**
     * Returns the descriptions of the verification.
     *
     * @return the string description(s), or <code>null</code>.
     */
    public String[] getDescriptions()
	{
		// Returns the internal array, so a caller's changes to it are seen by this object.
		return descriptions;
	}

    /**
     * Returns the indexes in the SignedInfo list of the <code>Reference</code> objects of failed references.
     *
     * @return the indexes in the SignedInfo list of the <code>Reference</code> objects of failed references.
     */
    public int[] getFailedReferenceIndexes()
	{
		// Returns the internal array, so a caller's changes to it are seen by this object.
		return failedReferenceIndexes;
	}

    /**
     * Returns the status of the verification.
     *
     * @return the status.
     */
    public int getStatus()
	{
		return status;
	}

    /**
     * Sets the descriptions of the verification status, eg, tracking failures to the elements. 
     *
     * It is up to the application to format these strings for presentation.
     *
     * @param descriptions  The descriptions for the status and/or failed reference indexes.
     */
    protected void setDescriptions(String[] descriptions)
	{
		// A null argument keeps the previous descriptions; it does not clear them.
		if (descriptions != null) {
			this.descriptions = new String[descriptions.length];
			System.arraycopy(descriptions, 0, this.descriptions, 0, descriptions.length);
		}
	}

    /**
     * Sets the indexes in the SignedInfo list of <code>Reference</code> objects of failed references.
     *
     * @param failedReferenceIndexes  indexes in the SignedInfo list of the <code>Reference</code> objects of failed references.
     */
    protected void setFailedReferenceIndexes(int[] failedReferenceIndexes)
	{
		// A null argument keeps the previous indexes; it does not clear them.
		if (failedReferenceIndexes != null) {
            this.failedReferenceIndexes = new int[failedReferenceIndexes.length];
            for (int i = 0; i < failedReferenceIndexes.length; i++) {
                this.failedReferenceIndexes[i] = failedReferenceIndexes[i];
                        
            }
        }
	}
    
    /**
     * Sets the status of the verification.
     *
     * @param status  the status as defined in status constants of this class.
     */
	protected void setStatus(int status)
	{
		this.status = status;
	}

}
