/*
 * Typesafe-enum class for pass kinds: each constant holds a name and an integer, which crosses JNI
 * through swigValue() and is mapped back by swigToEnum.
 */
package llvm;

public final class PassKind {
  /**
   * The one-argument constructor numbers constants in declaration order from 0, so PT_BasicBlock
   * is 0 and PT_PassManager is 5.
   */
  public static final PassKind PT_BasicBlock = new PassKind("PT_BasicBlock");

  public static final PassKind PT_Loop = new PassKind("PT_Loop");

  public static final PassKind PT_Function = new PassKind("PT_Function");

  public static final PassKind PT_CallGraphSCC = new PassKind("PT_CallGraphSCC");

  public static final PassKind PT_Module = new PassKind("PT_Module");

  public static final PassKind PT_PassManager = new PassKind("PT_PassManager");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path treats the value as an array index: swigToEnum(2) checks swigValues[2], finds
   * PT_Function with value 2 and returns it. Out-of-range values fall through to a linear scan; 9,
   * for example, matches nothing and throws IllegalArgumentException.
   */
  public static PassKind swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PassKind.class + " with value " + swigValue);
  }

  private PassKind(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PassKind(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PassKind(String swigName, PassKind swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static PassKind[] swigValues = { PT_BasicBlock, PT_Loop, PT_Function, PT_CallGraphSCC, PT_Module, PT_PassManager };
  /**
   * This initializer runs after the constants above, which already counted up from the default 0,
   * so it resets the counter only after numbering is done.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
