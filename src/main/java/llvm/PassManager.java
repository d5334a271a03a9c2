package llvm;

/**
 * Runs module passes over a whole module.
 */
public class PassManager extends PassManagerBase {
  private long swigCPtr;

  protected PassManager(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGPassManagerUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PassManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PassManager(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public PassManager() {
    this(llvmJNI.new_PassManager(), true);
  }

  /**
   * The manager takes P over and frees it with itself.
   */
  @Override
  public void add(Pass P) {
    llvmJNI.PassManager_add(swigCPtr, this, Pass.getCPtr(P), P);
  }

  /**
   * True when a pass changed the module.
   */
  public boolean run(Module M) {
    return llvmJNI.PassManager_run(swigCPtr, this, Module.getCPtr(M), M);
  }
}
