/*
 * Wraps a native vector of PATypeHandle entries behind a Java handle; each method forwards the
 * stored pointer to llvmJNI, and delete() frees the vector only when this wrapper created it.
 */
package llvm;

public class PATypeHandle_vector {
  /**
   * Native address of the vector; it becomes zero after delete(), and any later call then passes
   * zero to the native side.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected PATypeHandle_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PATypeHandle_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Synchronized and repeatable: the first call frees owned native memory and clears the pointer,
   * so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PATypeHandle_vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PATypeHandle_vector() {
    this(llvmJNI.new_PATypeHandle_vector__SWIG_0(), true);
  }
  
  public PATypeHandle_vector(long n) {
    this(llvmJNI.new_PATypeHandle_vector__SWIG_1(n), true);
  }
  
  public long size() {
    return llvmJNI.PATypeHandle_vector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return llvmJNI.PATypeHandle_vector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    llvmJNI.PATypeHandle_vector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return llvmJNI.PATypeHandle_vector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    llvmJNI.PATypeHandle_vector_clear(swigCPtr, this);
  }
  
  public void add(SWIGTYPE_p_llvm__PATypeHandle x) {
    llvmJNI.PATypeHandle_vector_add(swigCPtr, this, SWIGTYPE_p_llvm__PATypeHandle.getCPtr(x));
  }
  
  /**
   * The wrapper returned here does not own its element, so deleting it never frees storage inside
   * the vector; a zero pointer comes back as null.
   */
  public SWIGTYPE_p_llvm__PATypeHandle get(int i) {
    long cPtr = llvmJNI.PATypeHandle_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
  }
  
  public void set(int i, SWIGTYPE_p_llvm__PATypeHandle val) {
    llvmJNI.PATypeHandle_vector_set(swigCPtr, this, i, SWIGTYPE_p_llvm__PATypeHandle.getCPtr(val));
  }
  
}
