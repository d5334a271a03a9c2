// Stand-in for the crypto toolkit's com.rsa.asn1.IntegerContainer: an INTEGER, kept as its minimal
// two's-complement content octets.
package com.rsa.asn1;

import java.math.BigInteger;

public class IntegerContainer extends ASN1Container {
  public IntegerContainer(int special) {
    super(special);
  }

  public IntegerContainer(int special, boolean present, int tag, int value) {
    super(special, present, tag);
    setContents(BigInteger.valueOf(value).toByteArray());
  }

  /** value holds a big-endian number; signed tells whether it is two's complement or unsigned. */
  public IntegerContainer(int special, boolean present, int tag, byte[] value, int offset, int len, boolean signed) {
    super(special, present, tag);
    if (value != null) {
      byte[] v = copy(value, offset, len);
      setContents((signed && len > 0 ? new BigInteger(v) : new BigInteger(1, v)).toByteArray());
    }
  }

  @Override
  int universalTag() {
    return 0x02;
  }

  public int getValueAsInt() throws ASN_Exception {
    if (!dataPresent || dataLen == 0) {
      throw new ASN_Exception("INTEGER has no value");
    }
    BigInteger v = new BigInteger(contents());
    if (v.bitLength() > 31) {
      throw new ASN_Exception("INTEGER does not fit in an int");
    }
    return v.intValue();
  }
}
