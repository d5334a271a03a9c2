// Stand-in for the crypto toolkit's com.rsa.certj.cert.X509V3Extensions: the Extensions of a certificate,
// CRL or request (SEQUENCE OF Extension), written with the tagging the caller's special flags ask for.
package com.rsa.certj.cert;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EncodedContainer;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.SequenceContainer;

import java.util.ArrayList;
import java.util.List;

public class X509V3Extensions {
  /** The DER encodings of the Extension elements, in order. */
  protected final List<byte[]> extensionEncodings = new ArrayList<byte[]>();

  private final int extensionsType;

  public X509V3Extensions(int extensionsType) {
    this.extensionsType = extensionsType;
  }

  public int getDERLen(int special) throws ASN_Exception {
    return encode(special).length;
  }

  public int getDEREncoding(byte[] out, int offset, int special) throws ASN_Exception {
    byte[] der = encode(special);
    System.arraycopy(der, 0, out, offset, der.length);
    return der.length;
  }

  private byte[] encode(int special) throws ASN_Exception {
    ASN1Container[] template = new ASN1Container[extensionEncodings.size() + 2];
    template[0] = new SequenceContainer(special, true, 0);
    for (int i = 0; i < extensionEncodings.size(); i++) {
      byte[] e = extensionEncodings.get(i);
      template[i + 1] = new EncodedContainer(0x3000, true, 0, e, 0, e.length);
    }
    template[template.length - 1] = new EndContainer();
    return ASN1.derEncode(template);
  }
}
