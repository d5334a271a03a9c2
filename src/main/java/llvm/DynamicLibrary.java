/*
 * Static entry points load a library by filename into the process and look up or register symbol
 * addresses, each by one native call on llvmJNI. Instances hold only a native pointer and an
 * ownership flag.
 */
package llvm;

public class DynamicLibrary {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DynamicLibrary(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DynamicLibrary obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native object only when this wrapper owns it, then zeroes the pointer so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DynamicLibrary(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static boolean LoadLibraryPermanently(String Filename, SWIGTYPE_p_std__string ErrMsg) {
    return llvmJNI.DynamicLibrary_LoadLibraryPermanently__SWIG_0(Filename, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
  }

  public static boolean LoadLibraryPermanently(String Filename) {
    return llvmJNI.DynamicLibrary_LoadLibraryPermanently__SWIG_1(Filename);
  }

  public static SWIGTYPE_p_void SearchForAddressOfSymbol(String symbolName) {
    long cPtr = llvmJNI.DynamicLibrary_SearchForAddressOfSymbol__SWIG_0(symbolName);
    // A zero address becomes null. Any other address gets a non-owning wrapper, so deleting that
    // wrapper frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public static void AddSymbol(String symbolName, SWIGTYPE_p_void symbolValue) {
    llvmJNI.DynamicLibrary_AddSymbol__SWIG_0(symbolName, SWIGTYPE_p_void.getCPtr(symbolValue));
  }

}
