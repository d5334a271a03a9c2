/*
 * Keeps the derived alias pointer while GlobalValue receives the upcast address. delete() frees
 * the alias when owned and clears the flag first, so GlobalValue.delete() does not free it a
 * second time.
 */
package llvm;

/**
 * Java view of a native global alias.
 */
public class GlobalAlias extends GlobalValue {
  private long swigCPtr;

  protected GlobalAlias(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGGlobalAliasUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalAlias obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalAlias(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
