/*
 * Holds a native record of file metadata, and each set/get pair reads or writes one field through
 * its own native accessor, so the values live on the native side rather than in Java fields. The
 * public constructor allocates and owns a new record, which delete releases. getModTime and
 * getTimestamp both return TimeValue wrappers but differ in who owns the result.
 */
package llvm;

public class FileStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected FileStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FileStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the record only when this wrapper owns it, then zeroes the pointer so repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FileStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The size is taken as a BigInteger and handed to the native setter unchanged.
   */
  public void setFileSize(java.math.BigInteger value) {
    llvmJNI.FileStatus_fileSize_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getFileSize() {
    return llvmJNI.FileStatus_fileSize_get(swigCPtr, this);
  }

  public void setModTime(TimeValue value) {
    llvmJNI.FileStatus_modTime_set(swigCPtr, this, TimeValue.getCPtr(value), value);
  }

  public TimeValue getModTime() {
    long cPtr = llvmJNI.FileStatus_modTime_get(swigCPtr, this);
    // Returns null for a zero pointer, otherwise a non-owning wrapper, so deleting that wrapper
    // frees nothing.
    return (cPtr == 0) ? null : new TimeValue(cPtr, false);
  }

  public void setMode(long value) {
    llvmJNI.FileStatus_mode_set(swigCPtr, this, value);
  }

  public long getMode() {
    return llvmJNI.FileStatus_mode_get(swigCPtr, this);
  }

  public void setUser(long value) {
    llvmJNI.FileStatus_user_set(swigCPtr, this, value);
  }

  public long getUser() {
    return llvmJNI.FileStatus_user_get(swigCPtr, this);
  }

  public void setGroup(long value) {
    llvmJNI.FileStatus_group_set(swigCPtr, this, value);
  }

  public long getGroup() {
    return llvmJNI.FileStatus_group_get(swigCPtr, this);
  }

  public void setUniqueID(java.math.BigInteger value) {
    llvmJNI.FileStatus_uniqueID_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getUniqueID() {
    return llvmJNI.FileStatus_uniqueID_get(swigCPtr, this);
  }

  public void setIsDir(boolean value) {
    llvmJNI.FileStatus_isDir_set(swigCPtr, this, value);
  }

  public boolean getIsDir() {
    return llvmJNI.FileStatus_isDir_get(swigCPtr, this);
  }

  public void setIsFile(boolean value) {
    llvmJNI.FileStatus_isFile_set(swigCPtr, this, value);
  }

  public boolean getIsFile() {
    return llvmJNI.FileStatus_isFile_get(swigCPtr, this);
  }

  public FileStatus() {
    this(llvmJNI.new_FileStatus(), true);
  }

  public TimeValue getTimestamp() {
    // The result is wrapped as owning, so calling delete on it frees the native TimeValue.
    return new TimeValue(llvmJNI.FileStatus_getTimestamp(swigCPtr, this), true);
  }

  public java.math.BigInteger getSize() {
    return llvmJNI.FileStatus_getSize(swigCPtr, this);
  }

}
