/*
 * Owns or borrows a native type printer through swigCPtr and forwards printing and type-name
 * registration to llvmJNI. Instances made by the public constructor own the native object, which
 * delete frees once and then zeroes the address, so later calls pass address 0.
 */
package llvm;

public class TypePrinting {
  /**
   * True only while this wrapper must free the native object; delete clears it before freeing, so
   * a second delete cannot free twice.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TypePrinting(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TypePrinting obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TypePrinting(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TypePrinting() {
    this(llvmJNI.new_TypePrinting(), true);
  }

  public void clear() {
    llvmJNI.TypePrinting_clear(swigCPtr, this);
  }

  public void print(Type Ty, raw_ostream OS, boolean IgnoreTopLevelName) {
    // IgnoreTopLevelName goes straight to native code; the two-argument overload below reaches a
    // separate native entry without it.
    llvmJNI.TypePrinting_print__SWIG_0(swigCPtr, this, Type.getCPtr(Ty), Ty, raw_ostream.getCPtr(OS), OS, IgnoreTopLevelName);
  }

  public void print(Type Ty, raw_ostream OS) {
    llvmJNI.TypePrinting_print__SWIG_1(swigCPtr, this, Type.getCPtr(Ty), Ty, raw_ostream.getCPtr(OS), OS);
  }

  public void printAtLeastOneLevel(Type Ty, raw_ostream OS) {
    llvmJNI.TypePrinting_printAtLeastOneLevel(swigCPtr, this, Type.getCPtr(Ty), Ty, raw_ostream.getCPtr(OS), OS);
  }

  public boolean hasTypeName(Type Ty) {
    return llvmJNI.TypePrinting_hasTypeName(swigCPtr, this, Type.getCPtr(Ty), Ty);
  }

  public void addTypeName(Type Ty, String NameRef) {
    llvmJNI.TypePrinting_addTypeName(swigCPtr, this, Type.getCPtr(Ty), Ty, NameRef);
  }

}
