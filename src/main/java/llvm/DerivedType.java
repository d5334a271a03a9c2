package llvm;

/**
 * A type built from other types: integers, functions, structs, arrays, pointers and vectors.
 */
public class DerivedType extends Type {
  private long swigCPtr;

  protected DerivedType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGDerivedTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DerivedType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DerivedType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Null when T is null or a primitive type.
   */
  public static DerivedType dyn_cast(Type T) {
    long cPtr = llvmJNI.DerivedType_dyn_cast(Type.getCPtr(T), T);
    return (cPtr == 0) ? null : new DerivedType(cPtr, false);
  }
}
