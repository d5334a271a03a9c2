// Stand-in for the crypto toolkit's com.rsa.jsafe.JSAFE_Object: the base of its crypto objects, which wipe
// their secrets on clearSensitiveData and when collected.
package com.rsa.jsafe;

import java.io.Serializable;
import java.util.Arrays;

public abstract class JSAFE_Object implements Cloneable, Serializable {
  public void clearSensitiveData() {
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  @Override
  protected void finalize() {
    clearSensitiveData();
  }

  protected static void overwrite(byte[] array) {
    if (array != null) {
      Arrays.fill(array, (byte) 0);
    }
  }

  protected static void overwrite(int[] array) {
    if (array != null) {
      Arrays.fill(array, 0);
    }
  }
}
