package llvm;

/**
 * Opaque handle to a native member pointer that the bindings pass along without wrapping it. It owns
 * nothing: the native side keeps the object alive, and no delete exists.
 */
public class SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t {
  private long swigCPtr;

  protected SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
