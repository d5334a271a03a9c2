package llvm;

/**
 * Sizes, alignments and byte order of a target, as a pass.
 */
public class TargetData extends ImmutablePass {
  private long swigCPtr;

  protected TargetData(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGTargetDataUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TargetData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TargetData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The layout that M names.
   */
  public TargetData(Module M) {
    this(llvmJNI.new_TargetData__SWIG_0(Module.getCPtr(M), M), true);
  }

  /**
   * A copy, so that another pass manager can own it.
   */
  public TargetData(TargetData TD) {
    this(llvmJNI.new_TargetData__SWIG_1(TargetData.getCPtr(TD), TD), true);
  }
}
