// Stand-in for the crypto toolkit's com.rsa.certj.cert.CRL: the common type of certificate revocation lists.
package com.rsa.certj.cert;

import java.io.Serializable;

public abstract class CRL implements Cloneable, Serializable {
}
