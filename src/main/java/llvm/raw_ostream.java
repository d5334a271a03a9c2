/*
 * Wraps a native output stream, and gives its terminal colors as an enum-like class whose
 * constants carry the native numbers. delete() frees the stream only when this wrapper owns it.
 */
package llvm;

/**
 * Java view of a native output stream. Output is buffered natively until flush().
 */
public class raw_ostream {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected raw_ostream(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before the native free and the pointer zeroed after, so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void flush() {
    llvmJNI.raw_ostream_flush(swigCPtr, this);
  }

  /**
   * Terminal colors, numbered in declaration order from BLACK 0 to SAVEDCOLOR 8.
   */
  public static final class Colors {
    public final static Colors BLACK = new Colors("BLACK", 0);
    /**
     * RED takes swigNext, which BLACK's constructor set to 1, so RED is 1 and each later constant
     * is one more, up to SAVEDCOLOR at 8.
     */
    public final static Colors RED = new Colors("RED");
    public final static Colors GREEN = new Colors("GREEN");
    public final static Colors YELLOW = new Colors("YELLOW");
    public final static Colors BLUE = new Colors("BLUE");
    public final static Colors MAGENTA = new Colors("MAGENTA");
    public final static Colors CYAN = new Colors("CYAN");
    public final static Colors WHITE = new Colors("WHITE");
    public final static Colors SAVEDCOLOR = new Colors("SAVEDCOLOR");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * When the value equals its own array position, as it does for every constant here, the array
     * is indexed directly; otherwise a linear scan runs, and a value such as 9 or -1 matches
     * nothing and throws IllegalArgumentException.
     */
    public static Colors swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Colors.class + " with value " + swigValue);
    }

    private Colors(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Colors(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Static fields initialize in textual order, so this array must follow the constants; declared
     * above them it would hold nulls.
     */
    private static Colors[] swigValues = { BLACK, RED, GREEN, YELLOW, BLUE, MAGENTA, CYAN, WHITE, SAVEDCOLOR };
    /**
     * This initializer runs after the constants are built, so it only resets the counter; their
     * numbers come from BLACK's explicit 0 and the increments.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
}
