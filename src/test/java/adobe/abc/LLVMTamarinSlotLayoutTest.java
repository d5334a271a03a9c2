/*
 * Builds a runtime module whose abcTypes lists five named types and checks how
 * LLVMTamarinSlotLayoutCache lays out a three-class hierarchy. Each class's struct begins with its
 * base's struct, and within a class the slots are reordered by storage kind. GEP index lists are
 * read back as numbers by matching each index against the context's 32-bit constants 0, 1, 2 and
 * so on.
 */
package adobe.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.List;

import org.junit.Test;

import llvm.ConstantInt;
import llvm.IntegerType;
import llvm.LLVMContext;
import llvm.PointerType;
import llvm.StructType;
import llvm.Value;

public class LLVMTamarinSlotLayoutTest
{
	// the index constants, told apart by their native pointers (the context makes each constant once)
	static String path(LLVMContext ctx, List<Value> l) throws ReflectiveOperationException
	{
		// The field is read from Value, so it yields the pointer stored at the Value level for any
		// subclass instance.
		Field f = Value.class.getDeclaredField("swigCPtr");
		f.setAccessible(true);
		StringBuilder b = new StringBuilder();
		for (Value v : l)
			for (int i = 0;; i++)
				if (f.get(v).equals(f.get(ConstantInt.get(IntegerType.getInt32Ty(ctx), BigInteger.valueOf(i)))))
				{
					b.append(i).append(' ');
					break;
				}
		return b.toString().trim();
	}

	@Test
	public void slotsFollowTheirBaseAndGroupByStorage() throws Exception
	{
		LLVMContext ctx = new LLVMContext();
		String names = "", fields = "", values = "";
		String[][] entries = { { "ScriptObject", "{ i8*, i32 }" }, { "int", "i32" }, { "AtomWB", "{ i32 }" },
			{ "StringWB", "{ { i8* }* }" }, { "Number", "double" } };
		for (int i = 0; i < entries.length; i++)
		{
			// The array length is the name's length because the c"" strings carry no terminating
			// byte, so "int" gives [3 x i8].
			String n = entries[i][0], arr = "[" + n.length() + " x i8]";
			names += "@n" + i + " = private constant " + arr + " c\"" + n + "\"\n";
			// Each entry adds a name pointer and a pointer of the type, so the struct alternates
			// i8* with type pointers.
			fields += (i > 0 ? ", " : "") + "i8*, " + entries[i][1] + "*";
			values += (i > 0 ? ", " : "") + "i8* getelementptr (" + arr + "* @n" + i + ", i32 0, i32 0), " + entries[i][1] + "* null";
		}
		LLVMEmitter.Module m = new LLVMEmitter.Module(LLVMEmitter.parse(names + "@abcTypes = global { " + fields + " } { " + values + " }\n", "rt", ctx));
		LLVMStubTypes types = LLVMStubTypes.extract(m);

		final Type object = new Type(new Name("Object"), null);
		Type intT = new Type(new Name("int"), object), str = new Type(new Name("String"), object), num = new Type(new Name("Number"), object);
		Type a = new Type(new Name("pkg", "A"), object);
		a.addSlot(0, intT);    // 1
		a.addSlot(0, null);    // 2: *
		a.addSlot(0, num);     // 3
		a.addSlot(0, str);     // 4
		Type b = new Type(new Name("pkg", "B"), a);
		Type c = new Type(new Name("pkg", "C"), b);
		c.addSlot(0, intT);    // 5

		LLVMTamarinSlotLayoutCache cache = new LLVMTamarinSlotLayoutCache(types);
		// Only Object maps to the runtime's ScriptObject struct and pointer, which becomes the
		// innermost part of each struct built on it.
		LLVMTamarinSlotLayoutCache.ITypeProvider builtins = t -> t == object
			? new Pair<StructType, PointerType>(types.ScriptObjectTy, types.ScriptObjectPtrTy) : null;
		LLVMTamarinSlotLayout lc = cache.slotLayout(ctx, c, builtins);
		// C's struct is { B, C's slots { i32 } }; B's is { A, {} }, since B adds no slots; A's is
		// { ScriptObject, { AtomWB, StringWB, i32, double } }, holding slots 2, 4, 1 and 3 in that
		// order.
		assertEquals("{ { { { i8*, i32 }, { { i32 }, { { i8* }* }, i32, double } }, {} }, { i32 } }", lc.structType().getDescription());

		// slot 2 (*) is the first pointer slot of A's struct: into C's base B, B's base A, then a wrapper
		Pair<List<Value>, TamarinSlotLayout.SlotStorageType> p = lc.getGEPIndexes(ctx, 2);
		assertEquals("0 0 0 1 0 0", path(ctx, p.fst));
		assertEquals(TamarinSlotLayout.SlotStorageType.Atom, p.snd);
		// Slot 3, the Number, is field 3 of A's slots struct, a plain double with no wrapper to
		// step into.
		assertEquals("0 0 0 1 3", path(ctx, lc.getGEPIndexes(ctx, 3).fst));
		// Slot 5, C's own int, is field 1 of C's struct and field 0 of its slots struct.
		assertEquals("0 1 0", path(ctx, lc.getGEPIndexes(ctx, 5).fst));
		// a direct child of a root without slots: its struct holds its own slots struct alone
		Type root = new Type(new Name("Root"), null), d = new Type(new Name("pkg", "D"), root);
		d.addSlot(0, intT);    // 1
		// Root gets no builtin struct, so the path is the pointer, D's slots struct, then the int.
		assertEquals("0 0 0", path(ctx, cache.slotLayout(ctx, d, builtins).getGEPIndexes(ctx, 1).fst));
		// A type with no slots gives null rather than an empty list.
		assertNull(new TamarinSlotLayout(null, new Type(new Name("Object"), null)).slotsSortedByStructIndex());
	}
}
