/*
 * Wraps the native object by two addresses: the derived one here and the Value-upcast one in the
 * base. delete() frees once through the derived pointer when owned, and then the base zeroes its
 * copy.
 */
package llvm;

/**
 * A named list of metadata nodes in a module.
 */
public class NamedMDNode extends Value {
  private long swigCPtr;

  protected NamedMDNode(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGNamedMDNodeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NamedMDNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_NamedMDNode(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
