// Stand-in for the crypto toolkit's com.rsa.asn1.GenTimeContainer: a GeneralizedTime, written in DER form
// (UTC, "Z", fraction of a second only when not zero); read with or without a fraction.
package com.rsa.asn1;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GenTimeContainer extends ASN1Container {
  public Date theTime;

  public GenTimeContainer(int special) {
    super(special);
  }

  public GenTimeContainer(int special, boolean present, int tag, Date time) {
    super(special, present, tag);
    theTime = time;
  }

  @Override
  int universalTag() {
    return 0x18;
  }

  private static SimpleDateFormat format(String pattern) {
    SimpleDateFormat f = new SimpleDateFormat(pattern);
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    f.setLenient(false);
    return f;
  }

  @Override
  byte[] contents() throws ASN_Exception {
    if (theTime == null) {
      throw new ASN_Exception("GeneralizedTime has no value");
    }
    String text = format("yyyyMMddHHmmss").format(theTime);
    long millis = Math.floorMod(theTime.getTime(), 1000L);
    if (millis != 0) {
      text += ("." + String.format("%03d", millis)).replaceAll("0+$", "");
    }
    return (text + "Z").getBytes(StandardCharsets.US_ASCII);
  }

  @Override
  void decoded(byte[] buf, int start, int contentStart, int contentEnd, int end) throws ASN_Exception {
    super.decoded(buf, start, contentStart, contentEnd, end);
    String text = new String(buf, contentStart, contentEnd - contentStart, StandardCharsets.US_ASCII);
    if (!text.matches("\\d{14}(\\.\\d{1,3})?Z")) {
      throw new ASN_Exception("unsupported GeneralizedTime " + text);
    }
    try {
      Date whole = format("yyyyMMddHHmmss").parse(text.substring(0, 14));
      int fraction = text.length() > 15 ? Integer.parseInt((text.substring(15, text.length() - 1) + "00").substring(0, 3)) : 0;
      theTime = new Date(whole.getTime() + fraction);
    } catch (ParseException e) {
      throw new ASN_Exception("invalid GeneralizedTime " + text);
    }
  }
}
