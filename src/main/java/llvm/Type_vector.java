/*
 * Wraps a native list of Type addresses with the same owning or borrowing scheme as the other
 * wrappers. The public constructors create and own the list, and delete frees it once before
 * zeroing the address. Elements cross as addresses: get wraps a stored address in a fresh
 * non-owning Type, or returns null for 0.
 */
package llvm;

public class Type_vector {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected Type_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Type_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Type_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Type_vector() {
    this(llvmJNI.new_Type_vector__SWIG_0(), true);
  }

  public Type_vector(long capacity) {
    this(llvmJNI.new_Type_vector__SWIG_1(capacity), true);
  }

  public long size() {
    return llvmJNI.Type_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.Type_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.Type_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.Type_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.Type_vector_clear(swigCPtr, this);
  }

  public void add(Type x) {
    llvmJNI.Type_vector_add(swigCPtr, this, Type.getCPtr(x), x);
  }

  /**
   * The index is an int while size() returns a long, so callers narrowing size must stay within
   * int range; any bounds check happens on the native side.
   */
  public Type get(int i) {
    long cPtr = llvmJNI.Type_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public void set(int i, Type val) {
    // The element is stored by its native address; a null val is sent as 0.
    llvmJNI.Type_vector_set(swigCPtr, this, i, Type.getCPtr(val), val);
  }

}
