package com.adobe.air;

import java.io.IOException;

/**
 * A self-signed certificate could not be created.
 */
public class CertificateCreationException extends IOException {
	public CertificateCreationException(String message) {
		super(message);
	}
}
