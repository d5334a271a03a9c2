/*
 * Wraps a native constant value and forwards queries, factory calls and casts through llvmJNI with
 * the stored address. Each returned object is a new wrapper built without ownership, or null for
 * address 0, and only a wrapper created with ownership frees native memory in delete().
 * PossibleRelocationsTy decodes the int from getRelocationInfo into one of three constants.
 */
package llvm;

public class Constant extends User {
  /**
   * Own copy of the native address; the superclass receives the upcast one.
   */
  private long swigCPtr;

  protected Constant(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null becomes 0, which is how a null argument reaches native code.
   */
  protected static long getCPtr(Constant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed after it, so repeated or
   * concurrent calls free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Constant(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean isNullValue() {
    return llvmJNI.Constant_isNullValue(swigCPtr, this);
  }

  public boolean isNegativeZeroValue() {
    return llvmJNI.Constant_isNegativeZeroValue(swigCPtr, this);
  }

  public boolean canTrap() {
    return llvmJNI.Constant_canTrap(swigCPtr, this);
  }

  public boolean isConstantUsed() {
    return llvmJNI.Constant_isConstantUsed(swigCPtr, this);
  }

  /**
   * Throws IllegalArgumentException if native code returns an int that none of the three constants
   * carries.
   */
  public Constant.PossibleRelocationsTy getRelocationInfo() {
    return Constant.PossibleRelocationsTy.swigToEnum(llvmJNI.Constant_getRelocationInfo(swigCPtr, this));
  }

  /**
   * Returns a User wrapper, not a Constant, so callers narrow it with dyn_cast when they need
   * Constant methods.
   */
  public User getOperand(long i) {
    long cPtr = llvmJNI.Constant_getOperand__SWIG_0(swigCPtr, this, i);
    return (cPtr == 0) ? null : new User(cPtr, false);
  }

  public void getVectorElements(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__Constant_p_t Elts) {
    // Only Elts' address is passed, not the wrapper object itself.
    llvmJNI.Constant_getVectorElements(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__Constant_p_t.getCPtr(Elts));
  }

  /**
   * The wrapper's stored address stays unchanged after this call.
   */
  public void destroyConstant() {
    llvmJNI.Constant_destroyConstant(swigCPtr, this);
  }

  public static boolean classof(Constant arg0) {
    return llvmJNI.Constant_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(GlobalValue gv) {
    return llvmJNI.Constant_classof__SWIG_1(GlobalValue.getCPtr(gv), gv);
  }

  public static boolean classof(Value V) {
    return llvmJNI.Constant_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public void replaceUsesOfWithOnConstant(Value From, Value ToV, Use U) {
    llvmJNI.Constant_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(From), From, Value.getCPtr(ToV), ToV, Use.getCPtr(U), U);
  }

  /**
   * getNullValue, getAllOnesValue and getIntegerValue each pass the type's address (0 for null)
   * and wrap the result without ownership, returning null for address 0.
   */
  public static Constant getNullValue(Type Ty) {
    long cPtr = llvmJNI.Constant_getNullValue(Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getAllOnesValue(Type Ty) {
    long cPtr = llvmJNI.Constant_getAllOnesValue(Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getIntegerValue(Type Ty, APInt V) {
    long cPtr = llvmJNI.Constant_getIntegerValue(Type.getCPtr(Ty), Ty, APInt.getCPtr(V), V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Typesafe enum whose values are read from native getters at class load; swigValues must come
   * after the constants because static fields initialize in textual order.
   */
  public static final class PossibleRelocationsTy {
    public final static Constant.PossibleRelocationsTy NoRelocation = new Constant.PossibleRelocationsTy("NoRelocation", llvmJNI.Constant_NoRelocation_get());
    public final static Constant.PossibleRelocationsTy LocalRelocation = new Constant.PossibleRelocationsTy("LocalRelocation", llvmJNI.Constant_LocalRelocation_get());
    public final static Constant.PossibleRelocationsTy GlobalRelocations = new Constant.PossibleRelocationsTy("GlobalRelocations", llvmJNI.Constant_GlobalRelocations_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Uses a direct index lookup when the value equals its position, so 2 returns
     * GlobalRelocations if that constant's value is 2. Otherwise it scans, and an unmatched value
     * throws IllegalArgumentException.
     */
    public static Constant.PossibleRelocationsTy swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Constant.PossibleRelocationsTy.class + " with value " + swigValue);
    }

    private PossibleRelocationsTy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private PossibleRelocationsTy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private PossibleRelocationsTy(String swigName, Constant.PossibleRelocationsTy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static Constant.PossibleRelocationsTy[] swigValues = { NoRelocation, LocalRelocation, GlobalRelocations };
    /**
     * Reset to 0 after the constants are built, since static initializers run in order.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
  }

  /**
   * Returns null for address 0, otherwise a new Constant wrapper without ownership.
   */
  public static Constant dyn_cast(User From) {
    long cPtr = llvmJNI.Constant_dyn_cast(User.getCPtr(From), From);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

}
