// Stand-in for the crypto toolkit's com.rsa.certj.CompatibilityType: a behaviour of an earlier toolkit
// release that an application can switch on through CertJ.setCompatibilityType.
package com.rsa.certj;

public final class CompatibilityType {
  /** Namespace handling of the 2.1.1 release in canonicalization. */
  public static final CompatibilityType CERTJ211_COMPATIBILITY_XMLNS = new CompatibilityType("CERTJ211_COMPATIBILITY_XMLNS");

  private final String name;

  private CompatibilityType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
