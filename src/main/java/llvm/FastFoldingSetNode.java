/*
 * Wraps a native node pointer with an ownership flag and forwards Profile, which fills the given
 * FoldingSetNodeID through a native call.
 */
package llvm;

public class FastFoldingSetNode {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected FastFoldingSetNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FastFoldingSetNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FastFoldingSetNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Profile(FoldingSetNodeID ID) {
    // ID is passed both as its native pointer and as the Java object itself.
    llvmJNI.FastFoldingSetNode_Profile(swigCPtr, this, FoldingSetNodeID.getCPtr(ID), ID);
  }

}
