package llvm;

/**
 * Base of the types, which can refine abstract types they refer to.
 */
public class AbstractTypeUser {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AbstractTypeUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AbstractTypeUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AbstractTypeUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
