/*
 * Wraps a native allocator that the public constructor creates and owns, and forwards allocate,
 * free, reset and statistics calls to it.
 */
package llvm;

public class MallocAllocator {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MallocAllocator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MallocAllocator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MallocAllocator(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public MallocAllocator() {
    this(llvmJNI.new_MallocAllocator(), true);
  }

  public void Reset() {
    llvmJNI.MallocAllocator_Reset(swigCPtr, this);
  }

  public SWIGTYPE_p_void Allocate(long Size, long Alignment) {
    long cPtr = llvmJNI.MallocAllocator_Allocate(swigCPtr, this, Size, Alignment);
    // Returns null when the address is 0. The result does not own the block, so deleting the
    // wrapper will not release it; Deallocate on this allocator gives it back.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void Deallocate(SWIGTYPE_p_void Ptr) {
    llvmJNI.MallocAllocator_Deallocate(swigCPtr, this, SWIGTYPE_p_void.getCPtr(Ptr));
  }

  public void PrintStats() {
    llvmJNI.MallocAllocator_PrintStats(swigCPtr, this);
  }

}
