package com.adobe.air;

import java.io.IOException;

/**
 * An error that ends the tool with its own exit code.
 */
public class ADTException extends IOException {
	private final int m_exitCode;

	public ADTException(String message, int exitCode) {
		super(message);
		m_exitCode = exitCode;
	}

	public int getExitCode() {
		return m_exitCode;
	}
}
