/*
 * Wraps a native context. The public constructor makes an owned one, and other wrappers such as
 * IntegerType.get take its handle through getCPtr, which turns null into 0.
 */
package llvm;

public class LLVMContext {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected LLVMContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LLVMContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_LLVMContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The result is a non-owning wrapper, so deleting it never frees the implementation object.
   */
  public SWIGTYPE_p_llvm__LLVMContextImpl getPImpl() {
    long cPtr = llvmJNI.LLVMContext_pImpl_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__LLVMContextImpl(cPtr, false);
  }

  public LLVMContext() {
    this(llvmJNI.new_LLVMContext(), true);
  }

  public long getMDKindID(StringRef Name) {
    return llvmJNI.LLVMContext_getMDKindID(swigCPtr, this, StringRef.getCPtr(Name), Name);
  }

  /**
   * Only the handle of Result is passed, not the Java object itself.
   */
  public void getMDKindNames(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t Result) {
    llvmJNI.LLVMContext_getMDKindNames(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr(Result));
  }

}
