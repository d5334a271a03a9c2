/*
 * Wraps a native pointer as an Operator subtype, keeping its own pointer beside the upcast one
 * given to the superclass. Flag queries and classof tests forward to llvmJNI; dyn_cast returns a
 * non-owning wrapper, or null when the native cast yields zero.
 */
package llvm;

/**
 * Java wrapper for llvm::OverflowingBinaryOperator, an operator that may
 * carry the no-unsigned-wrap and no-signed-wrap flags.
 */

public class OverflowingBinaryOperator extends Operator
{

	private long swigCPtr;

	protected OverflowingBinaryOperator(long cPtr, boolean cMemoryOwn)
	{
		// The superclass stores the upcast pointer while swigCPtr keeps the original, so each
		// class passes its own view to native calls.
		super(llvmJNI.SWIGOverflowingBinaryOperatorUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(OverflowingBinaryOperator obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			// An owning wrapper clears ownership and throws here, so super.delete is skipped on
			// that path.
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				throw new UnsupportedOperationException(
						"C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public final static int NoUnsignedWrap = llvmJNI
			.OverflowingBinaryOperator_NoUnsignedWrap_get();
	public final static int NoSignedWrap = llvmJNI
			.OverflowingBinaryOperator_NoSignedWrap_get();

	public boolean hasNoUnsignedWrap()
	{
		return llvmJNI.OverflowingBinaryOperator_hasNoUnsignedWrap(swigCPtr,
				this);
	}

	public boolean hasNoSignedWrap()
	{
		return llvmJNI.OverflowingBinaryOperator_hasNoSignedWrap(swigCPtr, this);
	}

	public static boolean classof(OverflowingBinaryOperator obj)
	{
		return llvmJNI.OverflowingBinaryOperator_classof__SWIG_0(
				getCPtr(obj), obj);
	}

	public static boolean classof(Instruction I)
	{
		return llvmJNI.OverflowingBinaryOperator_classof__SWIG_1(
				Instruction.getCPtr(I), I);
	}

	public static boolean classof(ConstantExpr CE)
	{
		return llvmJNI.OverflowingBinaryOperator_classof__SWIG_2(
				ConstantExpr.getCPtr(CE), CE);
	}

	public static boolean classof(Value V)
	{
		return llvmJNI.OverflowingBinaryOperator_classof__SWIG_3(
				Value.getCPtr(V), V);
	}

	public static OverflowingBinaryOperator dyn_cast(Operator cPtr)
	{
		long ptr = llvmJNI.OverflowingBinaryOperator_dyn_cast(
				Operator.getCPtr(cPtr), cPtr);

		// The result is not owned, so delete on it only clears pointers.
		return (ptr == 0) ? null : new OverflowingBinaryOperator(ptr, false);
	}

}
