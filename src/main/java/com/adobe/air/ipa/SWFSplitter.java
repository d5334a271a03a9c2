package com.adobe.air.ipa;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Child step of the ahead-of-time build: splits the root SWF of the options into its ABC blocks
 * (written to the ABC folder as <baseName>-<n>.abc, in SWF order) and the SWF without them.
 * Arguments: the serialized AOTCompilerOptions, the stripped SWF to write, the ABC folder.
 */
public class SWFSplitter {

    public static void main(String[] args) throws Exception {
        AOTCompilerOptions opts = (AOTCompilerOptions) AOTCompiler.readObject(new File(args[0]));
        SWFUtils swf;
        try {
            swf = new SWFUtils(new FileInputStream(opts.rootSwf), opts.compressSWF, true);
        } catch (java.io.IOException e) {
            System.err.println("Invalid SWF " + opts.rootSwf.getName() + ": " + e.getMessage());
            System.exit(1);
            return;
        }
        int n = 0;
        for (byte[] abc : swf.getABCs()) {
            OutputStream out = new FileOutputStream(new File(args[2], String.format("%s-%04d.abc", opts.baseName, n++)));
            try {
                out.write(abc);
            } finally {
                out.close();
            }
        }
        if (n == 0) {
            System.err.println("The SWF " + opts.rootSwf.getName() + " holds no ActionScript byte code (ABC) to compile.");
            System.exit(1);
        }
        swf.exportToFile(new File(args[1]));
    }
}
