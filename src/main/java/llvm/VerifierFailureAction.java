/*
 * Enum-like class with three constants, each pairing its name with an int assigned in declaration
 * order: AbortProcessAction is 0, PrintMessageAction 1 and ReturnStatusAction 2. swigToEnum maps
 * an int back to its constant.
 */
package llvm;

public final class VerifierFailureAction {
  public final static VerifierFailureAction AbortProcessAction = new VerifierFailureAction("AbortProcessAction");
  public final static VerifierFailureAction PrintMessageAction = new VerifierFailureAction("PrintMessageAction");
  public final static VerifierFailureAction ReturnStatusAction = new VerifierFailureAction("ReturnStatusAction");
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * Positions and values match here, so 1 returns PrintMessageAction through the direct index. The
   * scan only matters for gaps, and 3 fails both lookups and throws IllegalArgumentException.
   */
  public static VerifierFailureAction swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + VerifierFailureAction.class + " with value " + swigValue);
  }
  
  private VerifierFailureAction(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  private VerifierFailureAction(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private VerifierFailureAction(String swigName, VerifierFailureAction swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  private static int swigNext = 0;
  /**
   * Declared after the constants so that it captures them rather than nulls.
   */
  private static VerifierFailureAction[] swigValues = { AbortProcessAction, PrintMessageAction, ReturnStatusAction };
  private final String swigName;
}
