/*
 * Wraps a native value that refers to other values, giving its operand count and each operand by
 * index. It keeps its own native pointer beside the one its Value base holds, and delete() frees
 * this level before passing on to the base.
 */
package llvm;

/**
 * A value that refers to other values through its operands.
 */
public class User extends Value {
  private long swigCPtr;

  protected User(long cPtr, boolean cMemoryOwn) {
    // The base gets the pointer converted by the native upcast, so each level holds an address
    // typed for its own class.
    super(llvmJNI.SWIGUserUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(User obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_User(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Value getOperand(long i) {
    long cPtr = llvmJNI.User_getOperand__SWIG_0(swigCPtr, this, i);
    // The operand wrapper is made with ownership false, so deleting it frees nothing natively.
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.User_getNumOperands(swigCPtr, this);
  }
}
