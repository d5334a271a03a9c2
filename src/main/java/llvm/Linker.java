/*
 * Wraps a native linker held by the handle in swigCPtr. The four public constructors make an owned
 * linker, either from a program name, module name and context or from an existing Module, each
 * with optional Flags. Paths are supplied through addPath, addPaths or addSystemPaths, and input
 * is merged with the LinkIn methods or the static LinkModules. The linked module is read with
 * getModule or releaseModule. Each call forwards the handle and its arguments to llvmJNI and
 * returns the native result as is.
 */
package llvm;

public class Linker {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Linker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Linker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the linker only when this wrapper owns it, and zeroes the handle either way, so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Linker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Linker(StringRef progname, StringRef modulename, LLVMContext Context, long Flags) {
    this(llvmJNI.new_Linker__SWIG_0(StringRef.getCPtr(progname), progname, StringRef.getCPtr(modulename), modulename, LLVMContext.getCPtr(Context), Context, Flags), true);
  }

  public Linker(StringRef progname, StringRef modulename, LLVMContext Context) {
    this(llvmJNI.new_Linker__SWIG_1(StringRef.getCPtr(progname), progname, StringRef.getCPtr(modulename), modulename, LLVMContext.getCPtr(Context), Context), true);
  }

  public Linker(StringRef progname, Module aModule, long Flags) {
    this(llvmJNI.new_Linker__SWIG_2(StringRef.getCPtr(progname), progname, Module.getCPtr(aModule), aModule, Flags), true);
  }

  public Linker(StringRef progname, Module aModule) {
    this(llvmJNI.new_Linker__SWIG_3(StringRef.getCPtr(progname), progname, Module.getCPtr(aModule), aModule), true);
  }

  /**
   * Both getModule and releaseModule wrap the result with ownership false, so deleting either
   * wrapper never frees the module; a zero handle yields null.
   */
  public Module getModule() {
    long cPtr = llvmJNI.Linker_getModule(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  public Module releaseModule() {
    long cPtr = llvmJNI.Linker_releaseModule(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  /**
   * The vector is wrapped without ownership and without a null check, so a zero handle gives a
   * wrapper rather than null.
   */
  public SWIGTYPE_p_std__vectorT_llvm__sys__Path_t getLibPaths() {
    return new SWIGTYPE_p_std__vectorT_llvm__sys__Path_t(llvmJNI.Linker_getLibPaths(swigCPtr, this), false);
  }

  /**
   * The message arrives directly as a Java String, with no wrapper.
   */
  public String getLastError() {
    return llvmJNI.Linker_getLastError(swigCPtr, this);
  }

  public void addPath(Path path) {
    llvmJNI.Linker_addPath(swigCPtr, this, Path.getCPtr(path), path);
  }

  public void addPaths(string_vector paths) {
    llvmJNI.Linker_addPaths(swigCPtr, this, string_vector.getCPtr(paths), paths);
  }

  public void addSystemPaths() {
    llvmJNI.Linker_addSystemPaths(swigCPtr, this);
  }

  public void setFlags(long Flags) {
    llvmJNI.Linker_setFlags(swigCPtr, this, Flags);
  }

  /**
   * Only the handles of Items and NativeItems reach the native call, not the Java objects.
   */
  public boolean LinkInItems(SWIGTYPE_p_std__vectorT_std__pairT_std__string_bool_t_t Items, SWIGTYPE_p_std__vectorT_std__pairT_std__string_bool_t_t NativeItems) {
    return llvmJNI.Linker_LinkInItems(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_std__string_bool_t_t.getCPtr(Items), SWIGTYPE_p_std__vectorT_std__pairT_std__string_bool_t_t.getCPtr(NativeItems));
  }

  public boolean LinkInFiles(SWIGTYPE_p_std__vectorT_llvm__sys__Path_t Files) {
    return llvmJNI.Linker_LinkInFiles(swigCPtr, this, SWIGTYPE_p_std__vectorT_llvm__sys__Path_t.getCPtr(Files));
  }

  /**
   * is_native travels as a handle to a native bool rather than as a Java boolean.
   */
  public boolean LinkInFile(Path aFile, SWIGTYPE_p_bool is_native) {
    return llvmJNI.Linker_LinkInFile__SWIG_0(swigCPtr, this, Path.getCPtr(aFile), aFile, SWIGTYPE_p_bool.getCPtr(is_native));
  }

  public boolean LinkInLibraries(string_vector Libraries) {
    return llvmJNI.Linker_LinkInLibraries(swigCPtr, this, string_vector.getCPtr(Libraries), Libraries);
  }

  public boolean LinkInLibrary(StringRef Library, SWIGTYPE_p_bool is_native) {
    return llvmJNI.Linker_LinkInLibrary(swigCPtr, this, StringRef.getCPtr(Library), Library, SWIGTYPE_p_bool.getCPtr(is_native));
  }

  public boolean LinkInArchive(Path aFile, SWIGTYPE_p_bool is_native) {
    return llvmJNI.Linker_LinkInArchive__SWIG_0(swigCPtr, this, Path.getCPtr(aFile), aFile, SWIGTYPE_p_bool.getCPtr(is_native));
  }

  public boolean LinkInModule(Module aModule, SWIGTYPE_p_std__string error) {
    return llvmJNI.Linker_LinkInModule__SWIG_0(swigCPtr, this, Module.getCPtr(aModule), aModule, SWIGTYPE_p_std__string.getCPtr(error));
  }

  public boolean LinkInModule(Module aModule) {
    return llvmJNI.Linker_LinkInModule__SWIG_1(swigCPtr, this, Module.getCPtr(aModule), aModule);
  }

  /**
   * Static, so it needs no Linker; it works on the two module handles and an error-string handle.
   */
  public static boolean LinkModules(Module Dest, Module Src, SWIGTYPE_p_std__string ErrorMsg) {
    return llvmJNI.Linker_LinkModules(Module.getCPtr(Dest), Dest, Module.getCPtr(Src), Src, SWIGTYPE_p_std__string.getCPtr(ErrorMsg));
  }

  /**
   * The Path is wrapped with ownership true, so its delete() frees the native path; unlike the
   * other getters, there is no null check.
   */
  public Path FindLib(StringRef Filename) {
    return new Path(llvmJNI.Linker_FindLib(swigCPtr, this, StringRef.getCPtr(Filename), Filename), true);
  }

  /**
   * These overloads take a plain Java String and pass it across as is, with no StringRef wrapper.
   */
  public boolean LinkInArchive(String Filename) {
    return llvmJNI.Linker_LinkInArchive__SWIG_1(swigCPtr, this, Filename);
  }

  public boolean LinkInFile(String Filename) {
    return llvmJNI.Linker_LinkInFile__SWIG_1(swigCPtr, this, Filename);
  }

  /**
   * Each of the three flag values comes from a native call; swigNext is set after each one, but no
   * constant here reads it.
   */
  public final static class ControlFlags {
    public final static ControlFlags Verbose = new ControlFlags("Verbose", llvmJNI.Linker_Verbose_get());
    public final static ControlFlags QuietWarnings = new ControlFlags("QuietWarnings", llvmJNI.Linker_QuietWarnings_get());
    public final static ControlFlags QuietErrors = new ControlFlags("QuietErrors", llvmJNI.Linker_QuietErrors_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The first check hits only if a flag's value equals its position, 0 to 2; otherwise the scan
     * matches it, and an unknown int throws IllegalArgumentException.
     */
    public static ControlFlags swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ControlFlags.class + " with value " + swigValue);
    }

    private ControlFlags(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ControlFlags(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ControlFlags(String swigName, ControlFlags swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static ControlFlags[] swigValues = { Verbose, QuietWarnings, QuietErrors };
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
  }

}
