/*
 * Owns a native progress reporter that is named at construction and fed index values through
 * progress.
 */
package llvm;

public class SlowOperationInformer {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected SlowOperationInformer(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SlowOperationInformer obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_SlowOperationInformer(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public SlowOperationInformer(String Name) {
		this(llvmJNI.new_SlowOperationInformer(Name), true);
	}
	
	/**
	 * Index is passed unchanged. The one-argument overload uses a separate native entry point, so
	 * the handling of an absent Total is decided natively, and the boolean comes straight back.
	 */
	public boolean progress(long Index) {
		return llvmJNI.SlowOperationInformer_progress__SWIG_0(swigCPtr, this, Index);
	}

	public boolean progress(long Index, long Total) {
		return llvmJNI.SlowOperationInformer_progress__SWIG_1(swigCPtr, this, Index, Total);
	}
}
