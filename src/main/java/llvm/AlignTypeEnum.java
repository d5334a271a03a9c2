/*
 * Type-safe enumeration of alignment kinds, where each constant pairs a display name with an int
 * code taken from a layout letter's char value. swigValue() and swigToEnum() convert between a
 * constant and its code, and toString() gives the name.
 */
package llvm;

/**
 * The kinds of alignment entries in a target data layout, numbered by the letters that the layout
 * string uses for them.
 */
public final class AlignTypeEnum {
  public final static AlignTypeEnum INTEGER_ALIGN = new AlignTypeEnum("INTEGER_ALIGN", 'i');
  public final static AlignTypeEnum VECTOR_ALIGN = new AlignTypeEnum("VECTOR_ALIGN", 'v');
  public final static AlignTypeEnum FLOAT_ALIGN = new AlignTypeEnum("FLOAT_ALIGN", 'f');
  public final static AlignTypeEnum AGGREGATE_ALIGN = new AlignTypeEnum("AGGREGATE_ALIGN", 'a');
  public final static AlignTypeEnum STACK_ALIGN = new AlignTypeEnum("STACK_ALIGN", 's');

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Scans the five codes in order and returns the first match; an unknown code such as 120 throws
   * rather than returning null.
   */
  public static AlignTypeEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AlignTypeEnum.class + " with value " + swigValue);
  }

  /**
   * The char argument widens to int, so INTEGER_ALIGN's 'i' is stored as 105.
   */
  private AlignTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Static fields initialize in declaration order, so this array must follow the constants; placed
   * earlier, it would hold nulls and swigToEnum would throw a NullPointerException.
   */
  private static AlignTypeEnum[] swigValues = { INTEGER_ALIGN, VECTOR_ALIGN, FLOAT_ALIGN, AGGREGATE_ALIGN, STACK_ALIGN };
  private final int swigValue;
  private final String swigName;
}
