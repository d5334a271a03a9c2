/*
 * Carries a native pointer and an ownership flag. delete frees the native object only if owned,
 * then clears the pointer so repeat calls do nothing.
 */
package llvm;

public class FoldingSetIteratorImpl {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected FoldingSetIteratorImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FoldingSetIteratorImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FoldingSetIteratorImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
