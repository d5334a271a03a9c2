/*
 * Exposes emptiness, size and clearing of a native pointer set reached through a raw address.
 */
package llvm;

public class SmallPtrSetImpl {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected SmallPtrSetImpl(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SmallPtrSetImpl obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Owned instances cannot be freed: delete clears ownership and throws, leaving the pointer
	 * set, so a second call then just zeroes it. Non-owned instances are simply forgotten.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}
	
	public boolean empty() {
		return llvmJNI.SmallPtrSetImpl_empty(swigCPtr, this);
	}

	public long size() {
		return llvmJNI.SmallPtrSetImpl_size(swigCPtr, this);
	}

	public void clear() {
		llvmJNI.SmallPtrSetImpl_clear(swigCPtr, this);
	}
}
