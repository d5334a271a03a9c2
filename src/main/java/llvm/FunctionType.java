/*
 * Wraps a native function type under DerivedType, with the usual split between its own pointer and
 * the upcast one. get() builds or looks up a type from a result type, a parameter vector and a
 * vararg flag.
 */
package llvm;

/**
 * The type of a function: its result, its parameters and whether it takes more.
 */
public class FunctionType extends DerivedType {
  private long swigCPtr;

  protected FunctionType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGFunctionTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FunctionType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FunctionType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Each argument goes as its native address together with its Java object, which keeps it
   * reachable during the call. The result is non-owning and is null only when the native side
   * returns 0.
   */
  public static FunctionType get(Type Result, Type_vector Params, boolean isVarArg) {
    long cPtr = llvmJNI.FunctionType_get(Type.getCPtr(Result), Result, Type_vector.getCPtr(Params), Params, isVarArg);
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }
}
