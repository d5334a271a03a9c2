/*
 * Holds the LLVM emitter's settings as public mutable fields with defaults: every debug and
 * logging switch is off, the optimization level is zero, no output or runtime bitcode file is set,
 * and the lists of built-in and application ABCs start empty.
 */
package adobe.abc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LLVMEmitterOptions
{
    public Boolean verbose = false;
    public Boolean logPerf = false;
    public Boolean useARMCallingConvention = false;
    public Boolean debugger = false;
    public Boolean debugMessages = false;
    public Boolean runtimeDebugging = false;
    public Boolean debugBuiltins = false;
    public Boolean disableLazyEval = false;
    
    public int optLevel = 0;
    public int apiVersion = APIVersions.kApiVersion_VM_INTERNAL;
    public File output = null;
    public File runtimeBitcode = null;
    
    public List<String> builtInABCs = new ArrayList<String>();
    public List<String> appABCs = new ArrayList<String>();
}
