package com.adobe.air;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * A numbered message about an input file, with its place in the file. The text of each code is
 * read from the messages resource; its {0}, {1}, ... are filled with the identifiers.
 */
public class Message {
	private static final String TEXTS_RESOURCE = "messages.properties";
	private static Properties s_texts;

	public final int code;
	public final String severity;
	public final String fileName;
	public final int line;
	public final int column;
	public final String[] identifiers;

	public Message(int code, String severity, String fileName, int line, int column, String[] identifiers) {
		this.code = code;
		this.severity = severity;
		this.fileName = fileName;
		this.line = line;
		this.column = column;
		this.identifiers = identifiers == null ? new String[0] : identifiers;
	}

	private static synchronized Properties getTexts() {
		if (s_texts == null) {
			s_texts = new Properties();
			try (InputStream in = Message.class.getResourceAsStream(TEXTS_RESOURCE)) {
				s_texts.load(in);
			} catch (IOException | NullPointerException e) {
				throw new IllegalStateException("the message resource " + TEXTS_RESOURCE + " is missing");
			}
		}
		return s_texts;
	}

	/** The message's text, without its place. */
	public String getText() {
		String pattern = getTexts().getProperty(Integer.toString(code));
		if (pattern == null) {
			return String.join(" ", identifiers);
		}
		return new MessageFormat(pattern).format(identifiers);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (fileName != null) {
			sb.append(fileName);
			if (line > 0) {
				sb.append('(').append(line).append(')');
			}
			sb.append(": ");
		}
		sb.append(severity.toLowerCase()).append(' ').append(code).append(": ").append(getText());
		return sb.toString();
	}
}
