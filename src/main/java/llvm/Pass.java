/*
 * Wraps a native pass object: each method forwards the stored pointer and the wrapper itself to
 * llvmJNI, converts enum arguments with swigValue() and converts enum results with swigToEnum.
 * Objects returned by getters, casts and lookups are built as non-owning wrappers. Only a Pass
 * made through a public constructor frees its native object when delete() runs. The class has no
 * finalizer, so delete() is the only method here that releases native memory.
 */
package llvm;

public class Pass {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  /**
   * cMemoryOwn records whether delete() should free the native object; the public constructors
   * pass true and the wrappers built by getters pass false.
   */
  protected Pass(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Pass obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Ownership is cleared before the native delete and the pointer after it, so repeated or
   * concurrent calls free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Pass(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The two overloads differ only in how the pass identifier is typed; both send the kind as its
   * integer value and take ownership of the new native pass.
   */
  public Pass(PassKind K, SWIGTYPE_p_intptr_t pid) {
    this(llvmJNI.new_Pass__SWIG_0(K.swigValue(), SWIGTYPE_p_intptr_t.getCPtr(pid)), true);
  }
  
  public Pass(PassKind K, SWIGTYPE_p_void pid) {
    this(llvmJNI.new_Pass__SWIG_1(K.swigValue(), SWIGTYPE_p_void.getCPtr(pid)), true);
  }
  
  public PassKind getPassKind() {
    return PassKind.swigToEnum(llvmJNI.Pass_getPassKind(swigCPtr, this));
  }
  
  public String getPassName() {
    return llvmJNI.Pass_getPassName(swigCPtr, this);
  }
  
  /**
   * A zero native result becomes null; any other result becomes a non-owning view.
   */
  public PassInfo getPassInfo() {
    long cPtr = llvmJNI.Pass_getPassInfo(swigCPtr, this);
    return (cPtr == 0) ? null : new PassInfo(cPtr, false);
  }
  
  public void print(raw_ostream O, Module M) {
    llvmJNI.Pass_print(swigCPtr, this, raw_ostream.getCPtr(O), O, Module.getCPtr(M), M);
  }
  
  public void dump() {
    llvmJNI.Pass_dump(swigCPtr, this);
  }
  
  /**
   * The overload without T leaves the manager type to the native default.
   */
  public void assignPassManager(SWIGTYPE_p_llvm__PMStack PMS, PassManagerType T) {
    llvmJNI.Pass_assignPassManager__SWIG_0(swigCPtr, this, SWIGTYPE_p_llvm__PMStack.getCPtr(PMS), T.swigValue());
  }
  
  public void assignPassManager(SWIGTYPE_p_llvm__PMStack PMS) {
    llvmJNI.Pass_assignPassManager__SWIG_1(swigCPtr, this, SWIGTYPE_p_llvm__PMStack.getCPtr(PMS));
  }
  
  public void preparePassManager(SWIGTYPE_p_llvm__PMStack PMS) {
    llvmJNI.Pass_preparePassManager(swigCPtr, this, SWIGTYPE_p_llvm__PMStack.getCPtr(PMS));
  }
  
  public PassManagerType getPotentialPassManagerType() {
    return PassManagerType.swigToEnum(llvmJNI.Pass_getPotentialPassManagerType(swigCPtr, this));
  }
  
  public void setResolver(AnalysisResolver AR) {
    llvmJNI.Pass_setResolver(swigCPtr, this, AnalysisResolver.getCPtr(AR), AR);
  }
  
  public AnalysisResolver getResolver() {
    long cPtr = llvmJNI.Pass_getResolver(swigCPtr, this);
    return (cPtr == 0) ? null : new AnalysisResolver(cPtr, false);
  }
  
  public void getAnalysisUsage(AnalysisUsage info) {
    llvmJNI.Pass_getAnalysisUsage(swigCPtr, this, AnalysisUsage.getCPtr(info), info);
  }
  
  public void releaseMemory() {
    llvmJNI.Pass_releaseMemory(swigCPtr, this);
  }
  
  public SWIGTYPE_p_void getAdjustedAnalysisPointer(PassInfo AnalysisPI) {
    long cPtr = llvmJNI.Pass_getAdjustedAnalysisPointer(swigCPtr, this, PassInfo.getCPtr(AnalysisPI), AnalysisPI);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }
  
  /**
   * A zero native result becomes null, and any other result becomes a non-owning ImmutablePass
   * wrapper, so calling delete() on it frees nothing.
   */
  public ImmutablePass getAsImmutablePass() {
    long cPtr = llvmJNI.Pass_getAsImmutablePass(swigCPtr, this);
    return (cPtr == 0) ? null : new ImmutablePass(cPtr, false);
  }
  
  public SWIGTYPE_p_llvm__PMDataManager getAsPMDataManager() {
    long cPtr = llvmJNI.Pass_getAsPMDataManager(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PMDataManager(cPtr, false);
  }
  
  public void verifyAnalysis() {
    llvmJNI.Pass_verifyAnalysis(swigCPtr, this);
  }
  
  /**
   * The overload without Offset leaves the offset to the native default.
   */
  public void dumpPassStructure(long Offset) {
    llvmJNI.Pass_dumpPassStructure__SWIG_0(swigCPtr, this, Offset);
  }
  
  public void dumpPassStructure() {
    llvmJNI.Pass_dumpPassStructure__SWIG_1(swigCPtr, this);
  }
  
  /**
   * The static lookups need no instance; one searches by identifier and the other by argument
   * string, and a zero pointer is returned as null.
   */
  public static PassInfo lookupPassInfo(SWIGTYPE_p_intptr_t TI) {
    long cPtr = llvmJNI.Pass_lookupPassInfo__SWIG_0(SWIGTYPE_p_intptr_t.getCPtr(TI));
    return (cPtr == 0) ? null : new PassInfo(cPtr, false);
  }
  
  public static PassInfo lookupPassInfo(StringRef Arg) {
    long cPtr = llvmJNI.Pass_lookupPassInfo__SWIG_1(StringRef.getCPtr(Arg), Arg);
    return (cPtr == 0) ? null : new PassInfo(cPtr, false);
  }
  
  public boolean mustPreserveAnalysisID(PassInfo AnalysisID) {
    return llvmJNI.Pass_mustPreserveAnalysisID(swigCPtr, this, PassInfo.getCPtr(AnalysisID), AnalysisID);
  }
  
}
