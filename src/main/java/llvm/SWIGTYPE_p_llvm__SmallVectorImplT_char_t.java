package llvm;

/**
 * Opaque handle to a native pointer that the bindings pass along without wrapping it. It owns
 * nothing: the native side keeps the object alive, and no delete exists.
 */
public class SWIGTYPE_p_llvm__SmallVectorImplT_char_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__SmallVectorImplT_char_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__SmallVectorImplT_char_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__SmallVectorImplT_char_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
