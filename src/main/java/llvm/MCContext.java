/*
 * Wraps a native context built from an MCAsmInfo, with the same owned or borrowed lifecycle and
 * the same delete rules. Symbol, lookup and allocation calls return wrappers that do not own their
 * targets, and give null when the native side returns address 0. getAsmInfo hands back a fresh
 * borrowed wrapper each time.
 */
package llvm;

public class MCContext {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected MCContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MCContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MCContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Takes ownership of the new context, so delete must be called to free it.
   */
  public MCContext(MCAsmInfo MAI) {
    this(llvmJNI.new_MCContext(MCAsmInfo.getCPtr(MAI), MAI), true);
  }

  /**
   * Builds a new non-owning wrapper on every call, so two results are distinct Java objects and
   * delete on either frees nothing.
   */
  public MCAsmInfo getAsmInfo() {
    return new MCAsmInfo(llvmJNI.MCContext_getAsmInfo(swigCPtr, this), false);
  }

  /**
   * The StringRef and Twine overloads go to separate native entry points; the returned symbol
   * stays owned on the native side.
   */
  public SWIGTYPE_p_llvm__MCSymbol GetOrCreateSymbol(StringRef Name) {
    long cPtr = llvmJNI.MCContext_GetOrCreateSymbol__SWIG_0(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSymbol(cPtr, false);
  }

  public SWIGTYPE_p_llvm__MCSymbol GetOrCreateSymbol(Twine Name) {
    long cPtr = llvmJNI.MCContext_GetOrCreateSymbol__SWIG_1(swigCPtr, this, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSymbol(cPtr, false);
  }

  public SWIGTYPE_p_llvm__MCSymbol GetOrCreateTemporarySymbol(StringRef Name) {
    long cPtr = llvmJNI.MCContext_GetOrCreateTemporarySymbol__SWIG_0(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSymbol(cPtr, false);
  }

  public SWIGTYPE_p_llvm__MCSymbol GetOrCreateTemporarySymbol() {
    long cPtr = llvmJNI.MCContext_GetOrCreateTemporarySymbol__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSymbol(cPtr, false);
  }

  public SWIGTYPE_p_llvm__MCSymbol GetOrCreateTemporarySymbol(Twine Name) {
    long cPtr = llvmJNI.MCContext_GetOrCreateTemporarySymbol__SWIG_2(swigCPtr, this, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSymbol(cPtr, false);
  }

  /**
   * Returns null whenever the native lookup yields address 0.
   */
  public SWIGTYPE_p_llvm__MCSymbol LookupSymbol(StringRef Name) {
    long cPtr = llvmJNI.MCContext_LookupSymbol(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSymbol(cPtr, false);
  }

  /**
   * The memory comes from the native context, and the wrapper does not own it; it is handed back
   * through Deallocate rather than delete.
   */
  public SWIGTYPE_p_void Allocate(long Size, long Align) {
    long cPtr = llvmJNI.MCContext_Allocate__SWIG_0(swigCPtr, this, Size, Align);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public SWIGTYPE_p_void Allocate(long Size) {
    long cPtr = llvmJNI.MCContext_Allocate__SWIG_1(swigCPtr, this, Size);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  /**
   * Passes only the address of Ptr; its wrapper keeps that address afterwards.
   */
  public void Deallocate(SWIGTYPE_p_void Ptr) {
    llvmJNI.MCContext_Deallocate(swigCPtr, this, SWIGTYPE_p_void.getCPtr(Ptr));
  }

}
