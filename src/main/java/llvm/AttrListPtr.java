/*
 * Native object held by address with an ownership flag. delete() frees it once when owned and
 * zeroes the address, so repeated calls are no-ops. getCPtr() maps a null wrapper to 0.
 */
package llvm;

/**
 * The attributes of a function and of its parameters.
 */
public class AttrListPtr {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AttrListPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AttrListPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AttrListPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
