/*
 * Wraps a native IR builder behind a long handle and forwards each call to a static method in
 * llvmJNI, passing the handle and the wrapper itself. The builder keeps an insertion point and a
 * current debug location. SetInsertPoint, ClearInsertionPoint and SetCurrentDebugLocation change
 * them, and the getters read them back. Objects returned from the native side are wrapped without
 * ownership, and a native result of 0 becomes a Java null.
 */
package llvm;

public class IRBuilderBase {
  /**
   * Native address of the builder; delete sets it to 0, and no method should be called after that.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native builder; the public constructor sets it, and the
   * protected constructor takes it from the caller.
   */
  protected boolean swigCMemOwn;
  
  protected IRBuilderBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives the raw handle for llvmJNI calls and maps a null wrapper to 0.
   */
  protected static long getCPtr(IRBuilderBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the native builder at most once: the flag is cleared before the native delete and the
   * handle is zeroed after it, so a second call does nothing. A non-owning wrapper only drops its
   * handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_IRBuilderBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IRBuilderBase(LLVMContext arg0) {
    // The new native builder is owned by this wrapper and has to be released with delete.
    this(llvmJNI.new_IRBuilderBase(LLVMContext.getCPtr(arg0), arg0), true);
  }

  public void ClearInsertionPoint() {
    llvmJNI.IRBuilderBase_ClearInsertionPoint(swigCPtr, this);
  }

  public BasicBlock GetInsertBlock() {
    long cPtr = llvmJNI.IRBuilderBase_GetInsertBlock(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  /**
   * Unlike the other getters, this wraps its result with ownership, so the caller is responsible
   * for the returned iterator.
   */
  public SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator GetInsertPoint() {
    return new SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator(llvmJNI.IRBuilderBase_GetInsertPoint(swigCPtr, this), true);
  }

  public void SetInsertPoint(BasicBlock arg0) {
    llvmJNI.IRBuilderBase_SetInsertPoint__SWIG_0(swigCPtr, this, BasicBlock.getCPtr(arg0), arg0);
  }

  public void SetInsertPoint(BasicBlock arg0, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator arg1) {
    llvmJNI.IRBuilderBase_SetInsertPoint__SWIG_1(swigCPtr, this, BasicBlock.getCPtr(arg0), arg0, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator.getCPtr(arg1));
  }

  public void SetCurrentDebugLocation(MDNode arg0) {
    llvmJNI.IRBuilderBase_SetCurrentDebugLocation(swigCPtr, this, MDNode.getCPtr(arg0), arg0);
  }

  public MDNode getCurrentDebugLocation() {
    long cPtr = llvmJNI.IRBuilderBase_getCurrentDebugLocation(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public void SetInstDebugLocation(Instruction arg0) {
    llvmJNI.IRBuilderBase_SetInstDebugLocation(swigCPtr, this, Instruction.getCPtr(arg0), arg0);
  }

  /**
   * The three overloads call separate native entry points, passing two, one or no arguments.
   */
  public Value CreateGlobalString(String arg0, Twine arg1) {
    long cPtr = llvmJNI.IRBuilderBase_CreateGlobalString__SWIG_0(swigCPtr, this, arg0, Twine.getCPtr(arg1), arg1);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateGlobalString(String arg0) {
    long cPtr = llvmJNI.IRBuilderBase_CreateGlobalString__SWIG_1(swigCPtr, this, arg0);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateGlobalString() {
    long cPtr = llvmJNI.IRBuilderBase_CreateGlobalString__SWIG_2(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Each type getter returns a non-owning wrapper, or null when the native call gives 0.
   */
  public Type getInt1Ty() {
    long cPtr = llvmJNI.IRBuilderBase_getInt1Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getInt8Ty() {
    long cPtr = llvmJNI.IRBuilderBase_getInt8Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getInt16Ty() {
    long cPtr = llvmJNI.IRBuilderBase_getInt16Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getInt32Ty() {
    long cPtr = llvmJNI.IRBuilderBase_getInt32Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getInt64Ty() {
    long cPtr = llvmJNI.IRBuilderBase_getInt64Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getFloatTy() {
    long cPtr = llvmJNI.IRBuilderBase_getFloatTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getDoubleTy() {
    long cPtr = llvmJNI.IRBuilderBase_getDoubleTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getVoidTy() {
    long cPtr = llvmJNI.IRBuilderBase_getVoidTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getInt8PtrTy() {
    long cPtr = llvmJNI.IRBuilderBase_getInt8PtrTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getCurrentFunctionReturnType() {
    long cPtr = llvmJNI.IRBuilderBase_getCurrentFunctionReturnType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

}
