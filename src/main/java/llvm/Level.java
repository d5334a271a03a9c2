/*
 * Enum-style class of four levels, each a name paired with an int and mapped back from an int by
 * swigToEnum.
 */
package llvm;

public final class Level {
  public final static Level None = new Level("None");
  public final static Level Less = new Level("Less");
  public final static Level Default = new Level("Default");
  public final static Level Aggressive = new Level("Aggressive");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Each value equals its index, so 0 to 3 return from the first check; any other int scans, finds
   * nothing and throws IllegalArgumentException.
   */
  public static Level swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Level.class + " with value " + swigValue);
  }

  /**
   * Numbers from swigNext, which is still at its default 0 when the constants are built, giving
   * None 0, Less 1, Default 2 and Aggressive 3.
   */
  private Level(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Level(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Level(String swigName, Level swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Level[] swigValues = { None, Less, Default, Aggressive };
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;
}
