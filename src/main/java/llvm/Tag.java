/*
 * Defines four named constants, each with an integer code and a name, convertible to codes with
 * swigValue and back with swigToEnum.
 */
package llvm;

public final class Tag {
  public final static Tag noTag = new Tag("noTag");
  public final static Tag tagOne = new Tag("tagOne");
  public final static Tag tagTwo = new Tag("tagTwo");
  public final static Tag tagThree = new Tag("tagThree");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes equal array positions, so 2 hits the direct index and returns tagTwo; -1 fails both
   * checks and throws.
   */
  public static Tag swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Tag.class + " with value " + swigValue);
  }

  /**
   * The static counter is still zero while the constants are built, because its initializer comes
   * later in the file, so the constants get 0 to 3 in declaration order.
   */
  private Tag(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Tag(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Tag(String swigName, Tag swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static Tag[] swigValues = { noTag, tagOne, tagTwo, tagThree };
  private static int swigNext = 0;
}
