/*
 * Wraps native metadata for a pass: its name, its argument string, its identifier and an optional
 * constructor function pointer. The public constructors pass these to llvmJNI and own the native
 * result. The getters read the values back. createPass uses the stored constructor pointer to
 * produce a Pass. addInterfaceImplemented links this record to other PassInfo objects, and
 * getInterfacesImplemented returns them as a native vector.
 */
package llvm;

public class PassInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected PassInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PassInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PassInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The five constructors each drop one more trailing parameter; omitted flags and pointers take
   * the defaults of the matching native overload.
   */
  public PassInfo(String name, String arg, SWIGTYPE_p_intptr_t pi, SWIGTYPE_p_f___p_llvm__Pass pc, boolean isCFGOnlyPass, boolean is_analysis_group) {
    this(llvmJNI.new_PassInfo__SWIG_0(name, arg, SWIGTYPE_p_intptr_t.getCPtr(pi), SWIGTYPE_p_f___p_llvm__Pass.getCPtr(pc), isCFGOnlyPass, is_analysis_group), true);
  }
  
  public PassInfo(String name, String arg, SWIGTYPE_p_intptr_t pi, SWIGTYPE_p_f___p_llvm__Pass pc, boolean isCFGOnlyPass) {
    this(llvmJNI.new_PassInfo__SWIG_1(name, arg, SWIGTYPE_p_intptr_t.getCPtr(pi), SWIGTYPE_p_f___p_llvm__Pass.getCPtr(pc), isCFGOnlyPass), true);
  }
  
  public PassInfo(String name, String arg, SWIGTYPE_p_intptr_t pi, SWIGTYPE_p_f___p_llvm__Pass pc) {
    this(llvmJNI.new_PassInfo__SWIG_2(name, arg, SWIGTYPE_p_intptr_t.getCPtr(pi), SWIGTYPE_p_f___p_llvm__Pass.getCPtr(pc)), true);
  }
  
  public PassInfo(String name, String arg, SWIGTYPE_p_intptr_t pi) {
    this(llvmJNI.new_PassInfo__SWIG_3(name, arg, SWIGTYPE_p_intptr_t.getCPtr(pi)), true);
  }
  
  public PassInfo(String name, SWIGTYPE_p_intptr_t pi) {
    this(llvmJNI.new_PassInfo__SWIG_4(name, SWIGTYPE_p_intptr_t.getCPtr(pi)), true);
  }
  
  public String getPassName() {
    return llvmJNI.PassInfo_getPassName(swigCPtr, this);
  }
  
  public String getPassArgument() {
    return llvmJNI.PassInfo_getPassArgument(swigCPtr, this);
  }
  
  /**
   * Unlike the other getters here, this one wraps its result with true as the second argument and
   * does not check for zero.
   */
  public SWIGTYPE_p_intptr_t getTypeInfo() {
    return new SWIGTYPE_p_intptr_t(llvmJNI.PassInfo_getTypeInfo(swigCPtr, this), true);
  }
  
  public boolean isPassID(SWIGTYPE_p_void PassID) {
    return llvmJNI.PassInfo_isPassID(swigCPtr, this, SWIGTYPE_p_void.getCPtr(PassID));
  }
  
  public boolean isAnalysisGroup() {
    return llvmJNI.PassInfo_isAnalysisGroup(swigCPtr, this);
  }
  
  public boolean isAnalysis() {
    return llvmJNI.PassInfo_isAnalysis(swigCPtr, this);
  }
  
  public boolean isCFGOnlyPass() {
    return llvmJNI.PassInfo_isCFGOnlyPass(swigCPtr, this);
  }
  
  public SWIGTYPE_p_f___p_llvm__Pass getNormalCtor() {
    long cPtr = llvmJNI.PassInfo_getNormalCtor(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___p_llvm__Pass(cPtr, false);
  }
  
  public void setNormalCtor(SWIGTYPE_p_f___p_llvm__Pass Ctor) {
    llvmJNI.PassInfo_setNormalCtor(swigCPtr, this, SWIGTYPE_p_f___p_llvm__Pass.getCPtr(Ctor));
  }
  
  /**
   * The new Pass is wrapped as non-owning, so delete() on it only clears the Java pointer and
   * leaves the native pass in place.
   */
  public Pass createPass() {
    long cPtr = llvmJNI.PassInfo_createPass(swigCPtr, this);
    return (cPtr == 0) ? null : new Pass(cPtr, false);
  }
  
  /**
   * The interface's native address is read with getCPtr, so a null ItfPI sends zero.
   */
  public void addInterfaceImplemented(PassInfo ItfPI) {
    llvmJNI.PassInfo_addInterfaceImplemented(swigCPtr, this, PassInfo.getCPtr(ItfPI), ItfPI);
  }
  
  /**
   * The native list is wrapped without ownership and without a zero check.
   */
  public SWIGTYPE_p_std__vectorT_llvm__PassInfo_const_p_t getInterfacesImplemented() {
    return new SWIGTYPE_p_std__vectorT_llvm__PassInfo_const_p_t(llvmJNI.PassInfo_getInterfacesImplemented(swigCPtr, this), false);
  }
  
}
