/*
 * Wraps a native inline-assembly value as a Value subclass and keeps its own handle beside the
 * upcast handle given to the base class. The static get overloads wrap the native result without
 * ownership. The instance getters then read its type, strings and flags through llvmJNI. Static
 * helpers check a constraint string against a function type, test whether a Value is of this kind,
 * and work on plain numbers. The nested ConstraintPrefix class is a type-safe enum numbered from
 * 0.
 */
package llvm;

public class InlineAsm extends Value {
  private long swigCPtr;
  
  protected InlineAsm(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted by SWIGInlineAsmUpcast, while this class keeps
    // the unconverted one for its own calls, so the two handles may differ.
    super(llvmJNI.SWIGInlineAsmUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(InlineAsm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * An owning wrapper can't be freed from Java: the flag is cleared and an
   * UnsupportedOperationException is thrown before the handle is zeroed or the base delete runs.
   * Non-owning wrappers, such as those from get, zero their own handle and then call Value.delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static InlineAsm get(FunctionType arg0, StringRef arg1, StringRef arg2, boolean arg3, boolean arg4) {
    long cPtr = llvmJNI.InlineAsm_get__SWIG_0(FunctionType.getCPtr(arg0), arg0, StringRef.getCPtr(arg1), arg1, StringRef.getCPtr(arg2), arg2, arg3, arg4);
    // A native result of 0 becomes null, so callers have to check before use.
    return (cPtr == 0) ? null : new InlineAsm(cPtr, false);
  }

  public static InlineAsm get(FunctionType arg0, StringRef arg1, StringRef arg2, boolean arg3) {
    long cPtr = llvmJNI.InlineAsm_get__SWIG_1(FunctionType.getCPtr(arg0), arg0, StringRef.getCPtr(arg1), arg1, StringRef.getCPtr(arg2), arg2, arg3);
    return (cPtr == 0) ? null : new InlineAsm(cPtr, false);
  }

  public boolean hasSideEffects() {
    return llvmJNI.InlineAsm_hasSideEffects(swigCPtr, this);
  }

  public boolean isAlignStack() {
    return llvmJNI.InlineAsm_isAlignStack(swigCPtr, this);
  }

  public PointerType getType() {
    long cPtr = llvmJNI.InlineAsm_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public FunctionType getFunctionType() {
    long cPtr = llvmJNI.InlineAsm_getFunctionType(swigCPtr, this);
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

  public String getAsmString() {
    return llvmJNI.InlineAsm_getAsmString(swigCPtr, this);
  }

  public String getConstraintString() {
    return llvmJNI.InlineAsm_getConstraintString(swigCPtr, this);
  }

  public static boolean Verify(FunctionType arg0, StringRef arg1) {
    return llvmJNI.InlineAsm_Verify(FunctionType.getCPtr(arg0), arg0, StringRef.getCPtr(arg1), arg1);
  }

  /**
   * The two overloads call different native entry points, and Java picks one by the static type of
   * the argument, so a Value variable that holds an InlineAsm goes to the Value form.
   */
  public static boolean classof(InlineAsm arg0) {
    return llvmJNI.InlineAsm_classof__SWIG_0(InlineAsm.getCPtr(arg0), arg0);
  }

  public static boolean classof(Value arg0) {
    return llvmJNI.InlineAsm_classof__SWIG_1(Value.getCPtr(arg0), arg0);
  }

  public static long getNumOperandRegisters(long arg0) {
    return llvmJNI.InlineAsm_getNumOperandRegisters(arg0);
  }

  /**
   * The second argument crosses as a bare address with no wrapper object beside it; a null wrapper
   * passes 0.
   */
  public static boolean isUseOperandTiedToDef(long arg0, SWIGTYPE_p_unsigned_int arg1) {
    return llvmJNI.InlineAsm_isUseOperandTiedToDef(arg0, SWIGTYPE_p_unsigned_int.getCPtr(arg1));
  }

  public final static class ConstraintPrefix {
    public final static InlineAsm.ConstraintPrefix isInput = new InlineAsm.ConstraintPrefix("isInput");
    public final static InlineAsm.ConstraintPrefix isOutput = new InlineAsm.ConstraintPrefix("isOutput");
    public final static InlineAsm.ConstraintPrefix isClobber = new InlineAsm.ConstraintPrefix("isClobber");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the value as an array index first, which works while the constants are numbered 0, 1,
     * 2 in order, then falls back to a linear scan. For example, 1 returns isOutput directly,
     * while 7 fails both and throws IllegalArgumentException.
     */
    public static ConstraintPrefix swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ConstraintPrefix.class + " with value " + swigValue);
    }

    private ConstraintPrefix(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * The two explicit-value constructors set the value and make the next implicitly numbered
     * constant follow on from it.
     */
    private ConstraintPrefix(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ConstraintPrefix(String swigName, ConstraintPrefix swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static ConstraintPrefix[] swigValues = { isInput, isOutput, isClobber };
    /**
     * Static initialisers run in textual order, so the constants above are built while this
     * counter still holds its default 0 and take 0, 1 and 2. This initialiser then resets it to 0
     * without changing them.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
