/*
 * Accumulates data into a native ID object. The Add methods append pointers, integers, booleans
 * and strings, getRawData reads a stored element by index, ComputeHash hashes what was added, and
 * clear resets the object for reuse. The public constructor creates an owned object, which delete
 * releases.
 */
package llvm;

public class FoldingSetNodeID {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected FoldingSetNodeID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FoldingSetNodeID obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FoldingSetNodeID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FoldingSetNodeID() {
    this(llvmJNI.new_FoldingSetNodeID(), true);
  }

  public long getRawData(long i) {
    return llvmJNI.FoldingSetNodeID_getRawData(swigCPtr, this, i);
  }

  public void AddPointer(SWIGTYPE_p_void ptr) {
    llvmJNI.FoldingSetNodeID_AddPointer(swigCPtr, this, SWIGTYPE_p_void.getCPtr(ptr));
  }

  /**
   * The int, long and BigInteger overloads each go to a separate native entry point, so the Java
   * argument type picks which one runs.
   */
  public void AddInteger(int I) {
    llvmJNI.FoldingSetNodeID_AddInteger__SWIG_0(swigCPtr, this, I);
  }

  public void AddInteger(long I) {
    llvmJNI.FoldingSetNodeID_AddInteger__SWIG_1(swigCPtr, this, I);
  }

  public void AddInteger(java.math.BigInteger I) {
    llvmJNI.FoldingSetNodeID_AddInteger__SWIG_5(swigCPtr, this, I);
  }

  public void AddBoolean(boolean B) {
    llvmJNI.FoldingSetNodeID_AddBoolean(swigCPtr, this, B);
  }

  public void AddString(StringRef String) {
    llvmJNI.FoldingSetNodeID_AddString(swigCPtr, this, StringRef.getCPtr(String), String);
  }

  public void clear() {
    llvmJNI.FoldingSetNodeID_clear(swigCPtr, this);
  }

  public long ComputeHash() {
    return llvmJNI.FoldingSetNodeID_ComputeHash(swigCPtr, this);
  }

}
