/*
 * Wraps a native target description. The has methods report which components it supports, and the
 * create methods ask native code to build those components, passing wrapper arguments as pointers.
 * Every create method, and getNext, returns null when native code gives back a zero pointer;
 * otherwise it returns a wrapper that does not own its object, so calling delete on those results
 * never frees native memory. Only the public no-argument constructor produces an owning instance.
 */
package llvm;

public class Target {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Target(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Target obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Target(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Follows a native link to another target and gives null at the end of the chain; repeated calls
   * walk it one step at a time.
   */
  public Target getNext() {
    long cPtr = llvmJNI.Target_getNext(swigCPtr, this);
    return (cPtr == 0) ? null : new Target(cPtr, false);
  }

  public String getName() {
    return llvmJNI.Target_getName(swigCPtr, this);
  }

  public String getShortDescription() {
    return llvmJNI.Target_getShortDescription(swigCPtr, this);
  }

  /**
   * Each has query is answered by native code on every call; nothing is cached in the wrapper.
   */
  public boolean hasJIT() {
    return llvmJNI.Target_hasJIT(swigCPtr, this);
  }

  public boolean hasTargetMachine() {
    return llvmJNI.Target_hasTargetMachine(swigCPtr, this);
  }

  public boolean hasAsmBackend() {
    return llvmJNI.Target_hasAsmBackend(swigCPtr, this);
  }

  public boolean hasAsmLexer() {
    return llvmJNI.Target_hasAsmLexer(swigCPtr, this);
  }

  public boolean hasAsmParser() {
    return llvmJNI.Target_hasAsmParser(swigCPtr, this);
  }

  public boolean hasAsmPrinter() {
    return llvmJNI.Target_hasAsmPrinter(swigCPtr, this);
  }

  public boolean hasMCDisassembler() {
    return llvmJNI.Target_hasMCDisassembler(swigCPtr, this);
  }

  public boolean hasMCInstPrinter() {
    return llvmJNI.Target_hasMCInstPrinter(swigCPtr, this);
  }

  public boolean hasCodeEmitter() {
    return llvmJNI.Target_hasCodeEmitter(swigCPtr, this);
  }

  /**
   * The triple is taken as a StringRef wrapper here, while createTargetMachine and
   * createAsmBackend take plain Java strings.
   */
  public MCAsmInfo createAsmInfo(StringRef TT) {
    long cPtr = llvmJNI.Target_createAsmInfo(swigCPtr, this, StringRef.getCPtr(TT), TT);
    return (cPtr == 0) ? null : new MCAsmInfo(cPtr, false);
  }

  public TargetMachine createTargetMachine(String Triple, String CPU) {
    long cPtr = llvmJNI.Target_createTargetMachine(swigCPtr, this, Triple, CPU);
    return (cPtr == 0) ? null : new TargetMachine(cPtr, false);
  }

  public SWIGTYPE_p_llvm__TargetAsmBackend createAsmBackend(String Triple) {
    long cPtr = llvmJNI.Target_createAsmBackend(swigCPtr, this, Triple);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__TargetAsmBackend(cPtr, false);
  }

  /**
   * Needs an MCAsmInfo as input, such as one returned by createAsmInfo.
   */
  public SWIGTYPE_p_llvm__TargetAsmLexer createAsmLexer(MCAsmInfo MAI) {
    long cPtr = llvmJNI.Target_createAsmLexer(swigCPtr, this, MCAsmInfo.getCPtr(MAI), MAI);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__TargetAsmLexer(cPtr, false);
  }

  public SWIGTYPE_p_llvm__TargetAsmParser createAsmParser(SWIGTYPE_p_llvm__MCAsmParser A) {
    long cPtr = llvmJNI.Target_createAsmParser(swigCPtr, this, SWIGTYPE_p_llvm__MCAsmParser.getCPtr(A));
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__TargetAsmParser(cPtr, false);
  }

  /**
   * Passes five collaborator wrappers, each as a pointer plus its object, and wraps the resulting
   * printer without ownership.
   */
  public AsmPrinter createAsmPrinter(formatted_raw_ostream o, TargetMachine TM, MCContext Ctx, MCStreamer Streamer, MCAsmInfo AIO) {
    long cPtr = llvmJNI.Target_createAsmPrinter(swigCPtr, this, formatted_raw_ostream.getCPtr(o), o, TargetMachine.getCPtr(TM), TM, MCContext.getCPtr(Ctx), Ctx, MCStreamer.getCPtr(Streamer), Streamer, MCAsmInfo.getCPtr(AIO), AIO);
    return (cPtr == 0) ? null : new AsmPrinter(cPtr, false);
  }

  public SWIGTYPE_p_llvm__MCDisassembler createMCDisassembler() {
    long cPtr = llvmJNI.Target_createMCDisassembler(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCDisassembler(cPtr, false);
  }

  public SWIGTYPE_p_llvm__MCInstPrinter createMCInstPrinter(long SyntaxVariant, MCAsmInfo MAI, raw_ostream O) {
    long cPtr = llvmJNI.Target_createMCInstPrinter(swigCPtr, this, SyntaxVariant, MCAsmInfo.getCPtr(MAI), MAI, raw_ostream.getCPtr(O), O);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCInstPrinter(cPtr, false);
  }

  public SWIGTYPE_p_llvm__MCCodeEmitter createCodeEmitter(TargetMachine TM, MCContext Ctx) {
    long cPtr = llvmJNI.Target_createCodeEmitter(swigCPtr, this, TargetMachine.getCPtr(TM), TM, MCContext.getCPtr(Ctx), Ctx);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCCodeEmitter(cPtr, false);
  }

  /**
   * Allocates a fresh native target owned by this wrapper, so it must be released with delete,
   * unlike targets obtained from getNext.
   */
  public Target() {
    this(llvmJNI.new_Target(), true);
  }

}
