/*
 * Wraps a native LLVM type object behind a Java handle. Each instance holds the raw native address
 * in swigCPtr, and every method forwards that address plus the Java object itself to a static
 * native entry point in llvmJNI. Query methods return native results directly. Methods that yield
 * other types wrap the returned address in a new non-owning Type, IntegerType or PointerType, or
 * return null when the address is 0. The nested TypeID class maps native integer codes to named
 * constants, and getTypeID relies on its swigToEnum lookup.
 */
package llvm;

public class Type extends AbstractTypeUser {
  /**
   * Native address of this type; getCPtr reads it so other wrappers can pass it to native calls,
   * and delete sets it to 0.
   */
  private long swigCPtr;

  protected Type(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted by llvmJNI.SWIGTypeUpcast, while this class
    // keeps the unconverted one, so the two fields can differ and each class must use its own when
    // calling native code.
    super(llvmJNI.SWIGTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Type obj) {
    // A null wrapper becomes address 0 instead of throwing, so callers such as classof and
    // canLosslesslyBitCastTo pass 0 to native code for a null argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // An owning wrapper cannot free its native type here: ownership is dropped and the call
      // throws, leaving swigCPtr set and skipping super.delete(). Only non-owning wrappers, like
      // every wrapper this class creates with false, reach the reset below.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    // Reached only when nothing was thrown above, so the base class handles its own copy of the
    // address after this one is cleared.
    super.delete();
  }

  public void print(raw_ostream OS) {
    // Both the address and the Java object are passed, which keeps the stream wrapper reachable
    // for the duration of the native call.
    llvmJNI.Type_print(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }

  public void dump() {
    llvmJNI.Type_dump__SWIG_0(swigCPtr, this);
  }

  public void dump(Module M) {
    llvmJNI.Type_dump__SWIG_1(swigCPtr, this, Module.getCPtr(M), M);
  }

  public LLVMContext getContext() {
    // Each call builds a fresh non-owning LLVMContext wrapper, so results of separate calls are
    // distinct Java objects and must not be compared with ==.
    return new LLVMContext(llvmJNI.Type_getContext(swigCPtr, this), false);
  }

  public String getDescription() {
    return llvmJNI.Type_getDescription(swigCPtr, this);
  }

  public Type.TypeID getTypeID() {
    // The native integer code goes through TypeID.swigToEnum, which throws
    // IllegalArgumentException if no TypeID constant carries that code.
    return TypeID.swigToEnum(llvmJNI.Type_getTypeID(swigCPtr, this));
  }

  public boolean isVoidTy() {
    return llvmJNI.Type_isVoidTy(swigCPtr, this);
  }

  public boolean isFloatTy() {
    return llvmJNI.Type_isFloatTy(swigCPtr, this);
  }

  public boolean isDoubleTy() {
    return llvmJNI.Type_isDoubleTy(swigCPtr, this);
  }

  public boolean isX86_FP80Ty() {
    return llvmJNI.Type_isX86_FP80Ty(swigCPtr, this);
  }

  public boolean isFP128Ty() {
    return llvmJNI.Type_isFP128Ty(swigCPtr, this);
  }

  public boolean isPPC_FP128Ty() {
    return llvmJNI.Type_isPPC_FP128Ty(swigCPtr, this);
  }

  public boolean isFloatingPointTy() {
    return llvmJNI.Type_isFloatingPointTy(swigCPtr, this);
  }

  public boolean isFPOrFPVectorTy() {
    return llvmJNI.Type_isFPOrFPVectorTy(swigCPtr, this);
  }

  public boolean isLabelTy() {
    return llvmJNI.Type_isLabelTy(swigCPtr, this);
  }

  public boolean isMetadataTy() {
    return llvmJNI.Type_isMetadataTy(swigCPtr, this);
  }

  public boolean isIntegerTy() {
    return llvmJNI.Type_isIntegerTy__SWIG_0(swigCPtr, this);
  }

  public boolean isIntegerTy(long Bitwidth) {
    return llvmJNI.Type_isIntegerTy__SWIG_1(swigCPtr, this, Bitwidth);
  }

  public boolean isIntOrIntVectorTy() {
    return llvmJNI.Type_isIntOrIntVectorTy(swigCPtr, this);
  }

  public boolean isFunctionTy() {
    return llvmJNI.Type_isFunctionTy(swigCPtr, this);
  }

  public boolean isStructTy() {
    return llvmJNI.Type_isStructTy(swigCPtr, this);
  }

  public boolean isUnionTy() {
    return llvmJNI.Type_isUnionTy(swigCPtr, this);
  }

  public boolean isArrayTy() {
    return llvmJNI.Type_isArrayTy(swigCPtr, this);
  }

  public boolean isPointerTy() {
    return llvmJNI.Type_isPointerTy(swigCPtr, this);
  }

  public boolean isOpaqueTy() {
    return llvmJNI.Type_isOpaqueTy(swigCPtr, this);
  }

  public boolean isVectorTy() {
    return llvmJNI.Type_isVectorTy(swigCPtr, this);
  }

  public boolean isAbstract() {
    return llvmJNI.Type_isAbstract(swigCPtr, this);
  }

  public boolean canLosslesslyBitCastTo(Type Ty) {
    return llvmJNI.Type_canLosslesslyBitCastTo(swigCPtr, this, Type.getCPtr(Ty), Ty);
  }

  public boolean isPrimitiveType() {
    return llvmJNI.Type_isPrimitiveType(swigCPtr, this);
  }

  public boolean isDerivedType() {
    return llvmJNI.Type_isDerivedType(swigCPtr, this);
  }

  public boolean isFirstClassType() {
    return llvmJNI.Type_isFirstClassType(swigCPtr, this);
  }

  public boolean isSingleValueType() {
    return llvmJNI.Type_isSingleValueType(swigCPtr, this);
  }

  public boolean isAggregateType() {
    return llvmJNI.Type_isAggregateType(swigCPtr, this);
  }

  public boolean isSized() {
    return llvmJNI.Type_isSized(swigCPtr, this);
  }

  public long getPrimitiveSizeInBits() {
    return llvmJNI.Type_getPrimitiveSizeInBits(swigCPtr, this);
  }

  public long getScalarSizeInBits() {
    return llvmJNI.Type_getScalarSizeInBits(swigCPtr, this);
  }

  public int getFPMantissaWidth() {
    return llvmJNI.Type_getFPMantissaWidth(swigCPtr, this);
  }

  public Type getForwardedType() {
    // Address 0 from native code means no result and maps to null; otherwise the wrapper is
    // non-owning, so delete on it only clears the Java handle. Every method below that returns a
    // wrapper follows this same pattern.
    long cPtr = llvmJNI.Type_getForwardedType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getVAArgsPromotedType(LLVMContext C) {
    long cPtr = llvmJNI.Type_getVAArgsPromotedType(swigCPtr, this, LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getScalarType() {
    long cPtr = llvmJNI.Type_getScalarType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public SWIGTYPE_p_llvm__PATypeHandle subtype_begin() {
    // Returns an opaque handle rather than a Type; getContainedType together with
    // getNumContainedTypes gives indexed access that yields Type wrappers instead.
    long cPtr = llvmJNI.Type_subtype_begin(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
  }

  public SWIGTYPE_p_llvm__PATypeHandle subtype_end() {
    long cPtr = llvmJNI.Type_subtype_end(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
  }

  public Type getContainedType(long i) {
    // The index is passed through with no Java-side check; keeping it below getNumContainedTypes
    // is up to the caller.
    long cPtr = llvmJNI.Type_getContainedType(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public long getNumContainedTypes() {
    return llvmJNI.Type_getNumContainedTypes(swigCPtr, this);
  }

  public static Type getPrimitiveType(LLVMContext C, Type.TypeID IDNumber) {
    // The enum is sent as its integer code via swigValue, the reverse of the swigToEnum mapping
    // used by getTypeID.
    long cPtr = llvmJNI.Type_getPrimitiveType(LLVMContext.getCPtr(C), C, IDNumber.swigValue());
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getVoidTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getVoidTy(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getLabelTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getLabelTy(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getFloatTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getFloatTy(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getDoubleTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getDoubleTy(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getMetadataTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getMetadataTy(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getX86_FP80Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getX86_FP80Ty(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getFP128Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getFP128Ty(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static Type getPPC_FP128Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getPPC_FP128Ty(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static IntegerType getInt1Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt1Ty(LLVMContext.getCPtr(C), C);
    // The integer getters wrap the result as IntegerType instead of Type, so callers get the
    // subclass without a cast.
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public static IntegerType getInt8Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt8Ty(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public static IntegerType getInt16Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt16Ty(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public static IntegerType getInt32Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt32Ty(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public static IntegerType getInt64Ty(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt64Ty(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public static PointerType getFloatPtrTy(LLVMContext C, long AS) {
    // Each pointer getter has two overloads reaching different native entries: one forwards the
    // address space AS, the other sends none and leaves that choice to native code.
    long cPtr = llvmJNI.Type_getFloatPtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getFloatPtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getFloatPtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getDoublePtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getDoublePtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getDoublePtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getDoublePtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getX86_FP80PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getX86_FP80PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getX86_FP80PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getX86_FP80PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getFP128PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getFP128PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getFP128PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getFP128PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getPPC_FP128PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getPPC_FP128PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getPPC_FP128PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getPPC_FP128PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt1PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getInt1PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt1PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt1PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt8PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getInt8PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt8PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt8PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt16PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getInt16PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt16PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt16PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt32PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getInt32PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt32PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt32PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt64PtrTy(LLVMContext C, long AS) {
    long cPtr = llvmJNI.Type_getInt64PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static PointerType getInt64PtrTy(LLVMContext C) {
    long cPtr = llvmJNI.Type_getInt64PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static boolean classof(Type obj) {
    // Static and tolerant of null: a null obj is sent as address 0 through getCPtr.
    return llvmJNI.Type_classof(Type.getCPtr(obj), obj);
  }

  public void addRef() {
    // addRef and dropRef only forward to native code; any balance between them is kept there, not
    // in this wrapper.
    llvmJNI.Type_addRef(swigCPtr, this);
  }

  public void dropRef() {
    llvmJNI.Type_dropRef(swigCPtr, this);
  }

  public void addAbstractTypeUser(AbstractTypeUser U) {
    // U is identified to native code by the address from AbstractTypeUser.getCPtr, and
    // removeAbstractTypeUser sends its argument the same way, so pairing is by native address, not
    // by Java object identity.
    llvmJNI.Type_addAbstractTypeUser(swigCPtr, this, AbstractTypeUser.getCPtr(U), U);
  }

  public void removeAbstractTypeUser(AbstractTypeUser U) {
    llvmJNI.Type_removeAbstractTypeUser(swigCPtr, this, AbstractTypeUser.getCPtr(U), U);
  }

  public PointerType getPointerTo(long addressSpace) {
    // The addressSpace value is forwarded as is; the no-argument overload below uses a separate
    // native entry that sends none.
    long cPtr = llvmJNI.Type_getPointerTo__SWIG_0(swigCPtr, this, addressSpace);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public PointerType getPointerTo() {
    long cPtr = llvmJNI.Type_getPointerTo__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  /**
   * A class-based enum whose constants each carry an integer code and a name. Codes must match the
   * native enum, so only constants seeded from llvmJNI take native codes and the rest count up
   * from the one before.
   */
  public final static class TypeID {
    /**
     * VoidTyID takes its code from native code and sets swigNext to that code plus 1, so FloatTyID
     * through NumTypeIDs get consecutive codes; if the native code were 0, FloatTyID would get 1
     * and NumTypeIDs 16.
     */
    public final static Type.TypeID VoidTyID = new Type.TypeID("VoidTyID", llvmJNI.Type_VoidTyID_get());
    public final static Type.TypeID FloatTyID = new Type.TypeID("FloatTyID");
    public final static Type.TypeID DoubleTyID = new Type.TypeID("DoubleTyID");
    public final static Type.TypeID X86_FP80TyID = new Type.TypeID("X86_FP80TyID");
    public final static Type.TypeID FP128TyID = new Type.TypeID("FP128TyID");
    public final static Type.TypeID PPC_FP128TyID = new Type.TypeID("PPC_FP128TyID");
    public final static Type.TypeID LabelTyID = new Type.TypeID("LabelTyID");
    public final static Type.TypeID MetadataTyID = new Type.TypeID("MetadataTyID");
    public final static Type.TypeID IntegerTyID = new Type.TypeID("IntegerTyID");
    public final static Type.TypeID FunctionTyID = new Type.TypeID("FunctionTyID");
    public final static Type.TypeID StructTyID = new Type.TypeID("StructTyID");
    public final static Type.TypeID UnionTyID = new Type.TypeID("UnionTyID");
    public final static Type.TypeID ArrayTyID = new Type.TypeID("ArrayTyID");
    public final static Type.TypeID PointerTyID = new Type.TypeID("PointerTyID");
    public final static Type.TypeID OpaqueTyID = new Type.TypeID("OpaqueTyID");
    public final static Type.TypeID VectorTyID = new Type.TypeID("VectorTyID");
    public final static Type.TypeID NumTypeIDs = new Type.TypeID("NumTypeIDs");
    /**
     * These two constants take native codes directly, so each may share a code with an earlier
     * constant, in which case a lookup by that code can return the earlier one.
     */
    public final static Type.TypeID LastPrimitiveTyID = new Type.TypeID("LastPrimitiveTyID", llvmJNI.Type_LastPrimitiveTyID_get());
    public final static Type.TypeID FirstDerivedTyID = new Type.TypeID("FirstDerivedTyID", llvmJNI.Type_FirstDerivedTyID_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static TypeID swigToEnum(int swigValue) {
      // Fast path: when a code equals its array position, it is its own index; the equality check
      // rejects positions whose constant carries a different code.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The fallback scan returns the first constant in array order with a matching code; if
      // MetadataTyID and LastPrimitiveTyID shared a code, MetadataTyID would be returned.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Reached when no constant carries the code, for example any code above the largest one
      // defined here.
      throw new IllegalArgumentException("No enum " + TypeID.class + " with value " + swigValue);
    }

    private TypeID(String swigName) {
      this.swigName = swigName;
      // Takes the running counter and advances it, so declaration order above fixes each code.
      this.swigValue = swigNext++;
    }

    private TypeID(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Moves the counter past this code so constants declared later continue from here.
      swigNext = swigValue+1;
    }

    private TypeID(String swigName, Type.TypeID swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      // The code is copied from another constant, making this an alias, and counting resumes after
      // it.
      swigNext = this.swigValue+1;
    }

    /**
     * Array order matches declaration order; the fast path indexes into it and the fallback scans
     * it, so a new constant must be listed here too or swigToEnum can never return it.
     */
    private static Type.TypeID[] swigValues = { VoidTyID, FloatTyID, DoubleTyID, X86_FP80TyID, FP128TyID, PPC_FP128TyID, LabelTyID, MetadataTyID, IntegerTyID, FunctionTyID, StructTyID, UnionTyID, ArrayTyID, PointerTyID, OpaqueTyID, VectorTyID, NumTypeIDs, LastPrimitiveTyID, FirstDerivedTyID };
    /**
     * Static initializers run in textual order, so this line runs after every constant above is
     * built and only resets the counter afterward; the codes assigned above come from VoidTyID's
     * native seed, not from this 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
