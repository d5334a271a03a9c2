/*
 * Wraps a target machine held behind a long handle and forwards each query or code-generation
 * request to llvmJNI, passing that handle together with this object. Accessors wrap the returned
 * handles in Java objects, almost all of them non-owning, and most return null when llvmJNI gives
 * back 0. The add-passes methods unwrap a pass manager, an output stream or a code emitter with
 * getCPtr and return llvmJNI's boolean result. Static members read and set the relocation model,
 * the code model and the assembly verbosity default without using any instance handle. The nested
 * CodeGenFileType maps integer codes to named constants and back.
 */
package llvm;

public class TargetMachine {
  /**
   * Decides whether delete() must release the wrapped object; it is cleared before the release so
   * that a second delete cannot free the object again.
   */
  protected boolean swigCMemOwn;
  /**
   * Handle of the wrapped object, where 0 means none or already deleted; every instance method
   * passes it to llvmJNI unchanged.
   */
  private long swigCPtr;

  protected TargetMachine(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Turns a wrapper into a handle for llvmJNI; a null wrapper becomes 0, so callers get no
   * NullPointerException at this point.
   */
  protected static long getCPtr(TargetMachine obj)
  {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the object only when this wrapper owns it, then zeroes the handle so repeated calls do
   * nothing. It is synchronized so two threads cannot both pass the ownership check, and methods
   * called after it pass handle 0.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TargetMachine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Target getTarget()
  {
    // Unlike the other accessors there is no zero check here, so the result is never null; the
    // wrapper does not own the target, so deleting it frees nothing.
    return new Target(llvmJNI.TargetMachine_getTarget(swigCPtr, this), false);
  }

  public SWIGTYPE_p_llvm__TargetInstrInfo getInstrInfo()
  {
    long cPtr = llvmJNI.TargetMachine_getInstrInfo(swigCPtr, this);

    // A zero handle gives null; otherwise the wrapper is non-owning (false), so its delete() never
    // frees the object.
    return cPtr == 0 ? null : new SWIGTYPE_p_llvm__TargetInstrInfo(cPtr, false);
  }

  public SWIGTYPE_p_llvm__TargetFrameInfo getFrameInfo()
  {
    long cPtr = llvmJNI.TargetMachine_getFrameInfo(swigCPtr, this);

    return cPtr == 0 ? null : new SWIGTYPE_p_llvm__TargetFrameInfo(cPtr, false);
  }

  public SWIGTYPE_p_llvm__TargetLowering getTargetLowering()
  {
    long cPtr = llvmJNI.TargetMachine_getTargetLowering(swigCPtr, this);

    return cPtr == 0 ? null : new SWIGTYPE_p_llvm__TargetLowering(cPtr, false);
  }

  public TargetData getTargetData()
  {
    long cPtr = llvmJNI.TargetMachine_getTargetData(swigCPtr, this);

    return cPtr == 0 ? null : new TargetData(cPtr, false);
  }

  public MCAsmInfo getMCAsmInfo()
  {
    long cPtr = llvmJNI.TargetMachine_getMCAsmInfo(swigCPtr, this);

    return cPtr == 0 ? null : new MCAsmInfo(cPtr, false);
  }

  public SWIGTYPE_p_llvm__TargetRegisterInfo getRegisterInfo()
  {
    long cPtr = llvmJNI.TargetMachine_getRegisterInfo(swigCPtr, this);

    return cPtr == 0 ? null : new SWIGTYPE_p_llvm__TargetRegisterInfo(cPtr, false);
  }

  public SWIGTYPE_p_llvm__TargetIntrinsicInfo getIntrinsicInfo()
  {
    long cPtr = llvmJNI.TargetMachine_getIntrinsicInfo(swigCPtr, this);

    return cPtr == 0 ? null : new SWIGTYPE_p_llvm__TargetIntrinsicInfo(cPtr, false);
  }

  public SWIGTYPE_p_llvm__TargetJITInfo getJITInfo()
  {
    long cPtr = llvmJNI.TargetMachine_getJITInfo(swigCPtr, this);

    return cPtr == 0 ? null : new SWIGTYPE_p_llvm__TargetJITInfo(cPtr, false);
  }

  public InstrItineraryData getInstrItineraryData()
  {
    // This is the only accessor here that wraps its result with ownership true, so the caller
    // should call delete() on it to release it.
    return new InstrItineraryData(llvmJNI.TargetMachine_getInstrItineraryData(swigCPtr, this), true);
  }

  public SWIGTYPE_p_llvm__TargetELFWriterInfo getELFWriterInfo()
  {
    long cPtr = llvmJNI.TargetMachine_getELFWriterInfo(swigCPtr, this);

    return cPtr == 0 ? null : new SWIGTYPE_p_llvm__TargetELFWriterInfo(cPtr, false);
  }

  /**
   * Static, so it uses no instance handle; the integer from llvmJNI is mapped back to a constant
   * by Model.swigToEnum.
   */
  public static Model getRelocationModel()
  {
    return Model.swigToEnum(llvmJNI.TargetMachine_getRelocationModel());
  }

  public static void setRelocationModel(Model model)
  {
    // A null model throws NullPointerException before llvmJNI is reached.
    llvmJNI.TargetMachine_setRelocationModel(model.swigValue());
  }

  public static Model getCodeModel()
  {
    return Model.swigToEnum(llvmJNI.TargetMachine_getCodeModel());
  }

  public static void setCodeModel(Model model)
  {
    llvmJNI.TargetMachine_setCodeModel(model.swigValue());
  }

  public static boolean getAsmVerbosityDefault()
  {
    return llvmJNI.TargetMachine_getAsmVerbosityDefault();
  }

  public static void setAsmVerbosityDefault(boolean newDefault)
  {
    llvmJNI.TargetMachine_setAsmVerbosityDefault(newDefault);
  }

  public boolean getEnableTailMergeDefault()
  {
    return llvmJNI.TargetMachine_getEnableTailMergeDefault(swigCPtr, this);
  }

  /**
   * PM and Out are unwrapped with getCPtr, so a null wrapper is sent as handle 0. The two enums
   * are sent as their integer codes, so a null enum throws NullPointerException.
   */
  public boolean addPassesToEmitFile(PassManagerBase PM, formatted_raw_ostream Out, CodeGenFileType FileType, Level OptLevel, boolean DisableVerify)
  {
    return llvmJNI.TargetMachine_addPassesToEmitFile__SWIG_0(swigCPtr, this, PassManagerBase.getCPtr(PM), PM, formatted_raw_ostream.getCPtr(Out), Out, FileType.swigValue(), OptLevel.swigValue(), DisableVerify);
  }

  public boolean addPassesToEmitFile(PassManagerBase PM, formatted_raw_ostream Out, CodeGenFileType FileType, Level OptLevel)
  {
    // Same as the five-argument form but without DisableVerify, so the choice for that flag is
    // left to llvmJNI.
    return llvmJNI.TargetMachine_addPassesToEmitFile__SWIG_1(swigCPtr, this, PassManagerBase.getCPtr(PM), PM, formatted_raw_ostream.getCPtr(Out), Out, FileType.swigValue(), OptLevel.swigValue());
  }

  public boolean addPassesToEmitMachineCode(PassManagerBase PM, SWIGTYPE_p_llvm__JITCodeEmitter JCE, Level OptLevel, boolean DisableVerify)
  {
    // Unlike PM, JCE is sent only as its handle and not also as the wrapper object.
    return llvmJNI.TargetMachine_addPassesToEmitMachineCode__SWIG_0(swigCPtr, this, PassManagerBase.getCPtr(PM), PM, SWIGTYPE_p_llvm__JITCodeEmitter.getCPtr(JCE), OptLevel.swigValue(), DisableVerify);
  }

  public boolean addPassesToEmitMachineCode(PassManagerBase PM, SWIGTYPE_p_llvm__JITCodeEmitter JCE, Level OptLevel)
  {
    return llvmJNI.TargetMachine_addPassesToEmitMachineCode__SWIG_1(swigCPtr, this, PassManagerBase.getCPtr(PM), PM, SWIGTYPE_p_llvm__JITCodeEmitter.getCPtr(JCE), OptLevel.swigValue());
  }

  public boolean WantsWholeFile()
  {
    return llvmJNI.TargetMachine_WantsWholeFile(swigCPtr, this);
  }

  public boolean addPassesToEmitWholeFile(PassManager PM, formatted_raw_ostream Out, CodeGenFileType FileType, Level OptLevel, boolean DisableVerify)
  {
    // Uses the same unwrapping as addPassesToEmitFile, but it needs a PassManager wrapper rather
    // than a PassManagerBase.
    return llvmJNI.TargetMachine_addPassesToEmitWholeFile__SWIG_0(swigCPtr, this, PassManager.getCPtr(PM), PM, formatted_raw_ostream.getCPtr(Out), Out, FileType.swigValue(), OptLevel.swigValue(), DisableVerify);
  }

  public boolean addPassesToEmitWholeFile(PassManager PM, formatted_raw_ostream Out, CodeGenFileType FileType, Level OptLevel)
  {
    return llvmJNI.TargetMachine_addPassesToEmitWholeFile__SWIG_1(swigCPtr, this, PassManager.getCPtr(PM), PM, formatted_raw_ostream.getCPtr(Out), Out, FileType.swigValue(), OptLevel.swigValue());
  }

  /**
   * Enum-like class whose constants use the one-argument constructor and so get codes 0, 1 and 2
   * in declaration order.
   */
  public final static class CodeGenFileType {
    public final static CodeGenFileType CGFT_AssemblyFile = new CodeGenFileType("CGFT_AssemblyFile");
    public final static CodeGenFileType CGFT_ObjectFile = new CodeGenFileType("CGFT_ObjectFile");
    public final static CodeGenFileType CGFT_Null = new CodeGenFileType("CGFT_Null");

    public final int swigValue()
    {
      return swigValue;
    }

    public String toString()
    {
      return swigName;
    }

    public static CodeGenFileType swigToEnum(int swigValue)
    {
      // Fast path for codes that equal their array position, as all three do here; for example 1
      // indexes straight to CGFT_ObjectFile.
      if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
        return swigValues[swigValue];

      // Linear scan for codes that do not match their position; a code such as 3 or -1 matches
      // nothing and reaches the exception.
      for (int i = 0; i < swigValues.length; i++) {
        if (swigValues[i].swigValue == swigValue) {
          return swigValues[i];
        }
      }
      throw new IllegalArgumentException("No enum " + CodeGenFileType.class + " with value " + swigValue);
    }

    private CodeGenFileType(String swigName)
    {
      this.swigName = swigName;
      // Takes the current static counter as the code and then advances it, so each one-argument
      // construction gets the next number.
      this.swigValue = this.swigNext;
      this.swigNext += 1;
    }

    private CodeGenFileType(String swigName, int swigValue)
    {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Sets the counter past an explicit code, so a constant declared after it would continue
      // numbering from there.
      this.swigNext = (swigValue + 1);
    }

    private CodeGenFileType(String swigName, CodeGenFileType swigEnum)
    {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      this.swigNext = this.swigValue + 1;
    }

    private final int swigValue;
    private final String swigName;
    private static CodeGenFileType[] swigValues = { CGFT_AssemblyFile, CGFT_ObjectFile, CGFT_Null };
    /**
     * Static initializers run in textual order, so the constants are built first, raising swigNext
     * from its default of 0, and only then does this line set it back to 0; swigValues is likewise
     * filled only once every constant exists.
     */
    private static int swigNext = 0;
  }
}
