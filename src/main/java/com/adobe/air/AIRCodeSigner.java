package com.adobe.air;

import com.adobe.ucf.UCFSigner;

/**
 * Not yet joined: placeholder of the package signer; holds what the compile needs.
 */
public class AIRCodeSigner extends UCFSigner {
	public void setUsePackageSignatureForTimestamps(boolean use) { throw new UnsupportedOperationException("not yet joined: package signing"); }
}
