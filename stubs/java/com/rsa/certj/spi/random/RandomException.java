// Stand-in for the crypto toolkit's com.rsa.certj.spi.random.RandomException: no random object can be made.
package com.rsa.certj.spi.random;

import com.rsa.certj.CertJException;

public class RandomException extends CertJException {
  public RandomException(String message) {
    super(message);
  }
}
