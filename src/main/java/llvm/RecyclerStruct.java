/*
 * Wraps a native node that holds Prev and Next links to other nodes, and reads and writes those
 * links through llvmJNI.
 */
package llvm;

public class RecyclerStruct {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected RecyclerStruct(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(RecyclerStruct obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_RecyclerStruct(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Passing null stores address 0 as the link.
	 */
	public void setPrev(RecyclerStruct value) {
		llvmJNI.RecyclerStruct_Prev_set(swigCPtr, this, RecyclerStruct.getCPtr(value), value);
	}
	
	/**
	 * Returns a non-owning wrapper, or null when the link is address 0, and deleting that wrapper
	 * only clears its pointer, never freeing the linked node. Each call makes a new wrapper, so
	 * two results can hold the same address.
	 */
	public RecyclerStruct getPrev() {
		long cPtr = llvmJNI.RecyclerStruct_Prev_get(swigCPtr, this);
		return (cPtr == 0) ? null : new RecyclerStruct(cPtr, false);
	}
	
	public void setNext(RecyclerStruct value) {
		llvmJNI.RecyclerStruct_Next_set(swigCPtr, this, RecyclerStruct.getCPtr(value), value);
	}
	
	public RecyclerStruct getNext() {
		long cPtr = llvmJNI.RecyclerStruct_Next_get(swigCPtr, this);
		return (cPtr == 0) ? null : new RecyclerStruct(cPtr, false);
	}
	
	public RecyclerStruct() {
		this(llvmJNI.new_RecyclerStruct(), true);
	}
}
