package llvm;

/**
 * A composite type whose elements all have one type: arrays, pointers and vectors.
 */
public class SequentialType extends CompositeType {
  private long swigCPtr;

  protected SequentialType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGSequentialTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SequentialType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_SequentialType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Type getElementType() {
    long cPtr = llvmJNI.SequentialType_getElementType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Null when T is null or not sequential.
   */
  public static SequentialType dyn_cast(CompositeType T) {
    long cPtr = llvmJNI.SequentialType_dyn_cast(CompositeType.getCPtr(T), T);
    return (cPtr == 0) ? null : new SequentialType(cPtr, false);
  }
}
