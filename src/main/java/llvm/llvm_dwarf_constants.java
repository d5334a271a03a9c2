/*
 * Enum-like class of nine named constants whose ints come from llvmJNI getters during class
 * initialization, not from declaration order. toString gives a constant's name, swigValue gives
 * its int, and swigToEnum turns an int back into a constant.
 */
package llvm;

public final class llvm_dwarf_constants {
  public final static llvm_dwarf_constants DW_TAG_invalid = new llvm_dwarf_constants("DW_TAG_invalid", llvmJNI.DW_TAG_invalid_get());
  public final static llvm_dwarf_constants DW_TAG_anchor = new llvm_dwarf_constants("DW_TAG_anchor", llvmJNI.DW_TAG_anchor_get());
  public final static llvm_dwarf_constants DW_TAG_auto_variable = new llvm_dwarf_constants("DW_TAG_auto_variable", llvmJNI.DW_TAG_auto_variable_get());
  public final static llvm_dwarf_constants DW_TAG_arg_variable = new llvm_dwarf_constants("DW_TAG_arg_variable", llvmJNI.DW_TAG_arg_variable_get());
  public final static llvm_dwarf_constants DW_TAG_return_variable = new llvm_dwarf_constants("DW_TAG_return_variable", llvmJNI.DW_TAG_return_variable_get());
  public final static llvm_dwarf_constants DW_TAG_vector_type = new llvm_dwarf_constants("DW_TAG_vector_type", llvmJNI.DW_TAG_vector_type_get());
  public final static llvm_dwarf_constants DW_TAG_user_base = new llvm_dwarf_constants("DW_TAG_user_base", llvmJNI.DW_TAG_user_base_get());
  public final static llvm_dwarf_constants DW_CIE_VERSION = new llvm_dwarf_constants("DW_CIE_VERSION", llvmJNI.DW_CIE_VERSION_get());
  public final static llvm_dwarf_constants DW_CIE_ID = new llvm_dwarf_constants("DW_CIE_ID", llvmJNI.DW_CIE_ID_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * The direct lookup at index v succeeds only if the constant stored there has value v. Otherwise
   * the scan returns the first constant in declaration order with that value, so when two
   * constants share a value the later one is never returned. An int that matches no constant
   * throws IllegalArgumentException.
   */
  public static llvm_dwarf_constants swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + llvm_dwarf_constants.class + " with value " + swigValue);
  }
  
  private llvm_dwarf_constants(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  /**
   * Every constant above uses this constructor; it also sets swigNext to one past the given value.
   */
  private llvm_dwarf_constants(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private llvm_dwarf_constants(String swigName, llvm_dwarf_constants swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  private static int swigNext = 0;
  /**
   * Must follow the constants so the array holds them rather than nulls; its order decides which
   * constant wins when values are duplicated.
   */
  private static llvm_dwarf_constants[] swigValues = { DW_TAG_invalid, DW_TAG_anchor, DW_TAG_auto_variable, DW_TAG_arg_variable, DW_TAG_return_variable, DW_TAG_vector_type, DW_TAG_user_base, DW_CIE_VERSION, DW_CIE_ID };
  private final String swigName;
}
