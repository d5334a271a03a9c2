// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_Key: the common type of public, private and secret keys.
package com.rsa.jsafe;

public abstract class JSAFE_Key extends JSAFE_Object {
  /** The key's algorithm, e.g. "RSA", "DSA" or the cipher/MAC it is made for. */
  public abstract String getAlgorithm();
}
