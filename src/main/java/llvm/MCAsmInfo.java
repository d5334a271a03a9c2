/*
 * Wraps a native assembler-description object by its address and forwards every query to a static
 * native method on llvmJNI. Instance queries pass both the stored address and the wrapper itself.
 * A wrapper either owns its native object (made by the public constructor) or borrows one (made
 * with cMemoryOwn false, as MCContext.getAsmInfo does). delete frees native memory only when the
 * wrapper owns it, and zeroes the address in both cases. Native pointers that come back are
 * wrapped without ownership, and a zero address becomes null.
 */
package llvm;

public class MCAsmInfo {
  /**
   * Native address of the wrapped object; 0 means there is none or it was already released.
   */
  private long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  protected boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address; callers pass false for objects that some other native owner
   * frees, so delete will not free them.
   */
  protected MCAsmInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets native calls accept a null wrapper by turning it into address 0, as the MCContext
   * constructor does with its MAI argument.
   */
  protected static long getCPtr(MCAsmInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads cannot both see an owned, non-zero address and free it twice. The
   * ownership flag is cleared before the native delete and the address is zeroed after, so a
   * repeat call finds 0 and does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MCAsmInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native object and takes ownership, so the caller must call delete to release
   * it.
   */
  public MCAsmInfo() {
    this(llvmJNI.new_MCAsmInfo(), true);
  }

  /**
   * Static: it needs no native instance, and only the value crosses to native code.
   */
  public static long getSLEB128Size(int Value) {
    return llvmJNI.MCAsmInfo_getSLEB128Size(Value);
  }

  public static long getULEB128Size(long Value) {
    return llvmJNI.MCAsmInfo_getULEB128Size(Value);
  }

  public boolean hasSubsectionsViaSymbols() {
    return llvmJNI.MCAsmInfo_hasSubsectionsViaSymbols(swigCPtr, this);
  }

  /**
   * The overload taking AS and the no-argument form at 47 reach separate native entry points; the
   * same holds for the 16, 32 and 64 bit variants.
   */
  public String getData8bitsDirective(long AS) {
    return llvmJNI.MCAsmInfo_getData8bitsDirective__SWIG_0(swigCPtr, this, AS);
  }

  public String getData8bitsDirective() {
    return llvmJNI.MCAsmInfo_getData8bitsDirective__SWIG_1(swigCPtr, this);
  }

  public String getData16bitsDirective(long AS) {
    return llvmJNI.MCAsmInfo_getData16bitsDirective__SWIG_0(swigCPtr, this, AS);
  }

  public String getData16bitsDirective() {
    return llvmJNI.MCAsmInfo_getData16bitsDirective__SWIG_1(swigCPtr, this);
  }

  public String getData32bitsDirective(long AS) {
    return llvmJNI.MCAsmInfo_getData32bitsDirective__SWIG_0(swigCPtr, this, AS);
  }

  public String getData32bitsDirective() {
    return llvmJNI.MCAsmInfo_getData32bitsDirective__SWIG_1(swigCPtr, this);
  }

  public String getData64bitsDirective(long AS) {
    return llvmJNI.MCAsmInfo_getData64bitsDirective__SWIG_0(swigCPtr, this, AS);
  }

  public String getData64bitsDirective() {
    return llvmJNI.MCAsmInfo_getData64bitsDirective__SWIG_1(swigCPtr, this);
  }

  public String getGPRel32Directive() {
    return llvmJNI.MCAsmInfo_getGPRel32Directive(swigCPtr, this);
  }

  /**
   * Ctx is passed both as its address and as the object; a null Ctx gives address 0. The section
   * is wrapped without ownership, so deleting that wrapper would not free it.
   */
  public SWIGTYPE_p_llvm__MCSection getNonexecutableStackSection(MCContext Ctx) {
    long cPtr = llvmJNI.MCAsmInfo_getNonexecutableStackSection(swigCPtr, this, MCContext.getCPtr(Ctx), Ctx);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSection(cPtr, false);
  }

  public boolean usesSunStyleELFSectionSwitchSyntax() {
    return llvmJNI.MCAsmInfo_usesSunStyleELFSectionSwitchSyntax(swigCPtr, this);
  }

  public boolean usesELFSectionDirectiveForBSS() {
    return llvmJNI.MCAsmInfo_usesELFSectionDirectiveForBSS(swigCPtr, this);
  }

  public boolean hasMicrosoftFastStdCallMangling() {
    return llvmJNI.MCAsmInfo_hasMicrosoftFastStdCallMangling(swigCPtr, this);
  }

  public boolean hasMachoZeroFillDirective() {
    return llvmJNI.MCAsmInfo_hasMachoZeroFillDirective(swigCPtr, this);
  }

  public boolean hasStaticCtorDtorReferenceInStaticMode() {
    return llvmJNI.MCAsmInfo_hasStaticCtorDtorReferenceInStaticMode(swigCPtr, this);
  }

  public long getMaxInstLength() {
    return llvmJNI.MCAsmInfo_getMaxInstLength(swigCPtr, this);
  }

  public String getPCSymbol() {
    return llvmJNI.MCAsmInfo_getPCSymbol(swigCPtr, this);
  }

  /**
   * The native character is returned directly as a Java char.
   */
  public char getSeparatorChar() {
    return llvmJNI.MCAsmInfo_getSeparatorChar(swigCPtr, this);
  }

  public long getCommentColumn() {
    return llvmJNI.MCAsmInfo_getCommentColumn(swigCPtr, this);
  }

  public String getCommentString() {
    return llvmJNI.MCAsmInfo_getCommentString(swigCPtr, this);
  }

  public String getGlobalPrefix() {
    return llvmJNI.MCAsmInfo_getGlobalPrefix(swigCPtr, this);
  }

  public String getPrivateGlobalPrefix() {
    return llvmJNI.MCAsmInfo_getPrivateGlobalPrefix(swigCPtr, this);
  }

  public String getLinkerPrivateGlobalPrefix() {
    return llvmJNI.MCAsmInfo_getLinkerPrivateGlobalPrefix(swigCPtr, this);
  }

  public String getInlineAsmStart() {
    return llvmJNI.MCAsmInfo_getInlineAsmStart(swigCPtr, this);
  }

  public String getInlineAsmEnd() {
    return llvmJNI.MCAsmInfo_getInlineAsmEnd(swigCPtr, this);
  }

  public long getAssemblerDialect() {
    return llvmJNI.MCAsmInfo_getAssemblerDialect(swigCPtr, this);
  }

  public boolean doesAllowQuotesInName() {
    return llvmJNI.MCAsmInfo_doesAllowQuotesInName(swigCPtr, this);
  }

  public boolean doesAllowNameToStartWithDigit() {
    return llvmJNI.MCAsmInfo_doesAllowNameToStartWithDigit(swigCPtr, this);
  }

  public String getZeroDirective() {
    return llvmJNI.MCAsmInfo_getZeroDirective(swigCPtr, this);
  }

  public String getAsciiDirective() {
    return llvmJNI.MCAsmInfo_getAsciiDirective(swigCPtr, this);
  }

  public String getAscizDirective() {
    return llvmJNI.MCAsmInfo_getAscizDirective(swigCPtr, this);
  }

  public String getAlignDirective() {
    return llvmJNI.MCAsmInfo_getAlignDirective(swigCPtr, this);
  }

  public boolean getAlignmentIsInBytes() {
    return llvmJNI.MCAsmInfo_getAlignmentIsInBytes(swigCPtr, this);
  }

  public long getTextAlignFillValue() {
    return llvmJNI.MCAsmInfo_getTextAlignFillValue(swigCPtr, this);
  }

  public String getGlobalDirective() {
    return llvmJNI.MCAsmInfo_getGlobalDirective(swigCPtr, this);
  }

  public String getExternDirective() {
    return llvmJNI.MCAsmInfo_getExternDirective(swigCPtr, this);
  }

  public boolean hasSetDirective() {
    return llvmJNI.MCAsmInfo_hasSetDirective(swigCPtr, this);
  }

  public boolean hasLCOMMDirective() {
    return llvmJNI.MCAsmInfo_hasLCOMMDirective(swigCPtr, this);
  }

  public boolean hasDotTypeDotSizeDirective() {
    return llvmJNI.MCAsmInfo_hasDotTypeDotSizeDirective(swigCPtr, this);
  }

  public boolean getCOMMDirectiveAlignmentIsInBytes() {
    return llvmJNI.MCAsmInfo_getCOMMDirectiveAlignmentIsInBytes(swigCPtr, this);
  }

  public boolean hasSingleParameterDotFile() {
    return llvmJNI.MCAsmInfo_hasSingleParameterDotFile(swigCPtr, this);
  }

  public boolean hasNoDeadStrip() {
    return llvmJNI.MCAsmInfo_hasNoDeadStrip(swigCPtr, this);
  }

  public String getWeakRefDirective() {
    return llvmJNI.MCAsmInfo_getWeakRefDirective(swigCPtr, this);
  }

  public String getWeakDefDirective() {
    return llvmJNI.MCAsmInfo_getWeakDefDirective(swigCPtr, this);
  }

  public String getLinkOnceDirective() {
    return llvmJNI.MCAsmInfo_getLinkOnceDirective(swigCPtr, this);
  }

  /**
   * Maps the native integer result to an MCSymbolAttr constant through swigToEnum.
   */
  public MCSymbolAttr getHiddenVisibilityAttr() {
    return MCSymbolAttr.swigToEnum(llvmJNI.MCAsmInfo_getHiddenVisibilityAttr(swigCPtr, this));
  }

  public MCSymbolAttr getProtectedVisibilityAttr() {
    return MCSymbolAttr.swigToEnum(llvmJNI.MCAsmInfo_getProtectedVisibilityAttr(swigCPtr, this));
  }

  public boolean isAbsoluteDebugSectionOffsets() {
    return llvmJNI.MCAsmInfo_isAbsoluteDebugSectionOffsets(swigCPtr, this);
  }

  public boolean isAbsoluteEHSectionOffsets() {
    return llvmJNI.MCAsmInfo_isAbsoluteEHSectionOffsets(swigCPtr, this);
  }

  public boolean hasLEB128() {
    return llvmJNI.MCAsmInfo_hasLEB128(swigCPtr, this);
  }

  public boolean hasDotLocAndDotFile() {
    return llvmJNI.MCAsmInfo_hasDotLocAndDotFile(swigCPtr, this);
  }

  public boolean doesSupportDebugInformation() {
    return llvmJNI.MCAsmInfo_doesSupportDebugInformation(swigCPtr, this);
  }

  public boolean doesSupportExceptionHandling() {
    return llvmJNI.MCAsmInfo_doesSupportExceptionHandling(swigCPtr, this);
  }

  /**
   * Converted the same way, through ExceptionsType.swigToEnum.
   */
  public ExceptionsType getExceptionHandlingType() {
    return ExceptionsType.swigToEnum(llvmJNI.MCAsmInfo_getExceptionHandlingType(swigCPtr, this));
  }

  public boolean doesDwarfRequireFrameSection() {
    return llvmJNI.MCAsmInfo_doesDwarfRequireFrameSection(swigCPtr, this);
  }

  public boolean doesDwarfUsesInlineInfoSection() {
    return llvmJNI.MCAsmInfo_doesDwarfUsesInlineInfoSection(swigCPtr, this);
  }

  public String getDwarfSectionOffsetDirective() {
    return llvmJNI.MCAsmInfo_getDwarfSectionOffsetDirective(swigCPtr, this);
  }

  /**
   * Result is a pointer to a char pointer, wrapped without ownership; a zero address gives null.
   */
  public SWIGTYPE_p_p_char getAsmCBE() {
    long cPtr = llvmJNI.MCAsmInfo_getAsmCBE(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

}
