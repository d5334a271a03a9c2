/*
 * Reads the size, alignment and per-element offsets of a native struct layout. Byte and bit
 * quantities come back as BigInteger, so callers must use BigInteger arithmetic rather than
 * primitive longs.
 */
package llvm;

import java.math.BigInteger;

public class StructLayout {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StructLayout(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StructLayout obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StructLayout(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BigInteger getSizeInBytes() {
    return llvmJNI.StructLayout_getSizeInBytes(swigCPtr, this);
  }

  public BigInteger getSizeInBits() {
    return llvmJNI.StructLayout_getSizeInBits(swigCPtr, this);
  }

  public long getAlignment() {
    return llvmJNI.StructLayout_getAlignment(swigCPtr, this);
  }

  /**
   * Maps an offset to an element index; getElementOffset goes the other way, from index to offset.
   */
  public long getElementContainingOffset(BigInteger Offset) {
    return llvmJNI.StructLayout_getElementContainingOffset(swigCPtr, this, Offset);
  }

  public BigInteger getElementOffset(long Idx) {
    return llvmJNI.StructLayout_getElementOffset(swigCPtr, this, Idx);
  }

  /**
   * Bit variant of getElementOffset for the same index.
   */
  public BigInteger getElementOffsetInBits(long Idx) {
    return llvmJNI.StructLayout_getElementOffsetInBits(swigCPtr, this, Idx);
  }

}
