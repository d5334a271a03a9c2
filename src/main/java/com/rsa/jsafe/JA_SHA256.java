/*
 * Computes SHA-256 digests through a cipher-engine interface. setKeyData does the hashing: it
 * buffers input into a 64-byte block and runs compressBlock on each full block, updating eight
 * hash words and a 64-bit byte counter. reset must be called first to load the starting words and
 * mark the engine ready. finish then pads the message, feeds the padding back through setKeyData
 * and writes the 32-byte digest; clearSensitiveData zeroes the words and returns the engine to the
 * uninitialized state. processBlock separately puts a DER DigestInfo header in front of a digest,
 * and clone copies a running hash so it can be forked.
 */
package com.rsa.jsafe;

import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.AlgorithmID;

import java.io.Serializable;

public class JA_SHA256 extends JSAFE_Object
    implements CipherEngine, Algorithm, Resettable, SensitiveDataHolder, Cloneable, Serializable
{
    private static final int BLOCK_SIZE = 64;
    private static final int MAX_BUFFER_LENGTH = 64;
    
    /**
     * Values of digestState: 1 until reset is called or after clearSensitiveData, and 2 after
     * reset; the methods assign these as the literals 1 and 2.
     */
    private static final int STATE_UNINITIALIZED = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_ACTIVE = 3;
    
    private static final int DIGEST_LENGTH = 32;
    private static final int PADDING_BLOCK_SIZE = 64;
    private static final int LENGTH_FIELD_SIZE = 8;
    
    private static final int WORK_BLOCK_SIZE = 64;

    // DER header of a SHA-256 DigestInfo, followed by the 32-byte digest
    private static final byte[] DIGEST_INFO_PREFIX = {
        0x30, 0x31, 0x30, 0x0d,
        0x06, 0x09, 0x60, (byte) 0x86,
        0x48, 0x01, 0x65, 0x03,
        0x04, 0x02, 0x01, 0x05,
        0x00, 0x04, 0x20
    };
    
    /**
     * Running hash words, big-endian word 0 first in the digest; they stay zero until reset loads
     * the starting values.
     */
    protected int hashWord0;
    protected int hashWord1;
    protected int hashWord2;
    protected int hashWord3;
    protected int hashWord4;
    protected int hashWord5;
    protected int hashWord6;
    protected int hashWord7;
  
    /**
     * Count of bytes waiting in block, kept between 0 and 63 between calls, so it is also the
     * write position in block.
     */
    protected int bufferLength;
    /**
     * Rebuilt on every compressBlock call; it carries no state between blocks, which is why clone
     * does not copy it.
     */
    private int[] messageSchedule;

    /**
     * Starting hash words that reset copies into hashWord0 to hashWord7.
     */
    private final int initialHash0 = 1779033703;
    private final int initialHash1 = -1150833019;
    private final int initialHash2 = 1013904242;
    private final int initialHash3 = -1521486534;
    private final int initialHash4 = 1359893119;
    private final int initialHash5 = -1694144372;
    private final int initialHash6 = 528734635;
    private final int initialHash7 = 1541459225;
    
    
    /**
     * Total count of bytes in compressed blocks, not bits, as a 64-bit value: index 0 holds the
     * high word and index 1 the low word. The buffered tail is added only in finish.
     */
    protected int[] bitCount = new int[2];
    private byte[] block = new byte[BLOCK_SIZE];
    private int digestState = STATE_UNINITIALIZED;
    /**
     * One constant per round, added at index k in each of the 64 rounds of compressBlock.
     */
    private final int[] roundConstants = { 1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998 };

    public JA_SHA256()
    {
    }

    /**
     * Accepts only a null or empty array, as setKeySizes rejects any parameters.
     */
    public JA_SHA256(int[] params)
        throws JSAFE_InvalidParameterException
    {
        setKeySizes(params);
    }

    // SHA-256 compression of one 64-byte block into the hash words
    private void compressBlock(byte[] input, int offset)
    {
        // Holds message word j + 14 during schedule expansion.
        int i = 0;
        this.messageSchedule = new int[64];
        
        for (int j = 0; j < 16; j++)
        {
            // Loads 16 big-endian words from input; offset is a local copy, so advancing it does
            // not move the caller's position.
            this.messageSchedule[j] = (input[(offset++)] & 0xFF) << 24 | (input[(offset++)] & 0xFF) << 16 | (input[(offset++)] & 0xFF) << 8 | input[(offset++)] & 0xFF;
        }
        
        // Expands the schedule to 64 words; each new word mixes the words 2, 7, 15 and 16 places
        // back.
        for (int j = 0; j < 48; j++)
        {
            i = this.messageSchedule[(j + 14)];
            int chunk = this.messageSchedule[(j + 1)];
            this.messageSchedule[(j + 16)] = ((i >>> 19 | i << 13) ^ (i >>> 17 | i << 15) ^ i >>> 10) + this.messageSchedule[(j + 9)] + ((chunk >>> 18 | chunk << 14) ^ (chunk >>> 7 | chunk << 25) ^ chunk >>> 3) + this.messageSchedule[j];
        }
        
        int a = this.hashWord0;
        int b = this.hashWord1;
        int c = this.hashWord2;
        int d = this.hashWord3;
        int e = this.hashWord4;
        int f = this.hashWord5;
        int g = this.hashWord6;
        int h = this.hashWord7;
        
        for (int k = 0; k < 64; k++)
        {
            // Choose function: where a bit of e is 1 the bit of f is taken, otherwise the bit of
            // g, since e ^ 0xFFFFFFFF is the bitwise complement of e.
            int cat1 = ( (e & f) ^ ( (e ^ 0xFFFFFFFF) & g) );
            int cat2 = ((e >>> 6 | e << 26) ^ (e >>> 11 | e << 21) ^ (e >>> 25 | e << 7));
            int ch = cat2 + cat1;
            // Int addition wraps modulo 2^32, which is the arithmetic SHA-256 needs, so no masking
            // is needed.
            int T1_word = h + (ch + roundConstants[k] + this.messageSchedule[k]);
            
            // Rotation sum of a plus the majority of a, b and c.
            int T2_word = ((a >>> 2 | a << 30) ^ (a >>> 13 | a << 19) ^ (a >>> 22 | a << 10)) + (a & b ^ a & c ^ b & c);

            // rotate the working variables for the next round
            h = g;
            g = f;
            f = e;
            e = d + T1_word;
            d = c;
            c = b;
            b = a;
            a = T1_word + T2_word;
        }
        
        
        // Adds the working variables back into the previous words, so the block's result builds on
        // all earlier blocks.
        this.hashWord0 = (a + this.hashWord0);
        this.hashWord1 = (b + this.hashWord1);
        this.hashWord2 = (c + this.hashWord2);
        this.hashWord3 = (d + this.hashWord3);
        this.hashWord4 = (e + this.hashWord4);
        this.hashWord5 = (f + this.hashWord5);
        this.hashWord6 = (g + this.hashWord6);
        this.hashWord7 = (h + this.hashWord7);
    }
  
    // Writes the DigestInfo header followed by the digest into output
    @Override
    public int processBlock(byte[] input, int inOffset, byte[] output, int outOffset) {
        // Output needs 51 bytes free from outOffset, the same value getMaxKeySize returns.
        int blockLength = DIGEST_INFO_PREFIX.length + DIGEST_LENGTH;
        System.arraycopy(DIGEST_INFO_PREFIX, 0, output, outOffset, DIGEST_INFO_PREFIX.length);
        // Copies the 32 digest bytes from inOffset. The returned length is 19 + 32 = 51.
        System.arraycopy(input, inOffset, output, outOffset + DIGEST_INFO_PREFIX.length, 32);
        return blockLength;
    }
  
  @Override
  public void setIV(byte[] iv, int offset)
  {
  }
  
  /**
   * Acts as the hash update, appending partInLength bytes from partIn at offset to the message.
   */
  @Override
  public void setKeyData(byte[] partIn, int offset, int partInLength)
    throws JSAFE_InvalidUseException
  {
    if (partIn == null) {
      throw new JSAFE_InvalidUseException("partIn is Null");
    }
    
    if (offset > partIn.length) {
      throw new JSAFE_InvalidUseException("offset exceeds partInLength");
    }
    
    if (offset < 0) {
      throw new JSAFE_InvalidUseException("offset below zero");
    }
    
    if (partInLength > 0) {
      // bufferLength is always below 64 here, so the mask leaves it unchanged.
      int bufferIndex = this.bufferLength & 0x3F;
      
      // The input fits in the rest of the block; it is compressed only if it fills the block
      // exactly.
      if (partInLength <= 64 - bufferIndex) {
        System.arraycopy(partIn, offset, this.block, bufferIndex, partInLength);
        this.bufferLength += partInLength;
        
        if ((this.bufferLength & 0x3F) == 0) {
          compressBlock(this.block, 0);
          // Adds bytes, not bits; finish multiplies by 8 later.
          this.bitCount[1] += 64;
          
          // If the unsigned low word is now smaller than what was added, it wrapped past 2^32, so
          // the carry goes into the high word.
          if (Integer.compareUnsigned(this.bitCount[1], 64) < 0) {
            this.bitCount[0] += 1;
          }
          this.bufferLength = 0;
        }
      } else {
        // Tops up the partly filled block before compressing it. Example: with 50 bytes buffered
        // and 100 new, 14 bytes fill the block, one more full block of 64 is compressed in the
        // loop, and 22 bytes stay buffered.
        System.arraycopy(partIn, offset, this.block, bufferIndex, 64 - bufferIndex);
        
        int newOffset = 64 - bufferIndex + offset;
        
        compressBlock(this.block, 0);
        this.bitCount[1] += 64;
        
        if (Integer.compareUnsigned(this.bitCount[1], 64) < 0) {
          this.bitCount[0] += 1;
        }
        int newPartInLength = partInLength - (64 - bufferIndex);
        
        while (newPartInLength >= 64) {
          System.arraycopy(partIn, newOffset, this.block, 0, 64);
          compressBlock(this.block, 0);
          this.bitCount[1] += 64;
          
          if (Integer.compareUnsigned(this.bitCount[1], 64) < 0) {
            this.bitCount[0] += 1;
          }
          newPartInLength -= 64;
          newOffset += 64;
        }
        
        if (newPartInLength > 0) {
          System.arraycopy(partIn, newOffset, this.block, 0, newPartInLength);
        }
        // Bytes left over, always under 64, become the new buffered tail.
        this.bufferLength = newPartInLength;
      }
    }
  }
  
  @Override
  public void setKeySizes(int[] inSize)
    throws JSAFE_InvalidParameterException
  {
    if ((inSize != null) && (inSize.length != 0)) {
      throw new JSAFE_InvalidParameterException("Wrong Number of parameters: expected none.");
    }
  }
  
  @Override
  public int finish(byte[] array, int offset)
    throws JSAFE_InvalidUseException
  {
    // Size of the big-endian length field at the end of the padding.
    int numPadBytes = 8;
    int[] bitCountParts = new int[2];
    
    int g;
    int h;
    if (array == null) {
      throw new JSAFE_InvalidUseException("hash output array is null");
    }
    
    if (array.length < offset) {
      throw new JSAFE_InvalidUseException("offset exceeds length of array");
    }
    
    if (offset < 0) {
      throw new JSAFE_InvalidUseException("offset below zero");
    }
    
    // The engine refuses to finish until reset has loaded the starting words.
    if (this.digestState == 1) {
      throw new JSAFE_InvalidUseException("digest Not Initialized\n");
    }
    
    // Large enough for the longest padding, 72 bytes.
    byte[] padding = new byte[144];
    
    // g is the padding length that brings the message to a multiple of 64 with room for the 0x80
    // byte and the 8-byte length. Example: 10 buffered bytes give g = 54, one block; 60 buffered
    // bytes give 4, which is too small, so g = 68 and two blocks are compressed.
    g = 64 - (this.bufferLength & 0x3F);
    if (g <= numPadBytes) {
      g += 64;
    }
    
    // The 0x80 marker byte that directly follows the message.
    padding[0] = Byte.MIN_VALUE;
    
    for (h = 1; h < g - 7; h++) {
      padding[h] = 0;
    }
    // Counts the buffered tail now, before the padding bytes go through setKeyData and change
    // bitCount again.
    this.bitCount[1] += this.bufferLength;
    
    if (Integer.compareUnsigned(this.bitCount[1], this.bufferLength) < 0) {
      this.bitCount[0] += 1;
    }
    // Turns the byte count into a 64-bit bit count by shifting left 3, moving the top 3 bits of
    // the low word into the high word. Example: 0x20000000 bytes become high 1, low 0.
    bitCountParts[0] = (this.bitCount[0] << 3 | this.bitCount[1] >>> 29);
    bitCountParts[1] = (this.bitCount[1] << 3);
    
    padding[(g - 8)] = ((byte)((bitCountParts[0] & 0xFF000000) >>> 24));
    padding[(g - 7)] = ((byte)((bitCountParts[0] & 0xFF0000) >>> 16));
    padding[(g - 6)] = ((byte)((bitCountParts[0] & 0xFF00) >>> 8));
    padding[(g - 5)] = ((byte)(bitCountParts[0] & 0xFF));
    padding[(g - 4)] = ((byte)((bitCountParts[1] & 0xFF000000) >> 24));
    padding[(g - 3)] = ((byte)((bitCountParts[1] & 0xFF0000) >> 16));
    padding[(g - 2)] = ((byte)((bitCountParts[1] & 0xFF00) >> 8));
    padding[(g - 1)] = ((byte)(bitCountParts[1] & 0xFF));
    
    // bufferLength + g is a multiple of 64, so every padded block is compressed and the buffer
    // ends empty. The hash words are now final, so reset is needed before another message.
    setKeyData(padding, 0, g);
    // Needs 32 bytes free in array from offset.
    writeState(array, offset);
    return DIGEST_LENGTH;
  }
  
  void writeState(byte[] array, int offset)
  {
    // Writes each word big-endian; the 0xFF mask makes the choice of >> or >>> irrelevant.
    array[(offset++)] = ((byte)(this.hashWord0 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord0 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord0 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord0 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord1 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord1 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord1 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord1 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord2 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord2 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord2 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord2 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord3 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord3 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord3 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord3 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord4 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord4 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord4 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord4 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord5 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord5 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord5 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord5 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord6 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord6 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord6 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord6 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord7 >>> 24 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord7 >> 16 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord7 >> 8 & 0xFF));
    array[(offset++)] = ((byte)(this.hashWord7 & 0xFF));
  }
  
  @Override
  public int[] getKeySizes()
  {
    return new int[0];
  }
  
  @Override
  public void clearSensitiveData()
  {
    // Calls the superclass first, then wipes the buffered input and the hash words.
    super.clearSensitiveData();
    overwrite(this.block);
    this.hashWord0 = 0;
    this.hashWord1 = 0;
    this.hashWord2 = 0;
    this.hashWord3 = 0;
    this.hashWord4 = 0;
    this.hashWord5 = 0;
    this.hashWord6 = 0;
    this.hashWord7 = 0;
    // Back to state 1, so finish throws until reset is called again.
    this.digestState = 1;
  }
  
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    int i = 0;
    
    // Goes through createInstance, so a subclass that overrides it gets a copy of its own type.
    JA_SHA256 macThis = createInstance();
    
    macThis.hashWord0 = this.hashWord0;
    macThis.hashWord1 = this.hashWord1;
    macThis.hashWord2 = this.hashWord2;
    macThis.hashWord3 = this.hashWord3;
    macThis.hashWord4 = this.hashWord4;
    macThis.hashWord5 = this.hashWord5;
    macThis.hashWord6 = this.hashWord6;
    macThis.hashWord7 = this.hashWord7;
    macThis.bufferLength = this.bufferLength;
    
    macThis.block = new byte[64];
    macThis.bitCount = new int[2];
    
    for (i = 0; i < 2; i++) {
      macThis.bitCount[i] = this.bitCount[i];
    }
    
    // Replaces the fresh block allocated above with a copy of the buffered bytes, so the two
    // instances never share a buffer.
    if (this.block != null) {
      macThis.block = this.block.clone();
    }
    macThis.digestState = this.digestState;
    
    return macThis;
  }
  
  @Override
  public byte[] getIV()
  {
    byte[] returnValue = null;
    try {
      // Returns the DER encoding of the SHA256 algorithm identifier; an ASN_Exception leaves the
      // result null.
      returnValue = AlgorithmID.derEncodeAlgID("SHA256", 10, null, 0, 0);
    }
    catch (ASN_Exception e) {}
    
    return returnValue;
  }
  
  @Override
  public String getAlgorithmName()
  {
    return "SHA256";
  }
  
  @Override
  public int getBlockSize()
  {
    return BLOCK_SIZE;
  }
  
  @Override
  protected void finalize()
  {
    try
    {
      // The finally block runs super.finalize even if clearing throws.
      clearSensitiveData();
    }
    finally
    {
      super.finalize();
    }
  }
  
  @Override
  public int getOutputSize()
  {
    return 8;
  }
  
  @Override
  public int getMinKeySize()
  {
    // Matches the 32 digest bytes that processBlock copies after the header.
    return 32;
  }
  
  @Override
  public int getMaxKeySize()
  {
    // The 19-byte DigestInfo header plus the 32-byte digest, 51 in all.
    return DIGEST_INFO_PREFIX.length + DIGEST_LENGTH;
  }
  
  @Override
  public void reset()
  {
    // Zeroes both count words and empties the buffer, so no earlier input carries over.
    this.bitCount[0] = (this.bitCount[1] = 0);
    this.bufferLength = 0;
    
    this.hashWord0 = initialHash0;
    this.hashWord1 = initialHash1;
    this.hashWord2 = initialHash2;
    this.hashWord3 = initialHash3;
    this.hashWord4 = initialHash4;
    this.hashWord5 = initialHash5;
    this.hashWord6 = initialHash6;
    this.hashWord7 = initialHash7;
    // Marks the engine ready; finish checks this before producing a digest.
    this.digestState = 2;
  }
  
  /**
   * Factory used by clone; a subclass overrides it so that clone returns its own type.
   */
  protected JA_SHA256 createInstance()
  {
    return new JA_SHA256();
  }
}
