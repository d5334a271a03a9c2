/*
 * Wraps a Digest engine as a JSAFE_MessageDigest and enforces call order with a small state
 * machine. digestInit resets the engine and must come before digestUpdate or digestFinal. After
 * digestFinal, both of those calls throw until digestInit runs again. Sizes are cached from the
 * engine at construction, while algorithm name, DER ID and encoding are passed through to it.
 */
package com.rsa.jsafe;

import java.io.Serializable;

final public class JG_Digest
    extends JSAFE_MessageDigest
    implements Cloneable, Serializable {

    private Digest engine;
    private int digestSize; 
    private int encodedDigestSize;
    /**
     * Holds one of the four STATE_ constants below; only digestInit moves it out of uninitialized
     * or finalized.
     */
    private int state;
 
    private static final int STATE_UNINITIALIZED = 1;
    private static final int STATE_INITIALIZED = 2;
    private static final int STATE_UPDATED = 3;
    private static final int STATE_FINALIZED = 4;

    private JG_Digest() {}

    JG_Digest(Digest engine) {
        this.engine = engine;
        digestSize = engine.getDigestSize();
        encodedDigestSize = engine.getEncodedDigestSize();
        state = STATE_UNINITIALIZED; 
    }

    @Override
    void setData(byte[] data, int which) {
        engine.setData(data, which);
    }

    public void clearSensitiveData() {  
        super.clearSensitiveData();  
        if (engine != null)
            engine.clearSensitiveData();
        // Forces a fresh digestInit before the object can be used again after clearing.
        state = STATE_UNINITIALIZED;
    }

    protected void finalize() {
        try {
            clearSensitiveData();
        }
        finally {
            super.finalize();
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // The no-argument constructor lets clone fill in fields itself, so the copy holds the
        // engine's clone rather than the same engine reference.
        JG_Digest obj = new JG_Digest();
        if (engine != null)
            obj.engine = (Digest)engine.clone();
        obj.digestSize = digestSize;
        obj.encodedDigestSize = encodedDigestSize;
        obj.state = state;
        // copy the state held by the base class
        obj.copyFrom(this);
        return obj;
    }

    public int derEncode(byte[] input, int inputLen,
                                byte[] derEncodedData, int derEncodedDataMaxLen) {
        return engine.encode(input, inputLen, derEncodedData, derEncodedDataMaxLen);
    }

    public int digestFinal(byte[] digest, int digestOffset)
        throws JSAFE_InvalidUseException {
        switch(state) {
        case STATE_INITIALIZED:
        case STATE_UPDATED:
            // This local shadows the field and holds the byte count engine.finish reports writing
            // at digestOffset.
            int digestSize = engine.finish(digest, digestOffset);
            state = STATE_FINALIZED;
            return digestSize;
        // Reached when uninitialized or finalized, so a second digestFinal without digestInit
        // throws.
        default:
            throw new JSAFE_InvalidUseException("Object not initialized.");
        }
    }

    public void digestInit() {
        // Discards any partial input, so init restarts cleanly mid-stream or after finish.
        engine.reset();
        state = STATE_INITIALIZED;
    }

    public void digestUpdate(byte[] input, int inputOffset, int inputLen)
        throws JSAFE_InvalidUseException {
        switch(state) {
        case STATE_INITIALIZED:
        case STATE_UPDATED:
            engine.update(input, inputOffset, inputLen);
            state = STATE_UPDATED;
            break;
        default:
            throw new JSAFE_InvalidUseException("Object not initialized.");
        }
    }

    public String getAlgorithm() {
        return engine.getAlgorithm();
    }

    public byte[] getDERAlgorithmID() {
        return engine.getDERAlgorithmID();
    }

    public int getDigestSize() {
        return digestSize;
    }

    public int getEncodedDigestSize() {
        return encodedDigestSize;
    }
}
