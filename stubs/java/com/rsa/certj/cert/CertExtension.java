// Stand-in for the crypto toolkit's com.rsa.certj.cert.CertExtension: marks an extension that may appear in a certificate.
package com.rsa.certj.cert;

public interface CertExtension {
}
