// Stand-in for the crypto toolkit's com.rsa.certj.cert.X509V3Extensions: the Extensions of a certificate,
// CRL or request (SEQUENCE OF Extension), written with the tagging the caller's special flags ask for.
package com.rsa.certj.cert;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EncodedContainer;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.SequenceContainer;
import com.rsa.certj.cert.extensions.X509V3Extension;

import java.util.ArrayList;
import java.util.List;

public class X509V3Extensions {
  /** Kind of the extensions of a certificate. */
  public static final int CERT_EXTENSIONS = 1;

  private final List<X509V3Extension> extensions = new ArrayList<X509V3Extension>();

  /** extensionsType: the kind (CERT_EXTENSIONS, …); the encoding is the same for each. */
  public X509V3Extensions(int extensionsType) {
  }

  public void addV3Extension(X509V3Extension extension) {
    extensions.add(extension);
  }

  public int getExtensionCount() {
    return extensions.size();
  }

  public X509V3Extension getExtensionByIndex(int index) throws CertificateException {
    if (index < 0 || index >= extensions.size()) {
      throw new CertificateException("No extension at index " + index);
    }
    return extensions.get(index);
  }

  /** The first extension of the given type (e.g. 14, SubjectKeyID), or null. */
  public X509V3Extension getExtensionByType(int type) {
    for (X509V3Extension e : extensions) {
      if (e.getExtensionType() == type) {
        return e;
      }
    }
    return null;
  }

  public int getDERLen(int special) throws ASN_Exception, CertificateException {
    return encode(special).length;
  }

  public int getDEREncoding(byte[] out, int offset, int special) throws ASN_Exception, CertificateException {
    byte[] der = encode(special);
    System.arraycopy(der, 0, out, offset, der.length);
    return der.length;
  }

  private byte[] encode(int special) throws ASN_Exception, CertificateException {
    ASN1Container[] template = new ASN1Container[extensions.size() + 2];
    template[0] = new SequenceContainer(special, true, 0);
    for (int i = 0; i < extensions.size(); i++) {
      byte[] e = extensions.get(i).getDEREncoding();
      template[i + 1] = new EncodedContainer(0x3000, true, 0, e, 0, e.length);
    }
    template[template.length - 1] = new EndContainer();
    return ASN1.derEncode(template);
  }
}
