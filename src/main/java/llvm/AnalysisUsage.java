/*
 * Wraps a native object by address and ownership flag. getCPtr() yields 0 for a null wrapper, and
 * delete() frees the object only when owned, then zeroes the address so later calls do nothing.
 */
package llvm;

/**
 * The analyses that a pass needs and keeps.
 */
public class AnalysisUsage {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AnalysisUsage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnalysisUsage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AnalysisUsage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
