/*
 * Wraps a native integer type and keeps its own handle while passing an upcast handle to
 * DerivedType for the inherited methods. Both get and dyn_cast wrap their results as not owned and
 * return null for a zero handle.
 */
package llvm;

import java.math.BigInteger;

public class IntegerType extends DerivedType {
  private long swigCPtr;

  protected IntegerType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGIntegerTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegerType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * swigCMemOwn is cleared here before super.delete(), so the base class sees the object as no
   * longer owned once this class has handled the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_IntegerType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Both limits are fetched once, by native calls, during class initialization.
   */
  public final static int MIN_INT_BITS = llvmJNI.IntegerType_MIN_INT_BITS_get();
  public final static int MAX_INT_BITS = llvmJNI.IntegerType_MAX_INT_BITS_get();

  public static IntegerType get(LLVMContext C, long NumBits) {
    long cPtr = llvmJNI.IntegerType_get(LLVMContext.getCPtr(C), C, NumBits);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public long getBitWidth() {
    return llvmJNI.IntegerType_getBitWidth(swigCPtr, this);
  }

  public BigInteger getBitMask() {
    return llvmJNI.IntegerType_getBitMask(swigCPtr, this);
  }

  public BigInteger getSignBit() {
    return llvmJNI.IntegerType_getSignBit(swigCPtr, this);
  }

  /**
   * The mask comes back as a new APInt wrapped with ownership true, so that APInt's delete() frees
   * the native value.
   */
  public APInt getMask() {
    return new APInt(llvmJNI.IntegerType_getMask(swigCPtr, this), true);
  }

  public boolean isPowerOf2ByteWidth() {
    return llvmJNI.IntegerType_isPowerOf2ByteWidth(swigCPtr, this);
  }

  public static boolean classof(IntegerType T) {
    return llvmJNI.IntegerType_classof__SWIG_0(getCPtr(T), T);
  }

  public static boolean classof(Type T) {
    return llvmJNI.IntegerType_classof__SWIG_1(Type.getCPtr(T), T);
  }

  public static IntegerType dyn_cast(DerivedType T) {
    long cPtr = llvmJNI.IntegerType_dyn_cast(DerivedType.getCPtr(T), T);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

}
