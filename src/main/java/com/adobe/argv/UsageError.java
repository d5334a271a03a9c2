package com.adobe.argv;

/**
 * Thrown when the command line is not what a command expects. The tool prints the message and
 * its usage, and exits with the error's code.
 */
public class UsageError extends Exception {
	/** Exit code of a usage error that names no other. */
	public static final int ERROR_USAGE = 2;

	private final int m_exitCode;

	public UsageError(String message) {
		this(message, ERROR_USAGE);
	}

	public UsageError(String message, int exitCode) {
		super(message);
		m_exitCode = exitCode;
	}

	public int getExitCode() {
		return m_exitCode;
	}
}
