/*
 * Wraps a native source location that can be tested for validity and converted to and from a
 * string pointer.
 */
package llvm;

public class SMLoc {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected SMLoc(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SMLoc obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_SMLoc(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public SMLoc() {
		this(llvmJNI.new_SMLoc__SWIG_0(), true);
	}

	/**
	 * Creates a new native object from RHS and owns it; RHS keeps its own separate address.
	 */
	public SMLoc(SMLoc RHS) {
		this(llvmJNI.new_SMLoc__SWIG_1(SMLoc.getCPtr(RHS), RHS), true);
	}

	public boolean isValid() {
		return llvmJNI.SMLoc_isValid(swigCPtr, this);
	}

	public String getPointer() {
		return llvmJNI.SMLoc_getPointer(swigCPtr, this);
	}

	/**
	 * The result is owned by the caller and must be released with delete.
	 */
	public static SMLoc getFromPointer(String Ptr) {
		return new SMLoc(llvmJNI.SMLoc_getFromPointer(Ptr), true);
	}
}
