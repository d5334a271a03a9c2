package com.adobe.pki;

/**
 * Base64 text of binary data, as signatures and manifests carry it.
 */
public class Base64 {
	public static String encodeBytes(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
