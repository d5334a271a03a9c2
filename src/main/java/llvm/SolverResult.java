/*
 * Models a fixed set of three named constants mirrored from native code, each carrying an integer
 * code and a name. swigValue gives the code for passing to native calls, swigToEnum maps a code
 * back to its constant, and toString returns the name.
 */
package llvm;

public final class SolverResult {
  public final static SolverResult AlwaysFalse = new SolverResult("AlwaysFalse");
  public final static SolverResult AlwaysTrue = new SolverResult("AlwaysTrue");
  public final static SolverResult Unknown = new SolverResult("Unknown");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Direct indexing is tried first, which works because each code equals its array position; only
   * then does it scan. For example, 1 returns AlwaysTrue, while 5 fails both checks and throws.
   */
  public static SolverResult swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SolverResult.class + " with value " + swigValue);
  }

  private SolverResult(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SolverResult(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SolverResult(String swigName, SolverResult swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static SolverResult[] swigValues = { AlwaysFalse, AlwaysTrue, Unknown };
  private static int swigNext = 0;
}
