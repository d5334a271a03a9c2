/*
 * Stores the derived native pointer here and passes the Value-upcast pointer to the base class.
 * delete() clears the shared ownership flag before Value.delete() runs, so the block is freed only
 * once.
 */
package llvm;

/**
 * A straight-line run of instructions inside a function.
 */
public class BasicBlock extends Value {
  private long swigCPtr;

  protected BasicBlock(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGBasicBlockUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BasicBlock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_BasicBlock(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
