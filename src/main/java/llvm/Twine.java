/*
 * Wraps a native LLVM Twine string builder held by address in swigCPtr, with ownership tracked in
 * swigCMemOwn and released by delete(). Each constructor overload calls its own native factory,
 * chosen by the Java argument types. concat, createNull, utohexstr and the StringRef accessors
 * return new wrappers marked as owned, so each result must be deleted separately from this object.
 */
package llvm;

import java.math.BigInteger;

public class Twine {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Twine(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Twine obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native object at most once. Clearing the flag and zeroing the address turn repeated
   * calls into no-ops.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        llvmJNI.delete_Twine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Twine() {
    this(llvmJNI.new_Twine__SWIG_0(), true);
  }

  public Twine(String Str) {
    this(llvmJNI.new_Twine__SWIG_1(Str), true);
  }

  public Twine(StringRef Str) {
    this(llvmJNI.new_Twine__SWIG_3(StringRef.getCPtr(Str), Str), true);
  }

  /**
   * Overloads are chosen by Java type: a long argument, an int and a BigInteger each reach a
   * different native constructor.
   */
  public Twine(long Val) {
    this(llvmJNI.new_Twine__SWIG_4(Val), true);
  }

  public Twine(int Val) {
    this(llvmJNI.new_Twine__SWIG_5(Val), true);
  }

  public Twine(BigInteger Val) {
    this(llvmJNI.new_Twine__SWIG_8(Val), true);
  }

  /**
   * The String and StringRef halves are passed separately, and the side each one takes decides
   * which native constructor runs.
   */
  public Twine(String LHS, StringRef RHS) {
    this(llvmJNI.new_Twine__SWIG_10(LHS, StringRef.getCPtr(RHS), RHS), true);
  }

  public Twine(StringRef LHS, String RHS) {
    this(llvmJNI.new_Twine__SWIG_11(StringRef.getCPtr(LHS), LHS, RHS), true);
  }

  public static Twine createNull() {
    return new Twine(llvmJNI.Twine_createNull(), true);
  }

  public static Twine utohexstr(BigInteger Val) {
    return new Twine(llvmJNI.Twine_utohexstr(Val), true);
  }

  public boolean isTriviallyEmpty() {
    return llvmJNI.Twine_isTriviallyEmpty(swigCPtr, this);
  }

  public boolean isSingleStringRef() {
    return llvmJNI.Twine_isSingleStringRef(swigCPtr, this);
  }

  /**
   * Returns a new owned Twine and leaves deleting this and Suffix to their own owners.
   */
  public Twine concat(Twine Suffix) {
    return new Twine(llvmJNI.Twine_concat(swigCPtr, this, Twine.getCPtr(Suffix), Suffix), true);
  }

  public String str() {
    return llvmJNI.Twine_str(swigCPtr, this);
  }

  public void toVector(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Out) {
    llvmJNI.Twine_toVector(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Out));
  }

  public StringRef getSingleStringRef() {
    return new StringRef(llvmJNI.Twine_getSingleStringRef(swigCPtr, this), true);
  }

  /**
   * Out is a native character buffer passed by address; the result comes back wrapped in a new
   * owned StringRef.
   */
  public StringRef toStringRef(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Out) {
    return new StringRef(llvmJNI.Twine_toStringRef(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Out)), true);
  }

  public void print(raw_ostream OS) {
    llvmJNI.Twine_print(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }

  public void dump() {
    llvmJNI.Twine_dump(swigCPtr, this);
  }

  public void printRepr(raw_ostream OS) {
    llvmJNI.Twine_printRepr(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }

  public void dumpRepr() {
    llvmJNI.Twine_dumpRepr(swigCPtr, this);
  }

}
