/*
 * Defines five code-model constants as a typesafe enum. Their integer values pass to native code
 * through swigValue() and come back through swigToEnum().
 */
package llvm;

/**
 * Target code model.
 */
public final class Model {
  /**
   * Each constant takes the current nextValue and increments it, so in declaration order Default
   * is 0 and Large is 4.
   */
  public final static Model Default = new Model("Default");
  public final static Model Small = new Model("Small");
  public final static Model Kernel = new Model("Kernel");
  public final static Model Medium = new Model("Medium");
  public final static Model Large = new Model("Large");

  public final int swigValue() {
    return value;
  }

  public String toString() {
    return name;
  }

  public static Model swigToEnum(int value) {
    // The fast path indexes values directly when that slot holds the same number, so 3 gives
    // Medium. Otherwise a linear scan runs, and a value such as 7 matches nothing and throws.
    if (value >= values.length || value < 0 || values[value].value != value) {
      for (int i = 0; i < values.length; i++)
        if (values[i].value == value)
          return values[i];
      throw new IllegalArgumentException("No enum " + Model.class + " with value " + value);
    }
    return values[value];
  }

  private Model(String name) {
    this.name = name;
    value = nextValue++;
  }

  private Model(String name, int value) {
    this.name = name;
    this.value = value;
    nextValue = value + 1;
  }

  private Model(String name, Model model) {
    this.name = name;
    this.value = model.value;
    nextValue = value + 1;
  }

  private final int value;

  private final String name;

  private static Model[] values = {Default, Small, Kernel, Medium, Large };

  private static int nextValue = 0;
}
