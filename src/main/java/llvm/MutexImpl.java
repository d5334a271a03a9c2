/*
 * Wraps a native mutex pointer and forwards acquire, release and tryacquire through llvmJNI; both
 * constructors create the native object and mark it owned.
 */
package llvm;

public class MutexImpl
{
	private long    swigCPtr;
	protected boolean swigCMemOwn;
	
	protected MutexImpl (long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr    = cPtr;
	}
	
	protected static long getCPtr (MutexImpl obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Frees the native mutex only while owned, then zeroes the pointer, so later calls do nothing.
	 */
	public synchronized void delete () {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_MutexImpl (swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	
	public MutexImpl (boolean recursive) {
		this (llvmJNI.new_MutexImpl__SWIG_0 (recursive), true);
	}

	public MutexImpl () {
		this (llvmJNI.new_MutexImpl__SWIG_1 (), true);
	}

	public boolean acquire () {
		return llvmJNI.MutexImpl_acquire (swigCPtr, this);
	}

	public boolean release () {
		return llvmJNI.MutexImpl_release (swigCPtr, this);
	}

	public boolean tryacquire () {
		return llvmJNI.MutexImpl_tryacquire (swigCPtr, this);
	}

}
