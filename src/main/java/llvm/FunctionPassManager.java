package llvm;

/**
 * Runs function passes over one function at a time.
 */
public class FunctionPassManager extends PassManagerBase {
  private long swigCPtr;

  protected FunctionPassManager(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGFunctionPassManagerUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FunctionPassManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FunctionPassManager(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * An owned manager for the functions of M.
   */
  public static FunctionPassManager create(Module M) {
    long cPtr = llvmJNI.FunctionPassManager_create(Module.getCPtr(M), M);
    return (cPtr == 0) ? null : new FunctionPassManager(cPtr, true);
  }

  /**
   * The manager takes P over and frees it with itself.
   */
  @Override
  public void add(Pass P) {
    llvmJNI.FunctionPassManager_add(swigCPtr, this, Pass.getCPtr(P), P);
  }

  public boolean doInitialization() {
    return llvmJNI.FunctionPassManager_doInitialization(swigCPtr, this);
  }

  /**
   * True when a pass changed F.
   */
  public boolean run(Function F) {
    return llvmJNI.FunctionPassManager_run(swigCPtr, this, Function.getCPtr(F), F);
  }

  public boolean doFinalization() {
    return llvmJNI.FunctionPassManager_doFinalization(swigCPtr, this);
  }
}
