package com.adobe.pki;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.BitStringContainer;
import com.rsa.asn1.EncodedContainer;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.IntegerContainer;
import com.rsa.asn1.OfContainer;
import com.rsa.asn1.SequenceContainer;
import com.rsa.asn1.UTF8StringContainer;

import java.io.UnsupportedEncodingException;

/**
 * TimestampResponse - contains PKIStatus, PKIFreeText and PKIFailureInfo objects of a timestamp response.
 */

public class TimestampResponse
{
  /** Contains the ASN.1 encoding of the timestamp token */
  private EncodedContainer timestampTokenDER = null;

  /** Timestamp status */
  private int status = 3;

  /** Status message */
  private String statusString = "";

  /** Response validity */
  private boolean isValid = false;

  /** Failure string */
  private String failureString;

  /** byte array of DER encoded timestamp response token */
  private byte[] timestampTokenBytes;

  /**
   * Parse the encoded response into an ASN.1 object.
   *
   * @param bytes
   */
  public TimestampResponse(byte[] bytes) throws TimestampException
  {
    if (bytes == null) {
      throw new IllegalArgumentException("Response cannot be null");
    }

    EncodedContainer asn1StatusInfo = new EncodedContainer(12288);
    EncodedContainer asn1TimestampToken = new EncodedContainer(77824);

    /** ASN.1 encoding of the response message */
    ASN1Container asn1TimestampResp[] = new ASN1Container[4];
    asn1TimestampResp[0] = new SequenceContainer(0);
    asn1TimestampResp[1] = asn1StatusInfo; // will be parsed later on

    asn1TimestampResp[2] = asn1TimestampToken;
    asn1TimestampResp[3] = new EndContainer();

    try {
      // Parse the given DER message
      ASN1.berDecode(bytes, 0, asn1TimestampResp);
    } catch (ASN_Exception asnEx) {
      throw new TimestampException("Cannot parse the response");
    }

    if(!asn1StatusInfo.dataPresent)
    {
      throw new TimestampException("Status not present in timestamp");
    }

    try {
      IntegerContainer asn1Status = new IntegerContainer(0);
      OfContainer asn1FreeText = new OfContainer(65536,12288,new UTF8StringContainer(0));
      BitStringContainer asn1FailInfoBits = new BitStringContainer(65536);
      ASN1Container asn1TimestampStatus[] = new ASN1Container[5];
      asn1TimestampStatus[0] = new SequenceContainer(0);
      asn1TimestampStatus[1] = asn1Status;
      asn1TimestampStatus[2] = asn1FreeText;
      asn1TimestampStatus[3] = asn1FailInfoBits;
      asn1TimestampStatus[4] = new EndContainer();

      // Invoke berdecode on the given DER message
      ASN1.berDecode(asn1StatusInfo.data, asn1StatusInfo.dataOffset, asn1TimestampStatus);
      // PKI status
      this.status = asn1Status.getValueAsInt();

      // PKI free text
      if (asn1FreeText.dataPresent) {
        for (int i = 0; i < asn1FreeText.getContainerCount(); i++) {
          try {
            UTF8StringContainer tmpStr = (UTF8StringContainer)asn1FreeText.containerAt(i);
            this.statusString += new String(tmpStr.data,tmpStr.dataOffset,tmpStr.dataLen,"UTF-8") + "\n";
          } catch (UnsupportedEncodingException uee) {
            // Ignore encoding exception and continue
          }
        }
      }

      if(asn1FailInfoBits.dataPresent)
      {
        failureString = PKIFailureInfo.getFailureString(asn1FailInfoBits.getValueAsInt());
      }

    } catch (ASN_Exception asnEx) {
      throw new TimestampException("Cannot parse the timestamp status");
    }

    // Statuses 0 and 1 grant a timestamp; other known statuses (up to 5) must not carry a token
    if (this.status == 0 || this.status == 1) {
      if (asn1TimestampToken.dataPresent) {
        this.timestampTokenDER = asn1TimestampToken;
        this.isValid = true;
      } else {
        throw new TimestampException("TSP response is invalid as No TimestampInfo is present");
      }
    } else if((status < 0 || status > 5) || asn1TimestampToken.dataPresent)
    {
        throw new TimestampException("TSP response is invalid.");

    }
  }

  /**
   * Get the PKI status in the response.
   *
   * @return PKI status in the response.
   */
  public int getStatus() {
    return this.status;
  }

  /**
   * Get the message present in the PKI free text
   *
   * @return String containing one or more human readable messages.
   */
  public String getStatusString() {
    return this.statusString;
  }

  /**
   * Get the failure information present in the response as a string.
   *
   * @return Failure info present in the response. null if there is none
   */
  public String getFailureInfo()
  {
    return this.failureString;
  }

  /**
   * Get the DER encoding of the Timestamp Token if one is present in the response. Such a TimeStampToken is kept only if the status is
   * granted (0) or granted with modifications (1).
   *
   * @return time stamp token for valid responses, null otherwise.
   */
  public EncodedContainer getDERTimestampToken() {
    return this.timestampTokenDER;
  }

  /**
   * Get the DER encoding of the Timestamp Token as a byte array. Such a TimeStampToken is kept only if the status is
   * granted (0) or granted with modifications (1).
   *
   * @return time stamp token bytes for valid responses.
   */
  public byte[] getTimestampTokenBytes() {
    if (this.timestampTokenBytes == null)
    {
      int dataLength = this.timestampTokenDER.dataLen;
      timestampTokenBytes = new byte[dataLength];
      System.arraycopy(this.timestampTokenDER.data,this.timestampTokenDER.dataOffset,this.timestampTokenBytes,0,this.timestampTokenDER.dataLen);
    }
    return timestampTokenBytes;
  }

  /**
   * Return whether the timestamp response is valid
   *
   * @return true if the response carries a granted timestamp token
   */
  public boolean isValid() {
    return this.isValid;
  }
}
