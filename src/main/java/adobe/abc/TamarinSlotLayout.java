package adobe.abc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where the runtime keeps an instance's slots: each type appends a struct of its own slots to its
 * base's. In that struct the pointer slots come first (Atom, String, Namespace, object), then the
 * 32-bit scalars (int, uint, Boolean), then the Numbers; in slot id order within each group.
 */
public class TamarinSlotLayout
{
	public enum SlotStorageType
	{
		Int, UInt, Boolean, Number, Atom, String, Namespace, ScriptObjectPointer;

		public boolean isPointerSlot()
		{
			return this == Atom || this == String || this == Namespace || this == ScriptObjectPointer;
		}

		int group()
		{
			return isPointerSlot() ? 0 : this == Number ? 2 : 1;
		}
	}

	public static final class SlotStorageTypeAndLocalStructIndex
	{
		public final SlotStorageType sst;
		public final int structIndex;

		SlotStorageTypeAndLocalStructIndex(SlotStorageType sst, int structIndex)
		{
			this.sst = sst;
			this.structIndex = structIndex;
		}
	}

	/**
	 * How a slot declared with this type is stored. Any (*), Object and void hold atoms.
	 */
	public static SlotStorageType storageType(Type declared)
	{
		if (declared == null || !declared.name.uri.equals(""))
			return declared == null ? SlotStorageType.Atom : SlotStorageType.ScriptObjectPointer;
		String n = declared.name.name;
		if (n.equals("int"))
			return SlotStorageType.Int;
		if (n.equals("uint"))
			return SlotStorageType.UInt;
		if (n.equals("Boolean"))
			return SlotStorageType.Boolean;
		if (n.equals("Number"))
			return SlotStorageType.Number;
		if (n.equals("String"))
			return SlotStorageType.String;
		if (n.equals("Namespace"))
			return SlotStorageType.Namespace;
		if (n.equals("Object") || n.equals("*") || n.equals("void"))
			return SlotStorageType.Atom;
		return SlotStorageType.ScriptObjectPointer;
	}

	public TamarinSlotLayout(TamarinSlotLayout base, Type t)
	{
		m_base = base;
		m_type = t;
		List<Map.Entry<Integer, Type>> own = new ArrayList<Map.Entry<Integer, Type>>(t.slots.entrySet());
		// stable: slot id order stays within a group
		own.sort((a, b) -> storageType(a.getValue()).group() - storageType(b.getValue()).group());
		m_sorted = new SlotStorageTypeAndLocalStructIndex[own.size()];
		for (int i = 0; i < own.size(); i++)
		{
			m_sorted[i] = new SlotStorageTypeAndLocalStructIndex(storageType(own.get(i).getValue()), i);
			m_local.put(own.get(i).getKey(), m_sorted[i]);
		}
	}

	/**
	 * The type's own slots in struct order. Empty when the type has a base but no slots of its own,
	 * so that its struct still embeds the base's; null when it has neither.
	 */
	public SlotStorageTypeAndLocalStructIndex[] slotsSortedByStructIndex()
	{
		if (m_sorted.length == 0 && m_base == null)
			return null;
		return m_sorted.clone();
	}

	/**
	 * The storage and the index in this type's own slots struct of one of its own slots.
	 */
	public SlotStorageTypeAndLocalStructIndex sstAndLocalStructIndex(int slotId)
	{
		SlotStorageTypeAndLocalStructIndex ret = m_local.get(slotId);
		if (ret == null)
			throw new IllegalArgumentException("slot " + slotId + " is not declared by " + m_type);
		return ret;
	}

	protected final TamarinSlotLayout m_base;
	protected final Type m_type;
	private final SlotStorageTypeAndLocalStructIndex[] m_sorted;
	private final Map<Integer, SlotStorageTypeAndLocalStructIndex> m_local = new HashMap<Integer, SlotStorageTypeAndLocalStructIndex>();
}
