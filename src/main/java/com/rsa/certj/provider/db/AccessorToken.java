package com.rsa.certj.provider.db;

/**
 * Token that a caller inside the database package may pass when it builds an index or an
 * implementation on behalf of another one; no caller needs one yet.
 */
final class AccessorToken {
  private AccessorToken() {
  }
}
