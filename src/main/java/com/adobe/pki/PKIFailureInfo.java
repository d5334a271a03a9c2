package com.adobe.pki;

/**
 * Texts of the failure bits of an RFC 3161 time-stamp response (PKIFailureInfo). Bit n of the
 * BIT STRING is (1 << n) in the value given.
 */
public class PKIFailureInfo {
	private static final String[] NAMES = new String[26];
	static {
		NAMES[0] = "unrecognized or unsupported algorithm";
		NAMES[2] = "transaction not permitted or supported";
		NAMES[5] = "the data submitted has the wrong format";
		NAMES[14] = "the TSA's time source is not available";
		NAMES[15] = "the requested TSA policy is not supported by the TSA";
		NAMES[16] = "the requested extension is not supported by the TSA";
		NAMES[17] = "the additional information requested could not be understood or is not available";
		NAMES[25] = "the request cannot be handled due to system failure";
	}

	public static String getFailureString(int bits) {
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < NAMES.length; n++) {
			if ((bits & (1 << n)) != 0 && NAMES[n] != null) {
				if (sb.length() > 0) {
					sb.append("; ");
				}
				sb.append(NAMES[n]);
			}
		}
		return sb.length() > 0 ? sb.toString() : "unknown failure";
	}
}
