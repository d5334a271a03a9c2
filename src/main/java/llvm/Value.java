package llvm;

/**
 * Java view of a native value: anything with a type that instructions and constants can use.
 */
public class Value {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Value(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Value obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Value(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Type getType() {
    long cPtr = llvmJNI.Value_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public boolean hasName() {
    return llvmJNI.Value_hasName(swigCPtr, this);
  }

  /**
   * The name is returned as an owned StringRef, which delete() releases. An unnamed value has
   * an empty name.
   */
  public StringRef getName() {
    return new StringRef(llvmJNI.Value_getName(swigCPtr, this), true);
  }

  /**
   * Inside a module, a name already taken by another global gets a numeric suffix, as in LLVM.
   */
  public void setName(Twine Name) {
    llvmJNI.Value_setName(swigCPtr, this, Twine.getCPtr(Name), Name);
  }

  public long getNumUses() {
    return llvmJNI.Value_getNumUses(swigCPtr, this);
  }

  public User use_back() {
    long cPtr = llvmJNI.Value_use_back__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new User(cPtr, false);
  }
}
