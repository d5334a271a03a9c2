// Stand-in for the crypto toolkit's com.rsa.certj.spi.db.DatabaseException: a failure of a database provider.
package com.rsa.certj.spi.db;

import com.rsa.certj.CertJException;

public class DatabaseException extends CertJException {
  public DatabaseException(String message) {
    super(message);
  }
}
