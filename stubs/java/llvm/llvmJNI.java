/*
 * Every model object registers itself in a static handle table when it is built, and the public
 * methods turn their long arguments back into objects through obj, which also checks the class.
 * Modules pass between memory, files and the linker as text: moduleText and globText write it, and
 * ModuleReader reads it back, so a link writes one combined text and reads it again.
 */
package llvm;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * Stand-in for the native LLVM library (the 2.7 release) behind the bindings. SWIG generates this
 * JNI class beside them, and its methods are native code in a library that can't be had here and
 * that no served package replaces. This class has one plain Java method for each call that the
 * bindings make.
 *
 * The calls on contexts, types, modules, global variables and functions work on an in-memory
 * model: contexts make their types and constants unique; there are integer, pointer, array, struct
 * and function types; modules keep their globals and functions in order, with names, linkage and
 * initializers; the model has no instructions, so a function is a declaration or keeps its body as
 * text; constants are integers, null values, arrays, structs and constant expressions. Modules are
 * written to and read from files (and memory buffers) in a text format of this stand-in's own in
 * place of bitcode (see "Memory buffers and module files"); the linker merges such files, the
 * module passes do what the model allows and code generation writes assembly text to file streams
 * (see "Linking, passes and code generation"). Strings (StringRef, Twine), the std::vector
 * wrappers and the library's enum and constant values are real too. A native pointer is a handle
 * into the model's table, so one object always has the same pointer. Every other call throws
 * UnsupportedOperationException naming it: instructions, metadata, the other members of the
 * linker, pass and stream classes, the system layer and the DWARF numbers.
 */
public class llvmJNI {
  // ---------------------------------------------------------------------------------------------
  // Handles. A native pointer is a key into this table; 0 is the null pointer. Each object of the
  // model gets its handle once, so one object always comes back as the same pointer.

  private static final Map<Long, Object> objects = new HashMap<Long, Object>();
  private static long nextHandle = 16;

  private static synchronized long handle(Object o) {
    long p = nextHandle;
    nextHandle += 16;
    objects.put(p, o);
    return p;
  }

  /**
   * Handles only grow and are never reused, so using the handle of a deleted object throws
   * IllegalStateException here on every later call. In LLVM the same pointer would dangle, and its
   * memory could already hold another object.
   */
  private static synchronized <T> T obj(long p, Class<T> c) {
    Object o = objects.get(p);
    if (!c.isInstance(o))
      throw new IllegalStateException(p == 0 ? "null " + c.getSimpleName() : "no live " + c.getSimpleName() + " at " + p);
    return c.cast(o);
  }

  private static synchronized void free(long p) {
    objects.remove(p);
  }

  private static long ptr(Node n) {
    return n == null ? 0 : n.ptr;
  }

  private static UnsupportedOperationException missing(String call) {
    return new UnsupportedOperationException("the stand-in for the native LLVM library does not have " + call);
  }

  // ---------------------------------------------------------------------------------------------
  // The model.

  static class Node {
    final long ptr = handle(this);
  }

  /** A string: what a StringRef or a Twine refers to. A null Twine has no text. */
  static final class Str extends Node {
    final String s;
    Str(String s) { this.s = s; }
  }

  /** A std::vector of pointers or of strings. */
  static final class Vec extends Node {
    final List<Object> items = new ArrayList<Object>();
    long reserved;
  }

  /** One context: the owner of types and constants, which it makes unique. */
  static final class Ctx extends Node {
    final Map<String, Node> unique = new HashMap<String, Node>();

    @SuppressWarnings("unchecked")
    <T extends Node> T unique(String key, T made) {
      Node n = unique.get(key);
      if (n != null) {
        free(made.ptr);
        return (T) n;
      }
      unique.put(key, made);
      return made;
    }
  }

  static final int VoidTyID = 0, FloatTyID = 1, DoubleTyID = 2, X86_FP80TyID = 3, FP128TyID = 4, PPC_FP128TyID = 5,
      LabelTyID = 6, MetadataTyID = 7, IntegerTyID = 8, FunctionTyID = 9, StructTyID = 10, UnionTyID = 11,
      ArrayTyID = 12, PointerTyID = 13, OpaqueTyID = 14, VectorTyID = 15;
  private static final String[] primitiveNames = { "void", "float", "double", "x86_fp80", "fp128", "ppc_fp128", "label", "metadata" };

  /**
   * A type. contained holds the element types: the pointee of a pointer, the result and then the
   * parameters of a function, the elements of a struct.
   */
  static final class Ty extends Node {
    final Ctx ctx;
    final int id;
    final long bits;
    final int addrSpace;
    final boolean varArg;
    final List<Ty> contained;

    Ty(Ctx ctx, int id, long bits, int addrSpace, boolean varArg, List<Ty> contained) {
      this.ctx = ctx;
      this.id = id;
      this.bits = bits;
      this.addrSpace = addrSpace;
      this.varArg = varArg;
      this.contained = contained;
    }

    String describe() {
      switch (id) {
      case IntegerTyID:
        return "i" + bits;
      case PointerTyID:
        return contained.get(0).describe() + (addrSpace != 0 ? " addrspace(" + addrSpace + ")" : "") + "*";
      case StructTyID: {
        if (contained.isEmpty())
          return "{}";
        StringBuilder b = new StringBuilder("{ ");
        for (int i = 0; i < contained.size(); i++)
          b.append(i > 0 ? ", " : "").append(contained.get(i).describe());
        return b.append(" }").toString();
      }
      case ArrayTyID:
        return "[" + bits + " x " + contained.get(0).describe() + "]";
      case FunctionTyID: {
        StringBuilder b = new StringBuilder(contained.get(0).describe()).append(" (");
        for (int i = 1; i < contained.size(); i++)
          b.append(i > 1 ? ", " : "").append(contained.get(i).describe());
        if (varArg)
          b.append(contained.size() > 1 ? ", ..." : "...");
        return b.append(")").toString();
      }
      default:
        return primitiveNames[id];
      }
    }
  }

  private static Ty primitive(Ctx c, int id) {
    return c.unique("p" + id, new Ty(c, id, 0, 0, false, Collections.<Ty>emptyList()));
  }

  private static Ty integer(Ctx c, long bits) {
    if (bits < 1 || bits > IntegerType_MAX_INT_BITS_get())
      throw new IllegalArgumentException("bit width out of range: " + bits);
    return c.unique("i" + bits, new Ty(c, IntegerTyID, bits, 0, false, Collections.<Ty>emptyList()));
  }

  private static Ty pointer(Ty elem, long addrSpace) {
    if (elem.id == VoidTyID || elem.id == LabelTyID || elem.id == MetadataTyID)
      throw new IllegalArgumentException("no pointer to " + elem.describe());
    return elem.ctx.unique("*" + elem.ptr + "," + addrSpace, new Ty(elem.ctx, PointerTyID, 0, (int) addrSpace, false, Collections.singletonList(elem)));
  }

  private static List<Ty> types(long vec) {
    List<Ty> l = new ArrayList<Ty>();
    for (Object o : obj(vec, Vec.class).items)
      l.add(obj((Long) o, Ty.class));
    return l;
  }

  private static String key(String kind, List<Ty> l) {
    StringBuilder b = new StringBuilder(kind);
    for (Ty t : l)
      b.append(',').append(t.ptr);
    return b.toString();
  }

  /** A value. operands are the values it uses, each counted in the operand's uses. */
  static class Val extends Node {
    Ty type;
    String name = "";
    int uses;
    final List<Val> operands = new ArrayList<Val>();

    void setOperands(List<Val> l) {
      for (Val v : operands)
        v.uses--;
      operands.clear();
      for (Val v : l)
        v.uses++;
      operands.addAll(l);
    }
  }

  /** A constant that is not a global: an integer, a null pointer, or the zero of a type. */
  static class Const extends Val {
    final BigInteger value;

    Const(Ty type, BigInteger value) {
      this.type = type;
      this.value = value;
    }

    boolean isNull() {
      return value == null || value.signum() == 0;
    }
  }

  static final int ExternalLinkage = 0, InternalLinkage = 7, PrivateLinkage = 8, LinkerPrivateLinkage = 9;

  /** A global variable or function of a module. Its type is a pointer to what it holds. */
  static class Glob extends Const {
    Mod parent;
    int linkage, visibility;
    long alignment;
    String section = "";

    Glob(Ty type, int linkage) {
      super(type, null);
      this.linkage = linkage;
    }

    @Override
    boolean isNull() {
      return false;
    }

    Ty valueType() {
      return type.contained.get(0);
    }

    boolean isDeclaration() {
      return operands.isEmpty();
    }
  }

  static final class GVar extends Glob {
    final boolean constant;

    GVar(Ty type, boolean constant, int linkage) {
      super(type, linkage);
      this.constant = constant;
    }
  }

  /**
   * A function. The model has no instructions: a defined function keeps its body as text that a
   * module file gave it; without one it is a declaration.
   */
  static final class Func extends Glob {
    boolean onlyReadsMemory;
    String body;

    Func(Ty type, int linkage) {
      super(type, linkage);
    }

    @Override
    boolean isDeclaration() {
      return body == null;
    }
  }

  /** A module: its globals and functions in order, and their names. */
  static final class Mod extends Node {
    final Ctx ctx;
    String id, dataLayout = "", triple = "", inlineAsm = "";
    final List<GVar> globals = new ArrayList<GVar>();
    final List<Func> functions = new ArrayList<Func>();
    final Map<String, Glob> symbols = new HashMap<String, Glob>();
    final Map<String, Ty> typeNames = new TreeMap<String, Ty>();
    final ModList globalList = new ModList(this, false), functionList = new ModList(this, true);
    long lastUnique;

    Mod(String id, Ctx ctx) {
      this.id = id;
      this.ctx = ctx;
    }

    void add(Glob g, String name) {
      g.parent = this;
      if (g instanceof Func)
        functions.add((Func) g);
      else
        globals.add((GVar) g);
      rename(g, name);
    }

    /** As in LLVM, a name already taken gets the next number of this module appended. */
    void rename(Glob g, String name) {
      if (g.name.length() > 0)
        symbols.remove(g.name);
      String unique = name;
      while (unique.length() > 0 && symbols.containsKey(unique))
        unique = name + (++lastUnique);
      g.name = unique;
      if (unique.length() > 0)
        symbols.put(unique, g);
    }

    void remove(Glob g) {
      functions.remove(g);
      globals.remove(g);
      if (g.name.length() > 0)
        symbols.remove(g.name);
      g.parent = null;
    }
  }

  /** The list of functions or of globals of a module, as getFunctionList/getGlobalList give it. */
  static final class ModList extends Node {
    final Mod mod;
    final boolean functions;

    ModList(Mod mod, boolean functions) {
      this.mod = mod;
      this.functions = functions;
    }
  }

  private static String str(long p) {
    return obj(p, Str.class).s;
  }

  private static String twine(long p) {
    String s = obj(p, Str.class).s;
    return s == null ? "" : s;
  }

  private static long newStr(String s) {
    return new Str(s).ptr;
  }

  private static Glob lookup(long mod, long name) {
    return obj(mod, Mod.class).symbols.get(str(name));
  }

  private static void erase(Glob g) {
    if (g.parent != null)
      g.parent.remove(g);
    g.setOperands(Collections.<Val>emptyList());
    free(g.ptr);
  }

  private static boolean isLocal(int linkage) {
    return linkage == InternalLinkage || linkage == PrivateLinkage || linkage == LinkerPrivateLinkage;
  }

  private static long cast(long p, Class<?> c) {
    return c.isInstance(objects.get(p)) ? p : 0;
  }

  private static long castType(long p, int... ids) {
    if (p == 0)
      return 0;
    int id = obj(p, Ty.class).id;
    for (int i : ids)
      if (i == id)
        return p;
    return 0;
  }

  // ---------------------------------------------------------------------------------------------
  // Strings.

  public static long new_StringRef__SWIG_0() { return newStr(""); }
  public static long new_StringRef__SWIG_1(String Str) { return newStr(Str); }
  public static long new_StringRef__SWIG_2(String Str, long Len) { return newStr(Str.substring(0, (int) Len)); }
  public static void delete_StringRef(long p) { free(p); }
  public static long new_JNIStringRef(String Str) { return newStr(Str); }
  public static void delete_JNIStringRef(long p) { free(p); }
  public static long SWIGJNIStringRefUpcast(long p) { return p; }
  public static String StringRef_data(long p, StringRef o) { return str(p); }
  public static String StringRef_str(long p, StringRef o) { return str(p); }
  public static String StringRef_begin(long p, StringRef o) { return str(p); }
  public static String StringRef_end(long p, StringRef o) { return ""; }
  public static long StringRef_size(long p, StringRef o) { return str(p).length(); }
  public static boolean StringRef_empty(long p, StringRef o) { return str(p).isEmpty(); }
  public static char StringRef_front(long p, StringRef o) { return str(p).charAt(0); }
  public static char StringRef_back(long p, StringRef o) { String s = str(p); return s.charAt(s.length() - 1); }
  public static boolean StringRef_equals(long p, StringRef o, long q, StringRef r) { return str(p).equals(str(q)); }
  /**
   * equalsIgnoreCase also matches non-ASCII letters that differ only in case, and compare_lower
   * below folds them the same way through compareToIgnoreCase. LLVM folds only ASCII letters, so
   * two such strings compare unequal there.
   */
  public static boolean StringRef_equals_lower(long p, StringRef o, long q, StringRef r) { return str(p).equalsIgnoreCase(str(q)); }
  public static int StringRef_compare(long p, StringRef o, long q, StringRef r) { return Integer.signum(str(p).compareTo(str(q))); }
  public static int StringRef_compare_lower(long p, StringRef o, long q, StringRef r) { return Integer.signum(str(p).compareToIgnoreCase(str(q))); }
  public static boolean StringRef_startswith(long p, StringRef o, long q, StringRef r) { return str(p).startsWith(str(q)); }
  public static boolean StringRef_endswith(long p, StringRef o, long q, StringRef r) { return str(p).endsWith(str(q)); }
  public static long StringRef_npos_get() { return -1; }

  private static long found(int i) {
    return i < 0 ? StringRef_npos_get() : i;
  }

  private static String tail(String s, long from) {
    return s.substring((int) Math.min(Math.max(from, 0), s.length()));
  }

  public static long StringRef_find__SWIG_0(long p, StringRef o, char C, long From) { return found(str(p).indexOf(C, (int) Math.min(From, Integer.MAX_VALUE))); }
  public static long StringRef_find__SWIG_1(long p, StringRef o, char C) { return found(str(p).indexOf(C)); }
  public static long StringRef_find__SWIG_2(long p, StringRef o, long q, StringRef r, long From) { return found(str(p).indexOf(str(q), (int) Math.min(From, Integer.MAX_VALUE))); }
  public static long StringRef_find__SWIG_3(long p, StringRef o, long q, StringRef r) { return found(str(p).indexOf(str(q))); }
  public static long StringRef_rfind__SWIG_1(long p, StringRef o, char C) { return found(str(p).lastIndexOf(C)); }
  public static long StringRef_rfind__SWIG_2(long p, StringRef o, long q, StringRef r) { return found(str(p).lastIndexOf(str(q))); }
  public static long StringRef_substr__SWIG_0(long p, StringRef o, long Start, long N) { String s = tail(str(p), Start); return newStr(N < 0 || N >= s.length() ? s : s.substring(0, (int) N)); }
  public static long StringRef_substr__SWIG_1(long p, StringRef o, long Start) { return newStr(tail(str(p), Start)); }
  public static long StringRef_slice(long p, StringRef o, long Start, long End) { String s = str(p); long e = End < 0 ? s.length() : Math.min(End, s.length()); long b = Math.min(Math.max(Start, 0), e); return newStr(s.substring((int) b, (int) e)); }

  public static long new_Twine__SWIG_0() { return newStr(""); }
  public static long new_Twine__SWIG_1(String Str) { return newStr(Str); }
  public static long new_Twine__SWIG_3(long p, StringRef Str) { return newStr(str(p)); }
  public static long new_Twine__SWIG_4(long Val) { return newStr(Long.toString(Val)); }
  public static long new_Twine__SWIG_5(int Val) { return newStr(Integer.toString(Val)); }
  public static long new_Twine__SWIG_8(BigInteger Val) { return newStr(Val.toString()); }
  public static long new_Twine__SWIG_10(String LHS, long p, StringRef RHS) { return newStr(LHS + str(p)); }
  public static long new_Twine__SWIG_11(long p, StringRef LHS, String RHS) { return newStr(str(p) + RHS); }
  public static void delete_Twine(long p) { free(p); }
  public static long Twine_createNull() { return newStr(null); }
  public static long Twine_utohexstr(BigInteger Val) { return newStr(Val.toString(16).toUpperCase()); }
  public static boolean Twine_isTriviallyEmpty(long p, Twine o) { return twine(p).isEmpty(); }
  /**
   * This is true for every Twine that is not null, including the results of concat and Twines made
   * from numbers. LLVM answers true only for a Twine that holds one string with nothing joined to
   * it.
   */
  public static boolean Twine_isSingleStringRef(long p, Twine o) { return obj(p, Str.class).s != null; }
  public static long Twine_concat(long p, Twine o, long q, Twine r) { String a = obj(p, Str.class).s, b = obj(q, Str.class).s; return newStr(a == null || b == null ? null : a + b); }
  public static String Twine_str(long p, Twine o) { return twine(p); }
  public static long Twine_getSingleStringRef(long p, Twine o) { return newStr(twine(p)); }

  // ---------------------------------------------------------------------------------------------
  // Contexts and types.

  public static long new_LLVMContext() { return new Ctx().ptr; }

  public static void delete_LLVMContext(long p) {
    for (Node n : obj(p, Ctx.class).unique.values())
      free(n.ptr);
    free(p);
  }

  public static long Type_getPrimitiveType(long c, LLVMContext C, int IDNumber) {
    if (IDNumber < 0 || IDNumber > MetadataTyID)
      throw new IllegalArgumentException("not a primitive type: " + IDNumber);
    return primitive(obj(c, Ctx.class), IDNumber).ptr;
  }

  public static long Type_getVoidTy(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), VoidTyID).ptr; }
  public static long Type_getFloatTy(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), FloatTyID).ptr; }
  public static long Type_getDoubleTy(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), DoubleTyID).ptr; }
  public static long Type_getX86_FP80Ty(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), X86_FP80TyID).ptr; }
  public static long Type_getFP128Ty(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), FP128TyID).ptr; }
  public static long Type_getPPC_FP128Ty(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), PPC_FP128TyID).ptr; }
  public static long Type_getLabelTy(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), LabelTyID).ptr; }
  public static long Type_getMetadataTy(long c, LLVMContext C) { return primitive(obj(c, Ctx.class), MetadataTyID).ptr; }
  public static long Type_getInt1Ty(long c, LLVMContext C) { return integer(obj(c, Ctx.class), 1).ptr; }
  public static long Type_getInt8Ty(long c, LLVMContext C) { return integer(obj(c, Ctx.class), 8).ptr; }
  public static long Type_getInt16Ty(long c, LLVMContext C) { return integer(obj(c, Ctx.class), 16).ptr; }
  public static long Type_getInt32Ty(long c, LLVMContext C) { return integer(obj(c, Ctx.class), 32).ptr; }
  public static long Type_getInt64Ty(long c, LLVMContext C) { return integer(obj(c, Ctx.class), 64).ptr; }
  public static long IntegerType_get(long c, LLVMContext C, long NumBits) { return integer(obj(c, Ctx.class), NumBits).ptr; }
  public static long IntegerType_getBitWidth(long p, IntegerType o) { return obj(p, Ty.class).bits; }
  public static long Type_getPointerTo__SWIG_0(long p, Type o, long AddrSpace) { return pointer(obj(p, Ty.class), AddrSpace).ptr; }
  public static long Type_getPointerTo__SWIG_1(long p, Type o) { return pointer(obj(p, Ty.class), 0).ptr; }
  public static long PointerType_get(long p, Type ElementType, long AddressSpace) { return pointer(obj(p, Ty.class), AddressSpace).ptr; }

  public static long StructType_get(long c, LLVMContext Context, long v, Type_vector Params) {
    Ctx ctx = obj(c, Ctx.class);
    List<Ty> l = types(v);
    return ctx.unique(key("{", l), new Ty(ctx, StructTyID, 0, 0, false, l)).ptr;
  }

  public static long FunctionType_get(long r, Type Result, long v, Type_vector Params, boolean isVarArg) {
    Ty result = obj(r, Ty.class);
    List<Ty> l = types(v);
    l.add(0, result);
    return result.ctx.unique(key(isVarArg ? "f..." : "f", l), new Ty(result.ctx, FunctionTyID, 0, 0, isVarArg, l)).ptr;
  }

  public static int Type_getTypeID(long p, Type o) { return obj(p, Ty.class).id; }
  public static long Type_getContext(long p, Type o) { return obj(p, Ty.class).ctx.ptr; }
  public static String Type_getDescription(long p, Type o) { return obj(p, Ty.class).describe(); }
  public static long Type_getNumContainedTypes(long p, Type o) { return obj(p, Ty.class).contained.size(); }
  public static long Type_getContainedType(long p, Type o, long i) { return obj(p, Ty.class).contained.get((int) i).ptr; }
  public static boolean Type_isVoidTy(long p, Type o) { return obj(p, Ty.class).id == VoidTyID; }
  public static boolean Type_isFloatTy(long p, Type o) { return obj(p, Ty.class).id == FloatTyID; }
  public static boolean Type_isDoubleTy(long p, Type o) { return obj(p, Ty.class).id == DoubleTyID; }
  public static boolean Type_isLabelTy(long p, Type o) { return obj(p, Ty.class).id == LabelTyID; }
  public static boolean Type_isMetadataTy(long p, Type o) { return obj(p, Ty.class).id == MetadataTyID; }
  public static boolean Type_isIntegerTy__SWIG_0(long p, Type o) { return obj(p, Ty.class).id == IntegerTyID; }
  public static boolean Type_isIntegerTy__SWIG_1(long p, Type o, long Bitwidth) { Ty t = obj(p, Ty.class); return t.id == IntegerTyID && t.bits == Bitwidth; }
  public static boolean Type_isFunctionTy(long p, Type o) { return obj(p, Ty.class).id == FunctionTyID; }
  public static boolean Type_isStructTy(long p, Type o) { return obj(p, Ty.class).id == StructTyID; }
  public static boolean Type_isPointerTy(long p, Type o) { return obj(p, Ty.class).id == PointerTyID; }
  public static boolean Type_isPrimitiveType(long p, Type o) { return obj(p, Ty.class).id <= MetadataTyID; }
  public static boolean Type_isDerivedType(long p, Type o) { return obj(p, Ty.class).id >= IntegerTyID; }
  public static long SequentialType_getElementType(long p, SequentialType o) { return obj(p, Ty.class).contained.get(0).ptr; }
  public static long StructType_getElementType(long p, StructType o, long N) { return obj(p, Ty.class).contained.get((int) N).ptr; }
  public static long DerivedType_dyn_cast(long p, Type T) { return castType(p, IntegerTyID, FunctionTyID, StructTyID, UnionTyID, ArrayTyID, PointerTyID, OpaqueTyID, VectorTyID); }
  public static long CompositeType_dyn_cast(long p, DerivedType T) { return castType(p, StructTyID, UnionTyID, ArrayTyID, PointerTyID, VectorTyID); }
  public static long SequentialType_dyn_cast(long p, CompositeType T) { return castType(p, ArrayTyID, PointerTyID, VectorTyID); }
  public static long PointerType_dyn_cast(long p, SequentialType T) { return castType(p, PointerTyID); }
  public static long StructType_dyn_cast(long p, CompositeType T) { return castType(p, StructTyID); }
  public static long IntegerType_dyn_cast(long p, DerivedType T) { return castType(p, IntegerTyID); }

  // ---------------------------------------------------------------------------------------------
  // Values and constants.

  public static long Value_getType(long p, Value o) { return obj(p, Val.class).type.ptr; }
  public static boolean Value_hasName(long p, Value o) { return obj(p, Val.class).name.length() > 0; }
  public static long Value_getName(long p, Value o) { return newStr(obj(p, Val.class).name); }
  public static long Value_getNumUses(long p, Value o) { return obj(p, Val.class).uses; }

  public static void Value_setName(long p, Value o, long t, Twine Name) {
    Val v = obj(p, Val.class);
    String name = twine(t);
    if (v instanceof Glob && ((Glob) v).parent != null)
      ((Glob) v).parent.rename((Glob) v, name);
    else
      v.name = name;
  }

  /**
   * For a defined function, the operands are the globals that its module-file line lists after the
   * body, so its count can be above zero. An LLVM Function has no operands.
   */
  public static long User_getNumOperands(long p, User o) { return obj(p, Val.class).operands.size(); }
  public static long User_getOperand__SWIG_0(long p, User o, long i) { return obj(p, Val.class).operands.get((int) i).ptr; }
  public static long Constant_getOperand__SWIG_0(long p, Constant o, long i) { return obj(p, Val.class).operands.get((int) i).ptr; }
  public static long ConstantExpr_getOperand(long p, ConstantExpr o, long i) { return obj(p, Val.class).operands.get((int) i).ptr; }
  public static long ConstantStruct_getOperand(long p, ConstantStruct o, long i) { return obj(p, Val.class).operands.get((int) i).ptr; }
  public static long ConstantStruct_getType(long p, ConstantStruct o) { return obj(p, Val.class).type.ptr; }
  public static boolean Constant_isNullValue(long p, Constant o) { return obj(p, Const.class).isNull(); }
  public static long Constant_dyn_cast(long p, User From) { return cast(p, Const.class); }
  public static long GlobalValue_dyn_cast(long p, Constant C) { return cast(p, Glob.class); }
  public static long GlobalVariable_dyn_cast(long p, GlobalValue V) { return cast(p, GVar.class); }

  public static long ConstantExpr_dyn_cast(long p, Constant C) { return cast(p, ConstExpr.class); }
  public static long ConstantStruct_dyn_cast(long p, Constant C) { return cast(p, ConstStruct.class); }
  public static long ConstantArray_dyn_cast(long p, Constant C) { return cast(p, ConstArr.class); }
  public static void delete_ConstantArray(long p) { obj(p, ConstArr.class); }
  public static void delete_ConstantExpr(long p) { obj(p, ConstExpr.class); }
  public static void delete_ConstantStruct(long p) { obj(p, ConstStruct.class); }

  /** The text of an array of i8, as LLVM gives it for a constant string. */
  public static String ConstantArray_getAsString(long p, ConstantArray o) {
    ConstArr a = obj(p, ConstArr.class);
    // Only an array read from c"..." syntax keeps text, so an i8 array written as [ i8 72, i8 105
    // ] throws here. LLVM gives the characters of any array of i8 whose elements are integer
    // constants.
    if (a.text == null)
      throw new IllegalStateException("not an array of i8: " + a.type.describe());
    return a.text;
  }

  // ---------------------------------------------------------------------------------------------
  // Aggregate constants and constant expressions, which only module files make (the bindings have
  // no calls that build them).

  private static Ty array(Ty elem, long n) {
    return elem.ctx.unique("[" + n + "x" + elem.ptr, new Ty(elem.ctx, ArrayTyID, n, 0, false, Collections.singletonList(elem)));
  }

  /** An array; an array of i8 also keeps its bytes as text (ISO-8859-1, one char a byte). */
  static final class ConstArr extends Const {
    final String text;

    ConstArr(Ty type, String text, List<Val> elements) {
      super(type, null);
      this.text = text;
      setOperands(elements);
    }

    @Override
    boolean isNull() {
      return false;
    }
  }

  static final class ConstStruct extends Const {
    ConstStruct(Ty type, List<Val> elements) {
      super(type, null);
      setOperands(elements);
    }

    @Override
    boolean isNull() {
      return false;
    }
  }

  /** A constant expression: getelementptr, bitcast, ptrtoint or inttoptr of constants. */
  static final class ConstExpr extends Const {
    final String op;

    ConstExpr(Ty type, String op, List<Val> operands) {
      super(type, null);
      this.op = op;
      setOperands(operands);
    }

    @Override
    boolean isNull() {
      return false;
    }
  }

  public static long ConstantInt_get(long t, Type Ty, BigInteger V) {
    Ty ty = obj(t, Ty.class);
    if (ty.id != IntegerTyID)
      throw missing("ConstantInt.get of a " + ty.describe());
    BigInteger v = V.and(BigInteger.ONE.shiftLeft((int) ty.bits).subtract(BigInteger.ONE));
    return ty.ctx.unique("=" + ty.ptr + "," + v, new Const(ty, v)).ptr;
  }

  /** Integers get 0; pointers null; other types their zero value, which the model keeps opaque. */
  public static long Constant_getNullValue(long t, Type Ty) {
    Ty ty = obj(t, Ty.class);
    if (ty.id == IntegerTyID)
      return ConstantInt_get(t, null, BigInteger.ZERO);
    if (ty.id == VoidTyID || ty.id == LabelTyID || ty.id == MetadataTyID || ty.id == FunctionTyID || ty.id == OpaqueTyID)
      throw new IllegalArgumentException("no null value of " + ty.describe());
    return ty.ctx.unique("0" + ty.ptr, new Const(ty, null)).ptr;
  }

  // ---------------------------------------------------------------------------------------------
  // Memory buffers and module files. The library writes and reads bitcode; this stand-in writes and
  // reads its modules as text instead, one statement a line:
  //
  //   module "<id>"                           target datalayout = "<layout>"
  //   target triple = "<triple>"              module asm "<text>"
  //   %"<name>" = type <type>
  //   @"<name>" = <linkage>? (global | constant) <type> <constant>?   (no constant: a declaration)
  //   declare <linkage>? <function type> @"<name>"
  //   define <linkage>? <function type> @"<name>" "<body>" @"<used global>"*
  //
  // Types: void, float, double, label, metadata, i<N>, <T>*, [<N> x <T>], { <T>, ... },
  // <T> (<T>, ..., ...?), %"<name>" (a name stated before). A constant is a type and a value: an
  // integer, null, zeroinitializer, c"<bytes>", { <constant>, ... }, [ <constant>, ... ], @"<name>"
  // (any global or function, also one stated further down), or <op> (<constant>, ...) for the
  // expressions getelementptr, bitcast, ptrtoint and inttoptr. Strings take \XX hex escapes. A
  // function body is text that this model keeps as it is. ';' starts a comment.

  /** A memory buffer: its bytes and its name. */
  static final class Buf extends Node {
    final String id;
    final byte[] data;

    Buf(String id, byte[] data) {
      this.id = id;
      this.data = data;
    }
  }

  private static final java.nio.charset.Charset BYTES = java.nio.charset.StandardCharsets.ISO_8859_1;
  private static final String[] linkageNames = { "external", "available_externally", "linkonce", "linkonce_odr", "weak",
      "weak_odr", "appending", "internal", "private", "linker_private", "dllimport", "dllexport", "extern_weak", "common" };

  private static long readFile(String name) {
    try {
      return new Buf(name, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(name))).ptr;
    } catch (java.io.IOException e) {
      return 0;
    }
  }

  /**
   * ErrStr gets no message and FileSize is ignored in all three overloads: a failed read only
   * returns 0. LLVM also writes the reason into ErrStr.
   */
  public static long MemoryBuffer_getFile__SWIG_0(long s, StringRef Filename, long ErrStr, long FileSize) { return readFile(str(s)); }
  public static long MemoryBuffer_getFile__SWIG_1(long s, StringRef Filename, long ErrStr) { return readFile(str(s)); }
  public static long MemoryBuffer_getFile__SWIG_2(long s, StringRef Filename) { return readFile(str(s)); }
  public static long MemoryBuffer_getMemBuffer__SWIG_0(String InputData, String BufferName, String RequiresNullTerminator) { return new Buf(BufferName, InputData.getBytes(BYTES)).ptr; }
  public static long MemoryBuffer_getMemBuffer__SWIG_1(String InputData, String BufferName) { return new Buf(BufferName, InputData.getBytes(BYTES)).ptr; }
  public static String MemoryBuffer_getBufferIdentifier(long p, MemoryBuffer o) { return obj(p, Buf.class).id; }
  public static long MemoryBuffer_getBufferSize(long p, MemoryBuffer o) { return obj(p, Buf.class).data.length; }
  public static String MemoryBuffer_getBufferStart(long p, MemoryBuffer o) { return new String(obj(p, Buf.class).data, BYTES); }
  public static void delete_MemoryBuffer(long p) { obj(p, Buf.class); free(p); }

  /** Null (0) when the buffer is not a module file; the reason goes to stderr as LLVM's tools print it. */
  public static long ParseBitcodeFile(long b, MemoryBuffer Buffer, long c, LLVMContext Context) {
    Buf buf = obj(b, Buf.class);
    try {
      return new ModuleReader(new String(buf.data, BYTES), obj(c, Ctx.class)).read(buf.id).ptr;
    } catch (RuntimeException e) {
      // The reason is printed here and is otherwise lost. LLVM's reader prints nothing itself and
      // hands the message back to the caller.
      System.err.println(buf.id + ": " + e.getMessage());
      return 0;
    }
  }

  public static void WriteModuleToFile(String Filename, long p, Module M, int BufferSize) {
    try {
      java.nio.file.Files.write(java.nio.file.Paths.get(Filename), moduleText(obj(p, Mod.class)).getBytes(BYTES));
    } catch (java.io.IOException e) {
      throw new RuntimeException("cannot write " + Filename + ": " + e.getMessage(), e);
    }
  }

  /** True when broken: a global's initializer or a use of a value that left the module. */
  public static boolean verifyModule(long p, Module o) {
    // Only initializers and the globals listed by function bodies are checked, for whether they
    // stay inside the module. LLVM's verifier also checks types, linkage rules and every
    // instruction.
    Mod m = obj(p, Mod.class);
    List<Glob> all = new ArrayList<Glob>(m.globals);
    all.addAll(m.functions);
    for (Glob g : all)
      for (Val v : g.operands)
        if (!reachesOnly(v, m)) {
          System.err.println("Global is referenced in a different module: " + g.name);
          return true;
        }
    return false;
  }

  private static boolean reachesOnly(Val v, Mod m) {
    if (v instanceof Glob)
      return ((Glob) v).parent == m;
    for (Val o : v.operands)
      if (!reachesOnly(o, m))
        return false;
    return true;
  }

  static String quote(String s) {
    StringBuilder b = new StringBuilder("\"");
    for (char ch : s.toCharArray())
      if (ch < 32 || ch > 126 || ch == '"' || ch == '\\')
        b.append('\\').append(Character.forDigit((ch >> 4) & 15, 16)).append(Character.forDigit(ch & 15, 16));
      else
        b.append(ch);
    return b.append('"').toString();
  }

  private static String constText(Val v) {
    return v.type.describe() + " " + constValue(v);
  }

  private static String constValue(Val v) {
    if (v instanceof Glob)
      return "@" + quote(v.name);
    if (v instanceof ConstArr && ((ConstArr) v).text != null)
      return "c" + quote(((ConstArr) v).text);
    if (v instanceof ConstArr || v instanceof ConstStruct || v instanceof ConstExpr) {
      StringBuilder b = new StringBuilder(v instanceof ConstExpr ? ((ConstExpr) v).op + " (" : v instanceof ConstArr ? "[ " : "{ ");
      for (int i = 0; i < v.operands.size(); i++)
        b.append(i > 0 ? ", " : "").append(constText(v.operands.get(i)));
      return b.append(v instanceof ConstExpr ? ")" : v instanceof ConstArr ? " ]" : " }").toString();
    }
    Const c = (Const) v;
    if (c.value != null)
      return c.value.toString();
    return c.type.id == PointerTyID ? "null" : "zeroinitializer";
  }

  /** The line of a global or function; a defined function's line ends with the globals it uses. */
  static String globText(Glob g) {
    StringBuilder b = new StringBuilder();
    if (g instanceof GVar) {
      b.append('@').append(quote(g.name)).append(" = ").append(linkageNames[g.linkage]).append(((GVar) g).constant ? " constant " : " global ");
      b.append(g.isDeclaration() ? g.valueType().describe() : constText(g.operands.get(0)));
    } else {
      String body = ((Func) g).body;
      b.append(body == null ? "declare " : "define ").append(linkageNames[g.linkage]).append(' ');
      b.append(g.valueType().describe()).append(" @").append(quote(g.name));
      if (body != null) {
        b.append(' ').append(quote(body));
        for (Val v : g.operands)
          b.append(" @").append(quote(v.name));
      }
    }
    return b.append('\n').toString();
  }

  static String moduleText(Mod m) {
    StringBuilder b = new StringBuilder("; a module of the stand-in for the LLVM library\n");
    b.append("module ").append(quote(m.id)).append('\n');
    b.append("target datalayout = ").append(quote(m.dataLayout)).append('\n');
    b.append("target triple = ").append(quote(m.triple)).append('\n');
    if (m.inlineAsm.length() > 0)
      b.append("module asm ").append(quote(m.inlineAsm)).append('\n');
    for (Map.Entry<String, Ty> e : m.typeNames.entrySet())
      b.append('%').append(quote(e.getKey())).append(" = type ").append(e.getValue().describe()).append('\n');
    for (GVar g : m.globals)
      b.append(globText(g));
    for (Func f : m.functions)
      b.append(globText(f));
    return b.toString();
  }

  /** Reads a module file into a context. Throws IllegalArgumentException naming the line at fault. */
  static final class ModuleReader {
    private final String[] lines;
    private final Ctx ctx;
    private Mod mod;
    private List<String> toks;
    private int pos, line;

    ModuleReader(String text, Ctx ctx) {
      this.lines = text.split("\r?\n", -1);
      this.ctx = ctx;
    }

    Mod read(String id) {
      // The module first takes the buffer's name, but a module line in the file replaces it, so a
      // file written from module "a" and read from b.txt is named "a". LLVM's bitcode reader names
      // the module after the buffer alone.
      mod = new Mod(id, ctx);
      Map<Integer, GVar> inits = new TreeMap<Integer, GVar>();
      Map<Integer, Func> refs = new TreeMap<Integer, Func>();
      Map<Integer, Integer> initPos = new HashMap<Integer, Integer>();
      try {
        for (line = 0; line < lines.length; line++) {
          if (!start())
            continue;
          String t = next();
          if (t.equals("module") && peek().equals("asm")) {
            next();
            mod.inlineAsm = string(next());
          } else if (t.equals("module"))
            mod.id = string(next());
          else if (t.equals("target")) {
            String what = next();
            expect("=");
            if (what.equals("datalayout"))
              mod.dataLayout = string(next());
            else if (what.equals("triple"))
              mod.triple = string(next());
            else
              throw error("unknown target property " + what);
          } else if (t.startsWith("%")) {
            expect("=");
            expect("type");
            mod.typeNames.put(name(t), type());
          } else if (t.startsWith("@")) {
            expect("=");
            int linkage = linkage();
            String kind = next();
            if (!kind.equals("global") && !kind.equals("constant"))
              throw error("expected global or constant, found " + kind);
            int typePos = pos;
            Ty ty = type();
            GVar g = new GVar(pointer(ty, 0), kind.equals("constant"), linkage);
            add(g, name(t));
            if (pos < toks.size()) {
              // the initializer is a constant of that type, read again with it
              inits.put(line, g);
              initPos.put(line, typePos);
              pos = toks.size();
            }
          } else if (t.equals("declare") || t.equals("define")) {
            int linkage = linkage();
            Ty ty = type();
            if (ty.id != FunctionTyID)
              throw error("not a function type: " + ty.describe());
            Func f = new Func(pointer(ty, 0), linkage);
            add(f, name(next()));
            if (t.equals("define")) {
              f.body = string(next());
              if (pos < toks.size()) {
                refs.put(line, f);
                initPos.put(line, pos);
                pos = toks.size();
              }
            }
          } else
            throw error("unknown statement " + t);
          end();
        }
        // Initializers and the globals that function bodies use last, so that they may name any
        // global of the file.
        for (Map.Entry<Integer, Func> e : refs.entrySet()) {
          line = e.getKey();
          start();
          pos = initPos.get(line);
          List<Val> used = new ArrayList<Val>();
          while (pos < toks.size()) {
            String r = next();
            Glob g = r.startsWith("@") ? mod.symbols.get(name(r)) : null;
            if (g == null)
              throw error("unknown global " + r);
            used.add(g);
          }
          e.getValue().setOperands(used);
        }
        // Initializers last, so that they may name any global of the file.
        for (Map.Entry<Integer, GVar> e : inits.entrySet()) {
          line = e.getKey();
          start();
          pos = initPos.get(line);
          GVar g = e.getValue();
          Val init = constant();
          if (init.type != g.valueType())
            throw error("initializer of type " + init.type.describe() + " for a global of type " + g.valueType().describe());
          g.setOperands(Collections.<Val>singletonList(init));
          end();
        }
        return mod;
      } catch (RuntimeException e) {
        delete_Module(mod.ptr);
        throw e;
      }
    }

    private void add(Glob g, String name) {
      if (mod.symbols.containsKey(name))
        throw error("redefinition of @" + name);
      mod.add(g, name);
    }

    private IllegalArgumentException error(String msg) {
      return new IllegalArgumentException("line " + (line + 1) + ": " + msg);
    }

    /** Splits the current line into tokens; false for a blank or comment line. */
    private boolean start() {
      String s = lines[line];
      toks = new ArrayList<String>();
      pos = 0;
      int i = 0;
      while (i < s.length()) {
        char ch = s.charAt(i);
        if (Character.isWhitespace(ch)) {
          i++;
          continue;
        }
        if (ch == ';')
          break;
        int j = i + 1;
        if ("{}[](),*=".indexOf(ch) < 0) {
          if (ch == '"' || ((ch == 'c' || ch == '%' || ch == '@') && j < s.length() && s.charAt(j) == '"')) {
            j = s.indexOf('"', ch == '"' ? j : j + 1);
            if (j < 0)
              throw error("unterminated string");
            j++;
          } else
            while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && "{}[](),*=;\"".indexOf(s.charAt(j)) < 0)
              j++;
        }
        toks.add(s.substring(i, j));
        i = j;
      }
      return !toks.isEmpty();
    }

    private void end() {
      if (pos < toks.size())
        throw error("unexpected " + toks.get(pos));
    }

    private String peek() {
      return pos < toks.size() ? toks.get(pos) : "";
    }

    private String next() {
      if (pos >= toks.size())
        throw error("unexpected end of line");
      return toks.get(pos++);
    }

    private void expect(String t) {
      String n = next();
      if (!n.equals(t))
        throw error("expected " + t + ", found " + n);
    }

    private String string(String t) {
      int q = t.indexOf('"');
      if (q < 0 || !t.endsWith("\"") || t.length() < q + 2)
        throw error("expected a string, found " + t);
      String s = t.substring(q + 1, t.length() - 1);
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < s.length(); i++) {
        char ch = s.charAt(i);
        if (ch == '\\') {
          if (i + 2 >= s.length())
            throw error("bad escape in " + t);
          b.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
          i += 2;
        } else
          b.append(ch);
      }
      return b.toString();
    }

    private String name(String t) {
      return t.length() > 1 && t.charAt(1) == '"' ? string(t) : t.substring(1);
    }

    /** The linkage word, if one comes next; external otherwise. */
    private int linkage() {
      for (int i = 0; i < linkageNames.length; i++)
        if (linkageNames[i].equals(peek())) {
          next();
          return i;
        }
      return ExternalLinkage;
    }

    Ty type() {
      String t = next();
      Ty ty;
      if (t.startsWith("%")) {
        ty = mod.typeNames.get(name(t));
        if (ty == null)
          throw error("unknown type " + t);
      } else if (t.matches("i[0-9]+"))
        ty = integer(ctx, Long.parseLong(t.substring(1)));
      else if (t.equals("{")) {
        List<Ty> l = new ArrayList<Ty>();
        while (!peek().equals("}")) {
          if (!l.isEmpty())
            expect(",");
          l.add(type());
        }
        next();
        ty = ctx.unique(key("{", l), new Ty(ctx, StructTyID, 0, 0, false, l));
      } else if (t.equals("[")) {
        long n = Long.parseLong(next());
        expect("x");
        Ty elem = type();
        expect("]");
        ty = array(elem, n);
      } else {
        int id = java.util.Arrays.asList(primitiveNames).indexOf(t);
        if (id < 0)
          throw error("unknown type " + t);
        ty = primitive(ctx, id);
      }
      while (peek().equals("*") || peek().equals("(")) {
        if (next().equals("*")) {
          ty = pointer(ty, 0);
          continue;
        }
        List<Ty> l = new ArrayList<Ty>();
        boolean varArg = false;
        while (!peek().equals(")")) {
          if (!l.isEmpty() || varArg)
            expect(",");
          if (peek().equals("...")) {
            next();
            varArg = true;
          } else
            l.add(type());
        }
        next();
        l.add(0, ty);
        ty = ctx.unique(key(varArg ? "f..." : "f", l), new Ty(ctx, FunctionTyID, 0, 0, varArg, l));
      }
      return ty;
    }

    Val constant() {
      Ty ty = type();
      String t = next();
      if (t.startsWith("@")) {
        Glob g = mod.symbols.get(name(t));
        if (g == null)
          throw error("unknown global " + t);
        if (g.type != ty)
          throw error(t + " is a " + g.type.describe() + ", not a " + ty.describe());
        return g;
      }
      if (t.equals("null") || t.equals("zeroinitializer"))
        return obj(Constant_getNullValue(ty.ptr, null), Const.class);
      if (t.startsWith("c\"")) {
        String s = string(t);
        if (ty.id != ArrayTyID || ty.bits != s.length() || ty.contained.get(0).bits != 8 || ty.contained.get(0).id != IntegerTyID)
          throw error("c\"...\" of " + s.length() + " bytes as a " + ty.describe());
        List<Val> l = new ArrayList<Val>();
        for (char ch : s.toCharArray())
          l.add(obj(ConstantInt_get(ty.contained.get(0).ptr, null, BigInteger.valueOf(ch)), Const.class));
        // A string of zero bytes, such as c"\00\00", stays an array whose isNull is false. LLVM
        // turns an all-zero array into a zeroinitializer, for which isNullValue is true.
        return new ConstArr(ty, s, l);
      }
      if (t.equals("{") || t.equals("[")) {
        List<Val> l = new ArrayList<Val>();
        String close = t.equals("{") ? "}" : "]";
        while (!peek().equals(close)) {
          if (!l.isEmpty())
            expect(",");
          l.add(constant());
        }
        next();
        for (int i = 0; i < l.size(); i++)
          if (t.equals("{") ? ty.id != StructTyID || ty.contained.size() != l.size() || l.get(i).type != ty.contained.get(i)
              : ty.id != ArrayTyID || ty.bits != l.size() || l.get(i).type != ty.contained.get(0))
            throw error("elements do not fit " + ty.describe());
        // A list of zero elements, such as [ i8 0, i8 0 ] or { i32 0 }, is kept as an array or
        // struct whose isNull is false. LLVM makes such aggregates a zeroinitializer, whose
        // isNullValue is true.
        return t.equals("{") ? new ConstStruct(ty, l) : new ConstArr(ty, null, l);
      }
      if (t.equals("getelementptr") || t.equals("bitcast") || t.equals("ptrtoint") || t.equals("inttoptr")) {
        expect("(");
        List<Val> l = new ArrayList<Val>();
        while (!peek().equals(")")) {
          if (!l.isEmpty())
            expect(",");
          l.add(constant());
        }
        next();
        if (l.isEmpty())
          throw error(t + " without operands");
        return new ConstExpr(ty, t, l);
      }
      if (ty.id != IntegerTyID)
        throw error("unknown constant " + t + " of " + ty.describe());
      try {
        return obj(ConstantInt_get(ty.ptr, null, new BigInteger(t)), Const.class);
      } catch (NumberFormatException e) {
        throw error("unknown constant " + t);
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Linking, passes and code generation. The linker merges module files into a module: a
  // definition fills a declaration of the same name, two definitions of one name are an error.
  // The model has no instructions, so the passes work on what it has: internalize (from a file of
  // names to keep), global DCE (unused local globals and functions go), extraction of chosen
  // functions (the other bodies go), stripping unused prototypes; the rest change nothing. Code
  // generation writes assembly text: each defined function with its body, each defined global
  // with its initializer as data directives.

  /** A pass: its kind and what it was made with. */
  static final class PassObj extends Node {
    final String kind;
    final Object arg;

    PassObj(String kind, Object arg) {
      this.kind = kind;
      this.arg = arg;
    }
  }

  /** A pass manager; a function pass manager also knows its module. */
  static final class PM extends Node {
    final List<PassObj> passes = new ArrayList<PassObj>();
    final Mod mod;

    PM(Mod mod) {
      this.mod = mod;
    }
  }

  /** An output stream to a file; a formatted stream writes through the one it wraps. */
  static final class Out extends Node {
    final String path;
    final StringBuilder pending = new StringBuilder();
    final Out under;

    Out(String path, Out under) {
      this.path = path;
      this.under = under;
    }

    Out target() {
      return under != null ? under.target() : this;
    }

    void flush() {
      Out t = target();
      if (t.pending.length() == 0)
        return;
      try {
        java.nio.file.Files.write(java.nio.file.Paths.get(t.path), t.pending.toString().getBytes(BYTES),
            java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
      } catch (java.io.IOException e) {
        throw new RuntimeException("cannot write " + t.path + ": " + e.getMessage(), e);
      }
      t.pending.setLength(0);
    }
  }

  static final class TargetObj extends Node {
    final String arch;

    TargetObj(String arch) {
      this.arch = arch;
    }
  }

  static final class Machine extends Node {
    final String triple;

    Machine(String triple) {
      this.triple = triple;
    }
  }

  static final class LinkerObj extends Node {
    Mod mod;

    LinkerObj(Mod mod) {
      this.mod = mod;
    }
  }

  /**
   * progname and Flags are not kept. Errors always go to stderr with the fixed jni-llvm-ld prefix,
   * whereas LLVM's linker prints under progname and stays silent when QuietErrors or QuietWarnings
   * is set.
   */
  public static long new_Linker__SWIG_2(long n, StringRef progname, long m, Module aModule, long Flags) { return new LinkerObj(obj(m, Mod.class)).ptr; }
  public static long new_Linker__SWIG_3(long n, StringRef progname, long m, Module aModule) { return new LinkerObj(obj(m, Mod.class)).ptr; }
  public static void delete_Linker(long p) { obj(p, LinkerObj.class); free(p); }
  public static long Linker_releaseModule(long p, Linker o) { return obj(p, LinkerObj.class).mod.ptr; }
  /**
   * The archive file is read as a single module file and linked in whole. LLVM reads the members
   * of an archive and links only those that define symbols the module still needs.
   */
  public static boolean Linker_LinkInArchive__SWIG_1(long p, Linker o, String Filename) { return linkIn(obj(p, LinkerObj.class), Filename); }
  public static boolean Linker_LinkInFile__SWIG_1(long p, Linker o, String Filename) { return linkIn(obj(p, LinkerObj.class), Filename); }

  /** True on an error, which goes to stderr as the linker prints it. */
  private static boolean linkIn(LinkerObj l, String file) {
    Mod src;
    try {
      src = new ModuleReader(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)), BYTES), l.mod.ctx).read(file);
    } catch (java.io.IOException e) {
      System.err.println("jni-llvm-ld: cannot read " + file);
      return true;
    } catch (RuntimeException e) {
      System.err.println("jni-llvm-ld: " + file + ": " + e.getMessage());
      return true;
    }
    try {
      Mod dst = l.mod;
      StringBuilder b = new StringBuilder();
      b.append("module ").append(quote(dst.id)).append('\n');
      b.append("target datalayout = ").append(quote(dst.dataLayout.length() > 0 ? dst.dataLayout : src.dataLayout)).append('\n');
      b.append("target triple = ").append(quote(dst.triple.length() > 0 ? dst.triple : src.triple)).append('\n');
      String asm = dst.inlineAsm + (dst.inlineAsm.length() > 0 && src.inlineAsm.length() > 0 ? "\n" : "") + src.inlineAsm;
      if (asm.length() > 0)
        b.append("module asm ").append(quote(asm)).append('\n');
      Map<String, Ty> typeNames = new TreeMap<String, Ty>(src.typeNames);
      typeNames.putAll(dst.typeNames);
      for (Map.Entry<String, Ty> e : typeNames.entrySet())
        b.append('%').append(quote(e.getKey())).append(" = type ").append(e.getValue().describe()).append('\n');
      List<Glob> all = new ArrayList<Glob>(dst.globals);
      all.addAll(dst.functions);
      for (Glob g : all) {
        Glob s = src.symbols.get(g.name);
        if (s != null && !s.isDeclaration() && !g.isDeclaration() && !isLocal(g.linkage) && !isLocal(s.linkage)) {
          System.err.println("jni-llvm-ld: " + file + ": symbol multiply defined: " + g.name);
          return true;
        }
        b.append(globText(s != null && g.isDeclaration() && !s.isDeclaration() && !isLocal(s.linkage) ? s : g));
      }
      List<Glob> more = new ArrayList<Glob>(src.globals);
      more.addAll(src.functions);
      for (Glob s : more) {
        // A local symbol of the linked file whose name the module already uses makes the link fail
        // here. LLVM's linker renames that local symbol and goes on.
        if (dst.symbols.containsKey(s.name) && isLocal(s.linkage))
          return renameFailed(file, s.name);
        if (!dst.symbols.containsKey(s.name))
          b.append(globText(s));
      }
      Mod merged = new ModuleReader(b.toString(), dst.ctx).read(dst.id);
      // The merged text is read into a new module with a new handle, so releaseModule afterwards
      // gives a different module from the one passed to the constructor. The old module and its
      // globals are left as they were, while LLVM links into the given module in place.
      l.mod = merged;
      return false;
    } finally {
      delete_Module(src.ptr);
    }
  }

  private static boolean renameFailed(String file, String name) {
    System.err.println("jni-llvm-ld: " + file + ": local symbol " + name + " clashes with a symbol of the module");
    return true;
  }

  public static long new_PassManager() { return new PM(null).ptr; }
  public static void delete_PassManager(long p) { for (PassObj x : obj(p, PM.class).passes) free(x.ptr); free(p); }
  public static void PassManager_add(long p, PassManager o, long q, Pass P) { obj(p, PM.class).passes.add(obj(q, PassObj.class)); }
  public static boolean PassManager_run(long p, PassManager o, long m, Module M) { return run(obj(p, PM.class), obj(m, Mod.class)); }
  public static long FunctionPassManager_create(long m, Module M) { return new PM(obj(m, Mod.class)).ptr; }
  public static void delete_FunctionPassManager(long p) { delete_PassManager(p); }
  public static void FunctionPassManager_add(long p, FunctionPassManager o, long q, Pass P) { obj(p, PM.class).passes.add(obj(q, PassObj.class)); }
  public static boolean FunctionPassManager_doInitialization(long p, FunctionPassManager o) { obj(p, PM.class); return false; }

  /** Code generation writes the function's assembly; the model's other function passes change nothing. */
  public static boolean FunctionPassManager_run(long p, FunctionPassManager o, long f, Function F) {
    PM pm = obj(p, PM.class);
    Func fn = obj(f, Func.class);
    for (PassObj x : pm.passes)
      if (x.kind.equals("emit") && fn.body != null) {
        StringBuilder b = ((Out) x.arg).target().pending;
        // Every target gets the same output: an underscore before each symbol, and .text, .const
        // and .data sections. LLVM's asm printers choose the symbol prefix, the sections and the
        // directives by target.
        b.append("\t.text\n");
        if (!isLocal(fn.linkage))
          b.append("\t.globl\t_").append(fn.name).append('\n');
        b.append('_').append(fn.name).append(":\n");
        for (String line : fn.body.split("\n"))
          b.append('\t').append(line).append('\n');
      }
    return false;
  }

  /** Code generation ends with the module's data: each defined global. */
  public static boolean FunctionPassManager_doFinalization(long p, FunctionPassManager o) {
    PM pm = obj(p, PM.class);
    for (PassObj x : pm.passes)
      if (x.kind.equals("emit"))
        for (GVar g : pm.mod.globals)
          if (!g.isDeclaration()) {
            StringBuilder b = ((Out) x.arg).target().pending;
            b.append(g.constant ? "\t.const\n" : "\t.data\n");
            if (!isLocal(g.linkage))
              b.append("\t.globl\t_").append(g.name).append('\n');
            b.append('_').append(g.name).append(":\n");
            data(b, g.operands.get(0));
          }
    return false;
  }

  /**
   * Every global address is one 4-byte .long, and a getelementptr gives the address of its first
   * operand with no offset. A null pointer or zeroinitializer that is not an integer, such as a {
   * i32, i64 } zero or a double zero, emits a single .long 0. LLVM writes each value at the type's
   * real size, with 8-byte pointers on 64-bit targets and offsets included.
   */
  private static void data(StringBuilder b, Val v) {
    if (v instanceof Glob)
      b.append("\t.long\t_").append(v.name).append('\n');
    else if (v instanceof ConstExpr)
      data(b, v.operands.get(0));
    else if (v instanceof ConstArr && ((ConstArr) v).text != null)
      b.append("\t.ascii\t").append(quote(((ConstArr) v).text).replace("\\", "\\x").replace("\\x22", "\\\"")).append('\n');
    else if (v instanceof ConstArr || v instanceof ConstStruct)
      for (Val e : v.operands)
        data(b, e);
    else {
      Const c = (Const) v;
      long bits = c.type.id == IntegerTyID ? c.type.bits : 32;
      b.append(bits <= 8 ? "\t.byte\t" : bits <= 16 ? "\t.short\t" : bits <= 32 ? "\t.long\t" : "\t.quad\t").append(c.value == null ? BigInteger.ZERO : c.value).append('\n');
    }
  }

  private static boolean run(PM pm, Mod m) {
    boolean changed = false;
    for (PassObj x : pm.passes) {
      if (x.kind.equals("internalize"))
        changed |= internalize(m, (String) x.arg);
      else if (x.kind.equals("globaldce"))
        changed |= globalDCE(m);
      else if (x.kind.equals("extract"))
        changed |= extract(m, (List<?>) x.arg);
      else if (x.kind.equals("stripdeadprototypes")) {
        for (Func f : new ArrayList<Func>(m.functions))
          if (f.isDeclaration() && f.uses == 0) {
            erase(f);
            changed = true;
          }
      }
    }
    return changed;
  }

  /** Defined globals and functions not named in the file become internal ("main" stays). */
  private static boolean internalize(Mod m, String file) {
    java.util.Set<String> keep = new java.util.HashSet<String>(Collections.singleton("main"));
    if (file != null) {
      try {
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(file), BYTES))
          if (line.trim().length() > 0)
            keep.add(line.trim());
      } catch (java.io.IOException e) {
        System.err.println("WARNING: Internalize couldn't load file '" + file + "'! Continuing as if it's empty.");
      }
    }
    boolean changed = false;
    List<Glob> all = new ArrayList<Glob>(m.globals);
    all.addAll(m.functions);
    for (Glob g : all)
      if (!g.isDeclaration() && !isLocal(g.linkage) && !keep.contains(g.name)) {
        g.linkage = InternalLinkage;
        changed = true;
      }
    return changed;
  }

  /**
   * A global is removed only once nothing uses it. Local globals that use each other, such as two
   * functions whose bodies list each other, always keep one use and are never removed, whereas
   * LLVM's GlobalDCE marks what is reachable from outside and removes such dead cycles.
   */
  private static boolean globalDCE(Mod m) {
    boolean changed = false, again = true;
    while (again) {
      again = false;
      List<Glob> all = new ArrayList<Glob>(m.globals);
      all.addAll(m.functions);
      for (Glob g : all)
        if (isLocal(g.linkage) && g.uses == 0) {
          erase(g);
          again = changed = true;
        }
    }
    return changed;
  }

  /** Keeps the definitions of the globals and functions asked for; the others become declarations. */
  private static boolean extract(Mod m, List<?> keep) {
    boolean changed = false;
    List<Glob> all = new ArrayList<Glob>(m.globals);
    all.addAll(m.functions);
    for (Glob g : all)
      if (!g.isDeclaration() && !keep.contains(g.ptr)) {
        if (g instanceof Func)
          ((Func) g).body = null;
        g.setOperands(Collections.<Val>emptyList());
        g.linkage = ExternalLinkage;
        changed = true;
      }
    return changed;
  }

  private static long pass(String kind, Object arg) {
    return new PassObj(kind, arg).ptr;
  }

  public static void delete_Pass(long p) { obj(p, PassObj.class); free(p); }
  public static long new_TargetData__SWIG_0(long m, Module M) { obj(m, Mod.class); return pass("targetdata", null); }
  public static long new_TargetData__SWIG_1(long p, TargetData TD) { obj(p, PassObj.class); return pass("targetdata", null); }
  public static void delete_TargetData(long p) { delete_Pass(p); }
  /**
   * deleteFn and relinkCallees are ignored, so the listed globals are always the ones kept. With
   * deleteFn true, LLVM's pass deletes the listed globals instead.
   */
  public static long createGVExtractionPass(long v, GlobalValue_vector GVs, boolean deleteFn, boolean relinkCallees) { return pass("extract", new ArrayList<Object>(vec(v).items)); }
  public static long createGlobalDCEPass() { return pass("globaldce", null); }
  public static long createDeadTypeEliminationPass() { return pass("deadtypeelim", null); }
  public static long createStripDeadPrototypesPass() { return pass("stripdeadprototypes", null); }
  public static long createInternalizePass(String file) { return pass("internalize", file); }
  public static long createAggressiveDCEPass() { return pass("adce", null); }
  public static long createFunctionInliningPass(int threshold) { return pass("inline", threshold); }
  public static long createLowerInvokePass(long tli, boolean useExpensiveEHSupport) { return pass("lowerinvoke", null); }
  public static void createStandardFunctionPasses(long p, PassManagerBase PM, long OptLevel) { obj(p, PM.class).passes.add(new PassObj("standard-function", OptLevel)); }

  public static void createStandardModulePasses(long p, PassManagerBase PM, long OptLevel, boolean OptimizeSize, boolean UnitAtATime, boolean UnrollLoops,
      boolean SimplifyLibCalls, boolean HaveExceptions, long inliner, Pass InliningPass) {
    PM pm = obj(p, PM.class);
    if (inliner != 0)
      pm.passes.add(obj(inliner, PassObj.class));
    pm.passes.add(new PassObj("standard-module", OptLevel));
    if (UnitAtATime)
      pm.passes.add(new PassObj("globaldce", null));
  }

  /**
   * Target lookup here works whether or not these two are called. In LLVM, lookupTarget finds no
   * target until the targets are initialized.
   */
  public static void InitializeAllTargets() { }
  public static void InitializeAllAsmPrinters() { }
  /**
   * The code-generation options are ignored, since the assembly written here does not depend on
   * them. In LLVM they set global options that the code generator reads.
   */
  public static void setNoFramePointerElim(boolean b) { }
  public static void setDisableSSCOpt(boolean b) { }
  public static void setEnableFastISel(boolean b) { }

  /** The ARM and x86 targets; null for any other triple. */
  public static long TargetRegistry_lookupTarget__SWIG_1(String triple) {
    // Each call returns a new handle, even for the same architecture. LLVM returns the same
    // registered Target object every time.
    String arch = triple.indexOf('-') < 0 ? triple : triple.substring(0, triple.indexOf('-'));
    if (arch.startsWith("arm") || arch.startsWith("thumb"))
      return new TargetObj("arm").ptr;
    if (arch.matches("i[3-6]86|x86|x86_64"))
      return new TargetObj("x86").ptr;
    return 0;
  }

  public static void delete_Target(long p) { obj(p, TargetObj.class); free(p); }
  public static long Target_createTargetMachine(long p, Target o, String triple, String features) { obj(p, TargetObj.class); return new Machine(triple).ptr; }
  public static void delete_TargetMachine(long p) { obj(p, Machine.class); free(p); }
  public static long TargetMachine_getTargetData(long p, TargetMachine o) { obj(p, Machine.class); return pass("targetdata", null); }

  /** True when the machine cannot write that kind of file: it writes assembly only. */
  public static boolean TargetMachine_addPassesToEmitFile__SWIG_0(long p, TargetMachine o, long pm, PassManagerBase PM, long os, formatted_raw_ostream Out, int FileType, int OptLevel, boolean DisableVerify) {
    obj(p, Machine.class);
    if (FileType != 0)
      return true;
    obj(pm, PM.class).passes.add(new PassObj("emit", obj(os, Out.class)));
    return false;
  }

  public static boolean TargetMachine_addPassesToEmitFile__SWIG_1(long p, TargetMachine o, long pm, PassManagerBase PM, long os, formatted_raw_ostream Out, int FileType, int OptLevel) {
    return TargetMachine_addPassesToEmitFile__SWIG_0(p, o, pm, PM, os, Out, FileType, OptLevel, false);
  }

  /** Null (0) when the file cannot be written. */
  public static long raw_fd_ostream_create(String Filename) {
    try {
      java.nio.file.Files.write(java.nio.file.Paths.get(Filename), new byte[0]);
    } catch (java.io.IOException e) {
      return 0;
    }
    return new Out(Filename, null).ptr;
  }

  public static long new_formatted_raw_ostream__SWIG_1(long p, raw_ostream ostr) { return new Out(null, obj(p, Out.class)).ptr; }
  public static void raw_ostream_flush(long p, raw_ostream o) { obj(p, Out.class).flush(); }
  public static void raw_fd_ostream_close(long p, raw_fd_ostream o) { obj(p, Out.class).flush(); }
  public static void delete_raw_fd_ostream(long p) { obj(p, Out.class).flush(); free(p); }
  public static void delete_formatted_raw_ostream(long p) { obj(p, Out.class).flush(); free(p); }

  // ---------------------------------------------------------------------------------------------
  // Modules, globals and functions.

  public static long new_Module(long s, StringRef ID, long c, LLVMContext C) { return new Mod(str(s), obj(c, Ctx.class)).ptr; }

  public static void delete_Module(long p) {
    Mod m = obj(p, Mod.class);
    for (Glob g : new ArrayList<Glob>(m.functions))
      erase(g);
    for (Glob g : new ArrayList<Glob>(m.globals))
      erase(g);
    free(m.globalList.ptr);
    free(m.functionList.ptr);
    free(p);
  }

  public static String Module_getModuleIdentifier(long p, Module o) { return obj(p, Mod.class).id; }
  public static void Module_setModuleIdentifier(long p, Module o, long s, StringRef ID) { obj(p, Mod.class).id = str(s); }
  public static String Module_getDataLayout(long p, Module o) { return obj(p, Mod.class).dataLayout; }
  public static void Module_setDataLayout(long p, Module o, long s, StringRef DL) { obj(p, Mod.class).dataLayout = str(s); }
  public static String Module_getTargetTriple(long p, Module o) { return obj(p, Mod.class).triple; }
  public static void Module_setTargetTriple(long p, Module o, long s, StringRef T) { obj(p, Mod.class).triple = str(s); }
  public static String Module_getModuleInlineAsm(long p, Module o) { return obj(p, Mod.class).inlineAsm; }
  public static void Module_setModuleInlineAsm(long p, Module o, long s, StringRef Asm) { obj(p, Mod.class).inlineAsm = str(s); }

  public static void Module_appendModuleInlineAsm(long p, Module o, long s, StringRef Asm) {
    Mod m = obj(p, Mod.class);
    String a = str(s);
    m.inlineAsm = m.inlineAsm.length() == 0 ? a : m.inlineAsm + (m.inlineAsm.endsWith("\n") ? "" : "\n") + a;
  }

  public static long Module_getContext(long p, Module o) { return obj(p, Mod.class).ctx.ptr; }
  public static long Module_getNamedValue(long p, Module o, long s, StringRef name) { return ptr(lookup(p, s)); }
  public static long Module_getFunction(long p, Module o, long s, StringRef name) { Glob g = lookup(p, s); return g instanceof Func ? g.ptr : 0; }

  public static long Module_getGlobalVariable__SWIG_0(long p, Module o, long s, StringRef name, boolean AllowInternal) {
    Glob g = lookup(p, s);
    return g instanceof GVar && (AllowInternal || !isLocal(g.linkage)) ? g.ptr : 0;
  }

  public static long Module_getGlobalVariable__SWIG_1(long p, Module o, long s, StringRef name) { return Module_getGlobalVariable__SWIG_0(p, o, s, name, false); }
  public static long Module_getNamedGlobal(long p, Module o, long s, StringRef name) { return Module_getGlobalVariable__SWIG_0(p, o, s, name, true); }

  /** A name taken by a global of another type would need a cast expression, which the model lacks. */
  public static long Module_getOrInsertFunction__SWIG_1(long p, Module o, long s, StringRef name, long t, FunctionType T) {
    Mod m = obj(p, Mod.class);
    Ty type = pointer(obj(t, Ty.class), 0);
    // An existing function with local linkage is returned as it is. LLVM instead clears that
    // function's name and inserts a new external declaration under the name.
    Glob g = lookup(p, s);
    if (g == null) {
      g = new Func(type, ExternalLinkage);
      m.add(g, str(s));
    } else if (!(g instanceof Func) || g.type != type)
      throw missing("getOrInsertFunction of " + str(s) + " as another type");
    return g.ptr;
  }

  public static long Module_getOrInsertGlobal(long p, Module o, long s, StringRef name, long t, Type Ty) {
    Mod m = obj(p, Mod.class);
    Ty type = pointer(obj(t, Ty.class), 0);
    // A name already held by a function, or by a global of another type, throws. LLVM returns a
    // bitcast of the existing global to the requested pointer type.
    Glob g = lookup(p, s);
    if (g == null) {
      g = new GVar(type, false, ExternalLinkage);
      m.add(g, str(s));
    } else if (!(g instanceof GVar) || g.type != type)
      throw missing("getOrInsertGlobal of " + str(s) + " as another type");
    return g.ptr;
  }

  public static long Module_getFunctionList__SWIG_0(long p, Module o) { return obj(p, Mod.class).functionList.ptr; }
  public static long Module_getGlobalList__SWIG_0(long p, Module o) { return obj(p, Mod.class).globalList.ptr; }
  public static long Module_size(long p, Module o) { return obj(p, Mod.class).functions.size(); }
  public static boolean Module_empty(long p, Module o) { return obj(p, Mod.class).functions.isEmpty(); }
  public static boolean Module_global_empty(long p, Module o) { return obj(p, Mod.class).globals.isEmpty(); }
  /**
   * Aliases always come out as none: a module here has no alias list. LLVM counts the module's
   * GlobalAlias objects.
   */
  public static long Module_alias_size(long p, Module o) { obj(p, Mod.class); return 0; }
  public static boolean Module_alias_empty(long p, Module o) { obj(p, Mod.class); return true; }

  public static void Module_dropAllReferences(long p, Module o) {
    Mod m = obj(p, Mod.class);
    for (Glob g : m.functions)
      g.setOperands(Collections.<Val>emptyList());
    for (Glob g : m.globals)
      g.setOperands(Collections.<Val>emptyList());
  }

  public static boolean Module_addTypeName(long p, Module o, long s, StringRef name, long t, Type ty) {
    Mod m = obj(p, Mod.class);
    String n = str(s);
    if (m.typeNames.containsKey(n))
      return true;
    m.typeNames.put(n, obj(t, Ty.class));
    return false;
  }

  public static String Module_getTypeName(long p, Module o, long t, Type ty) {
    for (Map.Entry<String, Ty> e : obj(p, Mod.class).typeNames.entrySet())
      if (e.getValue().ptr == t)
        return e.getKey();
    return "";
  }

  public static long Module_getTypeByName(long p, Module o, long s, StringRef name) { return ptr(obj(p, Mod.class).typeNames.get(str(s))); }

  public static long toVector__SWIG_0(long l) { return toVector(l, true); }
  public static long toVector__SWIG_1(long l) { return toVector(l, false); }

  private static long toVector(long l, boolean functions) {
    ModList list = obj(l, ModList.class);
    if (list.functions != functions)
      throw new IllegalStateException("not a list of " + (functions ? "functions" : "globals"));
    Vec v = new Vec();
    for (Glob g : functions ? list.mod.functions : list.mod.globals)
      v.items.add(g.ptr);
    return v.ptr;
  }

  public static long new_GlobalVariable__SWIG_0(long m, Module M, long t, Type Ty, boolean isConstant, int Linkage, long i, Constant Initializer, long n, Twine Name) {
    Ty ty = obj(t, Ty.class);
    GVar g = new GVar(pointer(ty, 0), isConstant, Linkage);
    if (i != 0) {
      Const init = obj(i, Const.class);
      if (init.type != ty)
        throw new IllegalArgumentException("initializer of type " + init.type.describe() + " for a global of type " + ty.describe());
      g.setOperands(Collections.<Val>singletonList(init));
    }
    obj(m, Mod.class).add(g, twine(n));
    return g.ptr;
  }

  public static long GlobalVariable_getInitializer__SWIG_0(long p, GlobalVariable o) { GVar g = obj(p, GVar.class); return g.operands.isEmpty() ? 0 : g.operands.get(0).ptr; }

  public static void GlobalVariable_setInitializer(long p, GlobalVariable o, long i, Constant InitVal) {
    GVar g = obj(p, GVar.class);
    if (i == 0) {
      g.setOperands(Collections.<Val>emptyList());
      return;
    }
    Const init = obj(i, Const.class);
    if (init.type != g.valueType())
      throw new IllegalArgumentException("initializer of type " + init.type.describe() + " for a global of type " + g.valueType().describe());
    g.setOperands(Collections.<Val>singletonList(init));
  }

  public static void Function_deleteBody(long p, Function o) { Func f = obj(p, Func.class); f.body = null; f.setOperands(Collections.<Val>emptyList()); f.linkage = ExternalLinkage; }
  public static void Function_setOnlyReadsMemory(long p, Function o, boolean OnlyReadsMemory) { obj(p, Func.class).onlyReadsMemory = OnlyReadsMemory; }

  public static boolean GlobalValue_isNullValue(long p, GlobalValue o) { obj(p, Glob.class); return false; }
  public static long GlobalValue_getType(long p, GlobalValue o) { return obj(p, Glob.class).type.ptr; }
  public static long GlobalValue_getParent__SWIG_0(long p, GlobalValue o) { return ptr(obj(p, Glob.class).parent); }
  public static boolean GlobalValue_isDeclaration(long p, GlobalValue o) { return obj(p, Glob.class).isDeclaration(); }
  public static void GlobalValue_eraseFromParent(long p, GlobalValue o) { erase(obj(p, Glob.class)); }
  public static void GlobalValue_removeFromParent(long p, GlobalValue o) { Glob g = obj(p, Glob.class); if (g.parent != null) g.parent.remove(g); }
  public static long GlobalValue_getAlignment(long p, GlobalValue o) { return obj(p, Glob.class).alignment; }
  public static void GlobalValue_setAlignment(long p, GlobalValue o, long align) { obj(p, Glob.class).alignment = align; }
  public static boolean GlobalValue_hasSection(long p, GlobalValue o) { return obj(p, Glob.class).section.length() > 0; }
  public static String GlobalValue_getSection(long p, GlobalValue o) { return obj(p, Glob.class).section; }
  public static void GlobalValue_setSection(long p, GlobalValue o, long s, StringRef Section) { obj(p, Glob.class).section = str(s); }
  public static int GlobalValue_getVisibility(long p, GlobalValue o) { return obj(p, Glob.class).visibility; }
  public static void GlobalValue_setVisibility(long p, GlobalValue o, int v) { obj(p, Glob.class).visibility = v; }
  public static boolean GlobalValue_hasDefaultVisibility(long p, GlobalValue o) { return obj(p, Glob.class).visibility == 0; }
  public static boolean GlobalValue_hasHiddenVisibility(long p, GlobalValue o) { return obj(p, Glob.class).visibility == 1; }
  public static boolean GlobalValue_hasProtectedVisibility(long p, GlobalValue o) { return obj(p, Glob.class).visibility == 2; }
  public static int GlobalValue_getLinkage(long p, GlobalValue o) { return obj(p, Glob.class).linkage; }
  public static void GlobalValue_setLinkage(long p, GlobalValue o, int l) { obj(p, Glob.class).linkage = l; }

  // Linkage numbers follow GlobalValue.LinkageTypes: External 0, AvailableExternally 1, LinkOnceAny 2,
  // LinkOnceODR 3, WeakAny 4, WeakODR 5, Appending 6, Internal 7, Private 8, LinkerPrivate 9,
  // DLLImport 10, DLLExport 11, ExternalWeak 12, Common 13.
  public static boolean GlobalValue_isExternalLinkage(int l) { return l == 0; }
  public static boolean GlobalValue_isAvailableExternallyLinkage(int l) { return l == 1; }
  public static boolean GlobalValue_isLinkOnceLinkage(int l) { return l == 2 || l == 3; }
  public static boolean GlobalValue_isWeakLinkage(int l) { return l == 4 || l == 5; }
  public static boolean GlobalValue_isAppendingLinkage(int l) { return l == 6; }
  public static boolean GlobalValue_isInternalLinkage(int l) { return l == 7; }
  public static boolean GlobalValue_isPrivateLinkage(int l) { return l == 8; }
  public static boolean GlobalValue_isLinkerPrivateLinkage(int l) { return l == 9; }
  public static boolean GlobalValue_isLocalLinkage(int l) { return isLocal(l); }
  public static boolean GlobalValue_isDLLImportLinkage(int l) { return l == 10; }
  public static boolean GlobalValue_isDLLExportLinkage(int l) { return l == 11; }
  public static boolean GlobalValue_isExternalWeakLinkage(int l) { return l == 12; }
  public static boolean GlobalValue_isCommonLinkage(int l) { return l == 13; }
  /**
   * LinkOnceODR (3) and WeakODR (5) count as overridable here. LLVM's mayBeOverridden excludes the
   * ODR kinds and answers true only for LinkOnceAny, WeakAny, Common and ExternalWeak, which
   * matters only for isWeakForLinker below, where both agree.
   */
  public static boolean GlobalValue_mayBeOverridden__SWIG_0(int l) { return l >= 2 && l <= 5 || l == 12 || l == 13; }
  public static boolean GlobalValue_isWeakForLinker__SWIG_0(int l) { return l >= 2 && l <= 5 || l == 12 || l == 13; }
  public static int GlobalValue_getLinkOnceLinkage(boolean ODR) { return ODR ? 3 : 2; }
  public static int GlobalValue_getWeakLinkage(boolean ODR) { return ODR ? 5 : 4; }
  public static boolean GlobalValue_hasExternalLinkage(long p, GlobalValue o) { return GlobalValue_isExternalLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasAvailableExternallyLinkage(long p, GlobalValue o) { return GlobalValue_isAvailableExternallyLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasLinkOnceLinkage(long p, GlobalValue o) { return GlobalValue_isLinkOnceLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasWeakLinkage(long p, GlobalValue o) { return GlobalValue_isWeakLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasAppendingLinkage(long p, GlobalValue o) { return GlobalValue_isAppendingLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasInternalLinkage(long p, GlobalValue o) { return GlobalValue_isInternalLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasPrivateLinkage(long p, GlobalValue o) { return GlobalValue_isPrivateLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasLinkerPrivateLinkage(long p, GlobalValue o) { return GlobalValue_isLinkerPrivateLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasLocalLinkage(long p, GlobalValue o) { return isLocal(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasDLLImportLinkage(long p, GlobalValue o) { return GlobalValue_isDLLImportLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasDLLExportLinkage(long p, GlobalValue o) { return GlobalValue_isDLLExportLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasExternalWeakLinkage(long p, GlobalValue o) { return GlobalValue_isExternalWeakLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_hasCommonLinkage(long p, GlobalValue o) { return GlobalValue_isCommonLinkage(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_mayBeOverridden__SWIG_1(long p, GlobalValue o) { return GlobalValue_mayBeOverridden__SWIG_0(obj(p, Glob.class).linkage); }
  public static boolean GlobalValue_isWeakForLinker__SWIG_1(long p, GlobalValue o) { return GlobalValue_isWeakForLinker__SWIG_0(obj(p, Glob.class).linkage); }

  /** Freeing a global or function as LLVM's delete does: it leaves its module first. */
  public static void delete_GlobalVariable(long p) { erase(obj(p, Glob.class)); }
  public static void delete_Function(long p) { erase(obj(p, Glob.class)); }
  public static void delete_GlobalValue(long p) { erase(obj(p, Glob.class)); }

  // ---------------------------------------------------------------------------------------------
  // Vectors, the library's constants, casts between a class and its base (one handle serves all
  // the classes of an object), and the pointer types of the primitive types.

  private static Vec vec(long p) {
    return obj(p, Vec.class);
  }

  private static long newVec(long n, Object fill) {
    Vec v = new Vec();
    for (long i = 0; i < n; i++)
      v.items.add(fill);
    return v.ptr;
  }

  public static void BasicBlock_vector_add(long a0, BasicBlock_vector a1, long a2, BasicBlock a3) { vec(a0).items.add(a2); }
  public static long BasicBlock_vector_capacity(long a0, BasicBlock_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void BasicBlock_vector_clear(long a0, BasicBlock_vector a1) { vec(a0).items.clear(); }
  public static long BasicBlock_vector_get(long a0, BasicBlock_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean BasicBlock_vector_isEmpty(long a0, BasicBlock_vector a1) { return vec(a0).items.isEmpty(); }
  public static void BasicBlock_vector_reserve(long a0, BasicBlock_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void BasicBlock_vector_set(long a0, BasicBlock_vector a1, int a2, long a3, BasicBlock a4) { vec(a0).items.set(a2, a3); }
  public static long BasicBlock_vector_size(long a0, BasicBlock_vector a1) { return vec(a0).items.size(); }
  public static int CmpInst_BAD_FCMP_PREDICATE_get() { return 16; }
  public static int CmpInst_BAD_ICMP_PREDICATE_get() { return 42; }
  public static int CmpInst_FCMP_FALSE_get() { return 0; }
  public static int CmpInst_FCMP_OEQ_get() { return 1; }
  public static int CmpInst_FCMP_OGE_get() { return 3; }
  public static int CmpInst_FCMP_OGT_get() { return 2; }
  public static int CmpInst_FCMP_OLE_get() { return 5; }
  public static int CmpInst_FCMP_OLT_get() { return 4; }
  public static int CmpInst_FCMP_ONE_get() { return 6; }
  public static int CmpInst_FCMP_ORD_get() { return 7; }
  public static int CmpInst_FCMP_TRUE_get() { return 15; }
  public static int CmpInst_FCMP_UEQ_get() { return 9; }
  public static int CmpInst_FCMP_UGE_get() { return 11; }
  public static int CmpInst_FCMP_UGT_get() { return 10; }
  public static int CmpInst_FCMP_ULE_get() { return 13; }
  public static int CmpInst_FCMP_ULT_get() { return 12; }
  public static int CmpInst_FCMP_UNE_get() { return 14; }
  public static int CmpInst_FCMP_UNO_get() { return 8; }
  public static int CmpInst_FIRST_FCMP_PREDICATE_get() { return 0; }
  public static int CmpInst_FIRST_ICMP_PREDICATE_get() { return 32; }
  public static int CmpInst_ICMP_EQ_get() { return 32; }
  public static int CmpInst_ICMP_NE_get() { return 33; }
  public static int CmpInst_ICMP_SGE_get() { return 39; }
  public static int CmpInst_ICMP_SGT_get() { return 38; }
  public static int CmpInst_ICMP_SLE_get() { return 41; }
  public static int CmpInst_ICMP_SLT_get() { return 40; }
  public static int CmpInst_ICMP_UGE_get() { return 35; }
  public static int CmpInst_ICMP_UGT_get() { return 34; }
  public static int CmpInst_ICMP_ULE_get() { return 37; }
  public static int CmpInst_ICMP_ULT_get() { return 36; }
  public static int CmpInst_LAST_FCMP_PREDICATE_get() { return 15; }
  public static int CmpInst_LAST_ICMP_PREDICATE_get() { return 41; }
  public static int Constant_GlobalRelocations_get() { return 2; }
  public static int Constant_LocalRelocation_get() { return 1; }
  public static int Constant_NoRelocation_get() { return 0; }
  public static void delete_BasicBlock_vector(long a0) { free(a0); }
  public static void delete_Function_vector(long a0) { free(a0); }
  public static void delete_GlobalAlias_vector(long a0) { free(a0); }
  public static void delete_GlobalValue_vector(long a0) { free(a0); }
  public static void delete_GlobalVariable_vector(long a0) { free(a0); }
  public static void delete_Instruction_vector(long a0) { free(a0); }
  public static void delete_MDNode_vector(long a0) { free(a0); }
  public static void delete_PATypeHandle_vector(long a0) { free(a0); }
  public static void delete_string_vector(long a0) { free(a0); }
  public static void delete_Type_vector(long a0) { free(a0); }
  public static void delete_Value_vector(long a0) { free(a0); }
  public static int DW_CIE_ID_get() { return -1; }
  public static int DW_CIE_VERSION_get() { return 1; }
  public static int DW_TAG_anchor_get() { return 0; }
  public static int DW_TAG_arg_variable_get() { return 257; }
  public static int DW_TAG_auto_variable_get() { return 256; }
  public static int DW_TAG_invalid_get() { return -1; }
  public static int DW_TAG_return_variable_get() { return 258; }
  public static int DW_TAG_user_base_get() { return 4096; }
  public static int DW_TAG_vector_type_get() { return 259; }
  public static boolean formatted_raw_ostream_DELETE_STREAM_get() { return true; }
  public static boolean formatted_raw_ostream_PRESERVE_STREAM_get() { return false; }
  public static void Function_vector_add(long a0, Function_vector a1, long a2, Function a3) { vec(a0).items.add(a2); }
  public static long Function_vector_capacity(long a0, Function_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void Function_vector_clear(long a0, Function_vector a1) { vec(a0).items.clear(); }
  public static long Function_vector_get(long a0, Function_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean Function_vector_isEmpty(long a0, Function_vector a1) { return vec(a0).items.isEmpty(); }
  public static void Function_vector_reserve(long a0, Function_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void Function_vector_set(long a0, Function_vector a1, int a2, long a3, Function a4) { vec(a0).items.set(a2, a3); }
  public static long Function_vector_size(long a0, Function_vector a1) { return vec(a0).items.size(); }
  public static void GlobalAlias_vector_add(long a0, GlobalAlias_vector a1, long a2, GlobalAlias a3) { vec(a0).items.add(a2); }
  public static long GlobalAlias_vector_capacity(long a0, GlobalAlias_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void GlobalAlias_vector_clear(long a0, GlobalAlias_vector a1) { vec(a0).items.clear(); }
  public static long GlobalAlias_vector_get(long a0, GlobalAlias_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean GlobalAlias_vector_isEmpty(long a0, GlobalAlias_vector a1) { return vec(a0).items.isEmpty(); }
  public static void GlobalAlias_vector_reserve(long a0, GlobalAlias_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void GlobalAlias_vector_set(long a0, GlobalAlias_vector a1, int a2, long a3, GlobalAlias a4) { vec(a0).items.set(a2, a3); }
  public static long GlobalAlias_vector_size(long a0, GlobalAlias_vector a1) { return vec(a0).items.size(); }
  public static int GlobalValue_DefaultVisibility_get() { return 0; }
  public static int GlobalValue_ExternalLinkage_get() { return 0; }
  public static void GlobalValue_vector_add(long a0, GlobalValue_vector a1, long a2, GlobalValue a3) { vec(a0).items.add(a2); }
  public static long GlobalValue_vector_capacity(long a0, GlobalValue_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void GlobalValue_vector_clear(long a0, GlobalValue_vector a1) { vec(a0).items.clear(); }
  public static long GlobalValue_vector_get(long a0, GlobalValue_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean GlobalValue_vector_isEmpty(long a0, GlobalValue_vector a1) { return vec(a0).items.isEmpty(); }
  public static void GlobalValue_vector_reserve(long a0, GlobalValue_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void GlobalValue_vector_set(long a0, GlobalValue_vector a1, int a2, long a3, GlobalValue a4) { vec(a0).items.set(a2, a3); }
  public static long GlobalValue_vector_size(long a0, GlobalValue_vector a1) { return vec(a0).items.size(); }
  public static void GlobalVariable_vector_add(long a0, GlobalVariable_vector a1, long a2, GlobalVariable a3) { vec(a0).items.add(a2); }
  public static long GlobalVariable_vector_capacity(long a0, GlobalVariable_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void GlobalVariable_vector_clear(long a0, GlobalVariable_vector a1) { vec(a0).items.clear(); }
  public static long GlobalVariable_vector_get(long a0, GlobalVariable_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean GlobalVariable_vector_isEmpty(long a0, GlobalVariable_vector a1) { return vec(a0).items.isEmpty(); }
  public static void GlobalVariable_vector_reserve(long a0, GlobalVariable_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void GlobalVariable_vector_set(long a0, GlobalVariable_vector a1, int a2, long a3, GlobalVariable a4) { vec(a0).items.set(a2, a3); }
  public static long GlobalVariable_vector_size(long a0, GlobalVariable_vector a1) { return vec(a0).items.size(); }
  public static int Instruction_Add_get() { return 8; }
  public static int Instruction_Alloca_get() { return 26; }
  public static int Instruction_And_get() { return 23; }
  public static int Instruction_AShr_get() { return 22; }
  public static int Instruction_BinaryOpsBegin_get() { return 8; }
  public static int Instruction_BinaryOpsEnd_get() { return 26; }
  public static int Instruction_BitCast_get() { return 41; }
  public static int Instruction_Br_get() { return 3; }
  public static int Instruction_Call_get() { return 45; }
  public static int Instruction_CastOpsBegin_get() { return 30; }
  public static int Instruction_CastOpsEnd_get() { return 42; }
  public static int Instruction_ExtractElement_get() { return 50; }
  public static int Instruction_ExtractValue_get() { return 53; }
  public static int Instruction_FAdd_get() { return 9; }
  public static int Instruction_FCmp_get() { return 43; }
  public static int Instruction_FDiv_get() { return 16; }
  public static int Instruction_FMul_get() { return 13; }
  public static int Instruction_FPExt_get() { return 38; }
  public static int Instruction_FPToSI_get() { return 34; }
  public static int Instruction_FPToUI_get() { return 33; }
  public static int Instruction_FPTrunc_get() { return 37; }
  public static int Instruction_FRem_get() { return 19; }
  public static int Instruction_FSub_get() { return 11; }
  public static int Instruction_GetElementPtr_get() { return 29; }
  public static int Instruction_ICmp_get() { return 42; }
  public static int Instruction_IndirectBr_get() { return 5; }
  public static int Instruction_InsertElement_get() { return 51; }
  public static int Instruction_InsertValue_get() { return 54; }
  public static int Instruction_IntToPtr_get() { return 40; }
  public static int Instruction_Invoke_get() { return 6; }
  public static int Instruction_Load_get() { return 27; }
  public static int Instruction_LShr_get() { return 21; }
  public static int Instruction_MemoryOpsBegin_get() { return 26; }
  public static int Instruction_MemoryOpsEnd_get() { return 30; }
  public static int Instruction_Mul_get() { return 12; }
  public static int Instruction_Or_get() { return 24; }
  public static int Instruction_OtherOpsBegin_get() { return 42; }
  public static int Instruction_OtherOpsEnd_get() { return 55; }
  public static int Instruction_PHI_get() { return 44; }
  public static int Instruction_PtrToInt_get() { return 39; }
  public static int Instruction_Ret_get() { return 2; }
  public static int Instruction_SDiv_get() { return 15; }
  public static int Instruction_Select_get() { return 46; }
  public static int Instruction_SExt_get() { return 32; }
  public static int Instruction_Shl_get() { return 20; }
  public static int Instruction_ShuffleVector_get() { return 52; }
  public static int Instruction_SIToFP_get() { return 36; }
  public static int Instruction_SRem_get() { return 18; }
  public static int Instruction_Store_get() { return 28; }
  public static int Instruction_Sub_get() { return 10; }
  public static int Instruction_Switch_get() { return 4; }
  public static int Instruction_TermOpsBegin_get() { return 1; }
  public static int Instruction_TermOpsEnd_get() { return 8; }
  public static int Instruction_Trunc_get() { return 30; }
  public static int Instruction_UDiv_get() { return 14; }
  public static int Instruction_UIToFP_get() { return 35; }
  public static int Instruction_Unreachable_get() { return 8; }
  public static int Instruction_Unwind_get() { return 7; }
  public static int Instruction_URem_get() { return 17; }
  public static int Instruction_UserOp1_get() { return 47; }
  public static int Instruction_UserOp2_get() { return 48; }
  public static int Instruction_VAArg_get() { return 49; }
  public static void Instruction_vector_add(long a0, Instruction_vector a1, long a2, Instruction a3) { vec(a0).items.add(a2); }
  public static long Instruction_vector_capacity(long a0, Instruction_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void Instruction_vector_clear(long a0, Instruction_vector a1) { vec(a0).items.clear(); }
  public static long Instruction_vector_get(long a0, Instruction_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean Instruction_vector_isEmpty(long a0, Instruction_vector a1) { return vec(a0).items.isEmpty(); }
  public static void Instruction_vector_reserve(long a0, Instruction_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void Instruction_vector_set(long a0, Instruction_vector a1, int a2, long a3, Instruction a4) { vec(a0).items.set(a2, a3); }
  public static long Instruction_vector_size(long a0, Instruction_vector a1) { return vec(a0).items.size(); }
  public static int Instruction_Xor_get() { return 25; }
  public static int Instruction_ZExt_get() { return 31; }
  public static int IntegerType_MAX_INT_BITS_get() { return 8388607; }
  public static int IntegerType_MIN_INT_BITS_get() { return 1; }
  public static int Linker_QuietErrors_get() { return 4; }
  public static int Linker_QuietWarnings_get() { return 2; }
  public static int Linker_Verbose_get() { return 1; }
  public static int MCSA_Invalid_get() { return 0; }
  public static void MDNode_vector_add(long a0, MDNode_vector a1, long a2, MDNode a3) { vec(a0).items.add(a2); }
  public static long MDNode_vector_capacity(long a0, MDNode_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void MDNode_vector_clear(long a0, MDNode_vector a1) { vec(a0).items.clear(); }
  public static long MDNode_vector_get(long a0, MDNode_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean MDNode_vector_isEmpty(long a0, MDNode_vector a1) { return vec(a0).items.isEmpty(); }
  public static void MDNode_vector_reserve(long a0, MDNode_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void MDNode_vector_set(long a0, MDNode_vector a1, int a2, long a3, MDNode a4) { vec(a0).items.set(a2, a3); }
  public static long MDNode_vector_size(long a0, MDNode_vector a1) { return vec(a0).items.size(); }
  public static long new_BasicBlock_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_BasicBlock_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_Function_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_Function_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_GlobalAlias_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_GlobalAlias_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_GlobalValue_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_GlobalValue_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_GlobalVariable_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_GlobalVariable_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_Instruction_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_Instruction_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_MDNode_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_MDNode_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_PATypeHandle_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_PATypeHandle_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_string_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_string_vector__SWIG_1(long a0) { return newVec(a0, ""); }
  public static long new_Type_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_Type_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static long new_Value_vector__SWIG_0() { return new Vec().ptr; }
  public static long new_Value_vector__SWIG_1(long a0) { return newVec(a0, 0L); }
  public static int OverflowingBinaryOperator_NoSignedWrap_get() { return 2; }
  public static int OverflowingBinaryOperator_NoUnsignedWrap_get() { return 1; }
  public static void PATypeHandle_vector_add(long a0, PATypeHandle_vector a1, long a2) { vec(a0).items.add(a2); }
  public static long PATypeHandle_vector_capacity(long a0, PATypeHandle_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void PATypeHandle_vector_clear(long a0, PATypeHandle_vector a1) { vec(a0).items.clear(); }
  public static long PATypeHandle_vector_get(long a0, PATypeHandle_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean PATypeHandle_vector_isEmpty(long a0, PATypeHandle_vector a1) { return vec(a0).items.isEmpty(); }
  public static void PATypeHandle_vector_reserve(long a0, PATypeHandle_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void PATypeHandle_vector_set(long a0, PATypeHandle_vector a1, int a2, long a3) { vec(a0).items.set(a2, a3); }
  public static long PATypeHandle_vector_size(long a0, PATypeHandle_vector a1) { return vec(a0).items.size(); }
  public static int PMT_ModulePassManager_get() { return 1; }
  public static int PMT_Unknown_get() { return 0; }
  public static int raw_fd_ostream_F_Append_get() { return 2; }
  public static int raw_fd_ostream_F_Binary_get() { return 4; }
  public static int raw_fd_ostream_F_Excl_get() { return 1; }
  public static int SDivOperator_IsExact_get() { return 1; }
  public static void string_vector_add(long a0, string_vector a1, String a2) { vec(a0).items.add(a2); }
  public static long string_vector_capacity(long a0, string_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void string_vector_clear(long a0, string_vector a1) { vec(a0).items.clear(); }
  public static String string_vector_get(long a0, string_vector a1, int a2) { return (String) vec(a0).items.get(a2); }
  public static boolean string_vector_isEmpty(long a0, string_vector a1) { return vec(a0).items.isEmpty(); }
  public static void string_vector_reserve(long a0, string_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void string_vector_set(long a0, string_vector a1, int a2, String a3) { vec(a0).items.set(a2, a3); }
  public static long string_vector_size(long a0, string_vector a1) { return vec(a0).items.size(); }
  public static long SWIGAsmPrinterUpcast(long a0) { return a0; }
  public static long SWIGBasicBlockUpcast(long a0) { return a0; }
  public static long SWIGCmpInstUpcast(long a0) { return a0; }
  public static long SWIGCompositeTypeUpcast(long a0) { return a0; }
  public static long SWIGConstantArrayUpcast(long a0) { return a0; }
  public static long SWIGConstantExprUpcast(long a0) { return a0; }
  public static long SWIGConstantIntUpcast(long a0) { return a0; }
  public static long SWIGConstantStructUpcast(long a0) { return a0; }
  public static long SWIGConstantUpcast(long a0) { return a0; }
  public static long SWIGDerivedTypeUpcast(long a0) { return a0; }
  public static long SWIGformatted_raw_ostreamUpcast(long a0) { return a0; }
  public static long SWIGFunctionPassManagerUpcast(long a0) { return a0; }
  public static long SWIGFunctionTypeUpcast(long a0) { return a0; }
  public static long SWIGFunctionUpcast(long a0) { return a0; }
  public static long SWIGGlobalAliasUpcast(long a0) { return a0; }
  public static long SWIGGlobalValueUpcast(long a0) { return a0; }
  public static long SWIGGlobalVariableUpcast(long a0) { return a0; }
  public static long SWIGImmutablePassUpcast(long a0) { return a0; }
  public static long SWIGInlineAsmUpcast(long a0) { return a0; }
  public static long SWIGInstructionUpcast(long a0) { return a0; }
  public static long SWIGIntegerTypeUpcast(long a0) { return a0; }
  public static long SWIGMDNodeUpcast(long a0) { return a0; }
  public static long SWIGNamedMDNodeUpcast(long a0) { return a0; }
  public static long SWIGOperatorUpcast(long a0) { return a0; }
  public static long SWIGOverflowingBinaryOperatorUpcast(long a0) { return a0; }
  public static long SWIGPassManagerUpcast(long a0) { return a0; }
  public static long SWIGPointerTypeUpcast(long a0) { return a0; }
  public static long SWIGraw_fd_ostreamUpcast(long a0) { return a0; }
  public static long SWIGSDivOperatorUpcast(long a0) { return a0; }
  public static long SWIGSequentialTypeUpcast(long a0) { return a0; }
  public static long SWIGStructTypeUpcast(long a0) { return a0; }
  public static long SWIGTargetDataUpcast(long a0) { return a0; }
  public static long SWIGTypeUpcast(long a0) { return a0; }
  public static long SWIGUserUpcast(long a0) { return a0; }
  public static int TimeValue_MICROSECONDS_PER_SECOND_get() { return 1000000; }
  public static int TimeValue_MILLISECONDS_PER_SECOND_get() { return 1000; }
  public static int TimeValue_NANOSECONDS_PER_MICROSECOND_get() { return 1000; }
  public static int TimeValue_NANOSECONDS_PER_MILLISECOND_get() { return 1000000; }
  public static int TimeValue_NANOSECONDS_PER_POSIX_TICK_get() { return 100; }
  public static int TimeValue_NANOSECONDS_PER_SECOND_get() { return 1000000000; }
  public static int TimeValue_NANOSECONDS_PER_WIN32_TICK_get() { return 100; }
  public static int Type_FirstDerivedTyID_get() { return 8; }
  public static long Type_getDoublePtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getDoubleTy(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getDoublePtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getDoubleTy(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getFloatPtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getFloatTy(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getFloatPtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getFloatTy(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getFP128PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getFP128Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getFP128PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getFP128Ty(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getInt16PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getInt16Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getInt16PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getInt16Ty(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getInt1PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getInt1Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getInt1PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getInt1Ty(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getInt32PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getInt32Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getInt32PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getInt32Ty(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getInt64PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getInt64Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getInt64PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getInt64Ty(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getInt8PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getInt8Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getInt8PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getInt8Ty(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getPPC_FP128PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getPPC_FP128Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getPPC_FP128PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getPPC_FP128Ty(a0, a1), Ty.class), 0).ptr; }
  public static long Type_getX86_FP80PtrTy__SWIG_0(long a0, LLVMContext a1, long a2) { return pointer(obj(Type_getX86_FP80Ty(a0, a1), Ty.class), a2).ptr; }
  public static long Type_getX86_FP80PtrTy__SWIG_1(long a0, LLVMContext a1) { return pointer(obj(Type_getX86_FP80Ty(a0, a1), Ty.class), 0).ptr; }
  public static int Type_LastPrimitiveTyID_get() { return 7; }
  public static void Type_vector_add(long a0, Type_vector a1, long a2, Type a3) { vec(a0).items.add(a2); }
  public static long Type_vector_capacity(long a0, Type_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void Type_vector_clear(long a0, Type_vector a1) { vec(a0).items.clear(); }
  public static long Type_vector_get(long a0, Type_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean Type_vector_isEmpty(long a0, Type_vector a1) { return vec(a0).items.isEmpty(); }
  public static void Type_vector_reserve(long a0, Type_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void Type_vector_set(long a0, Type_vector a1, int a2, long a3, Type a4) { vec(a0).items.set(a2, a3); }
  public static long Type_vector_size(long a0, Type_vector a1) { return vec(a0).items.size(); }
  public static int Type_VoidTyID_get() { return 0; }
  public static int Unknown_FileType_get() { return 0; }
  public static void Value_vector_add(long a0, Value_vector a1, long a2, Value a3) { vec(a0).items.add(a2); }
  public static long Value_vector_capacity(long a0, Value_vector a1) { Vec v = vec(a0); return Math.max(v.reserved, v.items.size()); }
  public static void Value_vector_clear(long a0, Value_vector a1) { vec(a0).items.clear(); }
  public static long Value_vector_get(long a0, Value_vector a1, int a2) { return (Long) vec(a0).items.get(a2); }
  public static boolean Value_vector_isEmpty(long a0, Value_vector a1) { return vec(a0).items.isEmpty(); }
  public static void Value_vector_reserve(long a0, Value_vector a1, long a2) { Vec v = vec(a0); v.reserved = Math.max(v.reserved, a2); }
  public static void Value_vector_set(long a0, Value_vector a1, int a2, long a3, Value a4) { vec(a0).items.set(a2, a3); }
  public static long Value_vector_size(long a0, Value_vector a1) { return vec(a0).items.size(); }

  // ---------------------------------------------------------------------------------------------
  // Calls the model does not have.

  public static boolean CmpInst_classof__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_classof__SWIG_0"); }
  public static boolean CmpInst_classof__SWIG_1(long a0, Instruction a1) { throw missing("CmpInst_classof__SWIG_1"); }
  public static boolean CmpInst_classof__SWIG_2(long a0, Value a1) { throw missing("CmpInst_classof__SWIG_2"); }
  public static long CmpInst_Create__SWIG_0(int a0, int a1, long a2, Value a3, long a4, Value a5, long a6, Twine a7, long a8, Instruction a9) { throw missing("CmpInst_Create__SWIG_0"); }
  public static long CmpInst_Create__SWIG_1(int a0, int a1, long a2, Value a3, long a4, Value a5, long a6, Twine a7) { throw missing("CmpInst_Create__SWIG_1"); }
  public static long CmpInst_Create__SWIG_2(int a0, int a1, long a2, Value a3, long a4, Value a5) { throw missing("CmpInst_Create__SWIG_2"); }
  public static long CmpInst_Create__SWIG_3(int a0, int a1, long a2, Value a3, long a4, Value a5, long a6, Twine a7, long a8, BasicBlock a9) { throw missing("CmpInst_Create__SWIG_3"); }
  public static long CmpInst_dyn_cast(long a0, Instruction a1) { throw missing("CmpInst_dyn_cast"); }
  public static int CmpInst_getInversePredicate__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_getInversePredicate__SWIG_0"); }
  public static int CmpInst_getInversePredicate__SWIG_1(int a0) { throw missing("CmpInst_getInversePredicate__SWIG_1"); }
  public static long CmpInst_getNumOperands(long a0, CmpInst a1) { throw missing("CmpInst_getNumOperands"); }
  public static int CmpInst_getOpcodeEnum(long a0, CmpInst a1) { throw missing("CmpInst_getOpcodeEnum"); }
  public static long CmpInst_getOperand(long a0, CmpInst a1, long a2) { throw missing("CmpInst_getOperand"); }
  public static int CmpInst_getPredicate(long a0, CmpInst a1) { throw missing("CmpInst_getPredicate"); }
  public static int CmpInst_getSwappedPredicate__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_getSwappedPredicate__SWIG_0"); }
  public static int CmpInst_getSwappedPredicate__SWIG_1(int a0) { throw missing("CmpInst_getSwappedPredicate__SWIG_1"); }
  public static boolean CmpInst_isCommutative(long a0, CmpInst a1) { throw missing("CmpInst_isCommutative"); }
  public static boolean CmpInst_isEquality(long a0, CmpInst a1) { throw missing("CmpInst_isEquality"); }
  public static boolean CmpInst_isFalseWhenEqual__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_isFalseWhenEqual__SWIG_0"); }
  public static boolean CmpInst_isFalseWhenEqual__SWIG_1(int a0) { throw missing("CmpInst_isFalseWhenEqual__SWIG_1"); }
  public static boolean CmpInst_isFPPredicate__SWIG_0(int a0) { throw missing("CmpInst_isFPPredicate__SWIG_0"); }
  public static boolean CmpInst_isFPPredicate__SWIG_1(long a0, CmpInst a1) { throw missing("CmpInst_isFPPredicate__SWIG_1"); }
  public static boolean CmpInst_isIntPredicate__SWIG_0(int a0) { throw missing("CmpInst_isIntPredicate__SWIG_0"); }
  public static boolean CmpInst_isIntPredicate__SWIG_1(long a0, CmpInst a1) { throw missing("CmpInst_isIntPredicate__SWIG_1"); }
  public static boolean CmpInst_isOrdered(int a0) { throw missing("CmpInst_isOrdered"); }
  public static boolean CmpInst_isSigned__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_isSigned__SWIG_0"); }
  public static boolean CmpInst_isSigned__SWIG_1(int a0) { throw missing("CmpInst_isSigned__SWIG_1"); }
  public static boolean CmpInst_isTrueWhenEqual__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_isTrueWhenEqual__SWIG_0"); }
  public static boolean CmpInst_isTrueWhenEqual__SWIG_1(int a0) { throw missing("CmpInst_isTrueWhenEqual__SWIG_1"); }
  public static boolean CmpInst_isUnordered(int a0) { throw missing("CmpInst_isUnordered"); }
  public static boolean CmpInst_isUnsigned__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_isUnsigned__SWIG_0"); }
  public static boolean CmpInst_isUnsigned__SWIG_1(int a0) { throw missing("CmpInst_isUnsigned__SWIG_1"); }
  public static long CmpInst_makeCmpResultType(long a0, Type a1) { throw missing("CmpInst_makeCmpResultType"); }
  public static long CmpInst_op_begin__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_op_begin__SWIG_0"); }
  public static long CmpInst_op_end__SWIG_0(long a0, CmpInst a1) { throw missing("CmpInst_op_end__SWIG_0"); }
  public static void CmpInst_setOperand(long a0, CmpInst a1, long a2, long a3, Value a4) { throw missing("CmpInst_setOperand"); }
  public static void CmpInst_setPredicate(long a0, CmpInst a1, int a2) { throw missing("CmpInst_setPredicate"); }
  public static void CmpInst_swapOperands(long a0, CmpInst a1) { throw missing("CmpInst_swapOperands"); }
  public static boolean Constant_canTrap(long a0, Constant a1) { throw missing("Constant_canTrap"); }
  public static boolean Constant_classof__SWIG_0(long a0, Constant a1) { throw missing("Constant_classof__SWIG_0"); }
  public static boolean Constant_classof__SWIG_1(long a0, GlobalValue a1) { throw missing("Constant_classof__SWIG_1"); }
  public static boolean Constant_classof__SWIG_2(long a0, Value a1) { throw missing("Constant_classof__SWIG_2"); }
  public static void Constant_destroyConstant(long a0, Constant a1) { throw missing("Constant_destroyConstant"); }
  public static long Constant_getAllOnesValue(long a0, Type a1) { throw missing("Constant_getAllOnesValue"); }
  public static long Constant_getIntegerValue(long a0, Type a1, long a2, APInt a3) { throw missing("Constant_getIntegerValue"); }
  public static int Constant_getRelocationInfo(long a0, Constant a1) { throw missing("Constant_getRelocationInfo"); }
  public static void Constant_getVectorElements(long a0, Constant a1, long a2) { throw missing("Constant_getVectorElements"); }
  public static boolean Constant_isConstantUsed(long a0, Constant a1) { throw missing("Constant_isConstantUsed"); }
  public static boolean Constant_isNegativeZeroValue(long a0, Constant a1) { throw missing("Constant_isNegativeZeroValue"); }
  public static void Constant_replaceUsesOfWithOnConstant(long a0, Constant a1, long a2, Value a3, long a4, Value a5, long a6, Use a7) { throw missing("Constant_replaceUsesOfWithOnConstant"); }
  public static void delete_AbstractTypeUser(long a0) { throw missing("delete_AbstractTypeUser"); }
  public static void delete_AnalysisResolver(long a0) { throw missing("delete_AnalysisResolver"); }
  public static void delete_AnalysisUsage(long a0) { throw missing("delete_AnalysisUsage"); }
  public static void delete_APInt(long a0) { throw missing("delete_APInt"); }
  public static void delete_AsmPrinter(long a0) { throw missing("delete_AsmPrinter"); }
  public static void delete_AttrListPtr(long a0) { throw missing("delete_AttrListPtr"); }
  public static void delete_BasicBlock(long a0) { throw missing("delete_BasicBlock"); }
  public static void delete_CmpInst(long a0) { throw missing("delete_CmpInst"); }
  public static void delete_CompositeType(long a0) { throw missing("delete_CompositeType"); }
  public static void delete_Constant(long a0) { throw missing("delete_Constant"); }
  public static void delete_ConstantInt(long a0) { throw missing("delete_ConstantInt"); }
  public static void delete_DerivedType(long a0) { throw missing("delete_DerivedType"); }
  public static void delete_DynamicLibrary(long a0) { throw missing("delete_DynamicLibrary"); }
  public static void delete_FastFoldingSetNode(long a0) { throw missing("delete_FastFoldingSetNode"); }
  public static void delete_FileStatus(long a0) { throw missing("delete_FileStatus"); }
  public static void delete_FoldingSetBucketIteratorImpl(long a0) { throw missing("delete_FoldingSetBucketIteratorImpl"); }
  public static void delete_FoldingSetIteratorImpl(long a0) { throw missing("delete_FoldingSetIteratorImpl"); }
  public static void delete_FoldingSetNodeID(long a0) { throw missing("delete_FoldingSetNodeID"); }
  public static void delete_FunctionType(long a0) { throw missing("delete_FunctionType"); }
  public static void delete_GlobalAlias(long a0) { throw missing("delete_GlobalAlias"); }
  public static void delete_ImmutablePass(long a0) { throw missing("delete_ImmutablePass"); }
  public static void delete_InstrItinerary(long a0) { throw missing("delete_InstrItinerary"); }
  public static void delete_InstrItineraryData(long a0) { throw missing("delete_InstrItineraryData"); }
  public static void delete_InstrStage(long a0) { throw missing("delete_InstrStage"); }
  public static void delete_Instruction(long a0) { throw missing("delete_Instruction"); }
  public static void delete_IntegerType(long a0) { throw missing("delete_IntegerType"); }
  public static void delete_Interval(long a0) { throw missing("delete_Interval"); }
  public static void delete_IRBuilderBase(long a0) { throw missing("delete_IRBuilderBase"); }
  public static void delete_MallocAllocator(long a0) { throw missing("delete_MallocAllocator"); }
  public static void delete_MCAsmInfo(long a0) { throw missing("delete_MCAsmInfo"); }
  public static void delete_MCContext(long a0) { throw missing("delete_MCContext"); }
  public static void delete_MCStreamer(long a0) { throw missing("delete_MCStreamer"); }
  public static void delete_MDNode(long a0) { throw missing("delete_MDNode"); }
  public static void delete_Memory(long a0) { throw missing("delete_Memory"); }
  public static void delete_MemoryBlock(long a0) { throw missing("delete_MemoryBlock"); }
  public static void delete_MemSlab(long a0) { throw missing("delete_MemSlab"); }
  public static void delete_MutexImpl(long a0) { throw missing("delete_MutexImpl"); }
  public static void delete_NamedMDNode(long a0) { throw missing("delete_NamedMDNode"); }
  public static void delete_Operator(long a0) { throw missing("delete_Operator"); }
  public static void delete_PassInfo(long a0) { throw missing("delete_PassInfo"); }
  public static void delete_PassManagerBase(long a0) { throw missing("delete_PassManagerBase"); }
  public static void delete_PassRegistrationListener(long a0) { throw missing("delete_PassRegistrationListener"); }
  public static void delete_Path(long a0) { throw missing("delete_Path"); }
  public static void delete_PointerType(long a0) { throw missing("delete_PointerType"); }
  public static void delete_PredIteratorCache(long a0) { throw missing("delete_PredIteratorCache"); }
  public static void delete_PrettyStackTraceEntry(long a0) { throw missing("delete_PrettyStackTraceEntry"); }
  public static void delete_Process(long a0) { throw missing("delete_Process"); }
  public static void delete_Program(long a0) { throw missing("delete_Program"); }
  public static void delete_raw_ostream(long a0) { throw missing("delete_raw_ostream"); }
  public static void delete_RecyclerStruct(long a0) { throw missing("delete_RecyclerStruct"); }
  public static void delete_RegisterAsmInfoFn(long a0) { throw missing("delete_RegisterAsmInfoFn"); }
  public static void delete_SequentialType(long a0) { throw missing("delete_SequentialType"); }
  public static void delete_SlabAllocator(long a0) { throw missing("delete_SlabAllocator"); }
  public static void delete_SlowOperationInformer(long a0) { throw missing("delete_SlowOperationInformer"); }
  public static void delete_SmallPtrSetIteratorImpl(long a0) { throw missing("delete_SmallPtrSetIteratorImpl"); }
  public static void delete_SmallVectorBase(long a0) { throw missing("delete_SmallVectorBase"); }
  public static void delete_SMDiagnostic(long a0) { throw missing("delete_SMDiagnostic"); }
  public static void delete_SMLoc(long a0) { throw missing("delete_SMLoc"); }
  public static void delete_StringMapEntryBase(long a0) { throw missing("delete_StringMapEntryBase"); }
  public static void delete_StringMapImpl(long a0) { throw missing("delete_StringMapImpl"); }
  public static void delete_StructLayout(long a0) { throw missing("delete_StructLayout"); }
  public static void delete_StructType(long a0) { throw missing("delete_StructType"); }
  public static void delete_TargetAlignElem(long a0) { throw missing("delete_TargetAlignElem"); }
  public static void delete_TargetRegistry(long a0) { throw missing("delete_TargetRegistry"); }
  public static void delete_TimeValue(long a0) { throw missing("delete_TimeValue"); }
  public static void delete_Triple(long a0) { throw missing("delete_Triple"); }
  public static void delete_TypePrinting(long a0) { throw missing("delete_TypePrinting"); }
  public static void delete_Use(long a0) { throw missing("delete_Use"); }
  public static void delete_User(long a0) { throw missing("delete_User"); }
  public static void delete_Value(long a0) { throw missing("delete_Value"); }
  public static void delete_ValueHandleBase(long a0) { throw missing("delete_ValueHandleBase"); }
  public static int DW_ACCESS_private_get() { throw missing("DW_ACCESS_private_get"); }
  public static int DW_ACCESS_protected_get() { throw missing("DW_ACCESS_protected_get"); }
  public static int DW_ACCESS_public_get() { throw missing("DW_ACCESS_public_get"); }
  public static int DW_AT_abstract_origin_get() { throw missing("DW_AT_abstract_origin_get"); }
  public static int DW_AT_accessibility_get() { throw missing("DW_AT_accessibility_get"); }
  public static int DW_AT_address_class_get() { throw missing("DW_AT_address_class_get"); }
  public static int DW_AT_allocated_get() { throw missing("DW_AT_allocated_get"); }
  public static int DW_AT_APPLE_block_get() { throw missing("DW_AT_APPLE_block_get"); }
  public static int DW_AT_APPLE_flags_get() { throw missing("DW_AT_APPLE_flags_get"); }
  public static int DW_AT_APPLE_isa_get() { throw missing("DW_AT_APPLE_isa_get"); }
  public static int DW_AT_APPLE_major_runtime_vers_get() { throw missing("DW_AT_APPLE_major_runtime_vers_get"); }
  public static int DW_AT_APPLE_optimized_get() { throw missing("DW_AT_APPLE_optimized_get"); }
  public static int DW_AT_APPLE_runtime_class_get() { throw missing("DW_AT_APPLE_runtime_class_get"); }
  public static int DW_AT_artificial_get() { throw missing("DW_AT_artificial_get"); }
  public static int DW_AT_associated_get() { throw missing("DW_AT_associated_get"); }
  public static int DW_AT_base_types_get() { throw missing("DW_AT_base_types_get"); }
  public static int DW_AT_binary_scale_get() { throw missing("DW_AT_binary_scale_get"); }
  public static int DW_AT_bit_offset_get() { throw missing("DW_AT_bit_offset_get"); }
  public static int DW_AT_bit_size_get() { throw missing("DW_AT_bit_size_get"); }
  public static int DW_AT_bit_stride_get() { throw missing("DW_AT_bit_stride_get"); }
  public static int DW_AT_body_begin_get() { throw missing("DW_AT_body_begin_get"); }
  public static int DW_AT_body_end_get() { throw missing("DW_AT_body_end_get"); }
  public static int DW_AT_byte_size_get() { throw missing("DW_AT_byte_size_get"); }
  public static int DW_AT_byte_stride_get() { throw missing("DW_AT_byte_stride_get"); }
  public static int DW_AT_call_column_get() { throw missing("DW_AT_call_column_get"); }
  public static int DW_AT_call_file_get() { throw missing("DW_AT_call_file_get"); }
  public static int DW_AT_call_line_get() { throw missing("DW_AT_call_line_get"); }
  public static int DW_AT_calling_convention_get() { throw missing("DW_AT_calling_convention_get"); }
  public static int DW_AT_common_reference_get() { throw missing("DW_AT_common_reference_get"); }
  public static int DW_AT_comp_dir_get() { throw missing("DW_AT_comp_dir_get"); }
  public static int DW_AT_const_value_get() { throw missing("DW_AT_const_value_get"); }
  public static int DW_AT_containing_type_get() { throw missing("DW_AT_containing_type_get"); }
  public static int DW_AT_count_get() { throw missing("DW_AT_count_get"); }
  public static int DW_AT_data_location_get() { throw missing("DW_AT_data_location_get"); }
  public static int DW_AT_data_member_location_get() { throw missing("DW_AT_data_member_location_get"); }
  public static int DW_AT_decimal_scale_get() { throw missing("DW_AT_decimal_scale_get"); }
  public static int DW_AT_decimal_sign_get() { throw missing("DW_AT_decimal_sign_get"); }
  public static int DW_AT_decl_column_get() { throw missing("DW_AT_decl_column_get"); }
  public static int DW_AT_decl_file_get() { throw missing("DW_AT_decl_file_get"); }
  public static int DW_AT_decl_line_get() { throw missing("DW_AT_decl_line_get"); }
  public static int DW_AT_declaration_get() { throw missing("DW_AT_declaration_get"); }
  public static int DW_AT_default_value_get() { throw missing("DW_AT_default_value_get"); }
  public static int DW_AT_description_get() { throw missing("DW_AT_description_get"); }
  public static int DW_AT_digit_count_get() { throw missing("DW_AT_digit_count_get"); }
  public static int DW_AT_discr_get() { throw missing("DW_AT_discr_get"); }
  public static int DW_AT_discr_list_get() { throw missing("DW_AT_discr_list_get"); }
  public static int DW_AT_discr_value_get() { throw missing("DW_AT_discr_value_get"); }
  public static int DW_AT_elemental_get() { throw missing("DW_AT_elemental_get"); }
  public static int DW_AT_encoding_get() { throw missing("DW_AT_encoding_get"); }
  public static int DW_AT_endianity_get() { throw missing("DW_AT_endianity_get"); }
  public static int DW_AT_entry_pc_get() { throw missing("DW_AT_entry_pc_get"); }
  public static int DW_AT_explicit_get() { throw missing("DW_AT_explicit_get"); }
  public static int DW_AT_extension_get() { throw missing("DW_AT_extension_get"); }
  public static int DW_AT_external_get() { throw missing("DW_AT_external_get"); }
  public static int DW_AT_frame_base_get() { throw missing("DW_AT_frame_base_get"); }
  public static int DW_AT_friend_get() { throw missing("DW_AT_friend_get"); }
  public static int DW_AT_GNU_vector_get() { throw missing("DW_AT_GNU_vector_get"); }
  public static int DW_AT_hi_user_get() { throw missing("DW_AT_hi_user_get"); }
  public static int DW_AT_high_pc_get() { throw missing("DW_AT_high_pc_get"); }
  public static int DW_AT_identifier_case_get() { throw missing("DW_AT_identifier_case_get"); }
  public static int DW_AT_import_get() { throw missing("DW_AT_import_get"); }
  public static int DW_AT_inline_get() { throw missing("DW_AT_inline_get"); }
  public static int DW_AT_is_optional_get() { throw missing("DW_AT_is_optional_get"); }
  public static int DW_AT_language_get() { throw missing("DW_AT_language_get"); }
  public static int DW_AT_lo_user_get() { throw missing("DW_AT_lo_user_get"); }
  public static int DW_AT_location_get() { throw missing("DW_AT_location_get"); }
  public static int DW_AT_low_pc_get() { throw missing("DW_AT_low_pc_get"); }
  public static int DW_AT_lower_bound_get() { throw missing("DW_AT_lower_bound_get"); }
  public static int DW_AT_mac_info_get() { throw missing("DW_AT_mac_info_get"); }
  public static int DW_AT_macro_info_get() { throw missing("DW_AT_macro_info_get"); }
  public static int DW_AT_MIPS_linkage_name_get() { throw missing("DW_AT_MIPS_linkage_name_get"); }
  public static int DW_AT_mutable_get() { throw missing("DW_AT_mutable_get"); }
  public static int DW_AT_name_get() { throw missing("DW_AT_name_get"); }
  public static int DW_AT_namelist_item_get() { throw missing("DW_AT_namelist_item_get"); }
  public static int DW_AT_object_pointer_get() { throw missing("DW_AT_object_pointer_get"); }
  public static int DW_AT_ordering_get() { throw missing("DW_AT_ordering_get"); }
  public static int DW_AT_picture_string_get() { throw missing("DW_AT_picture_string_get"); }
  public static int DW_AT_priority_get() { throw missing("DW_AT_priority_get"); }
  public static int DW_AT_producer_get() { throw missing("DW_AT_producer_get"); }
  public static int DW_AT_prototyped_get() { throw missing("DW_AT_prototyped_get"); }
  public static int DW_AT_pure_get() { throw missing("DW_AT_pure_get"); }
  public static int DW_AT_ranges_get() { throw missing("DW_AT_ranges_get"); }
  public static int DW_AT_recursive_get() { throw missing("DW_AT_recursive_get"); }
  public static int DW_AT_return_addr_get() { throw missing("DW_AT_return_addr_get"); }
  public static int DW_AT_segment_get() { throw missing("DW_AT_segment_get"); }
  public static int DW_AT_sf_names_get() { throw missing("DW_AT_sf_names_get"); }
  public static int DW_AT_sibling_get() { throw missing("DW_AT_sibling_get"); }
  public static int DW_AT_small_get() { throw missing("DW_AT_small_get"); }
  public static int DW_AT_specification_get() { throw missing("DW_AT_specification_get"); }
  public static int DW_AT_src_coords_get() { throw missing("DW_AT_src_coords_get"); }
  public static int DW_AT_src_info_get() { throw missing("DW_AT_src_info_get"); }
  public static int DW_AT_start_scope_get() { throw missing("DW_AT_start_scope_get"); }
  public static int DW_AT_static_link_get() { throw missing("DW_AT_static_link_get"); }
  public static int DW_AT_stmt_list_get() { throw missing("DW_AT_stmt_list_get"); }
  public static int DW_AT_string_length_get() { throw missing("DW_AT_string_length_get"); }
  public static int DW_AT_threads_scaled_get() { throw missing("DW_AT_threads_scaled_get"); }
  public static int DW_AT_trampoline_get() { throw missing("DW_AT_trampoline_get"); }
  public static int DW_AT_type_get() { throw missing("DW_AT_type_get"); }
  public static int DW_AT_upper_bound_get() { throw missing("DW_AT_upper_bound_get"); }
  public static int DW_AT_use_location_get() { throw missing("DW_AT_use_location_get"); }
  public static int DW_AT_use_UTF8_get() { throw missing("DW_AT_use_UTF8_get"); }
  public static int DW_AT_variable_parameter_get() { throw missing("DW_AT_variable_parameter_get"); }
  public static int DW_AT_virtuality_get() { throw missing("DW_AT_virtuality_get"); }
  public static int DW_AT_visibility_get() { throw missing("DW_AT_visibility_get"); }
  public static int DW_AT_vtable_elem_location_get() { throw missing("DW_AT_vtable_elem_location_get"); }
  public static int DW_ATE_address_get() { throw missing("DW_ATE_address_get"); }
  public static int DW_ATE_boolean_get() { throw missing("DW_ATE_boolean_get"); }
  public static int DW_ATE_complex_float_get() { throw missing("DW_ATE_complex_float_get"); }
  public static int DW_ATE_decimal_float_get() { throw missing("DW_ATE_decimal_float_get"); }
  public static int DW_ATE_edited_get() { throw missing("DW_ATE_edited_get"); }
  public static int DW_ATE_float_get() { throw missing("DW_ATE_float_get"); }
  public static int DW_ATE_hi_user_get() { throw missing("DW_ATE_hi_user_get"); }
  public static int DW_ATE_imaginary_float_get() { throw missing("DW_ATE_imaginary_float_get"); }
  public static int DW_ATE_lo_user_get() { throw missing("DW_ATE_lo_user_get"); }
  public static int DW_ATE_numeric_string_get() { throw missing("DW_ATE_numeric_string_get"); }
  public static int DW_ATE_packed_decimal_get() { throw missing("DW_ATE_packed_decimal_get"); }
  public static int DW_ATE_signed_char_get() { throw missing("DW_ATE_signed_char_get"); }
  public static int DW_ATE_signed_fixed_get() { throw missing("DW_ATE_signed_fixed_get"); }
  public static int DW_ATE_signed_get() { throw missing("DW_ATE_signed_get"); }
  public static int DW_ATE_unsigned_char_get() { throw missing("DW_ATE_unsigned_char_get"); }
  public static int DW_ATE_unsigned_fixed_get() { throw missing("DW_ATE_unsigned_fixed_get"); }
  public static int DW_ATE_unsigned_get() { throw missing("DW_ATE_unsigned_get"); }
  public static int DW_CC_hi_user_get() { throw missing("DW_CC_hi_user_get"); }
  public static int DW_CC_lo_user_get() { throw missing("DW_CC_lo_user_get"); }
  public static int DW_CC_nocall_get() { throw missing("DW_CC_nocall_get"); }
  public static int DW_CC_normal_get() { throw missing("DW_CC_normal_get"); }
  public static int DW_CC_program_get() { throw missing("DW_CC_program_get"); }
  public static int DW_CFA_advance_loc1_get() { throw missing("DW_CFA_advance_loc1_get"); }
  public static int DW_CFA_advance_loc2_get() { throw missing("DW_CFA_advance_loc2_get"); }
  public static int DW_CFA_advance_loc4_get() { throw missing("DW_CFA_advance_loc4_get"); }
  public static int DW_CFA_advance_loc_get() { throw missing("DW_CFA_advance_loc_get"); }
  public static int DW_CFA_def_cfa_expression_get() { throw missing("DW_CFA_def_cfa_expression_get"); }
  public static int DW_CFA_def_cfa_get() { throw missing("DW_CFA_def_cfa_get"); }
  public static int DW_CFA_def_cfa_offset_get() { throw missing("DW_CFA_def_cfa_offset_get"); }
  public static int DW_CFA_def_cfa_offset_sf_get() { throw missing("DW_CFA_def_cfa_offset_sf_get"); }
  public static int DW_CFA_def_cfa_register_get() { throw missing("DW_CFA_def_cfa_register_get"); }
  public static int DW_CFA_def_cfa_sf_get() { throw missing("DW_CFA_def_cfa_sf_get"); }
  public static int DW_CFA_expression_get() { throw missing("DW_CFA_expression_get"); }
  public static int DW_CFA_extended_get() { throw missing("DW_CFA_extended_get"); }
  public static int DW_CFA_hi_user_get() { throw missing("DW_CFA_hi_user_get"); }
  public static int DW_CFA_lo_user_get() { throw missing("DW_CFA_lo_user_get"); }
  public static int DW_CFA_nop_get() { throw missing("DW_CFA_nop_get"); }
  public static int DW_CFA_offset_extended_get() { throw missing("DW_CFA_offset_extended_get"); }
  public static int DW_CFA_offset_extended_sf_get() { throw missing("DW_CFA_offset_extended_sf_get"); }
  public static int DW_CFA_offset_get() { throw missing("DW_CFA_offset_get"); }
  public static int DW_CFA_register_get() { throw missing("DW_CFA_register_get"); }
  public static int DW_CFA_remember_state_get() { throw missing("DW_CFA_remember_state_get"); }
  public static int DW_CFA_restore_extended_get() { throw missing("DW_CFA_restore_extended_get"); }
  public static int DW_CFA_restore_get() { throw missing("DW_CFA_restore_get"); }
  public static int DW_CFA_restore_state_get() { throw missing("DW_CFA_restore_state_get"); }
  public static int DW_CFA_same_value_get() { throw missing("DW_CFA_same_value_get"); }
  public static int DW_CFA_set_loc_get() { throw missing("DW_CFA_set_loc_get"); }
  public static int DW_CFA_undefined_get() { throw missing("DW_CFA_undefined_get"); }
  public static int DW_CFA_val_expression_get() { throw missing("DW_CFA_val_expression_get"); }
  public static int DW_CFA_val_offset_get() { throw missing("DW_CFA_val_offset_get"); }
  public static int DW_CFA_val_offset_sf_get() { throw missing("DW_CFA_val_offset_sf_get"); }
  public static int DW_CHILDREN_no_get() { throw missing("DW_CHILDREN_no_get"); }
  public static int DW_CHILDREN_yes_get() { throw missing("DW_CHILDREN_yes_get"); }
  public static int DW_DS_leading_overpunch_get() { throw missing("DW_DS_leading_overpunch_get"); }
  public static int DW_DS_leading_separate_get() { throw missing("DW_DS_leading_separate_get"); }
  public static int DW_DS_trailing_overpunch_get() { throw missing("DW_DS_trailing_overpunch_get"); }
  public static int DW_DS_trailing_separate_get() { throw missing("DW_DS_trailing_separate_get"); }
  public static int DW_DS_unsigned_get() { throw missing("DW_DS_unsigned_get"); }
  public static int DW_DSC_label_get() { throw missing("DW_DSC_label_get"); }
  public static int DW_DSC_range_get() { throw missing("DW_DSC_range_get"); }
  public static int DW_EH_PE_absptr_get() { throw missing("DW_EH_PE_absptr_get"); }
  public static int DW_EH_PE_aligned_get() { throw missing("DW_EH_PE_aligned_get"); }
  public static int DW_EH_PE_datarel_get() { throw missing("DW_EH_PE_datarel_get"); }
  public static int DW_EH_PE_funcrel_get() { throw missing("DW_EH_PE_funcrel_get"); }
  public static int DW_EH_PE_indirect_get() { throw missing("DW_EH_PE_indirect_get"); }
  public static int DW_EH_PE_omit_get() { throw missing("DW_EH_PE_omit_get"); }
  public static int DW_EH_PE_pcrel_get() { throw missing("DW_EH_PE_pcrel_get"); }
  public static int DW_EH_PE_sdata2_get() { throw missing("DW_EH_PE_sdata2_get"); }
  public static int DW_EH_PE_sdata4_get() { throw missing("DW_EH_PE_sdata4_get"); }
  public static int DW_EH_PE_sdata8_get() { throw missing("DW_EH_PE_sdata8_get"); }
  public static int DW_EH_PE_signed_get() { throw missing("DW_EH_PE_signed_get"); }
  public static int DW_EH_PE_sleb128_get() { throw missing("DW_EH_PE_sleb128_get"); }
  public static int DW_EH_PE_textrel_get() { throw missing("DW_EH_PE_textrel_get"); }
  public static int DW_EH_PE_udata2_get() { throw missing("DW_EH_PE_udata2_get"); }
  public static int DW_EH_PE_udata4_get() { throw missing("DW_EH_PE_udata4_get"); }
  public static int DW_EH_PE_udata8_get() { throw missing("DW_EH_PE_udata8_get"); }
  public static int DW_EH_PE_uleb128_get() { throw missing("DW_EH_PE_uleb128_get"); }
  public static int DW_END_big_get() { throw missing("DW_END_big_get"); }
  public static int DW_END_default_get() { throw missing("DW_END_default_get"); }
  public static int DW_END_hi_user_get() { throw missing("DW_END_hi_user_get"); }
  public static int DW_END_little_get() { throw missing("DW_END_little_get"); }
  public static int DW_END_lo_user_get() { throw missing("DW_END_lo_user_get"); }
  public static int DW_FORM_addr_get() { throw missing("DW_FORM_addr_get"); }
  public static int DW_FORM_block1_get() { throw missing("DW_FORM_block1_get"); }
  public static int DW_FORM_block2_get() { throw missing("DW_FORM_block2_get"); }
  public static int DW_FORM_block4_get() { throw missing("DW_FORM_block4_get"); }
  public static int DW_FORM_block_get() { throw missing("DW_FORM_block_get"); }
  public static int DW_FORM_data1_get() { throw missing("DW_FORM_data1_get"); }
  public static int DW_FORM_data2_get() { throw missing("DW_FORM_data2_get"); }
  public static int DW_FORM_data4_get() { throw missing("DW_FORM_data4_get"); }
  public static int DW_FORM_data8_get() { throw missing("DW_FORM_data8_get"); }
  public static int DW_FORM_flag_get() { throw missing("DW_FORM_flag_get"); }
  public static int DW_FORM_indirect_get() { throw missing("DW_FORM_indirect_get"); }
  public static int DW_FORM_ref1_get() { throw missing("DW_FORM_ref1_get"); }
  public static int DW_FORM_ref2_get() { throw missing("DW_FORM_ref2_get"); }
  public static int DW_FORM_ref4_get() { throw missing("DW_FORM_ref4_get"); }
  public static int DW_FORM_ref8_get() { throw missing("DW_FORM_ref8_get"); }
  public static int DW_FORM_ref_addr_get() { throw missing("DW_FORM_ref_addr_get"); }
  public static int DW_FORM_ref_udata_get() { throw missing("DW_FORM_ref_udata_get"); }
  public static int DW_FORM_sdata_get() { throw missing("DW_FORM_sdata_get"); }
  public static int DW_FORM_string_get() { throw missing("DW_FORM_string_get"); }
  public static int DW_FORM_strp_get() { throw missing("DW_FORM_strp_get"); }
  public static int DW_FORM_udata_get() { throw missing("DW_FORM_udata_get"); }
  public static int DW_ID_case_insensitive_get() { throw missing("DW_ID_case_insensitive_get"); }
  public static int DW_ID_case_sensitive_get() { throw missing("DW_ID_case_sensitive_get"); }
  public static int DW_ID_down_case_get() { throw missing("DW_ID_down_case_get"); }
  public static int DW_ID_up_case_get() { throw missing("DW_ID_up_case_get"); }
  public static int DW_INL_declared_inlined_get() { throw missing("DW_INL_declared_inlined_get"); }
  public static int DW_INL_declared_not_inlined_get() { throw missing("DW_INL_declared_not_inlined_get"); }
  public static int DW_INL_inlined_get() { throw missing("DW_INL_inlined_get"); }
  public static int DW_INL_not_inlined_get() { throw missing("DW_INL_not_inlined_get"); }
  public static int DW_LANG_Ada83_get() { throw missing("DW_LANG_Ada83_get"); }
  public static int DW_LANG_Ada95_get() { throw missing("DW_LANG_Ada95_get"); }
  public static int DW_LANG_C89_get() { throw missing("DW_LANG_C89_get"); }
  public static int DW_LANG_C99_get() { throw missing("DW_LANG_C99_get"); }
  public static int DW_LANG_C_get() { throw missing("DW_LANG_C_get"); }
  public static int DW_LANG_C_plus_plus_get() { throw missing("DW_LANG_C_plus_plus_get"); }
  public static int DW_LANG_Cobol74_get() { throw missing("DW_LANG_Cobol74_get"); }
  public static int DW_LANG_Cobol85_get() { throw missing("DW_LANG_Cobol85_get"); }
  public static int DW_LANG_D_get() { throw missing("DW_LANG_D_get"); }
  public static int DW_LANG_Fortran77_get() { throw missing("DW_LANG_Fortran77_get"); }
  public static int DW_LANG_Fortran90_get() { throw missing("DW_LANG_Fortran90_get"); }
  public static int DW_LANG_Fortran95_get() { throw missing("DW_LANG_Fortran95_get"); }
  public static int DW_LANG_hi_user_get() { throw missing("DW_LANG_hi_user_get"); }
  public static int DW_LANG_Java_get() { throw missing("DW_LANG_Java_get"); }
  public static int DW_LANG_lo_user_get() { throw missing("DW_LANG_lo_user_get"); }
  public static int DW_LANG_Modula2_get() { throw missing("DW_LANG_Modula2_get"); }
  public static int DW_LANG_ObjC_get() { throw missing("DW_LANG_ObjC_get"); }
  public static int DW_LANG_ObjC_plus_plus_get() { throw missing("DW_LANG_ObjC_plus_plus_get"); }
  public static int DW_LANG_Pascal83_get() { throw missing("DW_LANG_Pascal83_get"); }
  public static int DW_LANG_PLI_get() { throw missing("DW_LANG_PLI_get"); }
  public static int DW_LANG_UPC_get() { throw missing("DW_LANG_UPC_get"); }
  public static int DW_LNE_define_file_get() { throw missing("DW_LNE_define_file_get"); }
  public static int DW_LNE_end_sequence_get() { throw missing("DW_LNE_end_sequence_get"); }
  public static int DW_LNE_hi_user_get() { throw missing("DW_LNE_hi_user_get"); }
  public static int DW_LNE_lo_user_get() { throw missing("DW_LNE_lo_user_get"); }
  public static int DW_LNE_set_address_get() { throw missing("DW_LNE_set_address_get"); }
  public static int DW_LNS_advance_line_get() { throw missing("DW_LNS_advance_line_get"); }
  public static int DW_LNS_advance_pc_get() { throw missing("DW_LNS_advance_pc_get"); }
  public static int DW_LNS_const_add_pc_get() { throw missing("DW_LNS_const_add_pc_get"); }
  public static int DW_LNS_copy_get() { throw missing("DW_LNS_copy_get"); }
  public static int DW_LNS_fixed_advance_pc_get() { throw missing("DW_LNS_fixed_advance_pc_get"); }
  public static int DW_LNS_negate_stmt_get() { throw missing("DW_LNS_negate_stmt_get"); }
  public static int DW_LNS_set_basic_block_get() { throw missing("DW_LNS_set_basic_block_get"); }
  public static int DW_LNS_set_column_get() { throw missing("DW_LNS_set_column_get"); }
  public static int DW_LNS_set_epilogue_begin_get() { throw missing("DW_LNS_set_epilogue_begin_get"); }
  public static int DW_LNS_set_file_get() { throw missing("DW_LNS_set_file_get"); }
  public static int DW_LNS_set_isa_get() { throw missing("DW_LNS_set_isa_get"); }
  public static int DW_LNS_set_prologue_end_get() { throw missing("DW_LNS_set_prologue_end_get"); }
  public static int DW_MACINFO_define_get() { throw missing("DW_MACINFO_define_get"); }
  public static int DW_MACINFO_end_file_get() { throw missing("DW_MACINFO_end_file_get"); }
  public static int DW_MACINFO_start_file_get() { throw missing("DW_MACINFO_start_file_get"); }
  public static int DW_MACINFO_undef_get() { throw missing("DW_MACINFO_undef_get"); }
  public static int DW_MACINFO_vendor_ext_get() { throw missing("DW_MACINFO_vendor_ext_get"); }
  public static int DW_OP_abs_get() { throw missing("DW_OP_abs_get"); }
  public static int DW_OP_addr_get() { throw missing("DW_OP_addr_get"); }
  public static int DW_OP_and_get() { throw missing("DW_OP_and_get"); }
  public static int DW_OP_bra_get() { throw missing("DW_OP_bra_get"); }
  public static int DW_OP_breg0_get() { throw missing("DW_OP_breg0_get"); }
  public static int DW_OP_breg1_get() { throw missing("DW_OP_breg1_get"); }
  public static int DW_OP_breg31_get() { throw missing("DW_OP_breg31_get"); }
  public static int DW_OP_bregx_get() { throw missing("DW_OP_bregx_get"); }
  public static int DW_OP_call2_get() { throw missing("DW_OP_call2_get"); }
  public static int DW_OP_call4_get() { throw missing("DW_OP_call4_get"); }
  public static int DW_OP_call_frame_cfa_get() { throw missing("DW_OP_call_frame_cfa_get"); }
  public static int DW_OP_call_ref_get() { throw missing("DW_OP_call_ref_get"); }
  public static int DW_OP_const1s_get() { throw missing("DW_OP_const1s_get"); }
  public static int DW_OP_const1u_get() { throw missing("DW_OP_const1u_get"); }
  public static int DW_OP_const2s_get() { throw missing("DW_OP_const2s_get"); }
  public static int DW_OP_const2u_get() { throw missing("DW_OP_const2u_get"); }
  public static int DW_OP_const4s_get() { throw missing("DW_OP_const4s_get"); }
  public static int DW_OP_const4u_get() { throw missing("DW_OP_const4u_get"); }
  public static int DW_OP_const8s_get() { throw missing("DW_OP_const8s_get"); }
  public static int DW_OP_const8u_get() { throw missing("DW_OP_const8u_get"); }
  public static int DW_OP_consts_get() { throw missing("DW_OP_consts_get"); }
  public static int DW_OP_constu_get() { throw missing("DW_OP_constu_get"); }
  public static int DW_OP_deref_get() { throw missing("DW_OP_deref_get"); }
  public static int DW_OP_deref_size_get() { throw missing("DW_OP_deref_size_get"); }
  public static int DW_OP_div_get() { throw missing("DW_OP_div_get"); }
  public static int DW_OP_drop_get() { throw missing("DW_OP_drop_get"); }
  public static int DW_OP_dup_get() { throw missing("DW_OP_dup_get"); }
  public static int DW_OP_eq_get() { throw missing("DW_OP_eq_get"); }
  public static int DW_OP_fbreg_get() { throw missing("DW_OP_fbreg_get"); }
  public static int DW_OP_form_tls_address_get() { throw missing("DW_OP_form_tls_address_get"); }
  public static int DW_OP_ge_get() { throw missing("DW_OP_ge_get"); }
  public static int DW_OP_gt_get() { throw missing("DW_OP_gt_get"); }
  public static int DW_OP_hi_user_get() { throw missing("DW_OP_hi_user_get"); }
  public static int DW_OP_le_get() { throw missing("DW_OP_le_get"); }
  public static int DW_OP_lit0_get() { throw missing("DW_OP_lit0_get"); }
  public static int DW_OP_lit1_get() { throw missing("DW_OP_lit1_get"); }
  public static int DW_OP_lit31_get() { throw missing("DW_OP_lit31_get"); }
  public static int DW_OP_lo_user_get() { throw missing("DW_OP_lo_user_get"); }
  public static int DW_OP_lt_get() { throw missing("DW_OP_lt_get"); }
  public static int DW_OP_minus_get() { throw missing("DW_OP_minus_get"); }
  public static int DW_OP_mod_get() { throw missing("DW_OP_mod_get"); }
  public static int DW_OP_mul_get() { throw missing("DW_OP_mul_get"); }
  public static int DW_OP_ne_get() { throw missing("DW_OP_ne_get"); }
  public static int DW_OP_neg_get() { throw missing("DW_OP_neg_get"); }
  public static int DW_OP_nop_get() { throw missing("DW_OP_nop_get"); }
  public static int DW_OP_not_get() { throw missing("DW_OP_not_get"); }
  public static int DW_OP_or_get() { throw missing("DW_OP_or_get"); }
  public static int DW_OP_over_get() { throw missing("DW_OP_over_get"); }
  public static int DW_OP_pick_get() { throw missing("DW_OP_pick_get"); }
  public static int DW_OP_piece_get() { throw missing("DW_OP_piece_get"); }
  public static int DW_OP_plus_get() { throw missing("DW_OP_plus_get"); }
  public static int DW_OP_plus_uconst_get() { throw missing("DW_OP_plus_uconst_get"); }
  public static int DW_OP_push_object_address_get() { throw missing("DW_OP_push_object_address_get"); }
  public static int DW_OP_reg0_get() { throw missing("DW_OP_reg0_get"); }
  public static int DW_OP_reg1_get() { throw missing("DW_OP_reg1_get"); }
  public static int DW_OP_reg31_get() { throw missing("DW_OP_reg31_get"); }
  public static int DW_OP_regx_get() { throw missing("DW_OP_regx_get"); }
  public static int DW_OP_rot_get() { throw missing("DW_OP_rot_get"); }
  public static int DW_OP_shl_get() { throw missing("DW_OP_shl_get"); }
  public static int DW_OP_shr_get() { throw missing("DW_OP_shr_get"); }
  public static int DW_OP_shra_get() { throw missing("DW_OP_shra_get"); }
  public static int DW_OP_skip_get() { throw missing("DW_OP_skip_get"); }
  public static int DW_OP_swap_get() { throw missing("DW_OP_swap_get"); }
  public static int DW_OP_xderef_get() { throw missing("DW_OP_xderef_get"); }
  public static int DW_OP_xderef_size_get() { throw missing("DW_OP_xderef_size_get"); }
  public static int DW_OP_xor_get() { throw missing("DW_OP_xor_get"); }
  public static int DW_ORD_col_major_get() { throw missing("DW_ORD_col_major_get"); }
  public static int DW_ORD_row_major_get() { throw missing("DW_ORD_row_major_get"); }
  public static int DW_TAG_access_declaration_get() { throw missing("DW_TAG_access_declaration_get"); }
  public static int DW_TAG_array_type_get() { throw missing("DW_TAG_array_type_get"); }
  public static int DW_TAG_base_type_get() { throw missing("DW_TAG_base_type_get"); }
  public static int DW_TAG_catch_block_get() { throw missing("DW_TAG_catch_block_get"); }
  public static int DW_TAG_class_type_get() { throw missing("DW_TAG_class_type_get"); }
  public static int DW_TAG_common_block_get() { throw missing("DW_TAG_common_block_get"); }
  public static int DW_TAG_common_inclusion_get() { throw missing("DW_TAG_common_inclusion_get"); }
  public static int DW_TAG_compile_unit_get() { throw missing("DW_TAG_compile_unit_get"); }
  public static int DW_TAG_condition_get() { throw missing("DW_TAG_condition_get"); }
  public static int DW_TAG_const_type_get() { throw missing("DW_TAG_const_type_get"); }
  public static int DW_TAG_constant_get() { throw missing("DW_TAG_constant_get"); }
  public static int DW_TAG_dwarf_procedure_get() { throw missing("DW_TAG_dwarf_procedure_get"); }
  public static int DW_TAG_entry_point_get() { throw missing("DW_TAG_entry_point_get"); }
  public static int DW_TAG_enumeration_type_get() { throw missing("DW_TAG_enumeration_type_get"); }
  public static int DW_TAG_enumerator_get() { throw missing("DW_TAG_enumerator_get"); }
  public static int DW_TAG_file_type_get() { throw missing("DW_TAG_file_type_get"); }
  public static int DW_TAG_formal_parameter_get() { throw missing("DW_TAG_formal_parameter_get"); }
  public static int DW_TAG_friend_get() { throw missing("DW_TAG_friend_get"); }
  public static int DW_TAG_hi_user_get() { throw missing("DW_TAG_hi_user_get"); }
  public static int DW_TAG_imported_declaration_get() { throw missing("DW_TAG_imported_declaration_get"); }
  public static int DW_TAG_imported_module_get() { throw missing("DW_TAG_imported_module_get"); }
  public static int DW_TAG_imported_unit_get() { throw missing("DW_TAG_imported_unit_get"); }
  public static int DW_TAG_inheritance_get() { throw missing("DW_TAG_inheritance_get"); }
  public static int DW_TAG_inlined_subroutine_get() { throw missing("DW_TAG_inlined_subroutine_get"); }
  public static int DW_TAG_interface_type_get() { throw missing("DW_TAG_interface_type_get"); }
  public static int DW_TAG_label_get() { throw missing("DW_TAG_label_get"); }
  public static int DW_TAG_lexical_block_get() { throw missing("DW_TAG_lexical_block_get"); }
  public static int DW_TAG_lo_user_get() { throw missing("DW_TAG_lo_user_get"); }
  public static int DW_TAG_member_get() { throw missing("DW_TAG_member_get"); }
  public static int DW_TAG_module_get() { throw missing("DW_TAG_module_get"); }
  public static int DW_TAG_namelist_get() { throw missing("DW_TAG_namelist_get"); }
  public static int DW_TAG_namelist_item_get() { throw missing("DW_TAG_namelist_item_get"); }
  public static int DW_TAG_namespace_get() { throw missing("DW_TAG_namespace_get"); }
  public static int DW_TAG_packed_type_get() { throw missing("DW_TAG_packed_type_get"); }
  public static int DW_TAG_partial_unit_get() { throw missing("DW_TAG_partial_unit_get"); }
  public static int DW_TAG_pointer_type_get() { throw missing("DW_TAG_pointer_type_get"); }
  public static int DW_TAG_ptr_to_member_type_get() { throw missing("DW_TAG_ptr_to_member_type_get"); }
  public static int DW_TAG_reference_type_get() { throw missing("DW_TAG_reference_type_get"); }
  public static int DW_TAG_restrict_type_get() { throw missing("DW_TAG_restrict_type_get"); }
  public static int DW_TAG_set_type_get() { throw missing("DW_TAG_set_type_get"); }
  public static int DW_TAG_shared_type_get() { throw missing("DW_TAG_shared_type_get"); }
  public static int DW_TAG_string_type_get() { throw missing("DW_TAG_string_type_get"); }
  public static int DW_TAG_structure_type_get() { throw missing("DW_TAG_structure_type_get"); }
  public static int DW_TAG_subprogram_get() { throw missing("DW_TAG_subprogram_get"); }
  public static int DW_TAG_subrange_type_get() { throw missing("DW_TAG_subrange_type_get"); }
  public static int DW_TAG_subroutine_type_get() { throw missing("DW_TAG_subroutine_type_get"); }
  public static int DW_TAG_template_type_parameter_get() { throw missing("DW_TAG_template_type_parameter_get"); }
  public static int DW_TAG_template_value_parameter_get() { throw missing("DW_TAG_template_value_parameter_get"); }
  public static int DW_TAG_thrown_type_get() { throw missing("DW_TAG_thrown_type_get"); }
  public static int DW_TAG_try_block_get() { throw missing("DW_TAG_try_block_get"); }
  public static int DW_TAG_typedef_get() { throw missing("DW_TAG_typedef_get"); }
  public static int DW_TAG_union_type_get() { throw missing("DW_TAG_union_type_get"); }
  public static int DW_TAG_unspecified_parameters_get() { throw missing("DW_TAG_unspecified_parameters_get"); }
  public static int DW_TAG_unspecified_type_get() { throw missing("DW_TAG_unspecified_type_get"); }
  public static int DW_TAG_variable_get() { throw missing("DW_TAG_variable_get"); }
  public static int DW_TAG_variant_get() { throw missing("DW_TAG_variant_get"); }
  public static int DW_TAG_variant_part_get() { throw missing("DW_TAG_variant_part_get"); }
  public static int DW_TAG_volatile_type_get() { throw missing("DW_TAG_volatile_type_get"); }
  public static int DW_TAG_with_stmt_get() { throw missing("DW_TAG_with_stmt_get"); }
  public static int DW_VIRTUALITY_none_get() { throw missing("DW_VIRTUALITY_none_get"); }
  public static int DW_VIRTUALITY_pure_virtual_get() { throw missing("DW_VIRTUALITY_pure_virtual_get"); }
  public static int DW_VIRTUALITY_virtual_get() { throw missing("DW_VIRTUALITY_virtual_get"); }
  public static int DW_VIS_exported_get() { throw missing("DW_VIS_exported_get"); }
  public static int DW_VIS_local_get() { throw missing("DW_VIS_local_get"); }
  public static int DW_VIS_qualified_get() { throw missing("DW_VIS_qualified_get"); }
  public static int DWARF_VERSION_get() { throw missing("DWARF_VERSION_get"); }
  public static void DynamicLibrary_AddSymbol__SWIG_0(String a0, long a1) { throw missing("DynamicLibrary_AddSymbol__SWIG_0"); }
  public static boolean DynamicLibrary_LoadLibraryPermanently__SWIG_0(String a0, long a1) { throw missing("DynamicLibrary_LoadLibraryPermanently__SWIG_0"); }
  public static boolean DynamicLibrary_LoadLibraryPermanently__SWIG_1(String a0) { throw missing("DynamicLibrary_LoadLibraryPermanently__SWIG_1"); }
  public static long DynamicLibrary_SearchForAddressOfSymbol__SWIG_0(String a0) { throw missing("DynamicLibrary_SearchForAddressOfSymbol__SWIG_0"); }
  public static void FastFoldingSetNode_Profile(long a0, FastFoldingSetNode a1, long a2, FoldingSetNodeID a3) { throw missing("FastFoldingSetNode_Profile"); }
  public static BigInteger FileStatus_fileSize_get(long a0, FileStatus a1) { throw missing("FileStatus_fileSize_get"); }
  public static void FileStatus_fileSize_set(long a0, FileStatus a1, BigInteger a2) { throw missing("FileStatus_fileSize_set"); }
  public static BigInteger FileStatus_getSize(long a0, FileStatus a1) { throw missing("FileStatus_getSize"); }
  public static long FileStatus_getTimestamp(long a0, FileStatus a1) { throw missing("FileStatus_getTimestamp"); }
  public static long FileStatus_group_get(long a0, FileStatus a1) { throw missing("FileStatus_group_get"); }
  public static void FileStatus_group_set(long a0, FileStatus a1, long a2) { throw missing("FileStatus_group_set"); }
  public static boolean FileStatus_isDir_get(long a0, FileStatus a1) { throw missing("FileStatus_isDir_get"); }
  public static void FileStatus_isDir_set(long a0, FileStatus a1, boolean a2) { throw missing("FileStatus_isDir_set"); }
  public static boolean FileStatus_isFile_get(long a0, FileStatus a1) { throw missing("FileStatus_isFile_get"); }
  public static void FileStatus_isFile_set(long a0, FileStatus a1, boolean a2) { throw missing("FileStatus_isFile_set"); }
  public static long FileStatus_mode_get(long a0, FileStatus a1) { throw missing("FileStatus_mode_get"); }
  public static void FileStatus_mode_set(long a0, FileStatus a1, long a2) { throw missing("FileStatus_mode_set"); }
  public static long FileStatus_modTime_get(long a0, FileStatus a1) { throw missing("FileStatus_modTime_get"); }
  public static void FileStatus_modTime_set(long a0, FileStatus a1, long a2, TimeValue a3) { throw missing("FileStatus_modTime_set"); }
  public static BigInteger FileStatus_uniqueID_get(long a0, FileStatus a1) { throw missing("FileStatus_uniqueID_get"); }
  public static void FileStatus_uniqueID_set(long a0, FileStatus a1, BigInteger a2) { throw missing("FileStatus_uniqueID_set"); }
  public static long FileStatus_user_get(long a0, FileStatus a1) { throw missing("FileStatus_user_get"); }
  public static void FileStatus_user_set(long a0, FileStatus a1, long a2) { throw missing("FileStatus_user_set"); }
  public static void FoldingSetNodeID_AddBoolean(long a0, FoldingSetNodeID a1, boolean a2) { throw missing("FoldingSetNodeID_AddBoolean"); }
  public static void FoldingSetNodeID_AddInteger__SWIG_0(long a0, FoldingSetNodeID a1, int a2) { throw missing("FoldingSetNodeID_AddInteger__SWIG_0"); }
  public static void FoldingSetNodeID_AddInteger__SWIG_1(long a0, FoldingSetNodeID a1, long a2) { throw missing("FoldingSetNodeID_AddInteger__SWIG_1"); }
  public static void FoldingSetNodeID_AddInteger__SWIG_5(long a0, FoldingSetNodeID a1, BigInteger a2) { throw missing("FoldingSetNodeID_AddInteger__SWIG_5"); }
  public static void FoldingSetNodeID_AddPointer(long a0, FoldingSetNodeID a1, long a2) { throw missing("FoldingSetNodeID_AddPointer"); }
  public static void FoldingSetNodeID_AddString(long a0, FoldingSetNodeID a1, long a2, StringRef a3) { throw missing("FoldingSetNodeID_AddString"); }
  public static void FoldingSetNodeID_clear(long a0, FoldingSetNodeID a1) { throw missing("FoldingSetNodeID_clear"); }
  public static long FoldingSetNodeID_ComputeHash(long a0, FoldingSetNodeID a1) { throw missing("FoldingSetNodeID_ComputeHash"); }
  public static long FoldingSetNodeID_getRawData(long a0, FoldingSetNodeID a1, long a2) { throw missing("FoldingSetNodeID_getRawData"); }
  public static long formatted_raw_ostream_PadToColumn(long a0, formatted_raw_ostream a1, long a2) { throw missing("formatted_raw_ostream_PadToColumn"); }
  public static void formatted_raw_ostream_setStream__SWIG_0(long a0, formatted_raw_ostream a1, long a2, raw_ostream a3, boolean a4) { throw missing("formatted_raw_ostream_setStream__SWIG_0"); }
  public static void formatted_raw_ostream_setStream__SWIG_1(long a0, formatted_raw_ostream a1, long a2, raw_ostream a3) { throw missing("formatted_raw_ostream_setStream__SWIG_1"); }
  public static boolean GlobalValue_classof__SWIG_0(long a0, GlobalValue a1) { throw missing("GlobalValue_classof__SWIG_0"); }
  public static boolean GlobalValue_classof__SWIG_1(long a0, Value a1) { throw missing("GlobalValue_classof__SWIG_1"); }
  public static void GlobalValue_copyAttributesFrom(long a0, GlobalValue a1, long a2, GlobalValue a3) { throw missing("GlobalValue_copyAttributesFrom"); }
  public static void GlobalValue_Dematerialize(long a0, GlobalValue a1) { throw missing("GlobalValue_Dematerialize"); }
  public static void GlobalValue_destroyConstant(long a0, GlobalValue a1) { throw missing("GlobalValue_destroyConstant"); }
  public static boolean GlobalValue_isDematerializable(long a0, GlobalValue a1) { throw missing("GlobalValue_isDematerializable"); }
  public static boolean GlobalValue_isMaterializable(long a0, GlobalValue a1) { throw missing("GlobalValue_isMaterializable"); }
  public static boolean GlobalValue_Materialize__SWIG_0(long a0, GlobalValue a1, long a2) { throw missing("GlobalValue_Materialize__SWIG_0"); }
  public static boolean GlobalValue_Materialize__SWIG_1(long a0, GlobalValue a1) { throw missing("GlobalValue_Materialize__SWIG_1"); }
  public static void GlobalValue_removeDeadConstantUsers(long a0, GlobalValue a1) { throw missing("GlobalValue_removeDeadConstantUsers"); }
  public static boolean InlineAsm_classof__SWIG_0(long a0, InlineAsm a1) { throw missing("InlineAsm_classof__SWIG_0"); }
  public static boolean InlineAsm_classof__SWIG_1(long a0, Value a1) { throw missing("InlineAsm_classof__SWIG_1"); }
  public static long InlineAsm_get__SWIG_0(long a0, FunctionType a1, long a2, StringRef a3, long a4, StringRef a5, boolean a6, boolean a7) { throw missing("InlineAsm_get__SWIG_0"); }
  public static long InlineAsm_get__SWIG_1(long a0, FunctionType a1, long a2, StringRef a3, long a4, StringRef a5, boolean a6) { throw missing("InlineAsm_get__SWIG_1"); }
  public static String InlineAsm_getAsmString(long a0, InlineAsm a1) { throw missing("InlineAsm_getAsmString"); }
  public static String InlineAsm_getConstraintString(long a0, InlineAsm a1) { throw missing("InlineAsm_getConstraintString"); }
  public static long InlineAsm_getFunctionType(long a0, InlineAsm a1) { throw missing("InlineAsm_getFunctionType"); }
  public static long InlineAsm_getNumOperandRegisters(long a0) { throw missing("InlineAsm_getNumOperandRegisters"); }
  public static long InlineAsm_getType(long a0, InlineAsm a1) { throw missing("InlineAsm_getType"); }
  public static boolean InlineAsm_hasSideEffects(long a0, InlineAsm a1) { throw missing("InlineAsm_hasSideEffects"); }
  public static boolean InlineAsm_isAlignStack(long a0, InlineAsm a1) { throw missing("InlineAsm_isAlignStack"); }
  public static boolean InlineAsm_isUseOperandTiedToDef(long a0, long a1) { throw missing("InlineAsm_isUseOperandTiedToDef"); }
  public static boolean InlineAsm_Verify(long a0, FunctionType a1, long a2, StringRef a3) { throw missing("InlineAsm_Verify"); }
  public static long InstrItinerary_FirstOperandCycle_get(long a0, InstrItinerary a1) { throw missing("InstrItinerary_FirstOperandCycle_get"); }
  public static void InstrItinerary_FirstOperandCycle_set(long a0, InstrItinerary a1, long a2) { throw missing("InstrItinerary_FirstOperandCycle_set"); }
  public static long InstrItinerary_FirstStage_get(long a0, InstrItinerary a1) { throw missing("InstrItinerary_FirstStage_get"); }
  public static void InstrItinerary_FirstStage_set(long a0, InstrItinerary a1, long a2) { throw missing("InstrItinerary_FirstStage_set"); }
  public static long InstrItinerary_LastOperandCycle_get(long a0, InstrItinerary a1) { throw missing("InstrItinerary_LastOperandCycle_get"); }
  public static void InstrItinerary_LastOperandCycle_set(long a0, InstrItinerary a1, long a2) { throw missing("InstrItinerary_LastOperandCycle_set"); }
  public static long InstrItinerary_LastStage_get(long a0, InstrItinerary a1) { throw missing("InstrItinerary_LastStage_get"); }
  public static void InstrItinerary_LastStage_set(long a0, InstrItinerary a1, long a2) { throw missing("InstrItinerary_LastStage_set"); }
  public static long InstrItineraryData_beginStage(long a0, InstrItineraryData a1, long a2) { throw missing("InstrItineraryData_beginStage"); }
  public static long InstrItineraryData_endStage(long a0, InstrItineraryData a1, long a2) { throw missing("InstrItineraryData_endStage"); }
  public static int InstrItineraryData_getOperandCycle(long a0, InstrItineraryData a1, long a2, long a3) { throw missing("InstrItineraryData_getOperandCycle"); }
  public static long InstrItineraryData_getStageLatency(long a0, InstrItineraryData a1, long a2) { throw missing("InstrItineraryData_getStageLatency"); }
  public static boolean InstrItineraryData_isEmpty(long a0, InstrItineraryData a1) { throw missing("InstrItineraryData_isEmpty"); }
  public static boolean InstrItineraryData_isEndMarker(long a0, InstrItineraryData a1, long a2) { throw missing("InstrItineraryData_isEndMarker"); }
  public static long InstrItineraryData_Itineratries_get(long a0, InstrItineraryData a1) { throw missing("InstrItineraryData_Itineratries_get"); }
  public static void InstrItineraryData_Itineratries_set(long a0, InstrItineraryData a1, long a2, InstrItinerary a3) { throw missing("InstrItineraryData_Itineratries_set"); }
  public static long InstrItineraryData_OperandCycles_get(long a0, InstrItineraryData a1) { throw missing("InstrItineraryData_OperandCycles_get"); }
  public static void InstrItineraryData_OperandCycles_set(long a0, InstrItineraryData a1, long a2) { throw missing("InstrItineraryData_OperandCycles_set"); }
  public static long InstrItineraryData_Stages_get(long a0, InstrItineraryData a1) { throw missing("InstrItineraryData_Stages_get"); }
  public static void InstrItineraryData_Stages_set(long a0, InstrItineraryData a1, long a2, InstrStage a3) { throw missing("InstrItineraryData_Stages_set"); }
  public static long InstrStage_Cycles__get(long a0, InstrStage a1) { throw missing("InstrStage_Cycles__get"); }
  public static void InstrStage_Cycles__set(long a0, InstrStage a1, long a2) { throw missing("InstrStage_Cycles__set"); }
  public static long InstrStage_getCycles(long a0, InstrStage a1) { throw missing("InstrStage_getCycles"); }
  public static long InstrStage_getNextCycles(long a0, InstrStage a1) { throw missing("InstrStage_getNextCycles"); }
  public static long InstrStage_getUnits(long a0, InstrStage a1) { throw missing("InstrStage_getUnits"); }
  public static int InstrStage_NextCycles__get(long a0, InstrStage a1) { throw missing("InstrStage_NextCycles__get"); }
  public static void InstrStage_NextCycles__set(long a0, InstrStage a1, int a2) { throw missing("InstrStage_NextCycles__set"); }
  public static long InstrStage_Units__get(long a0, InstrStage a1) { throw missing("InstrStage_Units__get"); }
  public static void InstrStage_Units__set(long a0, InstrStage a1, long a2) { throw missing("InstrStage_Units__set"); }
  public static boolean Instruction_classof__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_classof__SWIG_0"); }
  public static boolean Instruction_classof__SWIG_1(long a0, Value a1) { throw missing("Instruction_classof__SWIG_1"); }
  public static long Instruction_clone(long a0, Instruction a1) { throw missing("Instruction_clone"); }
  public static long Instruction_dyn_cast(long a0, User a1) { throw missing("Instruction_dyn_cast"); }
  public static void Instruction_eraseFromParent(long a0, Instruction a1) { throw missing("Instruction_eraseFromParent"); }
  public static void Instruction_getAllMetadata(long a0, Instruction a1, long a2) { throw missing("Instruction_getAllMetadata"); }
  public static long Instruction_getMetadata__SWIG_0(long a0, Instruction a1, long a2) { throw missing("Instruction_getMetadata__SWIG_0"); }
  public static long Instruction_getMetadata__SWIG_1(long a0, Instruction a1, String a2) { throw missing("Instruction_getMetadata__SWIG_1"); }
  public static long Instruction_getOpcode(long a0, Instruction a1) { throw missing("Instruction_getOpcode"); }
  public static String Instruction_getOpcodeName__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_getOpcodeName__SWIG_0"); }
  public static String Instruction_getOpcodeName__SWIG_1(long a0) { throw missing("Instruction_getOpcodeName__SWIG_1"); }
  public static long Instruction_getParent__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_getParent__SWIG_0"); }
  public static boolean Instruction_hasMetadata(long a0, Instruction a1) { throw missing("Instruction_hasMetadata"); }
  public static void Instruction_insertAfter(long a0, Instruction a1, long a2, Instruction a3) { throw missing("Instruction_insertAfter"); }
  public static void Instruction_insertBefore(long a0, Instruction a1, long a2, Instruction a3) { throw missing("Instruction_insertBefore"); }
  public static boolean Instruction_isArithmeticShift(long a0, Instruction a1) { throw missing("Instruction_isArithmeticShift"); }
  public static boolean Instruction_isAssociative__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_isAssociative__SWIG_0"); }
  public static boolean Instruction_isAssociative__SWIG_1(long a0, long a1, Type a2) { throw missing("Instruction_isAssociative__SWIG_1"); }
  public static boolean Instruction_isBinaryOp__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_isBinaryOp__SWIG_0"); }
  public static boolean Instruction_isBinaryOp__SWIG_1(long a0) { throw missing("Instruction_isBinaryOp__SWIG_1"); }
  public static boolean Instruction_isCast__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_isCast__SWIG_0"); }
  public static boolean Instruction_isCast__SWIG_1(long a0) { throw missing("Instruction_isCast__SWIG_1"); }
  public static boolean Instruction_isCommutative__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_isCommutative__SWIG_0"); }
  public static boolean Instruction_isCommutative__SWIG_1(long a0) { throw missing("Instruction_isCommutative__SWIG_1"); }
  public static boolean Instruction_isIdenticalTo(long a0, Instruction a1, long a2, Instruction a3) { throw missing("Instruction_isIdenticalTo"); }
  public static boolean Instruction_isIdenticalToWhenDefined(long a0, Instruction a1, long a2, Instruction a3) { throw missing("Instruction_isIdenticalToWhenDefined"); }
  public static boolean Instruction_isLogicalShift(long a0, Instruction a1) { throw missing("Instruction_isLogicalShift"); }
  public static boolean Instruction_isSafeToSpeculativelyExecute(long a0, Instruction a1) { throw missing("Instruction_isSafeToSpeculativelyExecute"); }
  public static boolean Instruction_isSameOperationAs(long a0, Instruction a1, long a2, Instruction a3) { throw missing("Instruction_isSameOperationAs"); }
  public static boolean Instruction_isShift__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_isShift__SWIG_0"); }
  public static boolean Instruction_isShift__SWIG_1(long a0) { throw missing("Instruction_isShift__SWIG_1"); }
  public static boolean Instruction_isTerminator__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_isTerminator__SWIG_0"); }
  public static boolean Instruction_isTerminator__SWIG_1(long a0) { throw missing("Instruction_isTerminator__SWIG_1"); }
  public static boolean Instruction_isUsedOutsideOfBlock(long a0, Instruction a1, long a2, BasicBlock a3) { throw missing("Instruction_isUsedOutsideOfBlock"); }
  public static boolean Instruction_mayHaveSideEffects(long a0, Instruction a1) { throw missing("Instruction_mayHaveSideEffects"); }
  public static boolean Instruction_mayReadFromMemory(long a0, Instruction a1) { throw missing("Instruction_mayReadFromMemory"); }
  public static boolean Instruction_mayThrow(long a0, Instruction a1) { throw missing("Instruction_mayThrow"); }
  public static boolean Instruction_mayWriteToMemory(long a0, Instruction a1) { throw missing("Instruction_mayWriteToMemory"); }
  public static void Instruction_moveBefore(long a0, Instruction a1, long a2, Instruction a3) { throw missing("Instruction_moveBefore"); }
  public static void Instruction_removeFromParent(long a0, Instruction a1) { throw missing("Instruction_removeFromParent"); }
  public static void Instruction_setMetadata__SWIG_0(long a0, Instruction a1, long a2, long a3, MDNode a4) { throw missing("Instruction_setMetadata__SWIG_0"); }
  public static void Instruction_setMetadata__SWIG_1(long a0, Instruction a1, String a2, long a3, MDNode a4) { throw missing("Instruction_setMetadata__SWIG_1"); }
  public static long Instruction_use_back__SWIG_0(long a0, Instruction a1) { throw missing("Instruction_use_back__SWIG_0"); }
  public static boolean IntegerType_classof__SWIG_0(long a0, IntegerType a1) { throw missing("IntegerType_classof__SWIG_0"); }
  public static boolean IntegerType_classof__SWIG_1(long a0, Type a1) { throw missing("IntegerType_classof__SWIG_1"); }
  public static BigInteger IntegerType_getBitMask(long a0, IntegerType a1) { throw missing("IntegerType_getBitMask"); }
  public static long IntegerType_getMask(long a0, IntegerType a1) { throw missing("IntegerType_getMask"); }
  public static BigInteger IntegerType_getSignBit(long a0, IntegerType a1) { throw missing("IntegerType_getSignBit"); }
  public static boolean IntegerType_isPowerOf2ByteWidth(long a0, IntegerType a1) { throw missing("IntegerType_isPowerOf2ByteWidth"); }
  public static boolean Interval_contains(long a0, Interval a1, long a2, BasicBlock a3) { throw missing("Interval_contains"); }
  public static long Interval_getHeaderNode(long a0, Interval a1) { throw missing("Interval_getHeaderNode"); }
  public static boolean Interval_isLoop(long a0, Interval a1) { throw missing("Interval_isLoop"); }
  public static boolean Interval_isSuccessor(long a0, Interval a1, long a2, BasicBlock a3) { throw missing("Interval_isSuccessor"); }
  public static long Interval_Nodes_get(long a0, Interval a1) { throw missing("Interval_Nodes_get"); }
  public static void Interval_Nodes_set(long a0, Interval a1, long a2, BasicBlock_vector a3) { throw missing("Interval_Nodes_set"); }
  public static long Interval_Predecessors_get(long a0, Interval a1) { throw missing("Interval_Predecessors_get"); }
  public static void Interval_Predecessors_set(long a0, Interval a1, long a2, BasicBlock_vector a3) { throw missing("Interval_Predecessors_set"); }
  public static void Interval_print(long a0, Interval a1, long a2, raw_ostream a3) { throw missing("Interval_print"); }
  public static long Interval_Successors_get(long a0, Interval a1) { throw missing("Interval_Successors_get"); }
  public static void Interval_Successors_set(long a0, Interval a1, long a2, BasicBlock_vector a3) { throw missing("Interval_Successors_set"); }
  public static void IRBuilderBase_ClearInsertionPoint(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_ClearInsertionPoint"); }
  public static long IRBuilderBase_CreateGlobalString__SWIG_0(long a0, IRBuilderBase a1, String a2, long a3, Twine a4) { throw missing("IRBuilderBase_CreateGlobalString__SWIG_0"); }
  public static long IRBuilderBase_CreateGlobalString__SWIG_1(long a0, IRBuilderBase a1, String a2) { throw missing("IRBuilderBase_CreateGlobalString__SWIG_1"); }
  public static long IRBuilderBase_CreateGlobalString__SWIG_2(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_CreateGlobalString__SWIG_2"); }
  public static long IRBuilderBase_getCurrentDebugLocation(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getCurrentDebugLocation"); }
  public static long IRBuilderBase_getCurrentFunctionReturnType(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getCurrentFunctionReturnType"); }
  public static long IRBuilderBase_getDoubleTy(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getDoubleTy"); }
  public static long IRBuilderBase_getFloatTy(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getFloatTy"); }
  public static long IRBuilderBase_GetInsertBlock(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_GetInsertBlock"); }
  public static long IRBuilderBase_GetInsertPoint(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_GetInsertPoint"); }
  public static long IRBuilderBase_getInt16Ty(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getInt16Ty"); }
  public static long IRBuilderBase_getInt1Ty(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getInt1Ty"); }
  public static long IRBuilderBase_getInt32Ty(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getInt32Ty"); }
  public static long IRBuilderBase_getInt64Ty(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getInt64Ty"); }
  public static long IRBuilderBase_getInt8PtrTy(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getInt8PtrTy"); }
  public static long IRBuilderBase_getInt8Ty(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getInt8Ty"); }
  public static long IRBuilderBase_getVoidTy(long a0, IRBuilderBase a1) { throw missing("IRBuilderBase_getVoidTy"); }
  public static void IRBuilderBase_SetCurrentDebugLocation(long a0, IRBuilderBase a1, long a2, MDNode a3) { throw missing("IRBuilderBase_SetCurrentDebugLocation"); }
  public static void IRBuilderBase_SetInsertPoint__SWIG_0(long a0, IRBuilderBase a1, long a2, BasicBlock a3) { throw missing("IRBuilderBase_SetInsertPoint__SWIG_0"); }
  public static void IRBuilderBase_SetInsertPoint__SWIG_1(long a0, IRBuilderBase a1, long a2, BasicBlock a3, long a4) { throw missing("IRBuilderBase_SetInsertPoint__SWIG_1"); }
  public static void IRBuilderBase_SetInstDebugLocation(long a0, IRBuilderBase a1, long a2, Instruction a3) { throw missing("IRBuilderBase_SetInstDebugLocation"); }
  public static void Linker_addPath(long a0, Linker a1, long a2, Path a3) { throw missing("Linker_addPath"); }
  public static void Linker_addPaths(long a0, Linker a1, long a2, string_vector a3) { throw missing("Linker_addPaths"); }
  public static void Linker_addSystemPaths(long a0, Linker a1) { throw missing("Linker_addSystemPaths"); }
  public static long Linker_FindLib(long a0, Linker a1, long a2, StringRef a3) { throw missing("Linker_FindLib"); }
  public static String Linker_getLastError(long a0, Linker a1) { throw missing("Linker_getLastError"); }
  public static long Linker_getLibPaths(long a0, Linker a1) { throw missing("Linker_getLibPaths"); }
  public static long Linker_getModule(long a0, Linker a1) { throw missing("Linker_getModule"); }
  public static boolean Linker_LinkInArchive__SWIG_0(long a0, Linker a1, long a2, Path a3, long a4) { throw missing("Linker_LinkInArchive__SWIG_0"); }
  public static boolean Linker_LinkInFile__SWIG_0(long a0, Linker a1, long a2, Path a3, long a4) { throw missing("Linker_LinkInFile__SWIG_0"); }
  public static boolean Linker_LinkInFiles(long a0, Linker a1, long a2) { throw missing("Linker_LinkInFiles"); }
  public static boolean Linker_LinkInItems(long a0, Linker a1, long a2, long a3) { throw missing("Linker_LinkInItems"); }
  public static boolean Linker_LinkInLibraries(long a0, Linker a1, long a2, string_vector a3) { throw missing("Linker_LinkInLibraries"); }
  public static boolean Linker_LinkInLibrary(long a0, Linker a1, long a2, StringRef a3, long a4) { throw missing("Linker_LinkInLibrary"); }
  public static boolean Linker_LinkInModule__SWIG_0(long a0, Linker a1, long a2, Module a3, long a4) { throw missing("Linker_LinkInModule__SWIG_0"); }
  public static boolean Linker_LinkInModule__SWIG_1(long a0, Linker a1, long a2, Module a3) { throw missing("Linker_LinkInModule__SWIG_1"); }
  public static boolean Linker_LinkModules(long a0, Module a1, long a2, Module a3, long a4) { throw missing("Linker_LinkModules"); }
  public static void Linker_setFlags(long a0, Linker a1, long a2) { throw missing("Linker_setFlags"); }
  public static long LLVMContext_getMDKindID(long a0, LLVMContext a1, long a2, StringRef a3) { throw missing("LLVMContext_getMDKindID"); }
  public static void LLVMContext_getMDKindNames(long a0, LLVMContext a1, long a2) { throw missing("LLVMContext_getMDKindNames"); }
  public static long LLVMContext_pImpl_get(long a0, LLVMContext a1) { throw missing("LLVMContext_pImpl_get"); }
  public static long MallocAllocator_Allocate(long a0, MallocAllocator a1, long a2, long a3) { throw missing("MallocAllocator_Allocate"); }
  public static void MallocAllocator_Deallocate(long a0, MallocAllocator a1, long a2) { throw missing("MallocAllocator_Deallocate"); }
  public static void MallocAllocator_PrintStats(long a0, MallocAllocator a1) { throw missing("MallocAllocator_PrintStats"); }
  public static void MallocAllocator_Reset(long a0, MallocAllocator a1) { throw missing("MallocAllocator_Reset"); }
  public static boolean MCAsmInfo_doesAllowNameToStartWithDigit(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_doesAllowNameToStartWithDigit"); }
  public static boolean MCAsmInfo_doesAllowQuotesInName(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_doesAllowQuotesInName"); }
  public static boolean MCAsmInfo_doesDwarfRequireFrameSection(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_doesDwarfRequireFrameSection"); }
  public static boolean MCAsmInfo_doesDwarfUsesInlineInfoSection(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_doesDwarfUsesInlineInfoSection"); }
  public static boolean MCAsmInfo_doesSupportDebugInformation(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_doesSupportDebugInformation"); }
  public static boolean MCAsmInfo_doesSupportExceptionHandling(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_doesSupportExceptionHandling"); }
  public static String MCAsmInfo_getAlignDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getAlignDirective"); }
  public static boolean MCAsmInfo_getAlignmentIsInBytes(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getAlignmentIsInBytes"); }
  public static String MCAsmInfo_getAsciiDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getAsciiDirective"); }
  public static String MCAsmInfo_getAscizDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getAscizDirective"); }
  public static long MCAsmInfo_getAsmCBE(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getAsmCBE"); }
  public static long MCAsmInfo_getAssemblerDialect(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getAssemblerDialect"); }
  public static boolean MCAsmInfo_getCOMMDirectiveAlignmentIsInBytes(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getCOMMDirectiveAlignmentIsInBytes"); }
  public static long MCAsmInfo_getCommentColumn(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getCommentColumn"); }
  public static String MCAsmInfo_getCommentString(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getCommentString"); }
  public static String MCAsmInfo_getData16bitsDirective__SWIG_0(long a0, MCAsmInfo a1, long a2) { throw missing("MCAsmInfo_getData16bitsDirective__SWIG_0"); }
  public static String MCAsmInfo_getData16bitsDirective__SWIG_1(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getData16bitsDirective__SWIG_1"); }
  public static String MCAsmInfo_getData32bitsDirective__SWIG_0(long a0, MCAsmInfo a1, long a2) { throw missing("MCAsmInfo_getData32bitsDirective__SWIG_0"); }
  public static String MCAsmInfo_getData32bitsDirective__SWIG_1(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getData32bitsDirective__SWIG_1"); }
  public static String MCAsmInfo_getData64bitsDirective__SWIG_0(long a0, MCAsmInfo a1, long a2) { throw missing("MCAsmInfo_getData64bitsDirective__SWIG_0"); }
  public static String MCAsmInfo_getData64bitsDirective__SWIG_1(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getData64bitsDirective__SWIG_1"); }
  public static String MCAsmInfo_getData8bitsDirective__SWIG_0(long a0, MCAsmInfo a1, long a2) { throw missing("MCAsmInfo_getData8bitsDirective__SWIG_0"); }
  public static String MCAsmInfo_getData8bitsDirective__SWIG_1(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getData8bitsDirective__SWIG_1"); }
  public static String MCAsmInfo_getDwarfSectionOffsetDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getDwarfSectionOffsetDirective"); }
  public static int MCAsmInfo_getExceptionHandlingType(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getExceptionHandlingType"); }
  public static String MCAsmInfo_getExternDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getExternDirective"); }
  public static String MCAsmInfo_getGlobalDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getGlobalDirective"); }
  public static String MCAsmInfo_getGlobalPrefix(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getGlobalPrefix"); }
  public static String MCAsmInfo_getGPRel32Directive(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getGPRel32Directive"); }
  public static int MCAsmInfo_getHiddenVisibilityAttr(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getHiddenVisibilityAttr"); }
  public static String MCAsmInfo_getInlineAsmEnd(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getInlineAsmEnd"); }
  public static String MCAsmInfo_getInlineAsmStart(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getInlineAsmStart"); }
  public static String MCAsmInfo_getLinkerPrivateGlobalPrefix(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getLinkerPrivateGlobalPrefix"); }
  public static String MCAsmInfo_getLinkOnceDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getLinkOnceDirective"); }
  public static long MCAsmInfo_getMaxInstLength(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getMaxInstLength"); }
  public static long MCAsmInfo_getNonexecutableStackSection(long a0, MCAsmInfo a1, long a2, MCContext a3) { throw missing("MCAsmInfo_getNonexecutableStackSection"); }
  public static String MCAsmInfo_getPCSymbol(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getPCSymbol"); }
  public static String MCAsmInfo_getPrivateGlobalPrefix(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getPrivateGlobalPrefix"); }
  public static int MCAsmInfo_getProtectedVisibilityAttr(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getProtectedVisibilityAttr"); }
  public static char MCAsmInfo_getSeparatorChar(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getSeparatorChar"); }
  public static long MCAsmInfo_getSLEB128Size(int a0) { throw missing("MCAsmInfo_getSLEB128Size"); }
  public static long MCAsmInfo_getTextAlignFillValue(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getTextAlignFillValue"); }
  public static long MCAsmInfo_getULEB128Size(long a0) { throw missing("MCAsmInfo_getULEB128Size"); }
  public static String MCAsmInfo_getWeakDefDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getWeakDefDirective"); }
  public static String MCAsmInfo_getWeakRefDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getWeakRefDirective"); }
  public static String MCAsmInfo_getZeroDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_getZeroDirective"); }
  public static boolean MCAsmInfo_hasDotLocAndDotFile(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasDotLocAndDotFile"); }
  public static boolean MCAsmInfo_hasDotTypeDotSizeDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasDotTypeDotSizeDirective"); }
  public static boolean MCAsmInfo_hasLCOMMDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasLCOMMDirective"); }
  public static boolean MCAsmInfo_hasLEB128(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasLEB128"); }
  public static boolean MCAsmInfo_hasMachoZeroFillDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasMachoZeroFillDirective"); }
  public static boolean MCAsmInfo_hasMicrosoftFastStdCallMangling(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasMicrosoftFastStdCallMangling"); }
  public static boolean MCAsmInfo_hasNoDeadStrip(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasNoDeadStrip"); }
  public static boolean MCAsmInfo_hasSetDirective(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasSetDirective"); }
  public static boolean MCAsmInfo_hasSingleParameterDotFile(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasSingleParameterDotFile"); }
  public static boolean MCAsmInfo_hasStaticCtorDtorReferenceInStaticMode(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasStaticCtorDtorReferenceInStaticMode"); }
  public static boolean MCAsmInfo_hasSubsectionsViaSymbols(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_hasSubsectionsViaSymbols"); }
  public static boolean MCAsmInfo_isAbsoluteDebugSectionOffsets(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_isAbsoluteDebugSectionOffsets"); }
  public static boolean MCAsmInfo_isAbsoluteEHSectionOffsets(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_isAbsoluteEHSectionOffsets"); }
  public static boolean MCAsmInfo_usesELFSectionDirectiveForBSS(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_usesELFSectionDirectiveForBSS"); }
  public static boolean MCAsmInfo_usesSunStyleELFSectionSwitchSyntax(long a0, MCAsmInfo a1) { throw missing("MCAsmInfo_usesSunStyleELFSectionSwitchSyntax"); }
  public static long MCContext_Allocate__SWIG_0(long a0, MCContext a1, long a2, long a3) { throw missing("MCContext_Allocate__SWIG_0"); }
  public static long MCContext_Allocate__SWIG_1(long a0, MCContext a1, long a2) { throw missing("MCContext_Allocate__SWIG_1"); }
  public static void MCContext_Deallocate(long a0, MCContext a1, long a2) { throw missing("MCContext_Deallocate"); }
  public static long MCContext_getAsmInfo(long a0, MCContext a1) { throw missing("MCContext_getAsmInfo"); }
  public static long MCContext_GetOrCreateSymbol__SWIG_0(long a0, MCContext a1, long a2, StringRef a3) { throw missing("MCContext_GetOrCreateSymbol__SWIG_0"); }
  public static long MCContext_GetOrCreateSymbol__SWIG_1(long a0, MCContext a1, long a2, Twine a3) { throw missing("MCContext_GetOrCreateSymbol__SWIG_1"); }
  public static long MCContext_GetOrCreateTemporarySymbol__SWIG_0(long a0, MCContext a1, long a2, StringRef a3) { throw missing("MCContext_GetOrCreateTemporarySymbol__SWIG_0"); }
  public static long MCContext_GetOrCreateTemporarySymbol__SWIG_1(long a0, MCContext a1) { throw missing("MCContext_GetOrCreateTemporarySymbol__SWIG_1"); }
  public static long MCContext_GetOrCreateTemporarySymbol__SWIG_2(long a0, MCContext a1, long a2, Twine a3) { throw missing("MCContext_GetOrCreateTemporarySymbol__SWIG_2"); }
  public static long MCContext_LookupSymbol(long a0, MCContext a1, long a2, StringRef a3) { throw missing("MCContext_LookupSymbol"); }
  public static void MCStreamer_AddBlankLine(long a0, MCStreamer a1) { throw missing("MCStreamer_AddBlankLine"); }
  public static void MCStreamer_AddComment(long a0, MCStreamer a1, long a2, Twine a3) { throw missing("MCStreamer_AddComment"); }
  public static void MCStreamer_EmitAssemblerFlag(long a0, MCStreamer a1, int a2) { throw missing("MCStreamer_EmitAssemblerFlag"); }
  public static void MCStreamer_EmitAssignment(long a0, MCStreamer a1, long a2, long a3) { throw missing("MCStreamer_EmitAssignment"); }
  public static void MCStreamer_EmitBytes(long a0, MCStreamer a1, long a2, StringRef a3, long a4) { throw missing("MCStreamer_EmitBytes"); }
  public static void MCStreamer_EmitCodeAlignment__SWIG_0(long a0, MCStreamer a1, long a2, long a3) { throw missing("MCStreamer_EmitCodeAlignment__SWIG_0"); }
  public static void MCStreamer_EmitCodeAlignment__SWIG_1(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_EmitCodeAlignment__SWIG_1"); }
  public static void MCStreamer_EmitCommonSymbol(long a0, MCStreamer a1, long a2, BigInteger a3, long a4) { throw missing("MCStreamer_EmitCommonSymbol"); }
  public static void MCStreamer_EmitDwarfFileDirective(long a0, MCStreamer a1, long a2, long a3, StringRef a4) { throw missing("MCStreamer_EmitDwarfFileDirective"); }
  public static void MCStreamer_EmitELFSize(long a0, MCStreamer a1, long a2, long a3) { throw missing("MCStreamer_EmitELFSize"); }
  public static void MCStreamer_EmitFileDirective(long a0, MCStreamer a1, long a2, StringRef a3) { throw missing("MCStreamer_EmitFileDirective"); }
  public static void MCStreamer_EmitFill(long a0, MCStreamer a1, BigInteger a2, short a3, long a4) { throw missing("MCStreamer_EmitFill"); }
  public static void MCStreamer_EmitGPRel32Value(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_EmitGPRel32Value"); }
  public static void MCStreamer_EmitInstruction(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_EmitInstruction"); }
  public static void MCStreamer_EmitIntValue(long a0, MCStreamer a1, BigInteger a2, long a3, long a4) { throw missing("MCStreamer_EmitIntValue"); }
  public static void MCStreamer_EmitLabel(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_EmitLabel"); }
  public static void MCStreamer_EmitLocalCommonSymbol(long a0, MCStreamer a1, long a2, BigInteger a3) { throw missing("MCStreamer_EmitLocalCommonSymbol"); }
  public static void MCStreamer_EmitSymbolAttribute(long a0, MCStreamer a1, long a2, int a3) { throw missing("MCStreamer_EmitSymbolAttribute"); }
  public static void MCStreamer_EmitSymbolDesc(long a0, MCStreamer a1, long a2, long a3) { throw missing("MCStreamer_EmitSymbolDesc"); }
  public static void MCStreamer_EmitSymbolValue(long a0, MCStreamer a1, long a2, long a3, long a4) { throw missing("MCStreamer_EmitSymbolValue"); }
  public static void MCStreamer_EmitValue(long a0, MCStreamer a1, long a2, long a3, long a4) { throw missing("MCStreamer_EmitValue"); }
  public static void MCStreamer_EmitValueToAlignment__SWIG_0(long a0, MCStreamer a1, long a2, long a3, long a4, long a5) { throw missing("MCStreamer_EmitValueToAlignment__SWIG_0"); }
  public static void MCStreamer_EmitValueToAlignment__SWIG_1(long a0, MCStreamer a1, long a2, long a3, long a4) { throw missing("MCStreamer_EmitValueToAlignment__SWIG_1"); }
  public static void MCStreamer_EmitValueToAlignment__SWIG_2(long a0, MCStreamer a1, long a2, long a3) { throw missing("MCStreamer_EmitValueToAlignment__SWIG_2"); }
  public static void MCStreamer_EmitValueToAlignment__SWIG_3(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_EmitValueToAlignment__SWIG_3"); }
  public static void MCStreamer_EmitValueToOffset__SWIG_0(long a0, MCStreamer a1, long a2, short a3) { throw missing("MCStreamer_EmitValueToOffset__SWIG_0"); }
  public static void MCStreamer_EmitValueToOffset__SWIG_1(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_EmitValueToOffset__SWIG_1"); }
  public static void MCStreamer_EmitZerofill__SWIG_0(long a0, MCStreamer a1, long a2, long a3, long a4, long a5) { throw missing("MCStreamer_EmitZerofill__SWIG_0"); }
  public static void MCStreamer_EmitZerofill__SWIG_1(long a0, MCStreamer a1, long a2, long a3, long a4) { throw missing("MCStreamer_EmitZerofill__SWIG_1"); }
  public static void MCStreamer_EmitZerofill__SWIG_2(long a0, MCStreamer a1, long a2, long a3) { throw missing("MCStreamer_EmitZerofill__SWIG_2"); }
  public static void MCStreamer_EmitZerofill__SWIG_3(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_EmitZerofill__SWIG_3"); }
  public static void MCStreamer_EmitZeros(long a0, MCStreamer a1, BigInteger a2, long a3) { throw missing("MCStreamer_EmitZeros"); }
  public static void MCStreamer_Finish(long a0, MCStreamer a1) { throw missing("MCStreamer_Finish"); }
  public static long MCStreamer_GetCommentOS(long a0, MCStreamer a1) { throw missing("MCStreamer_GetCommentOS"); }
  public static long MCStreamer_getContext(long a0, MCStreamer a1) { throw missing("MCStreamer_getContext"); }
  public static long MCStreamer_getCurrentSection(long a0, MCStreamer a1) { throw missing("MCStreamer_getCurrentSection"); }
  public static boolean MCStreamer_isVerboseAsm(long a0, MCStreamer a1) { throw missing("MCStreamer_isVerboseAsm"); }
  public static void MCStreamer_SwitchSection(long a0, MCStreamer a1, long a2) { throw missing("MCStreamer_SwitchSection"); }
  public static long Memory_AllocateRWX__SWIG_0(long a0, long a1, MemoryBlock a2, long a3) { throw missing("Memory_AllocateRWX__SWIG_0"); }
  public static long Memory_AllocateRWX__SWIG_1(long a0, long a1, MemoryBlock a2) { throw missing("Memory_AllocateRWX__SWIG_1"); }
  public static void Memory_InvalidateInstructionCache(long a0, long a1) { throw missing("Memory_InvalidateInstructionCache"); }
  public static boolean Memory_ReleaseRWX__SWIG_0(long a0, MemoryBlock a1, long a2) { throw missing("Memory_ReleaseRWX__SWIG_0"); }
  public static boolean Memory_ReleaseRWX__SWIG_1(long a0, MemoryBlock a1) { throw missing("Memory_ReleaseRWX__SWIG_1"); }
  public static boolean Memory_setExecutable__SWIG_0(long a0, MemoryBlock a1, long a2) { throw missing("Memory_setExecutable__SWIG_0"); }
  public static boolean Memory_setExecutable__SWIG_1(long a0, MemoryBlock a1) { throw missing("Memory_setExecutable__SWIG_1"); }
  public static boolean Memory_setRangeExecutable(long a0, long a1) { throw missing("Memory_setRangeExecutable"); }
  public static boolean Memory_setRangeWritable(long a0, long a1) { throw missing("Memory_setRangeWritable"); }
  public static boolean Memory_setWritable__SWIG_0(long a0, MemoryBlock a1, long a2) { throw missing("Memory_setWritable__SWIG_0"); }
  public static boolean Memory_setWritable__SWIG_1(long a0, MemoryBlock a1) { throw missing("Memory_setWritable__SWIG_1"); }
  public static long MemoryBlock_base(long a0, MemoryBlock a1) { throw missing("MemoryBlock_base"); }
  public static long MemoryBlock_size(long a0, MemoryBlock a1) { throw missing("MemoryBlock_size"); }
  public static long MemoryBuffer_getBuffer(long a0, MemoryBuffer a1) { throw missing("MemoryBuffer_getBuffer"); }
  public static String MemoryBuffer_getBufferEnd(long a0, MemoryBuffer a1) { throw missing("MemoryBuffer_getBufferEnd"); }
  public static long MemoryBuffer_getFileOrSTDIN__SWIG_0(long a0, StringRef a1, long a2, long a3) { throw missing("MemoryBuffer_getFileOrSTDIN__SWIG_0"); }
  public static long MemoryBuffer_getFileOrSTDIN__SWIG_1(long a0, StringRef a1, long a2) { throw missing("MemoryBuffer_getFileOrSTDIN__SWIG_1"); }
  public static long MemoryBuffer_getFileOrSTDIN__SWIG_2(long a0, StringRef a1) { throw missing("MemoryBuffer_getFileOrSTDIN__SWIG_2"); }
  public static long MemoryBuffer_getMemBufferCopy__SWIG_0(String a0, String a1, String a2) { throw missing("MemoryBuffer_getMemBufferCopy__SWIG_0"); }
  public static long MemoryBuffer_getMemBufferCopy__SWIG_1(String a0, String a1) { throw missing("MemoryBuffer_getMemBufferCopy__SWIG_1"); }
  public static long MemoryBuffer_getNewMemBuffer__SWIG_0(long a0, String a1) { throw missing("MemoryBuffer_getNewMemBuffer__SWIG_0"); }
  public static long MemoryBuffer_getNewMemBuffer__SWIG_1(long a0) { throw missing("MemoryBuffer_getNewMemBuffer__SWIG_1"); }
  public static long MemoryBuffer_getNewUninitMemBuffer__SWIG_0(long a0, long a1, StringRef a2) { throw missing("MemoryBuffer_getNewUninitMemBuffer__SWIG_0"); }
  public static long MemoryBuffer_getNewUninitMemBuffer__SWIG_1(long a0) { throw missing("MemoryBuffer_getNewUninitMemBuffer__SWIG_1"); }
  public static long MemoryBuffer_getSTDIN() { throw missing("MemoryBuffer_getSTDIN"); }
  public static long MemSlab_NextPtr_get(long a0, MemSlab a1) { throw missing("MemSlab_NextPtr_get"); }
  public static void MemSlab_NextPtr_set(long a0, MemSlab a1, long a2, MemSlab a3) { throw missing("MemSlab_NextPtr_set"); }
  public static long MemSlab_Size_get(long a0, MemSlab a1) { throw missing("MemSlab_Size_get"); }
  public static void MemSlab_Size_set(long a0, MemSlab a1, long a2) { throw missing("MemSlab_Size_set"); }
  public static void Module_addLibrary(long a0, Module a1, long a2, StringRef a3) { throw missing("Module_addLibrary"); }
  public static void Module_Dematerialize(long a0, Module a1, long a2, GlobalValue a3) { throw missing("Module_Dematerialize"); }
  public static void Module_dump(long a0, Module a1) { throw missing("Module_dump"); }
  public static long Module_getAliasList__SWIG_0(long a0, Module a1) { throw missing("Module_getAliasList__SWIG_0"); }
  public static int Module_getEndianness(long a0, Module a1) { throw missing("Module_getEndianness"); }
  public static long Module_getLibraries(long a0, Module a1) { throw missing("Module_getLibraries"); }
  public static long Module_getMaterializer(long a0, Module a1) { throw missing("Module_getMaterializer"); }
  public static long Module_getMDKindID(long a0, Module a1, long a2, StringRef a3) { throw missing("Module_getMDKindID"); }
  public static void Module_getMDKindNames(long a0, Module a1, long a2) { throw missing("Module_getMDKindNames"); }
  public static long Module_getMDSymbolTable__SWIG_0(long a0, Module a1) { throw missing("Module_getMDSymbolTable__SWIG_0"); }
  public static long Module_getNamedAlias(long a0, Module a1, long a2, StringRef a3) { throw missing("Module_getNamedAlias"); }
  public static long Module_getNamedMDList__SWIG_0(long a0, Module a1) { throw missing("Module_getNamedMDList__SWIG_0"); }
  public static long Module_getNamedMetadata(long a0, Module a1, long a2, StringRef a3) { throw missing("Module_getNamedMetadata"); }
  public static long Module_getOrInsertFunction__SWIG_0(long a0, Module a1, long a2, StringRef a3, long a4, FunctionType a5, long a6, AttrListPtr a7) { throw missing("Module_getOrInsertFunction__SWIG_0"); }
  public static long Module_getOrInsertFunction__SWIG_2(long a0, Module a1, long a2, StringRef a3, long a4, AttrListPtr a5, long a6, Type a7) { throw missing("Module_getOrInsertFunction__SWIG_2"); }
  public static long Module_getOrInsertFunction__SWIG_3(long a0, Module a1, long a2, StringRef a3, long a4, Type a5) { throw missing("Module_getOrInsertFunction__SWIG_3"); }
  public static long Module_getOrInsertNamedMetadata(long a0, Module a1, long a2, StringRef a3) { throw missing("Module_getOrInsertNamedMetadata"); }
  public static long Module_getOrInsertTargetIntrinsic(long a0, Module a1, long a2, StringRef a3, long a4, FunctionType a5, long a6, AttrListPtr a7) { throw missing("Module_getOrInsertTargetIntrinsic"); }
  public static int Module_getPointerSize(long a0, Module a1) { throw missing("Module_getPointerSize"); }
  public static long Module_getSublistAccess__SWIG_0(long a0, GlobalVariable a1) { throw missing("Module_getSublistAccess__SWIG_0"); }
  public static long Module_getSublistAccess__SWIG_1(long a0, Function a1) { throw missing("Module_getSublistAccess__SWIG_1"); }
  public static long Module_getSublistAccess__SWIG_2(long a0, GlobalAlias a1) { throw missing("Module_getSublistAccess__SWIG_2"); }
  public static long Module_getSublistAccess__SWIG_3(long a0, NamedMDNode a1) { throw missing("Module_getSublistAccess__SWIG_3"); }
  public static long Module_getTypeSymbolTable__SWIG_0(long a0, Module a1) { throw missing("Module_getTypeSymbolTable__SWIG_0"); }
  public static long Module_getValueSymbolTable__SWIG_0(long a0, Module a1) { throw missing("Module_getValueSymbolTable__SWIG_0"); }
  public static boolean Module_isDematerializable(long a0, Module a1, long a2, GlobalValue a3) { throw missing("Module_isDematerializable"); }
  public static boolean Module_isMaterializable(long a0, Module a1, long a2, GlobalValue a3) { throw missing("Module_isMaterializable"); }
  public static long Module_lib_size(long a0, Module a1) { throw missing("Module_lib_size"); }
  public static boolean Module_Materialize__SWIG_0(long a0, Module a1, long a2, GlobalValue a3, long a4) { throw missing("Module_Materialize__SWIG_0"); }
  public static boolean Module_Materialize__SWIG_1(long a0, Module a1, long a2, GlobalValue a3) { throw missing("Module_Materialize__SWIG_1"); }
  public static boolean Module_MaterializeAll__SWIG_0(long a0, Module a1, long a2) { throw missing("Module_MaterializeAll__SWIG_0"); }
  public static boolean Module_MaterializeAll__SWIG_1(long a0, Module a1) { throw missing("Module_MaterializeAll__SWIG_1"); }
  public static boolean Module_MaterializeAllPermanently__SWIG_0(long a0, Module a1, long a2) { throw missing("Module_MaterializeAllPermanently__SWIG_0"); }
  public static boolean Module_MaterializeAllPermanently__SWIG_1(long a0, Module a1) { throw missing("Module_MaterializeAllPermanently__SWIG_1"); }
  public static long Module_named_metadata_begin__SWIG_0(long a0, Module a1) { throw missing("Module_named_metadata_begin__SWIG_0"); }
  public static boolean Module_named_metadata_empty(long a0, Module a1) { throw missing("Module_named_metadata_empty"); }
  public static long Module_named_metadata_end__SWIG_0(long a0, Module a1) { throw missing("Module_named_metadata_end__SWIG_0"); }
  public static long Module_named_metadata_size(long a0, Module a1) { throw missing("Module_named_metadata_size"); }
  public static void Module_print(long a0, Module a1, long a2, raw_ostream a3, long a4) { throw missing("Module_print"); }
  public static void Module_removeLibrary(long a0, Module a1, long a2, StringRef a3) { throw missing("Module_removeLibrary"); }
  public static void Module_setMaterializer(long a0, Module a1, long a2) { throw missing("Module_setMaterializer"); }
  public static boolean MutexImpl_acquire(long a0, MutexImpl a1) { throw missing("MutexImpl_acquire"); }
  public static boolean MutexImpl_release(long a0, MutexImpl a1) { throw missing("MutexImpl_release"); }
  public static boolean MutexImpl_tryacquire(long a0, MutexImpl a1) { throw missing("MutexImpl_tryacquire"); }
  public static long new_FileStatus() { throw missing("new_FileStatus"); }
  public static long new_FoldingSetNodeID() { throw missing("new_FoldingSetNodeID"); }
  public static long new_formatted_raw_ostream__SWIG_0(long a0, raw_ostream a1, boolean a2) { throw missing("new_formatted_raw_ostream__SWIG_0"); }
  public static long new_formatted_raw_ostream__SWIG_2() { throw missing("new_formatted_raw_ostream__SWIG_2"); }
  public static long new_InstrItinerary() { throw missing("new_InstrItinerary"); }
  public static long new_InstrItineraryData__SWIG_0() { throw missing("new_InstrItineraryData__SWIG_0"); }
  public static long new_InstrItineraryData__SWIG_1(long a0, InstrStage a1, long a2, long a3, InstrItinerary a4) { throw missing("new_InstrItineraryData__SWIG_1"); }
  public static long new_InstrStage() { throw missing("new_InstrStage"); }
  public static long new_Interval__SWIG_0(long a0, BasicBlock a1) { throw missing("new_Interval__SWIG_0"); }
  public static long new_Interval__SWIG_1(long a0, Interval a1) { throw missing("new_Interval__SWIG_1"); }
  public static long new_IRBuilderBase(long a0, LLVMContext a1) { throw missing("new_IRBuilderBase"); }
  public static long new_Linker__SWIG_0(long a0, StringRef a1, long a2, StringRef a3, long a4, LLVMContext a5, long a6) { throw missing("new_Linker__SWIG_0"); }
  public static long new_Linker__SWIG_1(long a0, StringRef a1, long a2, StringRef a3, long a4, LLVMContext a5) { throw missing("new_Linker__SWIG_1"); }
  public static long new_MallocAllocator() { throw missing("new_MallocAllocator"); }
  public static long new_MCAsmInfo() { throw missing("new_MCAsmInfo"); }
  public static long new_MCContext(long a0, MCAsmInfo a1) { throw missing("new_MCContext"); }
  public static long new_Memory() { throw missing("new_Memory"); }
  public static long new_MemoryBlock__SWIG_0() { throw missing("new_MemoryBlock__SWIG_0"); }
  public static long new_MemoryBlock__SWIG_1(long a0, long a1) { throw missing("new_MemoryBlock__SWIG_1"); }
  public static long new_MemSlab() { throw missing("new_MemSlab"); }
  public static long new_MutexImpl__SWIG_0(boolean a0) { throw missing("new_MutexImpl__SWIG_0"); }
  public static long new_MutexImpl__SWIG_1() { throw missing("new_MutexImpl__SWIG_1"); }
  public static long new_Pass__SWIG_0(int a0, long a1) { throw missing("new_Pass__SWIG_0"); }
  public static long new_Pass__SWIG_1(int a0, long a1) { throw missing("new_Pass__SWIG_1"); }
  public static long new_PassInfo__SWIG_0(String a0, String a1, long a2, long a3, boolean a4, boolean a5) { throw missing("new_PassInfo__SWIG_0"); }
  public static long new_PassInfo__SWIG_1(String a0, String a1, long a2, long a3, boolean a4) { throw missing("new_PassInfo__SWIG_1"); }
  public static long new_PassInfo__SWIG_2(String a0, String a1, long a2, long a3) { throw missing("new_PassInfo__SWIG_2"); }
  public static long new_PassInfo__SWIG_3(String a0, String a1, long a2) { throw missing("new_PassInfo__SWIG_3"); }
  public static long new_PassInfo__SWIG_4(String a0, long a1) { throw missing("new_PassInfo__SWIG_4"); }
  public static long new_PassRegistrationListener() { throw missing("new_PassRegistrationListener"); }
  public static long new_Path__SWIG_0() { throw missing("new_Path__SWIG_0"); }
  public static long new_Path__SWIG_1(long a0, Path a1) { throw missing("new_Path__SWIG_1"); }
  public static long new_Path__SWIG_2(long a0, StringRef a1) { throw missing("new_Path__SWIG_2"); }
  public static long new_Path__SWIG_3(String a0, long a1) { throw missing("new_Path__SWIG_3"); }
  public static long new_PredIteratorCache() { throw missing("new_PredIteratorCache"); }
  public static long new_Process() { throw missing("new_Process"); }
  public static long new_Program() { throw missing("new_Program"); }
  public static long new_raw_fd_ostream__SWIG_0(String a0, long a1, long a2) { throw missing("new_raw_fd_ostream__SWIG_0"); }
  public static long new_raw_fd_ostream__SWIG_1(String a0, long a1) { throw missing("new_raw_fd_ostream__SWIG_1"); }
  public static long new_raw_fd_ostream__SWIG_2(int a0, boolean a1, boolean a2) { throw missing("new_raw_fd_ostream__SWIG_2"); }
  public static long new_raw_fd_ostream__SWIG_3(int a0, boolean a1) { throw missing("new_raw_fd_ostream__SWIG_3"); }
  public static long new_RecyclerStruct() { throw missing("new_RecyclerStruct"); }
  public static long new_RegisterAsmInfoFn(long a0, Target a1, long a2) { throw missing("new_RegisterAsmInfoFn"); }
  public static long new_SlowOperationInformer(String a0) { throw missing("new_SlowOperationInformer"); }
  public static long new_SmallPtrSetIteratorImpl(long a0) { throw missing("new_SmallPtrSetIteratorImpl"); }
  public static long new_SMDiagnostic__SWIG_0() { throw missing("new_SMDiagnostic__SWIG_0"); }
  public static long new_SMDiagnostic__SWIG_1(String a0, int a1, int a2, String a3, String a4, boolean a5) { throw missing("new_SMDiagnostic__SWIG_1"); }
  public static long new_SMDiagnostic__SWIG_2(String a0, int a1, int a2, String a3, String a4) { throw missing("new_SMDiagnostic__SWIG_2"); }
  public static long new_SMLoc__SWIG_0() { throw missing("new_SMLoc__SWIG_0"); }
  public static long new_SMLoc__SWIG_1(long a0, SMLoc a1) { throw missing("new_SMLoc__SWIG_1"); }
  public static long new_StringMapEntryBase(long a0) { throw missing("new_StringMapEntryBase"); }
  public static long new_Target() { throw missing("new_Target"); }
  public static long new_TargetAlignElem() { throw missing("new_TargetAlignElem"); }
  public static long new_TargetRegistry() { throw missing("new_TargetRegistry"); }
  public static long new_TimeValue__SWIG_0(long a0, int a1) { throw missing("new_TimeValue__SWIG_0"); }
  public static long new_TimeValue__SWIG_1(long a0) { throw missing("new_TimeValue__SWIG_1"); }
  public static long new_TimeValue__SWIG_2(double a0) { throw missing("new_TimeValue__SWIG_2"); }
  public static long new_Triple__SWIG_0() { throw missing("new_Triple__SWIG_0"); }
  public static long new_Triple__SWIG_1(long a0, StringRef a1) { throw missing("new_Triple__SWIG_1"); }
  public static long new_Triple__SWIG_2(long a0, StringRef a1, long a2, StringRef a3, long a4, StringRef a5) { throw missing("new_Triple__SWIG_2"); }
  public static long new_TypePrinting() { throw missing("new_TypePrinting"); }
  public static long new_ValueHandleBase__SWIG_0(int a0) { throw missing("new_ValueHandleBase__SWIG_0"); }
  public static long new_ValueHandleBase__SWIG_1(int a0, long a1, Value a2) { throw missing("new_ValueHandleBase__SWIG_1"); }
  public static long new_ValueHandleBase__SWIG_2(int a0, long a1, ValueHandleBase a2) { throw missing("new_ValueHandleBase__SWIG_2"); }
  public static boolean OverflowingBinaryOperator_classof__SWIG_0(long a0, OverflowingBinaryOperator a1) { throw missing("OverflowingBinaryOperator_classof__SWIG_0"); }
  public static boolean OverflowingBinaryOperator_classof__SWIG_1(long a0, Instruction a1) { throw missing("OverflowingBinaryOperator_classof__SWIG_1"); }
  public static boolean OverflowingBinaryOperator_classof__SWIG_2(long a0, ConstantExpr a1) { throw missing("OverflowingBinaryOperator_classof__SWIG_2"); }
  public static boolean OverflowingBinaryOperator_classof__SWIG_3(long a0, Value a1) { throw missing("OverflowingBinaryOperator_classof__SWIG_3"); }
  public static long OverflowingBinaryOperator_dyn_cast(long a0, Operator a1) { throw missing("OverflowingBinaryOperator_dyn_cast"); }
  public static boolean OverflowingBinaryOperator_hasNoSignedWrap(long a0, OverflowingBinaryOperator a1) { throw missing("OverflowingBinaryOperator_hasNoSignedWrap"); }
  public static boolean OverflowingBinaryOperator_hasNoUnsignedWrap(long a0, OverflowingBinaryOperator a1) { throw missing("OverflowingBinaryOperator_hasNoUnsignedWrap"); }
  public static void Pass_assignPassManager__SWIG_0(long a0, Pass a1, long a2, int a3) { throw missing("Pass_assignPassManager__SWIG_0"); }
  public static void Pass_assignPassManager__SWIG_1(long a0, Pass a1, long a2) { throw missing("Pass_assignPassManager__SWIG_1"); }
  public static void Pass_dump(long a0, Pass a1) { throw missing("Pass_dump"); }
  public static void Pass_dumpPassStructure__SWIG_0(long a0, Pass a1, long a2) { throw missing("Pass_dumpPassStructure__SWIG_0"); }
  public static void Pass_dumpPassStructure__SWIG_1(long a0, Pass a1) { throw missing("Pass_dumpPassStructure__SWIG_1"); }
  public static long Pass_getAdjustedAnalysisPointer(long a0, Pass a1, long a2, PassInfo a3) { throw missing("Pass_getAdjustedAnalysisPointer"); }
  public static void Pass_getAnalysisUsage(long a0, Pass a1, long a2, AnalysisUsage a3) { throw missing("Pass_getAnalysisUsage"); }
  public static long Pass_getAsImmutablePass(long a0, Pass a1) { throw missing("Pass_getAsImmutablePass"); }
  public static long Pass_getAsPMDataManager(long a0, Pass a1) { throw missing("Pass_getAsPMDataManager"); }
  public static long Pass_getPassInfo(long a0, Pass a1) { throw missing("Pass_getPassInfo"); }
  public static int Pass_getPassKind(long a0, Pass a1) { throw missing("Pass_getPassKind"); }
  public static String Pass_getPassName(long a0, Pass a1) { throw missing("Pass_getPassName"); }
  public static int Pass_getPotentialPassManagerType(long a0, Pass a1) { throw missing("Pass_getPotentialPassManagerType"); }
  public static long Pass_getResolver(long a0, Pass a1) { throw missing("Pass_getResolver"); }
  public static long Pass_lookupPassInfo__SWIG_0(long a0) { throw missing("Pass_lookupPassInfo__SWIG_0"); }
  public static long Pass_lookupPassInfo__SWIG_1(long a0, StringRef a1) { throw missing("Pass_lookupPassInfo__SWIG_1"); }
  public static boolean Pass_mustPreserveAnalysisID(long a0, Pass a1, long a2, PassInfo a3) { throw missing("Pass_mustPreserveAnalysisID"); }
  public static void Pass_preparePassManager(long a0, Pass a1, long a2) { throw missing("Pass_preparePassManager"); }
  public static void Pass_print(long a0, Pass a1, long a2, raw_ostream a3, long a4, Module a5) { throw missing("Pass_print"); }
  public static void Pass_releaseMemory(long a0, Pass a1) { throw missing("Pass_releaseMemory"); }
  public static void Pass_setResolver(long a0, Pass a1, long a2, AnalysisResolver a3) { throw missing("Pass_setResolver"); }
  public static void Pass_verifyAnalysis(long a0, Pass a1) { throw missing("Pass_verifyAnalysis"); }
  public static void PassInfo_addInterfaceImplemented(long a0, PassInfo a1, long a2, PassInfo a3) { throw missing("PassInfo_addInterfaceImplemented"); }
  public static long PassInfo_createPass(long a0, PassInfo a1) { throw missing("PassInfo_createPass"); }
  public static long PassInfo_getInterfacesImplemented(long a0, PassInfo a1) { throw missing("PassInfo_getInterfacesImplemented"); }
  public static long PassInfo_getNormalCtor(long a0, PassInfo a1) { throw missing("PassInfo_getNormalCtor"); }
  public static String PassInfo_getPassArgument(long a0, PassInfo a1) { throw missing("PassInfo_getPassArgument"); }
  public static String PassInfo_getPassName(long a0, PassInfo a1) { throw missing("PassInfo_getPassName"); }
  public static long PassInfo_getTypeInfo(long a0, PassInfo a1) { throw missing("PassInfo_getTypeInfo"); }
  public static boolean PassInfo_isAnalysis(long a0, PassInfo a1) { throw missing("PassInfo_isAnalysis"); }
  public static boolean PassInfo_isAnalysisGroup(long a0, PassInfo a1) { throw missing("PassInfo_isAnalysisGroup"); }
  public static boolean PassInfo_isCFGOnlyPass(long a0, PassInfo a1) { throw missing("PassInfo_isCFGOnlyPass"); }
  public static boolean PassInfo_isPassID(long a0, PassInfo a1, long a2) { throw missing("PassInfo_isPassID"); }
  public static void PassInfo_setNormalCtor(long a0, PassInfo a1, long a2) { throw missing("PassInfo_setNormalCtor"); }
  public static void PassManagerBase_add(long a0, PassManagerBase a1, long a2, Pass a3) { throw missing("PassManagerBase_add"); }
  public static void PassRegistrationListener_enumeratePasses(long a0, PassRegistrationListener a1) { throw missing("PassRegistrationListener_enumeratePasses"); }
  public static void PassRegistrationListener_passEnumerate(long a0, PassRegistrationListener a1, long a2, PassInfo a3) { throw missing("PassRegistrationListener_passEnumerate"); }
  public static void PassRegistrationListener_passRegistered(long a0, PassRegistrationListener a1, long a2, PassInfo a3) { throw missing("PassRegistrationListener_passRegistered"); }
  public static boolean Path_appendComponent(long a0, Path a1, long a2, StringRef a3) { throw missing("Path_appendComponent"); }
  public static boolean Path_appendSuffix(long a0, Path a1, long a2, StringRef a3) { throw missing("Path_appendSuffix"); }
  public static String Path_c_str(long a0, Path a1) { throw missing("Path_c_str"); }
  public static boolean Path_canExecute(long a0, Path a1) { throw missing("Path_canExecute"); }
  public static boolean Path_canRead(long a0, Path a1) { throw missing("Path_canRead"); }
  public static boolean Path_canWrite(long a0, Path a1) { throw missing("Path_canWrite"); }
  public static void Path_clear(long a0, Path a1) { throw missing("Path_clear"); }
  public static boolean Path_createDirectoryOnDisk__SWIG_0(long a0, Path a1, boolean a2, long a3) { throw missing("Path_createDirectoryOnDisk__SWIG_0"); }
  public static boolean Path_createDirectoryOnDisk__SWIG_1(long a0, Path a1, boolean a2) { throw missing("Path_createDirectoryOnDisk__SWIG_1"); }
  public static boolean Path_createDirectoryOnDisk__SWIG_2(long a0, Path a1) { throw missing("Path_createDirectoryOnDisk__SWIG_2"); }
  public static boolean Path_createFileOnDisk__SWIG_0(long a0, Path a1, long a2) { throw missing("Path_createFileOnDisk__SWIG_0"); }
  public static boolean Path_createFileOnDisk__SWIG_1(long a0, Path a1) { throw missing("Path_createFileOnDisk__SWIG_1"); }
  public static boolean Path_createTemporaryFileOnDisk__SWIG_0(long a0, Path a1, boolean a2, long a3) { throw missing("Path_createTemporaryFileOnDisk__SWIG_0"); }
  public static boolean Path_createTemporaryFileOnDisk__SWIG_1(long a0, Path a1, boolean a2) { throw missing("Path_createTemporaryFileOnDisk__SWIG_1"); }
  public static boolean Path_createTemporaryFileOnDisk__SWIG_2(long a0, Path a1) { throw missing("Path_createTemporaryFileOnDisk__SWIG_2"); }
  public static long Path_empty(long a0, Path a1) { throw missing("Path_empty"); }
  public static boolean Path_eraseComponent(long a0, Path a1) { throw missing("Path_eraseComponent"); }
  public static boolean Path_eraseFromDisk__SWIG_0(long a0, Path a1, boolean a2, long a3) { throw missing("Path_eraseFromDisk__SWIG_0"); }
  public static boolean Path_eraseFromDisk__SWIG_1(long a0, Path a1, boolean a2) { throw missing("Path_eraseFromDisk__SWIG_1"); }
  public static boolean Path_eraseFromDisk__SWIG_2(long a0, Path a1) { throw missing("Path_eraseFromDisk__SWIG_2"); }
  public static boolean Path_eraseSuffix(long a0, Path a1) { throw missing("Path_eraseSuffix"); }
  public static boolean Path_exists(long a0, Path a1) { throw missing("Path_exists"); }
  public static long Path_FindLibrary(long a0) { throw missing("Path_FindLibrary"); }
  public static long Path_getBasename(long a0, Path a1) { throw missing("Path_getBasename"); }
  public static void Path_GetBitcodeLibraryPaths(long a0) { throw missing("Path_GetBitcodeLibraryPaths"); }
  public static long Path_GetCurrentDirectory() { throw missing("Path_GetCurrentDirectory"); }
  public static boolean Path_getDirectoryContents(long a0, Path a1, long a2, long a3) { throw missing("Path_getDirectoryContents"); }
  public static long Path_getDirname(long a0, Path a1) { throw missing("Path_getDirname"); }
  public static long Path_GetDLLSuffix() { throw missing("Path_GetDLLSuffix"); }
  public static long Path_getLast(long a0, Path a1) { throw missing("Path_getLast"); }
  public static long Path_GetLLVMConfigDir() { throw missing("Path_GetLLVMConfigDir"); }
  public static long Path_GetLLVMDefaultConfigDir() { throw missing("Path_GetLLVMDefaultConfigDir"); }
  public static boolean Path_getMagicNumber(long a0, Path a1, long a2, long a3) { throw missing("Path_getMagicNumber"); }
  public static long Path_GetMainExecutable(String a0, long a1) { throw missing("Path_GetMainExecutable"); }
  public static long Path_GetRootDirectory() { throw missing("Path_GetRootDirectory"); }
  public static long Path_getSuffix(long a0, Path a1) { throw missing("Path_getSuffix"); }
  public static void Path_GetSystemLibraryPaths(long a0) { throw missing("Path_GetSystemLibraryPaths"); }
  public static long Path_GetTemporaryDirectory__SWIG_0(long a0) { throw missing("Path_GetTemporaryDirectory__SWIG_0"); }
  public static long Path_GetTemporaryDirectory__SWIG_1() { throw missing("Path_GetTemporaryDirectory__SWIG_1"); }
  public static long Path_GetUserHomeDirectory() { throw missing("Path_GetUserHomeDirectory"); }
  public static boolean Path_hasMagicNumber(long a0, Path a1, long a2, StringRef a3) { throw missing("Path_hasMagicNumber"); }
  public static boolean Path_isAbsolute__SWIG_0(long a0, Path a1) { throw missing("Path_isAbsolute__SWIG_0"); }
  public static boolean Path_isAbsolute__SWIG_1(String a0, long a1) { throw missing("Path_isAbsolute__SWIG_1"); }
  public static boolean Path_isArchive(long a0, Path a1) { throw missing("Path_isArchive"); }
  public static boolean Path_isBitcodeFile(long a0, Path a1) { throw missing("Path_isBitcodeFile"); }
  public static boolean Path_isDirectory(long a0, Path a1) { throw missing("Path_isDirectory"); }
  public static boolean Path_isDynamicLibrary(long a0, Path a1) { throw missing("Path_isDynamicLibrary"); }
  public static boolean Path_isEmpty(long a0, Path a1) { throw missing("Path_isEmpty"); }
  public static boolean Path_isRegularFile(long a0, Path a1) { throw missing("Path_isRegularFile"); }
  public static boolean Path_isRootDirectory(long a0, Path a1) { throw missing("Path_isRootDirectory"); }
  public static boolean Path_isValid(long a0, Path a1) { throw missing("Path_isValid"); }
  public static void Path_makeAbsolute(long a0, Path a1) { throw missing("Path_makeAbsolute"); }
  public static boolean Path_makeExecutableOnDisk__SWIG_0(long a0, Path a1, long a2) { throw missing("Path_makeExecutableOnDisk__SWIG_0"); }
  public static boolean Path_makeExecutableOnDisk__SWIG_1(long a0, Path a1) { throw missing("Path_makeExecutableOnDisk__SWIG_1"); }
  public static boolean Path_makeReadableOnDisk__SWIG_0(long a0, Path a1, long a2) { throw missing("Path_makeReadableOnDisk__SWIG_0"); }
  public static boolean Path_makeReadableOnDisk__SWIG_1(long a0, Path a1) { throw missing("Path_makeReadableOnDisk__SWIG_1"); }
  public static boolean Path_makeUnique(long a0, Path a1, boolean a2, long a3) { throw missing("Path_makeUnique"); }
  public static boolean Path_makeWriteableOnDisk__SWIG_0(long a0, Path a1, long a2) { throw missing("Path_makeWriteableOnDisk__SWIG_0"); }
  public static boolean Path_makeWriteableOnDisk__SWIG_1(long a0, Path a1) { throw missing("Path_makeWriteableOnDisk__SWIG_1"); }
  public static String Path_MapInFilePages(int a0, BigInteger a1) { throw missing("Path_MapInFilePages"); }
  public static boolean Path_renamePathOnDisk(long a0, Path a1, long a2, Path a3, long a4) { throw missing("Path_renamePathOnDisk"); }
  public static boolean Path_set(long a0, Path a1, long a2, StringRef a3) { throw missing("Path_set"); }
  public static boolean Path_setStatusInfoOnDisk__SWIG_0(long a0, Path a1, long a2, FileStatus a3, long a4) { throw missing("Path_setStatusInfoOnDisk__SWIG_0"); }
  public static boolean Path_setStatusInfoOnDisk__SWIG_1(long a0, Path a1, long a2, FileStatus a3) { throw missing("Path_setStatusInfoOnDisk__SWIG_1"); }
  public static long Path_size(long a0, Path a1) { throw missing("Path_size"); }
  public static String Path_str(long a0, Path a1) { throw missing("Path_str"); }
  public static void Path_UnMapFilePages(String a0, BigInteger a1) { throw missing("Path_UnMapFilePages"); }
  public static void PredIteratorCache_clear(long a0, PredIteratorCache a1) { throw missing("PredIteratorCache_clear"); }
  public static long PredIteratorCache_GetNumPreds(long a0, PredIteratorCache a1, long a2, BasicBlock a3) { throw missing("PredIteratorCache_GetNumPreds"); }
  public static long PredIteratorCache_GetPreds(long a0, PredIteratorCache a1, long a2, BasicBlock a3) { throw missing("PredIteratorCache_GetPreds"); }
  public static long PrettyStackTraceEntry_getNextEntry(long a0, PrettyStackTraceEntry a1) { throw missing("PrettyStackTraceEntry_getNextEntry"); }
  public static void PrettyStackTraceEntry_print(long a0, PrettyStackTraceEntry a1, long a2, raw_ostream a3) { throw missing("PrettyStackTraceEntry_print"); }
  public static boolean Process_ColorNeedsFlush() { throw missing("Process_ColorNeedsFlush"); }
  public static boolean Process_FileDescriptorIsDisplayed(int a0) { throw missing("Process_FileDescriptorIsDisplayed"); }
  public static int Process_GetCurrentGroupId() { throw missing("Process_GetCurrentGroupId"); }
  public static int Process_GetCurrentUserId() { throw missing("Process_GetCurrentUserId"); }
  public static long Process_GetMallocUsage() { throw missing("Process_GetMallocUsage"); }
  public static long Process_GetPageSize() { throw missing("Process_GetPageSize"); }
  public static void Process_GetTimeUsage(long a0, TimeValue a1, long a2, TimeValue a3, long a4, TimeValue a5) { throw missing("Process_GetTimeUsage"); }
  public static long Process_GetTotalMemoryUsage() { throw missing("Process_GetTotalMemoryUsage"); }
  public static String Process_OutputBold(boolean a0) { throw missing("Process_OutputBold"); }
  public static String Process_OutputColor(char a0, boolean a1, boolean a2) { throw missing("Process_OutputColor"); }
  public static void Process_PreventCoreFiles() { throw missing("Process_PreventCoreFiles"); }
  public static String Process_ResetColor() { throw missing("Process_ResetColor"); }
  public static long Process_StandardErrColumns() { throw missing("Process_StandardErrColumns"); }
  public static boolean Process_StandardErrHasColors() { throw missing("Process_StandardErrHasColors"); }
  public static boolean Process_StandardErrIsDisplayed() { throw missing("Process_StandardErrIsDisplayed"); }
  public static boolean Process_StandardInIsUserInput() { throw missing("Process_StandardInIsUserInput"); }
  public static long Process_StandardOutColumns() { throw missing("Process_StandardOutColumns"); }
  public static boolean Process_StandardOutHasColors() { throw missing("Process_StandardOutHasColors"); }
  public static boolean Process_StandardOutIsDisplayed() { throw missing("Process_StandardOutIsDisplayed"); }
  public static boolean Program_ChangeStderrToBinary() { throw missing("Program_ChangeStderrToBinary"); }
  public static boolean Program_ChangeStdinToBinary() { throw missing("Program_ChangeStdinToBinary"); }
  public static boolean Program_ChangeStdoutToBinary() { throw missing("Program_ChangeStdoutToBinary"); }
  public static boolean Program_Execute__SWIG_0(long a0, Program a1, long a2, Path a3, long a4, long a5, long a6, long a7, long a8) { throw missing("Program_Execute__SWIG_0"); }
  public static boolean Program_Execute__SWIG_1(long a0, Program a1, long a2, Path a3, long a4, long a5, long a6, long a7) { throw missing("Program_Execute__SWIG_1"); }
  public static boolean Program_Execute__SWIG_2(long a0, Program a1, long a2, Path a3, long a4, long a5, long a6) { throw missing("Program_Execute__SWIG_2"); }
  public static boolean Program_Execute__SWIG_3(long a0, Program a1, long a2, Path a3, long a4, long a5) { throw missing("Program_Execute__SWIG_3"); }
  public static boolean Program_Execute__SWIG_4(long a0, Program a1, long a2, Path a3, long a4) { throw missing("Program_Execute__SWIG_4"); }
  public static int Program_ExecuteAndWait__SWIG_0(long a0, Path a1, long a2, long a3, long a4, long a5, long a6, long a7) { throw missing("Program_ExecuteAndWait__SWIG_0"); }
  public static int Program_ExecuteAndWait__SWIG_1(long a0, Path a1, long a2, long a3, long a4, long a5, long a6) { throw missing("Program_ExecuteAndWait__SWIG_1"); }
  public static int Program_ExecuteAndWait__SWIG_2(long a0, Path a1, long a2, long a3, long a4, long a5) { throw missing("Program_ExecuteAndWait__SWIG_2"); }
  public static int Program_ExecuteAndWait__SWIG_3(long a0, Path a1, long a2, long a3, long a4) { throw missing("Program_ExecuteAndWait__SWIG_3"); }
  public static int Program_ExecuteAndWait__SWIG_4(long a0, Path a1, long a2, long a3) { throw missing("Program_ExecuteAndWait__SWIG_4"); }
  public static int Program_ExecuteAndWait__SWIG_5(long a0, Path a1, long a2) { throw missing("Program_ExecuteAndWait__SWIG_5"); }
  public static void Program_ExecuteNoWait__SWIG_0(long a0, Path a1, long a2, long a3, long a4, long a5, long a6) { throw missing("Program_ExecuteNoWait__SWIG_0"); }
  public static void Program_ExecuteNoWait__SWIG_1(long a0, Path a1, long a2, long a3, long a4, long a5) { throw missing("Program_ExecuteNoWait__SWIG_1"); }
  public static void Program_ExecuteNoWait__SWIG_2(long a0, Path a1, long a2, long a3, long a4) { throw missing("Program_ExecuteNoWait__SWIG_2"); }
  public static void Program_ExecuteNoWait__SWIG_3(long a0, Path a1, long a2, long a3) { throw missing("Program_ExecuteNoWait__SWIG_3"); }
  public static void Program_ExecuteNoWait__SWIG_4(long a0, Path a1, long a2) { throw missing("Program_ExecuteNoWait__SWIG_4"); }
  public static long Program_FindProgramByName(String a0) { throw missing("Program_FindProgramByName"); }
  public static long Program_GetPid(long a0, Program a1) { throw missing("Program_GetPid"); }
  public static boolean Program_Kill__SWIG_0(long a0, Program a1, long a2) { throw missing("Program_Kill__SWIG_0"); }
  public static boolean Program_Kill__SWIG_1(long a0, Program a1) { throw missing("Program_Kill__SWIG_1"); }
  public static int Program_Wait__SWIG_0(long a0, Program a1, long a2, long a3) { throw missing("Program_Wait__SWIG_0"); }
  public static int Program_Wait__SWIG_1(long a0, Program a1, long a2) { throw missing("Program_Wait__SWIG_1"); }
  public static int Program_Wait__SWIG_2(long a0, Program a1) { throw missing("Program_Wait__SWIG_2"); }
  public static long raw_fd_ostream_changeColor__SWIG_0(long a0, raw_fd_ostream a1, int a2, boolean a3, boolean a4) { throw missing("raw_fd_ostream_changeColor__SWIG_0"); }
  public static long raw_fd_ostream_changeColor__SWIG_1(long a0, raw_fd_ostream a1, int a2, boolean a3) { throw missing("raw_fd_ostream_changeColor__SWIG_1"); }
  public static long raw_fd_ostream_changeColor__SWIG_2(long a0, raw_fd_ostream a1, int a2) { throw missing("raw_fd_ostream_changeColor__SWIG_2"); }
  public static boolean raw_fd_ostream_is_displayed(long a0, raw_fd_ostream a1) { throw missing("raw_fd_ostream_is_displayed"); }
  public static long raw_fd_ostream_resetColor(long a0, raw_fd_ostream a1) { throw missing("raw_fd_ostream_resetColor"); }
  public static BigInteger raw_fd_ostream_seek(long a0, raw_fd_ostream a1, BigInteger a2) { throw missing("raw_fd_ostream_seek"); }
  public static long RecyclerStruct_Next_get(long a0, RecyclerStruct a1) { throw missing("RecyclerStruct_Next_get"); }
  public static void RecyclerStruct_Next_set(long a0, RecyclerStruct a1, long a2, RecyclerStruct a3) { throw missing("RecyclerStruct_Next_set"); }
  public static long RecyclerStruct_Prev_get(long a0, RecyclerStruct a1) { throw missing("RecyclerStruct_Prev_get"); }
  public static void RecyclerStruct_Prev_set(long a0, RecyclerStruct a1, long a2, RecyclerStruct a3) { throw missing("RecyclerStruct_Prev_set"); }
  public static boolean SDivOperator_classof__SWIG_0(long a0, SDivOperator a1) { throw missing("SDivOperator_classof__SWIG_0"); }
  public static boolean SDivOperator_classof__SWIG_1(long a0, ConstantExpr a1) { throw missing("SDivOperator_classof__SWIG_1"); }
  public static boolean SDivOperator_classof__SWIG_2(long a0, Instruction a1) { throw missing("SDivOperator_classof__SWIG_2"); }
  public static boolean SDivOperator_classof__SWIG_3(long a0, Value a1) { throw missing("SDivOperator_classof__SWIG_3"); }
  public static long SDivOperator_dyn_cast(long a0, Operator a1) { throw missing("SDivOperator_dyn_cast"); }
  public static boolean SDivOperator_isExact(long a0, SDivOperator a1) { throw missing("SDivOperator_isExact"); }
  public static long SlabAllocator_Allocate(long a0, SlabAllocator a1, long a2) { throw missing("SlabAllocator_Allocate"); }
  public static void SlabAllocator_Deallocate(long a0, SlabAllocator a1, long a2, MemSlab a3) { throw missing("SlabAllocator_Deallocate"); }
  public static boolean SlowOperationInformer_progress__SWIG_0(long a0, SlowOperationInformer a1, long a2) { throw missing("SlowOperationInformer_progress__SWIG_0"); }
  public static boolean SlowOperationInformer_progress__SWIG_1(long a0, SlowOperationInformer a1, long a2, long a3) { throw missing("SlowOperationInformer_progress__SWIG_1"); }
  public static void SmallPtrSetImpl_clear(long a0, SmallPtrSetImpl a1) { throw missing("SmallPtrSetImpl_clear"); }
  public static boolean SmallPtrSetImpl_empty(long a0, SmallPtrSetImpl a1) { throw missing("SmallPtrSetImpl_empty"); }
  public static long SmallPtrSetImpl_size(long a0, SmallPtrSetImpl a1) { throw missing("SmallPtrSetImpl_size"); }
  public static boolean SmallVectorBase_empty(long a0, SmallVectorBase a1) { throw missing("SmallVectorBase_empty"); }
  public static void SMDiagnostic_Print(long a0, SMDiagnostic a1, String a2, long a3, raw_ostream a4) { throw missing("SMDiagnostic_Print"); }
  public static long SMLoc_getFromPointer(String a0) { throw missing("SMLoc_getFromPointer"); }
  public static String SMLoc_getPointer(long a0, SMLoc a1) { throw missing("SMLoc_getPointer"); }
  public static boolean SMLoc_isValid(long a0, SMLoc a1) { throw missing("SMLoc_isValid"); }
  public static long StringMapEntryBase_getKeyLength(long a0, StringMapEntryBase a1) { throw missing("StringMapEntryBase_getKeyLength"); }
  public static boolean StringMapImpl_empty(long a0, StringMapImpl a1) { throw missing("StringMapImpl_empty"); }
  public static long StringMapImpl_getNumBuckets(long a0, StringMapImpl a1) { throw missing("StringMapImpl_getNumBuckets"); }
  public static long StringMapImpl_getNumItems(long a0, StringMapImpl a1) { throw missing("StringMapImpl_getNumItems"); }
  public static long StringMapImpl_getTombstoneVal() { throw missing("StringMapImpl_getTombstoneVal"); }
  public static long StringMapImpl_size(long a0, StringMapImpl a1) { throw missing("StringMapImpl_size"); }
  public static long StringRef_count__SWIG_0(long a0, StringRef a1, char a2) { throw missing("StringRef_count__SWIG_0"); }
  public static long StringRef_count__SWIG_1(long a0, StringRef a1, long a2, StringRef a3) { throw missing("StringRef_count__SWIG_1"); }
  public static long StringRef_edit_distance__SWIG_0(long a0, StringRef a1, long a2, StringRef a3, boolean a4) { throw missing("StringRef_edit_distance__SWIG_0"); }
  public static long StringRef_edit_distance__SWIG_1(long a0, StringRef a1, long a2, StringRef a3) { throw missing("StringRef_edit_distance__SWIG_1"); }
  public static long StringRef_find_first_not_of__SWIG_0(long a0, StringRef a1, char a2, long a3) { throw missing("StringRef_find_first_not_of__SWIG_0"); }
  public static long StringRef_find_first_not_of__SWIG_1(long a0, StringRef a1, char a2) { throw missing("StringRef_find_first_not_of__SWIG_1"); }
  public static long StringRef_find_first_not_of__SWIG_2(long a0, StringRef a1, long a2, StringRef a3, long a4) { throw missing("StringRef_find_first_not_of__SWIG_2"); }
  public static long StringRef_find_first_not_of__SWIG_3(long a0, StringRef a1, long a2, StringRef a3) { throw missing("StringRef_find_first_not_of__SWIG_3"); }
  public static long StringRef_find_first_of__SWIG_0(long a0, StringRef a1, char a2, long a3) { throw missing("StringRef_find_first_of__SWIG_0"); }
  public static long StringRef_find_first_of__SWIG_1(long a0, StringRef a1, char a2) { throw missing("StringRef_find_first_of__SWIG_1"); }
  public static long StringRef_find_first_of__SWIG_2(long a0, StringRef a1, long a2, StringRef a3, long a4) { throw missing("StringRef_find_first_of__SWIG_2"); }
  public static long StringRef_find_first_of__SWIG_3(long a0, StringRef a1, long a2, StringRef a3) { throw missing("StringRef_find_first_of__SWIG_3"); }
  public static boolean StringRef_getAsInteger__SWIG_0(long a0, StringRef a1, long a2, long a3) { throw missing("StringRef_getAsInteger__SWIG_0"); }
  public static boolean StringRef_getAsInteger__SWIG_1(long a0, StringRef a1, long a2, long a3) { throw missing("StringRef_getAsInteger__SWIG_1"); }
  public static boolean StringRef_getAsInteger__SWIG_2(long a0, StringRef a1, long a2, long a3) { throw missing("StringRef_getAsInteger__SWIG_2"); }
  public static boolean StringRef_getAsInteger__SWIG_3(long a0, StringRef a1, long a2, long a3) { throw missing("StringRef_getAsInteger__SWIG_3"); }
  public static boolean StringRef_getAsInteger__SWIG_4(long a0, StringRef a1, long a2, long a3, APInt a4) { throw missing("StringRef_getAsInteger__SWIG_4"); }
  public static long StringRef_rfind__SWIG_0(long a0, StringRef a1, char a2, long a3) { throw missing("StringRef_rfind__SWIG_0"); }
  public static long StringRef_rsplit(long a0, StringRef a1, char a2) { throw missing("StringRef_rsplit"); }
  public static long StringRef_split__SWIG_0(long a0, StringRef a1, char a2) { throw missing("StringRef_split__SWIG_0"); }
  public static long StringRef_split__SWIG_1(long a0, StringRef a1, long a2, StringRef a3) { throw missing("StringRef_split__SWIG_1"); }
  public static void StringRef_split__SWIG_2(long a0, StringRef a1, long a2, long a3, StringRef a4, int a5, boolean a6) { throw missing("StringRef_split__SWIG_2"); }
  public static void StringRef_split__SWIG_3(long a0, StringRef a1, long a2, long a3, StringRef a4, int a5) { throw missing("StringRef_split__SWIG_3"); }
  public static void StringRef_split__SWIG_4(long a0, StringRef a1, long a2, long a3, StringRef a4) { throw missing("StringRef_split__SWIG_4"); }
  public static long StructLayout_getAlignment(long a0, StructLayout a1) { throw missing("StructLayout_getAlignment"); }
  public static long StructLayout_getElementContainingOffset(long a0, StructLayout a1, BigInteger a2) { throw missing("StructLayout_getElementContainingOffset"); }
  public static BigInteger StructLayout_getElementOffset(long a0, StructLayout a1, long a2) { throw missing("StructLayout_getElementOffset"); }
  public static BigInteger StructLayout_getElementOffsetInBits(long a0, StructLayout a1, long a2) { throw missing("StructLayout_getElementOffsetInBits"); }
  public static BigInteger StructLayout_getSizeInBits(long a0, StructLayout a1) { throw missing("StructLayout_getSizeInBits"); }
  public static BigInteger StructLayout_getSizeInBytes(long a0, StructLayout a1) { throw missing("StructLayout_getSizeInBytes"); }
  public static long Target_createAsmBackend(long a0, Target a1, String a2) { throw missing("Target_createAsmBackend"); }
  public static long Target_createAsmInfo(long a0, Target a1, long a2, StringRef a3) { throw missing("Target_createAsmInfo"); }
  public static long Target_createAsmLexer(long a0, Target a1, long a2, MCAsmInfo a3) { throw missing("Target_createAsmLexer"); }
  public static long Target_createAsmParser(long a0, Target a1, long a2) { throw missing("Target_createAsmParser"); }
  public static long Target_createAsmPrinter(long a0, Target a1, long a2, formatted_raw_ostream a3, long a4, TargetMachine a5, long a6, MCContext a7, long a8, MCStreamer a9, long a10, MCAsmInfo a11) { throw missing("Target_createAsmPrinter"); }
  public static long Target_createCodeEmitter(long a0, Target a1, long a2, TargetMachine a3, long a4, MCContext a5) { throw missing("Target_createCodeEmitter"); }
  public static long Target_createMCDisassembler(long a0, Target a1) { throw missing("Target_createMCDisassembler"); }
  public static long Target_createMCInstPrinter(long a0, Target a1, long a2, long a3, MCAsmInfo a4, long a5, raw_ostream a6) { throw missing("Target_createMCInstPrinter"); }
  public static String Target_getName(long a0, Target a1) { throw missing("Target_getName"); }
  public static long Target_getNext(long a0, Target a1) { throw missing("Target_getNext"); }
  public static String Target_getShortDescription(long a0, Target a1) { throw missing("Target_getShortDescription"); }
  public static boolean Target_hasAsmBackend(long a0, Target a1) { throw missing("Target_hasAsmBackend"); }
  public static boolean Target_hasAsmLexer(long a0, Target a1) { throw missing("Target_hasAsmLexer"); }
  public static boolean Target_hasAsmParser(long a0, Target a1) { throw missing("Target_hasAsmParser"); }
  public static boolean Target_hasAsmPrinter(long a0, Target a1) { throw missing("Target_hasAsmPrinter"); }
  public static boolean Target_hasCodeEmitter(long a0, Target a1) { throw missing("Target_hasCodeEmitter"); }
  public static boolean Target_hasJIT(long a0, Target a1) { throw missing("Target_hasJIT"); }
  public static boolean Target_hasMCDisassembler(long a0, Target a1) { throw missing("Target_hasMCDisassembler"); }
  public static boolean Target_hasMCInstPrinter(long a0, Target a1) { throw missing("Target_hasMCInstPrinter"); }
  public static boolean Target_hasTargetMachine(long a0, Target a1) { throw missing("Target_hasTargetMachine"); }
  public static short TargetAlignElem_ABIAlign_get(long a0, TargetAlignElem a1) { throw missing("TargetAlignElem_ABIAlign_get"); }
  public static void TargetAlignElem_ABIAlign_set(long a0, TargetAlignElem a1, short a2) { throw missing("TargetAlignElem_ABIAlign_set"); }
  public static int TargetAlignElem_AlignType_get(long a0, TargetAlignElem a1) { throw missing("TargetAlignElem_AlignType_get"); }
  public static void TargetAlignElem_AlignType_set(long a0, TargetAlignElem a1, int a2) { throw missing("TargetAlignElem_AlignType_set"); }
  public static long TargetAlignElem_get(int a0, short a1, short a2, long a3) { throw missing("TargetAlignElem_get"); }
  public static short TargetAlignElem_PrefAlign_get(long a0, TargetAlignElem a1) { throw missing("TargetAlignElem_PrefAlign_get"); }
  public static void TargetAlignElem_PrefAlign_set(long a0, TargetAlignElem a1, short a2) { throw missing("TargetAlignElem_PrefAlign_set"); }
  public static long TargetAlignElem_TypeBitWidth_get(long a0, TargetAlignElem a1) { throw missing("TargetAlignElem_TypeBitWidth_get"); }
  public static void TargetAlignElem_TypeBitWidth_set(long a0, TargetAlignElem a1, long a2) { throw missing("TargetAlignElem_TypeBitWidth_set"); }
  public static boolean TargetMachine_addPassesToEmitMachineCode__SWIG_0(long a0, TargetMachine a1, long a2, PassManagerBase a3, long a4, int a5, boolean a6) { throw missing("TargetMachine_addPassesToEmitMachineCode__SWIG_0"); }
  public static boolean TargetMachine_addPassesToEmitMachineCode__SWIG_1(long a0, TargetMachine a1, long a2, PassManagerBase a3, long a4, int a5) { throw missing("TargetMachine_addPassesToEmitMachineCode__SWIG_1"); }
  public static boolean TargetMachine_addPassesToEmitWholeFile__SWIG_0(long a0, TargetMachine a1, long a2, PassManager a3, long a4, formatted_raw_ostream a5, int a6, int a7, boolean a8) { throw missing("TargetMachine_addPassesToEmitWholeFile__SWIG_0"); }
  public static boolean TargetMachine_addPassesToEmitWholeFile__SWIG_1(long a0, TargetMachine a1, long a2, PassManager a3, long a4, formatted_raw_ostream a5, int a6, int a7) { throw missing("TargetMachine_addPassesToEmitWholeFile__SWIG_1"); }
  public static boolean TargetMachine_getAsmVerbosityDefault() { throw missing("TargetMachine_getAsmVerbosityDefault"); }
  public static int TargetMachine_getCodeModel() { throw missing("TargetMachine_getCodeModel"); }
  public static long TargetMachine_getELFWriterInfo(long a0, TargetMachine a1) { throw missing("TargetMachine_getELFWriterInfo"); }
  public static boolean TargetMachine_getEnableTailMergeDefault(long a0, TargetMachine a1) { throw missing("TargetMachine_getEnableTailMergeDefault"); }
  public static long TargetMachine_getFrameInfo(long a0, TargetMachine a1) { throw missing("TargetMachine_getFrameInfo"); }
  public static long TargetMachine_getInstrInfo(long a0, TargetMachine a1) { throw missing("TargetMachine_getInstrInfo"); }
  public static long TargetMachine_getInstrItineraryData(long a0, TargetMachine a1) { throw missing("TargetMachine_getInstrItineraryData"); }
  public static long TargetMachine_getIntrinsicInfo(long a0, TargetMachine a1) { throw missing("TargetMachine_getIntrinsicInfo"); }
  public static long TargetMachine_getJITInfo(long a0, TargetMachine a1) { throw missing("TargetMachine_getJITInfo"); }
  public static long TargetMachine_getMCAsmInfo(long a0, TargetMachine a1) { throw missing("TargetMachine_getMCAsmInfo"); }
  public static long TargetMachine_getRegisterInfo(long a0, TargetMachine a1) { throw missing("TargetMachine_getRegisterInfo"); }
  public static int TargetMachine_getRelocationModel() { throw missing("TargetMachine_getRelocationModel"); }
  public static long TargetMachine_getTarget(long a0, TargetMachine a1) { throw missing("TargetMachine_getTarget"); }
  public static long TargetMachine_getTargetLowering(long a0, TargetMachine a1) { throw missing("TargetMachine_getTargetLowering"); }
  public static void TargetMachine_setAsmVerbosityDefault(boolean a0) { throw missing("TargetMachine_setAsmVerbosityDefault"); }
  public static void TargetMachine_setCodeModel(int a0) { throw missing("TargetMachine_setCodeModel"); }
  public static void TargetMachine_setRelocationModel(int a0) { throw missing("TargetMachine_setRelocationModel"); }
  public static boolean TargetMachine_WantsWholeFile(long a0, TargetMachine a1) { throw missing("TargetMachine_WantsWholeFile"); }
  public static long TargetRegistry_begin() { throw missing("TargetRegistry_begin"); }
  public static long TargetRegistry_end() { throw missing("TargetRegistry_end"); }
  public static long TargetRegistry_getClosestTargetForJIT(long a0) { throw missing("TargetRegistry_getClosestTargetForJIT"); }
  public static long TargetRegistry_lookupTarget__SWIG_0(String a0, long a1) { throw missing("TargetRegistry_lookupTarget__SWIG_0"); }
  public static void TargetRegistry_RegisterAsmBackend(long a0, Target a1, long a2) { throw missing("TargetRegistry_RegisterAsmBackend"); }
  public static void TargetRegistry_RegisterAsmInfo(long a0, Target a1, long a2) { throw missing("TargetRegistry_RegisterAsmInfo"); }
  public static void TargetRegistry_RegisterAsmLexer(long a0, Target a1, long a2) { throw missing("TargetRegistry_RegisterAsmLexer"); }
  public static void TargetRegistry_RegisterAsmParser(long a0, Target a1, long a2) { throw missing("TargetRegistry_RegisterAsmParser"); }
  public static void TargetRegistry_RegisterCodeEmitter(long a0, Target a1, long a2) { throw missing("TargetRegistry_RegisterCodeEmitter"); }
  public static void TargetRegistry_RegisterMCDisassembler(long a0, Target a1, long a2) { throw missing("TargetRegistry_RegisterMCDisassembler"); }
  public static void TargetRegistry_RegisterTarget__SWIG_0(long a0, Target a1, String a2, String a3, long a4, boolean a5) { throw missing("TargetRegistry_RegisterTarget__SWIG_0"); }
  public static void TargetRegistry_RegisterTarget__SWIG_1(long a0, Target a1, String a2, String a3, long a4) { throw missing("TargetRegistry_RegisterTarget__SWIG_1"); }
  public static void TimeValue_fromEpochTime(long a0, TimeValue a1, long a2) { throw missing("TimeValue_fromEpochTime"); }
  public static void TimeValue_fromWin32Time(long a0, TimeValue a1, BigInteger a2) { throw missing("TimeValue_fromWin32Time"); }
  public static void TimeValue_getTimespecTime(long a0, TimeValue a1, long a2, long a3) { throw missing("TimeValue_getTimespecTime"); }
  public static long TimeValue_MaxTime_get() { throw missing("TimeValue_MaxTime_get"); }
  public static long TimeValue_microseconds__SWIG_0(long a0, TimeValue a1) { throw missing("TimeValue_microseconds__SWIG_0"); }
  public static void TimeValue_microseconds__SWIG_1(long a0, TimeValue a1, int a2) { throw missing("TimeValue_microseconds__SWIG_1"); }
  public static long TimeValue_milliseconds__SWIG_0(long a0, TimeValue a1) { throw missing("TimeValue_milliseconds__SWIG_0"); }
  public static void TimeValue_milliseconds__SWIG_1(long a0, TimeValue a1, int a2) { throw missing("TimeValue_milliseconds__SWIG_1"); }
  public static long TimeValue_MinTime_get() { throw missing("TimeValue_MinTime_get"); }
  public static BigInteger TimeValue_msec__SWIG_0(long a0, TimeValue a1) { throw missing("TimeValue_msec__SWIG_0"); }
  public static void TimeValue_msec__SWIG_1(long a0, TimeValue a1, long a2) { throw missing("TimeValue_msec__SWIG_1"); }
  public static int TimeValue_nanoseconds__SWIG_0(long a0, TimeValue a1) { throw missing("TimeValue_nanoseconds__SWIG_0"); }
  public static void TimeValue_nanoseconds__SWIG_1(long a0, TimeValue a1, int a2) { throw missing("TimeValue_nanoseconds__SWIG_1"); }
  public static long TimeValue_now() { throw missing("TimeValue_now"); }
  public static long TimeValue_PosixZeroTime_get() { throw missing("TimeValue_PosixZeroTime_get"); }
  public static long TimeValue_seconds__SWIG_0(long a0, TimeValue a1) { throw missing("TimeValue_seconds__SWIG_0"); }
  public static void TimeValue_seconds__SWIG_1(long a0, TimeValue a1, long a2) { throw missing("TimeValue_seconds__SWIG_1"); }
  public static String TimeValue_str(long a0, TimeValue a1) { throw missing("TimeValue_str"); }
  public static BigInteger TimeValue_toEpochTime(long a0, TimeValue a1) { throw missing("TimeValue_toEpochTime"); }
  public static BigInteger TimeValue_toPosixTime(long a0, TimeValue a1) { throw missing("TimeValue_toPosixTime"); }
  public static BigInteger TimeValue_toWin32Time(long a0, TimeValue a1) { throw missing("TimeValue_toWin32Time"); }
  public static BigInteger TimeValue_usec__SWIG_0(long a0, TimeValue a1) { throw missing("TimeValue_usec__SWIG_0"); }
  public static void TimeValue_usec__SWIG_1(long a0, TimeValue a1, long a2) { throw missing("TimeValue_usec__SWIG_1"); }
  public static long TimeValue_Win32ZeroTime_get() { throw missing("TimeValue_Win32ZeroTime_get"); }
  public static long TimeValue_ZeroTime_get() { throw missing("TimeValue_ZeroTime_get"); }
  public static int Triple_getArch(long a0, Triple a1) { throw missing("Triple_getArch"); }
  public static long Triple_getArchName(long a0, Triple a1) { throw missing("Triple_getArchName"); }
  public static String Triple_getArchNameForAssembler(long a0, Triple a1) { throw missing("Triple_getArchNameForAssembler"); }
  public static int Triple_getArchTypeForDarwinArchName(long a0, StringRef a1) { throw missing("Triple_getArchTypeForDarwinArchName"); }
  public static int Triple_getArchTypeForLLVMName(long a0, StringRef a1) { throw missing("Triple_getArchTypeForLLVMName"); }
  public static String Triple_getArchTypeName(int a0) { throw missing("Triple_getArchTypeName"); }
  public static String Triple_getArchTypePrefix(int a0) { throw missing("Triple_getArchTypePrefix"); }
  public static long Triple_getDarwinMajorNumber(long a0, Triple a1) { throw missing("Triple_getDarwinMajorNumber"); }
  public static void Triple_getDarwinNumber(long a0, Triple a1, long a2, long a3, long a4) { throw missing("Triple_getDarwinNumber"); }
  public static long Triple_getEnvironmentName(long a0, Triple a1) { throw missing("Triple_getEnvironmentName"); }
  public static int Triple_getOS(long a0, Triple a1) { throw missing("Triple_getOS"); }
  public static long Triple_getOSAndEnvironmentName(long a0, Triple a1) { throw missing("Triple_getOSAndEnvironmentName"); }
  public static long Triple_getOSName(long a0, Triple a1) { throw missing("Triple_getOSName"); }
  public static String Triple_getOSTypeName(int a0) { throw missing("Triple_getOSTypeName"); }
  public static String Triple_getTriple(long a0, Triple a1) { throw missing("Triple_getTriple"); }
  public static int Triple_getVendor(long a0, Triple a1) { throw missing("Triple_getVendor"); }
  public static long Triple_getVendorName(long a0, Triple a1) { throw missing("Triple_getVendorName"); }
  public static String Triple_getVendorTypeName(int a0) { throw missing("Triple_getVendorTypeName"); }
  public static boolean Triple_hasEnvironment(long a0, Triple a1) { throw missing("Triple_hasEnvironment"); }
  public static void Triple_setArch(long a0, Triple a1, int a2) { throw missing("Triple_setArch"); }
  public static void Triple_setArchName(long a0, Triple a1, long a2, StringRef a3) { throw missing("Triple_setArchName"); }
  public static void Triple_setEnvironmentName(long a0, Triple a1, long a2, StringRef a3) { throw missing("Triple_setEnvironmentName"); }
  public static void Triple_setOS(long a0, Triple a1, int a2) { throw missing("Triple_setOS"); }
  public static void Triple_setOSAndEnvironmentName(long a0, Triple a1, long a2, StringRef a3) { throw missing("Triple_setOSAndEnvironmentName"); }
  public static void Triple_setOSName(long a0, Triple a1, long a2, StringRef a3) { throw missing("Triple_setOSName"); }
  public static void Triple_setTriple(long a0, Triple a1, long a2, Twine a3) { throw missing("Triple_setTriple"); }
  public static void Triple_setVendor(long a0, Triple a1, int a2) { throw missing("Triple_setVendor"); }
  public static void Triple_setVendorName(long a0, Triple a1, long a2, StringRef a3) { throw missing("Triple_setVendorName"); }
  public static String Triple_str(long a0, Triple a1) { throw missing("Triple_str"); }
  public static void Twine_dump(long a0, Twine a1) { throw missing("Twine_dump"); }
  public static void Twine_dumpRepr(long a0, Twine a1) { throw missing("Twine_dumpRepr"); }
  public static void Twine_print(long a0, Twine a1, long a2, raw_ostream a3) { throw missing("Twine_print"); }
  public static void Twine_printRepr(long a0, Twine a1, long a2, raw_ostream a3) { throw missing("Twine_printRepr"); }
  public static long Twine_toStringRef(long a0, Twine a1, long a2) { throw missing("Twine_toStringRef"); }
  public static void Twine_toVector(long a0, Twine a1, long a2) { throw missing("Twine_toVector"); }
  public static void Type_addAbstractTypeUser(long a0, Type a1, long a2, AbstractTypeUser a3) { throw missing("Type_addAbstractTypeUser"); }
  public static void Type_addRef(long a0, Type a1) { throw missing("Type_addRef"); }
  public static boolean Type_canLosslesslyBitCastTo(long a0, Type a1, long a2, Type a3) { throw missing("Type_canLosslesslyBitCastTo"); }
  public static boolean Type_classof(long a0, Type a1) { throw missing("Type_classof"); }
  public static void Type_dropRef(long a0, Type a1) { throw missing("Type_dropRef"); }
  public static void Type_dump__SWIG_0(long a0, Type a1) { throw missing("Type_dump__SWIG_0"); }
  public static void Type_dump__SWIG_1(long a0, Type a1, long a2, Module a3) { throw missing("Type_dump__SWIG_1"); }
  public static long Type_getForwardedType(long a0, Type a1) { throw missing("Type_getForwardedType"); }
  public static int Type_getFPMantissaWidth(long a0, Type a1) { throw missing("Type_getFPMantissaWidth"); }
  public static long Type_getPrimitiveSizeInBits(long a0, Type a1) { throw missing("Type_getPrimitiveSizeInBits"); }
  public static long Type_getScalarSizeInBits(long a0, Type a1) { throw missing("Type_getScalarSizeInBits"); }
  public static long Type_getScalarType(long a0, Type a1) { throw missing("Type_getScalarType"); }
  public static long Type_getVAArgsPromotedType(long a0, Type a1, long a2, LLVMContext a3) { throw missing("Type_getVAArgsPromotedType"); }
  public static boolean Type_isAbstract(long a0, Type a1) { throw missing("Type_isAbstract"); }
  public static boolean Type_isAggregateType(long a0, Type a1) { throw missing("Type_isAggregateType"); }
  public static boolean Type_isArrayTy(long a0, Type a1) { throw missing("Type_isArrayTy"); }
  public static boolean Type_isFirstClassType(long a0, Type a1) { throw missing("Type_isFirstClassType"); }
  public static boolean Type_isFloatingPointTy(long a0, Type a1) { throw missing("Type_isFloatingPointTy"); }
  public static boolean Type_isFP128Ty(long a0, Type a1) { throw missing("Type_isFP128Ty"); }
  public static boolean Type_isFPOrFPVectorTy(long a0, Type a1) { throw missing("Type_isFPOrFPVectorTy"); }
  public static boolean Type_isIntOrIntVectorTy(long a0, Type a1) { throw missing("Type_isIntOrIntVectorTy"); }
  public static boolean Type_isOpaqueTy(long a0, Type a1) { throw missing("Type_isOpaqueTy"); }
  public static boolean Type_isPPC_FP128Ty(long a0, Type a1) { throw missing("Type_isPPC_FP128Ty"); }
  public static boolean Type_isSingleValueType(long a0, Type a1) { throw missing("Type_isSingleValueType"); }
  public static boolean Type_isSized(long a0, Type a1) { throw missing("Type_isSized"); }
  public static boolean Type_isUnionTy(long a0, Type a1) { throw missing("Type_isUnionTy"); }
  public static boolean Type_isVectorTy(long a0, Type a1) { throw missing("Type_isVectorTy"); }
  public static boolean Type_isX86_FP80Ty(long a0, Type a1) { throw missing("Type_isX86_FP80Ty"); }
  public static void Type_print(long a0, Type a1, long a2, raw_ostream a3) { throw missing("Type_print"); }
  public static void Type_removeAbstractTypeUser(long a0, Type a1, long a2, AbstractTypeUser a3) { throw missing("Type_removeAbstractTypeUser"); }
  public static long Type_subtype_begin(long a0, Type a1) { throw missing("Type_subtype_begin"); }
  public static long Type_subtype_end(long a0, Type a1) { throw missing("Type_subtype_end"); }
  public static void TypePrinting_addTypeName(long a0, TypePrinting a1, long a2, Type a3, String a4) { throw missing("TypePrinting_addTypeName"); }
  public static void TypePrinting_clear(long a0, TypePrinting a1) { throw missing("TypePrinting_clear"); }
  public static boolean TypePrinting_hasTypeName(long a0, TypePrinting a1, long a2, Type a3) { throw missing("TypePrinting_hasTypeName"); }
  public static void TypePrinting_print__SWIG_0(long a0, TypePrinting a1, long a2, Type a3, long a4, raw_ostream a5, boolean a6) { throw missing("TypePrinting_print__SWIG_0"); }
  public static void TypePrinting_print__SWIG_1(long a0, TypePrinting a1, long a2, Type a3, long a4, raw_ostream a5) { throw missing("TypePrinting_print__SWIG_1"); }
  public static void TypePrinting_printAtLeastOneLevel(long a0, TypePrinting a1, long a2, Type a3, long a4, raw_ostream a5) { throw missing("TypePrinting_printAtLeastOneLevel"); }
  public static long Value_use_back__SWIG_0(long a0, Value a1) { throw missing("Value_use_back__SWIG_0"); }
  public static long ValueHandleBase___deref__(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase___deref__"); }
  public static long ValueHandleBase___ref__(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase___ref__"); }
  public static void ValueHandleBase_addUse(long a0, ValueHandleBase a1, long a2, Use a3) { throw missing("ValueHandleBase_addUse"); }
  public static boolean ValueHandleBase_classof(long a0, ValueHandleBase a1, long a2, Value a3) { throw missing("ValueHandleBase_classof"); }
  public static long ValueHandleBase_DoPHITranslation__SWIG_0(long a0, ValueHandleBase a1, long a2, BasicBlock a3, long a4, BasicBlock a5) { throw missing("ValueHandleBase_DoPHITranslation__SWIG_0"); }
  public static void ValueHandleBase_dump(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_dump"); }
  public static long ValueHandleBase_getContext(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getContext"); }
  public static long ValueHandleBase_getName(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getName"); }
  public static String ValueHandleBase_getNameStr(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getNameStr"); }
  public static long ValueHandleBase_getNumUses(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getNumUses"); }
  public static long ValueHandleBase_getRawSubclassOptionalData(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getRawSubclassOptionalData"); }
  public static long ValueHandleBase_getRawType(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getRawType"); }
  public static long ValueHandleBase_getType(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getType"); }
  public static long ValueHandleBase_getValueID(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getValueID"); }
  public static long ValueHandleBase_getValueName(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_getValueName"); }
  public static boolean ValueHandleBase_hasName(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_hasName"); }
  public static boolean ValueHandleBase_hasNUses(long a0, ValueHandleBase a1, long a2) { throw missing("ValueHandleBase_hasNUses"); }
  public static boolean ValueHandleBase_hasNUsesOrMore(long a0, ValueHandleBase a1, long a2) { throw missing("ValueHandleBase_hasNUsesOrMore"); }
  public static boolean ValueHandleBase_hasOneUse(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_hasOneUse"); }
  public static boolean ValueHandleBase_hasSameSubclassOptionalData(long a0, ValueHandleBase a1, long a2, Value a3) { throw missing("ValueHandleBase_hasSameSubclassOptionalData"); }
  public static void ValueHandleBase_intersectOptionalDataWith(long a0, ValueHandleBase a1, long a2, Value a3) { throw missing("ValueHandleBase_intersectOptionalDataWith"); }
  public static boolean ValueHandleBase_isUsedInBasicBlock(long a0, ValueHandleBase a1, long a2, BasicBlock a3) { throw missing("ValueHandleBase_isUsedInBasicBlock"); }
  public static void ValueHandleBase_print__SWIG_0(long a0, ValueHandleBase a1, long a2, raw_ostream a3, long a4) { throw missing("ValueHandleBase_print__SWIG_0"); }
  public static void ValueHandleBase_print__SWIG_1(long a0, ValueHandleBase a1, long a2, raw_ostream a3) { throw missing("ValueHandleBase_print__SWIG_1"); }
  public static void ValueHandleBase_replaceAllUsesWith(long a0, ValueHandleBase a1, long a2, Value a3) { throw missing("ValueHandleBase_replaceAllUsesWith"); }
  public static void ValueHandleBase_setName(long a0, ValueHandleBase a1, long a2, Twine a3) { throw missing("ValueHandleBase_setName"); }
  public static long ValueHandleBase_stripPointerCasts__SWIG_0(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_stripPointerCasts__SWIG_0"); }
  public static void ValueHandleBase_takeName(long a0, ValueHandleBase a1, long a2, Value a3) { throw missing("ValueHandleBase_takeName"); }
  public static void ValueHandleBase_uncheckedReplaceAllUsesWith(long a0, ValueHandleBase a1, long a2, Value a3) { throw missing("ValueHandleBase_uncheckedReplaceAllUsesWith"); }
  public static long ValueHandleBase_use_back__SWIG_0(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_use_back__SWIG_0"); }
  public static boolean ValueHandleBase_use_empty(long a0, ValueHandleBase a1) { throw missing("ValueHandleBase_use_empty"); }
}
