/*
 * Wraps a native value handle held as a raw pointer and forwards each operation to an llvmJNI
 * function, passing that pointer together with the Java object. Public constructors create a new
 * native handle and own it, while the protected constructor adopts a pointer with a caller-chosen
 * ownership flag. Results that name other native objects come back as non-owning wrappers; getName
 * is the only method that returns an owned wrapper, a StringRef. HandleBaseKind supplies the kind
 * ints passed to the constructors, and delete ends this wrapper's use of its handle.
 */
package llvm;

public class ValueHandleBase {
  /**
   * Native address of the handle; it is zero after delete, and every later call forwards that
   * zero.
   */
  private long swigCPtr;
  /**
   * While true, delete frees the native handle; delete clears it before doing so.
   */
  protected boolean swigCMemOwn;
  
  protected ValueHandleBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Maps a null wrapper to pointer 0, which is how the copy constructor passes a null RHS.
   */
  protected static long getCPtr(ValueHandleBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Enum-like kind: the single-argument constructor numbers the constants in declaration order, so
   * Assert is 0, Callback 1, Tracking 2 and Weak 3, and swigValue() returns that int.
   */
  public final static class HandleBaseKind {
    public final static HandleBaseKind Assert = new HandleBaseKind("Assert");
    public final static HandleBaseKind Callback = new HandleBaseKind("Callback");
    public final static HandleBaseKind Tracking = new HandleBaseKind("Tracking");
    public final static HandleBaseKind Weak = new HandleBaseKind("Weak");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    /**
     * The direct index lookup succeeds for all four kinds because each value equals its position,
     * so 2 gives Tracking at once; the scan covers any gaps, and 9 or -1 fails both lookups and
     * throws IllegalArgumentException.
     */
    public static HandleBaseKind swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + HandleBaseKind.class + " with value " + swigValue);
    }
    
    private HandleBaseKind(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private HandleBaseKind(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private HandleBaseKind(String swigName, HandleBaseKind swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    private final int swigValue;
    /**
     * Static initializers run top to bottom, so the constants are built first and count up from
     * the default 0; this assignment then resets the counter.
     */
    private static int swigNext = 0;
    /**
     * Must stay after the constants: if it were declared above them it would hold nulls, and
     * swigToEnum would throw NullPointerException.
     */
    private static HandleBaseKind[] swigValues = { Assert, Callback, Tracking, Weak };
    private final String swigName;
  }
  
  /**
   * Synchronized so that concurrent calls free the handle at most once. The ownership flag is
   * cleared before the native delete, and the pointer is zeroed even when it was not owned, so a
   * repeated call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ValueHandleBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Passes true, so this wrapper owns the new handle and delete frees it; the two constructors
   * below work the same way.
   */
  public ValueHandleBase(HandleBaseKind Kind) {
    this(llvmJNI.new_ValueHandleBase__SWIG_0(Kind.swigValue()), true);
  }
  
  public ValueHandleBase(HandleBaseKind Kind, Value P) {
    this(llvmJNI.new_ValueHandleBase__SWIG_1(Kind.swigValue(), Value.getCPtr(P), P), true);
  }
  
  public ValueHandleBase(HandleBaseKind Kind, ValueHandleBase RHS) {
    this(llvmJNI.new_ValueHandleBase__SWIG_2(Kind.swigValue(), ValueHandleBase.getCPtr(RHS), RHS), true);
  }
  
  /**
   * A zero pointer becomes null; otherwise the Value is wrapped with ownership false, as are the
   * Type, User and Value results further down.
   */
  public Value __deref__() {
    long cPtr = llvmJNI.ValueHandleBase___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }
  
  public Value __ref__() {
    return new Value(llvmJNI.ValueHandleBase___ref__(swigCPtr, this), false);
  }
  
  public void dump() {
    llvmJNI.ValueHandleBase_dump(swigCPtr, this);
  }
  
  public void print(raw_ostream O, SWIGTYPE_p_llvm__AssemblyAnnotationWriter AAW) {
    llvmJNI.ValueHandleBase_print__SWIG_0(swigCPtr, this, raw_ostream.getCPtr(O), O, SWIGTYPE_p_llvm__AssemblyAnnotationWriter.getCPtr(AAW));
  }
  
  public void print(raw_ostream OS) {
    llvmJNI.ValueHandleBase_print__SWIG_1(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }
  
  public Type getType() {
    long cPtr = llvmJNI.ValueHandleBase_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }
  
  public LLVMContext getContext() {
    return new LLVMContext(llvmJNI.ValueHandleBase_getContext(swigCPtr, this), false);
  }
  
  public boolean hasName() {
    return llvmJNI.ValueHandleBase_hasName(swigCPtr, this);
  }
  
  public SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t getValueName() {
    long cPtr = llvmJNI.ValueHandleBase_getValueName(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t(cPtr, false);
  }
  
  /**
   * Wrapped with ownership true, so this returned StringRef, unlike every other result here, is
   * marked as owning its native object.
   */
  public StringRef getName() {
    return new StringRef(llvmJNI.ValueHandleBase_getName(swigCPtr, this), true);
  }
  
  public String getNameStr() {
    return llvmJNI.ValueHandleBase_getNameStr(swigCPtr, this);
  }
  
  public void setName(Twine Name) {
    llvmJNI.ValueHandleBase_setName(swigCPtr, this, Twine.getCPtr(Name), Name);
  }
  
  public void takeName(Value V) {
    llvmJNI.ValueHandleBase_takeName(swigCPtr, this, Value.getCPtr(V), V);
  }
  
  public void replaceAllUsesWith(Value V) {
    llvmJNI.ValueHandleBase_replaceAllUsesWith(swigCPtr, this, Value.getCPtr(V), V);
  }
  
  public void uncheckedReplaceAllUsesWith(Value V) {
    llvmJNI.ValueHandleBase_uncheckedReplaceAllUsesWith(swigCPtr, this, Value.getCPtr(V), V);
  }
  
  public boolean use_empty() {
    return llvmJNI.ValueHandleBase_use_empty(swigCPtr, this);
  }
  
  public User use_back() {
    long cPtr = llvmJNI.ValueHandleBase_use_back__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new User(cPtr, false);
  }
  
  public boolean hasOneUse() {
    return llvmJNI.ValueHandleBase_hasOneUse(swigCPtr, this);
  }
  
  public boolean hasNUses(long N) {
    return llvmJNI.ValueHandleBase_hasNUses(swigCPtr, this, N);
  }
  
  public boolean hasNUsesOrMore(long N) {
    return llvmJNI.ValueHandleBase_hasNUsesOrMore(swigCPtr, this, N);
  }
  
  public boolean isUsedInBasicBlock(BasicBlock BB) {
    return llvmJNI.ValueHandleBase_isUsedInBasicBlock(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
  }
  
  public long getNumUses() {
    return llvmJNI.ValueHandleBase_getNumUses(swigCPtr, this);
  }
  
  public void addUse(Use U) {
    llvmJNI.ValueHandleBase_addUse(swigCPtr, this, Use.getCPtr(U), U);
  }
  
  public long getValueID() {
    return llvmJNI.ValueHandleBase_getValueID(swigCPtr, this);
  }
  
  public long getRawSubclassOptionalData() {
    return llvmJNI.ValueHandleBase_getRawSubclassOptionalData(swigCPtr, this);
  }
  
  public boolean hasSameSubclassOptionalData(Value V) {
    return llvmJNI.ValueHandleBase_hasSameSubclassOptionalData(swigCPtr, this, Value.getCPtr(V), V);
  }
  
  public void intersectOptionalDataWith(Value V) {
    llvmJNI.ValueHandleBase_intersectOptionalDataWith(swigCPtr, this, Value.getCPtr(V), V);
  }
  
  public boolean classof(Value value) {
    return llvmJNI.ValueHandleBase_classof(swigCPtr, this, Value.getCPtr(value), value);
  }
  
  public Type getRawType() {
    long cPtr = llvmJNI.ValueHandleBase_getRawType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }
  
  public Value stripPointerCasts() {
    long cPtr = llvmJNI.ValueHandleBase_stripPointerCasts__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }
  
  public Value DoPHITranslation(BasicBlock CurBB, BasicBlock PredBB) {
    long cPtr = llvmJNI.ValueHandleBase_DoPHITranslation__SWIG_0(swigCPtr, this, BasicBlock.getCPtr(CurBB), CurBB, BasicBlock.getCPtr(PredBB), PredBB);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }
}
