/*
 * Wraps a native itinerary record whose four fields (first and last stage, first and last operand
 * cycle) are read and written one by one through llvmJNI, with no value kept on the Java side. The
 * public constructor creates a new record and owns it, and delete frees it once.
 */
package llvm;

public class InstrItinerary {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected InstrItinerary(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(InstrItinerary obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Zeroing the handle makes repeat calls do nothing, and only an owning wrapper calls the native
   * delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_InstrItinerary(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirstStage(long value) {
    llvmJNI.InstrItinerary_FirstStage_set(swigCPtr, this, value);
  }

  public long getFirstStage() {
    return llvmJNI.InstrItinerary_FirstStage_get(swigCPtr, this);
  }

  public void setLastStage(long value) {
    llvmJNI.InstrItinerary_LastStage_set(swigCPtr, this, value);
  }

  public long getLastStage() {
    return llvmJNI.InstrItinerary_LastStage_get(swigCPtr, this);
  }

  public void setFirstOperandCycle(long value) {
    llvmJNI.InstrItinerary_FirstOperandCycle_set(swigCPtr, this, value);
  }

  public long getFirstOperandCycle() {
    return llvmJNI.InstrItinerary_FirstOperandCycle_get(swigCPtr, this);
  }

  public void setLastOperandCycle(long value) {
    llvmJNI.InstrItinerary_LastOperandCycle_set(swigCPtr, this, value);
  }

  public long getLastOperandCycle() {
    return llvmJNI.InstrItinerary_LastOperandCycle_get(swigCPtr, this);
  }

  public InstrItinerary() {
    this(llvmJNI.new_InstrItinerary(), true);
  }
}
