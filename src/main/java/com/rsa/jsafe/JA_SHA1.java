/*
 * Computes SHA-1 digests incrementally and can also wrap a finished digest in a DER DigestInfo
 * header. Callers load the starting chaining value through reset, which calls setState with
 * INIT_STATE. They then stream message bytes through setKeyData, which buffers partial 64-byte
 * blocks and runs the private block compression on each full block. Finally, finish pads and
 * writes the 20-byte big-endian digest. The five chaining words, the byte counter and the
 * partial-block buffer are the shared state that clone copies and clearSensitiveData wipes, while
 * the public processBlock only prefixes an already computed digest with DER_PREFIX.
 */
package com.rsa.jsafe;

import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.AlgorithmID;

import java.io.Serializable;

public class JA_SHA1 extends JSAFE_Object implements CipherEngine, Algorithm, Resettable, SensitiveDataHolder, Cloneable, Serializable {
    static final private int FLAG_ONE = 1;
    static final private int FLAG_TWO = 2;
    static final private int FLAG_THREE = 3;
    static final private int DIGEST_LENGTH = 20;
    static final private int BLOCK_LENGTH = 64;
    static final private int LENGTH_FIELD_SIZE = 8;
    static final private int STATE_ZERO = 0;
    static final private int STATE_ONE = 1;
    static final private int STATE_TWO = 2;
    static final private int STATE_THREE = 3;
    static final private int STATE_FOUR = 4;
    /**
     * The standard SHA-1 starting chaining value for h0 to h4, which reset loads through setState.
     */
    static final public int[] INIT_STATE = {1732584193, -271733879, -1732584194, 271733878, -1009589776};
    /**
     * Holds the same five words as INIT_STATE, rotated left by one position; setState accepts it
     * like any other five-word array.
     */
    public static final int[] ALT_INIT_STATE = {-271733879, -1732584194, 271733878, -1009589776, 1732584193};
    // DER header of a DigestInfo for SHA-1, followed by the 20 digest bytes
    static final private byte[] DER_PREFIX = {48, 33, 48, 9, 6, 5, 43, 14, 3, 2, 26, 5, 0, 4, 20};
    /**
     * Chaining words; the constructors leave them at zero until setState or reset loads a start
     * value, and each compressed block adds its result into them modulo 2^32.
     */
    protected int h0;
    protected int h1;
    protected int h2;
    protected int h3;
    protected int h4;
    /**
     * Total message bytes fed so far; its low six bits give the fill level of buffer, and pad
     * turns it into the bit length.
     */
    protected long byteCount;
    private int initialized;
    /**
     * Scratch space for the 80-word message schedule; it is fully rebuilt for every block, so its
     * content between blocks does not matter.
     */
    private int[] schedule = new int[80];
    /**
     * Holds the current partial block; only the first byteCount mod 64 bytes are meaningful.
     */
    private byte[] buffer = new byte[BLOCK_LENGTH];

    public JA_SHA1() {
    }

    public JA_SHA1(int[] keySize) throws JSAFE_InvalidParameterException {
        this.setKeySizes(keySize);
    }

    // SHA-1 compression of one 64-byte block into the chaining state
    private void processBlock(byte[] inBuff, int i) {
        // Works on local copies so the chaining words change only once, at the end, when the block
        // result is added.
        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = h3;
        int e = this.h4;

        int index;
        // Reads 16 big-endian words; i advances by 64 in total, so inBuff must hold 64 bytes from
        // the given start.
        for (index = 0; index < 16; ++index) {
            this.schedule[index] = (inBuff[i++] & 255) << 24 | (inBuff[i++] & 255) << 16 | (inBuff[i++] & 255) << 8 | inBuff[i++] & 255;
        }

        // Expands to 80 words, each the XOR of four earlier words rotated left by 1; for index 16
        // that means words 13, 8, 2 and 0.
        for (index = 16; index < 80; ++index) {
            int t = this.schedule[index - 3] ^ this.schedule[index - 8] ^ this.schedule[index - 14] ^ this.schedule[index - 16];
            this.schedule[index] = t << 1 | t >>> 31;
        }

        // Rounds 0 to 19 use the choice function with SHA-1's first round constant; instead of
        // shifting the registers, each statement updates a different one, and the following line
        // rotates the old b position left by 30.
        e += (a << 5 | a >>> 27) + (b & c | ~b & d) + (this.schedule[0] + 1518500249);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | ~a & c) + (this.schedule[1] + 1518500249);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | ~e & b) + (this.schedule[2] + 1518500249);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | ~d & a) + (this.schedule[3] + 1518500249);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | ~c & e) + (this.schedule[4] + 1518500249);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b & c | ~b & d) + (this.schedule[5] + 1518500249);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | ~a & c) + (this.schedule[6] + 1518500249);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | ~e & b) + (this.schedule[7] + 1518500249);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | ~d & a) + (this.schedule[8] + 1518500249);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | ~c & e) + (this.schedule[9] + 1518500249);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b & c | ~b & d) + (this.schedule[10] + 1518500249);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | ~a & c) + (this.schedule[11] + 1518500249);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | ~e & b) + (this.schedule[12] + 1518500249);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | ~d & a) + (this.schedule[13] + 1518500249);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | ~c & e) + (this.schedule[14] + 1518500249);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b & c | ~b & d) + (this.schedule[15] + 1518500249);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | ~a & c) + (this.schedule[16] + 1518500249);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | ~e & b) + (this.schedule[17] + 1518500249);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | ~d & a) + (this.schedule[18] + 1518500249);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | ~c & e) + (this.schedule[19] + 1518500249);
        c = c << 30 | c >>> 2;
        // Rounds 20 to 39 use the parity function b ^ c ^ d with the second constant.
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[20] + 1859775393);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[21] + 1859775393);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[22] + 1859775393);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[23] + 1859775393);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[24] + 1859775393);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[25] + 1859775393);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[26] + 1859775393);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[27] + 1859775393);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[28] + 1859775393);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[29] + 1859775393);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[30] + 1859775393);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[31] + 1859775393);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[32] + 1859775393);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[33] + 1859775393);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[34] + 1859775393);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[35] + 1859775393);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[36] + 1859775393);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[37] + 1859775393);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[38] + 1859775393);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[39] + 1859775393);
        c = c << 30 | c >>> 2;
        // Rounds 40 to 59 use the majority function; the third constant is written as a
        // subtraction because its unsigned value exceeds the int range.
        e += (a << 5 | a >>> 27) + (b & c | b & d | c & d) + (this.schedule[40] - 1894007588);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | a & c | b & c) + (this.schedule[41] - 1894007588);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | e & b | a & b) + (this.schedule[42] - 1894007588);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | d & a | e & a) + (this.schedule[43] - 1894007588);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | c & e | d & e) + (this.schedule[44] - 1894007588);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b & c | b & d | c & d) + (this.schedule[45] - 1894007588);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | a & c | b & c) + (this.schedule[46] - 1894007588);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | e & b | a & b) + (this.schedule[47] - 1894007588);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | d & a | e & a) + (this.schedule[48] - 1894007588);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | c & e | d & e) + (this.schedule[49] - 1894007588);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b & c | b & d | c & d) + (this.schedule[50] - 1894007588);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | a & c | b & c) + (this.schedule[51] - 1894007588);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | e & b | a & b) + (this.schedule[52] - 1894007588);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | d & a | e & a) + (this.schedule[53] - 1894007588);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | c & e | d & e) + (this.schedule[54] - 1894007588);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b & c | b & d | c & d) + (this.schedule[55] - 1894007588);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a & b | a & c | b & c) + (this.schedule[56] - 1894007588);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e & a | e & b | a & b) + (this.schedule[57] - 1894007588);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d & e | d & a | e & a) + (this.schedule[58] - 1894007588);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c & d | c & e | d & e) + (this.schedule[59] - 1894007588);
        c = c << 30 | c >>> 2;
        // Rounds 60 to 79 use parity again with the fourth constant.
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[60] - 899497514);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[61] - 899497514);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[62] - 899497514);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[63] - 899497514);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[64] - 899497514);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[65] - 899497514);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[66] - 899497514);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[67] - 899497514);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[68] - 899497514);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[69] - 899497514);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[70] - 899497514);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[71] - 899497514);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[72] - 899497514);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[73] - 899497514);
        d = d << 30 | d >>> 2;
        a += (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[74] - 899497514);
        c = c << 30 | c >>> 2;
        e += (a << 5 | a >>> 27) + (b ^ c ^ d) + (this.schedule[75] - 899497514);
        b = b << 30 | b >>> 2;
        d += (e << 5 | e >>> 27) + (a ^ b ^ c) + (this.schedule[76] - 899497514);
        a = a << 30 | a >>> 2;
        c += (d << 5 | d >>> 27) + (e ^ a ^ b) + (this.schedule[77] - 899497514);
        e = e << 30 | e >>> 2;
        b += (c << 5 | c >>> 27) + (d ^ e ^ a) + (this.schedule[78] - 899497514);
        d = d << 30 | d >>> 2;
        // Round 79 is folded into the feed-forward: its sum goes straight into h0, and the
        // rotation of c it would trigger is applied inside the h2 update; after 80 rounds, a
        // multiple of 5, the register roles are back in a to e order.
        this.h0 = a + (b << 5 | b >>> 27) + (c ^ d ^ e) + (this.schedule[79] - 899497514) + this.h0;
        this.h1 += b;
        this.h2 += c << 30 | c >>> 2;
        this.h3 += d;
        this.h4 += e;
    }

    // Writes the DigestInfo prefix followed by the 20 digest bytes from inBuff
    @Override
    public int processBlock(byte[] inBuff, int offset, byte[] outBuffer, int index) {
        // Output is the 15 prefix bytes followed by 20 digest bytes, 35 in all; outBuffer needs 35
        // free bytes from index, and inBuff needs 20 from offset.
        int end = DER_PREFIX.length + DIGEST_LENGTH;

        int i;
        // Copies the prefix; i advances inside the body while index advances in the loop header.
        for (i = 0; i < DER_PREFIX.length; ++index) {
            outBuffer[index] = DER_PREFIX[i++];
        }

        // Here i runs from 15 to 35, counting the 20 digest bytes copied from inBuff.
        for (i = DER_PREFIX.length; i < end; ++index) {
            outBuffer[index] = inBuff[offset++];
            ++i;
        }

        // Returns the number of bytes written, the same 35 that getMaxKeySize reports.
        return end;
    }

    @Override
    public void setIV(byte[] IV, int offset) {
    }

    // Feeds message bytes, buffering any partial block
    @Override
    public void setKeyData(byte[] inBuff, int offset, int length) throws JSAFE_InvalidUseException {
        // A zero or negative length leaves all state untouched.
        if (length > 0) {
            // i is the number of bytes already waiting in buffer, and part is how many more would
            // complete that block.
            int i = (int)(this.byteCount & 63L);
            int part = BLOCK_LENGTH - i;
            // byteCount advances by the full length before any bytes are consumed.
            this.byteCount += (long)length;
            // For example, with 60 bytes buffered and length 10, part is 4: those 4 bytes complete
            // the buffered block, which is compressed, and the final copy places the remaining 6
            // bytes at buffer positions 0 to 5.
            if (length >= part) {
                if (i != 0) {
                    System.arraycopy(inBuff, offset, this.buffer, i, part);
                    this.processBlock(this.buffer, 0);
                    offset += part;
                    length -= part;
                    i = 0;
                }

                // Full blocks are compressed straight from inBuff without copying.
                while(length >= BLOCK_LENGTH) {
                    this.processBlock(inBuff, offset);
                    offset += BLOCK_LENGTH;
                    length -= BLOCK_LENGTH;
                }
            }

            // Stores the leftover tail of fewer than 64 bytes at fill position i; when length is
            // below part, this simply appends to the buffer.
            System.arraycopy(inBuff, offset, this.buffer, i, length);
            offset += length;
        }

    }

    @Override
    public void setKeySizes(int[] keySizes) throws JSAFE_InvalidParameterException {
        // A null or empty array is accepted; any entry is rejected, since this algorithm takes no
        // parameters.
        if (keySizes != null && keySizes.length != 0) {
            throw new JSAFE_InvalidParameterException("Wrong Number of parameters: expected none.");
        }
    }

    @Override
    public int finish(byte[] outBuffer, int offset) throws JSAFE_InvalidUseException {
        // Pads and writes without resetting, so the chaining words stay in their padded state, and
        // reset is needed before another message.
        this.pad();
        this.writeState(outBuffer, offset);
        // Always 20, the five 32-bit chaining words.
        return DIGEST_LENGTH;
    }

    /**
     * Needs at least five entries. Zeroing byteCount makes the old buffer content irrelevant,
     * because later feeds write from position 0 before any block is compressed.
     */
    public void setState(int[] state) {
        this.byteCount = 0L;
        this.h0 = state[0];
        this.h1 = state[1];
        this.h2 = state[2];
        this.h3 = state[3];
        this.h4 = state[4];
    }

    /**
     * Writes each word big-endian as 20 bytes from index; mixing >>> and >> makes no difference
     * because every byte is masked with 255.
     */
    void writeState(byte[] outBuffer, int index) {
        outBuffer[index++] = (byte)(this.h0 >>> 24 & 255);
        outBuffer[index++] = (byte)(this.h0 >> 16 & 255);
        outBuffer[index++] = (byte)(this.h0 >> 8 & 255);
        outBuffer[index++] = (byte)(this.h0 & 255);
        outBuffer[index++] = (byte)(this.h1 >>> 24 & 255);
        outBuffer[index++] = (byte)(this.h1 >> 16 & 255);
        outBuffer[index++] = (byte)(this.h1 >> 8 & 255);
        outBuffer[index++] = (byte)(this.h1 & 255);
        outBuffer[index++] = (byte)(this.h2 >>> 24 & 255);
        outBuffer[index++] = (byte)(this.h2 >> 16 & 255);
        outBuffer[index++] = (byte)(this.h2 >> 8 & 255);
        outBuffer[index++] = (byte)(this.h2 & 255);
        outBuffer[index++] = (byte)(this.h3 >>> 24 & 255);
        outBuffer[index++] = (byte)(this.h3 >> 16 & 255);
        outBuffer[index++] = (byte)(this.h3 >> 8 & 255);
        outBuffer[index++] = (byte)(this.h3 & 255);
        outBuffer[index++] = (byte)(this.h4 >>> 24 & 255);
        outBuffer[index++] = (byte)(this.h4 >> 16 & 255);
        outBuffer[index++] = (byte)(this.h4 >> 8 & 255);
        outBuffer[index++] = (byte)(this.h4 & 255);
    }

    @Override
    public int[] getKeySizes() {
        return new int[0];
    }

    @Override
    public void clearSensitiveData() {
        // After the superclass clears its data, this wipes buffer and schedule and zeroes the
        // chaining words; byteCount is left as it is.
        super.clearSensitiveData();
        overwrite(this.buffer);
        overwrite(this.schedule);
        this.h0 = 0;
        this.h1 = 0;
        this.h2 = 0;
        this.h3 = 0;
        this.h4 = 0;
        this.initialized = 1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // newInstance lets a subclass supply an instance of its own type; the arrays are cloned,
        // so the copy and the original do not share buffer or schedule.
        JA_SHA1 sha1 = this.newInstance();
        sha1.h0 = this.h0;
        sha1.h1 = this.h1;
        sha1.h2 = this.h2;
        sha1.h3 = this.h3;
        sha1.h4 = this.h4;
        if (this.schedule != null) {
            sha1.schedule = this.schedule.clone();
        }

        sha1.byteCount = this.byteCount;
        if (this.buffer != null) {
            sha1.buffer = this.buffer.clone();
        }

        sha1.initialized = this.initialized;
        return sha1;
    }

    @Override
    public byte[] getIV() {
        byte[] iv = null;

        // Asks the ASN.1 helper for the DER encoding of the SHA1 algorithm identifier.
        try {
            iv = AlgorithmID.derEncodeAlgID("SHA1", 10, null, 0, 0);
        } catch (ASN_Exception e) {
            // encoding failure leaves the result null
        }

        return iv;
    }

    @Override
    public String getAlgorithmName() {
        return "SHA1";
    }

    @Override
    public int getBlockSize() {
        return BLOCK_LENGTH;
    }

    @Override
    protected void finalize() {
        // Clears state before the superclass finalizer runs; the finally block makes sure the
        // superclass still runs if clearing throws.
        try {
            this.clearSensitiveData();
        } finally {
            super.finalize();
        }

    }

    @Override
    public int getOutputSize() {
        return 8;
    }

    @Override
    public int getMinKeySize() {
        return 20;
    }

    @Override
    public int getMaxKeySize() {
        // Returns 35, the size processBlock writes: the prefix plus the digest.
        return DER_PREFIX.length + DIGEST_LENGTH;
    }

    @Override
    public void reset() {
        // Loads INIT_STATE and zeroes byteCount, which starts a new message.
        this.setState(INIT_STATE);
    }

    protected JA_SHA1 newInstance() {
        return new JA_SHA1();
    }

    /**
     * Exposes the running byte total, including any padding that pad has fed.
     */
    protected long getByteCount() {
        return this.byteCount;
    }

    // Appends the 0x80 pad and the 64-bit big-endian bit length
    void pad() throws JSAFE_InvalidUseException {
        // Counts the bytes already in the partial block.
        int blockCount = (int)(this.byteCount & 63L);
        int padLen;
        // Pads so that 8 bytes remain for the length in the last block: with 3 bytes buffered,
        // padLen is 53 (3+53+8=64); with 60 buffered, the length no longer fits, so padLen is 60
        // and the total is 120+8=128, two blocks.
        if (blockCount < 56) {
            padLen = 56 - blockCount;
        } else {
            padLen = 120 - blockCount;
        }

        byte[] padding = new byte[padLen];
        // The first pad byte is 0x80; the rest stay zero from the array allocation.
        padding[0] = -128;
        // The bit length is taken before the padding is fed, since setKeyData adds the padding
        // bytes to byteCount; a count of 2^61 bytes or more loses its top bits in this shift.
        long count = this.byteCount << 3;
        byte[] countMessage = new byte[8];
        // Stores the 64-bit length big-endian, most significant byte at index 0.
        countMessage[7] = (byte)((int)(count & 255L));
        countMessage[6] = (byte)((int)(count >> 8 & 255L));
        countMessage[5] = (byte)((int)(count >> 16 & 255L));
        countMessage[4] = (byte)((int)(count >> 24 & 255L));
        countMessage[3] = (byte)((int)(count >> 32 & 255L));
        countMessage[2] = (byte)((int)(count >> 40 & 255L));
        countMessage[1] = (byte)((int)(count >> 48 & 255L));
        countMessage[0] = (byte)((int)(count >> 56 & 255L));
        // Padding leaves exactly 56 bytes in the block, so the 8 length bytes complete it, and the
        // last block is compressed inside setKeyData.
        this.setKeyData(padding, 0, padding.length);
        this.setKeyData(countMessage, 0, countMessage.length);
    }
}
