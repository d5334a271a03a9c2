// Stand-in for the crypto toolkit's com.rsa.asn1.ASN1: DER encoding and BER decoding of flat container
// templates. A SequenceContainer opens a group that the next unmatched EndContainer closes; an absent
// (dataPresent false) element is not written; an OPTIONAL element that the input lacks is marked absent.
package com.rsa.asn1;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ASN1 {
  private ASN1() {
  }

  public static byte[] derEncode(ASN1Container[] containers) throws ASN_Exception {
    List<byte[]> parts = new ArrayList<byte[]>();
    encodeGroup(containers, new int[] { 0 }, parts);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] p : parts) {
      out.write(p, 0, p.length);
    }
    return out.toByteArray();
  }

  /** Decodes buf from offset into the containers; returns the number of bytes read. */
  public static int berDecode(byte[] buf, int offset, ASN1Container[] containers) throws ASN_Exception {
    if (buf == null || offset < 0 || offset > buf.length) {
      throw new ASN_Exception("no input to decode");
    }
    int[] index = { 0 };
    return decodeGroup(buf, offset, buf.length, containers, index, true) - offset;
  }

  private static void encodeGroup(ASN1Container[] c, int[] index, List<byte[]> parts) throws ASN_Exception {
    while (index[0] < c.length) {
      ASN1Container k = c[index[0]++];
      if (k instanceof EndContainer) {
        return;
      }
      if (!k.dataPresent) {
        if (k.opensGroup()) {
          skipGroup(c, index);
        }
        continue;
      }
      if (!k.opensGroup()) {
        parts.add(k.encodeTLV());
        continue;
      }
      List<byte[]> inner = new ArrayList<byte[]>();
      encodeGroup(c, index, inner);
      if (k.universalTag() == 0x31) {
        inner.sort(ASN1::compareOctets);
      }
      ByteArrayOutputStream content = new ByteArrayOutputStream();
      for (byte[] p : inner) {
        content.write(p, 0, p.length);
      }
      parts.add(tlv(k.tagByte(), content.toByteArray()));
    }
  }

  private static int decodeGroup(byte[] buf, int pos, int end, ASN1Container[] c, int[] index, boolean top)
      throws ASN_Exception {
    while (index[0] < c.length) {
      ASN1Container k = c[index[0]++];
      if (k instanceof EndContainer) {
        if (top || pos != end) {
          throw new ASN_Exception(top ? "unmatched end of template" : "unexpected data at end of SEQUENCE/SET");
        }
        return pos;
      }
      if (pos >= end || !k.matches(buf[pos] & 0xFF)) {
        if (!k.isOptional()) {
          throw new ASN_Exception(pos >= end ? "data ends before a required element"
              : "unexpected tag " + (buf[pos] & 0xFF) + " where " + k.tagByte() + " is required");
        }
        k.dataPresent = false;
        if (k.opensGroup()) {
          skipGroup(c, index);
        }
        continue;
      }
      int[] h = header(buf, pos, end);
      k.decoded(buf, pos, h[0], h[1], h[2]);
      if (k.opensGroup()) {
        decodeGroup(buf, h[0], h[1], c, index, false);
      }
      pos = h[2];
    }
    if (!top) {
      throw new ASN_Exception("template lacks an EndContainer");
    }
    return pos;
  }

  private static void skipGroup(ASN1Container[] c, int[] index) {
    for (int depth = 1; depth > 0 && index[0] < c.length; index[0]++) {
      ASN1Container k = c[index[0]];
      if (k instanceof EndContainer) {
        depth--;
      } else if (k.opensGroup()) {
        depth++;
      }
    }
  }

  /** Reads the header of the element at pos: {content start, content end, element end}. */
  static int[] header(byte[] buf, int pos, int end) throws ASN_Exception {
    int p = pos + 1;
    if ((buf[pos] & 0x1F) == 0x1F) {
      while (p < end && (buf[p] & 0x80) != 0) {
        p++;
      }
      p++;
    }
    if (p >= end) {
      throw new ASN_Exception("truncated element");
    }
    int first = buf[p++] & 0xFF;
    if (first == 0x80) {
      if ((buf[pos] & 0x20) == 0) {
        throw new ASN_Exception("indefinite length on a primitive element");
      }
      int q = p;
      while (true) {
        if (q + 1 < end && buf[q] == 0 && buf[q + 1] == 0) {
          return new int[] { p, q, q + 2 };
        }
        if (q >= end) {
          throw new ASN_Exception("missing end-of-contents");
        }
        q = header(buf, q, end)[2];
      }
    }
    long len = first;
    if (first > 0x80) {
      int n = first & 0x7F;
      if (n > 4 || p + n > end) {
        throw new ASN_Exception("bad length");
      }
      len = 0;
      for (int i = 0; i < n; i++) {
        len = (len << 8) | (buf[p++] & 0xFF);
      }
    }
    if (len > end - p) {
      throw new ASN_Exception("length beyond the data");
    }
    return new int[] { p, p + (int) len, p + (int) len };
  }

  static byte[] tlv(int tag, byte[] content) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(content.length + 6);
    out.write(tag);
    int len = content.length;
    if (len < 0x80) {
      out.write(len);
    } else {
      int n = (39 - Integer.numberOfLeadingZeros(len)) / 8;
      out.write(0x80 | n);
      for (int i = n - 1; i >= 0; i--) {
        out.write(len >>> (8 * i));
      }
    }
    out.write(content, 0, content.length);
    return out.toByteArray();
  }

  private static int compareOctets(byte[] a, byte[] b) {
    for (int i = 0; i < Math.min(a.length, b.length); i++) {
      if (a[i] != b[i]) {
        return (a[i] & 0xFF) - (b[i] & 0xFF);
      }
    }
    return a.length - b.length;
  }
}
