/*
 * Wraps a native global value through the llvmJNI bridge. Each instance holds a raw native pointer
 * in swigCPtr and forwards every query or update to a matching llvmJNI function, passing both the
 * pointer and the wrapper itself. The nested enum-like classes VisibilityTypes and LinkageTypes
 * turn Java constants into native integer codes and back. Wrappers returned by getType, dyn_cast
 * and getParent are built with ownership off, so delete frees native memory only through a wrapper
 * created as owner.
 */
package llvm;

public class GlobalValue extends Constant {
  /**
   * Native address as seen through this class's type. It is kept apart from the address held by
   * the superclass, which receives whatever the upcast call returns.
   */
  private long swigCPtr;

  /**
   * The superclass stores the upcast pointer and the ownership flag, while this class keeps the
   * original pointer for its own native calls.
   */
  protected GlobalValue(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGGlobalValueUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, so static callers such as classof or copyAttributesFrom pass a zero
   * pointer instead of throwing.
   */
  protected static long getCPtr(GlobalValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads cannot both see the ownership flag set and free the same native
   * object. The flag is cleared before the native free and the pointer is zeroed afterward, so a
   * repeated call does nothing here. The superclass delete runs unconditionally at the end.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalValue(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getAlignment() {
    return llvmJNI.GlobalValue_getAlignment(swigCPtr, this);
  }

  public void setAlignment(long align) {
    llvmJNI.GlobalValue_setAlignment(swigCPtr, this, align);
  }

  /**
   * Enum-like class in which each constant carries a name and a native integer code. The first
   * constant reads its code from native, and each later one counts up by one from it.
   */
  public static final class VisibilityTypes {
    /**
     * This code is read from native at class initialization. HiddenVisibility and
     * ProtectedVisibility then receive this code plus one and plus two through swigNext.
     */
    public final static VisibilityTypes DefaultVisibility = new VisibilityTypes("DefaultVisibility", llvmJNI.GlobalValue_DefaultVisibility_get());
    public final static VisibilityTypes HiddenVisibility = new VisibilityTypes("HiddenVisibility");
    public final static VisibilityTypes ProtectedVisibility = new VisibilityTypes("ProtectedVisibility");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the value as an array index first, accepting it only if the constant there has exactly
     * that code; otherwise it scans every constant. Example: if the native default were 0, value 2
     * is found directly at index 2. If it were 5, value 6 is not below the length of 3, so the
     * scan finds HiddenVisibility. Codes with no constant throw IllegalArgumentException.
     */
    public static VisibilityTypes swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + VisibilityTypes.class + " with value " + swigValue);
    }

    /**
     * Takes the next code from swigNext and advances it, so declaration order fixes the codes.
     */
    private VisibilityTypes(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Uses an explicit code and restarts the count right after it.
     */
    private VisibilityTypes(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Reuses another constant's code and continues the count after it.
     */
    private VisibilityTypes(String swigName, VisibilityTypes swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must stay below the constant declarations, because static fields initialize in text order;
     * placed earlier, the array would hold nulls.
     */
    private static VisibilityTypes[] swigValues = { DefaultVisibility, HiddenVisibility, ProtectedVisibility };
    /**
     * This initializer runs only after every constant above is built, so it does not change their
     * codes. While they are being built the field holds its default 0 until the explicit-code
     * constructor sets it.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same scheme for linkage kinds: ExternalLinkage reads its code from native, and the other
   * thirteen take consecutive codes in declaration order.
   */
  public static final class LinkageTypes {
    public final static LinkageTypes ExternalLinkage = new LinkageTypes("ExternalLinkage", llvmJNI.GlobalValue_ExternalLinkage_get());
    public final static LinkageTypes AvailableExternallyLinkage = new LinkageTypes("AvailableExternallyLinkage");
    public final static LinkageTypes LinkOnceAnyLinkage = new LinkageTypes("LinkOnceAnyLinkage");
    public final static LinkageTypes LinkOnceODRLinkage = new LinkageTypes("LinkOnceODRLinkage");
    public final static LinkageTypes WeakAnyLinkage = new LinkageTypes("WeakAnyLinkage");
    public final static LinkageTypes WeakODRLinkage = new LinkageTypes("WeakODRLinkage");
    public final static LinkageTypes AppendingLinkage = new LinkageTypes("AppendingLinkage");
    public final static LinkageTypes InternalLinkage = new LinkageTypes("InternalLinkage");
    public final static LinkageTypes PrivateLinkage = new LinkageTypes("PrivateLinkage");
    public final static LinkageTypes LinkerPrivateLinkage = new LinkageTypes("LinkerPrivateLinkage");
    public final static LinkageTypes DLLImportLinkage = new LinkageTypes("DLLImportLinkage");
    public final static LinkageTypes DLLExportLinkage = new LinkageTypes("DLLExportLinkage");
    public final static LinkageTypes ExternalWeakLinkage = new LinkageTypes("ExternalWeakLinkage");
    public final static LinkageTypes CommonLinkage = new LinkageTypes("CommonLinkage");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Example: if ExternalLinkage's native code were 0, CommonLinkage gets 13 and is found by
     * index. If it were 1, CommonLinkage gets 14, which is not below the array length of 14, so
     * the scan finds it. Unknown codes throw IllegalArgumentException.
     */
    public static LinkageTypes swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LinkageTypes.class + " with value " + swigValue);
    }

    private LinkageTypes(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private LinkageTypes(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private LinkageTypes(String swigName, LinkageTypes swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The order must match declaration order so that the index fast path in swigToEnum can hit.
     */
    private static LinkageTypes[] swigValues = { ExternalLinkage, AvailableExternallyLinkage, LinkOnceAnyLinkage, LinkOnceODRLinkage, WeakAnyLinkage, WeakODRLinkage, AppendingLinkage, InternalLinkage, PrivateLinkage, LinkerPrivateLinkage, DLLImportLinkage, DLLExportLinkage, ExternalWeakLinkage, CommonLinkage };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * The native code is mapped through swigToEnum, so a code with no matching constant throws
   * IllegalArgumentException.
   */
  public VisibilityTypes getVisibility() {
    return VisibilityTypes.swigToEnum(llvmJNI.GlobalValue_getVisibility(swigCPtr, this));
  }

  public boolean hasDefaultVisibility() {
    return llvmJNI.GlobalValue_hasDefaultVisibility(swigCPtr, this);
  }

  public boolean hasHiddenVisibility() {
    return llvmJNI.GlobalValue_hasHiddenVisibility(swigCPtr, this);
  }

  public boolean hasProtectedVisibility() {
    return llvmJNI.GlobalValue_hasProtectedVisibility(swigCPtr, this);
  }

  /**
   * A null argument throws NullPointerException in Java before any native call is made.
   */
  public void setVisibility(VisibilityTypes VisTy) {
    llvmJNI.GlobalValue_setVisibility(swigCPtr, this, VisTy.swigValue());
  }

  public boolean hasSection() {
    return llvmJNI.GlobalValue_hasSection(swigCPtr, this);
  }

  public String getSection() {
    return llvmJNI.GlobalValue_getSection(swigCPtr, this);
  }

  /**
   * Passes both the native pointer of Section and the Section wrapper itself.
   */
  public void setSection(StringRef Section) {
    llvmJNI.GlobalValue_setSection(swigCPtr, this, StringRef.getCPtr(Section), Section);
  }

  /**
   * Returns a non-owning wrapper, or null when native returns 0.
   */
  public PointerType getType() {
    long cPtr = llvmJNI.GlobalValue_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

    /**
     * Returns null when the native cast yields 0. On success the wrapper does not own the object,
     * so deleting it leaves the native global in place.
     */
    public static GlobalValue dyn_cast(Constant constantExpr) {
        long cPtr = llvmJNI.GlobalValue_dyn_cast(Constant.getCPtr(constantExpr), constantExpr);

        return (cPtr == 0) ? null : new GlobalValue(cPtr, false);
    }

  /**
   * The overload is chosen by the argument's Java static type: a GlobalValue reaches one native
   * variant and any other Value reaches the other.
   */
  public static boolean classof(GlobalValue arg0) {
    return llvmJNI.GlobalValue_classof__SWIG_0(GlobalValue.getCPtr(arg0), arg0);
  }

  public static boolean classof(Value arg0) {
    return llvmJNI.GlobalValue_classof__SWIG_1(Value.getCPtr(arg0), arg0);
  }

  /**
   * The native side picks the linkage code from the flag, and swigToEnum maps it back, throwing on
   * an unknown code.
   */
  public static LinkageTypes getLinkOnceLinkage(boolean ODR) {
    return LinkageTypes.swigToEnum(llvmJNI.GlobalValue_getLinkOnceLinkage(ODR));
  }

  public static LinkageTypes getWeakLinkage(boolean ODR) {
    return LinkageTypes.swigToEnum(llvmJNI.GlobalValue_getWeakLinkage(ODR));
  }

  /**
   * The static predicates pass only the constant's integer code, so they need no instance; a null
   * constant throws NullPointerException.
   */
  public static boolean isExternalLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isExternalLinkage(Linkage.swigValue());
  }

  public static boolean isAvailableExternallyLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isAvailableExternallyLinkage(Linkage.swigValue());
  }

  public static boolean isLinkOnceLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isLinkOnceLinkage(Linkage.swigValue());
  }

  public static boolean isWeakLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isWeakLinkage(Linkage.swigValue());
  }

  public static boolean isAppendingLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isAppendingLinkage(Linkage.swigValue());
  }

  public static boolean isInternalLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isInternalLinkage(Linkage.swigValue());
  }

  public static boolean isPrivateLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isPrivateLinkage(Linkage.swigValue());
  }

  public static boolean isLinkerPrivateLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isLinkerPrivateLinkage(Linkage.swigValue());
  }

  public static boolean isLocalLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isLocalLinkage(Linkage.swigValue());
  }

  public static boolean isDLLImportLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isDLLImportLinkage(Linkage.swigValue());
  }

  public static boolean isDLLExportLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isDLLExportLinkage(Linkage.swigValue());
  }

  public static boolean isExternalWeakLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isExternalWeakLinkage(Linkage.swigValue());
  }

  public static boolean isCommonLinkage(LinkageTypes Linkage) {
    return llvmJNI.GlobalValue_isCommonLinkage(Linkage.swigValue());
  }

  /**
   * Tests a given linkage code; the instance form below tests this object's current linkage
   * instead.
   */
  public static boolean mayBeOverridden(LinkageTypes linkage) {
    return llvmJNI.GlobalValue_mayBeOverridden__SWIG_0(linkage.swigValue());
  }

  public static boolean isWeakForLinker(LinkageTypes linkage) {
    return llvmJNI.GlobalValue_isWeakForLinker__SWIG_0(linkage.swigValue());
  }

  /**
   * The instance predicates ask native about the wrapped object's current linkage rather than a
   * supplied constant.
   */
  public boolean hasExternalLinkage() {
    return llvmJNI.GlobalValue_hasExternalLinkage(swigCPtr, this);
  }

  public boolean hasAvailableExternallyLinkage() {
    return llvmJNI.GlobalValue_hasAvailableExternallyLinkage(swigCPtr, this);
  }

  public boolean hasLinkOnceLinkage() {
    return llvmJNI.GlobalValue_hasLinkOnceLinkage(swigCPtr, this);
  }

  public boolean hasWeakLinkage() {
    return llvmJNI.GlobalValue_hasWeakLinkage(swigCPtr, this);
  }

  public boolean hasAppendingLinkage() {
    return llvmJNI.GlobalValue_hasAppendingLinkage(swigCPtr, this);
  }

  public boolean hasInternalLinkage() {
    return llvmJNI.GlobalValue_hasInternalLinkage(swigCPtr, this);
  }

  public boolean hasPrivateLinkage() {
    return llvmJNI.GlobalValue_hasPrivateLinkage(swigCPtr, this);
  }

  public boolean hasLinkerPrivateLinkage() {
    return llvmJNI.GlobalValue_hasLinkerPrivateLinkage(swigCPtr, this);
  }

  public boolean hasLocalLinkage() {
    return llvmJNI.GlobalValue_hasLocalLinkage(swigCPtr, this);
  }

  public boolean hasDLLImportLinkage() {
    return llvmJNI.GlobalValue_hasDLLImportLinkage(swigCPtr, this);
  }

  public boolean hasDLLExportLinkage() {
    return llvmJNI.GlobalValue_hasDLLExportLinkage(swigCPtr, this);
  }

  public boolean hasExternalWeakLinkage() {
    return llvmJNI.GlobalValue_hasExternalWeakLinkage(swigCPtr, this);
  }

  public boolean hasCommonLinkage() {
    return llvmJNI.GlobalValue_hasCommonLinkage(swigCPtr, this);
  }

  /**
   * Sends only the constant's code; a null argument throws NullPointerException.
   */
  public void setLinkage(LinkageTypes LT) {
    llvmJNI.GlobalValue_setLinkage(swigCPtr, this, LT.swigValue());
  }

  /**
   * The native code passes through swigToEnum, which throws IllegalArgumentException on a code
   * with no constant.
   */
  public LinkageTypes getLinkage() {
    return LinkageTypes.swigToEnum(llvmJNI.GlobalValue_getLinkage(swigCPtr, this));
  }

  public boolean mayBeOverridden() {
    return llvmJNI.GlobalValue_mayBeOverridden__SWIG_1(swigCPtr, this);
  }

  public boolean isWeakForLinker() {
    return llvmJNI.GlobalValue_isWeakForLinker__SWIG_1(swigCPtr, this);
  }

  /**
   * Src goes through getCPtr, so a null Src reaches native as pointer 0.
   */
  public void copyAttributesFrom(GlobalValue Src) {
    llvmJNI.GlobalValue_copyAttributesFrom(swigCPtr, this, GlobalValue.getCPtr(Src), Src);
  }

  public boolean isMaterializable() {
    return llvmJNI.GlobalValue_isMaterializable(swigCPtr, this);
  }

  public boolean isDematerializable() {
    return llvmJNI.GlobalValue_isDematerializable(swigCPtr, this);
  }

  /**
   * ErrInfo is passed only as its native pointer, without the wrapper.
   */
  public boolean Materialize(SWIGTYPE_p_std__string ErrInfo) {
    return llvmJNI.GlobalValue_Materialize__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrInfo));
  }

  public boolean Materialize() {
    return llvmJNI.GlobalValue_Materialize__SWIG_1(swigCPtr, this);
  }

  public void Dematerialize() {
    llvmJNI.GlobalValue_Dematerialize(swigCPtr, this);
  }

  public boolean isNullValue() {
    return llvmJNI.GlobalValue_isNullValue(swigCPtr, this);
  }

  public void destroyConstant() {
    llvmJNI.GlobalValue_destroyConstant(swigCPtr, this);
  }

  public boolean isDeclaration() {
    return llvmJNI.GlobalValue_isDeclaration(swigCPtr, this);
  }

  public void removeFromParent() {
    llvmJNI.GlobalValue_removeFromParent(swigCPtr, this);
  }

  public void eraseFromParent() {
    llvmJNI.GlobalValue_eraseFromParent(swigCPtr, this);
  }

  /**
   * Returns a non-owning Module wrapper, or null when native returns 0.
   */
  public Module getParent() {
    long cPtr = llvmJNI.GlobalValue_getParent__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  public void removeDeadConstantUsers() {
    llvmJNI.GlobalValue_removeDeadConstantUsers(swigCPtr, this);
  }

}
