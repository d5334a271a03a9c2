package llvm;

/**
 * The library's free functions: verifying, reading and writing modules, the passes and the
 * global code generation settings.
 */
public class LLVM {
  /**
   * True when M is broken.
   */
  public static boolean verifyModule(Module M) {
    return llvmJNI.verifyModule(Module.getCPtr(M), M);
  }

  /**
   * Writes M as bitcode to the named file through a buffer of BufferSize bytes.
   */
  public static void WriteModuleToFile(String Filename, Module M, int BufferSize) {
    llvmJNI.WriteModuleToFile(Filename, Module.getCPtr(M), M, BufferSize);
  }

  /**
   * Reads a module from bitcode in Context, or null when it cannot. The caller owns the result.
   */
  public static Module ParseBitcodeFile(MemoryBuffer Buffer, LLVMContext Context) {
    long cPtr = llvmJNI.ParseBitcodeFile(MemoryBuffer.getCPtr(Buffer), Buffer, LLVMContext.getCPtr(Context), Context);
    return (cPtr == 0) ? null : new Module(cPtr, true);
  }

  /**
   * Copies the functions of a module's list into an owned vector, in list order.
   */
  public static Function_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__Function_t List) {
    return new Function_vector(llvmJNI.toVector__SWIG_0(SWIGTYPE_p_llvm__iplistT_llvm__Function_t.getCPtr(List)), true);
  }

  /**
   * Copies the globals of a module's list into an owned vector, in list order.
   */
  public static GlobalVariable_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t List) {
    return new GlobalVariable_vector(llvmJNI.toVector__SWIG_1(SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t.getCPtr(List)), true);
  }

  public static Pass createGVExtractionPass(GlobalValue_vector GVs, boolean deleteFn, boolean relinkCallees) {
    long cPtr = llvmJNI.createGVExtractionPass(GlobalValue_vector.getCPtr(GVs), GVs, deleteFn, relinkCallees);
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  public static Pass createGlobalDCEPass() {
    long cPtr = llvmJNI.createGlobalDCEPass();
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  public static Pass createDeadTypeEliminationPass() {
    long cPtr = llvmJNI.createDeadTypeEliminationPass();
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  public static Pass createStripDeadPrototypesPass() {
    long cPtr = llvmJNI.createStripDeadPrototypesPass();
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  public static Pass createAggressiveDCEPass() {
    long cPtr = llvmJNI.createAggressiveDCEPass();
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  /**
   * Makes every global internal that the file, one name a line, does not list.
   */
  public static Pass createInternalizePass(String APIFile) {
    long cPtr = llvmJNI.createInternalizePass(APIFile);
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  public static Pass createFunctionInliningPass(int Threshold) {
    long cPtr = llvmJNI.createFunctionInliningPass(Threshold);
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  public static Pass createLowerInvokePass(SWIGTYPE_p_llvm__TargetLowering TLI, boolean useExpensiveEHSupport) {
    long cPtr = llvmJNI.createLowerInvokePass(SWIGTYPE_p_llvm__TargetLowering.getCPtr(TLI), useExpensiveEHSupport);
    return (cPtr == 0) ? null : new Pass(cPtr, true);
  }

  public static void createStandardFunctionPasses(PassManagerBase PM, long OptimizationLevel) {
    llvmJNI.createStandardFunctionPasses(PassManagerBase.getCPtr(PM), PM, OptimizationLevel);
  }

  /**
   * Adds the standard module passes to PM, which takes InliningPass over.
   */
  public static void createStandardModulePasses(PassManagerBase PM, long OptimizationLevel, boolean OptimizeSize, boolean UnitAtATime, boolean UnrollLoops, boolean SimplifyLibCalls, boolean HaveExceptions, Pass InliningPass) {
    llvmJNI.createStandardModulePasses(PassManagerBase.getCPtr(PM), PM, OptimizationLevel, OptimizeSize, UnitAtATime, UnrollLoops, SimplifyLibCalls, HaveExceptions, Pass.getCPtr(InliningPass), InliningPass);
  }

  public static void InitializeAllTargets() {
    llvmJNI.InitializeAllTargets();
  }

  public static void InitializeAllAsmPrinters() {
    llvmJNI.InitializeAllAsmPrinters();
  }

  public static void setNoFramePointerElim(boolean Value) {
    llvmJNI.setNoFramePointerElim(Value);
  }

  public static void setDisableSSCOpt(boolean Value) {
    llvmJNI.setDisableSSCOpt(Value);
  }

  public static void setEnableFastISel(boolean Value) {
    llvmJNI.setEnableFastISel(Value);
  }
}
