/*
 * Gives each symbol attribute a fixed Java object that carries a name and an int code, and maps
 * codes back to objects. MCSA_Invalid takes its code from llvmJNI, and each later constant takes
 * the next code in declaration order. With Invalid at 0, MCSA_Global is 7 and MCSA_WeakReference
 * is 19. swigToEnum reverses the mapping through the swigValues array.
 */
package llvm;

public final class MCSymbolAttr {
  public final static MCSymbolAttr MCSA_Invalid = new MCSymbolAttr("MCSA_Invalid", llvmJNI.MCSA_Invalid_get());
  public final static MCSymbolAttr MCSA_ELF_TypeFunction = new MCSymbolAttr("MCSA_ELF_TypeFunction");
  public final static MCSymbolAttr MCSA_ELF_TypeIndFunction = new MCSymbolAttr("MCSA_ELF_TypeIndFunction");
  public final static MCSymbolAttr MCSA_ELF_TypeObject = new MCSymbolAttr("MCSA_ELF_TypeObject");
  public final static MCSymbolAttr MCSA_ELF_TypeTLS = new MCSymbolAttr("MCSA_ELF_TypeTLS");
  public final static MCSymbolAttr MCSA_ELF_TypeCommon = new MCSymbolAttr("MCSA_ELF_TypeCommon");
  public final static MCSymbolAttr MCSA_ELF_TypeNoType = new MCSymbolAttr("MCSA_ELF_TypeNoType");
  public final static MCSymbolAttr MCSA_Global = new MCSymbolAttr("MCSA_Global");
  public final static MCSymbolAttr MCSA_Hidden = new MCSymbolAttr("MCSA_Hidden");
  public final static MCSymbolAttr MCSA_IndirectSymbol = new MCSymbolAttr("MCSA_IndirectSymbol");
  public final static MCSymbolAttr MCSA_Internal = new MCSymbolAttr("MCSA_Internal");
  public final static MCSymbolAttr MCSA_LazyReference = new MCSymbolAttr("MCSA_LazyReference");
  public final static MCSymbolAttr MCSA_Local = new MCSymbolAttr("MCSA_Local");
  public final static MCSymbolAttr MCSA_NoDeadStrip = new MCSymbolAttr("MCSA_NoDeadStrip");
  public final static MCSymbolAttr MCSA_PrivateExtern = new MCSymbolAttr("MCSA_PrivateExtern");
  public final static MCSymbolAttr MCSA_Protected = new MCSymbolAttr("MCSA_Protected");
  public final static MCSymbolAttr MCSA_Reference = new MCSymbolAttr("MCSA_Reference");
  public final static MCSymbolAttr MCSA_Weak = new MCSymbolAttr("MCSA_Weak");
  public final static MCSymbolAttr MCSA_WeakDefinition = new MCSymbolAttr("MCSA_WeakDefinition");
  public final static MCSymbolAttr MCSA_WeakReference = new MCSymbolAttr("MCSA_WeakReference");

  /**
   * The code sent across to native calls such as MCStreamer.EmitSymbolAttribute.
   */
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, which works when codes match positions, and otherwise
   * scans every entry. For example, 7 hits swigValues[7] directly when Invalid is 0. A code with
   * no matching constant throws IllegalArgumentException.
   */
  public static MCSymbolAttr swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MCSymbolAttr.class + " with value " + swigValue);
  }

  private MCSymbolAttr(String swigName) {
    this.swigName = swigName;
    // Takes the running counter and advances it, so constants must be built in declaration order.
    this.swigValue = swigNext++;
  }

  private MCSymbolAttr(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Restarts numbering after an explicitly given code.
    swigNext = swigValue+1;
  }

  private MCSymbolAttr(String swigName, MCSymbolAttr swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Lets a constant share another constant's code, with numbering continuing after it.
    swigNext = this.swigValue+1;
  }

  /**
   * The order must match the declarations, or the index shortcut in swigToEnum will miss and fall
   * back to the scan.
   */
  private static MCSymbolAttr[] swigValues = { MCSA_Invalid, MCSA_ELF_TypeFunction, MCSA_ELF_TypeIndFunction, MCSA_ELF_TypeObject, MCSA_ELF_TypeTLS, MCSA_ELF_TypeCommon, MCSA_ELF_TypeNoType, MCSA_Global, MCSA_Hidden, MCSA_IndirectSymbol, MCSA_Internal, MCSA_LazyReference, MCSA_Local, MCSA_NoDeadStrip, MCSA_PrivateExtern, MCSA_Protected, MCSA_Reference, MCSA_Weak, MCSA_WeakDefinition, MCSA_WeakReference };
  /**
   * Declared after the constants, so its = 0 initializer runs only once they are all numbered and
   * does not change their codes.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
