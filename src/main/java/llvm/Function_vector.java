/*
 * Exposes a native vector of Function objects. size, capacity, reserve, isEmpty and clear act on
 * the whole vector, while add, get and set move single elements across by native pointer. Both
 * public constructors allocate an owned vector, empty or built from n, which delete frees.
 */
package llvm;

public class Function_vector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Function_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Function_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Function_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Function_vector() {
    this(llvmJNI.new_Function_vector__SWIG_0(), true);
  }

  public Function_vector(long n) {
    this(llvmJNI.new_Function_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.Function_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.Function_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.Function_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.Function_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.Function_vector_clear(swigCPtr, this);
  }

  public void add(Function x) {
    llvmJNI.Function_vector_add(swigCPtr, this, Function.getCPtr(x), x);
  }

  /**
   * A zero element pointer comes back as null. Any other comes back as a non-owning Function
   * wrapper, so deleting it leaves the vector's element alone.
   */
  public Function get(int i) {
    long cPtr = llvmJNI.Function_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public void set(int i, Function val) {
    llvmJNI.Function_vector_set(swigCPtr, this, i, Function.getCPtr(val), val);
  }

}
