package llvm;

import java.math.BigInteger;

/**
 * An integer constant of any bit width.
 */
public class ConstantInt extends Constant {
  private long swigCPtr;

  protected ConstantInt(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantIntUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantInt(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The value is truncated to the width of Ty. Equal values of one type are one constant.
   */
  public static Constant get(Type Ty, BigInteger V) {
    long cPtr = llvmJNI.ConstantInt_get(Type.getCPtr(Ty), Ty, V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }
}
