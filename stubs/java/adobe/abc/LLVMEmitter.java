package adobe.abc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import llvm.JNIStringRef;
import llvm.LLVM;
import llvm.LLVMContext;
import llvm.MemoryBuffer;

/*
 * Stand-in for the compiler from ABC to LLVM that the first commit does not hold (the emitter, and
 * the ABC reader and analysis under it), which would outgrow all its callers many times over and
 * which no served package provides. It keeps the callers' contract: loadJNI, the module and
 * function handles that the runtime-type and stub helpers of this package work on, the symbol map
 * of native extensions, and publicFieldsMap. It builds its modules as text in the module file
 * format of the llvm.llvmJNI stand-in and reads them through the bindings.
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
	 * Compiles the built-in and application ABC files to one module (written later by the
	 * compiled-target work).
	 */
	public static llvm.Module generateBitcode(LLVMEmitterOptions opts, boolean unused)
	{
		throw new UnsupportedOperationException("not yet joined: LLVMEmitter.generateBitcode");
	}
}
