// Stand-in for the crypto toolkit's com.rsa.asn1.ASN1Template: a template encoded in two steps, first its
// length (derEncodeInit), then its octets into the caller's buffer (derEncode).
package com.rsa.asn1;

public class ASN1Template {
  private final ASN1Container[] containers;
  private byte[] encoding;

  public ASN1Template(ASN1Container[] containers) {
    this.containers = containers;
  }

  public int derEncodeInit() throws ASN_Exception {
    encoding = ASN1.derEncode(containers);
    return encoding.length;
  }

  /** Writes the encoding at offset; returns its length. */
  public int derEncode(byte[] buffer, int offset) throws ASN_Exception {
    if (encoding == null) {
      derEncodeInit();
    }
    if (offset < 0 || offset + encoding.length > buffer.length) {
      throw new ASN_Exception("buffer too small");
    }
    System.arraycopy(encoding, 0, buffer, offset, encoding.length);
    return encoding.length;
  }
}
