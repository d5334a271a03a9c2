/*
 * Holds only a native pointer and an ownership flag. delete frees the native object when owned and
 * then zeroes the pointer, so further calls do nothing.
 */
package llvm;

public class FoldingSetBucketIteratorImpl {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected FoldingSetBucketIteratorImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FoldingSetBucketIteratorImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FoldingSetBucketIteratorImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
