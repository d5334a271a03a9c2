/*
 * Wraps a metadata node under Value. delete() frees it only when this wrapper owns it, clearing
 * the inherited flag before Value.delete() runs.
 */
package llvm;

/**
 * A metadata node.
 */
public class MDNode extends Value {
  private long swigCPtr;

  protected MDNode(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGMDNodeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MDNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MDNode(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
