// Stand-in for the crypto toolkit's com.rsa.certj.ProviderImplementation: a provider bound to one CertJ.
package com.rsa.certj;

public abstract class ProviderImplementation {
  protected CertJ certJ;
  private final String name;

  protected ProviderImplementation(CertJ certJ, String name) {
    this.certJ = certJ;
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
