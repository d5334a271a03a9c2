package com.adobe.air.nai;

import java.io.IOException;

/**
 * Not yet joined: placeholder of the Windows packagers' base; holds what the compile needs.
 */
public abstract class WinPackager extends NativePackager {
	public WinPackager() {
		super("Windows-x86", true, false);
	}

	protected String getPlatformConverterName() { throw new UnsupportedOperationException("not yet joined: native installers"); }
	protected void parseDescriptorValues() throws IOException { throw new UnsupportedOperationException("not yet joined: native installers"); }
}
