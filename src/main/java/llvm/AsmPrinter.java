/*
 * Wraps a native pass and keeps its own pointer, while Pass receives the upcast one. delete()
 * frees the derived object first when owned, then calls Pass.delete(), which finds ownership
 * already cleared and does not free it again.
 */
package llvm;

/**
 * The pass that writes the machine code of functions as assembly.
 */
public class AsmPrinter extends Pass {
  private long swigCPtr;

  protected AsmPrinter(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGAsmPrinterUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AsmPrinter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AsmPrinter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
