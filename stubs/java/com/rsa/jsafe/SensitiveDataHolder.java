// Stand-in for the crypto toolkit's com.rsa.jsafe.SensitiveDataHolder: an object holding secrets that it can wipe.
package com.rsa.jsafe;

interface SensitiveDataHolder {
  void clearSensitiveData();
}
