/*
 * Holds a native object's address and a flag saying whether this wrapper must free it. delete()
 * frees the object at most once, and getCPtr() gives native calls the address, or 0 for null.
 */
package llvm;

/**
 * Finds the analyses that a pass asks for.
 */
public class AnalysisResolver {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AnalysisResolver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnalysisResolver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AnalysisResolver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
