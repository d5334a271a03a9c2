package llvm;

/**
 * Java view of a native function. A function without a body is a declaration.
 */
public class Function extends GlobalValue {
  private long swigCPtr;

  protected Function(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGFunctionUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Function obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Function(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setOnlyReadsMemory(boolean OnlyReadsMemory) {
    llvmJNI.Function_setOnlyReadsMemory(swigCPtr, this, OnlyReadsMemory);
  }

  /**
   * Drops the body, which leaves a declaration with external linkage.
   */
  public void deleteBody() {
    llvmJNI.Function_deleteBody(swigCPtr, this);
  }
}
