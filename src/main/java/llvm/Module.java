package llvm;

/**
	* <p>Java wrapper for llvm::Module -- llvm source file [Module.h]</p>
**/
public class Module
{
	/**
	 * Native address of the llvm::Module, and 0 once delete has run. Every method passes it on
	 * unchanged, so calls made after delete reach native code with 0.
	 */
	private long    swigCPtr;
	/**
	 * True only when this wrapper must free the native module. Wrappers made by the lookup methods
	 * below pass false.
	 */
	protected boolean swigCMemOwn;
	
	/**
	 * cMemoryOwn decides whether delete frees cPtr. Passing true for a pointer that another owner
	 * frees would free it twice.
	 */
	protected Module (long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr    = cPtr;
	}
	
	/**
	 * Null maps to 0, so a null argument reaches native code as a null pointer instead of throwing
	 * here.
	 */
	protected static long getCPtr (Module obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Synchronized so two threads cannot both see the ownership flag set and free the same module.
	 */
	public synchronized void delete () {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Cleared before the native call, so if delete_Module throws, a later delete does
				// not free again.
				swigCMemOwn = false;
				llvmJNI.delete_Module (swigCPtr);
			}
			// Zeroed even for wrappers that do not own the module, which leaves the native object
			// to its owner.
			swigCPtr = 0;
		}
	}

	
	public static final class PointerSize 
	{
		public final int swigValue () {
			return swigValue;
		}
		
		public String toString () {
			return swigName;
		}
		
		/**
		 * Returns the constant whose value equals swigValue. Any other value, such as 3 here,
		 * throws IllegalArgumentException.
		 */
		public static PointerSize swigToEnum (int swigValue) 
		{
			// Fast path: with values 0, 1 and 2, each constant sits at its own index, so
			// swigValues[1] is Pointer32.
			if (
					swigValue < swigValues.length  && 
					swigValue >= 0 && 
					swigValues[swigValue].swigValue == swigValue
				)
			{
				return swigValues[swigValue];
			}
			
			// Linear fallback for constants built with an explicit value that does not match their
			// index.
			for (int i = 0; i < swigValues.length; i++)
			{
				if (swigValues[i].swigValue == swigValue)
				{
					return swigValues[i];
				}
			}
			
			throw new IllegalArgumentException (
					"No enum " + PointerSize.class + " with value " + swigValue
				);
		}
		
		private PointerSize (String swigName) 
		{
			this.swigName  = swigName;
			// Takes the next number in declaration order: AnyPointerSize 0, Pointer32 1, Pointer64
			// 2.
			this.swigValue = swigNext++;
		}
		
		private PointerSize (String swigName, int swigValue) {
			this.swigName  = swigName;
			this.swigValue = swigValue;
			// Later implicit constants continue from here, so an explicit 5 makes the next one 6.
			swigNext = swigValue + 1;
		}
		
		private PointerSize (String swigName, PointerSize swigEnum) {
			this.swigName  = swigName;
			this.swigValue = swigEnum.swigValue;
			// An alias shares the value of swigEnum, and swigToEnum then returns whichever of the
			// two comes first in swigValues.
			swigNext = this.swigValue + 1;
		}
		
		public static final PointerSize AnyPointerSize = new PointerSize (
				"AnyPointerSize"
			);
		
		public static final PointerSize Pointer32 = new PointerSize (
				"Pointer32"
			);
		
		public static final PointerSize Pointer64 = new PointerSize (
				"Pointer64"
			);
		
		private final String swigName;
		/**
		 * Must follow the constants, since static initializers run in textual order and earlier
		 * entries would be null.
		 */
		private static PointerSize[] swigValues = 
		{ 
			AnyPointerSize, Pointer32, Pointer64 
		};
		
		/**
		 * The constants above are built before this initializer runs and read the field's default
		 * 0.
		 */
		private static int swigNext = 0;
		private final int  swigValue;
	}
	
	public static final class Endianness
	{
		public final int swigValue () {
			return swigValue;
		}
		
		public String toString () {
			return swigName;
		}
		
		/**
		 * Same lookup as PointerSize.swigToEnum: index fast path, then a scan, then
		 * IllegalArgumentException.
		 */
		public static Endianness swigToEnum (int swigValue) 
		{
			if (
					swigValue < swigValues.length  && 
					swigValue >= 0 && 
					swigValues[swigValue].swigValue == swigValue
				)
			{
				return swigValues[swigValue];
			}
			
			for (int i = 0; i < swigValues.length; i++)
			{
				if (swigValues[i].swigValue == swigValue)
				{
					return swigValues[i];
				}
			}
			
			throw new IllegalArgumentException (
					"No enum " + Endianness.class + " with value " + swigValue
				);
		}
		
		private Endianness (String swigName) 
		{
			this.swigName  = swigName;
			// Numbers follow declaration order: AnyEndianness 0, LittleEndian 1, BigEndian 2.
			this.swigValue = swigNext++;
		}
		
		private Endianness (String swigName, int swigValue) {
			this.swigName  = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}
		
		private Endianness (String swigName, Endianness swigEnum) {
			this.swigName  = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}
		
		private final String swigName;
		private final int  swigValue;
		
		/** AnyEndianness - Placeholder value. **/
		public static final Endianness AnyEndianness = new Endianness (
				"AnyEndianness"
			);
		
		/** LittleEndian - Little endian storage format. **/
		public static final Endianness LittleEndian = new Endianness (
				"LittleEndian"
			);
		
		/** BigEndian - Big endian storage format. **/
		public static final Endianness BigEndian = new Endianness (
				"BigEndian"
			);
		
		// filled after the constants so that it holds them
		private static Endianness[] swigValues = 
		{ 
			AnyEndianness, LittleEndian, BigEndian 
		};
		
		/**
		 * The constants above read this as the default 0 before this initializer runs.
		 */
		private static int swigNext = 0;
	}
	
	/**
	 * Creates a new module with the given identifier in the given LLVM context.
	 */
	public Module (StringRef ID, LLVMContext C)
	{
		// Passes true, so this wrapper owns the new module and delete frees it. Each Java argument
		// travels beside its pointer, which keeps it reachable during the native call.
		this (
			llvmJNI.new_Module (
					StringRef.getCPtr (ID), ID, 
					LLVMContext.getCPtr (C), C
				), 
				true
			);
	}
	
	public String getModuleIdentifier () 
	{
		return ( llvmJNI.Module_getModuleIdentifier (swigCPtr, this) );
	}
	
	
	public String getDataLayout ()
	{
		return ( llvmJNI.Module_getDataLayout (swigCPtr, this) );
	}
	
	public String getTargetTriple  ()
	{
		return ( llvmJNI.Module_getTargetTriple (swigCPtr, this) );
	}
	
	
	/// getEndianness - Get the module endianness. 
	
	public Endianness getEndianness ()
	{
		// Throws IllegalArgumentException if native code reports a value outside 0 to 2.
		return ( 
				Endianness.swigToEnum ( llvmJNI.Module_getEndianness (swigCPtr, this) )
			);
	}
	
	/**
	 * getPointerSize - Get the module pointer size.
	 */
	
	public PointerSize getPointerSize ()
	{
		// Throws IllegalArgumentException if native code reports a value outside 0 to 2.
		return (
				PointerSize.swigToEnum ( 
						llvmJNI.Module_getPointerSize (swigCPtr, this) 
					)
			);
	}
	
	/**
	 * getContext - Get the global data context.
	 */
	
	public LLVMContext getContext ()
	{
		// Not owned, so deleting the result never frees the context. Each call builds a new
		// wrapper, so results compared with == are never equal.
		return ( 
				new LLVMContext (
						llvmJNI.Module_getContext (swigCPtr, this), 
						false
					)
			);
	}
	
	/**
	 * getModuleInlineAsm - Get any module-scope inline assembly blocks.
	 */
	
	public String getModuleInlineAsm ()
	{
		return ( llvmJNI.Module_getModuleInlineAsm (swigCPtr, this) );
	}
	
	public void setModuleIdentifier (StringRef ID)
	{
		llvmJNI.Module_setModuleIdentifier (swigCPtr, this, StringRef.getCPtr (ID), ID);
	}
	
	public void setDataLayout (StringRef DL)
	{
		llvmJNI.Module_setDataLayout (swigCPtr, this, StringRef.getCPtr (DL), DL);
	}
	
	public void setTargetTriple (StringRef T)
	{
		llvmJNI.Module_setTargetTriple (swigCPtr, this, StringRef.getCPtr (T), T);
	}
	
	public void setModuleInlineAsm (StringRef Asm)
	{
		llvmJNI.Module_setModuleInlineAsm (swigCPtr, this, StringRef.getCPtr (Asm), Asm);
	}
	
	/**
	 * appendModuleInlineAsm - Append to the module-scope inline assembly blocks.
	 */
	
	public void appendModuleInlineAsm (StringRef Asm)
	{
		llvmJNI.Module_appendModuleInlineAsm (swigCPtr, this, StringRef.getCPtr (Asm), Asm);
	}
	
	/**
	 * getNamedValue - Return the first global value in the module with
	 * the specified name, or null if none is found.
	 */
	
	public GlobalValue getNamedValue (StringRef name)
	{
		long gValuePtr = llvmJNI.Module_getNamedValue (swigCPtr, this, StringRef.getCPtr (name), name);
		
		// A 0 result becomes null. The non-owning wrapper never frees the global.
		return (gValuePtr == 0) ? null : new GlobalValue (gValuePtr, false);
	}
	
	/**
	 * getMDKindID - Return a unique integer for the specified metadata string.
	 */
	
	public long getMDKindID (StringRef name)
	{
		return ( llvmJNI.Module_getMDKindID (swigCPtr, this, StringRef.getCPtr (name), name) );
	}
	
	/**
	 * getMDKindNames - Populate the supplied vector with the names of the
	 * custom metadata IDs.
	 */
	
	public void getMDKindNames (SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t result)
	{
		// The result vector is filled in place, and a null one is passed as 0.
		llvmJNI.Module_getMDKindNames (swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr (result));
	}
	
	/**
	 * getOrInsertFunction - Look up the specified function in the module symbol
	 * table. If it does not exist, add a prototype for the function and return it.
	 */
	
	public Constant getOrInsertFunction (StringRef name, FunctionType fType, AttrListPtr at)
	{
		long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_0 (swigCPtr, this, StringRef.getCPtr (name), name, FunctionType.getCPtr (fType), fType, AttrListPtr.getCPtr (at), at);
		
		// All getOrInsert overloads share this pattern: a 0 result becomes null, and the returned
		// Constant never frees what it wraps.
		return (cPtr == 0) ? null : new Constant (cPtr, false);
	}
	
	public Constant getOrInsertFunction (StringRef name, FunctionType fType)
	{
		long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_1 (swigCPtr, this, StringRef.getCPtr (name), name, FunctionType.getCPtr (fType), fType);
		
		return (cPtr == 0) ? null : new Constant (cPtr, false);
	}
	
	public Constant getOrInsertFunction (StringRef name, AttrListPtr at, Type t)
	{
		long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_2 (swigCPtr, this, StringRef.getCPtr (name), name, AttrListPtr.getCPtr (at), at, Type.getCPtr (t), t);
		
		return (cPtr == 0) ? null : new Constant (cPtr, false);
	}
	
	public Constant getOrInsertFunction (StringRef name, Type t)
	{
		long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_3 (swigCPtr, this, StringRef.getCPtr (name), name, Type.getCPtr (t), t);
		
		return (cPtr == 0) ? null : new Constant (cPtr, false);
	}
	
	/**
	 * getOrInsertTargetIntrinsic - Look up the specified function in the module
	 * symbol table. If it does not exist, add a prototype for the function and
	 * return it.
	 */
	
	public Constant getOrInsertTargetIntrinsic (StringRef name, FunctionType fType, AttrListPtr at)
	{
		long cPtr = llvmJNI.Module_getOrInsertTargetIntrinsic (
				swigCPtr, this, 
				StringRef.getCPtr (name), name, 
				FunctionType.getCPtr (fType), fType, 
				AttrListPtr.getCPtr (at), at
			);
		
		return (cPtr == 0) ? null : new Constant (cPtr, false); 
	}
	
	/**
	 * getFunction - Look up the specified function in the module symbol table.
	 * If it does not exist, return null.
	 */
	
	public Function getFunction (StringRef name)
	{
		long func = llvmJNI.Module_getFunction (swigCPtr, this, StringRef.getCPtr (name), name);
		
		return (func == 0) ? null : new Function (func, false);
	}
	
	/**
	 * getGlobalVariable - Look up the specified global variable in the module
	 * symbol table. If it does not exist, return null.
	 */
	
	public GlobalVariable getGlobalVariable (StringRef name, boolean allowInternal)
	{
		// allowInternal is forwarded only here. The one-argument overload calls a separate native
		// entry that takes no such flag.
		long gValue = llvmJNI.Module_getGlobalVariable__SWIG_0 (swigCPtr, this, StringRef.getCPtr (name), name, allowInternal);
		
		return (gValue == 0) ? null : new GlobalVariable (gValue, false);
	}
	
	public GlobalVariable getGlobalVariable (StringRef name)
	{
		long gValue = llvmJNI.Module_getGlobalVariable__SWIG_1 (swigCPtr, this, StringRef.getCPtr (name), name);
		
		return (gValue == 0) ? null : new GlobalVariable (gValue, false);
	}
	
	/**
	 * getNamedGlobal - Return the global variable in the module with the
	 * specified name, or null if none is found.
	 */
	
	public GlobalVariable getNamedGlobal (StringRef name)
	{
		long gVar = llvmJNI.Module_getNamedGlobal (swigCPtr, this, StringRef.getCPtr (name), name);
		
		return (gVar == 0) ? null : new GlobalVariable (gVar, false);
	}
	
	/**
	 * getOrInsertGlobal - Look up the specified global in the module symbol
	 * table. If it does not exist, add a declaration of the global and return it.
	 */
	
	public Constant getOrInsertGlobal (StringRef name, Type type)
	{
		long constant = llvmJNI.Module_getOrInsertGlobal (swigCPtr, this, StringRef.getCPtr (name), name, Type.getCPtr (type), type);
		
		return (constant == 0) ? null : new Constant (constant, false);
	}
	
	/**
	 * getNamedAlias - Return the global alias in the module with the
	 * specified name, or null if none is found.
	 */
	
	public GlobalAlias getNamedAlias (StringRef name)
	{
		long alias = llvmJNI.Module_getNamedAlias (swigCPtr, this, StringRef.getCPtr (name), name);
		
		return (alias == 0) ? null : new GlobalAlias (alias, false);
	}
	
	/**
	 * getNamedMetadata - Return the NamedMDNode in the module with the
	 * specified name, or null if none is found.
	 */
	
	public NamedMDNode getNamedMetadata (StringRef name)
	{
		long node = llvmJNI.Module_getNamedMetadata (swigCPtr, this, StringRef.getCPtr (name), name);
		
		return (node == 0) ? null : new NamedMDNode (node, false);
	}
	
	/**
	 * getOrInsertNamedMetadata - Return the named MDNode in the module
	 * with the specified name, creating it if it is not found.
	 */
	
	public NamedMDNode getOrInsertNamedMetadata (StringRef name)
	{
		long node = llvmJNI.Module_getOrInsertNamedMetadata (swigCPtr, this, StringRef.getCPtr (name), name);
		
		return (node == 0) ? null : new NamedMDNode (node, false);
	}
	
	/**
	 * addTypeName - Insert an entry in the symbol table mapping the name to the type.
	 */
	
	public boolean addTypeName (StringRef name, Type ty)
	{
		return ( llvmJNI.Module_addTypeName (swigCPtr, this, StringRef.getCPtr (name), name, Type.getCPtr (ty), ty) );
	}
	
	public String getTypeName (Type ty)
	{
		return ( llvmJNI.Module_getTypeName (swigCPtr, this, Type.getCPtr (ty), ty) );
	}
	
	/**
	 * getTypeByName - Return the type with the specified name in this module, or
	 * null if there is none by that name.
	 */
	
	public Type getTypeByName (StringRef name)
	{
		long cPtr = llvmJNI.Module_getTypeByName (swigCPtr, this, StringRef.getCPtr (name), name);
		
		return (cPtr == 0) ? null : new Type (cPtr, false);
	}
	
	/**
	 * setMaterializer - Sets the GVMaterializer of this module.
	 */
	
	public void setMaterializer (SWIGTYPE_p_llvm__GVMaterializer gv)
	{
		// A null materializer is passed as 0.
		llvmJNI.Module_setMaterializer (swigCPtr, this, SWIGTYPE_p_llvm__GVMaterializer.getCPtr (gv));
	}

	public SWIGTYPE_p_llvm__GVMaterializer getMaterializer () 
	{
		long cPtr = llvmJNI.Module_getMaterializer (swigCPtr, this);
		
		return 
			(cPtr == 0) ? null : new SWIGTYPE_p_llvm__GVMaterializer (cPtr, false);
	}
	
	public boolean isMaterializable (GlobalValue gv)
	{
		return ( llvmJNI.Module_isMaterializable (swigCPtr, this, GlobalValue.getCPtr (gv), gv) );
	}

	public boolean isDematerializable (GlobalValue gv) {
		return ( llvmJNI.Module_isDematerializable (swigCPtr, this, GlobalValue.getCPtr (gv), gv) );
	}
	
	public boolean Materialize (GlobalValue gv, SWIGTYPE_p_std__string err)
	{
		// err is passed by pointer only, and a null err is passed as 0.
		return ( llvmJNI.Module_Materialize__SWIG_0 (swigCPtr, this, GlobalValue.getCPtr (gv), gv, SWIGTYPE_p_std__string.getCPtr (err)) );
	}

	public boolean Materialize (GlobalValue gv)
	{
		return ( llvmJNI.Module_Materialize__SWIG_1 (swigCPtr, this, GlobalValue.getCPtr (gv), gv) );
	}

	public void Dematerialize (GlobalValue gv)
	{
		llvmJNI.Module_Dematerialize (swigCPtr, this, GlobalValue.getCPtr (gv), gv);
	}

	public boolean MaterializeAll (SWIGTYPE_p_std__string err)
	{
		return ( llvmJNI.Module_MaterializeAll__SWIG_0 (swigCPtr, this, SWIGTYPE_p_std__string.getCPtr (err)) );
	}

	public boolean MaterializeAll () {
		return ( llvmJNI.Module_MaterializeAll__SWIG_1 (swigCPtr, this) );
	}

	public boolean MaterializeAllPermanently (SWIGTYPE_p_std__string err)
	{
		return ( llvmJNI.Module_MaterializeAllPermanently__SWIG_0 (swigCPtr, this, SWIGTYPE_p_std__string.getCPtr (err)) );
	}

	public boolean MaterializeAllPermanently ()
	{
		return ( llvmJNI.Module_MaterializeAllPermanently__SWIG_1 (swigCPtr, this) );
	}

	public SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t getGlobalList ()
	{
		// No null check, unlike the lookups: a wrapper comes back even for 0, and it never frees
		// the list.
		return new SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t (
				llvmJNI.Module_getGlobalList__SWIG_0 (swigCPtr, this), 
				false
			);
	}

	/**
	 * Static, so no module is needed. A null argument is passed as 0, and a 0 result becomes null.
	 */
	public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t getSublistAccess (GlobalVariable p_GlobalVariable)
	{
		long cPtr = llvmJNI.Module_getSublistAccess__SWIG_0 (GlobalVariable.getCPtr (p_GlobalVariable), p_GlobalVariable);
		
		return 
			(cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t(cPtr, false);
	}

	public SWIGTYPE_p_llvm__iplistT_llvm__Function_t getFunctionList ()
	{
		return new SWIGTYPE_p_llvm__iplistT_llvm__Function_t (
				llvmJNI.Module_getFunctionList__SWIG_0 (swigCPtr, this), 
				false
			);
	}

	/**
	 * Same as the GlobalVariable overload; the argument type alone picks the native entry.
	 */
	public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__Function_t getSublistAccess (Function p_Function)
	{
		long cPtr = llvmJNI.Module_getSublistAccess__SWIG_1 (Function.getCPtr (p_Function), p_Function);
		
		return 
			(cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__Function_t (cPtr, false);
	}

	public SWIGTYPE_p_llvm__iplistT_llvm__GlobalAlias_t getAliasList ()
	{
		return new SWIGTYPE_p_llvm__iplistT_llvm__GlobalAlias_t (
				llvmJNI.Module_getAliasList__SWIG_0 (swigCPtr, this), false
			);
	}

	public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t getSublistAccess (GlobalAlias p_GlobalAlias)
	{
		long cPtr = llvmJNI.Module_getSublistAccess__SWIG_2 (GlobalAlias.getCPtr (p_GlobalAlias), p_GlobalAlias);
		
		return 
			(cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t (cPtr, false);
	}

	public SWIGTYPE_p_llvm__iplistT_llvm__NamedMDNode_t getNamedMDList ()
	{
		return new SWIGTYPE_p_llvm__iplistT_llvm__NamedMDNode_t (
				llvmJNI.Module_getNamedMDList__SWIG_0 (swigCPtr, this), 
				false
			);
	}

	public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t getSublistAccess (NamedMDNode p_NamedMDNode)
	{
		long cPtr = llvmJNI.Module_getSublistAccess__SWIG_3 (NamedMDNode.getCPtr (p_NamedMDNode), p_NamedMDNode);
		
		return 
			(cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t (cPtr, false); 
	}

	public SWIGTYPE_p_llvm__ValueSymbolTable getValueSymbolTable ()
	{
		// Like the list getters, this never returns null and never owns what it wraps.
		return new SWIGTYPE_p_llvm__ValueSymbolTable (
				llvmJNI.Module_getValueSymbolTable__SWIG_0 (swigCPtr, this), 
				false
			);
	}

	public SWIGTYPE_p_llvm__TypeSymbolTable getTypeSymbolTable ()
	{
		return new SWIGTYPE_p_llvm__TypeSymbolTable (
				llvmJNI.Module_getTypeSymbolTable__SWIG_0 (swigCPtr, this), 
				false
			);
	}

	public SWIGTYPE_p_llvm__MDSymbolTable getMDSymbolTable () 
	{
		return new SWIGTYPE_p_llvm__MDSymbolTable (
				llvmJNI.Module_getMDSymbolTable__SWIG_0 (swigCPtr, this), false
			);
	}

	
	public boolean global_empty ()
	{
		return ( llvmJNI.Module_global_empty (swigCPtr, this) );
	}
	
	public long size ()
	{
		return ( llvmJNI.Module_size (swigCPtr, this) );
	}
	
	public boolean empty () 
	{
		return ( llvmJNI.Module_empty (swigCPtr, this) );
	}
	
	
	public long lib_size ()
	{
		return ( llvmJNI.Module_lib_size (swigCPtr, this) );
	}
	
	public void addLibrary (StringRef elem)
	{
		llvmJNI.Module_addLibrary (swigCPtr, this, StringRef.getCPtr (elem), elem);
	}
	
	public void removeLibrary (StringRef elem)
	{
		llvmJNI.Module_removeLibrary (swigCPtr, this, StringRef.getCPtr (elem), elem);
	}
	
	public string_vector getLibraries ()
	{
		return new string_vector (llvmJNI.Module_getLibraries (swigCPtr, this), false);
	}
	
	public long alias_size ()
	{
		return ( llvmJNI.Module_alias_size (swigCPtr, this) );
	}
	
	public boolean alias_empty () 
	{
		return ( llvmJNI.Module_alias_empty (swigCPtr, this) );
	}
	
	/**
	 * Named metadata iterators; the returned iterators are owned by Java.
	 */
	
	public SWIGTYPE_p_llvm__Module__NamedMDListType__iterator named_metadata_begin ()
	{
		// Owned (true), unlike every other result here, so delete on the iterator frees its native
		// copy.
		return new SWIGTYPE_p_llvm__Module__NamedMDListType__iterator (
				llvmJNI.Module_named_metadata_begin__SWIG_0 (swigCPtr, this), 
				true
			);
	}
	
	public SWIGTYPE_p_llvm__Module__NamedMDListType__iterator named_metadata_end () 
	{
		// Same ownership as named_metadata_begin, and each call yields a distinct object.
		return new SWIGTYPE_p_llvm__Module__NamedMDListType__iterator (
				llvmJNI.Module_named_metadata_end__SWIG_0 (swigCPtr, this), 
				true
			);
	}
	
	public long named_metadata_size ()
	{
		return ( llvmJNI.Module_named_metadata_size (swigCPtr, this) );
	}
	
	public boolean named_metadata_empty ()
	{
		return ( llvmJNI.Module_named_metadata_empty (swigCPtr, this) );
	}
	
	/**
	 * print - Print out the current module.
	 */
	
	public void print (raw_ostream os, SWIGTYPE_p_llvm__AssemblyAnnotationWriter aaw)
	{
		// A null aaw is passed as 0.
		llvmJNI.Module_print (swigCPtr, this, raw_ostream.getCPtr (os), os, SWIGTYPE_p_llvm__AssemblyAnnotationWriter.getCPtr (aaw));
	}
	
	/**
	 * dump() - Examine the current module, for debugging.
	 */
	
	public void dump ()
	{
		llvmJNI.Module_dump (swigCPtr, this);
	}
	
	/**
	 * dropAllReferences() - Causes all the subelements to let go of all
	 * references that they are maintaining.
	 */
	
	public void dropAllReferences ()
	{
		llvmJNI.Module_dropAllReferences (swigCPtr, this);
	}
}
