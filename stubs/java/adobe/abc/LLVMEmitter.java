package adobe.abc;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llvm.JNIStringRef;
import llvm.LLVM;
import llvm.LLVMContext;
import llvm.MemoryBuffer;

/*
 * Stand-in for the compiler from ABC to LLVM that the first commit does not hold (the emitter, and
 * the ABC reader and analysis under it), which would outgrow all its callers many times over and
 * which no served package provides. It keeps the callers' contract: loadJNI, the module and
 * function handles that the runtime-type and stub helpers of this package work on, generateBitcode
 * (a module of the application's ABC files on the runtime's module, with a function for each
 * method body rather than its translated code), the symbol map of native extensions, and
 * publicFieldsMap. It builds its modules as text in the module file format of the llvm.llvmJNI
 * stand-in and reads them through the bindings.
 */
public class LLVMEmitter
{
	/**
	 * A module that the emitter works on, with the lookups its helpers make.
	 */
	public static class Module
	{
		public Module(llvm.Module m)
		{
			m_module = m;
		}

		public llvm.Module llvmModule()
		{
			return m_module;
		}

		public llvm.GlobalVariable getGlobal(String name, boolean allowInternal)
		{
			return m_module.getGlobalVariable(new JNIStringRef(name), allowInternal);
		}

		/**
		 * Null when the module has no function of that name.
		 */
		public Function getFunction(String name)
		{
			llvm.Function f = m_module.getFunction(new JNIStringRef(name));
			return f == null ? null : new Function(f);
		}

		public llvm.Type getVoidTy()
		{
			return llvm.Type.getVoidTy(m_module.getContext());
		}

		private final llvm.Module m_module;
	}

	/**
	 * A function of a module: a runtime entry point or a compiled method.
	 */
	public static class Function
	{
		public Function(llvm.Function f)
		{
			m_function = f;
		}

		public llvm.Function llvmFunction()
		{
			return m_function;
		}

		@Override
		public String toString()
		{
			return m_function.getName().data();
		}

		private final llvm.Function m_function;
	}

	/**
	 * Makes the LLVM library ready for use. Its stand-in is the Java class llvm.llvmJNI, which this
	 * initialises; it must be ready before any llvm class that reads its constants.
	 */
	public static void loadJNI()
	{
		try
		{
			Class.forName("llvm.llvmJNI", true, LLVMEmitter.class.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			throw new UnsatisfiedLinkError("no LLVM library: " + e.getMessage());
		}
	}

	/**
	 * The public instance fields of a class, by name.
	 */
	public static Map<String, Field> publicFieldsMap(Class<?> c)
	{
		Map<String, Field> ret = new HashMap<String, Field>();
		for (Field f : c.getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				ret.put(f.getName(), f);
		return ret;
	}

	/**
	 * A module holding the global mapName: an array of {symbol name, function} pairs, one for each
	 * symbol, ended by a pair of nulls, with which the runtime finds native extensions' initializers
	 * and finalizers by name. The functions are declared, for the linker to find in the extensions'
	 * libraries. Null when the module cannot be made.
	 */
	public static llvm.Module generateSymbolToFunctionPtrMap(String mapName, boolean arm, ArrayList<String> symbols)
	{
		loadJNI();
		StringBuilder b = new StringBuilder();
		b.append("module ").append(quote(mapName)).append('\n');
		b.append("target triple = ").append(quote(arm ? "armv6-apple-darwin" : "i686-apple-darwin")).append('\n');
		StringBuilder entries = new StringBuilder();
		for (int i = 0; i < symbols.size(); i++)
		{
			String sym = symbols.get(i);
			String strTy = "[" + (sym.length() + 1) + " x i8]";
			b.append("@").append(quote(mapName + ".name" + i)).append(" = private constant ").append(strTy).append(" c").append(quote(sym + "\0")).append('\n');
			b.append("declare external void (...) @").append(quote(sym)).append('\n');
			entries.append("{ i8*, i8* } { i8* getelementptr (").append(strTy).append("* @").append(quote(mapName + ".name" + i))
				.append(", i32 0, i32 0), i8* bitcast (void (...)* @").append(quote(sym)).append(") }, ");
		}
		entries.append("{ i8*, i8* } zeroinitializer");
		b.append("@").append(quote(mapName)).append(" = global [").append(symbols.size() + 1).append(" x { i8*, i8* }] [ ")
			.append(entries).append(" ]\n");
		return parse(b.toString(), mapName, new LLVMContext());
	}

	/**
	 * Reads module text of the llvm stand-in's file format; null when it is not one.
	 */
	static llvm.Module parse(String text, String name, LLVMContext ctx)
	{
		MemoryBuffer buf = MemoryBuffer.getMemBuffer(text, name);
		try
		{
			return LLVM.ParseBitcodeFile(buf, ctx);
		}
		finally
		{
			buf.delete();
		}
	}

	/**
	 * A quoted string of the module file format: printable ASCII stays, the rest as \XX.
	 */
	static String quote(String s)
	{
		StringBuilder b = new StringBuilder("\"");
		for (char ch : s.toCharArray())
			if (ch < 32 || ch > 126 || ch == '"' || ch == '\\')
				b.append('\\').append(Character.forDigit((ch >> 4) & 15, 16)).append(Character.forDigit(ch & 15, 16));
			else
				b.append(ch);
		return b.append('"').toString();
	}

	/**
	 * Builds the module of an application: the runtime's module (opts.runtimeBitcode, whose
	 * "abcTypes" global names the runtime's types) with, for every ABC file (built-ins first),
	 * its bytes as a global, a function for each method body that enters the runtime through its
	 * invoke entry point, and the slot struct of each class that declares slots, laid out as the
	 * runtime lays out objects; plus the tables aotAbcTable and aotMethodTable that lead the
	 * runtime to them. Throws IllegalArgumentException for a file that is not ABC.
	 */
	public static llvm.Module generateBitcode(LLVMEmitterOptions opts, boolean unused) throws IOException
	{
		loadJNI();
		LLVMContext ctx = new LLVMContext();
		MemoryBuffer buf = MemoryBuffer.getFile(new JNIStringRef(opts.runtimeBitcode.getPath()));
		if (buf == null)
			throw new IOException("cannot read the runtime bitcode " + opts.runtimeBitcode);
		llvm.Module runtime = LLVM.ParseBitcodeFile(buf, ctx);
		buf.delete();
		if (runtime == null)
			throw new IOException(opts.runtimeBitcode + " is not a module");
		Module m = new Module(runtime);
		LLVMStubTypes types = LLVMStubTypes.extract(m);
		if (types == null || types.ScriptObjectTy == null)
			throw new IOException(opts.runtimeBitcode + " does not name the runtime's types");
		LLVMStubTypes.removeFromModule(m);
		String invoke = new LLVMStubFunctions.Gcc3mang.Function(null,
			new LLVMStubFunctions.Gcc3mang.Name(new LLVMStubFunctions.Gcc3mang.Name("avmplus"), "aotInvokeMethod"),
			new LLVMStubFunctions.Gcc3mang.Mangleable[] { LLVMStubFunctions.MethodEnvPtrTy, LLVMStubFunctions.Gcc3mang.SimpleType.intTy,
				LLVMStubFunctions.AtomTy }, false).mangle();
		if (new LLVMStubFunctions(m).getFunction(invoke) == null)
			throw new IOException(opts.runtimeBitcode + " lacks the runtime entry point " + invoke);

		// classes of all the files, for their base classes and slot types
		List<String> files = new ArrayList<String>(opts.builtInABCs);
		files.addAll(opts.appABCs);
		List<AbcFile> abcs = new ArrayList<AbcFile>();
		Map<Name, Type> classes = new HashMap<Name, Type>();
		final Type object = new Type(new Name("Object"), null);
		classes.put(object.name, object);
		for (String n : new String[] { "int", "uint", "Number", "Boolean", "String", "Namespace" })
			classes.put(new Name(n), new Type(new Name(n), object));
		for (String file : files)
		{
			AbcFile abc = new AbcFile(file, Files.readAllBytes(new File(file).toPath()));
			abcs.add(abc);
		}
		LLVMTamarinSlotLayoutCache layouts = new LLVMTamarinSlotLayoutCache(types);
		LLVMTamarinSlotLayoutCache.ITypeProvider builtins = t -> t == object
			? new Pair<llvm.StructType, llvm.PointerType>(types.ScriptObjectTy, types.ScriptObjectPtrTy) : null;
		for (AbcFile abc : abcs)
			for (AbcFile.Instance inst : abc.instances)
				if (!classes.containsKey(inst.name))
					classes.put(inst.name, null);
		for (AbcFile abc : abcs)
			for (AbcFile.Instance inst : abc.instances)
				typeOf(inst.name, abcs, classes, object);

		StringBuilder text = new StringBuilder(moduleText(runtime));
		String triple = opts.useARMCallingConvention ? "armv6-apple-darwin" : "i686-apple-darwin";
		int t0 = text.indexOf("target triple = ");
		text.replace(t0, text.indexOf("\n", t0), "target triple = " + quote(triple));
		List<String> abcRefs = new ArrayList<String>(), methodRefs = new ArrayList<String>();
		for (int i = 0; i < abcs.size(); i++)
		{
			AbcFile abc = abcs.get(i);
			String g = "abc." + i, arr = "[" + abc.bytes.length + " x i8]";
			text.append("@").append(quote(g)).append(" = private constant ").append(arr).append(" c")
				.append(quote(new String(abc.bytes, StandardCharsets.ISO_8859_1))).append('\n');
			abcRefs.add("i8* getelementptr (" + arr + "* @" + quote(g) + ", i32 0, i32 0)");
			for (AbcFile.Body body : abc.bodies)
			{
				String fn = "abcMethod_" + i + "_" + body.method;
				text.append("define internal void (...) @").append(quote(fn)).append(' ')
					.append(quote("; " + new File(abc.path).getName() + " method " + body.method + ", " + body.codeLength + " bytes of code\n"
						+ "bl _" + invoke))
					.append(" @").append(quote(invoke)).append(" @").append(quote(g)).append('\n');
				methodRefs.add("i8* bitcast (void (...)* @" + quote(fn) + ")");
			}
		}
		table(text, "aotAbcTable", abcRefs);
		table(text, "aotMethodTable", methodRefs);
		runtime.delete();

		llvm.Module out = parse(text.toString(), "AOTBuildOutput", ctx);
		if (out == null)
			throw new IOException("the application's module could not be built");
		// the slot structs of the classes, named after them
		for (Map.Entry<Name, Type> e : classes.entrySet())
			if (e.getValue() != null && !e.getValue().slots.isEmpty())
				out.addTypeName(new JNIStringRef("class." + e.getKey()), layouts.slotLayout(ctx, e.getValue(), builtins).structType());
		return out;
	}

	private static Type typeOf(Name name, List<AbcFile> abcs, Map<Name, Type> classes, Type object)
	{
		Type t = classes.get(name);
		if (t != null || !classes.containsKey(name))
			return t != null ? t : object;
		for (AbcFile abc : abcs)
			for (AbcFile.Instance inst : abc.instances)
				if (inst.name.equals(name))
				{
					classes.put(name, object); // a class that is its own base ends at Object
					Type base = inst.superName == null ? object : typeOf(inst.superName, abcs, classes, object);
					t = new Type(name, base);
					for (AbcFile.Slot s : inst.slots)
						t.addSlot(s.id, s.type == null ? null : typeOf(s.type, abcs, classes, object));
					classes.put(name, t);
					return t;
				}
		return object;
	}

	private static void table(StringBuilder text, String name, List<String> entries)
	{
		text.append("@").append(quote(name)).append(" = global [").append(entries.size()).append(" x i8*] [ ");
		for (int i = 0; i < entries.size(); i++)
			text.append(i > 0 ? ", " : "").append(entries.get(i));
		text.append(" ]\n");
	}

	private static String moduleText(llvm.Module m) throws IOException
	{
		File f = File.createTempFile("runtime", ".bc");
		try
		{
			LLVM.WriteModuleToFile(f.getPath(), m, 1 << 16);
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
		}
		finally
		{
			f.delete();
		}
	}

	/**
	 * What the emitter reads of an ABC file: the classes' names, bases and slots, and the method
	 * bodies. Reading walks the whole file, so a damaged one is refused.
	 */
	static final class AbcFile
	{
		static final class Slot
		{
			int id;
			Name type;
		}

		static final class Instance
		{
			Name name, superName;
			final List<Slot> slots = new ArrayList<Slot>();
		}

		static final class Body
		{
			int method, codeLength;
		}

		final String path;
		final byte[] bytes;
		final List<Instance> instances = new ArrayList<Instance>();
		final List<Body> bodies = new ArrayList<Body>();
		private final List<String> strings = new ArrayList<String>();
		private final List<String> namespaces = new ArrayList<String>();
		private final List<Name> multinames = new ArrayList<Name>();
		private int pos;

		AbcFile(String path, byte[] bytes)
		{
			this.path = path;
			this.bytes = bytes;
			try
			{
				read();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				throw new IllegalArgumentException(path + " is not a valid ABC file: it ends too soon");
			}
			if (pos != bytes.length)
				throw new IllegalArgumentException(path + " is not a valid ABC file: " + (bytes.length - pos) + " bytes follow its end");
		}

		private int u8()
		{
			return bytes[pos++] & 0xff;
		}

		private int u30()
		{
			int v = 0;
			for (int shift = 0; shift < 35; shift += 7)
			{
				int b = u8();
				v |= (b & 0x7f) << shift;
				if ((b & 0x80) == 0)
					return v;
			}
			throw new IllegalArgumentException(path + " is not a valid ABC file: bad number at " + pos);
		}

		private void need(boolean ok, String what)
		{
			if (!ok)
				throw new IllegalArgumentException(path + " is not a valid ABC file: " + what);
		}

		private void read()
		{
			int minor = u8() | u8() << 8, major = u8() | u8() << 8;
			need(major == 46, "version " + major + "." + minor);
			for (int i = 1, n = u30(); i < n; i++) u30();             // ints
			for (int i = 1, n = u30(); i < n; i++) u30();             // uints
			for (int i = 1, n = u30(); i < n; i++) pos += 8;          // doubles
			strings.add("*");
			for (int i = 1, n = u30(); i < n; i++)
			{
				int len = u30();
				need(pos + len <= bytes.length, "string past the end");
				strings.add(new String(bytes, pos, len, StandardCharsets.UTF_8));
				pos += len;
			}
			namespaces.add("*");
			for (int i = 1, n = u30(); i < n; i++)
			{
				u8();
				namespaces.add(string(u30()));
			}
			for (int i = 1, n = u30(); i < n; i++)                    // namespace sets
				for (int j = 0, c = u30(); j < c; j++) u30();
			multinames.add(null);
			for (int i = 1, n = u30(); i < n; i++)
			{
				int kind = u8();
				Name name = null;
				if (kind == 0x07 || kind == 0x0D) { int ns = u30(); int nm = u30(); need(ns < namespaces.size(), "namespace index"); name = new Name(namespaces.get(ns), string(nm)); }
				else if (kind == 0x0F || kind == 0x10 || kind == 0x1B || kind == 0x1C) u30();
				else if (kind == 0x09 || kind == 0x0E) { name = new Name(string(u30())); u30(); }
				else if (kind == 0x1D) { u30(); for (int j = 0, c = u30(); j < c; j++) u30(); }
				else need(kind == 0x11 || kind == 0x12, "multiname kind " + kind);
				multinames.add(name);
			}
			int methods = u30();
			for (int i = 0; i < methods; i++)
			{
				int params = u30();
				u30();
				for (int j = 0; j < params; j++) u30();
				u30();
				int flags = u8();
				if ((flags & 0x08) != 0)
					for (int j = 0, c = u30(); j < c; j++) { u30(); u8(); }
				if ((flags & 0x80) != 0)
					for (int j = 0; j < params; j++) u30();
			}
			for (int i = 0, n = u30(); i < n; i++)                    // metadata
			{
				u30();
				for (int j = 0, c = u30(); j < c; j++) { u30(); u30(); }
			}
			int classCount = u30();
			for (int i = 0; i < classCount; i++)
			{
				Instance inst = new Instance();
				inst.name = multiname(u30());
				inst.superName = multiname(u30());
				int flags = u8();
				if ((flags & 0x08) != 0) u30();
				for (int j = 0, c = u30(); j < c; j++) u30();
				u30();
				traits(inst);
				need(inst.name != null, "class without a name");
				instances.add(inst);
			}
			for (int i = 0; i < classCount; i++) { u30(); traits(null); }
			for (int i = 0, n = u30(); i < n; i++) { u30(); traits(null); }
			for (int i = 0, n = u30(); i < n; i++)
			{
				Body b = new Body();
				b.method = u30();
				need(b.method < methods, "method body of method " + b.method);
				u30(); u30(); u30(); u30();
				b.codeLength = u30();
				need(pos + b.codeLength <= bytes.length, "code past the end");
				pos += b.codeLength;
				for (int j = 0, c = u30(); j < c; j++) { u30(); u30(); u30(); u30(); u30(); }
				traits(null);
				bodies.add(b);
			}
		}

		private void traits(Instance inst)
		{
			for (int i = 0, n = u30(); i < n; i++)
			{
				u30();
				int kind = u8();
				int type = kind & 0x0f;
				if (type == 0 || type == 6)
				{
					Slot s = new Slot();
					s.id = u30();
					s.type = multiname(u30());
					if (u30() != 0) u8();
					if (inst != null)
						inst.slots.add(s);
				}
				else if (type >= 1 && type <= 5) { u30(); u30(); }
				else need(false, "trait kind " + type);
				if ((kind >> 4 & 0x04) != 0)
					for (int j = 0, c = u30(); j < c; j++) u30();
			}
		}

		private String string(int i)
		{
			need(i < strings.size(), "string index " + i);
			return strings.get(i);
		}

		private Name multiname(int i)
		{
			need(i < multinames.size(), "multiname index " + i);
			return multinames.get(i);
		}
	}
}
