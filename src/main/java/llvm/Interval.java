/*
 * Wraps a native interval identified by a header block, with three block vectors for nodes,
 * successors and predecessors. Both public constructors create an owned native object, one from a
 * header block and one from another Interval. The getters return non-owning views of the member
 * vectors, and the setters pass a vector handle in to be stored.
 */
package llvm;

public class Interval {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Interval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Interval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native interval only when this wrapper owns it; the handle is zeroed either way, so
   * repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Interval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Interval(BasicBlock Header) {
    this(llvmJNI.new_Interval__SWIG_0(BasicBlock.getCPtr(Header), Header), true);
  }

  public Interval(Interval I) {
    this(llvmJNI.new_Interval__SWIG_1(Interval.getCPtr(I), I), true);
  }

  public BasicBlock getHeaderNode() {
    long cPtr = llvmJNI.Interval_getHeaderNode(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void setNodes(BasicBlock_vector Nodes) {
    llvmJNI.Interval_Nodes_set(swigCPtr, this, BasicBlock_vector.getCPtr(Nodes), Nodes);
  }

  /**
   * The vector is wrapped with ownership false, so its delete() never frees the interval's node
   * list; a zero handle yields null.
   */
  public BasicBlock_vector getNodes() {
    long cPtr = llvmJNI.Interval_Nodes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock_vector(cPtr, false);
  }

  public void setSuccessors(BasicBlock_vector Successors) {
    llvmJNI.Interval_Successors_set(swigCPtr, this, BasicBlock_vector.getCPtr(Successors), Successors);
  }

  public BasicBlock_vector getSuccessors() {
    long cPtr = llvmJNI.Interval_Successors_get(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock_vector(cPtr, false);
  }

  public void setPredecessors(BasicBlock_vector Predecessors) {
    llvmJNI.Interval_Predecessors_set(swigCPtr, this, BasicBlock_vector.getCPtr(Predecessors), Predecessors);
  }

  public BasicBlock_vector getPredecessors() {
    long cPtr = llvmJNI.Interval_Predecessors_get(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock_vector(cPtr, false);
  }

  public boolean contains(BasicBlock BB) {
    return llvmJNI.Interval_contains(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
  }

  public boolean isSuccessor(BasicBlock BB) {
    return llvmJNI.Interval_isSuccessor(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
  }

  public boolean isLoop() {
    return llvmJNI.Interval_isLoop(swigCPtr, this);
  }

  public void print(raw_ostream OS) {
    llvmJNI.Interval_print(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }

}
