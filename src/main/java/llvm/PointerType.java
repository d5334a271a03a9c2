package llvm;

/**
 * A pointer type. Pointers to the same type in the same address space are one type.
 */
public class PointerType extends SequentialType {
  private long swigCPtr;

  protected PointerType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGPointerTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PointerType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PointerType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static PointerType get(Type ElementType, long AddressSpace) {
    long cPtr = llvmJNI.PointerType_get(Type.getCPtr(ElementType), ElementType, AddressSpace);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  /**
   * Null when T is null or not a pointer type.
   */
  public static PointerType dyn_cast(SequentialType T) {
    long cPtr = llvmJNI.PointerType_dyn_cast(SequentialType.getCPtr(T), T);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }
}
