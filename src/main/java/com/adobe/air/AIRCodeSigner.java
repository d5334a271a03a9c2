package com.adobe.air;

import com.adobe.ucf.UCFSigner;

/**
 * Signs .air and .airn packages. Which signature value their time stamp refers to depends on the
 * application descriptor's namespace: newer ones stamp the PackageSignatureValue element, older
 * ones the old-style SignatureValue reference. The references asked for with
 * setAlsoIncludeOldStyleTimestamp are kept as well.
 */
public class AIRCodeSigner extends UCFSigner {
	private int m_requestedUriFlags = 0;

	@Override
	public void setTimestampUriFlags(int uriFlags) {
		m_requestedUriFlags = uriFlags;
		super.setTimestampUriFlags(uriFlags);
	}

	public void setUsePackageSignatureForTimestamps(boolean use) {
		super.setTimestampUriFlags(m_requestedUriFlags
				| (use ? FLAG_TIMESTAMP_URI_PACKAGE_VALUE : FLAG_TIMESTAMP_URI_SIGNATURE_VALUE));
	}
}
