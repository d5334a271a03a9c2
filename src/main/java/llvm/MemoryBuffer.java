/*
 * Exposes a native memory buffer to Java through llvmJNI calls keyed by the address held in
 * swigCPtr. Static factories create buffers from a file, from standard input, from given strings
 * or with a fresh size, then wrap the returned address, and a zero address becomes null. The
 * accessors read the buffer's start, end, size, contents and name, and they must run before
 * delete(), which sets the address to zero.
 */
package llvm;

public class MemoryBuffer {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected MemoryBuffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null argument reaches native code as a zero address.
   */
  protected static long getCPtr(MemoryBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Native memory is freed only when swigCMemOwn is true. Every factory below builds its wrapper
   * with false, so on those instances delete() only zeroes swigCPtr, and later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MemoryBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getBufferStart() {
    return llvmJNI.MemoryBuffer_getBufferStart(swigCPtr, this);
  }

  public String getBufferEnd() {
    return llvmJNI.MemoryBuffer_getBufferEnd(swigCPtr, this);
  }

  public long getBufferSize() {
    return llvmJNI.MemoryBuffer_getBufferSize(swigCPtr, this);
  }

  public StringRef getBuffer() {
    // The returned StringRef is constructed as owning its native object, unlike the buffers that
    // the factories return.
    return new StringRef(llvmJNI.MemoryBuffer_getBuffer(swigCPtr, this), true);
  }

  public String getBufferIdentifier() {
    return llvmJNI.MemoryBuffer_getBufferIdentifier(swigCPtr, this);
  }

  public static MemoryBuffer getFile(StringRef Filename, SWIGTYPE_p_std__string ErrStr, long FileSize) {
    // Each overload of a factory calls its own native entry point, and the shorter overloads
    // simply omit trailing arguments such as FileSize or ErrStr.
    long cPtr = llvmJNI.MemoryBuffer_getFile__SWIG_0(StringRef.getCPtr(Filename), Filename, SWIGTYPE_p_std__string.getCPtr(ErrStr), FileSize);
    // A zero address from the native call yields null rather than a wrapper, so callers must check
    // the result before using it.
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFile(StringRef Filename, SWIGTYPE_p_std__string ErrStr) {
    long cPtr = llvmJNI.MemoryBuffer_getFile__SWIG_1(StringRef.getCPtr(Filename), Filename, SWIGTYPE_p_std__string.getCPtr(ErrStr));
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFile(StringRef Filename) {
    long cPtr = llvmJNI.MemoryBuffer_getFile__SWIG_2(StringRef.getCPtr(Filename), Filename);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getMemBuffer(String InputData, String BufferName, String RequiresNullTerminator) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBuffer__SWIG_0(InputData, BufferName, RequiresNullTerminator);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getMemBuffer(String InputData, String BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBuffer__SWIG_1(InputData, BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  /**
   * Takes the same strings as getMemBuffer but calls separate native entry points.
   */
  public static MemoryBuffer getMemBufferCopy(String InputData, String BufferName, String RequiresNullTerminator) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBufferCopy__SWIG_0(InputData, BufferName, RequiresNullTerminator);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getMemBufferCopy(String InputData, String BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBufferCopy__SWIG_1(InputData, BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getNewMemBuffer(long Size, String BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getNewMemBuffer__SWIG_0(Size, BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getNewMemBuffer(long Size) {
    long cPtr = llvmJNI.MemoryBuffer_getNewMemBuffer__SWIG_1(Size);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  /**
   * BufferName is passed both as its native address and as the Java object itself.
   */
  public static MemoryBuffer getNewUninitMemBuffer(long Size, StringRef BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getNewUninitMemBuffer__SWIG_0(Size, StringRef.getCPtr(BufferName), BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getNewUninitMemBuffer(long Size) {
    long cPtr = llvmJNI.MemoryBuffer_getNewUninitMemBuffer__SWIG_1(Size);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getSTDIN() {
    long cPtr = llvmJNI.MemoryBuffer_getSTDIN();
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFileOrSTDIN(StringRef Filename, SWIGTYPE_p_std__string ErrStr, long FileSize) {
    // Takes the same arguments as getFile but calls separate native entry points.
    long cPtr = llvmJNI.MemoryBuffer_getFileOrSTDIN__SWIG_0(StringRef.getCPtr(Filename), Filename, SWIGTYPE_p_std__string.getCPtr(ErrStr), FileSize);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFileOrSTDIN(StringRef Filename, SWIGTYPE_p_std__string ErrStr) {
    long cPtr = llvmJNI.MemoryBuffer_getFileOrSTDIN__SWIG_1(StringRef.getCPtr(Filename), Filename, SWIGTYPE_p_std__string.getCPtr(ErrStr));
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFileOrSTDIN(StringRef Filename) {
    long cPtr = llvmJNI.MemoryBuffer_getFileOrSTDIN__SWIG_2(StringRef.getCPtr(Filename), Filename);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

}
