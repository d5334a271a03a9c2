/*
 * Wraps a native LLVM target triple held by address in swigCPtr, and each instance method passes
 * that address plus this to a static llvmJNI call that does the work. The constructors allocate a
 * native object and mark it owned. delete() frees it once and leaves swigCPtr at 0. Enum results
 * come back as integers and are decoded by the nested OSType, VendorType and ArchType swigToEnum
 * lookups. Setters send enum constants as their swigValue() integers, and name accessors return
 * new owned StringRef wrappers.
 */
package llvm;

public class Triple {
  /**
   * Address of the native triple; 0 means none was ever set or it has been released by delete().
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete(); a wrapper built with false
   * only borrows memory owned elsewhere.
   */
  protected boolean swigCMemOwn;

  protected Triple(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null Triple to address 0, so callers can pass a missing object to native code without a
   * null check of their own.
   */
  protected static long getCPtr(Triple obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so concurrent calls cannot both free the same object. Clearing swigCMemOwn before
   * the native free and zeroing swigCPtr afterwards make any later call a no-op. Any method called
   * after this passes address 0 to native code.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        llvmJNI.delete_Triple(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Triple() {
    this(llvmJNI.new_Triple__SWIG_0(), true);
  }

  /**
   * Each StringRef goes as both its address and its Java object. Passing the object keeps it
   * reachable while the native call reads through the address.
   */
  public Triple(StringRef Str) {
    this(llvmJNI.new_Triple__SWIG_1(StringRef.getCPtr(Str), Str), true);
  }

  public Triple(StringRef ArchStr, StringRef VendorStr, StringRef OSStr) {
    this(llvmJNI.new_Triple__SWIG_2(StringRef.getCPtr(ArchStr), ArchStr, StringRef.getCPtr(VendorStr), VendorStr, StringRef.getCPtr(OSStr), OSStr), true);
  }

  /**
   * The native integer is decoded by ArchType.swigToEnum, which throws IllegalArgumentException if
   * no constant carries that value.
   */
  public ArchType getArch() {
    return ArchType.swigToEnum(llvmJNI.Triple_getArch(swigCPtr, this));
  }

  public VendorType getVendor() {
    return VendorType.swigToEnum(llvmJNI.Triple_getVendor(swigCPtr, this));
  }

  public OSType getOS() {
    return OSType.swigToEnum(llvmJNI.Triple_getOS(swigCPtr, this));
  }

  public boolean hasEnvironment() {
    return llvmJNI.Triple_hasEnvironment(swigCPtr, this);
  }

  public String str() {
    return llvmJNI.Triple_str(swigCPtr, this);
  }

  public String getTriple() {
    return llvmJNI.Triple_getTriple(swigCPtr, this);
  }

  /**
   * Each call wraps a fresh StringRef marked as owning its native memory, so every returned object
   * needs its own delete().
   */
  public StringRef getArchName() {
    return new StringRef(llvmJNI.Triple_getArchName(swigCPtr, this), true);
  }

  public StringRef getVendorName() {
    return new StringRef(llvmJNI.Triple_getVendorName(swigCPtr, this), true);
  }

  public StringRef getOSName() {
    return new StringRef(llvmJNI.Triple_getOSName(swigCPtr, this), true);
  }

  public StringRef getEnvironmentName() {
    return new StringRef(llvmJNI.Triple_getEnvironmentName(swigCPtr, this), true);
  }

  public StringRef getOSAndEnvironmentName() {
    return new StringRef(llvmJNI.Triple_getOSAndEnvironmentName(swigCPtr, this), true);
  }

  /**
   * The three results are written through the pointer wrappers rather than returned, so callers
   * read them back from Maj, Min and Micro afterwards.
   */
  public void getDarwinNumber(SWIGTYPE_p_unsigned_int Maj, SWIGTYPE_p_unsigned_int Min, SWIGTYPE_p_unsigned_int Micro) {
    llvmJNI.Triple_getDarwinNumber(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(Maj), SWIGTYPE_p_unsigned_int.getCPtr(Min), SWIGTYPE_p_unsigned_int.getCPtr(Micro));
  }

  public long getDarwinMajorNumber() {
    return llvmJNI.Triple_getDarwinMajorNumber(swigCPtr, this);
  }

  /**
   * Kind is sent as its integer swigValue(). A null Kind throws NullPointerException here, before
   * any native call is made.
   */
  public void setArch(ArchType Kind) {
    llvmJNI.Triple_setArch(swigCPtr, this, Kind.swigValue());
  }

  public void setVendor(VendorType Kind) {
    llvmJNI.Triple_setVendor(swigCPtr, this, Kind.swigValue());
  }

  public void setOS(OSType Kind) {
    llvmJNI.Triple_setOS(swigCPtr, this, Kind.swigValue());
  }

  /**
   * Only the Twine's address and object are passed, so the caller keeps ownership of Str and must
   * still delete it.
   */
  public void setTriple(Twine Str) {
    llvmJNI.Triple_setTriple(swigCPtr, this, Twine.getCPtr(Str), Str);
  }

  public void setArchName(StringRef Str) {
    llvmJNI.Triple_setArchName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  public void setVendorName(StringRef Str) {
    llvmJNI.Triple_setVendorName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  public void setOSName(StringRef Str) {
    llvmJNI.Triple_setOSName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  public void setEnvironmentName(StringRef Str) {
    llvmJNI.Triple_setEnvironmentName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  public void setOSAndEnvironmentName(StringRef Str) {
    llvmJNI.Triple_setOSAndEnvironmentName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }

  public String getArchNameForAssembler() {
    return llvmJNI.Triple_getArchNameForAssembler(swigCPtr, this);
  }

  /**
   * These static lookups need no native Triple and work from the enum's integer alone.
   */
  public static String getArchTypeName(ArchType Kind) {
    return llvmJNI.Triple_getArchTypeName(Kind.swigValue());
  }

  public static String getArchTypePrefix(ArchType Kind) {
    return llvmJNI.Triple_getArchTypePrefix(Kind.swigValue());
  }

  public static String getVendorTypeName(VendorType Kind) {
    return llvmJNI.Triple_getVendorTypeName(Kind.swigValue());
  }

  public static String getOSTypeName(OSType Kind) {
    return llvmJNI.Triple_getOSTypeName(Kind.swigValue());
  }

  /**
   * The native parse result is decoded through swigToEnum, which throws IllegalArgumentException
   * for an integer that matches no ArchType constant.
   */
  public static ArchType getArchTypeForLLVMName(StringRef Str) {
    return ArchType.swigToEnum(llvmJNI.Triple_getArchTypeForLLVMName(StringRef.getCPtr(Str), Str));
  }

  public static ArchType getArchTypeForDarwinArchName(StringRef Str) {
    return ArchType.swigToEnum(llvmJNI.Triple_getArchTypeForDarwinArchName(StringRef.getCPtr(Str), Str));
  }

  /**
   * Enum-like class whose constants are numbered by declaration order through swigNext: UnknownOS
   * is 0, Darwin 3, Linux 6 and Haiku 15. These integers are what native calls send and receive,
   * so reordering the constants changes the mapping.
   */
  public final static class OSType {
    public final static OSType UnknownOS = new OSType("UnknownOS");
    public final static OSType AuroraUX = new OSType("AuroraUX");
    public final static OSType Cygwin = new OSType("Cygwin");
    public final static OSType Darwin = new OSType("Darwin");
    public final static OSType DragonFly = new OSType("DragonFly");
    public final static OSType FreeBSD = new OSType("FreeBSD");
    public final static OSType Linux = new OSType("Linux");
    public final static OSType Lv2 = new OSType("Lv2");
    public final static OSType MinGW32 = new OSType("MinGW32");
    public final static OSType MinGW64 = new OSType("MinGW64");
    public final static OSType NetBSD = new OSType("NetBSD");
    public final static OSType OpenBSD = new OSType("OpenBSD");
    public final static OSType Psp = new OSType("Psp");
    public final static OSType Solaris = new OSType("Solaris");
    public final static OSType Win32 = new OSType("Win32");
    public final static OSType Haiku = new OSType("Haiku");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: when the constants are numbered 0 upward, the value equals its array index, so 3
     * selects swigValues[3], Darwin. The linear scan covers constants numbered out of sequence by
     * the other constructors. A value found by neither, such as 16 or -1, throws.
     */
    public static OSType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + OSType.class + " with value " + swigValue);
    }

    private OSType(String swigName) {
      this.swigName = swigName;
      // Post-increment assigns the current counter and then advances it, so the first constant
      // gets 0.
      this.swigValue = swigNext++;
    }

    /**
     * Gives an explicit value and moves swigNext past it, so constants declared afterwards
     * continue numbering from value+1.
     */
    private OSType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Makes an alias that shares another constant's value, and numbering resumes one past that
     * value.
     */
    private OSType(String swigName, OSType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Static initializers run top to bottom, so every constant above is built before this array,
     * using swigNext's default of 0. The array order matches the declaration order, which keeps
     * index equal to value.
     */
    private static OSType[] swigValues = { UnknownOS, AuroraUX, Cygwin, Darwin, DragonFly, FreeBSD, Linux, Lv2, MinGW32, MinGW64, NetBSD, OpenBSD, Psp, Solaris, Win32, Haiku };
    /**
     * This runs after the constants are built and resets the counter to 0. The values already
     * given to the constants stay 0 to 15.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same numbering scheme as OSType: UnknownVendor 0, Apple 1, PC 2.
   */
  public final static class VendorType {
    public final static VendorType UnknownVendor = new VendorType("UnknownVendor");
    public final static VendorType Apple = new VendorType("Apple");
    public final static VendorType PC = new VendorType("PC");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 1 returns Apple through the index fast path. The value 3 fails both the range
     * check and the scan, so it throws IllegalArgumentException.
     */
    public static VendorType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + VendorType.class + " with value " + swigValue);
    }

    private VendorType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private VendorType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private VendorType(String swigName, VendorType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static VendorType[] swigValues = { UnknownVendor, Apple, PC };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same numbering scheme: UnknownArch 0, arm 2, x86 16, x86_64 17, mblaze 19 and InvalidArch 20,
   * giving 21 constants in all.
   */
  public final static class ArchType {
    public final static ArchType UnknownArch = new ArchType("UnknownArch");
    public final static ArchType alpha = new ArchType("alpha");
    public final static ArchType arm = new ArchType("arm");
    public final static ArchType bfin = new ArchType("bfin");
    public final static ArchType cellspu = new ArchType("cellspu");
    public final static ArchType mips = new ArchType("mips");
    public final static ArchType mipsel = new ArchType("mipsel");
    public final static ArchType msp430 = new ArchType("msp430");
    public final static ArchType pic16 = new ArchType("pic16");
    public final static ArchType ppc = new ArchType("ppc");
    public final static ArchType ppc64 = new ArchType("ppc64");
    public final static ArchType sparc = new ArchType("sparc");
    public final static ArchType sparcv9 = new ArchType("sparcv9");
    public final static ArchType systemz = new ArchType("systemz");
    public final static ArchType tce = new ArchType("tce");
    public final static ArchType thumb = new ArchType("thumb");
    public final static ArchType x86 = new ArchType("x86");
    public final static ArchType x86_64 = new ArchType("x86_64");
    public final static ArchType xcore = new ArchType("xcore");
    public final static ArchType mblaze = new ArchType("mblaze");
    public final static ArchType InvalidArch = new ArchType("InvalidArch");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 17 passes the range and equality checks and returns swigValues[17], x86_64,
     * without scanning.
     */
    public static ArchType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ArchType.class + " with value " + swigValue);
    }

    private ArchType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ArchType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ArchType(String swigName, ArchType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Array order must follow declaration order for the index fast path in swigToEnum to hold.
     */
    private static ArchType[] swigValues = { UnknownArch, alpha, arm, bfin, cellspu, mips, mipsel, msp430, pic16, ppc, ppc64, sparc, sparcv9, systemz, tce, thumb, x86, x86_64, xcore, mblaze, InvalidArch };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
