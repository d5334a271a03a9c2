/*
 * Views a native struct constant as a Constant, narrowing getType() to StructType and reading its
 * elements by index. Each wrapper these methods return is non-owning, so its delete() frees
 * nothing. dyn_cast checks the kind on the native side and yields null on a mismatch.
 */
package llvm;

/**
 * A constant of a struct type, one operand per element.
 */
public class ConstantStruct extends Constant {
  private long swigCPtr;

  protected ConstantStruct(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantStructUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantStruct obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantStruct(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public StructType getType() {
    // The wrapper is made with ownership false, so calling delete() on the returned StructType
    // leaves the type alone.
    long cPtr = llvmJNI.ConstantStruct_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  @Override
  public Constant getOperand(long i) {
    // No range check happens on the Java side; a 0 pointer from the native call maps to null.
    long cPtr = llvmJNI.ConstantStruct_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Null when C is null or not a struct constant.
   */
  public static ConstantStruct dyn_cast(Constant C) {
    long cPtr = llvmJNI.ConstantStruct_dyn_cast(Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new ConstantStruct(cPtr, false);
  }
}
