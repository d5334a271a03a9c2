package llvm;

/**
 * A type with indexed elements: structs, unions, arrays, pointers and vectors.
 */
public class CompositeType extends DerivedType {
  private long swigCPtr;

  protected CompositeType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGCompositeTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CompositeType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_CompositeType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Null when T is null or not composite.
   */
  public static CompositeType dyn_cast(DerivedType T) {
    long cPtr = llvmJNI.CompositeType_dyn_cast(DerivedType.getCPtr(T), T);
    return (cPtr == 0) ? null : new CompositeType(cPtr, false);
  }
}
