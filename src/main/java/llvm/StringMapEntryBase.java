/*
 * Wraps a native map entry through a raw pointer. The public constructor allocates and owns a new
 * native entry, and delete frees it only when owned, then zeroes the pointer so repeat calls do
 * nothing.
 */
package llvm;

public class StringMapEntryBase {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringMapEntryBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringMapEntryBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StringMapEntryBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringMapEntryBase(long keyLength) {
    this(llvmJNI.new_StringMapEntryBase(keyLength), true);
  }

  public long getKeyLength() {
    return llvmJNI.StringMapEntryBase_getKeyLength(swigCPtr, this);
  }

}
