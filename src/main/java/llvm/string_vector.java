/*
 * Wraps a native vector of strings, held only as the pointer in swigCPtr. Every accessor forwards
 * that pointer, with this object, to the matching llvmJNI call, so the contents stay on the native
 * side.
 */
package llvm;

/**
 * Native vector of strings. Vectors made by the public constructors are owned and freed
 * by delete().
 */
public class string_vector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * With cMemoryOwn false the handle only borrows the vector, and delete() leaves it alive.
   */
  protected string_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(string_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing swigCMemOwn before the native delete and zeroing swigCPtr afterwards make a second
   * call do nothing, so the vector is freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_string_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public string_vector() {
    this(llvmJNI.new_string_vector__SWIG_0(), true);
  }

  public string_vector(long n) {
    this(llvmJNI.new_string_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.string_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.string_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.string_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.string_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.string_vector_clear(swigCPtr, this);
  }

  public void add(String x) {
    // The native vector keeps its own copy of the characters.
    llvmJNI.string_vector_add(swigCPtr, this, x);
  }

  public String get(int i) {
    return llvmJNI.string_vector_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    llvmJNI.string_vector_set(swigCPtr, this, i, val);
  }

}
