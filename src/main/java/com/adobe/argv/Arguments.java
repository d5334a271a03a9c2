package com.adobe.argv;

/**
 * A cursor over the command line's arguments.
 */
public class Arguments {
	private final String[] m_args;
	private int m_pos = 0;

	public Arguments(String[] args) {
		m_args = args;
	}

	/** True while any argument is left. */
	public boolean peek() {
		return m_pos < m_args.length;
	}

	/** True when the next argument is the given one; nothing is consumed. */
	public boolean peek(String arg) {
		return peek() && m_args[m_pos].equals(arg);
	}

	/** The next argument without consuming it, or "" at the end. */
	public String next() {
		return peek() ? m_args[m_pos] : "";
	}

	/** Consumes and returns the next argument. */
	public String accept() throws UsageError {
		if (!peek()) {
			throw new UsageError(m_pos == 0 ? "missing argument" : "missing argument after " + m_args[m_pos - 1]);
		}
		return m_args[m_pos++];
	}

	/** Consumes the next argument, which must be the given one. */
	public String accept(String expected) throws UsageError {
		if (!peek(expected)) {
			throw new UsageError(peek() ? "unexpected argument " + m_args[m_pos] + ", expected " + expected : "missing argument " + expected);
		}
		return m_args[m_pos++];
	}

	/** Consumes the next argument only when it is the given one. */
	public boolean acceptEquals(String arg) {
		if (peek(arg)) {
			m_pos++;
			return true;
		}
		return false;
	}

	/** Moves the cursor onto the first occurrence of the argument, without consuming it. */
	public boolean seek(String arg) {
		for (int i = 0; i < m_args.length; i++) {
			if (m_args[i].equals(arg)) {
				m_pos = i;
				return true;
			}
		}
		return false;
	}

	/** Moves the cursor back to the first argument. */
	public void reset() {
		m_pos = 0;
	}

	/** Fails when any argument is left. */
	public void done() throws UsageError {
		if (peek()) {
			throw new UsageError("unexpected argument " + m_args[m_pos]);
		}
	}
}
