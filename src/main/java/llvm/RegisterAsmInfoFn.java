/*
 * Owns a native registration object built from a Target and a function-pointer wrapper; it is
 * freed only through delete.
 */
package llvm;

public class RegisterAsmInfoFn {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected RegisterAsmInfoFn(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(RegisterAsmInfoFn obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_RegisterAsmInfoFn(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Both arguments travel as raw addresses, so null for either becomes 0; the resulting native
	 * object is owned.
	 */
	public RegisterAsmInfoFn(Target target, SWIGTYPE_p_f_r_q_const__llvm__Target_llvm__StringRef__p_llvm__MCAsmInfo createAsmInfo) {
		this(llvmJNI.new_RegisterAsmInfoFn(Target.getCPtr(target), target, SWIGTYPE_p_f_r_q_const__llvm__Target_llvm__StringRef__p_llvm__MCAsmInfo.getCPtr(createAsmInfo)), true);
	}
}
