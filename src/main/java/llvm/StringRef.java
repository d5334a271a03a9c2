/*
 * Wraps a native string reference and forwards every query, search, comparison and split to native
 * functions through its pointer, passing other StringRef arguments as their pointers via getCPtr.
 * Constructors and the substring, slice and split methods create wrappers that own their native
 * results, so those objects should be released with delete. Search methods report positions as
 * long values, and npos is read once from the native side when the class is initialized.
 */
package llvm;

public class StringRef {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringRef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null argument maps to pointer 0 instead of throwing, letting callers pass
   * null through to native calls.
   */
  protected static long getCPtr(StringRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads cannot both see an owned pointer and free it twice. The ownership
   * flag is cleared before the native free, and the pointer is zeroed even for non-owned wrappers,
   * so a repeated delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StringRef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringRef() {
    this(llvmJNI.new_StringRef__SWIG_0(), true);
  }

  public StringRef(String Str) {
    this(llvmJNI.new_StringRef__SWIG_1(Str), true);
  }

  public StringRef(String Str, long Len) {
    this(llvmJNI.new_StringRef__SWIG_2(Str, Len), true);
  }

  public String begin() {
    return llvmJNI.StringRef_begin(swigCPtr, this);
  }

  public String end() {
    return llvmJNI.StringRef_end(swigCPtr, this);
  }

  public String data() {
    return llvmJNI.StringRef_data(swigCPtr, this);
  }

  public boolean empty() {
    return llvmJNI.StringRef_empty(swigCPtr, this);
  }

  public long size() {
    return llvmJNI.StringRef_size(swigCPtr, this);
  }

  public char front() {
    return llvmJNI.StringRef_front(swigCPtr, this);
  }

  public char back() {
    return llvmJNI.StringRef_back(swigCPtr, this);
  }

  /**
   * This overloads rather than overrides Object.equals, so equals(Object) callers and hash-based
   * collections still compare wrapper identity, not string contents.
   */
  public boolean equals(StringRef RHS) {
    return llvmJNI.StringRef_equals(swigCPtr, this, StringRef.getCPtr(RHS), RHS);
  }

  public boolean equals_lower(StringRef RHS) {
    return llvmJNI.StringRef_equals_lower(swigCPtr, this, StringRef.getCPtr(RHS), RHS);
  }

  public int compare(StringRef RHS) {
    return llvmJNI.StringRef_compare(swigCPtr, this, StringRef.getCPtr(RHS), RHS);
  }

  public int compare_lower(StringRef RHS) {
    return llvmJNI.StringRef_compare_lower(swigCPtr, this, StringRef.getCPtr(RHS), RHS);
  }

  /**
   * The two overloads go to separate native entry points; the one-argument form passes no
   * replacement flag, leaving that choice to its own native entry point.
   */
  public long edit_distance(StringRef Other, boolean AllowReplacements) {
    return llvmJNI.StringRef_edit_distance__SWIG_0(swigCPtr, this, StringRef.getCPtr(Other), Other, AllowReplacements);
  }

  public long edit_distance(StringRef Other) {
    return llvmJNI.StringRef_edit_distance__SWIG_1(swigCPtr, this, StringRef.getCPtr(Other), Other);
  }

  public String str() {
    return llvmJNI.StringRef_str(swigCPtr, this);
  }

  public boolean startswith(StringRef Prefix) {
    return llvmJNI.StringRef_startswith(swigCPtr, this, StringRef.getCPtr(Prefix), Prefix);
  }

  public boolean endswith(StringRef Suffix) {
    return llvmJNI.StringRef_endswith(swigCPtr, this, StringRef.getCPtr(Suffix), Suffix);
  }

  /**
   * Each find overload without a From argument calls its own native entry point rather than
   * delegating to the From variant in Java.
   */
  public long find(char C, long From) {
    return llvmJNI.StringRef_find__SWIG_0(swigCPtr, this, C, From);
  }

  public long find(char C) {
    return llvmJNI.StringRef_find__SWIG_1(swigCPtr, this, C);
  }

  public long find(StringRef Str, long From) {
    return llvmJNI.StringRef_find__SWIG_2(swigCPtr, this, StringRef.getCPtr(Str), Str, From);
  }

  public long find(StringRef Str) {
    return llvmJNI.StringRef_find__SWIG_3(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  public long rfind(char C, long From) {
    return llvmJNI.StringRef_rfind__SWIG_0(swigCPtr, this, C, From);
  }

  public long rfind(char C) {
    return llvmJNI.StringRef_rfind__SWIG_1(swigCPtr, this, C);
  }

  /**
   * Unlike find, rfind has no overload taking both a StringRef and a start position.
   */
  public long rfind(StringRef Str) {
    return llvmJNI.StringRef_rfind__SWIG_2(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  public long find_first_of(char C, long From) {
    return llvmJNI.StringRef_find_first_of__SWIG_0(swigCPtr, this, C, From);
  }

  public long find_first_of(char C) {
    return llvmJNI.StringRef_find_first_of__SWIG_1(swigCPtr, this, C);
  }

  public long find_first_of(StringRef Chars, long From) {
    return llvmJNI.StringRef_find_first_of__SWIG_2(swigCPtr, this, StringRef.getCPtr(Chars), Chars, From);
  }

  public long find_first_of(StringRef Chars) {
    return llvmJNI.StringRef_find_first_of__SWIG_3(swigCPtr, this, StringRef.getCPtr(Chars), Chars);
  }

  public long find_first_not_of(char C, long From) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_0(swigCPtr, this, C, From);
  }

  public long find_first_not_of(char C) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_1(swigCPtr, this, C);
  }

  public long find_first_not_of(StringRef Chars, long From) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_2(swigCPtr, this, StringRef.getCPtr(Chars), Chars, From);
  }

  public long find_first_not_of(StringRef Chars) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_3(swigCPtr, this, StringRef.getCPtr(Chars), Chars);
  }

  public long count(char C) {
    return llvmJNI.StringRef_count__SWIG_0(swigCPtr, this, C);
  }

  public long count(StringRef Str) {
    return llvmJNI.StringRef_count__SWIG_1(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  /**
   * The parsed value is written through the native pointer held by Result rather than returned;
   * the Java return value is only the boolean the native parse reports. Choose the overload whose
   * pointer type matches the integer width wanted.
   */
  public boolean getAsInteger(long Radix, SWIGTYPE_p_long_long Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_0(swigCPtr, this, Radix, SWIGTYPE_p_long_long.getCPtr(Result));
  }

  public boolean getAsInteger(long Radix, SWIGTYPE_p_unsigned_long_long Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_1(swigCPtr, this, Radix, SWIGTYPE_p_unsigned_long_long.getCPtr(Result));
  }

  public boolean getAsInteger(long Radix, SWIGTYPE_p_int Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_2(swigCPtr, this, Radix, SWIGTYPE_p_int.getCPtr(Result));
  }

  public boolean getAsInteger(long Radix, SWIGTYPE_p_unsigned_int Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_3(swigCPtr, this, Radix, SWIGTYPE_p_unsigned_int.getCPtr(Result));
  }

  /**
   * Unlike the raw-pointer overloads above, the APInt overload also passes the wrapper object
   * itself.
   */
  public boolean getAsInteger(long Radix, APInt Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_4(swigCPtr, this, Radix, APInt.getCPtr(Result), Result);
  }

  /**
   * Each call yields a new owning wrapper, so a caller that creates many substrings should delete
   * them to release their native objects.
   */
  public StringRef substr(long Start, long N) {
    return new StringRef(llvmJNI.StringRef_substr__SWIG_0(swigCPtr, this, Start, N), true);
  }

  public StringRef substr(long Start) {
    return new StringRef(llvmJNI.StringRef_substr__SWIG_1(swigCPtr, this, Start), true);
  }

  public StringRef slice(long m_begin, long m_end) {
    return new StringRef(llvmJNI.StringRef_slice(swigCPtr, this, m_begin, m_end), true);
  }

  /**
   * Returns an owning opaque wrapper around the native pair result; StringRef offers no method to
   * read its two halves.
   */
  public SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t split(char Separator) {
    return new SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t(llvmJNI.StringRef_split__SWIG_0(swigCPtr, this, Separator), true);
  }

  public SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t split(StringRef Separator) {
    return new SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t(llvmJNI.StringRef_split__SWIG_1(swigCPtr, this, StringRef.getCPtr(Separator), Separator), true);
  }

  /**
   * Writes the pieces into the caller-supplied native vector A instead of returning them. The
   * shorter overloads omit KeepEmpty and then MaxSplit, and each calls a distinct native entry
   * point.
   */
  public void split(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t A, StringRef Separators, int MaxSplit, boolean KeepEmpty) {
    llvmJNI.StringRef_split__SWIG_2(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr(A), StringRef.getCPtr(Separators), Separators, MaxSplit, KeepEmpty);
  }

  public void split(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t A, StringRef Separators, int MaxSplit) {
    llvmJNI.StringRef_split__SWIG_3(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr(A), StringRef.getCPtr(Separators), Separators, MaxSplit);
  }

  public void split(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t A, StringRef Separators) {
    llvmJNI.StringRef_split__SWIG_4(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr(A), StringRef.getCPtr(Separators), Separators);
  }

  public SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t rsplit(char Separator) {
    return new SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t(llvmJNI.StringRef_rsplit(swigCPtr, this, Separator), true);
  }

  /**
   * Read once from native code during class initialization and shared by all instances.
   */
  public final static long npos = llvmJNI.StringRef_npos_get();
}
