// Stand-in for the crypto toolkit's com.rsa.certj.Provider: a named service provider that a CertJ
// instantiates. Type 1 is a database provider.
package com.rsa.certj;

public abstract class Provider {
  public static final int DATABASE = 1;

  private final int type;
  private final String name;

  protected Provider(int type, String name) throws InvalidParameterException {
    if (name == null) {
      throw new InvalidParameterException("Provider name is null.");
    }
    this.type = type;
    this.name = name;
  }

  public int getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public abstract ProviderImplementation instantiate(CertJ certJ) throws ProviderManagementException;
}
