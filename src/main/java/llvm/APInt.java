/*
 * Wraps a native integer through its pointer. delete frees it at most once, and only when this
 * wrapper owns it, then zeroes the pointer so later calls do nothing.
 */
package llvm;

/**
 * An arbitrary precision integer.
 */
public class APInt {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected APInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(APInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_APInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
