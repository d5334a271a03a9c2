// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_Recode: "Base64-76", Base64 with lines of 76 characters
// parted by CR LF; decoding skips line breaks and white space.
package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

public class JSAFE_Recode extends JSAFE_Object {
  private transient ByteArrayOutputStream pending = new ByteArrayOutputStream();

  private JSAFE_Recode() {
  }

  /**
   * The device argument is ignored in this stub, unlike the toolkit, which uses it to choose the
   * implementation device.
   */
  public static JSAFE_Recode getInstance(String algorithm, String device) throws JSAFE_Exception {
    if (!"Base64-76".equals(algorithm)) {
      throw new JSAFE_UnimplementedException("Unsupported recode algorithm: " + algorithm);
    }
    return new JSAFE_Recode();
  }

  /** Room for the output of len input bytes, in either direction. */
  public int getOutputBufferSize(int len) {
    int chars = (len + 2) / 3 * 4;
    return chars + (chars / 76 + 1) * 2;
  }

  public void encodeInit() {
    pending.reset();
  }

  public int encodeUpdate(byte[] in, int offset, int len, byte[] out, int outOffset) {
    pending.write(in, offset, len);
    return 0;
  }

  public int encodeFinal(byte[] out, int outOffset) {
    byte[] text = Base64.getMimeEncoder(76, new byte[] { '\r', '\n' }).encode(pending.toByteArray());
    pending.reset();
    System.arraycopy(text, 0, out, outOffset, text.length);
    return text.length;
  }

  public void decodeInit() {
    pending.reset();
  }

  public int decodeUpdate(byte[] in, int offset, int len, byte[] out, int outOffset) {
    for (int i = offset; i < offset + len; i++) {
      if (!Character.isWhitespace((char) in[i])) {
        pending.write(in[i]);
      }
    }
    return 0;
  }

  public int decodeFinal(byte[] out, int outOffset) throws JSAFE_InvalidParameterException {
    byte[] data;
    try {
      data = Base64.getDecoder().decode(pending.toByteArray());
    } catch (IllegalArgumentException e) {
      throw new JSAFE_InvalidParameterException("Invalid Base64 data: " + e.getMessage());
    } finally {
      pending.reset();
    }
    System.arraycopy(data, 0, out, outOffset, data.length);
    return data.length;
  }

  @Override
  public void clearSensitiveData() {
    pending.reset();
  }
}
