// Stand-in for the crypto toolkit's com.rsa.asn1.OIDContainer: an OBJECT IDENTIFIER, given by its content
// octets or by an algorithm name and kind (10 = digest algorithm).
package com.rsa.asn1;

import java.io.ByteArrayOutputStream;

public class OIDContainer extends ASN1Container {
  /** The algorithm kind of digests. */
  static final int DIGEST = 10;

  private static final String[][] DIGESTS = {
    { "MD2", "1.2.840.113549.2.2" },
    { "MD5", "1.2.840.113549.2.5" },
    { "SHA1", "1.3.14.3.2.26" },
    { "SHA224", "2.16.840.1.101.3.4.2.4" },
    { "SHA256", "2.16.840.1.101.3.4.2.1" },
    { "SHA384", "2.16.840.1.101.3.4.2.2" },
    { "SHA512", "2.16.840.1.101.3.4.2.3" },
  };

  public OIDContainer(int special) {
    super(special);
  }

  public OIDContainer(int special, boolean present, int tag, byte[] value, int offset, int len) {
    super(special, present, tag);
    setContents(copy(value, offset, len));
  }

  public OIDContainer(int special, boolean present, int tag, String algorithm, int kind) throws ASN_Exception {
    super(special, present, tag);
    setContents(algorithmOID(algorithm, kind));
  }

  @Override
  int universalTag() {
    return 0x06;
  }

  /** The content octets of the OID of a named algorithm of the given kind. */
  static byte[] algorithmOID(String algorithm, int kind) throws ASN_Exception {
    if (kind == DIGEST) {
      for (String[] d : DIGESTS) {
        if (d[0].equalsIgnoreCase(algorithm.replace("-", ""))) {
          return encodeOID(d[1]);
        }
      }
    }
    throw new ASN_Exception("unknown algorithm " + algorithm + " of kind " + kind);
  }

  static byte[] encodeOID(String dotted) {
    String[] parts = dotted.split("\\.");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    long[] arcs = new long[parts.length - 1];
    arcs[0] = Long.parseLong(parts[0]) * 40 + Long.parseLong(parts[1]);
    for (int i = 2; i < parts.length; i++) {
      arcs[i - 1] = Long.parseLong(parts[i]);
    }
    for (long arc : arcs) {
      int shift = 63 - Long.numberOfLeadingZeros(arc | 1);
      for (int s = shift / 7 * 7; s > 0; s -= 7) {
        out.write((int) ((arc >>> s) & 0x7F) | 0x80);
      }
      out.write((int) (arc & 0x7F));
    }
    return out.toByteArray();
  }
}
