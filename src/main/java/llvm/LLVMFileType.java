/*
 * Enum-style class of file kinds. Each constant pairs a name with an int, and swigToEnum maps an
 * int back to its constant through swigValues. Numbering runs through the counter swigNext, seeded
 * by the native value of Unknown_FileType.
 */
package llvm;

public final class LLVMFileType {
  /**
   * Takes its value from a native call and sets swigNext to that value plus one, so later
   * constants count up from it. If Unknown_FileType were k, Bitcode_FileType gets k+1 and
   * COFF_FileType gets k+16.
   */
  public final static LLVMFileType Unknown_FileType = new LLVMFileType("Unknown_FileType", llvmJNI.Unknown_FileType_get());
  public final static LLVMFileType Bitcode_FileType = new LLVMFileType("Bitcode_FileType");
  public final static LLVMFileType Archive_FileType = new LLVMFileType("Archive_FileType");
  public final static LLVMFileType ELF_Relocatable_FileType = new LLVMFileType("ELF_Relocatable_FileType");
  public final static LLVMFileType ELF_Executable_FileType = new LLVMFileType("ELF_Executable_FileType");
  public final static LLVMFileType ELF_SharedObject_FileType = new LLVMFileType("ELF_SharedObject_FileType");
  public final static LLVMFileType ELF_Core_FileType = new LLVMFileType("ELF_Core_FileType");
  public final static LLVMFileType Mach_O_Object_FileType = new LLVMFileType("Mach_O_Object_FileType");
  public final static LLVMFileType Mach_O_Executable_FileType = new LLVMFileType("Mach_O_Executable_FileType");
  public final static LLVMFileType Mach_O_FixedVirtualMemorySharedLib_FileType = new LLVMFileType("Mach_O_FixedVirtualMemorySharedLib_FileType");
  public final static LLVMFileType Mach_O_Core_FileType = new LLVMFileType("Mach_O_Core_FileType");
  public final static LLVMFileType Mach_O_PreloadExectuable_FileType = new LLVMFileType("Mach_O_PreloadExectuable_FileType");
  public final static LLVMFileType Mach_O_DynamicallyLinkedSharedLib_FileType = new LLVMFileType("Mach_O_DynamicallyLinkedSharedLib_FileType");
  public final static LLVMFileType Mach_O_DynamicLinker_FileType = new LLVMFileType("Mach_O_DynamicLinker_FileType");
  public final static LLVMFileType Mach_O_Bundle_FileType = new LLVMFileType("Mach_O_Bundle_FileType");
  public final static LLVMFileType Mach_O_DynamicallyLinkedSharedLibStub_FileType = new LLVMFileType("Mach_O_DynamicallyLinkedSharedLibStub_FileType");
  public final static LLVMFileType COFF_FileType = new LLVMFileType("COFF_FileType");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First tries the slot at index swigValue, checking bounds before indexing and checking that the
   * stored value matches. Failing that, it scans every entry, and an int that no constant has
   * raises IllegalArgumentException.
   */
  public static LLVMFileType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LLVMFileType.class + " with value " + swigValue);
  }

  private LLVMFileType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private LLVMFileType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives this constant the value of swigEnum and resumes numbering right after it.
   */
  private LLVMFileType(String swigName, LLVMFileType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Entries follow declaration order, so the fast path in swigToEnum hits only when values equal
   * their positions, as they would if Unknown_FileType were 0.
   */
  private static LLVMFileType[] swigValues = { Unknown_FileType, Bitcode_FileType, Archive_FileType, ELF_Relocatable_FileType, ELF_Executable_FileType, ELF_SharedObject_FileType, ELF_Core_FileType, Mach_O_Object_FileType, Mach_O_Executable_FileType, Mach_O_FixedVirtualMemorySharedLib_FileType, Mach_O_Core_FileType, Mach_O_PreloadExectuable_FileType, Mach_O_DynamicallyLinkedSharedLib_FileType, Mach_O_DynamicLinker_FileType, Mach_O_Bundle_FileType, Mach_O_DynamicallyLinkedSharedLibStub_FileType, COFF_FileType };
  /**
   * Static fields initialize in textual order, so this reset to 0 runs after every constant is
   * built and does not change their values.
   */
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;
}
