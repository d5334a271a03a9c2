/*
 * Wraps a native vector of BasicBlock pointers, with each method passing the stored native address
 * to a matching llvmJNI call. The swigCMemOwn flag decides whether delete() frees the native
 * vector: the public constructors set it, while the protected one takes it from the caller. get
 * wraps each element without ownership.
 */
package llvm;

/**
 * Native vector of BasicBlock pointers. Vectors made by the public constructors are owned and freed
 * by delete().
 */
public class BasicBlock_vector {
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector, which delete() sets to zero so that a second delete() does
   * nothing.
   */
  private transient long swigCPtr;

  protected BasicBlock_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BasicBlock_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free, so the vector is freed at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_BasicBlock_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BasicBlock_vector() {
    this(llvmJNI.new_BasicBlock_vector__SWIG_0(), true);
  }

  public BasicBlock_vector(long n) {
    this(llvmJNI.new_BasicBlock_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.BasicBlock_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.BasicBlock_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.BasicBlock_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.BasicBlock_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.BasicBlock_vector_clear(swigCPtr, this);
  }

  public void add(BasicBlock x) {
    llvmJNI.BasicBlock_vector_add(swigCPtr, this, BasicBlock.getCPtr(x), x);
  }

  public BasicBlock get(int i) {
    long cPtr = llvmJNI.BasicBlock_vector_get(swigCPtr, this, i);
    // A zero address from the native side becomes null instead of a wrapper.
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void set(int i, BasicBlock val) {
    llvmJNI.BasicBlock_vector_set(swigCPtr, this, i, BasicBlock.getCPtr(val), val);
  }

}
