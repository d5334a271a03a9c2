/*
 * Collects the named LLVM types the code generator needs from the stubs module. extract finds the
 * "abcTypes" global and walks it with LLVMTypeExtractor. For each (name, pointer type, pointee)
 * entry it fills the public fields named after the entry plus "Ty" or "PtrTy", then sets voidTy
 * from the module. extract only reads the global, while removeFromModule erases it, so extract
 * must run first. getCPtr and compareTypes compare types by their native pointer.
 */
package adobe.abc;

import java.lang.reflect.Field;
import java.util.Map;

import llvm.CompositeType;
import llvm.DerivedType;
import llvm.GlobalVariable;
import llvm.PointerType;
import llvm.SequentialType;
import llvm.StructType;

// named types loaded from the "abcTypes" global of the LLVM stubs module;
// each public field is filled by reflection from the type of the same name
class LLVMStubTypes
{
	private LLVMStubTypes()
	{
	}

	public static LLVMStubTypes extract(LLVMEmitter.Module m)
	{
		LLVMStubTypes ret = new LLVMStubTypes();
		GlobalVariable tgv = m.getGlobal(s_typesStructGlobal, true);
		// A module without the global yields null rather than a partly filled instance, so callers
		// must check the result.
		if (tgv == null)
		{
			// failed
			ret = null;
		}
		else
		{
			Map<String, Field> fields = LLVMEmitter.publicFieldsMap(LLVMStubTypes.class);
			LLVMTypeExtractor te = new LLVMTypeExtractor(tgv);
			for (Pair<String, Pair<PointerType, llvm.Type> > pt : te)
			{
				String typeName = pt.fst;
				// Example: entry "ScriptObject" fills ScriptObjectTy with the pointee and
				// ScriptObjectPtrTy with the pointer, while entry "Traits" fills only TraitsPtrTy
				// because no TraitsTy field exists; names matching neither field are skipped.
				String typeFieldName = typeName + "Ty";
				String ptrTypeFieldName = typeName + "PtrTy";
				Field fieldForType = fields.get(typeFieldName);
				Field fieldForPtrType = fields.get(ptrTypeFieldName);
				if (fieldForType != null || fieldForPtrType != null)
				{
					PointerType ptrType = pt.snd.fst;
					assert(ptrType != null);
					// Reflection failures on a field are caught and ignored below, leaving that
					// field null while the loop goes on to the next entry.
					try
					{
						if (fieldForPtrType != null)
							fieldForPtrType.set(ret, ptrType);
						if (fieldForType != null)
						{
							llvm.Type type = pt.snd.snd;
							// A plain llvm.Type proxy cannot be stored in a PointerType or
							// StructType field, so the pointee is narrowed through the LLVM class
							// chain first; a failed narrowing throws Error instead of leaving the
							// field unset.
							if (fieldForType.getType() == PointerType.class)
							{
								PointerType t2 = PointerType.dyn_cast(SequentialType.dyn_cast(CompositeType.dyn_cast(DerivedType.dyn_cast(type))));
								if (t2 != null)
									fieldForType.set(ret, t2);
								else
									throw new Error("Unable to cast " + typeName + " to a PointerType");
							}
							else if (fieldForType.getType() == StructType.class)
							{
								StructType st = StructType.dyn_cast(CompositeType.dyn_cast(DerivedType.dyn_cast(type)));
								if (st != null)
									fieldForType.set(ret, st);
								else
									throw new Error("Unable to cast " + typeName + " to a StructType");
							}
							else
								fieldForType.set(ret, type);
						}
					}
					catch(IllegalArgumentException ex)
					{
					}
					catch(IllegalAccessException ex)
					{
					}
				}
			}
			// voidTy is not in the global, so the module supplies it after the loop.
			ret.voidTy = m.getVoidTy();
		}
		return ret;
	}

	public static boolean removeFromModule(LLVMEmitter.Module m)
	{
		GlobalVariable tgv = m.getGlobal(s_typesStructGlobal, true);
		if (tgv == null)
		{
			// failed
			return false;
		}
		else
		{
			tgv.eraseFromParent();
			return true;
		}
	}

	public PointerType TraitsPtrTy, TraitsIdPtrTy, MultinamePtrTy;
	public StructType ScriptObjectTy;
	public PointerType ScriptObjectPtrTy;
	public PointerType MethodEnvPtrTy;
	
	public PointerType StringPtrTy;
	public PointerType NamespacePtrTy; 
	public llvm.Type AtomPtrTy;
	
	public StructType ScriptObjectWBTy;
	public StructType StringWBTy;
	public StructType NamespaceWBTy;
	public StructType AtomWBTy;
	
	public PointerType IntVectorObjectPtrTy;
	public PointerType DoubleVectorObjectPtrTy;
	public PointerType UIntVectorObjectPtrTy;
	public PointerType ObjectVectorObjectPtrTy;
	public PointerType ArrayObjectPtrTy;
	
	public PointerType AbcEnvPtrTy;
	
	public StructType AOTInfoTy;
	public StructType MethodDebugInfoTy;
	public StructType AOTActivationInfoTy;
	public StructType AOTMethodFrameTy;
	public PointerType AOTMethodFramePtrTy;
	
	public llvm.Type ExceptionFrameTy;
	public PointerType ExceptionFramePtrTy;
	
	public llvm.Type CallStackNodeTy;
	public PointerType CallStackNodePtrTy;
	
	public PointerType intPtrTy;
	public llvm.Type uintPtrTy;
	public PointerType QNameObjectPtrTy;
	public llvm.Type NumberPtrTy;
	public llvm.Type intTy, uintTy, BooleanTy, NumberTy, NamespaceIdTy;
	public llvm.Type AtomTy;
	
	public llvm.Type UnsedParamTy;
	public PointerType charPtrTy;
	public llvm.Type voidTy;
	
	public PointerType TraitsIdTy;
	public llvm.Type MultinameIndexTy, MultinameIndexMaybeIntTy;
	public PointerType MultinamePtrMaybeIntTy;
	public PointerType WrappedHandlerPtrTy;
	public PointerType CompiledHandlerPtrTy;
	public StructType WrappedHandlerTy;
	public StructType AOTLazyEvalInfoTy;
	public PointerType AOTLazyEvalInfoPtrTy;
	public PointerType InterfaceBindingFunctionPtrTy;
	
	private static final String s_typesStructGlobal = "abcTypes";
	
	// reads the native pointer wrapped by the SWIG proxy; 0 for null or on failure
	public static long getCPtr(llvm.Type t)
	{
		long cptr = 0;
		try
		{
			// swigCPtr is the private field holding the native address, so setAccessible is needed
			// to read it; any failure is printed and yields 0.
			Field f = llvm.Type.class.getDeclaredField("swigCPtr");
			f.setAccessible(true);
			if (t != null)
				cptr = (Long)f.get(t);
		}
		catch(Throwable ex)
		{
			System.err.println(ex);
		}
		return cptr;
	}
	
	public static boolean compareTypes(llvm.Type a, llvm.Type b)
	{
		// Two distinct proxies can wrap the same native type, so identity alone can miss equal
		// types; comparing native addresses catches them, and two nulls match by identity.
		return a == b || getCPtr(a) == getCPtr(b);
	}
}
