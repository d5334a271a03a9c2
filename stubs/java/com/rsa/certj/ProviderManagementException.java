// Stand-in for the crypto toolkit's com.rsa.certj.ProviderManagementException.
package com.rsa.certj;

public class ProviderManagementException extends CertJException {
  public ProviderManagementException(String message) {
    super(message);
  }
}
