/*
 * Exposes read-only queries on a native string map through its pointer, each call forwarding to a
 * native function.
 */
package llvm;

public class StringMapImpl {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringMapImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringMapImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only for owned instances; zeroing the pointer afterwards makes a second
   * call a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StringMapImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static StringMapEntryBase getTombstoneVal() {
    // The returned wrapper does not own the entry, so its delete never frees it; a zero pointer
    // yields null.
    long cPtr = llvmJNI.StringMapImpl_getTombstoneVal();
    return (cPtr == 0) ? null : new StringMapEntryBase(cPtr, false);
  }

  public long getNumBuckets() {
    return llvmJNI.StringMapImpl_getNumBuckets(swigCPtr, this);
  }

  public long getNumItems() {
    return llvmJNI.StringMapImpl_getNumItems(swigCPtr, this);
  }

  public boolean empty() {
    return llvmJNI.StringMapImpl_empty(swigCPtr, this);
  }

  public long size() {
    return llvmJNI.StringMapImpl_size(swigCPtr, this);
  }

}
