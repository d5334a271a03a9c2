/*
 * Wraps a native vector of MDNode pointers. Both public constructors create the vector and own it,
 * and the list methods forward indexes and element addresses to llvmJNI.
 */
package llvm;

public class MDNode_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MDNode_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MDNode_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MDNode_vector(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public MDNode_vector() {
    this(llvmJNI.new_MDNode_vector__SWIG_0(), true);
  }

  public MDNode_vector(long n) {
    this(llvmJNI.new_MDNode_vector__SWIG_1(n), true);
  }

  public long size() {
    return llvmJNI.MDNode_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return llvmJNI.MDNode_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    llvmJNI.MDNode_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return llvmJNI.MDNode_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    llvmJNI.MDNode_vector_clear(swigCPtr, this);
  }

  public void add(MDNode x) {
    // A null x is passed as address 0.
    llvmJNI.MDNode_vector_add(swigCPtr, this, MDNode.getCPtr(x), x);
  }

  public MDNode get(int i) {
    // Each call builds a new non-owning MDNode wrapper, or returns null for a 0 entry, so deleting
    // the result never frees the element.
    long cPtr = llvmJNI.MDNode_vector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public void set(int i, MDNode val) {
    llvmJNI.MDNode_vector_set(swigCPtr, this, i, MDNode.getCPtr(val), val);
  }

}
