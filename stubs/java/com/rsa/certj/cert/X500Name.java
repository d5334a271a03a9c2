// Stand-in for the crypto toolkit's com.rsa.certj.cert.X500Name: a distinguished name, on the JDK's
// X500Principal; its text form is RFC 2253.
package com.rsa.certj.cert;

import java.io.Serializable;
import javax.security.auth.x500.X500Principal;

public class X500Name implements Cloneable, Serializable {
  private final X500Principal principal;

  /** A name from its text form (RFC 2253 or RFC 1779). */
  public X500Name(String name) {
    principal = new X500Principal(name);
  }

  X500Name(X500Principal principal) {
    this.principal = principal;
  }

  /** The DER encoding of the name. */
  public byte[] getDEREncoding() {
    return principal.getEncoded();
  }

  X500Principal getPrincipal() {
    return principal;
  }

  @Override
  public Object clone() {
    return new X500Name(principal);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof X500Name && principal.equals(((X500Name) other).principal);
  }

  @Override
  public int hashCode() {
    return principal.hashCode();
  }

  @Override
  public String toString() {
    return principal.getName(X500Principal.RFC2253);
  }
}
