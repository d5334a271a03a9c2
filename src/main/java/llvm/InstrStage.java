/*
 * Wraps a native stage record with three fields: cycles, units and next cycles. The
 * underscore-suffixed pairs read and write those fields through llvmJNI field accessors.
 * getCycles, getUnits and getNextCycles call separate native methods. The public constructor
 * creates and owns a new record, and delete frees it at most once.
 */
package llvm;

public class InstrStage {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected InstrStage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(InstrStage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_InstrStage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCycles_(long value) {
    llvmJNI.InstrStage_Cycles__set(swigCPtr, this, value);
  }

  public long getCycles_() {
    return llvmJNI.InstrStage_Cycles__get(swigCPtr, this);
  }

  public void setUnits_(long value) {
    llvmJNI.InstrStage_Units__set(swigCPtr, this, value);
  }

  public long getUnits_() {
    return llvmJNI.InstrStage_Units__get(swigCPtr, this);
  }

  /**
   * The field accessors use int for next cycles, while getNextCycles returns long.
   */
  public void setNextCycles_(int value) {
    llvmJNI.InstrStage_NextCycles__set(swigCPtr, this, value);
  }

  public int getNextCycles_() {
    return llvmJNI.InstrStage_NextCycles__get(swigCPtr, this);
  }

  public long getCycles() {
    return llvmJNI.InstrStage_getCycles(swigCPtr, this);
  }

  public long getUnits() {
    return llvmJNI.InstrStage_getUnits(swigCPtr, this);
  }

  public long getNextCycles() {
    return llvmJNI.InstrStage_getNextCycles(swigCPtr, this);
  }

  public InstrStage() {
    this(llvmJNI.new_InstrStage(), true);
  }
}
