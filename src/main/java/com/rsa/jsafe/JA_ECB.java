package com.rsa.jsafe;

import java.io.Serializable;
import java.security.SecureRandom;

/**
 * JSAFE ECB Mode
 *
 */
public final class JA_ECB extends JA_FeedbackMode implements Cloneable,
        Serializable {
    private static final String NAME = "ECB";

    /** Block size in bytes. */
    private int blockSize;

    /**
     * Public default constructor.
     */
    public JA_ECB() {
        super(NAME);
        // Block size is the DES key width in bytes: 64 bits / 8 = 8. setBlockSize can replace it
        // later.
        blockSize = JA_KeySizes.DES_KEY_BITS/8;
    }

    /**
     * Public constructor taking default parameters.
     *
     * @param params - int array of parameters for this mode, none
     * expected, null ok
     *
     * @exception JSAFE_InvalidParameterException
     * if the number of parameters is incorrect and non-null.
     */
    public JA_ECB(int[] params) throws JSAFE_InvalidParameterException {
        super(NAME);
        // Runs before blockSize is set, so a rejected array stops construction; only null or an
        // empty array passes.
        checkParameters(params);
        blockSize = JA_KeySizes.DES_KEY_BITS/8;
    }

    /**
     *  Returns the output size
     *
     *  @param inputSize
     *  @return the output size
     */
    public int getOutputSize(int inputSize) {
        return 0;
    }

    /**
     * Encrypt a block
     *
     *
     * @param engine - the symmetric engine used for crypto ops
     * @param source - source buffer
     * @param sourceOffset - offset to start operating on source buffer
     * @param dest - destination buffer
     * @param destOffset - destination offset to put result.
     * @return number of bytes written to dest array
     */
    int encryptBlock (ap engine, byte[] source, int sourceOffset,
                      byte[] dest, int destOffset) {

        // No chaining value or earlier state is mixed in; each block goes to the engine as given.
        // Encryption uses the engine's a overload, as initEncrypt does.
        return engine.a (source, sourceOffset, dest, destOffset);
    }

    /**
     * Initialize a mode for encryption
     *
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
     */
    void initEncrypt (ap engine, JSAFE_SecretKey key,
                      SecureRandom random)
    throws JSAFE_InvalidKeyException {

        // ECB holds no IV, so setup needs only the key and random, and no JSAFE_IVException can
        // come from here.
        engine.a (key, random);
    }

    /**
     * Initialize a mode for decryption
     *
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
     */
    void initDecrypt (ap engine, JSAFE_SecretKey key,
                      SecureRandom random)
    throws JSAFE_InvalidKeyException {

        // Decryption uses the engine's b overload, both here and in decryptBlock; keep the two
        // paired.
        engine.b (key, random);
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
    int decryptBlock (ap engine, byte[] source,
                      int sourceOffset, byte[] dest, int destOffset) {

        return engine.b (source, sourceOffset, dest, destOffset);
    }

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
    public void setIv (byte[] iv, int offset, int len)
    throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException,
    JSAFE_IVException {

    }

    /**
     * Set the state for this mode
     *
     * @param state - the state data to set
     * @param offset - offset into the state data from which to start copy
     * @param len - the number of bytes to copy
     *
     * @return None
     */
    public void setState (byte[] state, int offset, int len) {

    }

    /**
     * Returns true if mode requires iv
     *
     * @return true if mode requires iv, else false
     */
    public boolean requiresIv () {

        // Overrides the base default of true, so callers skip IV handling for this mode.
        return false;
    }


    /**
     * Returns the iv length
     *
     *
     * @return the iv length
     */
    public int getIvLength () {

        return 0;
    }


    /**
     * Returns the iv vector
     *
     * @return the iv vector
     */
    public byte[] getIvValue () {

        // Null rather than an empty array; check requiresIv or null before use.
        return null;
    }

    /**
     * Returns the iv vector
     *
     * @return the iv vector
     */
    byte[] getIv () {

        // Null as well, matching getIvValue.
        return null;
    }

    /**
     * Returns the feedback bits count
     *
     * @return the feedback bits count
     */
    public int getFeedbackBits () {

        // -1 marks that this mode has no feedback bit count.
        return -1;
    }
    /**
     * Set block size for mode
     *
     * @param nblocksize size of block
     *
     * @return None.
     */
    void setBlockSize (int nblocksize) {

        this.blockSize  = nblocksize;
    }

    /**
     * Clean sensitive data from memory
     *
     * @return void
     */
    public void clearSensitiveData() {
        super.clearSensitiveData();
    }

    /**
     * Make copy of current object
     *
     * @return Object - JA_ECB Object
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        // The base clone gives modeName its own String; blockSize, an int, is copied as a value.
        return super.clone();
    }

    /**
     * ensure memory is cleaned on GC
     *
     * @return void
     */
    protected void finalize() {
        try {
            clearSensitiveData();
        } finally {
            // In the finally block so the superclass finalizer still runs if clearing throws.
            super.finalize();
        }
    }
}
