package com.adobe.air.ipa;

/**
 * A program that the build runs (a tool or a child JVM) failed: its name, what failed, and its
 * exit code.
 */
public class ProcessError extends Exception {
    private final String m_processName;
    private final int m_exitCode;

    public ProcessError(String processName, String message, int exitCode) {
        super(message);
        m_processName = processName;
        m_exitCode = exitCode;
    }

    public String getProcessName() {
        return m_processName;
    }

    public int getExitCode() {
        return m_exitCode;
    }
}
