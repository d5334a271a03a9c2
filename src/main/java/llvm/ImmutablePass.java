/*
 * Wraps a native pass under Pass, storing the derived pointer locally and the upcast one in the
 * base. delete() releases the owned object through the derived destructor first, then lets
 * Pass.delete() zero its own pointer without freeing again.
 */
package llvm;

/**
 * A pass that only provides information and never changes the module.
 */
public class ImmutablePass extends Pass {
  private long swigCPtr;

  protected ImmutablePass(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGImmutablePassUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImmutablePass obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ImmutablePass(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
