package com.rsa.certj.xml;

import com.rsa.certj.CertJException;

/**
 * Error in reading, transforming, signing or verifying an XML signature.
 */
public class XMLException extends CertJException {
  public XMLException(String message) {
    super(message);
  }
}
