/*
 * Java handle to a native vector of GlobalVariable pointers; each method forwards to llvmJNI with
 * the stored pointer. Vectors built by the public constructors are owned and freed by delete.
 * Elements read back with get are wrapped without ownership.
 */
package llvm;

public class GlobalVariable_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer, and frees it in delete only when cMemoryOwn is true.
   */
  protected GlobalVariable_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalVariable_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized; it clears ownership before the native free and zeroes the pointer, so a second
   * call is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalVariable_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GlobalVariable_vector() {
    this(llvmJNI.new_GlobalVariable_vector__SWIG_0(), true);
  }

  public GlobalVariable_vector(long n) {
    this(llvmJNI.new_GlobalVariable_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.GlobalVariable_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.GlobalVariable_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.GlobalVariable_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.GlobalVariable_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.GlobalVariable_vector_clear(swigCPtr, this);
  }

  /**
   * x is passed by its native pointer, and a null x becomes 0.
   */
  public void add(GlobalVariable x) {
    llvmJNI.GlobalVariable_vector_add(swigCPtr, this, GlobalVariable.getCPtr(x), x);
  }

  /**
   * Builds a new non-owning wrapper on every call, or returns null when the stored pointer is 0,
   * so deleting it leaves the element in place.
   */
  public GlobalVariable get(int i) {
    long cPtr = llvmJNI.GlobalVariable_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public void set(int i, GlobalVariable val) {
    llvmJNI.GlobalVariable_vector_set(swigCPtr, this, i, GlobalVariable.getCPtr(val), val);
  }

}
