/*
 * Wraps a native path object whose address lives in swigCPtr, and exposes path queries, path edits
 * and file-system operations on it. Each instance method hands that address, together with this
 * wrapper, to the matching llvmJNI native function and returns its result unchanged. Static
 * factories and the public constructors build wrappers that own their native object. Owned native
 * memory is released only through delete, after which the address is 0 and is still what every
 * later call passes.
 */
package llvm;

import java.math.BigInteger;

public class Path {
	/**
	 * True while this wrapper must free the native object; delete clears it before freeing, so a
	 * second delete never frees again.
	 */
	protected boolean swigCMemOwn;
	/**
	 * Native address of the wrapped path; 0 means none was set or delete has already run.
	 */
	private long swigCPtr;

	protected Path(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to address 0, so callers can pass a null Path straight into a native
	 * call.
	 */
	protected static long getCPtr(Path obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Synchronized so two threads deleting at once cannot both see a nonzero address and free it
	 * twice. A borrowed wrapper (owner flag false) just drops its address without freeing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// The flag is cleared before the native free, so the object is marked released
				// even if the free call throws.
				swigCMemOwn = false;
				llvmJNI.delete_Path(swigCPtr);
			}
			// The address is zeroed whether or not this wrapper owned it, so the wrapper no longer
			// refers to the native object.
			swigCPtr = 0;
		}
	}

	public static Path GetRootDirectory() {
		// Passing true makes the caller the owner of the returned native path, which stays
		// allocated until delete is called on it.
		return new Path(llvmJNI.Path_GetRootDirectory(), true);
	}

	public static Path GetTemporaryDirectory(SWIGTYPE_p_std__string ErrMsg) {
		return new Path(llvmJNI.Path_GetTemporaryDirectory__SWIG_0(SWIGTYPE_p_std__string.getCPtr(ErrMsg)), true);
	}

	/**
	 * The overload without an error string calls its own native entry rather than passing a null
	 * string to the other.
	 */
	public static Path GetTemporaryDirectory() {
		return new Path(llvmJNI.Path_GetTemporaryDirectory__SWIG_1(), true);
	}

	/**
	 * The result goes into the given native vector; nothing is returned to Java.
	 */
	public static void GetSystemLibraryPaths(SWIGTYPE_p_std__vectorT_llvm__sys__Path_t Paths) {
		llvmJNI.Path_GetSystemLibraryPaths(SWIGTYPE_p_std__vectorT_llvm__sys__Path_t.getCPtr(Paths));
	}

	public static void GetBitcodeLibraryPaths(SWIGTYPE_p_std__vectorT_llvm__sys__Path_t Paths) {
		llvmJNI.Path_GetBitcodeLibraryPaths(SWIGTYPE_p_std__vectorT_llvm__sys__Path_t.getCPtr(Paths));
	}

	public static Path FindLibrary(SWIGTYPE_p_std__string short_name) {
		return new Path(llvmJNI.Path_FindLibrary(SWIGTYPE_p_std__string.getCPtr(short_name)), true);
	}

	public static Path GetLLVMDefaultConfigDir() {
		return new Path(llvmJNI.Path_GetLLVMDefaultConfigDir(), true);
	}

	public static Path GetLLVMConfigDir() {
		return new Path(llvmJNI.Path_GetLLVMConfigDir(), true);
	}

	public static Path GetUserHomeDirectory() {
		return new Path(llvmJNI.Path_GetUserHomeDirectory(), true);
	}

	public static Path GetCurrentDirectory() {
		return new Path(llvmJNI.Path_GetCurrentDirectory(), true);
	}

	/**
	 * The returned StringRef also owns its native object and needs its own delete.
	 */
	public static StringRef GetDLLSuffix() {
		return new StringRef(llvmJNI.Path_GetDLLSuffix(), true);
	}

	public static Path GetMainExecutable(String argv0, SWIGTYPE_p_void MainAddr) {
		return new Path(llvmJNI.Path_GetMainExecutable(argv0, SWIGTYPE_p_void.getCPtr(MainAddr)), true);
	}

	public Path() {
		this(llvmJNI.new_Path__SWIG_0(), true);
	}

	public Path(Path that) {
		// Both the address and the wrapper of that are passed; a null that becomes address 0.
		this(llvmJNI.new_Path__SWIG_1(Path.getCPtr(that), that), true);
	}

	public Path(StringRef p) {
		this(llvmJNI.new_Path__SWIG_2(StringRef.getCPtr(p), p), true);
	}

	/**
	 * The text arrives as a Java String plus a separate length value, both handed to the native
	 * constructor.
	 */
	public Path(String StrPtr, long StrLen) {
		this(llvmJNI.new_Path__SWIG_3(StrPtr, StrLen), true);
	}

	public boolean isValid() {
		// Uses the current swigCPtr, which is 0 once delete has run.
		return llvmJNI.Path_isValid(swigCPtr, this);
	}

	public boolean isEmpty() {
		return llvmJNI.Path_isEmpty(swigCPtr, this);
	}

	public StringRef getLast() {
		// Each call allocates a fresh owning StringRef, so repeated calls create separate native
		// objects, each released only by its own delete.
		return new StringRef(llvmJNI.Path_getLast(swigCPtr, this), true);
	}

	public StringRef getBasename() {
		return new StringRef(llvmJNI.Path_getBasename(swigCPtr, this), true);
	}

	public StringRef getDirname() {
		return new StringRef(llvmJNI.Path_getDirname(swigCPtr, this), true);
	}

	public StringRef getSuffix() {
		return new StringRef(llvmJNI.Path_getSuffix(swigCPtr, this), true);
	}

	public String c_str() {
		// c_str and str both return the path as a Java String from separate native calls.
		return llvmJNI.Path_c_str(swigCPtr, this);
	}

	public String str() {
		return llvmJNI.Path_str(swigCPtr, this);
	}

	public long size() {
		return llvmJNI.Path_size(swigCPtr, this);
	}

	/**
	 * Returns a long, unlike isEmpty which returns a boolean; the two call different native
	 * functions.
	 */
	public long empty() {
		return llvmJNI.Path_empty(swigCPtr, this);
	}

	public boolean isRootDirectory() {
		return llvmJNI.Path_isRootDirectory(swigCPtr, this);
	}

	public boolean isAbsolute() {
		return llvmJNI.Path_isAbsolute__SWIG_0(swigCPtr, this);
	}

	/**
	 * Static form needs no instance; it checks a name given as a string and a length.
	 */
	public static boolean isAbsolute(String NameStart, long NameLen) {
		return llvmJNI.Path_isAbsolute__SWIG_1(NameStart, NameLen);
	}

	public boolean hasMagicNumber(StringRef Magic) {
		// Magic is passed both by address and as a wrapper; a null Magic becomes address 0.
		return llvmJNI.Path_hasMagicNumber(swigCPtr, this, StringRef.getCPtr(Magic), Magic);
	}

	public boolean getMagicNumber(SWIGTYPE_p_std__string Magic, long len) {
		return llvmJNI.Path_getMagicNumber(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(Magic), len);
	}

	public boolean isArchive() {
		return llvmJNI.Path_isArchive(swigCPtr, this);
	}

	public boolean isBitcodeFile() {
		return llvmJNI.Path_isBitcodeFile(swigCPtr, this);
	}

	public boolean isDynamicLibrary() {
		return llvmJNI.Path_isDynamicLibrary(swigCPtr, this);
	}

	public boolean exists() {
		return llvmJNI.Path_exists(swigCPtr, this);
	}

	public boolean isDirectory() {
		return llvmJNI.Path_isDirectory(swigCPtr, this);
	}

	public boolean canRead() {
		return llvmJNI.Path_canRead(swigCPtr, this);
	}

	public boolean canWrite() {
		return llvmJNI.Path_canWrite(swigCPtr, this);
	}

	public boolean isRegularFile() {
		return llvmJNI.Path_isRegularFile(swigCPtr, this);
	}

	public boolean canExecute() {
		return llvmJNI.Path_canExecute(swigCPtr, this);
	}

	public boolean getDirectoryContents(SWIGTYPE_p_std__setT_llvm__sys__Path_t set, SWIGTYPE_p_std__string ErrMsg) {
		// Only the addresses of the set and error string are passed, not their Java wrappers.
		return llvmJNI.Path_getDirectoryContents(swigCPtr, this, SWIGTYPE_p_std__setT_llvm__sys__Path_t.getCPtr(set), SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public void clear() {
		llvmJNI.Path_clear(swigCPtr, this);
	}

	public boolean set(StringRef that) {
		// Replaces the wrapped path's contents in place; the boolean comes straight from the
		// native call.
		return llvmJNI.Path_set(swigCPtr, this, StringRef.getCPtr(that), that);
	}

	public boolean eraseComponent() {
		return llvmJNI.Path_eraseComponent(swigCPtr, this);
	}

	public boolean appendComponent(StringRef that) {
		return llvmJNI.Path_appendComponent(swigCPtr, this, StringRef.getCPtr(that), that);
	}

	public boolean appendSuffix(StringRef suffix) {
		return llvmJNI.Path_appendSuffix(swigCPtr, this, StringRef.getCPtr(suffix), suffix);
	}

	public boolean eraseSuffix() {
		return llvmJNI.Path_eraseSuffix(swigCPtr, this);
	}

	public boolean makeUnique(boolean reuse_current, SWIGTYPE_p_std__string ErrMsg) {
		// reuse_current is passed through unchanged to the native call, along with the error
		// string's address.
		return llvmJNI.Path_makeUnique(swigCPtr, this, reuse_current, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public void makeAbsolute() {
		llvmJNI.Path_makeAbsolute(swigCPtr, this);
	}

	public boolean makeReadableOnDisk(SWIGTYPE_p_std__string ErrMsg) {
		return llvmJNI.Path_makeReadableOnDisk__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean makeReadableOnDisk() {
		return llvmJNI.Path_makeReadableOnDisk__SWIG_1(swigCPtr, this);
	}

	public boolean makeWriteableOnDisk(SWIGTYPE_p_std__string ErrMsg) {
		return llvmJNI.Path_makeWriteableOnDisk__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean makeWriteableOnDisk() {
		return llvmJNI.Path_makeWriteableOnDisk__SWIG_1(swigCPtr, this);
	}

	public boolean makeExecutableOnDisk(SWIGTYPE_p_std__string ErrMsg) {
		return llvmJNI.Path_makeExecutableOnDisk__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean makeExecutableOnDisk() {
		return llvmJNI.Path_makeExecutableOnDisk__SWIG_1(swigCPtr, this);
	}

	public boolean setStatusInfoOnDisk(FileStatus si, SWIGTYPE_p_std__string ErrMsg) {
		return llvmJNI.Path_setStatusInfoOnDisk__SWIG_0(swigCPtr, this, FileStatus.getCPtr(si), si, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean setStatusInfoOnDisk(FileStatus si) {
		return llvmJNI.Path_setStatusInfoOnDisk__SWIG_1(swigCPtr, this, FileStatus.getCPtr(si), si);
	}

	/**
	 * Each arity of createDirectoryOnDisk calls a distinct native function rather than forwarding
	 * to the fullest overload.
	 */
	public boolean createDirectoryOnDisk(boolean create_parents, SWIGTYPE_p_std__string ErrMsg) {
		return llvmJNI.Path_createDirectoryOnDisk__SWIG_0(swigCPtr, this, create_parents, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean createDirectoryOnDisk(boolean create_parents) {
		return llvmJNI.Path_createDirectoryOnDisk__SWIG_1(swigCPtr, this, create_parents);
	}

	public boolean createDirectoryOnDisk() {
		return llvmJNI.Path_createDirectoryOnDisk__SWIG_2(swigCPtr, this);
	}

	public boolean createFileOnDisk(SWIGTYPE_p_std__string ErrMsg) {
		return llvmJNI.Path_createFileOnDisk__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean createFileOnDisk() {
		return llvmJNI.Path_createFileOnDisk__SWIG_1(swigCPtr, this);
	}

	public boolean createTemporaryFileOnDisk(boolean reuse_current, SWIGTYPE_p_std__string ErrMsg) {
		return llvmJNI.Path_createTemporaryFileOnDisk__SWIG_0(swigCPtr, this, reuse_current, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean createTemporaryFileOnDisk(boolean reuse_current) {
		return llvmJNI.Path_createTemporaryFileOnDisk__SWIG_1(swigCPtr, this, reuse_current);
	}

	public boolean createTemporaryFileOnDisk() {
		return llvmJNI.Path_createTemporaryFileOnDisk__SWIG_2(swigCPtr, this);
	}

	public boolean renamePathOnDisk(Path newName, SWIGTYPE_p_std__string ErrMsg) {
		// newName is passed by address and as a wrapper; a null newName becomes address 0.
		return llvmJNI.Path_renamePathOnDisk(swigCPtr, this, Path.getCPtr(newName), newName, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
	}

	public boolean eraseFromDisk(boolean remove_contents, SWIGTYPE_p_std__string ErrStr) {
		return llvmJNI.Path_eraseFromDisk__SWIG_0(swigCPtr, this, remove_contents, SWIGTYPE_p_std__string.getCPtr(ErrStr));
	}

	public boolean eraseFromDisk(boolean remove_contents) {
		return llvmJNI.Path_eraseFromDisk__SWIG_1(swigCPtr, this, remove_contents);
	}

	public boolean eraseFromDisk() {
		return llvmJNI.Path_eraseFromDisk__SWIG_2(swigCPtr, this);
	}

	/**
	 * Static helper that passes the descriptor and the BigInteger size directly to the native side
	 * and returns its String result.
	 */
	public static String MapInFilePages(int FD, BigInteger FileSize) {
		return llvmJNI.Path_MapInFilePages(FD, FileSize);
	}

	public static void UnMapFilePages(String Base, BigInteger FileSize) {
		llvmJNI.Path_UnMapFilePages(Base, FileSize);
	}

}
