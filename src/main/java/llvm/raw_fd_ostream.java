/*
 * Wraps a native stream, as a subclass of raw_ostream, that is built either from a file name with
 * an error-text holder and optional flags or from a file descriptor. The superclass keeps the
 * upcast pointer, while this class holds its own pointer for the close, seek, color and display
 * calls through llvmJNI. Public constructors own the native stream; create returns a non-owning
 * wrapper, or null when the pointer is zero.
 */
package llvm;

import java.math.BigInteger;

public class raw_fd_ostream extends raw_ostream {
  /**
   * These flag values are read from llvmJNI when the class initializes and are not fixed here.
   */
  public static final int F_Excl = llvmJNI.raw_fd_ostream_F_Excl_get();
  public static final int F_Append = llvmJNI.raw_fd_ostream_F_Append_get();
  public static final int F_Binary = llvmJNI.raw_fd_ostream_F_Binary_get();
  private long swigCPtr;
  
  protected raw_fd_ostream(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGraw_fd_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(raw_fd_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * After freeing the object through this pointer, clears the inherited ownership flag so that
   * super.delete() runs with it false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_fd_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public raw_fd_ostream(String Filename, SWIGTYPE_p_std__string ErrorInfo, long Flags) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_0(Filename, SWIGTYPE_p_std__string.getCPtr(ErrorInfo), Flags), true);
  }
  
  public raw_fd_ostream(String Filename, SWIGTYPE_p_std__string ErrorInfo) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_1(Filename, SWIGTYPE_p_std__string.getCPtr(ErrorInfo)), true);
  }
  
  public raw_fd_ostream(int fd, boolean shouldClose, boolean unbuffered) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_2(fd, shouldClose, unbuffered), true);
  }
  
  public raw_fd_ostream(int fd, boolean shouldClose) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_3(fd, shouldClose), true);
  }
  
  public void close() {
    llvmJNI.raw_fd_ostream_close(swigCPtr, this);
  }
  
  /**
   * Offsets go in and come out as BigInteger, so values outside the long range can be expressed.
   */
  public BigInteger seek(BigInteger off) {
    return llvmJNI.raw_fd_ostream_seek(swigCPtr, this, off);
  }
  
  /**
   * Returns a non-owning raw_ostream wrapper around the pointer that native code gives back; the
   * shorter overloads call separate native entry points with fewer arguments.
   */
  public raw_ostream changeColor(raw_ostream.Colors colors, boolean bold, boolean bg) {
    return new raw_ostream(llvmJNI.raw_fd_ostream_changeColor__SWIG_0(swigCPtr, this, colors.swigValue(), bold, bg), false);
  }
  
  public raw_ostream changeColor(raw_ostream.Colors colors, boolean bold) {
    return new raw_ostream(llvmJNI.raw_fd_ostream_changeColor__SWIG_1(swigCPtr, this, colors.swigValue(), bold), false);
  }
  
  public raw_ostream changeColor(raw_ostream.Colors colors) {
    return new raw_ostream(llvmJNI.raw_fd_ostream_changeColor__SWIG_2(swigCPtr, this, colors.swigValue()), false);
  }
  
  public raw_ostream resetColor() {
    return new raw_ostream(llvmJNI.raw_fd_ostream_resetColor(swigCPtr, this), false);
  }
  
  public boolean is_displayed() {
    return llvmJNI.raw_fd_ostream_is_displayed(swigCPtr, this);
  }
  
  /**
   * A zero pointer maps to null; any other pointer is wrapped with ownership false, so this
   * wrapper's delete does not call the native delete.
   */
  public static raw_fd_ostream create(String Filename) {
    long cPtr = llvmJNI.raw_fd_ostream_create(Filename);
    return (cPtr == 0) ? null : new raw_fd_ostream(cPtr, false);
  }
}
