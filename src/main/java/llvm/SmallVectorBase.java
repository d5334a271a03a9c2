/*
 * Wraps a native vector base by raw address and reports only whether it is empty.
 */
package llvm;

public class SmallVectorBase {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected SmallVectorBase(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SmallVectorBase obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Frees the native object only when owned, then zeroes the pointer so repeated calls do
	 * nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_SmallVectorBase(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public boolean empty() {
		return llvmJNI.SmallVectorBase_empty(swigCPtr, this);
	}
}
