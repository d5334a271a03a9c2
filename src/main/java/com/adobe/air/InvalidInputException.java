package com.adobe.air;

/**
 * The input files or options are not valid.
 */
public class InvalidInputException extends ADTException {
	public InvalidInputException(String message) {
		super(message, ADT.ERROR_INVALID_INPUT);
	}
}
