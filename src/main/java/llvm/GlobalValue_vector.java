/*
 * Java handle to a native vector of GlobalValue pointers; each method forwards to llvmJNI with the
 * stored pointer. The public constructors create a native vector that this handle owns and frees
 * in delete. Meanwhile get builds a fresh non-owning wrapper for each element.
 */
package llvm;

public class GlobalValue_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer, and frees it in delete only when cMemoryOwn is true.
   */
  protected GlobalValue_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalValue_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized; it frees only an owned vector and zeroes the pointer, so a repeated call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalValue_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GlobalValue_vector() {
    this(llvmJNI.new_GlobalValue_vector__SWIG_0(), true);
  }

  public GlobalValue_vector(long n) {
    this(llvmJNI.new_GlobalValue_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.GlobalValue_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.GlobalValue_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.GlobalValue_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.GlobalValue_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.GlobalValue_vector_clear(swigCPtr, this);
  }

  /**
   * A null x reaches native as pointer 0 through getCPtr.
   */
  public void add(GlobalValue x) {
    llvmJNI.GlobalValue_vector_add(swigCPtr, this, GlobalValue.getCPtr(x), x);
  }

  /**
   * Each call returns a new non-owning wrapper, or null when the stored element pointer is 0.
   */
  public GlobalValue get(int i) {
    long cPtr = llvmJNI.GlobalValue_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new GlobalValue(cPtr, false);
  }

  public void set(int i, GlobalValue val) {
    llvmJNI.GlobalValue_vector_set(swigCPtr, this, i, GlobalValue.getCPtr(val), val);
  }

}
