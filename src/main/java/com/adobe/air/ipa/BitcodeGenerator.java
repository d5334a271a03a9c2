/*
 * Command-line entry point that restores AOTCompilerOptions from args[0], empties its shell ABCs,
 * replaces the compiler's ABC list with every file in directory args[1], then loads JNI and
 * converts those ABCs to LLVM bitcode.
 */
package com.adobe.air.ipa;

import adobe.abc.LLVMEmitter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class BitcodeGenerator {

    public static void main(String[] args) throws IOException, ProcessError {
        File optsSerFile = new File(args[0]);
        AOTCompilerOptions opts = null;
        try {
            opts = (AOTCompilerOptions)AOTCompiler.readObject(optsSerFile);
        } catch (Exception e) {
            e.printStackTrace();
            java.lang.System.exit(5);
        }
        opts.shellAbcs.clear();

        AOTCompiler aotcompiler = new AOTCompiler(opts);
        
        aotcompiler.m_abcFiles.clear();
        File abcDir = new File(args[1]);
        File[] files = abcDir.listFiles();
        // listFiles gives no fixed order, so sorting makes runs repeatable: b.abc and a.abc are
        // always added as a.abc then b.abc.
        Arrays.sort(files);

        for (int i = 0; i < files.length; i++)
            aotcompiler.m_abcFiles.add(files[i]);

        LLVMEmitter.loadJNI();
        aotcompiler.convertAbcToLlvmBitcodeImpl();
    }

}
