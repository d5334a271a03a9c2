/*
 * Wraps a native LLVM instruction held as a numeric pointer, and forwards each query and edit to a
 * static method of llvmJNI that takes that pointer. The protected constructor gives the upcast
 * pointer to User and keeps its own copy. Methods that return other instructions, blocks or
 * metadata nodes wrap the returned pointer in a new non-owning object, or return null when it is
 * 0. delete frees the native object only when this wrapper owns it, then lets the superclass
 * release its share. Five nested classes map native opcode numbers to named constants, whose
 * values are read from llvmJNI when each class is initialized.
 */
package llvm;

public class Instruction extends User {
	/**
	 * Native address of this instruction, kept beside the upcast copy held by User; it is 0 after
	 * delete, and from then on every forwarding method passes 0 to llvmJNI.
	 */
	private long swigCPtr;

	/**
	 * A true cMemoryOwn makes this wrapper responsible for freeing the native object in delete;
	 * every wrapper made by the methods below passes false.
	 */
	protected Instruction(final long cPtr, final boolean cMemoryOwn) {
		super(llvmJNI.SWIGInstructionUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Converts an Instruction argument into the pointer that llvmJNI expects, mapping null to 0 so
	 * callers may pass null positions or comparands without a Java null check.
	 */
	protected static long getCPtr(final Instruction obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Synchronized so that two threads deleting the same wrapper cannot both see a nonzero pointer
	 * and free it twice.
	 */
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				// The ownership flag is cleared before the native delete, so a later call on this
				// wrapper cannot free the same object again.
				swigCMemOwn = false;
				llvmJNI.delete_Instruction(swigCPtr);
			}
			// The pointer is zeroed even for non-owning wrappers, so repeated calls do nothing
			// here.
			swigCPtr = 0;
		}
		// Called in every case, including when this class had nothing to free, so the superclass
		// can clear its own pointer.
		super.delete();
	}

	@Override
	public Instruction use_back() {
		final long cPtr = llvmJNI.Instruction_use_back__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Instruction(cPtr, false);
	}

	/**
	 * Returns null when the native call reports no enclosing block (pointer 0); the BasicBlock
	 * wrapper is non-owning.
	 */
	public BasicBlock getParent() {
		final long cPtr = llvmJNI.Instruction_getParent__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
	}

	/**
	 * Per LLVM semantics, this unlinks the instruction but keeps the native object alive, so it
	 * can be inserted elsewhere with insertBefore or insertAfter.
	 */
	public void removeFromParent() {
		llvmJNI.Instruction_removeFromParent(swigCPtr, this);
	}

	/**
	 * Per LLVM semantics, this unlinks and destroys the native instruction, so this wrapper must
	 * not be used afterwards.
	 */
	public void eraseFromParent() {
		llvmJNI.Instruction_eraseFromParent(swigCPtr, this);
	}

	public void insertBefore(final Instruction InsertPos) {
		// InsertPos is converted through getCPtr, so a null position reaches native code as 0.
		llvmJNI.Instruction_insertBefore(swigCPtr, this, Instruction.getCPtr(InsertPos), InsertPos);
	}

	public void insertAfter(final Instruction InsertPos) {
		llvmJNI.Instruction_insertAfter(swigCPtr, this, Instruction.getCPtr(InsertPos), InsertPos);
	}

	public void moveBefore(final Instruction MovePos) {
		llvmJNI.Instruction_moveBefore(swigCPtr, this, Instruction.getCPtr(MovePos), MovePos);
	}

	/**
	 * Returned as a long, wide enough for an unsigned native value; it can be passed to the static
	 * overloads below or compared with swigValue() of the nested constants.
	 */
	public long getOpcode() {
		return llvmJNI.Instruction_getOpcode(swigCPtr, this);
	}

	public String getOpcodeName() {
		return llvmJNI.Instruction_getOpcodeName__SWIG_0(swigCPtr, this);
	}

	public boolean isTerminator() {
		return llvmJNI.Instruction_isTerminator__SWIG_0(swigCPtr, this);
	}

	public boolean isBinaryOp() {
		return llvmJNI.Instruction_isBinaryOp__SWIG_0(swigCPtr, this);
	}

	public boolean isShift() {
		return llvmJNI.Instruction_isShift__SWIG_0(swigCPtr, this);
	}

	public boolean isCast() {
		return llvmJNI.Instruction_isCast__SWIG_0(swigCPtr, this);
	}

	/**
	 * This overload and the static ones after it are opcode-only counterparts of the instance
	 * queries, usable without an instruction object.
	 */
	public static String getOpcodeName(final long opcode) {
		return llvmJNI.Instruction_getOpcodeName__SWIG_1(opcode);
	}

	public static boolean isTerminator(final long op) {
		return llvmJNI.Instruction_isTerminator__SWIG_1(op);
	}

	public static boolean isBinaryOp(final long opcode) {
		return llvmJNI.Instruction_isBinaryOp__SWIG_1(opcode);
	}

	public static boolean isShift(final long opcode) {
		return llvmJNI.Instruction_isShift__SWIG_1(opcode);
	}

	public boolean isLogicalShift() {
		return llvmJNI.Instruction_isLogicalShift(swigCPtr, this);
	}

	public boolean isArithmeticShift() {
		return llvmJNI.Instruction_isArithmeticShift(swigCPtr, this);
	}

	public static boolean isCast(final long opcode) {
		return llvmJNI.Instruction_isCast__SWIG_1(opcode);
	}

	public boolean hasMetadata() {
		return llvmJNI.Instruction_hasMetadata(swigCPtr, this);
	}

	/**
	 * Looks up attached metadata by numeric kind; the String overload below looks it up by kind
	 * name, and both return null when no node is attached.
	 */
	public MDNode getMetadata(final long TypeID) {
		final long cPtr = llvmJNI.Instruction_getMetadata__SWIG_0(swigCPtr, this, TypeID);
		return (cPtr == 0) ? null : new MDNode(cPtr, false);
	}

	public MDNode getMetadata(final String Kind) {
		final long cPtr = llvmJNI.Instruction_getMetadata__SWIG_1(swigCPtr, this, Kind);
		return (cPtr == 0) ? null : new MDNode(cPtr, false);
	}

	/**
	 * Fills a native vector supplied by the caller instead of returning a list; only its pointer
	 * is passed, so MDs must wrap a live native vector.
	 */
	public void getAllMetadata(final SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__MDNode_p_t_t MDs) {
		llvmJNI.Instruction_getAllMetadata(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__MDNode_p_t_t.getCPtr(MDs));
	}

	/**
	 * Attaches node N under a numeric kind; the overload below does the same with a kind name.
	 */
	public void setMetadata(final long TypeID, final MDNode N) {
		llvmJNI.Instruction_setMetadata__SWIG_0(swigCPtr, this, TypeID, MDNode.getCPtr(N), N);
	}

	public void setMetadata(final String Kind, final MDNode Node) {
		llvmJNI.Instruction_setMetadata__SWIG_1(swigCPtr, this, Kind, MDNode.getCPtr(Node), Node);
	}

	public boolean isAssociative() {
		return llvmJNI.Instruction_isAssociative__SWIG_0(swigCPtr, this);
	}

	/**
	 * Unlike the instance form, this also needs the operand Type, whose pointer is passed
	 * alongside the opcode.
	 */
	public static boolean isAssociative(final long opcode, final Type Ty) {
		return llvmJNI.Instruction_isAssociative__SWIG_1(opcode, Type.getCPtr(Ty), Ty);
	}

	public boolean isCommutative() {
		return llvmJNI.Instruction_isCommutative__SWIG_0(swigCPtr, this);
	}

	public static boolean isCommutative(final long opcode) {
		return llvmJNI.Instruction_isCommutative__SWIG_1(opcode);
	}

	public boolean mayWriteToMemory() {
		return llvmJNI.Instruction_mayWriteToMemory(swigCPtr, this);
	}

	public boolean mayReadFromMemory() {
		return llvmJNI.Instruction_mayReadFromMemory(swigCPtr, this);
	}

	public boolean mayThrow() {
		return llvmJNI.Instruction_mayThrow(swigCPtr, this);
	}

	public boolean mayHaveSideEffects() {
		return llvmJNI.Instruction_mayHaveSideEffects(swigCPtr, this);
	}

	public boolean isSafeToSpeculativelyExecute() {
		return llvmJNI.Instruction_isSafeToSpeculativelyExecute(swigCPtr, this);
	}

	/**
	 * Overrides Object.clone without calling super.clone; the copy is made in native code and
	 * wrapped as non-owning, so delete on the result leaves the native copy allocated.
	 */
	@Override
	public Instruction clone() {
		final long cPtr = llvmJNI.Instruction_clone(swigCPtr, this);
		return (cPtr == 0) ? null : new Instruction(cPtr, false);
	}

	public boolean isIdenticalTo(final Instruction I) {
		return llvmJNI.Instruction_isIdenticalTo(swigCPtr, this, Instruction.getCPtr(I), I);
	}

	public boolean isIdenticalToWhenDefined(final Instruction I) {
		return llvmJNI.Instruction_isIdenticalToWhenDefined(swigCPtr, this, Instruction.getCPtr(I), I);
	}

	public boolean isSameOperationAs(final Instruction I) {
		return llvmJNI.Instruction_isSameOperationAs(swigCPtr, this, Instruction.getCPtr(I), I);
	}

	/**
	 * BB is converted through BasicBlock.getCPtr and passed with the wrapper itself.
	 */
	public boolean isUsedOutsideOfBlock(final BasicBlock BB) {
		return llvmJNI.Instruction_isUsedOutsideOfBlock(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
	}

	/**
	 * Both classof overloads forward the argument's pointer; the Value form is the general test of
	 * whether a value is an instruction.
	 */
	public static boolean classof(final Instruction arg0) {
		return llvmJNI.Instruction_classof__SWIG_0(Instruction.getCPtr(arg0), arg0);
	}

	public static boolean classof(final Value V) {
		return llvmJNI.Instruction_classof__SWIG_1(Value.getCPtr(V), V);
	}

	/**
	 * Returns null when native code yields 0 for Val; otherwise the result is a non-owning
	 * Instruction around the returned pointer.
	 */
	public static Instruction dyn_cast(final User Val) {
		final long cPtr = llvmJNI.Instruction_dyn_cast(User.getCPtr(Val), Val);
		return (cPtr == 0) ? null : new Instruction(cPtr, false);
	}

	/**
	 * Type-safe enumeration without Java enum: each constant pairs a display name with an int read
	 * from llvmJNI, and swigToEnum maps an int back to its constant.
	 */
	public final static class OtherOps {
		/**
		 * Each initializer calls into llvmJNI, so this class cannot be initialized until the
		 * native library is available.
		 */
		public final static OtherOps OtherOpsBegin = new OtherOps("OtherOpsBegin", llvmJNI.Instruction_OtherOpsBegin_get());
		public final static OtherOps ICmp = new OtherOps("ICmp", llvmJNI.Instruction_ICmp_get());
		public final static OtherOps FCmp = new OtherOps("FCmp", llvmJNI.Instruction_FCmp_get());
		public final static OtherOps PHI = new OtherOps("PHI", llvmJNI.Instruction_PHI_get());
		public final static OtherOps Call = new OtherOps("Call", llvmJNI.Instruction_Call_get());
		public final static OtherOps Select = new OtherOps("Select", llvmJNI.Instruction_Select_get());
		public final static OtherOps UserOp1 = new OtherOps("UserOp1", llvmJNI.Instruction_UserOp1_get());
		public final static OtherOps UserOp2 = new OtherOps("UserOp2", llvmJNI.Instruction_UserOp2_get());
		public final static OtherOps VAArg = new OtherOps("VAArg", llvmJNI.Instruction_VAArg_get());
		public final static OtherOps ExtractElement = new OtherOps("ExtractElement", llvmJNI.Instruction_ExtractElement_get());
		public final static OtherOps InsertElement = new OtherOps("InsertElement", llvmJNI.Instruction_InsertElement_get());
		public final static OtherOps ShuffleVector = new OtherOps("ShuffleVector", llvmJNI.Instruction_ShuffleVector_get());
		public final static OtherOps ExtractValue = new OtherOps("ExtractValue", llvmJNI.Instruction_ExtractValue_get());
		public final static OtherOps InsertValue = new OtherOps("InsertValue", llvmJNI.Instruction_InsertValue_get());
		public final static OtherOps OtherOpsEnd = new OtherOps("OtherOpsEnd", llvmJNI.Instruction_OtherOpsEnd_get());

		/**
		 * Gives the native number for this constant, for comparison with getOpcode or for passing
		 * to the static opcode queries.
		 */
		public final int swigValue() {
			return swigValue;
		}

		@Override
		public String toString() {
			return swigName;
		}

		/**
		 * Fast path: if the value is a valid index and the constant stored there has that value,
		 * return it directly; otherwise scan every constant, and throw if none matches.
		 */
		public static OtherOps swigToEnum(final int swigValue) {
			// The bound checks come first, so a negative or oversized value falls through to the
			// scan instead of raising ArrayIndexOutOfBoundsException.
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + OtherOps.class + " with value " + swigValue);
		}

		/**
		 * Numbers a constant one past the last value assigned through swigNext; the constants
		 * above all use the int form instead.
		 */
		private OtherOps(final String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		/**
		 * Records the given native value and moves swigNext past it, so a later name-only constant
		 * would continue from it.
		 */
		private OtherOps(final String swigName, final int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Gives this name the same value as an existing constant, so two names can share one
		 * number.
		 */
		private OtherOps(final String swigName, final OtherOps swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Declared after the constants, so static initialization has already built each one when
		 * this array is filled; it includes the Begin and End entries, so swigToEnum can return
		 * them too.
		 */
		private static OtherOps[] swigValues = { OtherOpsBegin, ICmp, FCmp, PHI, Call, Select, UserOp1, UserOp2, VAArg, ExtractElement, InsertElement, ShuffleVector, ExtractValue, InsertValue, OtherOpsEnd };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

	/**
	 * Same name-and-value pattern as OtherOps, for cast opcodes.
	 */
	public final static class CastOps {
		public final static CastOps CastOpsBegin = new CastOps("CastOpsBegin", llvmJNI.Instruction_CastOpsBegin_get());
		public final static CastOps Trunc = new CastOps("Trunc", llvmJNI.Instruction_Trunc_get());
		public final static CastOps ZExt = new CastOps("ZExt", llvmJNI.Instruction_ZExt_get());
		public final static CastOps SExt = new CastOps("SExt", llvmJNI.Instruction_SExt_get());
		public final static CastOps FPToUI = new CastOps("FPToUI", llvmJNI.Instruction_FPToUI_get());
		public final static CastOps FPToSI = new CastOps("FPToSI", llvmJNI.Instruction_FPToSI_get());
		public final static CastOps UIToFP = new CastOps("UIToFP", llvmJNI.Instruction_UIToFP_get());
		public final static CastOps SIToFP = new CastOps("SIToFP", llvmJNI.Instruction_SIToFP_get());
		public final static CastOps FPTrunc = new CastOps("FPTrunc", llvmJNI.Instruction_FPTrunc_get());
		public final static CastOps FPExt = new CastOps("FPExt", llvmJNI.Instruction_FPExt_get());
		public final static CastOps PtrToInt = new CastOps("PtrToInt", llvmJNI.Instruction_PtrToInt_get());
		public final static CastOps IntToPtr = new CastOps("IntToPtr", llvmJNI.Instruction_IntToPtr_get());
		public final static CastOps BitCast = new CastOps("BitCast", llvmJNI.Instruction_BitCast_get());
		public final static CastOps CastOpsEnd = new CastOps("CastOpsEnd", llvmJNI.Instruction_CastOpsEnd_get());

		public final int swigValue() {
			return swigValue;
		}

		@Override
		public String toString() {
			return swigName;
		}

		/**
		 * With 14 constants, any value from 0 to 13 is first tried by index; a value that no
		 * constant holds scans all 14 and then throws IllegalArgumentException.
		 */
		public static CastOps swigToEnum(final int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + CastOps.class + " with value " + swigValue);
		}

		private CastOps(final String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		/**
		 * The only constructor the constants above call; each value comes from the native getter
		 * named in its initializer.
		 */
		private CastOps(final String swigName, final int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private CastOps(final String swigName, final CastOps swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Lookup order for the scan in swigToEnum; if two constants share a value, the earlier one
		 * here is returned.
		 */
		private static CastOps[] swigValues = { CastOpsBegin, Trunc, ZExt, SExt, FPToUI, FPToSI, UIToFP, SIToFP, FPTrunc, FPExt, PtrToInt, IntToPtr, BitCast, CastOpsEnd };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

	/**
	 * Same pattern, for memory-access opcodes.
	 */
	public final static class MemoryOps {
		public final static MemoryOps MemoryOpsBegin = new MemoryOps("MemoryOpsBegin", llvmJNI.Instruction_MemoryOpsBegin_get());
		public final static MemoryOps Alloca = new MemoryOps("Alloca", llvmJNI.Instruction_Alloca_get());
		public final static MemoryOps Load = new MemoryOps("Load", llvmJNI.Instruction_Load_get());
		public final static MemoryOps Store = new MemoryOps("Store", llvmJNI.Instruction_Store_get());
		public final static MemoryOps GetElementPtr = new MemoryOps("GetElementPtr", llvmJNI.Instruction_GetElementPtr_get());
		public final static MemoryOps MemoryOpsEnd = new MemoryOps("MemoryOpsEnd", llvmJNI.Instruction_MemoryOpsEnd_get());

		public final int swigValue() {
			return swigValue;
		}

		@Override
		public String toString() {
			return swigName;
		}

		/**
		 * For example, with these six constants an input of 7 fails the index test (7 is not below
		 * 6), and if no constant holds 7, the scan ends and the call throws.
		 */
		public static MemoryOps swigToEnum(final int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + MemoryOps.class + " with value " + swigValue);
		}

		private MemoryOps(final String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		/**
		 * swigNext is overwritten by each constant in turn, so after class initialization it
		 * reflects the static reset below, not the last constant.
		 */
		private MemoryOps(final String swigName, final int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private MemoryOps(final String swigName, final MemoryOps swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		private static MemoryOps[] swigValues = { MemoryOpsBegin, Alloca, Load, Store, GetElementPtr, MemoryOpsEnd };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

	/**
	 * Same pattern, for two-operand arithmetic, shift and bitwise opcodes.
	 */
	public final static class BinaryOps {
		public final static BinaryOps BinaryOpsBegin = new BinaryOps("BinaryOpsBegin", llvmJNI.Instruction_BinaryOpsBegin_get());
		public final static BinaryOps Add = new BinaryOps("Add", llvmJNI.Instruction_Add_get());
		public final static BinaryOps FAdd = new BinaryOps("FAdd", llvmJNI.Instruction_FAdd_get());
		public final static BinaryOps Sub = new BinaryOps("Sub", llvmJNI.Instruction_Sub_get());
		public final static BinaryOps FSub = new BinaryOps("FSub", llvmJNI.Instruction_FSub_get());
		public final static BinaryOps Mul = new BinaryOps("Mul", llvmJNI.Instruction_Mul_get());
		public final static BinaryOps FMul = new BinaryOps("FMul", llvmJNI.Instruction_FMul_get());
		public final static BinaryOps UDiv = new BinaryOps("UDiv", llvmJNI.Instruction_UDiv_get());
		public final static BinaryOps SDiv = new BinaryOps("SDiv", llvmJNI.Instruction_SDiv_get());
		public final static BinaryOps FDiv = new BinaryOps("FDiv", llvmJNI.Instruction_FDiv_get());
		public final static BinaryOps URem = new BinaryOps("URem", llvmJNI.Instruction_URem_get());
		public final static BinaryOps SRem = new BinaryOps("SRem", llvmJNI.Instruction_SRem_get());
		public final static BinaryOps FRem = new BinaryOps("FRem", llvmJNI.Instruction_FRem_get());
		public final static BinaryOps Shl = new BinaryOps("Shl", llvmJNI.Instruction_Shl_get());
		public final static BinaryOps LShr = new BinaryOps("LShr", llvmJNI.Instruction_LShr_get());
		public final static BinaryOps AShr = new BinaryOps("AShr", llvmJNI.Instruction_AShr_get());
		public final static BinaryOps And = new BinaryOps("And", llvmJNI.Instruction_And_get());
		public final static BinaryOps Or = new BinaryOps("Or", llvmJNI.Instruction_Or_get());
		public final static BinaryOps Xor = new BinaryOps("Xor", llvmJNI.Instruction_Xor_get());
		public final static BinaryOps BinaryOpsEnd = new BinaryOps("BinaryOpsEnd", llvmJNI.Instruction_BinaryOpsEnd_get());

		public final int swigValue() {
			return swigValue;
		}

		@Override
		public String toString() {
			return swigName;
		}

		/**
		 * If the native values begin above 0, a value does not sit at its own index, so the fast
		 * test fails and the linear scan over 20 entries finds it.
		 */
		public static BinaryOps swigToEnum(final int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + BinaryOps.class + " with value " + swigValue);
		}

		private BinaryOps(final String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		private BinaryOps(final String swigName, final int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private BinaryOps(final String swigName, final BinaryOps swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * The entries follow the declaration order above, so an index lookup succeeds only when
		 * each native value equals its position in this list.
		 */
		private static BinaryOps[] swigValues = { BinaryOpsBegin, Add, FAdd, Sub, FSub, Mul, FMul, UDiv, SDiv, FDiv, URem, SRem, FRem, Shl, LShr, AShr, And, Or, Xor, BinaryOpsEnd };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

	/**
	 * Same pattern, for opcodes that end a basic block.
	 */
	public final static class TermOps {
		public final static TermOps TermOpsBegin = new TermOps("TermOpsBegin", llvmJNI.Instruction_TermOpsBegin_get());
		public final static TermOps Ret = new TermOps("Ret", llvmJNI.Instruction_Ret_get());
		public final static TermOps Br = new TermOps("Br", llvmJNI.Instruction_Br_get());
		public final static TermOps Switch = new TermOps("Switch", llvmJNI.Instruction_Switch_get());
		public final static TermOps IndirectBr = new TermOps("IndirectBr", llvmJNI.Instruction_IndirectBr_get());
		public final static TermOps Invoke = new TermOps("Invoke", llvmJNI.Instruction_Invoke_get());
		public final static TermOps Unwind = new TermOps("Unwind", llvmJNI.Instruction_Unwind_get());
		public final static TermOps Unreachable = new TermOps("Unreachable", llvmJNI.Instruction_Unreachable_get());
		public final static TermOps TermOpsEnd = new TermOps("TermOpsEnd", llvmJNI.Instruction_TermOpsEnd_get());

		public final int swigValue() {
			return swigValue;
		}

		@Override
		public String toString() {
			return swigName;
		}

		/**
		 * Returns the matching constant, or throws IllegalArgumentException naming this class and
		 * the value; it never returns null.
		 */
		public static TermOps swigToEnum(final int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + TermOps.class + " with value " + swigValue);
		}

		private TermOps(final String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		private TermOps(final String swigName, final int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private TermOps(final String swigName, final TermOps swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Includes TermOpsBegin and TermOpsEnd, so their native values also map back to constants.
		 */
		private static TermOps[] swigValues = { TermOpsBegin, Ret, Br, Switch, IndirectBr, Invoke, Unwind, Unreachable, TermOpsEnd };
		/**
		 * Static initializers run in textual order, so this reset to 0 runs after every constant
		 * above has been built.
		 */
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

}
