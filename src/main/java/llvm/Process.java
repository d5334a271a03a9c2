package llvm;

/**
 * Wrapper for a native process object. Every query here is static and needs no instance. An
 * instance only carries a native pointer and an ownership flag.
 */
public class Process {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	protected Process(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(Process obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Idempotent and synchronized: the ownership flag is cleared before the native free, and the
	 * pointer is zeroed, so a repeated or concurrent call frees nothing twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_Process(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Returns the size of a memory page.
	 */
	public static long GetPageSize() {
		return llvmJNI.Process_GetPageSize();
	}

	/**
	 * Returns the amount of memory (in bytes) allocated through malloc by this
	 * process.
	 */
	public static long GetMallocUsage() {
		return llvmJNI.Process_GetMallocUsage();
	}

	/**
	 * Returns the total amount of memory (in bytes) used by this process.
	 */
	public static long GetTotalMemoryUsage() {
		return llvmJNI.Process_GetTotalMemoryUsage();
	}

	/**
	 * Gets the elapsed, user and system time consumed by the process.
	 */
	public static void GetTimeUsage(TimeValue elapsed, TimeValue user_time, TimeValue sys_time) {
		// The three TimeValue wrappers receive the results. Each is passed along with its pointer
		// so it stays reachable during the call. A null argument becomes a zero pointer.
		llvmJNI.Process_GetTimeUsage(TimeValue.getCPtr(elapsed), elapsed, TimeValue.getCPtr(user_time), user_time, TimeValue.getCPtr(sys_time), sys_time);
	}

	/**
	 * This static function will return the process' current user id number.
	 */
	public static int GetCurrentUserId() {
		return llvmJNI.Process_GetCurrentUserId();
	}

	/**
	 * This static function will return the process' current group id number.
	 */
	public static int GetCurrentGroupId() {
		return llvmJNI.Process_GetCurrentGroupId();
	}

	/**
	 * This function makes the necessary calls to the operating system to prevent
	 * core files or any other kind of large memory dumpage triggered by a fault.
	 */
	public static void PreventCoreFiles() {
		llvmJNI.Process_PreventCoreFiles();
	}

	/**
	 * This function determines if the standard input is connected directly to a
	 * user's input, rather than coming from a file or pipe.
	 */
	public static boolean StandardInIsUserInput() {
		return llvmJNI.Process_StandardInIsUserInput();
	}

	/**
	 * This function determines if the standard output is displayed rather than
	 * being sent to a file or pipe.
	 */
	public static boolean StandardOutIsDisplayed() {
		return llvmJNI.Process_StandardOutIsDisplayed();
	}

	/**
	 * This function determines if the standard error is displayed rather than
	 * being sent to a file or pipe.
	 */
	public static boolean StandardErrIsDisplayed() {
		return llvmJNI.Process_StandardErrIsDisplayed();
	}

	/**
	 * This function determines if the specified file descriptor is displayed rather
	 * than being sent to a file or pipe.
	 */
	public static boolean FileDescriptorIsDisplayed(int fd) {
		return llvmJNI.Process_FileDescriptorIsDisplayed(fd);
	}

	/**
	 * This function determines the number of columns in the window if standard
	 * output is connected to a "tty" or "console" device.
	 */
	public static long StandardOutColumns() {
		return llvmJNI.Process_StandardOutColumns();
	}

	/**
	 * This function determines the number of columns in the window if standard
	 * error is connected to a "tty" or "console" device.
	 */
	public static long StandardErrColumns() {
		return llvmJNI.Process_StandardErrColumns();
	}

	/**
	 * This function determines whether the terminal connected to standard output
	 * supports colors.
	 */
	public static boolean StandardOutHasColors() {
		return llvmJNI.Process_StandardOutHasColors();
	}

	/**
	 * This function determines whether the terminal connected to standard error
	 * supports colors.
	 */
	public static boolean StandardErrHasColors() {
		return llvmJNI.Process_StandardErrHasColors();
	}

	/**
	 * This function determines whether or not the output stream used for colors
	 * needs to be flushed.
	 */
	public static boolean ColorNeedsFlush() {
		return llvmJNI.Process_ColorNeedsFlush();
	}

	/**
	 * This function returns the escape sequence to change the color of the
	 * terminal to the given color code. The parameter bold defines whether the
	 * text is bolded or not. The parameter bg if set to true indicates the
	 * background color should be changed.
	 */
	public static String OutputColor(char code, boolean bold, boolean bg) {
		return llvmJNI.Process_OutputColor(code, bold, bg);
	}

	/**
	 * This function returns the escape sequence to cause the text to change to a
	 * "bold" (brighter) font. The parameter bg if set to true indicates the
	 * background color should be changed.
	 */
	public static String OutputBold(boolean bg) {
		return llvmJNI.Process_OutputBold(bg);
	}

	/**
	 * This function returns the escape sequence to reset the terminal colors.
	 */
	public static String ResetColor() {
		return llvmJNI.Process_ResetColor();
	}

	/**
	 * Allocates a native object owned by this wrapper, which only delete() releases. The static
	 * methods never need such an instance.
	 */
	public Process() {
		this(llvmJNI.new_Process(), true);
	}

}
