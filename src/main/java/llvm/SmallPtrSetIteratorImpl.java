/*
 * Owns a native iterator position created from a pointer-to-pointer wrapper and freed through
 * delete.
 */
package llvm;

public class SmallPtrSetIteratorImpl {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected SmallPtrSetIteratorImpl(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SmallPtrSetIteratorImpl obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_SmallPtrSetIteratorImpl(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * A null BP is passed as address 0; the new native object is owned by this wrapper.
	 */
	public SmallPtrSetIteratorImpl(SWIGTYPE_p_p_void BP) {
		this(llvmJNI.new_SmallPtrSetIteratorImpl(SWIGTYPE_p_p_void.getCPtr(BP)), true);
	}
}
