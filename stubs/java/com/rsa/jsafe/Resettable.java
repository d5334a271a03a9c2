// Stand-in for the crypto toolkit's com.rsa.jsafe.Resettable: an object that can be set back to its initial state.
package com.rsa.jsafe;

interface Resettable {
  void reset();
}
