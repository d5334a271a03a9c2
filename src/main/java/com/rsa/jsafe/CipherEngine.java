/*
 * Declares the contract of a cloneable, serializable block-cipher engine: key and IV setup,
 * key-size queries, per-block work through processBlock, and a closing finish that may reject
 * invalid use. It also offers reset and clearing of sensitive data.
 */
package com.rsa.jsafe;

import java.io.Serializable;

public interface CipherEngine extends Cloneable, Serializable {
   void clearSensitiveData();

   Object clone() throws CloneNotSupportedException;

   String getAlgorithmName();

   int getBlockSize();

   int getOutputSize();

   byte[] getIV();

   int getMinKeySize();

   int getMaxKeySize();

   int[] getKeySizes();

   int processBlock(byte[] input, int inputOffset, byte[] output, int outputOffset);

   int finish(byte[] output, int outputOffset) throws JSAFE_InvalidUseException;

   void reset();

   void setIV(byte[] iv, int offset);

   void setKeyData(byte[] keyData, int offset, int length) throws JSAFE_InvalidUseException;

   void setKeySizes(int[] keySizes) throws JSAFE_InvalidParameterException;

}
