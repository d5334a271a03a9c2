package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

/**
 * JSAFE FeedbackMode Abstract Class
 *
 */
public abstract class JA_FeedbackMode extends JSAFE_Object implements Cloneable,
Serializable {

    /**
     * Mode Name
     */
    protected String modeName;


    /**
     * Private default constructor.
     */
    private JA_FeedbackMode() {
    }

    /**
     * Protected constructor
     *
     * @param nombre mode name
     */
    protected JA_FeedbackMode (String nombre) {

        // modeName is assigned only here and in clone. The private no-argument constructor forces
        // every subclass to pass a name.
        this.modeName  = nombre;
    }

    /**
     * Returns Outputsize
     *
     * @param int inputsize
     *
     * @return int outputsize
     */
    abstract int getOutputSize (int inputsize);

    /**
     * Ecnrypt a block
     *
     * @return int size of encrypted block
     */
    abstract int encryptBlock (ap engine, byte[] source, int sourceOffset, byte[] dest, int destOffset);

    /**
     * Encrypt a padded block; does nothing by default.
     *
     * @return number of bytes written to dest array
     */
    int encryptBlockPadded (ap engine, byte[] source, int sourcePos, byte[] dest,
                            int destPos, int inputlen) {

        // Returns 0, meaning no bytes written. A mode that handles padded final blocks must
        // override this and decryptBlockPadded.
        return 0;
    }

    /**
     * Initialize a mode for encryption
     *
     * @param engine - the symmetric engine used for crypto ops
     * @param key - the JSAFE_SecretKey Object that is used in the mode
     * @param random - the SecureRandom Object
     *
     * @return None
     *
     * @exception JSAFE_InvalidKeyException
     * if the key is a null reference, or if the algorithm, type,
     * or format of the key is unsupported or if the key data supplied
     * is corrupted.
     *
     * @exception JSAFE_IVException
     *
     */
    abstract void initEncrypt (ap engine, JSAFE_SecretKey key,
                               SecureRandom random)
    throws JSAFE_InvalidKeyException, JSAFE_IVException;

    /**
     * Sets the Initialization Vector for this mode.
     *
     * @param iv - the iv data to set
     * @param offset - offset into the iv data from which to start copy
     * @param len - the number of bytes to copy
     *
     * @return None
     *
     * @exception JSAFE_UnimplementedException
     *
     * @exception JSAFE_InvalidParameterException
     *
     * @exception JSAFE_IVException
     *
     */
    public abstract void setIv (byte[] iv, int offset, int len)
    throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException,
    JSAFE_IVException;

    /**
     * Check parameters for mode.
     *
     * @param p - parameter values to be checked
     *
     * @return None
     *
     * @exception JSAFE_InvalidParameterException
     * if the number of parameters is incorrect or non-null.
     *
     */
    void checkParameters (int[] p) throws JSAFE_InvalidParameterException {

        // Null and a zero-length array both mean no parameters. Any array with one or more values
        // is rejected, so {8} throws.
        if ((p != null)  && (p.length != 0)) {
            throw new JSAFE_InvalidParameterException ("Incorrect Number of " +
            "Algorithm Parameters: expected none.");
        }
    }

    /**
     * Decrypt a block
     *
     *
     * @param engine - the symmetric engine used for crypto ops
     * @param source - source buffer
     * @param sourceOffset - offset to start operating on source buffer
     * @param dest - destination buffer
     * @param destOffset - destination offset to put result.
     *
     * @return number of bytes written to dest array
     */
    abstract int decryptBlock (ap engine, byte[] source,
                               int sourceOffset, byte[] dest, int destOffset);

    /**
     * Decrypt a padded block; does nothing by default.
     *
     * @return number of bytes written to dest array
     */
    int decryptBlockPadded (ap engine, byte[] source, int sourcePos, byte[] dest,
                            int destPos, int inputlen) {

        // Same default as encryptBlockPadded: nothing is written and 0 is returned.
        return 0;
    }

    /**
     * Initialize a mode for decryption
     *
     * @param engine - the symmetric engine used for crypto ops
     * @param key - the JSAFE_SecretKey Object that is used in the mode
     * @param random - the SecureRandom Object
     *
     * @return None
     *
     * @exception JSAFE_InvalidKeyException
     * if the key is a null reference, or if the algorithm, type,
     * or format of the key is unsupported or if the key data supplied
     * is corrupted.
     *
     * @exception JSAFE_IVException
     *
     */
    abstract void initDecrypt (ap engine, JSAFE_SecretKey key,
                               SecureRandom random)
    throws JSAFE_InvalidKeyException, JSAFE_IVException;

    /**
     * Set the state for this mode
     *
     * @param state - the state data to set
     * @param offset - offset into the state data from which to start copy
     * @param cnt - the number of bytes to copy
     *
     * @return None
     *
     * @exception JSAFE_IVException
     */
    abstract void setState (byte[] state, int offset, int cnt)
    throws JSAFE_IVException;

    /*
     * Get the IV
     */
    abstract byte[] getIv () throws JSAFE_UnimplementedException;


    /**
     * Returns true if mode requires iv
     *
     * @return true if mode requires iv, else false
     */
    boolean requiresIv () {

        // Defaults to true, so a mode without an IV, like ECB, must override this to return false.
        return true;
    }

    /**
     *  Returns the iv length
     *
     * @return the iv length
     */
    abstract int getIvLength ();


    /**
     *  Returns the iv vector
     *
     * @return the iv vector
     */
    abstract byte[] getIvValue ();

    /**
     * Returns the feedback bits count
     *
     * @return the feedback bits count
     */
    abstract int getFeedbackBits ();

    /**
     * Return integer values of parameters for this mode
     *
     * @return  int array - values of parameters for the mode, or a
     * 0-length array if no parameters are used
     *
     */
    int[] getParameterValues() {

        // A new empty array on each call, so a caller that changes the result cannot affect later
        // calls.
        return new int[0];
    }

    /**
     * Is this a keyed mode?
     *
     * @return boolean indicate this is a keyed mode
     */
    boolean isKeyedMode () {

        // Defaults to false; a subclass that uses a key of its own overrides this.
        return false;
    }

    /**
     * Return the current mode name
     *
     * @return mode name
     */
    String getModeName () {

        return modeName;
    }


    /**
     * Return true if the mode is a stream mode
     *
     * @return boolean true indicates it is indeed a stream mode
     */
    boolean isStreamMode () {

        // Defaults to false; only a subclass that works as a stream overrides this.
        return false;
    }


    /**
     * Clean sensitive data from memory
     *
     * @return void
     */
    public void clearSensitiveData() {
        // Nothing is cleared beyond what JSAFE_Object clears; modeName is left in place.
        super.clearSensitiveData();
    }

    /**
     * Make copy of current object
     *
     * @return Object - new copy of current object
     */
    public Object clone () throws java.lang.CloneNotSupportedException {
        JA_FeedbackMode feedmode = (JA_FeedbackMode) super.clone();

        // A null name needs no copy, so the field value from super.clone is kept.
        if (this.modeName != null) {
            // The copy gets its own String instance rather than sharing this object's reference.
            feedmode.modeName = new String (this.modeName);
        }

        return feedmode;
    }
}
