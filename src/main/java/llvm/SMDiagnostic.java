/*
 * Owns a native diagnostic built from a file name, position, message and source line, which Print
 * sends to a native output stream.
 */
package llvm;

public class SMDiagnostic {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
	protected SMDiagnostic(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SMDiagnostic obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_SMDiagnostic(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public SMDiagnostic() {
		this(llvmJNI.new_SMDiagnostic__SWIG_0(), true);
	}

	/**
	 * The five-argument overload leaves hasCaretAndFixIts to its own native entry point instead of
	 * choosing a value here.
	 */
	public SMDiagnostic(String fn, int line, int col, String msg, String lineStr, boolean hasCaretAndFixIts) {
		this(llvmJNI.new_SMDiagnostic__SWIG_1(fn, line, col, msg, lineStr, hasCaretAndFixIts), true);
	}

	public SMDiagnostic(String fn, int line, int col, String msg, String lineStr) {
		this(llvmJNI.new_SMDiagnostic__SWIG_2(fn, line, col, msg, lineStr), true);
	}

	/**
	 * S is passed as its address, so a null stream becomes address 0.
	 */
	public void Print(String ProgName, raw_ostream S) {
		llvmJNI.SMDiagnostic_Print(swigCPtr, this, ProgName, raw_ostream.getCPtr(S), S);
	}
}
