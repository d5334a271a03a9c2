/*
 * Wraps a native vector of instructions held by the handle in swigCPtr. Each method forwards that
 * handle to llvmJNI. swigCMemOwn decides whether delete() frees the native vector or only forgets
 * the handle.
 */
package llvm;

public class Instruction_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Instruction_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Instruction_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The first call frees the vector only if this wrapper owns it, then zeroes the handle, so later
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Instruction_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Instruction_vector() {
    this(llvmJNI.new_Instruction_vector__SWIG_0(), true);
  }

  public Instruction_vector(long n) {
    this(llvmJNI.new_Instruction_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.Instruction_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.Instruction_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.Instruction_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.Instruction_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.Instruction_vector_clear(swigCPtr, this);
  }

  public void add(Instruction x) {
    llvmJNI.Instruction_vector_add(swigCPtr, this, Instruction.getCPtr(x), x);
  }

  /**
   * Elements are wrapped with ownership false, so deleting one never frees the instruction; a zero
   * handle comes back as null.
   */
  public Instruction get(int i) {
    long cPtr = llvmJNI.Instruction_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public void set(int i, Instruction val) {
    llvmJNI.Instruction_vector_set(swigCPtr, this, i, Instruction.getCPtr(val), val);
  }

}
