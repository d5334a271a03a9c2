/*
 * Native vector of GlobalAlias objects with the same shape. size, capacity, reserve, isEmpty and
 * clear work on the whole vector, and add, get and set pass elements by native pointer. Both
 * public constructors return an owned vector, which delete frees.
 */
package llvm;

public class GlobalAlias_vector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GlobalAlias_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalAlias_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the native free and the pointer is zeroed after it, so a second
   * delete frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalAlias_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GlobalAlias_vector() {
    this(llvmJNI.new_GlobalAlias_vector__SWIG_0(), true);
  }

  public GlobalAlias_vector(long n) {
    this(llvmJNI.new_GlobalAlias_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.GlobalAlias_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.GlobalAlias_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.GlobalAlias_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.GlobalAlias_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.GlobalAlias_vector_clear(swigCPtr, this);
  }

  public void add(GlobalAlias x) {
    llvmJNI.GlobalAlias_vector_add(swigCPtr, this, GlobalAlias.getCPtr(x), x);
  }

  public GlobalAlias get(int i) {
    long cPtr = llvmJNI.GlobalAlias_vector_get(swigCPtr, this, i);
    // Zero maps to null. Any other pointer is wrapped without ownership, so deleting the result
    // does not free the element.
    return (cPtr == 0) ? null : new GlobalAlias(cPtr, false);
  }

  public void set(int i, GlobalAlias val) {
    llvmJNI.GlobalAlias_vector_set(swigCPtr, this, i, GlobalAlias.getCPtr(val), val);
  }

}
