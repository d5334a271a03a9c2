/*
 * Wraps a native block of itinerary data made of three pointers, to stages, operand cycles and
 * itineraries. They can be set after construction or passed together to the three-argument
 * constructor. Queries such as isEmpty, beginStage, endStage, getStageLatency and getOperandCycle
 * take plain numeric arguments and run natively over what those pointers refer to. The InstrStage
 * and InstrItinerary wrappers returned here are built without ownership, so their delete never
 * calls the native delete.
 */
package llvm;

public class InstrItineraryData {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected InstrItineraryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(InstrItineraryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_InstrItineraryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStages(InstrStage value) {
    llvmJNI.InstrItineraryData_Stages_set(swigCPtr, this, InstrStage.getCPtr(value), value);
  }

  public InstrStage getStages() {
    long cPtr = llvmJNI.InstrItineraryData_Stages_get(swigCPtr, this);
    return (cPtr == 0) ? null : new InstrStage(cPtr, false);
  }

  /**
   * The operand-cycle pointer crosses as a bare address with no wrapper object beside it, and a
   * null wrapper passes 0.
   */
  public void setOperandCycles(SWIGTYPE_p_unsigned_int value) {
    llvmJNI.InstrItineraryData_OperandCycles_set(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_int getOperandCycles() {
    long cPtr = llvmJNI.InstrItineraryData_OperandCycles_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public void setItineratries(InstrItinerary value) {
    llvmJNI.InstrItineraryData_Itineratries_set(swigCPtr, this, InstrItinerary.getCPtr(value), value);
  }

  public InstrItinerary getItineratries() {
    long cPtr = llvmJNI.InstrItineraryData_Itineratries_get(swigCPtr, this);
    return (cPtr == 0) ? null : new InstrItinerary(cPtr, false);
  }

  public InstrItineraryData() {
    this(llvmJNI.new_InstrItineraryData__SWIG_0(), true);
  }

  public InstrItineraryData(InstrStage arg0, SWIGTYPE_p_unsigned_int arg1, InstrItinerary arg2) {
    // Only the stage and itinerary wrappers are passed beside their pointers; the operand-cycle
    // argument goes as a bare address.
    this(llvmJNI.new_InstrItineraryData__SWIG_1(InstrStage.getCPtr(arg0), arg0, SWIGTYPE_p_unsigned_int.getCPtr(arg1), InstrItinerary.getCPtr(arg2), arg2), true);
  }

  public boolean isEmpty() {
    return llvmJNI.InstrItineraryData_isEmpty(swigCPtr, this);
  }

  public boolean isEndMarker(long arg0) {
    return llvmJNI.InstrItineraryData_isEndMarker(swigCPtr, this, arg0);
  }

  /**
   * beginStage and endStage each return null instead of a wrapper when the native side gives 0.
   */
  public InstrStage beginStage(long arg0) {
    long cPtr = llvmJNI.InstrItineraryData_beginStage(swigCPtr, this, arg0);
    return (cPtr == 0) ? null : new InstrStage(cPtr, false);
  }

  public InstrStage endStage(long arg0) {
    long cPtr = llvmJNI.InstrItineraryData_endStage(swigCPtr, this, arg0);
    return (cPtr == 0) ? null : new InstrStage(cPtr, false);
  }

  public long getStageLatency(long arg0) {
    return llvmJNI.InstrItineraryData_getStageLatency(swigCPtr, this, arg0);
  }

  public int getOperandCycle(long arg0, long arg1) {
    return llvmJNI.InstrItineraryData_getOperandCycle(swigCPtr, this, arg0, arg1);
  }

}
