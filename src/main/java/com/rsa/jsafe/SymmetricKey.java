/*
 * Declares a cloneable, serializable symmetric key that exposes its raw data, algorithm name,
 * integer parameters and associated CipherEngine.
 */
package com.rsa.jsafe;

import java.io.Serializable;

public interface SymmetricKey extends Cloneable, Serializable {
   void clearSensitiveData();

   Object clone() throws CloneNotSupportedException;

   String getAlgorithm();

   byte[] getKeyData();

   CipherEngine getEngine();

   int[] getParameters();

   void setParameters(int[] parameters) throws JSAFE_InvalidParameterException;
}
