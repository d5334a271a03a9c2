/*
 * Wraps a native memory block by holding its address in swigCPtr. The constructors allocate
 * through llvmJNI and own the result, base() and size() query the block, and delete() frees it at
 * most once.
 */
package llvm;

public class MemoryBlock {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected MemoryBlock(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemoryBlock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The owner flag is cleared before the native free and the pointer is zeroed afterwards, so
   * repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MemoryBlock(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MemoryBlock() {
    this(llvmJNI.new_MemoryBlock__SWIG_0(), true);
  }

  public MemoryBlock(SWIGTYPE_p_void _base, long _size) {
    this(llvmJNI.new_MemoryBlock__SWIG_1(SWIGTYPE_p_void.getCPtr(_base), _size), true);
  }

  public SWIGTYPE_p_void base() {
    long cPtr = llvmJNI.MemoryBlock_base(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public long size() {
    return llvmJNI.MemoryBlock_size(swigCPtr, this);
  }

}
