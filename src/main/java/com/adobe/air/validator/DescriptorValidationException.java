/*
 * Collects the validation messages of one descriptor in the order found. The constructor takes the
 * first, appendErrorMessage adds later ones, and getMessage joins all of them with the platform's
 * line separator.
 */
package com.adobe.air.validator;

import com.adobe.air.InvalidInputException;
import com.adobe.air.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A descriptor failed validation. Holds every message found, first one first.
 */
public class DescriptorValidationException extends InvalidInputException {
	private final List<Message> m_messages = new ArrayList<Message>();

	public DescriptorValidationException(Message message) {
		super(message.toString());
		m_messages.add(message);
	}

	public void appendErrorMessage(Message message) {
		m_messages.add(message);
	}

	public Message getFirstMessage() {
		// Cannot be empty here, since the constructor always adds one message and the list only
		// grows.
		return m_messages.get(0);
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		for (Message m : m_messages) {
			// The separator goes only between messages, so a single message comes out as its text
			// alone.
			if (sb.length() > 0) {
				sb.append(System.lineSeparator());
			}
			sb.append(m.toString());
		}
		return sb.toString();
	}
}
