/*
 * Enum-like class of four constants, numbered 0 to 3 in declaration order by the single-argument
 * constructor. swigToEnum maps an int back to its constant, and toString returns the constant's
 * name.
 */
package llvm;

public final class lostFraction {
  public final static lostFraction lfExactlyZero = new lostFraction("lfExactlyZero");
  public final static lostFraction lfLessThanHalf = new lostFraction("lfLessThanHalf");
  public final static lostFraction lfExactlyHalf = new lostFraction("lfExactlyHalf");
  public final static lostFraction lfMoreThanHalf = new lostFraction("lfMoreThanHalf");
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * Values equal positions, so 2 returns lfExactlyHalf at once from the index; 4 or any negative
   * value fails both lookups and throws IllegalArgumentException.
   */
  public static lostFraction swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + lostFraction.class + " with value " + swigValue);
  }
  
  private lostFraction(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  private lostFraction(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private lostFraction(String swigName, lostFraction swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  /**
   * Runs after the constants are built, and they have already counted up from the default 0.
   */
  private static int swigNext = 0;
  private static lostFraction[] swigValues = { lfExactlyZero, lfLessThanHalf, lfExactlyHalf, lfMoreThanHalf };
  private final String swigName;
}
