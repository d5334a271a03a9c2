/*
 * Exposes a native slab record's size field and next link through getters and setters.
 */
package llvm;

public class MemSlab {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MemSlab(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemSlab obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MemSlab(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public void setSize(long value) {
    llvmJNI.MemSlab_Size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return llvmJNI.MemSlab_Size_get(swigCPtr, this);
  }

  public void setNextPtr(MemSlab value) {
    // A null value stores address 0.
    llvmJNI.MemSlab_NextPtr_set(swigCPtr, this, getCPtr(value), value);
  }

  public MemSlab getNextPtr() {
    long cPtr = llvmJNI.MemSlab_NextPtr_get(swigCPtr, this);
    // Returns null at a 0 link, which ends a walk along the chain; each call builds a new
    // non-owning wrapper.
    return (cPtr == 0) ? null : new MemSlab(cPtr, false);
  }

  public MemSlab() {
    this(llvmJNI.new_MemSlab(), true);
  }

}
