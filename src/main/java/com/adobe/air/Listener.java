package com.adobe.air;

/**
 * Receives the messages and the progress of a packaging run.
 */
public interface Listener {
	void message(Message message);

	void progress(int soFar, int total);
}
