package llvm;

/**
 * A constant of an array type, one operand per element.
 */
public class ConstantArray extends Constant {
  private long swigCPtr;

  protected ConstantArray(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantArrayUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The i8 elements as characters, each byte one char.
   */
  public String getAsString() {
    return llvmJNI.ConstantArray_getAsString(swigCPtr, this);
  }

  /**
   * Null when C is null or not an array constant.
   */
  public static ConstantArray dyn_cast(Constant C) {
    long cPtr = llvmJNI.ConstantArray_dyn_cast(Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new ConstantArray(cPtr, false);
  }
}
