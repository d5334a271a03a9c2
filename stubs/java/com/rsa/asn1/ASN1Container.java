// Stand-in for the crypto toolkit's com.rsa.asn1.ASN1Container: one element of a flat ASN.1 template that
// ASN1.derEncode writes and ASN1.berDecode fills.
//
// The "special" flags: OPTIONAL (0x10000) lets the element be absent; IMPLICIT (0x800000) replaces the
// universal tag by the context tag [special & 0x1F]; bits 8-15 name the tag byte an EncodedContainer or
// OfContainer accepts (0x30 SEQUENCE, 0x31 SET, 0x00 or 0xFF any).
package com.rsa.asn1;

public abstract class ASN1Container {
  public static final int OPTIONAL = 0x10000;
  public static final int IMPLICIT = 0x800000;

  /** On encode: the content octets (the whole TLV for an EncodedContainer); on decode: where they were found. */
  public byte[] data;
  public int dataOffset;
  public int dataLen;
  public boolean dataPresent;

  protected final int special;

  /** A container to be filled by ASN1.berDecode. */
  protected ASN1Container(int special) {
    this.special = special;
  }

  /** A container for ASN1.derEncode; tag is the value number of the callers, 0 = the type's own. */
  protected ASN1Container(int special, boolean present, int tag) {
    this.special = special;
    this.dataPresent = present;
  }

  /** The universal tag byte of the type. */
  abstract int universalTag();

  /** Whether the container opens a group that an EndContainer closes. */
  boolean opensGroup() {
    return false;
  }

  boolean isOptional() {
    return (special & OPTIONAL) != 0;
  }

  /** The tag byte written and expected. */
  int tagByte() {
    int universal = universalTag();
    if ((special & IMPLICIT) != 0) {
      return 0x80 | (universal & 0x20) | (special & 0x1F);
    }
    return universal;
  }

  boolean matches(int tag) {
    return tag == tagByte();
  }

  /** Content octets to write. */
  byte[] contents() throws ASN_Exception {
    byte[] c = new byte[dataLen];
    if (dataLen > 0) {
      System.arraycopy(data, dataOffset, c, 0, dataLen);
    }
    return c;
  }

  /** The whole TLV to write. */
  byte[] encodeTLV() throws ASN_Exception {
    return ASN1.tlv(tagByte(), contents());
  }

  /** Records a decoded element: the whole TLV is buf[start, end), its contents buf[contentStart, contentEnd). */
  void decoded(byte[] buf, int start, int contentStart, int contentEnd, int end) throws ASN_Exception {
    data = buf;
    dataOffset = contentStart;
    dataLen = contentEnd - contentStart;
    dataPresent = true;
  }

  static byte[] copy(byte[] value, int offset, int len) {
    if (value == null) {
      return null;
    }
    byte[] c = new byte[len];
    System.arraycopy(value, offset, c, 0, len);
    return c;
  }

  void setContents(byte[] value) {
    data = value;
    dataOffset = 0;
    dataLen = value == null ? 0 : value.length;
  }
}
