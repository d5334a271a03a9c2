/*
 * Enum-like class whose constants each carry a name and an integer that matches a native value.
 * swigToEnum maps an integer back to its constant. The constructors assign values from the static
 * counter swigNext and move it forward.
 */
package llvm;

public final class MCAssemblerFlag {
  public final static MCAssemblerFlag MCAF_SubsectionsViaSymbols = new MCAssemblerFlag("MCAF_SubsectionsViaSymbols");
  
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MCAssemblerFlag swigToEnum(int swigValue) {
    // Fast path for when a constant's array index equals its value, as with
    // MCAF_SubsectionsViaSymbols at index 0. Otherwise it scans every entry, and an unmatched
    // value throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MCAssemblerFlag.class + " with value " + swigValue);
  }

  private MCAssemblerFlag(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MCAssemblerFlag(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MCAssemblerFlag(String swigName, MCAssemblerFlag swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MCAssemblerFlag[] swigValues = { MCAF_SubsectionsViaSymbols };
  /**
   * Static fields run in declaration order, so the constant at 282 has already taken value 0 from
   * the default before this line resets the counter.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
