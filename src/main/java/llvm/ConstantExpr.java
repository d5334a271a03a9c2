package llvm;

/**
 * A constant built by an operation on other constants, such as a cast or an address.
 */
public class ConstantExpr extends Constant {
  private long swigCPtr;

  protected ConstantExpr(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantExprUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantExpr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantExpr(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public Constant getOperand(long i) {
    long cPtr = llvmJNI.ConstantExpr_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Null when C is null or not a constant expression.
   */
  public static ConstantExpr dyn_cast(Constant C) {
    long cPtr = llvmJNI.ConstantExpr_dyn_cast(Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new ConstantExpr(cPtr, false);
  }
}
