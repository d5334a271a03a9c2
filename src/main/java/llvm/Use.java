package llvm;

/**
 * One edge from a User to a Value it refers to.
 */
public class Use {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Use(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Use obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Use(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
