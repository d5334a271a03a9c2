package com.adobe.pki;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.BooleanContainer;
import com.rsa.asn1.EncodedContainer;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.IntegerContainer;
import com.rsa.asn1.OIDContainer;
import com.rsa.asn1.OctetStringContainer;
import com.rsa.asn1.SequenceContainer;
import com.rsa.certj.cert.X509V3Extensions;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helper class used to create the request to the timestamping authority
 */
public class TimestampRequest {
  /** Size of the nonce in the request, 128 bits */
  public static final int nonceSize = 16;

  /** SHA-1 hash of the message */
  private byte[] hashedMessage = null;

  /** DER encoding of the message imprint */
  private byte messageImprint[] = null;

  /** Requested policy OID for issuing timestamp */
  private byte[] reqPolicy = null;

  /** If the CertReq field is set to true, the TSA must return the TSA's public key certificate */
  private boolean certReq = true;

  /** Extensions to include in the request */
  private X509V3Extensions extensions = null;

  /** Whether a nonce should be sent in the request */
  private boolean sendNonce = true;

  /** The nonce value if any as an ASN.1 Integer */
  private IntegerContainer nonceDER = null;

  /** byte array of DER encoded timestamp request */
  byte[] encodedReq = null;

  /**
   * Creates a new timestamp request on the input data. Valid only for SHA-1 hash algorithm.
   *
   * @param messageToHash Input message on which the timestamp request is to be created.
   */
  public TimestampRequest(byte[] messageToHash) {
    if (messageToHash != null) {
      try {
        MessageDigest digester = MessageDigest.getInstance("SHA-1");
        hashedMessage = digester.digest(messageToHash);
      } catch (NoSuchAlgorithmException e) {
        assert false;
      }
    }
  }

  /**
   * Get the DER encoding of the timestamp request message. Format of the timestamp request message:
   *
   * <pre>
   *    TimeStampReq ::= SEQUENCE  {
   * version                      INTEGER  { v1(1) },
   * messageImprint               MessageImprint,
   * reqPolicy             TSAPolicyId              OPTIONAL,
   * nonce                        INTEGER                  OPTIONAL,
   * certReq              BOOLEAN                  DEFAULT FALSE,
   * extensions            [0] IMPLICIT Extensions  OPTIONAL
   *    }
   *
   *    MessageImprint ::= SEQUENCE  {
   * hashAlgorithm                AlgorithmIdentifier,  // =SHA-1
   * hashedMessage                OCTET STRING
   *    }
   * </pre>
   *
   * @return the DER encoding of the request. null in case of any error.
   */
  public byte[] getEncoded() {
    byte requestEncoding[] = null;
    if (encodedReq != null) {
      requestEncoding = encodedReq;
    } else {
      try {
        // Create the hash algorithm identifier
        ASN1Container asn1MessageImprint[] = new ASN1Container[4];

        // AlgorithmIdentifier, SEQUENCE universal type
        asn1MessageImprint[0] = new SequenceContainer(0,true,0);

        // hash algorithm OID
        asn1MessageImprint[1] = new OIDContainer(0,true,0,"SHA1",10);

        // optional NULL parameters, left absent
        asn1MessageImprint[2] = new EncodedContainer(130816,false,5,null,0,0);

        // terminator
        asn1MessageImprint[3] = new EndContainer();

        // Encode the ASN.1 container into a byte array
        byte[] messageImprintDecodedBytes = ASN1.derEncode(asn1MessageImprint);

        ASN1Container asn1Request[] = new ASN1Container[4];

        // SEQUENCE universal type
        asn1Request[0] = new SequenceContainer(0,true,0);

        // hash algorithm ASN.1
        asn1Request[1] = new EncodedContainer(12288,true,0,
            messageImprintDecodedBytes,0,messageImprintDecodedBytes.length);

        // hash ASN.1
        asn1Request[2] = new OctetStringContainer(0,true,0,
            hashedMessage,0,hashedMessage.length);

        // terminator
        asn1Request[3] = new EndContainer();

        messageImprint = ASN1.derEncode(asn1Request);
        ASN1Container asn1TimestampReq[] = new ASN1Container[8];

        // If a Timestamp policy is requested, then use it in the request
        OIDContainer asn1ReqPolicy = null;
        if (reqPolicy != null) {
          asn1ReqPolicy = new OIDContainer(65536,true,0,reqPolicy,0,reqPolicy.length);
        } else {
          asn1ReqPolicy = new OIDContainer(65536,false,0,null,0,0);
        }

        // The nonce is always left as an empty entry
        nonceDER = new IntegerContainer(65536,false,0,null,0,0,true);

        // Add custom extensions if any
        EncodedContainer asn1Extn = null;
        if (extensions != null) {
          byte [] extnsDer = new byte[extensions.getDERLen(8454144)];
          extensions.getDEREncoding(extnsDer,0,8454144);
          asn1Extn = new EncodedContainer(8454144,true,0,extnsDer,0,extnsDer.length);
        } else {
          asn1Extn = new EncodedContainer(8454144,false,0,null,0,0);
        }

        // Create the various ASN.1 objects of the TimestampReq message
        asn1TimestampReq[0] = new SequenceContainer(0,true,0);
        asn1TimestampReq[1] = new IntegerContainer(0,true,0,1);
        asn1TimestampReq[2] = new EncodedContainer(12288,true,0, messageImprint,0,messageImprint.length);
        asn1TimestampReq[3] = asn1ReqPolicy;
        asn1TimestampReq[4] = nonceDER;
        asn1TimestampReq[5] = new BooleanContainer(65536,true,0, certReq);
        asn1TimestampReq[6] = asn1Extn;
        asn1TimestampReq[7] = new EndContainer();

        // Encode the ASN.1 into a byte array
        encodedReq = ASN1.derEncode(asn1TimestampReq);
      } catch (Exception e) {
        encodedReq = null;
      }
      requestEncoding = encodedReq;
    }
    return requestEncoding;
  }

  /**
   * Is certReq field set to true or false.
   *
   * @return true if CertReq field is true in the request. False otherwise.
   */
  public boolean isCertReq() {
    return certReq;
  }

  /**
   * Set whether the TSA's public key certificate is to be returned in the response.
   *
   * @param certReq true if the TSA's public key certificate is to be returned, false otherwise
   */
  public void setCertReq(boolean certReq) {
    this.certReq = certReq;
  }

  /**
   * Get the extensions if any are set in the request.
   *
   * @return extensions.
   */
  public X509V3Extensions getExtensions() {
    return extensions;
  }

  /**
   * Set the X509 extensions to be used in the request message.
   *
   * @param extensions
   */
  public void setExtensions(X509V3Extensions extensions) {
    this.extensions = extensions;
  }

  /**
   * Get the requested timestamp policy OID. The message does not explicitly include this field when unset.
   *
   * @return requested timestamp policy OID
   */
  public byte[] getReqPolicy() {
    return reqPolicy;
  }

  /**
   * Set the requested timestamp policy OID to be used in the request.
   *
   * @param reqPolicy Requested timestamp policy OID
   */
  public void  setReqPolicy(byte[] reqPolicy) {
    this.reqPolicy = reqPolicy;
  }

  /**
   * Whether a nonce should be sent in the request.
   *
   * @return true if  a nonce should be included with the request. Otherwise, false.
   */
  public boolean isSendNonce() {
    return sendNonce;
  }

  /**
   * Set whether a nonce should be sent in the request.
   *
   * @param useNonceDER true if a nonce is to be sent.
   */
  public void  setSendNonce(boolean useNonceDER) {
    this.sendNonce = useNonceDER;
  }

  /**
   * Get the nonce that was sent as an ASN.1 integer, if any.
   */
  public IntegerContainer getNonceDER() {
    return nonceDER;
  }

  /**
   * Return the DER encoding of the MessageImprint
   *
   * @return DER encoding of the MessageImprint
   */
  public byte[] getMessageImprint() {
    return messageImprint;
  }
}
