package llvm;

/**
 * A struct type. Structs of the same elements and packing in one context are one type.
 */
public class StructType extends CompositeType {
  private long swigCPtr;

  protected StructType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGStructTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StructType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StructType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static StructType get(LLVMContext Context, Type_vector Params) {
    long cPtr = llvmJNI.StructType_get(LLVMContext.getCPtr(Context), Context, Type_vector.getCPtr(Params), Params);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  public Type getElementType(long N) {
    long cPtr = llvmJNI.StructType_getElementType(swigCPtr, this, N);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Null when T is null or not a struct type.
   */
  public static StructType dyn_cast(CompositeType T) {
    long cPtr = llvmJNI.StructType_dyn_cast(CompositeType.getCPtr(T), T);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }
}
