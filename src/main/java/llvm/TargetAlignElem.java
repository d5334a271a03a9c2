/*
 * Gives field-level access to a native alignment record: each getter and setter reads or writes
 * one native field, and the align type travels as its integer code. Records come either from the
 * no-argument constructor or from the static get factory, and both produce owning wrappers
 * released by delete.
 */
package llvm;

public class TargetAlignElem {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected TargetAlignElem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TargetAlignElem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TargetAlignElem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAlignType(AlignTypeEnum value) {
    llvmJNI.TargetAlignElem_AlignType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the stored integer back to a constant with AlignTypeEnum.swigToEnum; setAlignType
   * sends the constant's swigValue the other way.
   */
  public AlignTypeEnum getAlignType() {
    return AlignTypeEnum.swigToEnum(llvmJNI.TargetAlignElem_AlignType_get(swigCPtr, this));
  }

  public void setABIAlign(short value) {
    llvmJNI.TargetAlignElem_ABIAlign_set(swigCPtr, this, value);
  }

  public short getABIAlign() {
    return llvmJNI.TargetAlignElem_ABIAlign_get(swigCPtr, this);
  }

  public void setPrefAlign(short value) {
    llvmJNI.TargetAlignElem_PrefAlign_set(swigCPtr, this, value);
  }

  public short getPrefAlign() {
    return llvmJNI.TargetAlignElem_PrefAlign_get(swigCPtr, this);
  }

  public void setTypeBitWidth(long value) {
    llvmJNI.TargetAlignElem_TypeBitWidth_set(swigCPtr, this, value);
  }

  public long getTypeBitWidth() {
    return llvmJNI.TargetAlignElem_TypeBitWidth_get(swigCPtr, this);
  }

  /**
   * Builds a record from all four values in one native call and wraps the result with ownership
   * on, so the caller must delete it.
   */
  public static TargetAlignElem get(AlignTypeEnum align_type, short abi_align, short pref_align, long bit_width) {
    return new TargetAlignElem(llvmJNI.TargetAlignElem_get(align_type.swigValue(), abi_align, pref_align, bit_width), true);
  }

  public TargetAlignElem() {
    this(llvmJNI.new_TargetAlignElem(), true);
  }

}
