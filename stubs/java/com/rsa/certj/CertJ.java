// Stand-in for the crypto toolkit's com.rsa.certj.CertJ: the context that binds providers (here: database
// providers) and gives random objects and certificate path checks on the JDK.
package com.rsa.certj;

import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.spi.db.DatabaseInterface;
import com.rsa.certj.spi.path.CertPathCtx;
import com.rsa.certj.spi.random.RandomException;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_SecureRandom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class CertJ {
  /** Service type of the database service. */
  public static final int SPT_DATABASE = 1;

  private static final Set<CompatibilityType> compatibility = Collections.synchronizedSet(new HashSet<CompatibilityType>());

  private final List<DatabaseInterface> databases = new ArrayList<DatabaseInterface>();
  private final String device = "Java";

  public CertJ() {
  }

  /** A CertJ with the given providers instantiated and registered. */
  public CertJ(Provider[] providers) throws ProviderManagementException {
    for (Provider p : providers) {
      ProviderImplementation impl = p.instantiate(this);
      if (p.getType() == Provider.DATABASE && impl instanceof DatabaseInterface) {
        databases.add((DatabaseInterface) impl);
      }
    }
  }

  public static boolean isCompatibilityTypeSet(CompatibilityType type) {
    return compatibility.contains(type);
  }

  public static void setCompatibilityType(CompatibilityType type, boolean on) {
    if (on) {
      compatibility.add(type);
    } else {
      compatibility.remove(type);
    }
  }

  public String getDevice() {
    return device;
  }

  public JSAFE_SecureRandom getRandomObject() throws NoServiceException, RandomException {
    try {
      return (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", device);
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new RandomException("Cannot make a random object: " + e.getMessage());
    }
  }

  /** The service of the given type (1: the database service). */
  public Object bindServices(int type) throws NoServiceException {
    if (type != SPT_DATABASE || databases.isEmpty()) {
      throw new NoServiceException("No provider of service type " + type + " is registered.");
    }
    return new DatabaseService(databases);
  }

  /** Hardware token sessions; this CertJ has none. */
  public Vector getPKCS11Sessions() {
    return null;
  }

  /** Whether cert chains, at the context's time, to one of its trusted certificates (by trusted issuers). */
  public boolean verifyCertPath(CertPathCtx ctx, Certificate cert) throws CertJException {
    try {
      return chainsToTrusted(ctx, cert);
    } catch (CertificateException e) {
      throw new CertJException("Cannot verify the certificate path: " + e.getMessage());
    }
  }

  private boolean chainsToTrusted(CertPathCtx ctx, Certificate cert) throws CertJException, CertificateException {
    Certificate current = cert;
    for (int depth = 0; depth < 10 && current instanceof X509Certificate; depth++) {
      X509Certificate c = (X509Certificate) current;
      if (!c.checkValidityDate(ctx.getValidationTime())) {
        return false;
      }
      Certificate issuer = null;
      for (Certificate t : ctx.getTrustedCerts()) {
        if (t.equals(c)) {
          return true;
        }
        if (t instanceof X509Certificate && ((X509Certificate) t).getSubjectName().equals(c.getIssuerName())
            && validateCertificate(ctx, c, t.getSubjectPublicKey(device))) {
          issuer = t;
        }
      }
      if (issuer == null) {
        return false;
      }
      current = issuer;
    }
    return false;
  }

  /** Whether cert is signed with key and valid at the context's time. */
  public boolean validateCertificate(CertPathCtx ctx, Certificate cert, JSAFE_PublicKey key) throws CertJException {
    try {
      return cert instanceof X509Certificate && ((X509Certificate) cert).checkValidityDate(ctx.getValidationTime())
          && cert.verifyCertificateSignature(device, key, null);
    } catch (CertificateException e) {
      throw new CertJException("Cannot validate the certificate: " + e.getMessage());
    }
  }
}
