package llvm;

/**
 * A StringRef over a native copy of a Java string. A plain StringRef(String) points into storage
 * that the call's argument conversion frees when the call returns; this one keeps its copy until
 * delete(), so it can be held, e.g. as a module's name or a file name, for as long as needed.
 */
public class JNIStringRef extends StringRef {
  private long swigCPtr;

  protected JNIStringRef(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGJNIStringRefUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(JNIStringRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_JNIStringRef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public JNIStringRef(String Str) {
    this(llvmJNI.new_JNIStringRef(Str), true);
  }
}
