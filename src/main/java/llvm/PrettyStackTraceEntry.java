package llvm;

/**
 * PrettyStackTraceEntry - This class is used to represent a frame of the "pretty"
 * stack trace. Entries form a linked list of frames.
 */
public class PrettyStackTraceEntry {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	protected PrettyStackTraceEntry(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PrettyStackTraceEntry obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Only a wrapper created with ownership frees its frame. Wrappers from getNextEntry() are just
	 * detached.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_PrettyStackTraceEntry(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void print(raw_ostream OS) {
		llvmJNI.PrettyStackTraceEntry_print(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
	}

	/**
	 * getNextEntry - Return the next entry in the list of frames.
	 */
	public PrettyStackTraceEntry getNextEntry() {
		long cPtr = llvmJNI.PrettyStackTraceEntry_getNextEntry(swigCPtr, this);
		// The next entry is wrapped without ownership, so deleting it never frees the native
		// frame. A zero pointer comes back as null, which ends a walk over the list.
		return (cPtr == 0) ? null : new PrettyStackTraceEntry(cPtr, false);
	}

}
