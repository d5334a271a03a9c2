// Stand-in for the crypto toolkit's com.rsa.asn1.AlgorithmID: the DER AlgorithmIdentifier of a named algorithm.
package com.rsa.asn1;

public final class AlgorithmID {
  private AlgorithmID() {
  }

  /** kind 10: a digest algorithm, written with NULL parameters when none are given. */
  public static byte[] derEncodeAlgID(String algorithm, int kind, byte[] params, int offset, int len)
      throws ASN_Exception {
    byte[] oid = ASN1.tlv(0x06, OIDContainer.algorithmOID(algorithm, kind));
    byte[] p = params == null ? new byte[] { 0x05, 0x00 } : ASN1Container.copy(params, offset, len);
    byte[] body = new byte[oid.length + p.length];
    System.arraycopy(oid, 0, body, 0, oid.length);
    System.arraycopy(p, 0, body, oid.length, p.length);
    return ASN1.tlv(0x30, body);
  }
}
