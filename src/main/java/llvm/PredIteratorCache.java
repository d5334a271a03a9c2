/*
 * Wraps a native cache of basic-block predecessors, held by address in swigCPtr and forwarded to
 * llvmJNI on every call. Only the public constructor creates an owning wrapper; delete frees that
 * native cache once and zeroes the address.
 */
package llvm;

/**
 * Caches the predecessors of basic blocks so they can be queried per block.
 */
public class PredIteratorCache {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	protected PredIteratorCache(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PredIteratorCache obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_PredIteratorCache(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public SWIGTYPE_p_p_llvm__BasicBlock GetPreds(BasicBlock BB) {
		long cPtr = llvmJNI.PredIteratorCache_GetPreds(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
		// A zero native result becomes null; otherwise the array wrapper is created as non-owning,
		// so deleting it never frees the cache's storage.
		return (cPtr == 0) ? null : new SWIGTYPE_p_p_llvm__BasicBlock(cPtr, false);
	}

	public long GetNumPreds(BasicBlock BB) {
		return llvmJNI.PredIteratorCache_GetNumPreds(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
	}

	public void clear() {
		llvmJNI.PredIteratorCache_clear(swigCPtr, this);
	}

	/**
	 * The new native cache is owned by this wrapper and is freed only by delete.
	 */
	public PredIteratorCache() {
		this(llvmJNI.new_PredIteratorCache(), true);
	}

}
