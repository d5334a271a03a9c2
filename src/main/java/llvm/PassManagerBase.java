/*
 * Minimal handle to a native pass manager: add hands a Pass's native pointer to the manager, and
 * delete() frees the manager only when this wrapper owns it.
 */
package llvm;

public class PassManagerBase {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected PassManagerBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PassManagerBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PassManagerBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A null P sends zero; the Pass wrapper is also passed, which keeps it reachable for the
   * duration of the native call.
   */
  public void add(Pass P) {
    llvmJNI.PassManagerBase_add(swigCPtr, this, Pass.getCPtr(P), P);
  }
  
}
