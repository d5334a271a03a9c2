/*
 * Wraps a native listener object: the public constructor creates and owns it, and each method
 * forwards the stored pointer, plus a PassInfo where one is taken, to llvmJNI.
 */
package llvm;

public class PassRegistrationListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected PassRegistrationListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PassRegistrationListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PassRegistrationListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PassRegistrationListener() {
    this(llvmJNI.new_PassRegistrationListener(), true);
  }
  
  /**
   * Both callbacks read the PassInfo's native address with getCPtr, so a null P sends zero.
   */
  public void passRegistered(PassInfo P) {
    llvmJNI.PassRegistrationListener_passRegistered(swigCPtr, this, PassInfo.getCPtr(P), P);
  }
  
  public void enumeratePasses() {
    llvmJNI.PassRegistrationListener_enumeratePasses(swigCPtr, this);
  }
  
  public void passEnumerate(PassInfo P) {
    llvmJNI.PassRegistrationListener_passEnumerate(swigCPtr, this, PassInfo.getCPtr(P), P);
  }
  
}
