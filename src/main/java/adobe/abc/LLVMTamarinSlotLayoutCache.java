/*
 * Memoizes one LLVMTamarinSlotLayout per type, building the base's layout first so a layout can
 * embed its base's struct. The provider's predefined struct pair is used when present; otherwise a
 * struct is generated from the type's slots with the shared stub types.
 */
package adobe.abc;

import java.util.HashMap;
import java.util.Map;

import llvm.LLVMContext;
import llvm.PointerType;
import llvm.StructType;

public class LLVMTamarinSlotLayoutCache
{
	public LLVMTamarinSlotLayoutCache(LLVMStubTypes types)
	{ m_types = types; }

	public interface ITypeProvider
	{
		Pair<StructType, PointerType> builtinTypeStructType(Type t);
	}

	LLVMTamarinSlotLayout slotLayout(LLVMContext ctx, Type t, ITypeProvider typeProvider)
	{
		LLVMTamarinSlotLayout ret = m_map.get(t);
		if (ret == null)
		{
			LLVMTamarinSlotLayout baseStl;
			if (t.base != null)
				baseStl = slotLayout(ctx, t.base, typeProvider);
			else
				baseStl = null;
			Pair<StructType, PointerType> builtinStructTypes = typeProvider.builtinTypeStructType(t);
			if (builtinStructTypes != null)
				ret = new LLVMTamarinSlotLayout(baseStl, t, builtinStructTypes.fst, builtinStructTypes.snd);
			else
				ret = new LLVMTamarinSlotLayout(ctx, baseStl, t, m_types);
			// Each type is built at most once, and the base layouts built during recursion are
			// cached too.
			m_map.put(t, ret);
		}
		return ret;
	}
	
	private final Map<Type, LLVMTamarinSlotLayout> m_map = new HashMap<Type, LLVMTamarinSlotLayout>();
	private final LLVMStubTypes m_types;
}
