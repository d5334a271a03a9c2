/*
 * Wraps a native process-launching object behind the raw address in swigCPtr, and each instance
 * method forwards that address, plus the Java object, to a matching llvmJNI entry point. The
 * ownership flag swigCMemOwn decides whether delete frees the native object, and instances built
 * through the public constructor own theirs. Static members need no instance and forward their
 * arguments straight to native code. Path and the opaque pointer wrappers are turned into raw
 * addresses through their getCPtr helpers.
 */
package llvm;

public class Program {
	/**
	 * Native address of the wrapped object; becomes 0 once delete has run.
	 */
	private long swigCPtr;
	/**
	 * True when this wrapper must free the native object; it is cleared before the free so the
	 * free happens at most once.
	 */
	protected boolean swigCMemOwn;
	
	/**
	 * Stores the given address as is; cMemoryOwn decides whether a later delete frees it.
	 */
	protected Program(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Lets other wrappers hand this object to native calls; a null reference becomes address 0.
	 */
	protected static long getCPtr(Program obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Frees the native object only if it is owned, then zeroes the pointer so later calls do
	 * nothing, while a non-owning wrapper just forgets its address. It is synchronized so two
	 * threads cannot both free the same object. Nothing else in this class releases the native
	 * memory.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_Program(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Allocates a fresh native object and marks it owned, so delete must be called to release it.
	 */
	public Program() {
		this(llvmJNI.new_Program(), true);
	}
	
	public long GetPid() {
		return llvmJNI.Program_GetPid(swigCPtr, this);
	}
	
	/**
	 * Each shorter Execute overload calls its own native entry point instead of filling in values
	 * here, so any defaults for the dropped trailing arguments are decided natively. A null
	 * wrapper argument is sent as address 0.
	 */
	public boolean Execute(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects, long memoryLimit, SWIGTYPE_p_std__string errMsg) {
		return llvmJNI.Program_Execute__SWIG_0(swigCPtr, this, Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects), memoryLimit, SWIGTYPE_p_std__string.getCPtr(errMsg));
	}

	public boolean Execute(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects, long memoryLimit) {
		return llvmJNI.Program_Execute__SWIG_1(swigCPtr, this, Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects), memoryLimit);
	}

	public boolean Execute(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects) {
		return llvmJNI.Program_Execute__SWIG_2(swigCPtr, this, Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects));
	}

	public boolean Execute(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env) {
		return llvmJNI.Program_Execute__SWIG_3(swigCPtr, this, Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env));
	}

	public boolean Execute(Path path, SWIGTYPE_p_p_char args) {
		return llvmJNI.Program_Execute__SWIG_4(swigCPtr, this, Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args));
	}
	
	/**
	 * Like Execute, the Wait overloads drop trailing arguments from the end and leave their
	 * handling to native code; the int result comes straight back.
	 */
	public int Wait(long seconds, SWIGTYPE_p_std__string errMsg) {
		return llvmJNI.Program_Wait__SWIG_0(swigCPtr, this, seconds, SWIGTYPE_p_std__string.getCPtr(errMsg));
	}

	public int Wait(long seconds) {
		return llvmJNI.Program_Wait__SWIG_1(swigCPtr, this, seconds);
	}

	public int Wait() {
		return llvmJNI.Program_Wait__SWIG_2(swigCPtr, this);
	}
	
	/**
	 * The overload without errMsg uses a separate native entry point rather than passing address
	 * 0.
	 */
	public boolean Kill(SWIGTYPE_p_std__string errMsg) {
		return llvmJNI.Program_Kill__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(errMsg));
	}

	public boolean Kill() {
		return llvmJNI.Program_Kill__SWIG_1(swigCPtr, this);
	}
		
	/**
	 * Wraps the returned native path as owned, so the caller must call delete on it to free it.
	 */
	public static Path FindProgramByName(String progName) {
		return new Path(llvmJNI.Program_FindProgramByName(progName), true);
	}
	
	public static boolean ChangeStdinToBinary() {
		return llvmJNI.Program_ChangeStdinToBinary();
	}
	
	public static boolean ChangeStdoutToBinary() {
		return llvmJNI.Program_ChangeStdoutToBinary();
	}
	
	public static boolean ChangeStderrToBinary() {
		return llvmJNI.Program_ChangeStderrToBinary();
	}
	
	/**
	 * Static counterparts of Execute with no Program instance and therefore no swigCPtr; the six
	 * overloads differ only in which trailing arguments they drop.
	 */
	public static int ExecuteAndWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects, long secondsToWait, long memoryLimit, SWIGTYPE_p_std__string errMsg) {
		return llvmJNI.Program_ExecuteAndWait__SWIG_0(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects), secondsToWait, memoryLimit, SWIGTYPE_p_std__string.getCPtr(errMsg));
	}

	public static int ExecuteAndWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects, long secondsToWait, long memoryLimit) {
		return llvmJNI.Program_ExecuteAndWait__SWIG_1(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects), secondsToWait, memoryLimit);
	}

	public static int ExecuteAndWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects, long secondsToWait) {
		return llvmJNI.Program_ExecuteAndWait__SWIG_2(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects), secondsToWait);
	}

	public static int ExecuteAndWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects) {
		return llvmJNI.Program_ExecuteAndWait__SWIG_3(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects));
	}

	public static int ExecuteAndWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env) {
		return llvmJNI.Program_ExecuteAndWait__SWIG_4(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env));
	}

	public static int ExecuteAndWait(Path path, SWIGTYPE_p_p_char args) {
		return llvmJNI.Program_ExecuteAndWait__SWIG_5(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args));
	}
	
	/**
	 * Converts its arguments the same way as ExecuteAndWait, but it is void, so nothing from the
	 * native call is returned to Java.
	 */
	public static void ExecuteNoWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects, long memoryLimit, SWIGTYPE_p_std__string errMsg) {
		llvmJNI.Program_ExecuteNoWait__SWIG_0(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects), memoryLimit, SWIGTYPE_p_std__string.getCPtr(errMsg));
	}

	public static void ExecuteNoWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects, long memoryLimit) {
		llvmJNI.Program_ExecuteNoWait__SWIG_1(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects), memoryLimit);
	}

	public static void ExecuteNoWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env, SWIGTYPE_p_p_llvm__sys__Path redirects) {
		llvmJNI.Program_ExecuteNoWait__SWIG_2(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env), SWIGTYPE_p_p_llvm__sys__Path.getCPtr(redirects));
	}

	public static void ExecuteNoWait(Path path, SWIGTYPE_p_p_char args, SWIGTYPE_p_p_char env) {
		llvmJNI.Program_ExecuteNoWait__SWIG_3(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args), SWIGTYPE_p_p_char.getCPtr(env));
	}

	public static void ExecuteNoWait(Path path, SWIGTYPE_p_p_char args) {
		llvmJNI.Program_ExecuteNoWait__SWIG_4(Path.getCPtr(path), path, SWIGTYPE_p_p_char.getCPtr(args));
	}
}
