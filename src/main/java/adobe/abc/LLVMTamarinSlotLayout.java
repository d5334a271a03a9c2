/*
 * Gives each class type an LLVM struct for its slots and the getelementptr index lists that reach
 * a given slot. A layout either adopts a supplied struct and pointer type, or builds {base struct,
 * struct of own slots} with each slot typed by its storage kind. When there is nothing to build,
 * it reuses the base's struct. getGEPIndexes walks the base chain to the layout that owns a slot
 * and caches the index list per slot id.
 */
package adobe.abc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llvm.ConstantInt;
import llvm.IntegerType;
import llvm.LLVMContext;
import llvm.PointerType;
import llvm.StructType;
import llvm.Type_vector;
import llvm.Value;

public final class LLVMTamarinSlotLayout extends TamarinSlotLayout
{
	public LLVMTamarinSlotLayout(LLVMTamarinSlotLayout base0, Type t, StructType struct, PointerType structPointerType)
	{
		super(base0, t);
		m_struct = struct;
		m_structPointerType = structPointerType;
		m_slotIdToGEPIndexes = new HashMap<Integer, Pair<List<Value>, TamarinSlotLayout.SlotStorageType>>();
	}
	
	public LLVMTamarinSlotLayout(LLVMContext ctx, LLVMTamarinSlotLayout base0, Type t, LLVMStubTypes llvmTypes)
	{
		super(base0, t);
		m_slotIdToGEPIndexes = new HashMap<Integer, Pair<List<Value>, TamarinSlotLayout.SlotStorageType>>();
		
		SlotStorageTypeAndLocalStructIndex[] slots = slotsSortedByStructIndex();
		if (slots != null)
		{
			// the struct for this type is {base struct (if any), struct of this type's own slots}
			Type_vector typeVectorForLocalSlots = new Type_vector();
			try
			{
				for(SlotStorageTypeAndLocalStructIndex s : slots)
				{
					llvm.Type slotLLVMType = llvmType(s.sst, llvmTypes);
					typeVectorForLocalSlots.add(slotLLVMType);
				}
				// Element i of this struct is the slot whose local struct index is i, which
				// getGEPIndexes relies on.
				StructType structForSlots = StructType.get(ctx, typeVectorForLocalSlots);

				Type_vector typeVectorForStruct = new Type_vector();
				try
				{
					if (base0.m_struct != null)
						typeVectorForStruct.add(base0.m_struct);
					typeVectorForStruct.add(structForSlots);

					m_struct = StructType.get(ctx, typeVectorForStruct);
					m_structPointerType = PointerType.get(m_struct, 0);
				}
				finally
				{
					// Type_vector holds native memory, so both vectors are deleted in finally
					// blocks even if building a struct throws.
					typeVectorForStruct.delete();
				}
			}
			finally
			{
				typeVectorForLocalSlots.delete();
			}
		}
		else
		{
			// With no slots of its own, the layout shares its base's struct and pointer type, and
			// getGEPIndexes then adds no nesting index between them.
			m_struct = base0 != null ? base0.m_struct : null;
			m_structPointerType = base0 != null ? base0.m_structPointerType : null;
		}
	}
	
	private llvm.Type llvmType(SlotStorageType sst, LLVMStubTypes llvmTypes)
	{
		llvm.Type slotType;
		// Scalar kinds map to plain value types, while Atom, String, Namespace and ScriptObject
		// pointers map to write-barrier wrapper structs, which getGEPIndexes steps into with a
		// trailing zero.
		if (sst == SlotStorageType.Int)
			slotType = llvmTypes.intTy;
		else if (sst == SlotStorageType.UInt)
			slotType = llvmTypes.uintTy;
		else if (sst == SlotStorageType.Boolean)
			slotType = llvmTypes.BooleanTy;
		else if (sst == SlotStorageType.Number)
			slotType = llvmTypes.NumberTy;
		else if (sst == SlotStorageType.Atom)
			slotType = llvmTypes.AtomWBTy;
		else if (sst == SlotStorageType.String)
			slotType = llvmTypes.StringWBTy;
		else if (sst == SlotStorageType.Namespace)
			slotType = llvmTypes.NamespaceWBTy;
		else
		{
			assert (sst == SlotStorageType.ScriptObjectPointer);
			slotType = llvmTypes.ScriptObjectWBTy;
		}
		return slotType;
	}
	
	
	public StructType structType()
	{ return m_struct; }
	
	public PointerType structPointerType()
	{ return m_structPointerType; }
	
	// Builds (and caches) the GEP index list reaching the given slot: one zero for the
	// pointer, one zero per base struct descended into until the layout owning the slot
	// is found, then the index of that layout's slots struct and the slot's local index.
	public Pair<List<Value>, TamarinSlotLayout.SlotStorageType> getGEPIndexes(LLVMContext ctx, int slotId)
	{
		assert (slotId <= m_type.slotCount);
		// Results are cached per slot id, so callers receive the same list object on every call.
		Pair<List<Value>, SlotStorageType> ret = m_slotIdToGEPIndexes.get(slotId);
		if (ret != null)
			return ret;
		LLVMTamarinSlotLayout tsl = this;
		List<Value> indexes = new ArrayList<Value>();
		llvm.Type int32Ty = IntegerType.getInt32Ty(ctx);
		Value zero = ConstantInt.getNullValue(int32Ty);
		indexes.add(zero);
		// Each step into a base with its own struct selects element 0, the embedded base struct.
		while(tsl.base() != null && tsl.base().m_type.slotCount >= slotId)
		{
			// When the current layout reused its base's struct, no nesting level separates them
			// and no index is added. Example: B owns slots up to 2 in {slotsB}, and C extends B
			// with {structB, slotsC}. For slotId 1 in C, B's slotCount 2 >= 1 and the structs
			// differ, giving [0, 0] with tsl set to B. B's struct has one element, so the result
			// is [0, 0, 0, local index].
			if (tsl.base().m_struct != tsl.m_struct)
				indexes.add(zero);
			tsl = tsl.base();
		}
		assert (slotId <= tsl.m_type.slotCount);
		assert (tsl.m_struct.getNumContainedTypes() >= 1); // base struct (if any) and slots struct
		// The slots struct is always the last element: 1 when a base struct is embedded, 0
		// otherwise. For slotId 3 in the example C, the loop stops at C and the list is [0, 1,
		// local index].
		Value indexForSlotsStruct = ConstantInt.get(int32Ty, BigInteger.valueOf(tsl.m_struct.getNumContainedTypes() - 1));
		indexes.add(indexForSlotsStruct);
		SlotStorageTypeAndLocalStructIndex sstAndLSI = tsl.sstAndLocalStructIndex(slotId);
		Value indexForSlot = ConstantInt.get(int32Ty, BigInteger.valueOf(sstAndLSI.structIndex));
		indexes.add(indexForSlot);
		if (sstAndLSI.sst.isPointerSlot())	
			indexes.add(zero); // step into the write-barrier wrapper struct
		ret = new Pair<List<Value>, SlotStorageType>(indexes, sstAndLSI.sst);
		m_slotIdToGEPIndexes.put(slotId, ret);
		return ret;
	}
	
	private LLVMTamarinSlotLayout base()
	{ return (LLVMTamarinSlotLayout)m_base; }
	
	private final StructType m_struct;
	private final PointerType m_structPointerType;
	private final Map<Integer, Pair<List<Value>, SlotStorageType>> m_slotIdToGEPIndexes;
}
