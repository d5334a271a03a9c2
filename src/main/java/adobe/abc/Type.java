package adobe.abc;

import java.util.Map;
import java.util.TreeMap;

/**
 * A type of the ABC: a class's instance type or a builtin, with its base type and the slots it
 * declares. Slot ids run on along the base chain: slotCount counts the base's slots as well, and
 * the ids of a type's own slots follow those of its base.
 */
public class Type
{
	public final Name name;
	public final Type base;
	public int slotCount;

	/**
	 * The declared type of each slot of its own, by slot id; null for the any type (*).
	 */
	public final Map<Integer, Type> slots = new TreeMap<Integer, Type>();

	public Type(Name name, Type base)
	{
		this.name = name;
		this.base = base;
		this.slotCount = base != null ? base.slotCount : 0;
	}

	/**
	 * Declares a slot. Id 0 takes the next free id, as a slot trait without an id does. Returns the
	 * slot's id.
	 */
	public int addSlot(int id, Type declared)
	{
		int inherited = base != null ? base.slotCount : 0;
		if (id == 0)
			id = slotCount + 1;
		if (id <= inherited || slots.containsKey(id))
			throw new IllegalArgumentException("slot id " + id + " of " + name + " is taken");
		slots.put(id, declared);
		slotCount = Math.max(slotCount, id);
		return id;
	}

	@Override
	public String toString()
	{
		return String.valueOf(name);
	}
}
