// Stand-in for the crypto toolkit's com.rsa.jsafe.Algorithm: an algorithm object that names its algorithm.
package com.rsa.jsafe;

interface Algorithm {
  String getAlgorithmName();
}
