/*
 * Static entry points to the target registry: walking the registered targets, looking a target up
 * by triple string or for JIT use, and registering a target along with its factory functions. Each
 * one unwraps its arguments with getCPtr and calls llvmJNI. Lookups return non-owning Target
 * wrappers, or null when llvmJNI returns handle 0. An instance carries only the usual handle,
 * ownership flag and delete().
 */
package llvm;

public class TargetRegistry {
  /**
   * Decides whether delete() releases the registry object; it is true only for instances built by
   * the public constructor.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TargetRegistry(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TargetRegistry obj)
  {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Releases only an owned object, then zeroes the handle so that later calls do nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TargetRegistry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static SWIGTYPE_p_llvm__TargetRegistry__iterator begin()
  {
    // The iterator wrappers are owning (true), so each result from begin() or end() needs its own
    // delete().
    return new SWIGTYPE_p_llvm__TargetRegistry__iterator(llvmJNI.TargetRegistry_begin(), true);
  }

  public static SWIGTYPE_p_llvm__TargetRegistry__iterator end()
  {
    return new SWIGTYPE_p_llvm__TargetRegistry__iterator(llvmJNI.TargetRegistry_end(), true);
  }

  public static Target lookupTarget(String Triple, SWIGTYPE_p_std__string Error)
  {
    // Error is sent as a handle to a native string rather than as a Java String, and a null Error
    // becomes handle 0. The result is non-owning, so deleting it never frees the target.
    long cPtr = llvmJNI.TargetRegistry_lookupTarget__SWIG_0(Triple, SWIGTYPE_p_std__string.getCPtr(Error));

    return cPtr == 0 ? null : new Target(cPtr, false);
  }

  public static Target getClosestTargetForJIT(SWIGTYPE_p_std__string Error)
  {
    long cPtr = llvmJNI.TargetRegistry_getClosestTargetForJIT(SWIGTYPE_p_std__string.getCPtr(Error));

    return cPtr == 0 ? null : new Target(cPtr, false);
  }

  public static void RegisterTarget(Target T, String Name, String Description, SWIGTYPE_p_f_r_q_const__std__string__unsigned_int TripleMatchQuality, boolean HasJIT)
  {
    // T is sent both as its handle and as the wrapper object, while the TripleMatchQuality
    // function is sent only as a handle.
    llvmJNI.TargetRegistry_RegisterTarget__SWIG_0(Target.getCPtr(T), T, Name, Description, SWIGTYPE_p_f_r_q_const__std__string__unsigned_int.getCPtr(TripleMatchQuality), HasJIT);
  }

  public static void RegisterTarget(Target T, String Name, String Description, SWIGTYPE_p_f_r_q_const__std__string__unsigned_int TripleMatchQuality)
  {
    // Overload without HasJIT, which leaves that flag to llvmJNI.
    llvmJNI.TargetRegistry_RegisterTarget__SWIG_1(Target.getCPtr(T), T, Name, Description, SWIGTYPE_p_f_r_q_const__std__string__unsigned_int.getCPtr(TripleMatchQuality));
  }

  public static void RegisterAsmInfo(Target T, SWIGTYPE_p_f_r_q_const__llvm__Target_llvm__StringRef__p_llvm__MCAsmInfo Fn)
  {
    // Each Register method below unwraps T and the factory function the same way and returns
    // nothing.
    llvmJNI.TargetRegistry_RegisterAsmInfo(Target.getCPtr(T), T, SWIGTYPE_p_f_r_q_const__llvm__Target_llvm__StringRef__p_llvm__MCAsmInfo.getCPtr(Fn));
  }

  public static void RegisterAsmBackend(Target T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_q_const__std__string__p_llvm__TargetAsmBackend Fn)
  {
    llvmJNI.TargetRegistry_RegisterAsmBackend(Target.getCPtr(T), T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_q_const__std__string__p_llvm__TargetAsmBackend.getCPtr(Fn));
  }

  public static void RegisterAsmLexer(Target T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_q_const__llvm__MCAsmInfo__p_llvm__TargetAsmLexer Fn)
  {
    llvmJNI.TargetRegistry_RegisterAsmLexer(Target.getCPtr(T), T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_q_const__llvm__MCAsmInfo__p_llvm__TargetAsmLexer.getCPtr(Fn));
  }

  public static void RegisterAsmParser(Target T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_llvm__MCAsmParser__p_llvm__TargetAsmParser Fn)
  {
    llvmJNI.TargetRegistry_RegisterAsmParser(Target.getCPtr(T), T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_llvm__MCAsmParser__p_llvm__TargetAsmParser.getCPtr(Fn));
  }

  public static void RegisterMCDisassembler(Target T, SWIGTYPE_p_f_r_q_const__llvm__Target__p_llvm__MCDisassembler Fn)
  {
    llvmJNI.TargetRegistry_RegisterMCDisassembler(Target.getCPtr(T), T, SWIGTYPE_p_f_r_q_const__llvm__Target__p_llvm__MCDisassembler.getCPtr(Fn));
  }

  public static void RegisterCodeEmitter(Target T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_llvm__TargetMachine_r_llvm__MCContext__p_llvm__MCCodeEmitter Fn)
  {
    llvmJNI.TargetRegistry_RegisterCodeEmitter(Target.getCPtr(T), T, SWIGTYPE_p_f_r_q_const__llvm__Target_r_llvm__TargetMachine_r_llvm__MCContext__p_llvm__MCCodeEmitter.getCPtr(Fn));
  }

  public static Target lookupTarget(String Triple)
  {
    // Single-argument lookup that sends no error handle at all; the result is null when llvmJNI
    // returns 0.
    long cPtr = llvmJNI.TargetRegistry_lookupTarget__SWIG_1(Triple);

    return cPtr == 0 ? null : new Target(cPtr, false);
  }

  public TargetRegistry()
  {
    // Creates a new registry object and owns it, so delete() on this instance releases it.
    this(llvmJNI.new_TargetRegistry(), true);
  }
}
