/*
 * Wraps a native streamer object behind a long address so Java code can drive it: each public
 * method forwards swigCPtr, the receiver and its converted arguments to a matching llvmJNI entry.
 * Symbols, sections and expressions are reduced to their addresses by getCPtr, and enum arguments
 * to their int values. The only Java state is the address and an ownership flag, and delete frees
 * the native object once, only when that flag is set. Objects handed back, such as the context,
 * comment stream or current section, are wrapped as non-owning views.
 */
package llvm;

import java.math.BigInteger;

public class MCStreamer {
  /**
   * Address of the native streamer; it becomes 0 after delete, and every forwarding method passes
   * it on unchanged.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete clears it before the free, so a
   * second call cannot free again.
   */
  protected boolean swigCMemOwn;

  protected MCStreamer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass a streamer argument; a null reference maps to address 0 rather than
   * throwing.
   */
  protected static long getCPtr(MCStreamer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads cannot both see the flag set and free twice. A non-owning wrapper
   * only forgets its address. Either way swigCPtr becomes 0, so repeat calls do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MCStreamer(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public MCContext getContext() {
    // A fresh non-owning wrapper is built on every call, so calling delete on the result never
    // frees the context.
    return new MCContext(llvmJNI.MCStreamer_getContext(swigCPtr, this), false);
  }

  public boolean isVerboseAsm() {
    return llvmJNI.MCStreamer_isVerboseAsm(swigCPtr, this);
  }

  public void AddComment(Twine T) {
    llvmJNI.MCStreamer_AddComment(swigCPtr, this, Twine.getCPtr(T), T);
  }

  public raw_ostream GetCommentOS() {
    return new raw_ostream(llvmJNI.MCStreamer_GetCommentOS(swigCPtr, this), false);
  }

  public void AddBlankLine() {
    llvmJNI.MCStreamer_AddBlankLine(swigCPtr, this);
  }

  public SWIGTYPE_p_llvm__MCSection getCurrentSection() {
    long cPtr = llvmJNI.MCStreamer_getCurrentSection(swigCPtr, this);
    // An address of 0 becomes null, so callers must check for the no-section case before using the
    // result.
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__MCSection(cPtr, false);
  }

  public void SwitchSection(SWIGTYPE_p_llvm__MCSection Section) {
    llvmJNI.MCStreamer_SwitchSection(swigCPtr, this, SWIGTYPE_p_llvm__MCSection.getCPtr(Section));
  }

  public void EmitLabel(SWIGTYPE_p_llvm__MCSymbol Symbol) {
    llvmJNI.MCStreamer_EmitLabel(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol));
  }

  public void EmitAssemblerFlag(MCAssemblerFlag Flag) {
    // Enum arguments cross as their int swigValue; a null Flag or Attribute fails with
    // NullPointerException here, before any native call.
    llvmJNI.MCStreamer_EmitAssemblerFlag(swigCPtr, this, Flag.swigValue());
  }

  public void EmitAssignment(SWIGTYPE_p_llvm__MCSymbol Symbol, SWIGTYPE_p_llvm__MCExpr Value) {
    llvmJNI.MCStreamer_EmitAssignment(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), SWIGTYPE_p_llvm__MCExpr.getCPtr(Value));
  }

  public void EmitSymbolAttribute(SWIGTYPE_p_llvm__MCSymbol Symbol, MCSymbolAttr Attribute) {
    llvmJNI.MCStreamer_EmitSymbolAttribute(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), Attribute.swigValue());
  }

  public void EmitSymbolDesc(SWIGTYPE_p_llvm__MCSymbol Symbol, long DescValue) {
    llvmJNI.MCStreamer_EmitSymbolDesc(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), DescValue);
  }

  public void EmitELFSize(SWIGTYPE_p_llvm__MCSymbol Symbol, SWIGTYPE_p_llvm__MCExpr Value) {
    llvmJNI.MCStreamer_EmitELFSize(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), SWIGTYPE_p_llvm__MCExpr.getCPtr(Value));
  }

  public void EmitCommonSymbol(SWIGTYPE_p_llvm__MCSymbol Symbol, BigInteger Size, long Alignment) {
    // Size arrives as a BigInteger and Alignment as a long, and both are passed straight through
    // with no range check on this side.
    llvmJNI.MCStreamer_EmitCommonSymbol(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), Size, Alignment);
  }

  public void EmitLocalCommonSymbol(SWIGTYPE_p_llvm__MCSymbol Symbol, BigInteger Size) {
    llvmJNI.MCStreamer_EmitLocalCommonSymbol(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), Size);
  }

  public void EmitZerofill(SWIGTYPE_p_llvm__MCSection Section, SWIGTYPE_p_llvm__MCSymbol Symbol, long Size, long Alignment) {
    // Each of the four EmitZerofill overloads calls its own numbered entry, from __SWIG_0 with
    // every argument down to __SWIG_3 with only the section. Dropping trailing arguments picks the
    // entry; no default values are filled in on the Java side.
    llvmJNI.MCStreamer_EmitZerofill__SWIG_0(swigCPtr, this, SWIGTYPE_p_llvm__MCSection.getCPtr(Section), SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), Size, Alignment);
  }

  public void EmitZerofill(SWIGTYPE_p_llvm__MCSection Section, SWIGTYPE_p_llvm__MCSymbol Symbol, long Size) {
    llvmJNI.MCStreamer_EmitZerofill__SWIG_1(swigCPtr, this, SWIGTYPE_p_llvm__MCSection.getCPtr(Section), SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), Size);
  }

  public void EmitZerofill(SWIGTYPE_p_llvm__MCSection Section, SWIGTYPE_p_llvm__MCSymbol Symbol) {
    llvmJNI.MCStreamer_EmitZerofill__SWIG_2(swigCPtr, this, SWIGTYPE_p_llvm__MCSection.getCPtr(Section), SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol));
  }

  public void EmitZerofill(SWIGTYPE_p_llvm__MCSection Section) {
    llvmJNI.MCStreamer_EmitZerofill__SWIG_3(swigCPtr, this, SWIGTYPE_p_llvm__MCSection.getCPtr(Section));
  }

  /**
   * The StringRef is passed both as its address and as the object itself; a null Data yields
   * address 0.
   */
  public void EmitBytes(StringRef Data, long AddrSpace) {
    llvmJNI.MCStreamer_EmitBytes(swigCPtr, this, StringRef.getCPtr(Data), Data, AddrSpace);
  }

  public void EmitValue(SWIGTYPE_p_llvm__MCExpr Value, long Size, long AddrSpace) {
    llvmJNI.MCStreamer_EmitValue(swigCPtr, this, SWIGTYPE_p_llvm__MCExpr.getCPtr(Value), Size, AddrSpace);
  }

  /**
   * A BigInteger can hold values beyond the signed range of long, such as 2^64-1.
   */
  public void EmitIntValue(BigInteger Value, long Size, long AddrSpace) {
    llvmJNI.MCStreamer_EmitIntValue(swigCPtr, this, Value, Size, AddrSpace);
  }

  public void EmitSymbolValue(SWIGTYPE_p_llvm__MCSymbol Symbol, long Size, long AddrSpace) {
    llvmJNI.MCStreamer_EmitSymbolValue(swigCPtr, this, SWIGTYPE_p_llvm__MCSymbol.getCPtr(Symbol), Size, AddrSpace);
  }

  public void EmitGPRel32Value(SWIGTYPE_p_llvm__MCExpr Value) {
    llvmJNI.MCStreamer_EmitGPRel32Value(swigCPtr, this, SWIGTYPE_p_llvm__MCExpr.getCPtr(Value));
  }

  /**
   * FillByte is a short, so 0 to 255 can be given without going negative as a Java byte would.
   */
  public void EmitFill(BigInteger NumBytes, short FillByte, long AddrSpace) {
    llvmJNI.MCStreamer_EmitFill(swigCPtr, this, NumBytes, FillByte, AddrSpace);
  }

  public void EmitZeros(BigInteger NumBytes, long AddrSpace) {
    llvmJNI.MCStreamer_EmitZeros(swigCPtr, this, NumBytes, AddrSpace);
  }

  public void EmitValueToAlignment(long ByteAlignment, long Value, long ValueSize, long MaxBytesToEmit) {
    // As with EmitZerofill, each shorter overload maps to its own numbered entry point rather than
    // defaulting arguments in Java.
    llvmJNI.MCStreamer_EmitValueToAlignment__SWIG_0(swigCPtr, this, ByteAlignment, Value, ValueSize, MaxBytesToEmit);
  }

  public void EmitValueToAlignment(long ByteAlignment, long Value, long ValueSize) {
    llvmJNI.MCStreamer_EmitValueToAlignment__SWIG_1(swigCPtr, this, ByteAlignment, Value, ValueSize);
  }

  public void EmitValueToAlignment(long ByteAlignment, long Value) {
    llvmJNI.MCStreamer_EmitValueToAlignment__SWIG_2(swigCPtr, this, ByteAlignment, Value);
  }

  public void EmitValueToAlignment(long ByteAlignment) {
    llvmJNI.MCStreamer_EmitValueToAlignment__SWIG_3(swigCPtr, this, ByteAlignment);
  }

  public void EmitCodeAlignment(long ByteAlignment, long MaxBytesToEmit) {
    llvmJNI.MCStreamer_EmitCodeAlignment__SWIG_0(swigCPtr, this, ByteAlignment, MaxBytesToEmit);
  }

  public void EmitCodeAlignment(long ByteAlignment) {
    llvmJNI.MCStreamer_EmitCodeAlignment__SWIG_1(swigCPtr, this, ByteAlignment);
  }

  public void EmitValueToOffset(SWIGTYPE_p_llvm__MCExpr Offset, short Value) {
    llvmJNI.MCStreamer_EmitValueToOffset__SWIG_0(swigCPtr, this, SWIGTYPE_p_llvm__MCExpr.getCPtr(Offset), Value);
  }

  public void EmitValueToOffset(SWIGTYPE_p_llvm__MCExpr Offset) {
    llvmJNI.MCStreamer_EmitValueToOffset__SWIG_1(swigCPtr, this, SWIGTYPE_p_llvm__MCExpr.getCPtr(Offset));
  }

  public void EmitFileDirective(StringRef Filename) {
    llvmJNI.MCStreamer_EmitFileDirective(swigCPtr, this, StringRef.getCPtr(Filename), Filename);
  }

  public void EmitDwarfFileDirective(long FileNo, StringRef Filename) {
    llvmJNI.MCStreamer_EmitDwarfFileDirective(swigCPtr, this, FileNo, StringRef.getCPtr(Filename), Filename);
  }

  public void EmitInstruction(SWIGTYPE_p_llvm__MCInst Inst) {
    llvmJNI.MCStreamer_EmitInstruction(swigCPtr, this, SWIGTYPE_p_llvm__MCInst.getCPtr(Inst));
  }

  public void Finish() {
    // Forwards like the other methods and does not call delete, so an owning wrapper still needs
    // delete afterwards to free the native streamer.
    llvmJNI.MCStreamer_Finish(swigCPtr, this);
  }

}
