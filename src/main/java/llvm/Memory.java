/*
 * Groups static calls on memory blocks: allocating, releasing, changing protection and flushing
 * the instruction cache. Each is forwarded to llvmJNI, with block arguments reduced to their
 * addresses. Instances carry no state that the static methods use.
 */
package llvm;

public class Memory {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Memory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Memory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Memory(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public static MemoryBlock AllocateRWX(long NumBytes, MemoryBlock NearBlock, SWIGTYPE_p_std__string ErrMsg) {
    // The returned MemoryBlock wrapper owns its native object, so its delete frees that object; a
    // null NearBlock is passed as address 0.
    return new MemoryBlock(llvmJNI.Memory_AllocateRWX__SWIG_0(NumBytes, MemoryBlock.getCPtr(NearBlock), NearBlock, SWIGTYPE_p_std__string.getCPtr(ErrMsg)), true);
  }

  public static MemoryBlock AllocateRWX(long NumBytes, MemoryBlock NearBlock) {
    return new MemoryBlock(llvmJNI.Memory_AllocateRWX__SWIG_1(NumBytes, MemoryBlock.getCPtr(NearBlock), NearBlock), true);
  }

  public static boolean ReleaseRWX(MemoryBlock M, SWIGTYPE_p_std__string ErrMsg) {
    // Each ErrMsg overload has a twin without ErrMsg that calls a separate entry point, and the
    // native boolean is returned unchanged.
    return llvmJNI.Memory_ReleaseRWX__SWIG_0(MemoryBlock.getCPtr(M), M, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
  }

  public static boolean ReleaseRWX(MemoryBlock M) {
    return llvmJNI.Memory_ReleaseRWX__SWIG_1(MemoryBlock.getCPtr(M), M);
  }

  public static void InvalidateInstructionCache(SWIGTYPE_p_void Addr, long Len) {
    // Addr and Len describe a raw address range rather than a MemoryBlock.
    llvmJNI.Memory_InvalidateInstructionCache(SWIGTYPE_p_void.getCPtr(Addr), Len);
  }

  public static boolean setExecutable(MemoryBlock M, SWIGTYPE_p_std__string ErrMsg) {
    return llvmJNI.Memory_setExecutable__SWIG_0(MemoryBlock.getCPtr(M), M, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
  }

  public static boolean setExecutable(MemoryBlock M) {
    return llvmJNI.Memory_setExecutable__SWIG_1(MemoryBlock.getCPtr(M), M);
  }

  public static boolean setWritable(MemoryBlock M, SWIGTYPE_p_std__string ErrMsg) {
    return llvmJNI.Memory_setWritable__SWIG_0(MemoryBlock.getCPtr(M), M, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
  }

  public static boolean setWritable(MemoryBlock M) {
    return llvmJNI.Memory_setWritable__SWIG_1(MemoryBlock.getCPtr(M), M);
  }

  public static boolean setRangeExecutable(SWIGTYPE_p_void Addr, long Size) {
    return llvmJNI.Memory_setRangeExecutable(SWIGTYPE_p_void.getCPtr(Addr), Size);
  }

  public static boolean setRangeWritable(SWIGTYPE_p_void Addr, long Size) {
    return llvmJNI.Memory_setRangeWritable(SWIGTYPE_p_void.getCPtr(Addr), Size);
  }

  public Memory() {
    // Creates a native instance and owns it, so delete frees it.
    this(llvmJNI.new_Memory(), true);
  }

}
