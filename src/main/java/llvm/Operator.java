/*
 * Keeps the Operator pointer here and hands User the upcast address. delete() releases an owned
 * object through this class first, and clearing the inherited flag keeps User.delete() from
 * freeing it again.
 */
package llvm;

/**
 * An instruction or constant expression seen through its opcode.
 */
public class Operator extends User {
  private long swigCPtr;

  protected Operator(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGOperatorUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Operator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Operator(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
