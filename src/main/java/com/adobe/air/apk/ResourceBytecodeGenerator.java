package com.adobe.air.apk;

import java.io.File;
import java.io.IOException;

/**
 * Not yet joined: placeholder of the R class compiler; holds what the compile needs.
 */
public class ResourceBytecodeGenerator {
	public static File generateFromRFile(File rJava, File outDir) throws IOException {
		throw new UnsupportedOperationException("not yet joined: -target apk");
	}
}
