/*
 * Enum-like class with three constants whose int codes map to and from native values through
 * swigValue and swigToEnum.
 */
package llvm;

public final class ExceptionsType {
  public final static ExceptionsType None = new ExceptionsType("None");
  public final static ExceptionsType Dwarf = new ExceptionsType("Dwarf");
  public final static ExceptionsType SjLj = new ExceptionsType("SjLj");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot whose index equals the code first, then scans every constant. For
   * example, 1 hits Dwarf directly, while 7 matches none and throws.
   */
  public static ExceptionsType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ExceptionsType.class + " with value " + swigValue);
  }

  private ExceptionsType(String swigName) {
    this.swigName = swigName;
    // The constants are built before the swigValues and swigNext initializers run, so they count
    // up from swigNext's default 0: None is 0, Dwarf is 1 and SjLj is 2.
    this.swigValue = swigNext++;
  }

  private ExceptionsType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ExceptionsType(String swigName, ExceptionsType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ExceptionsType[] swigValues = { None, Dwarf, SjLj };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
