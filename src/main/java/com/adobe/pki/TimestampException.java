package com.adobe.pki;

import java.io.IOException;

/**
 * A time stamp could not be had or its response is not valid.
 */
public class TimestampException extends IOException {
	public TimestampException(String message) {
		super(message);
	}
}
