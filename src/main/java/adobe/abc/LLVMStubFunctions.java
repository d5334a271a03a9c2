/*
 * Keeps a per-module cache of LLVM functions found by name, and builds C++-style mangled symbol
 * strings from small type descriptors. The static pointer descriptors for runtime classes combine
 * with a name, optional template arguments and a parameter list in a Gcc3mang.Function, whose
 * mangle() yields a "_Z..." string. A MangleContext is passed through a single mangle pass. It
 * numbers each name, pointer and const type the first time that type is written, so later repeats
 * come out as short "S..._" references. Mangleable.mangle() makes a fresh context each time, so
 * numbering never spans two symbols.
 */
package adobe.abc;

import java.util.HashMap;
import java.util.Map;

final class LLVMStubFunctions {
	/**
	 * Each descriptor mangles to "P" plus the length-prefixed name, so AtomTy gives "P9LLVMAtomS";
	 * the avmplus ones are nested, e.g. MethodEnvPtrTy gives "PN7avmplus9MethodEnvE" when nothing
	 * earlier in the same symbol was substituted.
	 */
	public static Gcc3mang.Pointer AtomTy = new Gcc3mang.Pointer(new Gcc3mang.Name("LLVMAtomS"));
	public static Gcc3mang.Pointer BoolTy = new Gcc3mang.Pointer(new Gcc3mang.Name("LLVMBoolS"));
	public static Gcc3mang.Pointer CallStackNodePtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(
		new Gcc3mang.Name("avmplus"), "CallStackNode"));
	public static Gcc3mang.Pointer ExceptionFramePtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name(
		"avmplus"), "ExceptionFrame"));
	public static Gcc3mang.Pointer MethodEnvPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "MethodEnv"));
	public static Gcc3mang.Pointer AbcEnvPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "AbcEnv"));
	public static Gcc3mang.Pointer NamespacePtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "Namespace"));
	public static Gcc3mang.Pointer QNameObjectPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "QNameObject"));
	public static Gcc3mang.Pointer MultinamePtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "Multiname"));
	public static Gcc3mang.Pointer MultinamePtrMaybeIntTy = new Gcc3mang.Pointer(new Gcc3mang.Name("LLVMMultinamePtrMaybeIntS"));
	public static Gcc3mang.Pointer MultiNameIndexTy = new Gcc3mang.Pointer(new Gcc3mang.Name("LLVMMultinameIndexS"));
	public static Gcc3mang.Pointer MultinameIndexMaybeIntTy = new Gcc3mang.Pointer(new Gcc3mang.Name("LLVMMultinameIndexMaybeIntS"));
    public static Gcc3mang.Pointer StringPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "String"));
    public static Gcc3mang.Pointer ScriptObjectPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "ScriptObject"));
    public static Gcc3mang.Pointer ArrayObjectPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "ArrayObject"));
    public static Gcc3mang.Pointer DoubleVectorObjectPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "DoubleVectorObject"));
    public static Gcc3mang.Pointer IntVectorObjectPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "IntVectorObject"));
    public static Gcc3mang.Pointer UIntVectorObjectPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "UIntVectorObject"));
    public static Gcc3mang.Pointer ObjectVectorObjectPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name("avmplus"), "ObjectVectorObject"));
	public static Gcc3mang.Pointer AOTMethodFramePtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name("AOTMethodFrame"));
	/**
	 * Pointer to pointer, so it mangles as "PP" followed by the nested name, and the inner and
	 * outer pointers each become a separate substitution candidate.
	 */
	public static Gcc3mang.Pointer TraitsPtrPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name(
		"avmplus"), "Traits")));
	public static Gcc3mang.Pointer UnsedParamTy = new Gcc3mang.Pointer(new Gcc3mang.Name("LLVMUnusedParamS"));
	public static Gcc3mang.Pointer InterfaceBindingFunctionPtrTy = new Gcc3mang.Pointer(new Gcc3mang.Name(new Gcc3mang.Name(
		"avmplus"), "InterfaceBindingFunction"));

	/**
	 * Name-to-function cache in front of m_module, filled by getFunction hits and by putFunction.
	 */
	private final Map<String, LLVMEmitter.Function> m_functions = new HashMap<String, LLVMEmitter.Function>();
	private LLVMEmitter.Module m_module;

	public LLVMStubFunctions(LLVMEmitter.Module m) {
		m_module = m;
	}

    // Looks the function up in the cache first, then in the module, caching what the module returns
	public LLVMEmitter.Function getFunction(String name) {
        LLVMEmitter.Function func = m_functions.get(name);
        if ( func == null ) {
            func = m_module.getFunction(name);
            // Misses are not cached, so a function added to the module later is still found on the
            // next call.
            if ( func != null )
                m_functions.put(name, func);
            else
                func = null;
        }
		return func;
	}

	/**
	 * Stores only in the cache, replacing any earlier entry for the name; this method does not add
	 * to the module, yet later getFunction calls return this function without asking the module.
	 */
	public void putFunction(String name, LLVMEmitter.Function func) {
		m_functions.put(name, func);
	}

    // Itanium (gcc3) C++ name mangling
    static class Gcc3mang
    {
        /**
         * Describes a function signature to mangle; with a null template list it is treated as a
         * plain function and its return type is left out of the encoding.
         */
        static public class Function extends Mangleable
        {
            Mangleable _ret;
            Name _name;
            Mangleable[] _params;
            boolean _variadic;
            /**
             * Template arguments, or null for a non-template function; TemplateParam does not
             * override equals, so arguments are told apart by object identity and the same object
             * listed twice makes mangle throw.
             */
            TemplateParam[] _tparams;

            /**
             * Every TemplateParam used as ret or in params has to be in tparams, or mangle throws.
             */
            public Function(TemplateParam[] tparams, Mangleable ret, Name name, Mangleable[] params, boolean variadic)
            {
                _tparams = tparams;
                _ret = ret;
                _name = name;
                _params = params;
                _variadic = variadic;
            }

            /**
             * Non-template form: _tparams stays null, so the return type is not encoded and any
             * TemplateParam among the parameters makes mangle throw.
             */
            public Function(Mangleable ret, Name name, Mangleable[] params, boolean variadic)
            {
                _ret = ret; _name = name; _params = params; _variadic = variadic;
            }

            /**
             * Writes a reference to a template argument found in the return or parameter types:
             * "T" plus abbrev of its position plus "_" the first time, so the first argument is
             * "T_" and the second "T0_", and "S" plus its substitution number afterwards.
             */
            protected void buildTemplateParam(StringBuilder sb, Map<TemplateParam, Pair<Integer, Boolean>> tparams, TemplateParam param, MangleContext mc)
            {
                if (!tparams.containsKey(param))
                    throw new RuntimeException("TemplateParam arguments must be template arguments");
                Pair<Integer, Boolean> tparamsEntry = tparams.get(param);
                if (tparamsEntry.snd) {
                    sb.append('S');
                    sb.append(MangleContext.abbrev(tparamsEntry.fst));
                    sb.append('_');
                    return;
                }
                sb.append('T');
                sb.append(MangleContext.abbrev(tparamsEntry.fst));
                sb.append('_');
                // Only the first reference takes up a substitution index, which keeps later
                // "S..._" numbers in line. Later references are written as that "S..._".
                tparams.put(param, new Pair<Integer, Boolean>(mc._abbrevCount++, true));
            }

            @Override
            public String mangle(MangleContext ctx)
            {
                // The function name is registered as a substitution only for templates, since
                // makeAbbrev follows _tparams being set; its qualifiers are registered either way
                // through Name.mangle.
                StringBuilder sb = new StringBuilder("_Z");
                sb.append(ctx.mangle(_name, _tparams != null));

                // Maps each template argument to its position in the I...E list and to whether it
                // has been written once already; the map lives only for this call.
                Map<TemplateParam, Pair<Integer, Boolean>> tparams = new HashMap<TemplateParam, Pair<Integer, Boolean>>();
                if (_tparams != null) {
                    sb.append('I');
                    int tcount = 0;
                    for (TemplateParam tparam : _tparams) {
                        if (tparams.containsKey(tparam))
                            throw new RuntimeException("Template arguments must be unique");
                        // Template arguments are mangled through the context, so their own names
                        // and pointers become substitution candidates before the return and
                        // parameter types are written.
                        tparams.put(tparam, new Pair<Integer, Boolean>(tcount++, false));
                        sb.append(ctx.mangle(tparam));
                    }
                    sb.append('E');
                    // The return type is encoded only for templates; a return type that is itself
                    // a template argument is written as a T or S reference instead of in full.
                    if (_ret instanceof TemplateParam) {
                        buildTemplateParam(sb, tparams, (TemplateParam)_ret, ctx);
                    } else {
                        sb.append(ctx.mangle(_ret));
                    }
                }
                // An empty parameter list is encoded as "v" unless variadic, where the trailing
                // "z" alone stands for it: a non-variadic foo() with no template list gives
                // "_Z3foov", a variadic one "_Z3fooz", and foo(int) gives "_Z3fooi".
                if (_params == null || _params.length == 0) {
                    if (!_variadic)
                        sb.append(ctx.mangle(SimpleType.voidTy));
                } else {
                    for (Mangleable mang : _params) {
                        // Parameters that are template arguments share the T/S numbering of
                        // buildTemplateParam; others go through the context and come out as
                        // "S..._" when equal to a type already written.
                        if (mang instanceof TemplateParam) {
                            buildTemplateParam(sb, tparams, (TemplateParam)mang, ctx);
                        }
                        else
                            sb.append(ctx.mangle(mang));
                    }
                }
                if (_variadic)
                    sb.append('z');
                return sb.toString();
            }
        }

        /**
         * Wraps a type used as a template argument; the wrapper is not Abbrevable, so it never
         * gets a substitution number itself, though the wrapped type may.
         */
        static public class TemplateParam extends Mangleable
        {
            Mangleable _mang;

            public TemplateParam(Mangleable mang)
            {
                _mang = mang;
            }

            @Override
            public String mangle(MangleContext ctx)
            {
                // Writes the wrapped type as it appears in the I...E argument list; references to
                // it elsewhere are written by Function.buildTemplateParam.
                return ctx.mangle(_mang);
            }
        }

        /**
         * Built-in types mangle to a fixed one-letter code and are not Abbrevable, so repeats are
         * always written out in full rather than as substitutions.
         */
        static public class SimpleType extends Mangleable
        {
            public static SimpleType charTy = new SimpleType("c");
            public static SimpleType unsignedCharTy = new SimpleType("h");
            public static SimpleType shortTy = new SimpleType("s");
            public static SimpleType unsignedShortTy = new SimpleType("t");
            public static SimpleType intTy = new SimpleType("i");
            public static SimpleType unsignedTy = new SimpleType("j");
            public static SimpleType longTy = new SimpleType("l");
            public static SimpleType unsignedLongTy = new SimpleType("m");
            public static SimpleType longLongTy = new SimpleType("x");
            public static SimpleType unsignedLongLongTy = new SimpleType("y");
            public static SimpleType floatTy = new SimpleType("f");
            public static SimpleType doubleTy = new SimpleType("d");
            public static SimpleType boolTy = new SimpleType("b");
            public static SimpleType voidTy = new SimpleType("v");

            String _name;
            SimpleType(String name) { _name = name; }

            @Override
            public int hashCode()
            {
                return _name.hashCode();
            }

            @Override
            public boolean equals(Object obj)
            {
                return (obj instanceof SimpleType) ? ((SimpleType)obj)._name.equals(_name) : false;
            }

            @Override
            public String mangle(MangleContext ctx)
            {
                return _name;
            }
        }

        /**
         * Const qualifier: writes "K" before the wrapped type, so a const int becomes "Ki".
         */
        static public class Constant extends Mangleable implements Abbrevable
        {
            Mangleable _contains;

            @Override
            public int hashCode()
            {
                // Pointer uses the same hash formula, so a const and a pointer around the same
                // type share a hash but are kept apart by the class check in equals.
                return _contains.hashCode() + 1;
            }

            @Override
            public boolean equals(Object obj)
            {
                return (obj instanceof Constant) ? ((Constant)obj)._contains.equals(_contains) : false;
            }

            public Constant(Mangleable contains)
            {
                _contains = contains;
            }

            @Override
            public String mangle(MangleContext ctx)
            {
                return "K" + ctx.mangle(_contains);
            }
        }

        /**
         * Pointer type: writes "P" before the pointee; the pointee is mangled and registered
         * first, so it gets the lower substitution number.
         */
        static public class Pointer extends Mangleable implements Abbrevable
        {
            Mangleable _contains;

            @Override
            public int hashCode()
            {
                return _contains.hashCode() + 1;
            }

            @Override
            public boolean equals(Object obj)
            {
                // Structural equality lets two separately built pointers to equal types count as
                // one substitution candidate.
                return (obj instanceof Pointer) ? ((Pointer)obj)._contains.equals(_contains) : false;
            }

            public Pointer(Mangleable contains)
            {
                _contains = contains;
            }

            @Override
            public String mangle(MangleContext ctx)
            {
                return "P" + ctx.mangle(_contains);
            }
        }

        /**
         * Plain or nested name: _qual is the enclosing scope, or null for a top-level name.
         */
        static public class Name extends Mangleable implements Abbrevable
        {
            Name _qual;
            String _name;

            public Name(String name) { _name=name; }
            public Name(Name qual, String name) { _qual = qual; _name = name; }

            @Override
            public int hashCode()
            {
                // Hash mixes name and qualifier to stay consistent with equals, which needs both
                // to match, with a null qualifier equal only to null.
                return _name.hashCode() ^ (_qual != null ? _qual.hashCode() : 0);
            }

            @Override
            public boolean equals(Object obj)
            {
                if (obj instanceof Name) {
                    Name n = (Name)obj;
                    return n._name.equals(_name) && (_qual == null ? (n._qual == null) : n._qual.equals(_qual));
                }
                return false;
            }

            @Override
            public String mangle(MangleContext ctx)
            {
                // Unqualified names are written as length then text, e.g. "avmplus" becomes
                // "7avmplus".
                if (_qual == null)
                    return String.valueOf(_name.length()) + _name;
                else {
                    // Mangling the qualifier through the context registers it, and its own
                    // qualifiers, as substitutions, or replaces it with "S..._" if already
                    // written: avmplus::MethodEnv then avmplus::String in one context give
                    // "N7avmplus9MethodEnvE" then "NS_6StringE".
                    String qual = ctx.mangle(_qual);
                    // The qualifier is itself nested and already ends in 'E', so the new part goes
                    // just before it. "N1a1bE" plus "c" gives "N1a1b1cE". A qualifier written as a
                    // substitution ("S0_") is wrapped like a plain one: "NS0_1cE".
                    if (_qual._qual != null && !qual.startsWith("S")) {
                        StringBuilder sb = new StringBuilder(qual);
                        sb.insert(sb.length() - 1, _name.length());
                        sb.insert(sb.length() - 1, _name);
                        return sb.toString();
                    } else
                        return "N" + qual + String.valueOf(_name.length()) + _name + "E";
                }
            }
        }

        /**
         * Substitution state for one symbol: _abbrevs maps each Abbrevable already written to its
         * number, and _abbrevCount is the next number, which Function.buildTemplateParam also
         * takes, so both share one sequence.
         */
        static public class MangleContext
        {
            Map<Abbrevable, Integer> _abbrevs = new HashMap<Abbrevable, Integer>();
            int _abbrevCount = 0;
            public MangleContext() {}
            /**
             * Turns a substitution number into the text between "S" or "T" and "_": 0 gives "", 1
             * to 10 give "0" to "9", 11 to 36 give "A" to "Z", and larger values give n - 1 in
             * upper-case base 36, so 37 gives "10".
             */
            public static String abbrev(int n)
            {
                if (n == 0) {
                    return "";
                } else {
                    --n;
                    if (n < 10) {
                        return String.valueOf(n);
                    } else {
                        n -= 10;
                        if (n < 26) {
                            return new String(new int[]{n + 'A'}, 0, 1);
                        } else
                            return Integer.toString(n + 10, 36).toUpperCase();
                    }
                }
            }
            public String mangle(Mangleable m)
            {
                return mangle(m, true);
            }
            /**
             * A component equal, by equals and hashCode, to one already numbered is written as "S"
             * plus abbrev of its number plus "_"; otherwise it is mangled in full and, if
             * Abbrevable and makeAbbrev is set, numbered only after its parts, so inner parts get
             * lower numbers.
             */
            public String mangle(Mangleable m, boolean makeAbbrev)
            {
                String mang;
                if (_abbrevs.containsKey(m)) {
                    mang = "S" + abbrev(_abbrevs.get(m)) + "_";
                } else {
                    mang = m.mangle(this);
                    if (m instanceof Abbrevable && makeAbbrev)
                        _abbrevs.put((Abbrevable)m, _abbrevCount++);
                }
                return mang;
            }
        }

        /**
         * Marks components that may be substituted; Name, Pointer and Constant implement it.
         */
        static public interface Abbrevable
        {
        }

        static abstract public class Mangleable
        {
            /**
             * Uses a fresh context, so substitution numbers start from zero for every symbol
             * mangled this way.
             */
            public String mangle() { return new MangleContext().mangle(this); }
            public abstract String mangle(MangleContext ctx);
        }
    }
}
