/*
 * Wraps a native allocator that hands out and takes back MemSlab blocks; the only constructor is
 * protected.
 */
package llvm;

public class SlabAllocator {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected SlabAllocator(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SlabAllocator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_SlabAllocator(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * The returned MemSlab is non-owning, so its delete does not free it; it goes back through
	 * Deallocate. A native 0 becomes null.
	 */
	public MemSlab Allocate(long size) {
		long cPtr = llvmJNI.SlabAllocator_Allocate(swigCPtr, this, size);
		return (cPtr == 0) ? null : new MemSlab(cPtr, false);
	}
	
	public void Deallocate(MemSlab Slab) {
		llvmJNI.SlabAllocator_Deallocate(swigCPtr, this, MemSlab.getCPtr(Slab), Slab);
	}
}
