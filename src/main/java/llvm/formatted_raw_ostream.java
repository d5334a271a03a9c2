/*
 * Wraps a native formatted stream as a subclass of raw_ostream. The superclass holds the upcast
 * base pointer, while this class keeps its own pointer and uses it to forward setStream and
 * PadToColumn to llvmJNI. The DELETE_STREAM and PRESERVE_STREAM flags are read from llvmJNI when
 * the class initializes.
 */
package llvm;

public class formatted_raw_ostream extends raw_ostream {
  public static final boolean DELETE_STREAM = llvmJNI.formatted_raw_ostream_DELETE_STREAM_get();
  public static final boolean PRESERVE_STREAM = llvmJNI.formatted_raw_ostream_PRESERVE_STREAM_get();
  private long swigCPtr;
  
  protected formatted_raw_ostream(long cPtr, boolean cMemoryOwn) {
    // The upcast pointer goes to raw_ostream and the original is kept here, so each class calls
    // native code with the pointer of its own type.
    super(llvmJNI.SWIGformatted_raw_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(formatted_raw_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the object through the subclass pointer first and clears the inherited ownership flag,
   * so super.delete() runs with the flag already false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_formatted_raw_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public formatted_raw_ostream(raw_ostream ostr, boolean Delete) {
    this(llvmJNI.new_formatted_raw_ostream__SWIG_0(raw_ostream.getCPtr(ostr), ostr, Delete), true);
  }
  
  public formatted_raw_ostream(raw_ostream ostr) {
    this(llvmJNI.new_formatted_raw_ostream__SWIG_1(raw_ostream.getCPtr(ostr), ostr), true);
  }
  
  public formatted_raw_ostream() {
    this(llvmJNI.new_formatted_raw_ostream__SWIG_2(), true);
  }
  
  public void setStream(raw_ostream ostr, boolean Delete) {
    llvmJNI.formatted_raw_ostream_setStream__SWIG_0(swigCPtr, this, raw_ostream.getCPtr(ostr), ostr, Delete);
  }
  
  public void setStream(raw_ostream ostr) {
    llvmJNI.formatted_raw_ostream_setStream__SWIG_1(swigCPtr, this, raw_ostream.getCPtr(ostr), ostr);
  }
  
  /**
   * Returns a new non-owning wrapper around the pointer that the native call gives back.
   */
  public formatted_raw_ostream PadToColumn(long NewCol) {
    return new formatted_raw_ostream(llvmJNI.formatted_raw_ostream_PadToColumn(swigCPtr, this, NewCol), false);
  }
}
