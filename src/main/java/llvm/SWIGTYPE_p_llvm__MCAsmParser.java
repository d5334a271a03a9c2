package llvm;

/**
 * Opaque handle to a native pointer that the bindings pass along without wrapping it. It owns
 * nothing: the native side keeps the object alive, and no delete exists.
 */
public class SWIGTYPE_p_llvm__MCAsmParser {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__MCAsmParser(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__MCAsmParser() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__MCAsmParser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
