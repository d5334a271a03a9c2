/*
 * Wraps a native comparison instruction as a Java object that holds its address and forwards its
 * operations through static llvmJNI calls, passing both the address and the wrapper itself.
 * Factory methods, casts and accessors turn a returned address into a new wrapper that does not
 * own native memory, or into null when the address is 0. Only an instance built with ownership
 * frees native memory in delete(). Predicates cross the boundary as ints: swigValue() sends them
 * out, and Predicate.swigToEnum maps returned ints back to constants whose own values are read
 * from native getters when the class loads.
 */
package llvm;

public class CmpInst extends Instruction {
  /**
   * Address of the native object as this class sees it; the superclass keeps the upcast copy, and
   * delete() zeroes this one.
   */
  private long swigCPtr;

  protected CmpInst(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the address converted by the native upcast call, while this class
    // keeps the original; cMemoryOwn decides whether delete() frees the native object.
    super(llvmJNI.SWIGCmpInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, which is what native calls receive when callers pass null.
   */
  protected static long getCPtr(CmpInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads cannot both see ownership and free the same native object.
   * Clearing swigCMemOwn before the native delete makes a second call skip the free, and zeroing
   * swigCPtr turns later calls into a no-op at this level.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_CmpInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Reached whether or not this level freed anything.
    super.delete();
  }

  /**
   * The four Create overloads differ only in which of Name, InsertBefore or InsertAtEnd they pass
   * to native code. Each returns a wrapper that does not own the instruction, or null when native
   * code returns 0.
   */
  public static CmpInst Create(Instruction.OtherOps op, int predicate, Value S1, Value S2, Twine Name, Instruction InsertBefore) {
    // Each object argument goes over as its address plus the object itself, and a null argument
    // becomes address 0.
    long cPtr = llvmJNI.CmpInst_Create__SWIG_0(op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  public static CmpInst Create(Instruction.OtherOps op, int predicate, Value S1, Value S2, Twine Name) {
    long cPtr = llvmJNI.CmpInst_Create__SWIG_1(op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  /**
   * Shortest form, which passes neither a name nor an insertion point.
   */
  public static CmpInst Create(Instruction.OtherOps op, int predicate, Value S1, Value S2) {
    long cPtr = llvmJNI.CmpInst_Create__SWIG_2(op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  public static CmpInst Create(Instruction.OtherOps op, int predicate, Value S1, Value S2, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CmpInst_Create__SWIG_3(op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  public Instruction.OtherOps getOpcodeEnum() {
    return Instruction.OtherOps.swigToEnum(llvmJNI.CmpInst_getOpcodeEnum(swigCPtr, this));
  }

  /**
   * Throws IllegalArgumentException if native code returns an int that no Predicate constant
   * carries, because swigToEnum finds no match.
   */
  public CmpInst.Predicate getPredicate() {
    return CmpInst.Predicate.swigToEnum(llvmJNI.CmpInst_getPredicate(swigCPtr, this));
  }

  /**
   * P must not be null, because its swigValue() is read before the call.
   */
  public void setPredicate(CmpInst.Predicate P) {
    llvmJNI.CmpInst_setPredicate(swigCPtr, this, P.swigValue());
  }

  /**
   * The static overloads judge a given predicate with no instruction involved; the instance
   * versions below ask about this instruction's own predicate.
   */
  public static boolean isFPPredicate(CmpInst.Predicate P) {
    return llvmJNI.CmpInst_isFPPredicate__SWIG_0(P.swigValue());
  }

  public static boolean isIntPredicate(CmpInst.Predicate P) {
    return llvmJNI.CmpInst_isIntPredicate__SWIG_0(P.swigValue());
  }

  public boolean isFPPredicate() {
    return llvmJNI.CmpInst_isFPPredicate__SWIG_1(swigCPtr, this);
  }

  public boolean isIntPredicate() {
    return llvmJNI.CmpInst_isIntPredicate__SWIG_1(swigCPtr, this);
  }

  /**
   * Both forms of getInversePredicate and of getSwappedPredicate decode the native int through
   * swigToEnum, so a result absent from swigValues raises IllegalArgumentException.
   */
  public CmpInst.Predicate getInversePredicate() {
    return CmpInst.Predicate.swigToEnum(llvmJNI.CmpInst_getInversePredicate__SWIG_0(swigCPtr, this));
  }

  public static CmpInst.Predicate getInversePredicate(CmpInst.Predicate pred) {
    return CmpInst.Predicate.swigToEnum(llvmJNI.CmpInst_getInversePredicate__SWIG_1(pred.swigValue()));
  }

  public CmpInst.Predicate getSwappedPredicate() {
    return CmpInst.Predicate.swigToEnum(llvmJNI.CmpInst_getSwappedPredicate__SWIG_0(swigCPtr, this));
  }

  public static CmpInst.Predicate getSwappedPredicate(CmpInst.Predicate pred) {
    return CmpInst.Predicate.swigToEnum(llvmJNI.CmpInst_getSwappedPredicate__SWIG_1(pred.swigValue()));
  }

  /**
   * The index is a long and is not range-checked on the Java side; the returned Value does not own
   * the operand, and address 0 maps to null.
   */
  public Value getOperand(long i_nocapture) {
    long cPtr = llvmJNI.CmpInst_getOperand(swigCPtr, this, i_nocapture);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Passing null for Val_nocapture sends address 0 to native code.
   */
  public void setOperand(long i_nocapture, Value Val_nocapture) {
    llvmJNI.CmpInst_setOperand(swigCPtr, this, i_nocapture, Value.getCPtr(Val_nocapture), Val_nocapture);
  }

  /**
   * op_begin and op_end each build a fresh Use wrapper without ownership, so two calls give
   * distinct Java objects even for the same address.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.CmpInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.CmpInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.CmpInst_getNumOperands(swigCPtr, this);
  }

  /**
   * Changes the native instruction in place; Value wrappers obtained earlier from getOperand keep
   * the addresses they were built with.
   */
  public void swapOperands() {
    llvmJNI.CmpInst_swapOperands(swigCPtr, this);
  }

  public boolean isCommutative() {
    return llvmJNI.CmpInst_isCommutative(swigCPtr, this);
  }

  public boolean isEquality() {
    return llvmJNI.CmpInst_isEquality(swigCPtr, this);
  }

  public boolean isSigned() {
    return llvmJNI.CmpInst_isSigned__SWIG_0(swigCPtr, this);
  }

  public boolean isUnsigned() {
    return llvmJNI.CmpInst_isUnsigned__SWIG_0(swigCPtr, this);
  }

  public boolean isTrueWhenEqual() {
    return llvmJNI.CmpInst_isTrueWhenEqual__SWIG_0(swigCPtr, this);
  }

  public boolean isFalseWhenEqual() {
    return llvmJNI.CmpInst_isFalseWhenEqual__SWIG_0(swigCPtr, this);
  }

  /**
   * Typesafe enum for comparison predicates. Each constant pairs a name with an int fetched from
   * native code at class load, and swigValues lists the constants in declaration order for
   * decoding.
   */
  public final static class Predicate {
    /**
     * Values come from native getters rather than literals, so the Java side follows whatever
     * numbering the native library uses.
     */
    public final static CmpInst.Predicate FCMP_FALSE = new CmpInst.Predicate("FCMP_FALSE", llvmJNI.CmpInst_FCMP_FALSE_get());
    public final static CmpInst.Predicate FCMP_OEQ = new CmpInst.Predicate("FCMP_OEQ", llvmJNI.CmpInst_FCMP_OEQ_get());
    public final static CmpInst.Predicate FCMP_OGT = new CmpInst.Predicate("FCMP_OGT", llvmJNI.CmpInst_FCMP_OGT_get());
    public final static CmpInst.Predicate FCMP_OGE = new CmpInst.Predicate("FCMP_OGE", llvmJNI.CmpInst_FCMP_OGE_get());
    public final static CmpInst.Predicate FCMP_OLT = new CmpInst.Predicate("FCMP_OLT", llvmJNI.CmpInst_FCMP_OLT_get());
    public final static CmpInst.Predicate FCMP_OLE = new CmpInst.Predicate("FCMP_OLE", llvmJNI.CmpInst_FCMP_OLE_get());
    public final static CmpInst.Predicate FCMP_ONE = new CmpInst.Predicate("FCMP_ONE", llvmJNI.CmpInst_FCMP_ONE_get());
    public final static CmpInst.Predicate FCMP_ORD = new CmpInst.Predicate("FCMP_ORD", llvmJNI.CmpInst_FCMP_ORD_get());
    public final static CmpInst.Predicate FCMP_UNO = new CmpInst.Predicate("FCMP_UNO", llvmJNI.CmpInst_FCMP_UNO_get());
    public final static CmpInst.Predicate FCMP_UEQ = new CmpInst.Predicate("FCMP_UEQ", llvmJNI.CmpInst_FCMP_UEQ_get());
    public final static CmpInst.Predicate FCMP_UGT = new CmpInst.Predicate("FCMP_UGT", llvmJNI.CmpInst_FCMP_UGT_get());
    public final static CmpInst.Predicate FCMP_UGE = new CmpInst.Predicate("FCMP_UGE", llvmJNI.CmpInst_FCMP_UGE_get());
    public final static CmpInst.Predicate FCMP_ULT = new CmpInst.Predicate("FCMP_ULT", llvmJNI.CmpInst_FCMP_ULT_get());
    public final static CmpInst.Predicate FCMP_ULE = new CmpInst.Predicate("FCMP_ULE", llvmJNI.CmpInst_FCMP_ULE_get());
    public final static CmpInst.Predicate FCMP_UNE = new CmpInst.Predicate("FCMP_UNE", llvmJNI.CmpInst_FCMP_UNE_get());
    public final static CmpInst.Predicate FCMP_TRUE = new CmpInst.Predicate("FCMP_TRUE", llvmJNI.CmpInst_FCMP_TRUE_get());
    /**
     * The FIRST_, LAST_ and BAD_ entries are ordinary constants here. If one shares its int with
     * another constant, decoding that int yields a single constant: either the one at that index
     * or the earliest match in swigValues.
     */
    public final static CmpInst.Predicate FIRST_FCMP_PREDICATE = new CmpInst.Predicate("FIRST_FCMP_PREDICATE", llvmJNI.CmpInst_FIRST_FCMP_PREDICATE_get());
    public final static CmpInst.Predicate LAST_FCMP_PREDICATE = new CmpInst.Predicate("LAST_FCMP_PREDICATE", llvmJNI.CmpInst_LAST_FCMP_PREDICATE_get());
    public final static CmpInst.Predicate BAD_FCMP_PREDICATE = new CmpInst.Predicate("BAD_FCMP_PREDICATE", llvmJNI.CmpInst_BAD_FCMP_PREDICATE_get());
    public final static CmpInst.Predicate ICMP_EQ = new CmpInst.Predicate("ICMP_EQ", llvmJNI.CmpInst_ICMP_EQ_get());
    public final static CmpInst.Predicate ICMP_NE = new CmpInst.Predicate("ICMP_NE", llvmJNI.CmpInst_ICMP_NE_get());
    public final static CmpInst.Predicate ICMP_UGT = new CmpInst.Predicate("ICMP_UGT", llvmJNI.CmpInst_ICMP_UGT_get());
    public final static CmpInst.Predicate ICMP_UGE = new CmpInst.Predicate("ICMP_UGE", llvmJNI.CmpInst_ICMP_UGE_get());
    public final static CmpInst.Predicate ICMP_ULT = new CmpInst.Predicate("ICMP_ULT", llvmJNI.CmpInst_ICMP_ULT_get());
    public final static CmpInst.Predicate ICMP_ULE = new CmpInst.Predicate("ICMP_ULE", llvmJNI.CmpInst_ICMP_ULE_get());
    public final static CmpInst.Predicate ICMP_SGT = new CmpInst.Predicate("ICMP_SGT", llvmJNI.CmpInst_ICMP_SGT_get());
    public final static CmpInst.Predicate ICMP_SGE = new CmpInst.Predicate("ICMP_SGE", llvmJNI.CmpInst_ICMP_SGE_get());
    public final static CmpInst.Predicate ICMP_SLT = new CmpInst.Predicate("ICMP_SLT", llvmJNI.CmpInst_ICMP_SLT_get());
    public final static CmpInst.Predicate ICMP_SLE = new CmpInst.Predicate("ICMP_SLE", llvmJNI.CmpInst_ICMP_SLE_get());
    public final static CmpInst.Predicate FIRST_ICMP_PREDICATE = new CmpInst.Predicate("FIRST_ICMP_PREDICATE", llvmJNI.CmpInst_FIRST_ICMP_PREDICATE_get());
    public final static CmpInst.Predicate LAST_ICMP_PREDICATE = new CmpInst.Predicate("LAST_ICMP_PREDICATE", llvmJNI.CmpInst_LAST_ICMP_PREDICATE_get());
    public final static CmpInst.Predicate BAD_ICMP_PREDICATE = new CmpInst.Predicate("BAD_ICMP_PREDICATE", llvmJNI.CmpInst_BAD_ICMP_PREDICATE_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: when the constant stored at index swigValue carries that same value, it is
     * returned without a scan, so value 3 returns swigValues[3] if that constant's value is 3.
     * Otherwise a linear scan returns the first match, and a value that no constant carries
     * throws.
     */
    public static CmpInst.Predicate swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CmpInst.Predicate.class + " with value " + swigValue);
    }

    /**
     * Numbers a constant one past the previous one via swigNext; none of the constants above use
     * this form.
     */
    private Predicate(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value; swigNext moves past it so that a later one-argument constant would follow on
     * from it.
     */
    private Predicate(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Alias form, which copies another constant's value.
     */
    private Predicate(String swigName, CmpInst.Predicate swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Static fields initialize in textual order, so this array must follow the constants to
     * capture them rather than nulls.
     */
    private static CmpInst.Predicate[] swigValues = { FCMP_FALSE, FCMP_OEQ, FCMP_OGT, FCMP_OGE, FCMP_OLT, FCMP_OLE, FCMP_ONE, FCMP_ORD, FCMP_UNO, FCMP_UEQ, FCMP_UGT, FCMP_UGE, FCMP_ULT, FCMP_ULE, FCMP_UNE, FCMP_TRUE, FIRST_FCMP_PREDICATE, LAST_FCMP_PREDICATE, BAD_FCMP_PREDICATE, ICMP_EQ, ICMP_NE, ICMP_UGT, ICMP_UGE, ICMP_ULT, ICMP_ULE, ICMP_SGT, ICMP_SGE, ICMP_SLT, ICMP_SLE, FIRST_ICMP_PREDICATE, LAST_ICMP_PREDICATE, BAD_ICMP_PREDICATE };
    /**
     * Assigned after every constant above is built, so it holds 0 once class loading ends.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
  }

  /**
   * These static helpers take a raw int predicate code rather than a Predicate, so callers pass
   * swigValue() or a code obtained elsewhere; the Java side performs no range check.
   */
  public static boolean isUnsigned(int predicate) {
    return llvmJNI.CmpInst_isUnsigned__SWIG_1(predicate);
  }

  public static boolean isSigned(int predicate) {
    return llvmJNI.CmpInst_isSigned__SWIG_1(predicate);
  }

  public static boolean isOrdered(int predicate) {
    return llvmJNI.CmpInst_isOrdered(predicate);
  }

  public static boolean isUnordered(int predicate) {
    return llvmJNI.CmpInst_isUnordered(predicate);
  }

  public static boolean isTrueWhenEqual(int predicate) {
    return llvmJNI.CmpInst_isTrueWhenEqual__SWIG_1(predicate);
  }

  public static boolean isFalseWhenEqual(int predicate) {
    return llvmJNI.CmpInst_isFalseWhenEqual__SWIG_1(predicate);
  }

  /**
   * Java picks the classof overload by the argument's compile-time type, so a CmpInst held in an
   * Instruction variable goes to the Instruction form; null passes address 0.
   */
  public static boolean classof(CmpInst I) {
    return llvmJNI.CmpInst_classof__SWIG_0(CmpInst.getCPtr(I), I);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.CmpInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.CmpInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns a Type wrapper without ownership, or null when native code returns 0.
   */
  public static Type makeCmpResultType(Type opnd_type) {
    long cPtr = llvmJNI.CmpInst_makeCmpResultType(Type.getCPtr(opnd_type), opnd_type);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Returns null when native code returns 0, otherwise a new CmpInst wrapper without ownership
   * around the returned address.
   */
  public static CmpInst dyn_cast(Instruction From) {
    long cPtr = llvmJNI.CmpInst_dyn_cast(Instruction.getCPtr(From), From);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

}
