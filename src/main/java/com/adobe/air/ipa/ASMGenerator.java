/*
 * Command-line entry point that loads serialized AOTCompilerOptions from args[0], builds an
 * AOTCompiler from them, then loads JNI and passes one bitcode file, module count, start position,
 * split size and two output files to trimAndCompileBitcode.
 */
package com.adobe.air.ipa;

import adobe.abc.LLVMEmitter;

import java.io.File;
import java.io.IOException;

public class ASMGenerator {

    public static void main(String[] args) throws IOException, ProcessError {
        File optsSerFile = new File(args[0]);
        AOTCompilerOptions opts = null;
        try {
            opts = (AOTCompilerOptions)AOTCompiler.readObject(optsSerFile);
        } catch (Exception e) {
            e.printStackTrace();
            // Exit code 5 marks an unreadable options file; without the exit, opts would stay
            // null.
            java.lang.System.exit(5);
        }
        AOTCompiler aotcompiler = new AOTCompiler(opts);
        
        File bitcode = new File(args[1]);
        int moduleCount = Integer.parseInt(args[2]);
        int startpos = Integer.parseInt(args[3]);
        int splitSize = Integer.parseInt(args[4]);
        File asmFile = new File(args[5]);
        File macOFile = new File(args[6]);
        
        LLVMEmitter.loadJNI();
        aotcompiler.trimAndCompileBitcode(bitcode, moduleCount, startpos, splitSize, asmFile, macOFile);
    }

}
