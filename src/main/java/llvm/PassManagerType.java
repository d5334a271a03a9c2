/*
 * Typesafe-enum class for pass manager types, built the same way as PassKind, except that the
 * first two constants read their integers from the native library when the class loads.
 */
package llvm;

public final class PassManagerType {
  /**
   * The two-argument constructor stores the native value and sets the counter one above it.
   * PMT_CallGraphPassManager and each later constant therefore count up by one from
   * PMT_ModulePassManager's value.
   */
  public static final PassManagerType PMT_Unknown = new PassManagerType("PMT_Unknown", llvmJNI.PMT_Unknown_get());

  public static final PassManagerType PMT_ModulePassManager = new PassManagerType("PMT_ModulePassManager", llvmJNI.PMT_ModulePassManager_get());

  public static final PassManagerType PMT_CallGraphPassManager = new PassManagerType("PMT_CallGraphPassManager");

  public static final PassManagerType PMT_FunctionPassManager = new PassManagerType("PMT_FunctionPassManager");

  public static final PassManagerType PMT_LoopPassManager = new PassManagerType("PMT_LoopPassManager");

  public static final PassManagerType PMT_BasicBlockPassManager = new PassManagerType("PMT_BasicBlockPassManager");

  public static final PassManagerType PMT_Last = new PassManagerType("PMT_Last");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index fast path hits only when a constant's value equals its array position. Otherwise the
   * scan compares every constant and throws IllegalArgumentException when none matches.
   */
  public static PassManagerType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PassManagerType.class + " with value " + swigValue);
  }

  private PassManagerType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PassManagerType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PassManagerType(String swigName, PassManagerType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static PassManagerType[] swigValues = { PMT_Unknown, PMT_ModulePassManager, PMT_CallGraphPassManager, PMT_FunctionPassManager, PMT_LoopPassManager, PMT_BasicBlockPassManager, PMT_Last };
  /**
   * This runs after the constants are built, so the reset to zero affects no constant.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
