/*
 * Wraps a native operator as an Operator subclass, adding an exactness query, static classof
 * checks and a checked downcast from Operator.
 */
package llvm;

public class SDivOperator extends Operator {
	
	/**
	 * Read once from native code when the class is initialised.
	 */
	public final static int IsExact = llvmJNI.SDivOperator_IsExact_get();
	private long swigCPtr;
	
	protected SDivOperator(long cPtr, boolean cMemoryOwn) {
		// The superclass receives the address after the native upcast, while this class keeps the
		// unconverted address for its own calls.
		super(llvmJNI.SWIGSDivOperatorUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SDivOperator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * An owned instance cannot be freed here: the first delete clears the inherited swigCMemOwn
	 * and throws before zeroing anything. A second delete then zeroes the pointer and reaches
	 * super.delete with ownership already cleared.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
	public boolean isExact() {
		return llvmJNI.SDivOperator_isExact(swigCPtr, this);
	}

	/**
	 * The overload is chosen by the argument's static Java type, so a Value-typed variable holding
	 * an Instruction wrapper still calls the Value version.
	 */
	public static boolean classof(SDivOperator arg0) {
		return llvmJNI.SDivOperator_classof__SWIG_0(getCPtr(arg0), arg0);
	}

	public static boolean classof(ConstantExpr arg0) {
		return llvmJNI.SDivOperator_classof__SWIG_1(ConstantExpr.getCPtr(arg0), arg0);
	}

	public static boolean classof(Instruction I) {
		return llvmJNI.SDivOperator_classof__SWIG_2(Instruction.getCPtr(I), I);
	}

	public static boolean classof(Value V) {
		return llvmJNI.SDivOperator_classof__SWIG_3(Value.getCPtr(V), V);
	}

	/**
	 * Returns a non-owning wrapper, or null when the native cast yields 0.
	 */
	public static SDivOperator dyn_cast(Operator Val) {
		long cPtr = llvmJNI.SDivOperator_dyn_cast(Operator.getCPtr(Val), Val);
		return (cPtr == 0) ? null : new SDivOperator(cPtr, false);
	}
}
