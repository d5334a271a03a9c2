package llvm;

/**
 * Java view of a native global variable. Without an initializer it is a declaration.
 */
public class GlobalVariable extends GlobalValue {
  private long swigCPtr;

  protected GlobalVariable(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGGlobalVariableUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalVariable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalVariable(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Creates the global and appends it to M's global list. M owns it afterwards, so delete() on
   * this wrapper must not be called while it is in the module.
   */
  public GlobalVariable(Module M, Type Ty, boolean isConstant, GlobalValue.LinkageTypes Linkage, Constant Initializer, Twine Name) {
    this(llvmJNI.new_GlobalVariable__SWIG_0(Module.getCPtr(M), M, Type.getCPtr(Ty), Ty, isConstant, Linkage.swigValue(), Constant.getCPtr(Initializer), Initializer, Twine.getCPtr(Name), Name), true);
  }

  public Constant getInitializer() {
    long cPtr = llvmJNI.GlobalVariable_getInitializer__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * A null initializer turns the global into a declaration.
   */
  public void setInitializer(Constant InitVal) {
    llvmJNI.GlobalVariable_setInitializer(swigCPtr, this, Constant.getCPtr(InitVal), InitVal);
  }

  /**
   * Null when V is null or not a global variable.
   */
  public static GlobalVariable dyn_cast(GlobalValue V) {
    long cPtr = llvmJNI.GlobalVariable_dyn_cast(GlobalValue.getCPtr(V), V);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }
}
