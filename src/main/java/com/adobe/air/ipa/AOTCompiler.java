/*
 * Turns an application's ABC bytecode into a native executable by driving LLVM through JNI, child
 * JVMs and external command-line tools. The constructor parses the target, picks the SDK roots,
 * base name and temp folder, and fills a table of tool and library paths. generateMachineBinaries
 * then runs the steps in a fixed order: extension glue, root SWF splitting, bitcode generation,
 * bitcode linking, optimization, splitting and compiling to assembly and object files, native
 * linking and stripping. Each step reads what earlier ones left in the shared fields: the current
 * module and its context, the collected object files and the temp folder. Steps that run in a
 * child JVM get the options through a serialized file in the temp folder.
 */
package com.adobe.air.ipa;

import adobe.abc.APIVersions;
import adobe.abc.LLVMEmitter;
import adobe.abc.LLVMEmitterOptions;

import com.adobe.air.InvalidInputException;
import com.adobe.air.Listener;
import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Vector;

import llvm.Function;
import llvm.FunctionPassManager;
import llvm.Function_vector;
import llvm.GlobalValue;
import llvm.GlobalValue_vector;
import llvm.GlobalVariable;
import llvm.GlobalVariable_vector;
import llvm.JNIStringRef;
import llvm.LLVM;
import llvm.LLVMContext;
import llvm.Level;
import llvm.Linker;
import llvm.MemoryBuffer;
import llvm.Module;
import llvm.Pass;
import llvm.PassManager;
import llvm.Target;
import llvm.TargetData;
import llvm.TargetMachine;
import llvm.TargetRegistry;
import llvm.Twine;
import llvm.formatted_raw_ostream;
import llvm.raw_fd_ostream;

/**
 * Each instance serves one build, and its step methods must run in the order
 * generateMachineBinaries uses. For example, linkBitcodeFiles and optimizeBitcode work on
 * m_module, which only convertAbcToLlvmBitcode sets, and linkMachO links whatever object files the
 * compile steps have collected.
 */
public class AOTCompiler {

	/**
	 * Input ABC files that are compiled as application code; the constructor fills it for shell
	 * builds and moveAbcsToSubDir moves the files on disk into m_abcDir.
	 */
	public Vector<File> m_abcFiles;

	private final static String DEFAULT_FRAMEWORK_DIR = "/System/Library/Frameworks/";
	private final static String LIB_DIR = "/lib";
	private final static String BIN_DIR = "/bin";
	private final static String STUB_DIR = "/stub";
	/**
	 * Name of the global that generateExtensionsGlue asks the emitter to create for the map from
	 * exported extension symbols to function pointers.
	 */
	private final static String MAP_FUNC_POINTER = "g_com_adobe_air_fre_fmap";

	/**
	 * Factor applied to the maximum heap size of a child JVM running in 64-bit mode
	 */
	private static final int MAX_HEAP_MULTIPLIER = 8;
	
	/**
	 * The size of the buffer used while writing bitcode
	 */
	private static final int WRITE_MODULE_BUFFER_SIZE = 1024* 256; // 256 kilo bytes
	
	private AOTCompilerOptions m_opts = null;
	private File m_strippedRootSWFFile = null;
	/**
	 * Assembly files produced by compileBitcode; they are recorded here but not read again in this
	 * class.
	 */
	private Vector<File> m_asmFiles = new Vector<File>();
	/**
	 * Object files handed to ld64 in insertion order: the extension glue first when present, then
	 * the base module, then each non-empty split.
	 */
	private Vector<File> m_macOFiles = new Vector<File>();
	/**
	 * Set by linkMachO and later used by the strip, chmod and cleanup steps, so those steps need
	 * linkMachO to have run.
	 */
	private File m_macExe = null;
	private String m_baseName = "AOTBuildOutput";
	private String m_targetArch = "arm";
	private String m_targetRuntime = "air";
	private boolean m_verbose = false;
	private boolean m_debugSDK = false;
	private boolean m_useCaptiveSdk = false;
	private boolean m_useNewTools = false;
	/**
	 * Count of libAOTCompilerNN stub archives; the constructor registers keys libaot0 up to
	 * libaot9, and linkBitcodeFiles links each of them.
	 */
	private int m_numstublibs = 10;

	private File m_tempFolder = null;
	private File m_outputFolder = null;
	private String m_captiveSdkRoot = null;
	private String m_platformSdkRoot = null;

	/**
	 * The module the current step works on; after the base split is compiled it is deleted and no
	 * longer usable.
	 */
	private Module m_module = null;
	/**
	 * Context that readBitcode parses into; it must be set before any read, and it is replaced per
	 * split in trimAndCompileBitcode.
	 */
	private LLVMContext m_ctx = null;
	private File m_abcDir = null;
	private int m_apiVersion = APIVersions.kApiVersion_VM_INTERNAL;

	/**
	 * Maps short keys such as "as", "ld64" or "libmmgc" to absolute paths under the captive SDK
	 * root; validateIosSDK checks entries against this map.
	 */
	private HashMap<String, String> m_tools = new HashMap<String, String>();

	/**
	 * Number of steps that reportProgress divides by; set at the start of generateMachineBinaries.
	 */
	private int m_totalSteps;
	private int m_currStep;
	private Listener m_listener;

	public AOTCompiler(AOTCompilerOptions options) throws IOException {
		m_opts = options;
		m_verbose = m_opts.verbosity > 0;
		m_outputFolder = new File(m_opts.outputPath);
		m_captiveSdkRoot = m_opts.airIosSdkRoot;
		m_abcFiles = new Vector<File>();

		// --------- parse target
		try {
			// lastIndexOf lets the architecture itself contain a dash: "x86-simulator-air" gives
			// arch "x86-simulator" and runtime "air". A target with no dash gives delim -1,
			// substring(0, -1) throws, and the catch reports an invalid target.
			int delim = m_opts.target.lastIndexOf('-');
			m_targetArch = m_opts.target.substring(0, delim);
			m_targetRuntime = m_opts.target.substring(delim + 1,
					m_opts.target.length());
		} catch (Exception e) {
			throw new UnsupportedOperationException("Invalid target '"
					+ m_opts.target + "'");
		}

		if (!m_targetArch.equals("arm") && !m_targetArch.equals("x86")
				&& !m_targetArch.equals("x86-simulator")) {
			throw new UnsupportedOperationException("Unknown architechture '"
					+ m_targetArch + "'");
		}
		if (!m_targetRuntime.equals("air") && !m_targetRuntime.equals("shell")) {
			throw new UnsupportedOperationException("Unknown runtime type '"
					+ m_targetRuntime + "'");
		}

		// ---------- initialize platformsdk
		if (m_opts.platformSdkRoot != null) {
			m_platformSdkRoot = m_opts.platformSdkRoot;
		} else if (m_targetArch.equals("arm")) {
			m_useCaptiveSdk = true;
		} else if (m_targetArch.equals("x86-simulator")) {
			m_platformSdkRoot = System.getenv("AIR_PATH_TO_SIMULATOR_SDK");
			if (m_platformSdkRoot == null)
				throw new UnsupportedOperationException("Set AIR_PATH_TO_SIMULATOR_SDK to the simulator SDK, or give -platformsdk");
		} else if (m_targetArch.equals("x86")) {
			m_platformSdkRoot = "/Developer/SDKs/MacOSX10.5.sdk";
		}

		// --------- initialize basename
		if (m_opts.baseName != null) {
			m_baseName = m_opts.baseName;
		} else if(!m_opts.interpreter && m_targetRuntime.equals("shell")){
			m_baseName = m_opts.shellAbcs.get(m_opts.shellAbcs.size()-1).getName();
			m_baseName = m_baseName.substring(0, m_baseName.lastIndexOf('.'));
		}
		m_opts.baseName = m_baseName;
		
		// --------- initialize temp folder
		if (m_opts.tempFolder != null) {
			m_tempFolder = new File(m_opts.tempFolder);
		} else if(!m_opts.interpreter && m_targetRuntime.equals("shell")){
			m_tempFolder = new File(m_outputFolder, m_baseName+".tmp");
			m_tempFolder.mkdirs();
			for(File abcFile : m_opts.shellAbcs){
				File f = new File(m_tempFolder,abcFile.getName());
				Utils.copyTo(abcFile, f);
				m_abcFiles.add(f);
			}
		} else {
			m_tempFolder = File.createTempFile(m_baseName, null, m_outputFolder);
			m_tempFolder.delete();
			m_tempFolder.mkdirs();
		}
		// Written back so the serialized options give child steps the same folder.
		m_opts.tempFolder = m_tempFolder.getPath();
		
		m_abcDir = new File(m_tempFolder, "ABCFiles");
		m_abcDir.mkdir();

		// Only Windows and Mac hosts are accepted; the Windows ".exe" suffix is added to the
		// assembler and to the darwin9 ld64 and strip paths.
		String osName = System.getProperty("os.name");
		String exeSuffix = "";
		if (osName.contains("Windows")) {
			exeSuffix = ".exe";
		} else if (osName.contains("Mac")) {
			// NOP
		} else {
			throw new UnsupportedOperationException(
					"Functionality not supported on : " + osName);
		}
		// A plain .a libavmplus marks a debug SDK. In that case libavmplus and libMMgc are native
		// archives given to ld64 instead of bitcode archives linked into the module.
		m_debugSDK = new File(m_opts.airIosSdkRoot
				+ LIB_DIR + "/libavmplus." + m_opts.target + ".a").exists();

		m_tools.put("as", m_opts.airIosSdkRoot + BIN_DIR + "/as/"
				+ (m_targetArch.equals("arm") ? "arm" : "i686")
				+ "-apple-darwin9-as" + exeSuffix);

		// The darwin10 linker and strip are used only for non-captive arm builds on a Mac whose
		// os.version does not contain "10.5". That path is Mac-only, so those tool names carry no
		// suffix.
		m_useNewTools = !m_useCaptiveSdk && m_targetArch.equals("arm")
				&& System.getProperty("os.name").contains("Mac") && !System.getProperty("os.version").contains("10.5");

		if (m_useNewTools) {
			m_tools.put("ld64", m_opts.airIosSdkRoot + BIN_DIR
					+ "/ld64/i686-apple-darwin10-ld64");
			m_tools.put("strip", m_opts.airIosSdkRoot + BIN_DIR
					+ "/strip/i686-apple-darwin10-strip");
		} else {
			m_tools.put("ld64", m_opts.airIosSdkRoot + BIN_DIR
					+ "/ld64/i686-apple-darwin9-ld64" + exeSuffix);
			m_tools.put("strip", m_opts.airIosSdkRoot + BIN_DIR + "/strip/strip"
					+ exeSuffix);
		}
		m_tools.put("builtin", m_opts.airIosSdkRoot
				+ LIB_DIR + "/builtin.abc");
		m_tools.put("avmglue", m_opts.airIosSdkRoot
				+ LIB_DIR + "/avmglue.abc");
		
		m_tools.put("bitcode.api", m_opts.airIosSdkRoot
                + LIB_DIR + "/bitcode.api." + m_opts.target + ".txt");

		m_tools.put("aotcompiler", m_opts.airIosSdkRoot
				+ LIB_DIR + "/AOTCompiler." + m_opts.target + ".bc");
		// Builds two-digit names; for target "arm-air" the key "libaot3" maps to
		// ".../lib/libAOTCompiler03.arm-air.bc.a".
		for (int i = 0; i < m_numstublibs; i++) {
			m_tools.put("libaot" + i, m_opts.airIosSdkRoot
					+ LIB_DIR + "/libAOTCompiler"
					+ String.format("%02d", i) + "." + m_opts.target
					+ ".bc.a");
		}
		m_tools.put("libavmplus",
				m_opts.airIosSdkRoot + LIB_DIR + "/libavmplus."
						+ m_opts.target + (m_debugSDK ? ".a" : ".bc.a"));
		m_tools.put("libmmgc", m_opts.airIosSdkRoot
				+ LIB_DIR + "/libMMgc." + m_opts.target
				+ (m_debugSDK ? ".a" : ".bc.a"));

		// The assembler and libgcc are checked here, before any work starts, so a missing
		// component fails the constructor with SDKDamagedException.
		checkAndReportMissingGPLComponent(m_tools.get("as"));
		checkAndReportMissingGPLComponent(m_opts.airIosSdkRoot + LIB_DIR + "/gcc/libgcc.a");

		// Only the air runtime needs these runtime and debugger libraries; linkMachO picks the
		// debugger or no-debugger pair from the debugger option.
		if (m_targetRuntime.equals("air")) {
			m_tools.put("libruntimeaot",
					m_opts.airIosSdkRoot + LIB_DIR
							+ "/libRuntimeAOT." + m_opts.target + ".a");
			m_tools.put("libdebugger1",
					m_opts.airIosSdkRoot + LIB_DIR
							+ "/libDebugger1." + m_opts.target + ".a");
			m_tools.put("libnodebugger1",
					m_opts.airIosSdkRoot + LIB_DIR
							+ "/libNoDebugger1." +  m_opts.target+".a");
			m_tools.put("libdebugger2",
					m_opts.airIosSdkRoot + LIB_DIR
							+ "/libDebugger2." + m_opts.target + ".a");
			m_tools.put("libnodebugger2",
					m_opts.airIosSdkRoot + LIB_DIR
							+ "/libNoDebugger2." + m_opts.target + ".a");
		}
		
		// Shell builds compile against shell_toplevel.abc instead of avmglue.abc; see
		// convertAbcToLlvmBitcodeImpl.
		if( m_targetRuntime.equals("shell")){
			m_tools.put("toplevel", m_opts.airIosSdkRoot + LIB_DIR + "/shell_toplevel.abc");
		}

		if (m_opts.interpreter) {
			m_tools.put("interpreter",
					m_opts.airIosSdkRoot + LIB_DIR
					+ "/libRuntimeInterpreter." + m_opts.target + ".a");
		}
	}

	/**
	 * Returns a mutable list, unlike Arrays.asList alone, so appendArgs and addAll can grow it.
	 */
	private static ArrayList<String> createArgs(String... args) {
		return new ArrayList<String>(Arrays.asList(args));
	}
	
	private static void appendArgs(ArrayList<String> args, String... moreargs) {
		args.addAll(Arrays.asList(moreargs));
	}

	public void setListener(Listener listener) {
        m_listener = listener;
    }

	/**
	 * Any missing path throws at once, so the first absent component is the one reported.
	 */
	private static void checkAndReportMissingGPLComponent(String path)throws SDKDamagedException {
		if( ! new File(path).exists()){
			throw new SDKDamagedException(path, false, true);
		}
	}

    /**
     * Quotes the arguments by default; linkMachO uses the longer overload because it quotes paths
     * itself.
     */
    public void launchProcess(List<String> argv, String name, String msg, boolean displayProcessErrors) throws ProcessError, IOException {
        launchProcess(argv,name,msg,displayProcessErrors, true);
    }

    /**
     * Turns a nonzero exit code, including the -1 used for interruption, into a ProcessError that
     * names the tool and message.
     */
    public void launchProcess(List<String> argv, String name, String msg, boolean displayProcessErrors, boolean quoteArgs) throws ProcessError, IOException {
        int retcode = launchProcess(argv, displayProcessErrors, quoteArgs);
        if (retcode != 0) {
            throw new ProcessError(name, msg, retcode);
        }
    }

    
    /**
     * Prints the command in verbose mode, and returns 0 without running anything in dry-run mode.
     * Otherwise the tool runs with the temp folder as working directory, which is why callers can
     * pass bare file names. Both output streams are read on their own threads while waiting, so
     * the child cannot block on a full pipe. Stderr is forwarded only when verbose or when
     * requested.
     */
    private int launchProcess(List<String> argv, boolean displayProcessErrors, boolean quoteArgs) throws IOException {
        int retCode;
        if (m_verbose){
            for (String arg : argv){
                System.out.print(arg+" ");
            }
            System.out.println("");
        }

        if (m_opts.dryRun){
            retCode =0;
        }else{
            try {
                Process rProcess = Utils.execSafely(m_tempFolder, argv,quoteArgs);
                com.adobe.ucf.Utils.OutputEater consumeInput = new com.adobe.ucf.Utils.OutputEater(rProcess.getInputStream());
                com.adobe.ucf.Utils.OutputEater consumeErr = new com.adobe.ucf.Utils.OutputEater(rProcess.getErrorStream(), 
                    (m_verbose || displayProcessErrors) ? System.out : null);
    
                consumeInput.start();
                consumeErr.start();
                retCode = rProcess.waitFor();
                consumeInput.join();
                consumeErr.join();
            } catch (InterruptedException e) {
                retCode = -1; // interrupted: the tool did not finish
            }
        }
        return retCode;
    }


    
    /**
     * Resolves the path inside the temp folder, and replaces any existing file with a new empty
     * one so a later step never sees stale output. splitBitcode relies on this when it treats a
     * zero-length object file as nothing produced.
     */
    public File getNewTempFile(String path) throws IOException {
    	File rFile = new File(m_tempFolder,path);
    	if( rFile.exists() )
    		rFile.delete();

    	rFile.createNewFile();

        return rFile;
    }

    protected void dumpBitcode(String name) throws IOException {
    	dumpBitcode(name, m_module);
    }
    
    /**
     * Debug snapshots only: above verbosity 3 the module is verified and then written to the temp
     * folder; otherwise nothing happens.
     */
    protected void dumpBitcode(String name, Module module) throws IOException {
    	if ( m_opts.verbosity > 3){
            System.out.println("# Verifying bitcode...");
            LLVM.verifyModule(module);
            writeBitcode(name, module);
        }
    }
    
	/**
	 * Always writes, unlike dumpBitcode, and returns the file so splitBitcode can pass its path to
	 * child JVMs.
	 */
	protected File writeBitcode(String name, Module module) throws IOException {
        File generatedBitcode = getNewTempFile(name);
        if (m_opts.verbosity > 0 ){
            System.out.println("# Writing bitcode: "+generatedBitcode.getCanonicalPath());
        }
        LLVM.WriteModuleToFile(generatedBitcode.getCanonicalPath(), module, WRITE_MODULE_BUFFER_SIZE);
        return generatedBitcode;
    }


	/**
	 * Parses into m_ctx, so a context must be set first. A null buffer or module becomes an
	 * IOException naming the file, and the buffer is freed in finally whether or not parsing
	 * succeeds.
	 */
	protected Module readBitcode(File f) throws IOException {
		MemoryBuffer buff = null;
		try {
			buff = MemoryBuffer.getFile(new JNIStringRef(f.getCanonicalPath()));
			if (buff == null) throw new IOException("Unable to read bitcode " + f);
			Module m = LLVM.ParseBitcodeFile(buff, m_ctx);
			if (m == null) throw new IOException("Unable to read bitcode " + f);
			return m;
		} finally {
			if (buff != null) buff.delete();
		}
	}
	
	/**
	 * The first rename that fails aborts with an IOException, and files moved before it stay
	 * moved.
	 */
	protected void moveAbcsToSubDir() throws IOException {
		for(File f : m_abcFiles){
            if( ! f.renameTo(new File(m_abcDir,f.getName()))){
            	throw new IOException("Couldn't move "+f.getName());
            }
		}
	}
	
	/**
	 * Shell builds have no root SWF, so nothing happens for them. Otherwise a child JVM runs
	 * SWFSplitter with the serialized options, the stripped SWF path and the ABC folder; linkMachO
	 * later embeds that stripped SWF in the executable.
	 */
	protected void convertRootSwfToAbc() throws InvalidInputException, IOException, ProcessError {
		if (!m_targetRuntime.equals("shell")) {
			m_strippedRootSWFFile = getNewTempFile(m_baseName + "-stripped.swf");
			
            File serFile = getNewTempFile("SWFSplitter_opts.ser");
			ArrayList<String> args = createArgs("com.adobe.air.ipa.SWFSplitter",writeObject(m_opts,serFile), m_strippedRootSWFFile.toString(),m_abcDir.getPath());
			invokeADT(256,1024,null,args.toArray(new String[]{}));
			serFile.delete();
			
		}
	}

	/**
	 * Bitcode generation runs in a child JVM with the configured stack size. The parent then loads
	 * the JNI library, creates a fresh context and reads "<base>.bc", the name that
	 * convertAbcToLlvmBitcodeImpl writes, back into m_module. The serialized options file is
	 * deleted only when the child succeeds.
	 */
	protected void convertAbcToLlvmBitcode() throws IOException, ProcessError {
		moveAbcsToSubDir();

		File serFile = getNewTempFile("BitcodeGenerator_opts.ser");
		ArrayList<String> args = createArgs("com.adobe.air.ipa.BitcodeGenerator",writeObject(m_opts,serFile), 
				m_abcDir.getPath());
		invokeADT(256,1024,m_opts.stackSize,args.toArray(new String[]{}));
		serFile.delete();

		LLVMEmitter.loadJNI();
		m_ctx = new LLVMContext();
		m_module = readBitcode(new File(m_tempFolder,m_baseName + ".bc"));
		LogTiming("readBitcode");
	}

	/**
	 * Generates the LLVM bitcode for the ABC files in the current process
	 * and writes it to the temp folder.
	 * @throws IOException
	 * @throws ProcessError
	 */
	protected void convertAbcToLlvmBitcodeImpl() throws IOException, ProcessError {
		System.gc();

		if (m_verbose) System.out.println("# Generating bitcode...");

		LLVMEmitterOptions opts = new LLVMEmitterOptions();

		opts.useARMCallingConvention = m_targetArch.equals("arm");
		opts.debugger = m_opts.debugger;
		opts.runtimeDebugging = m_opts.debugRuntime;
		opts.debugBuiltins = m_opts.debugBuiltins;
		opts.optLevel = m_opts.optLevel;
		// Lazy evaluation stays on only when building with the captive SDK.
		opts.disableLazyEval = !m_useCaptiveSdk;
		opts.apiVersion = m_apiVersion;
		opts.runtimeBitcode = new File(m_tools.get("aotcompiler"));
		opts.logPerf = shouldLogPerf();

		// Built-in ABCs come first: builtin.abc, then shell_toplevel.abc for shell builds or
		// avmglue.abc for air builds.
		opts.builtInABCs.add(m_tools.get("builtin"));
		opts.builtInABCs.add( m_targetRuntime.equals("shell") ? m_tools.get("toplevel") :  m_tools.get("avmglue"));
		// The size is summed only when perf logging is on, so the logged size is 0 otherwise.
		long abcFileSize=0;
		for(File abcFile : m_abcFiles) {
			opts.appABCs.add(abcFile.getPath());
			if(shouldLogPerf()){
				abcFileSize += abcFile.length();
			}
		}
		LogPerfMsg("numABCFiles "+m_abcFiles.size());
		LogPerfMsg("ABCFileSize "+abcFileSize);
		// Extension ABCs are appended after the application ABCs, using absolute paths.
		if(m_opts.extensionAbcs != null)
		{
			Iterator iter = m_opts.extensionAbcs.iterator();
			while(iter.hasNext())
			{
				File extAbc = (File)iter.next();
				opts.appABCs.add(extAbc.getAbsolutePath());
			}
		}

		m_module = LLVMEmitter.generateBitcode(opts,false);

		// Later reads and splits must share the module's own context, so it replaces m_ctx.
		m_ctx = m_module.getContext();

		// Above verbosity 2, records the use count of every function whose name contains "abcOP_"
		// into "<base>.stats.txt". A write failure only prints a message and the build goes on.
		if (m_opts.verbosity > 2 ) {
			System.out.println("# Generating stub stats...");
			HashMap<String,Integer> stats = new HashMap<String,Integer>();

			Function_vector funcs = LLVM.toVector(m_module.getFunctionList());
			int size = (int) funcs.size();
			for (int i=0; i<size; i++) {
				Function fn = funcs.get(i);
				String fname = fn.getName().data();
				if (fname.indexOf("abcOP_") >= 0) {
					stats.put(fname,(int)fn.getNumUses());
				}
			}

			try{
				File file = getNewTempFile(m_baseName + ".stats.txt");
				BufferedWriter writer= new BufferedWriter(new FileWriter(file));
				Iterator iter = stats.keySet().iterator();
				while (iter.hasNext()){
					String k = (String) iter.next();
					writer.write(k+" | "+stats.get(k)+"\n");
				}
				writer.flush();
				writer.close();
			}catch (IOException e){System.out.println("# Generating stub stats... FAILED");}

		}
		LogTiming("Generating_Bitcode");
		writeBitcode(m_baseName + ".bc", m_module);
		LogTiming("Write_Bitcode");
	}



    /**
     * Only runs when there are exported symbols. The generated module maps each symbol to a
     * function pointer under MAP_FUNC_POINTER and goes straight to assembly and object code. It
     * runs before the other steps, so its object comes first in m_macOFiles and is also linked in
     * interpreter builds.
     */
    protected void generateExtensionsGlue()throws IOException, ProcessError
    {
        if(m_opts.exportedSymbols != null){
            if (m_verbose) System.out.println("# Generating extensions glue...");
            Module module = LLVMEmitter.generateSymbolToFunctionPtrMap(MAP_FUNC_POINTER,m_targetArch.equals("arm"),m_opts.exportedSymbols );
            if(module == null){
                throw new IOException("Failed to generate extensions glue");
            }
            compileBitcode(module,"extensionglue");
        }
    }

	/**
	 * Merges the stub archives, and unless the SDK is a debug one also libavmplus and libMMgc,
	 * into m_module; a true result from the linker calls is treated as failure. releaseModule
	 * hands the merged module back before the linker is deleted, so m_module stays valid.
	 */
	protected void linkBitcodeFiles() throws IOException, ProcessError {
		System.gc();

		// link aot library, av+ mmgc etc:

		if( m_verbose ) System.out.println("# Linking bitcode libraries...");

		Linker lnk = new Linker(new JNIStringRef("jni-llvm-ld"),m_module,m_verbose?1:0);
		for(int i=0; i<m_numstublibs; i++ ){
			if (lnk.LinkInArchive(m_tools.get("libaot"+i)))
				throw new ProcessError("jni-llvm-ld", "Unable to link " + m_tools.get("libaot"+i), 1);
		}
		if(!m_debugSDK) {
			if (lnk.LinkInFile(m_tools.get("libavmplus")) || lnk.LinkInFile(m_tools.get("libmmgc")))
				throw new ProcessError("jni-llvm-ld", "Unable to link libavmplus and libMMgc", 1);
		}
		m_module = lnk.releaseModule();
		lnk.delete();
        //mark PoolObject::getString function as ReadOnly
        //the '_ZNK7avmplus10PoolObject9getStringEi' demangled name is 'avmplus::PoolObject::getString(int) const'
        {
            // A missing function is reported only in verbose mode and the build continues without
            // the read-only marking.
            Function f = m_module.getFunction(new JNIStringRef("_ZNK7avmplus10PoolObject9getStringEi"));
            if(f == null) {
                if(m_verbose)
                    System.out.println("Failed to find PoolObject->getString()...");
            }
            else
                f.setOnlyReadsMemory(true);
        }
		dumpBitcode(m_baseName + "-01-linked.bc");
        
	}

	/**
	 * Runs GV extraction for gvs, then global and dead-type elimination and removal of dead
	 * prototypes, which leaves the listed values and what they still reference. The listed values
	 * and every remaining internal global variable are then made external. The variables lose
	 * their initializers and become declarations, so the split object refers to the definitions
	 * compiled into the base object.
	 */
	protected void extractGlobals(Module module, String name, GlobalValue_vector gvs) throws IOException {
		System.gc();

		if( m_verbose ) System.out.println("# extracting "+ gvs.size() + " globals");

		PassManager pm = new PassManager();

		TargetData td = new TargetData(module);
		pm.add(td);

		pm.add(LLVM.createGVExtractionPass(gvs, false, false));
		pm.add(LLVM.createGlobalDCEPass());

		pm.add(LLVM.createDeadTypeEliminationPass());
		pm.add(LLVM.createStripDeadPrototypesPass());

		pm.run(module);

		pm.delete();

		GlobalVariable gv = module.getGlobalVariable(new JNIStringRef("llvm.used1"));
		if(gv!=null){
			gv.eraseFromParent();
		}

		// externalize globals in extracted module

		for(int i=0; i<gvs.size(); i++) {
			GlobalValue gval = gvs.get(i);
			if(gval.hasInternalLinkage()){
				gval.setLinkage(GlobalValue.LinkageTypes.ExternalLinkage);
			}
		}

		GlobalVariable_vector globals = LLVM.toVector(module.getGlobalList());
		for(int i=0; i<globals.size(); i++) {
			GlobalVariable global = globals.get(i);
			if(global.hasInternalLinkage()){
				global.setLinkage(GlobalValue.LinkageTypes.ExternalLinkage);
                                global.setInitializer(null);
			}
		}
                globals.delete();
		dumpBitcode(m_baseName + name + ".bc", module);
	}

	/**
	 * A negative limit compiles the whole module as one object. Otherwise every global is named
	 * and made external so separately compiled objects can link by name. All internal functions
	 * are made external too, the full module is written as "<base>-all.bc", and the base object
	 * keeps everything except abcMethod bodies. Child JVMs then compile abcMethod functions range
	 * by range.
	 */
	protected void splitBitcode() throws IOException, ProcessError {
		// no limit: compile the whole module at once
		if (m_opts.moduleSplitLimit < 0) {
			if( m_verbose ) System.out.println("Not splitting the bitcode");
                        compileBitcode(m_module, m_baseName + "-0");

		} else {

			if(m_verbose ) System.out.println("# splitting Bitcode, split size = " + m_opts.moduleSplitLimit);
			// name all unnamed globals and make them external

			GlobalVariable_vector globals = LLVM.toVector(m_module.getGlobalList());
			int unnamedCount = 0;
			for(int i=0; i<globals.size(); i++) {
				GlobalVariable gv = globals.get(i);
				if( !gv.hasName()){
					gv.setName(new Twine(new JNIStringRef("unnamedglobal_"+unnamedCount++)));
				}
				if( gv.hasInternalLinkage() || gv.hasPrivateLinkage()  ){
					gv.setLinkage(GlobalValue.LinkageTypes.ExternalLinkage);
				}
			}
                        globals.delete();
                        
			Function_vector funcs = LLVM.toVector(m_module.getFunctionList());
			int size = (int)funcs.size();
			assert(m_opts.moduleSplitLimit >= 0);
			// A limit of 0 means ranges of 10000 function positions.
			int moduleFunctionLimit = m_opts.moduleSplitLimit == 0 ? 10000 : m_opts.moduleSplitLimit;
			Function f;
			String fName;

			
			for(int i=0; i<size; i++) {
				f = funcs.get(i);
				fName = f.getName().data();

				// delete bodies of the _Unwind_SjLj functions
				if(fName.startsWith("_Unwind_SjLj")) {
					f.deleteBody();
				}
				else if(m_debugSDK && ( fName.startsWith("_ZNK7avmplus8ListImpl") || fName.startsWith("_ZNK7avmplus18MultinameHashtableI") )) {
					f.deleteBody();
				}
				else if (f.hasInternalLinkage() ) {
					f.setLinkage(GlobalValue.LinkageTypes.ExternalLinkage);
				}
			}

			File baseBitcode = writeBitcode(m_baseName + "-all.bc", m_module);
			LogTiming("WriteAllBitcode");

			// extract base module
			Function_vector funcsToExternalise = new Function_vector();
			// Stripping abcMethod bodies from m_module leaves only their declarations in the base
			// object. The bodies survive in the -all file written just above, which the split
			// steps read.
			for(int i=0; i<size; i++) {
				f = funcs.get(i);

				if(f.getName().data().startsWith("abcMethod")){
				    funcsToExternalise.add(f);
				}
			}
			for(int i=0; i<funcsToExternalise.size(); i++){
				f = funcsToExternalise.get(i);
				f.deleteBody();
			}
			funcs.delete();
                        funcsToExternalise.delete();

			dumpBitcode(m_baseName + "-split-0.bc", m_module);

			compileBitcode(m_module, m_baseName + "-0");
			LogTiming("CompileAndAssembleBitcode-0");
			// The base module and its context are freed before the child JVMs run; m_module must
			// not be used after this point.
			m_module.dropAllReferences();			
			m_module.delete();
			m_ctx.delete();

			int moduleCount = 1;
            // Ranges are positions in the function list of the -all file, not counts of abcMethod
            // functions. For example, 25000 functions with limit 10000 give ranges starting at 0,
            // 10000 and 20000, compiled as modules 1, 2 and 3. An object still empty after the
            // child step means nothing was compiled for that range, so it is left out of the link.
            for (int n=0; n<size; n+=moduleFunctionLimit){
                File asmFile = getNewTempFile(m_baseName + "-" +moduleCount+ ".asm");
                File macOFile = getNewTempFile(m_baseName + "-" +moduleCount+ ".o");

                File serFile = getNewTempFile("ASMGenerator_" +moduleCount+ "_opts.ser");
                String[] args = new String[8];
                args[0] = "com.adobe.air.ipa.ASMGenerator";
                args[1] = writeObject(m_opts,serFile);
                args[2] = baseBitcode.toString();
                args[3] = Integer.toString(moduleCount);
                args[4] = Integer.toString(n);
                args[5] = Integer.toString(moduleFunctionLimit);
                args[6] = asmFile.getPath();
                args[7] = macOFile.getPath();
                invokeADT(32,32,null,args);
                serFile.delete();

                LogTiming("CompileAndAssembleBitcode-"+moduleCount);
                // add to list of mac-O files to be linked, if generated
                if(macOFile.length()> 0){
                	m_macOFiles.add(macOFile);
                }
                moduleCount++;
            }
            if (m_verbose) System.out.println("# splitBitcode done ");
		}
	}

	/**
	 * Uses a fresh context per call and reads the full bitcode. It collects abcMethod functions at
	 * positions startpos up to min(size, startpos + splitSize) - 1; with 25000 functions, start
	 * 20000 and size 10000 that is 20000 to 24999. If any are found, the module is trimmed to them
	 * and compiled into the given files; otherwise both files are left untouched.
	 */
	protected void trimAndCompileBitcode(File bitcode, int moduleCount, int startpos, int splitSize, File asmFile, File macOFile) throws IOException, ProcessError{
		m_ctx = new LLVMContext();

		if ( m_verbose ) System.out.println("# Reading base bitcode...");
		Module module = readBitcode(bitcode);
		LogTiming("readBitcode");
		if ( m_verbose ) System.out.println("# Finished reading base bitcode...");

		Function_vector fns = LLVM.toVector(module.getFunctionList());

		// collect the abc methods of this subrange
		GlobalValue_vector gvs = new GlobalValue_vector();

		for(int i=startpos; i<Math.min(fns.size(), startpos+ splitSize); i++) {
			Function f = fns.get(i);
			if(f.getName().data().startsWith("abcMethod")){
				gvs.add(f);
			}
		}

		if ( gvs.size() > 0 ){
			extractGlobals(module, "-split-"+startpos, gvs );

			compileBitcode(module, asmFile, macOFile);

		}

		fns.delete();
		gvs.delete();
		
		
		module.dropAllReferences();
		
		module.delete();
		m_ctx.delete();
				
	}

	/**
	 * Everything not named in bitcode.api is internalized so that global and aggressive dead code
	 * elimination can remove it. When optLevel is above 0, the standard function passes run at
	 * once over each function, while the standard module passes and the inliner join pm. The
	 * inliner threshold is 250 above level 2, else 200. Lowering invoke is added last, and pm.run
	 * applies the whole module pipeline in the order added.
	 */
	protected void optimizeBitcode() throws IOException, ProcessError {
		System.gc();

		PassManager pm = new PassManager();

		TargetData td = new TargetData(m_module);
		pm.add(td);

                pm.add(LLVM.createInternalizePass(m_tools.get("bitcode.api")));

		pm.add(LLVM.createGlobalDCEPass());
		pm.add(LLVM.createAggressiveDCEPass());

		if ( m_opts.optLevel > 0) {
			if (m_verbose) System.out.println("# Optimizing functions...");
			FunctionPassManager fpm = FunctionPassManager.create(m_module);

			fpm.add(new TargetData(td));

			LLVM.createStandardFunctionPasses(fpm, m_opts.optLevel);

			Pass inliningPass = LLVM.createFunctionInliningPass(m_opts.optLevel > 2 ? 250 : 200);
			LLVM.createStandardModulePasses(pm, m_opts.optLevel, false, true, m_opts.optLevel>1, true, true, inliningPass);

			fpm.doInitialization();
			Function_vector funcs = LLVM.toVector(m_module.getFunctionList());
			int size = (int) funcs.size();
			for (int i = 0; i < size; i++) {
			    // Progress prints every tenth of the list, e.g. at i = 0, 5, 10 and so on for 50
			    // functions; lists under 10 print nothing, which also avoids dividing by size / 10
			    // = 0.
			    if (m_verbose && size >= 10 && i % (size / 10) == 0)
					System.out.println("# -- function "+i+"/"+size+"...");
				fpm.run(funcs.get(i));
			}

			fpm.doFinalization();
                        fpm.delete();
		}

		pm.add(LLVM.createLowerInvokePass(null,true)); // disable Exception Handling Support

		if( m_verbose ) System.out.println("# Optimizing module...");
		pm.run(m_module);
		pm.delete();

		System.gc();
		dumpBitcode(m_baseName + "-opt.bc");
	}

	/**
	 * Creates fresh "<name>.asm" and "<name>.o" files in the temp folder and compiles the module
	 * into them.
	 */
	protected void compileBitcode(Module module, String name) throws IOException, ProcessError {
		File asmFile = getNewTempFile(name + ".asm");
		File macOFile = getNewTempFile(name + ".o");

		compileBitcode(module,asmFile, macOFile);
	}

	/**
	 * Sets the global code-generator flags, looks up the target from the module's triple and adds
	 * the v6 and vfp2 features for arm. addPassesToEmitFile returning true means the target cannot
	 * emit assembly. The passes run one function at a time, with per-function timing in verbose
	 * mode. The streams are flushed and closed before the assembler reads the file, which turns it
	 * into an object recorded for ld64.
	 */
	protected void compileBitcode(Module module, File asmFile, File macOFile) throws IOException, ProcessError {

		PriorityQueue<Timing> compileTimes = new PriorityQueue<Timing>();

		if( m_verbose ) System.out.println("# Generating asm... "+asmFile.toString());
		if (m_verbose) System.out.println("SSC optimization is " + m_opts.enableSSC);
		
		LLVM.InitializeAllTargets();
		LLVM.InitializeAllAsmPrinters();
		LLVM.setNoFramePointerElim(true);
		LLVM.setDisableSSCOpt(!m_opts.enableSSC);

		Target thetarget = TargetRegistry.lookupTarget(module.getTargetTriple());
		TargetMachine themachine = thetarget.createTargetMachine(module.getTargetTriple(), m_targetArch.equals("arm") ? ",+v6,+vfp2" : "");

		FunctionPassManager fpm = FunctionPassManager.create(module);
		raw_fd_ostream rfdos = raw_fd_ostream.create(asmFile.getCanonicalPath());
		formatted_raw_ostream os = new formatted_raw_ostream(rfdos);

		// Fast instruction selection is only switched on here for level 0, and the same level
		// chooses no code-generation optimization instead of aggressive.
		if (m_opts.optLevel == 0) {
			LLVM.setEnableFastISel(true);
		}

		fpm.add(new TargetData(themachine.getTargetData()));

		if (themachine.addPassesToEmitFile(fpm, os, TargetMachine.CodeGenFileType.CGFT_AssemblyFile,
			m_opts.optLevel == 0? Level.None : Level.Aggressive, true))
			throw new ProcessError("llc", "The target cannot emit assembly", 1);

		long startTime = System.currentTimeMillis();
		fpm.doInitialization();
		Function_vector funcs = LLVM.toVector(module.getFunctionList());
		int size = (int)funcs.size();
		for(int i=0; i<size; i++) {
			if( m_verbose) {
				if (size >= 10 && i % (size / 10) == 0)
					System.out.println("# -- function "+i+"/"+size+"...");
				long fstartTime = System.currentTimeMillis();
				fpm.run(funcs.get(i));
				compileTimes.add(new Timing(System.currentTimeMillis()-fstartTime, funcs.get(i).getName().data()));
			} else {
				fpm.run(funcs.get(i));
			}
		}
		fpm.doFinalization();

		fpm.delete();
		themachine.delete();

		os.flush();
		rfdos.flush();
		rfdos.close();

		os.delete();
		rfdos.delete();

		// Reports the total code-generation time, the time spent outside abcMethod functions and
		// the ten slowest functions. The queue polls the longest times first because of Timing's
		// ordering, and the percentages divide by the total time, so a 500 ms function in a 10 s
		// run shows 5%.
		if ( m_verbose ) {
			double llcTime = System.currentTimeMillis()-startTime;
			System.out.println("# llc took "+(llcTime/1000)+"s");

			long nonabctime = 0;
			Iterator<Timing> iter = compileTimes.iterator();
			Timing t;
			while(iter.hasNext()) {
				t = iter.next();
				if( ! t.name.startsWith("abcMethod")  ) {
					nonabctime += t.timeMS;
				}
			}
			System.out.println("# non-abcMethod functions took "+(nonabctime/1000.0)+"s");
			if (llcTime > 0) {
				for (int i=0; i<10; i++) {
					t = compileTimes.poll();
					if (t != null)
						System.out.println("# "+t.timeMS/1000.0+"s ("+((t.timeMS/llcTime)*100)+"%) for "+t.name);
				}
			}
		}
		LogTiming("compileBitCode");
		// The arch is armv6 with the captive SDK, armv7 for other arm builds and i686 otherwise.
		// Bare file names work because launchProcess runs in the temp folder.
		launchProcess(
                createArgs(
					m_tools.get("as"),
					"-arch",
					m_targetArch.equals("arm") ? (m_useCaptiveSdk ? "armv6" : "armv7") : "i686",
					"-o",
					macOFile.getName(),
					asmFile.getName()),
				"as",
				"Assembler failed", false);

		m_asmFiles.add(asmFile);
		m_macOFiles.add(macOFile);

		LogTiming("assembleAsm");
	}

	
	
	/**
	 * Shell builds write "<base>" into the output folder; other builds get a unique "aot" name
	 * there. The name is passed as "../name" because ld64 runs inside the temp folder, so the
	 * output lands in that folder's parent, which is the output folder whenever the constructor
	 * created the temp folder.
	 */
	protected void linkMachO() throws IOException, ProcessError {

		if ( m_targetRuntime.equals("shell") ) {
			m_macExe = new File(m_outputFolder, m_baseName );
		} else {
			m_macExe = File.createTempFile("aot", null, m_outputFolder);
		}

		ArrayList<String> args = createArgs(
					m_tools.get("ld64"),
					"-ObjC",
					"-dead_strip",
					"-Z"
					);

		appendArgs(args, "-arch", m_targetArch.equals("arm") ? (m_useCaptiveSdk ? "arm" : "armv7") : "i386");

		String frameworkDir;
		// With the captive SDK, libraries and frameworks come from its stub folder plus its own
		// libgcc; otherwise the platform SDK serves as the system library root.
		if (m_useCaptiveSdk) {
			appendArgs(args, "-L"+ Utils.quote(m_captiveSdkRoot+STUB_DIR));
			appendArgs(args, "-L"+ Utils.quote(m_captiveSdkRoot+ LIB_DIR+"/gcc"), "-lgcc");
			frameworkDir = m_captiveSdkRoot + STUB_DIR;
		} else {
			appendArgs(args, "-syslibroot", Utils.quote(m_platformSdkRoot), "-L/usr/lib");
			if (!m_targetArch.equals("arm")) {
				appendArgs(args, "-L/usr/lib/gcc/i686-apple-darwin9/4.2.1", "-L/usr/lib/gcc/i686-apple-darwin10/4.2.1");
			}
			frameworkDir = DEFAULT_FRAMEWORK_DIR;
		}
		appendArgs(args, "-F" + Utils.quote(frameworkDir));
		// The captive SDK's lib folder is always searched, which is where -lRuntimeInterpreter and
		// the runtime libraries resolve.
		appendArgs(args, "-L" + Utils.quote(m_captiveSdkRoot + LIB_DIR));
		appendArgs(args, "-o", Utils.quote("../"+m_macExe.getName()));

		// Add external extension libs search path 
		if(m_opts.extLibDir != null){
		    appendArgs(args, "-L" + Utils.quote(m_opts.extLibDir));
		}

		// export the main method from iOS apps and exported-symbols from extensions, to prevent the linker from stripping them
		appendArgs(args, "-exported_symbol" , "_main");
		// Each exported symbol gets a leading underscore, so "initExt" is exported as "_initExt",
		// matching the "_main" form above.
		if (m_opts.exportedSymbols != null)
		{
		    Iterator iter = m_opts.exportedSymbols.iterator();
		    while(iter.hasNext()) {
			String symbol = (String) iter.next();
			appendArgs(args, "-exported_symbol" , "_"+symbol);
		    }
		}

		// Object files go to ld64 in the order they were collected.
		Iterator iter =  m_macOFiles.iterator();
		while(iter.hasNext()) {
			File f = (File)iter.next();
			appendArgs(args, Utils.quote(f.getName()));
		}

		if (m_opts.linkerOptions != null) {
			args.addAll(m_opts.linkerOptions);
		}

		if (m_opts.interpreter) {
			appendArgs(args, "-lRuntimeInterpreter." + m_opts.target);
		}
		else {
			// -sectcreate takes segment, section and file, so the stripped root SWF is embedded as
			// section __ic of __TEXT. The arguments after it are the runtime libraries.
			if( m_targetRuntime.equals("air")) {
				appendArgs(args,
					"-sectcreate",
					"__TEXT",
					"__ic",
					Utils.quote(m_strippedRootSWFFile.getName()),
					Utils.quote(m_tools.get(m_opts.debugger ? "libdebugger1" : "libnodebugger1")),
					Utils.quote(m_tools.get(m_opts.debugger ? "libdebugger2" : "libnodebugger2")),
					Utils.quote(m_tools.get("libruntimeaot"))
				);
			}
	
			// With a debug SDK these native archives were not linked as bitcode, so ld64 must link
			// them here.
			if(m_debugSDK){
				appendArgs(args, Utils.quote(m_tools.get("libavmplus")), Utils.quote(m_tools.get("libmmgc")));
			}
		}

		// Desktop x86 links desktop system libraries and CoreServices; arm and the simulator link
		// the device frameworks and differ only in their libgcc_s.
		if (m_targetArch.equals("x86")) {
			args.addAll(Arrays.asList("-lstdc++.6", "-lcrt3.o", "-lcrt1.10.5.o",  "-lgcc_s.10.5", "-lSystem.B_debug", "-lz",
					"-macosx_version_min", "10.5.6",
					"-framework", "CoreServices"));
		} else {
			if (m_targetArch.equals("arm")) {
				appendArgs(args, "-lgcc_s.1");
			} else {
				appendArgs(args, "-lgcc_s.10.5");
			}

			appendArgs(args, "-lstdc++.6", "-lcrt1.o", "-lSystem.B", "-lz", "-lobjc",
					"-framework", "CoreFoundation",
					"-framework", "UIKit",
					"-framework", "MobileCoreServices",
					"-framework", "CoreGraphics",
					"-framework", "Foundation",
					"-framework", "SystemConfiguration",
					"-framework", "AudioToolbox",
					"-framework", "CFNetwork",
					"-framework", "QuartzCore",
					"-framework", "OpenGLES",
					"-framework", "CoreLocation",
					"-framework", "CoreMedia",
					"-framework", "CoreVideo",
					"-framework", "AVFoundation",
					"-framework", "Security");
		    // The larger framework set is added only when linkAllFrameworks is on and at least one
		    // extension library is present.
		    if(m_opts.linkAllFrameworks && 
		       (m_opts.extensionLibs != null) && m_opts.extensionLibs.size() > 0) {
			appendArgs(args,
					"-framework", "Accelerate",
					"-framework", "AddressBook",
					"-framework", "AddressBookUI",
					"-framework", "AssetsLibrary",
					"-framework", "CoreAudio",
					"-framework", "CoreData",
					"-framework", "CoreMotion",
					"-framework", "CoreTelephony",
					"-framework", "CoreText",
					"-framework", "EventKit",
					"-framework", "EventKitUI",
					"-framework", "ExternalAccessory",
					"-framework", "GameKit",
					"-framework", "IOKit",
					"-framework", "ImageIO",
					"-framework", "MapKit",
					"-framework", "MediaPlayer",
					"-framework", "MessageUI",
					"-framework", "OpenAL",
					"-framework", "QuickLook",
					"-framework", "StoreKit",
					"-framework", "iAd");
			}
		}

		// Add the extension libraries, if needed
		if (m_opts.extensionLibs != null) {
		    iter =  m_opts.extensionLibs.iterator();
		    while(iter.hasNext()) {
			String lib = (String)iter.next();
			appendArgs(args, "-l"+lib);
		    }
		}


		// That warning flag is passed only to the darwin9 linker, and only when output is quiet.
		if (!m_verbose && !m_useNewTools) {
			appendArgs(args, "-no_symbol_version_warnings");
		}

		if( m_verbose )System.out.println("# Generating executable...");
		// quoteArgs is false because every path above was already quoted with Utils.quote.
		launchProcess(args, "ld64", "Unable to generate executable", true, false);

		// extract DWARF info with dsymutil
		if(System.getProperty("os.name").contains("Mac") && 
		   (m_opts.extensionLibs != null) && m_opts.extensionLibs.size() > 0) {
			if( m_verbose )System.out.println("# Extracting DWARF info...");
			try{
				args= createArgs("dsymutil", "-o", m_opts.outputPath +"/" + m_opts.filename +".app.dSYM", m_macExe.getCanonicalPath());
				launchProcess(args, "dsymutil", "failed to extract DWARF info", m_verbose);
			}
			catch(ProcessError pe)
			{
				if( m_verbose )System.out.println("Warning: " + pe.getMessage());
			}
		}
	}

	protected void stripExeSymbols() throws IOException, ProcessError {
		// Strips local and relocation-related symbols in place from the executable that linkMachO
		// produced.
		launchProcess(createArgs(
					m_tools.get("strip"),
					"-x" , "-r",
					m_macExe.getCanonicalPath()),
				"strip", "Unable to strip symbols from executable", false);
	}

    /**
     * Checks that every tool of the captive SDK exists for an arm-air AOT build.
     * @throws SDKDamagedException
     */
    public void validateIosSDK() throws SDKDamagedException {
    	// Only arm-air AOT builds are checked, and only paths that contain the captive SDK root;
    	// the first missing one is reported.
    	if(m_opts.target.equals("arm-air") && !m_opts.interpreter){
    		for(String filePath: m_tools.values()){
    			if(filePath.indexOf(m_captiveSdkRoot) >= 0 && !new File(filePath).exists()){
                    throw new SDKDamagedException(filePath);
    			}
    		}
    	}
    }

	public void generateMachineBinaries() throws IOException, InvalidInputException, SDKDamagedException {

		boolean success=false;
		try {
			try {
				LogTiming("Step_0:Start");
				// The step count must match the reportProgress calls that follow: extension glue,
				// link and strip for the interpreter, plus five compile steps otherwise, one fewer
				// when stripping is off.
				m_totalSteps = m_opts.interpreter ? (m_opts.noStrip ? 2 : 3) : (m_opts.noStrip ? 7 : 8);
				m_currStep = 0;
				
                        // generate extensions glue code
                        generateExtensionsGlue();
                        reportProgress("generateExtensionsGlue");

				if (!m_opts.interpreter) {
				    	//this step throws SDKDamagedException
				    	validateIosSDK();
				    	
					convertRootSwfToAbc();
					reportProgress("convertRootSwfToAbc");

					convertAbcToLlvmBitcode();
					reportProgress("convertAbcToLlvmBitcode");

					linkBitcodeFiles();
					reportProgress("linkBitcodeFiles");

					optimizeBitcode();
					reportProgress("optimizeBitcode");

					splitBitcode();
					reportProgress("splitBitcode");

				}

				linkMachO();
				reportProgress("linkMachO");
				if (!m_opts.noStrip) {
					stripExeSymbols();
					reportProgress("stripExeSymbols");
				}

				// make the executable runnable
                        if(System.getProperty("os.name").contains("Mac"))
                        {
                            Runtime.getRuntime().exec(new String[] {"chmod", "a+x", m_macExe.getAbsolutePath()});
                        }

			} catch (ProcessError e) {
				if (m_verbose) e.printStackTrace();
				throw new InvalidInputException("Compilation failed while executing : "+ e.getProcessName());
			} catch (SDKDamagedException e) {
				throw e;
			} catch (Exception e) {
				if (m_verbose) e.printStackTrace();
				throw new InvalidInputException("Compilation failed...");
			}
		} catch (Throwable e) {
			// In non-verbose mode a failure removes the temp folder and any partly built
			// executable; verbose mode keeps both for inspection.
			if (!m_verbose) {
				Utils.deleteAll(m_tempFolder);
				if (!success && m_macExe != null && m_macExe.exists()) {
					m_macExe.delete();
				}
			}
			throw e;
		}
		success = true;
		// On success the executable stays and, unless verbose, the temp folder is removed.
		if (!m_verbose) {
			Utils.deleteAll(m_tempFolder);
			if (!success && m_macExe != null && m_macExe.exists()) {
				m_macExe.delete();
			}
		}
	}

	
	/**
	 * Logs the upcoming step number, then increments it. Dividing by total + 1 keeps the bar below
	 * 100: with 8 steps the first call gives (int)(1 / 9 * 100) = 11 and the last gives 88.
	 */
	private void reportProgress(String msg) {
		LogTiming("Step_"+(m_currStep+1)+":"+msg);
		
		int percentDone = (int) ((++m_currStep/((float)m_totalSteps+1))*100);
		if (m_listener != null) {
			m_listener.progress(percentDone, 100);
		}
	}

	
	//xss is the stack size passed to the child JVM, if not null
	private void invokeADT(int minHeap, int maxHeap, String xss, String[] args) throws IOException, ProcessError {

	    // Builds a java command line for a child step with the running jar on the classpath, then
	    // runs it with its output forwarded to this process. Any nonzero exit becomes a
	    // ProcessError listing the arguments.
	    List<String> newArgs = new ArrayList<String>();
	    newArgs.add("java");
	    if ( m_opts.verbosity > 1 )
		newArgs.add("-ea");
	    //check and see if we're in a 64-bit JVM
	    boolean is64BitJVM = System.getProperty("java.vm.name").contains("64");
	    //if shouldn't be running a 64-bit jvm, add the -d32 flag if we need it
	    //(only mac requires it)
	    boolean need32BitFlag = false;
	    // A 32-bit child cannot come from a 64-bit parent here, so the option fails outright; on a
	    // Mac host -d32 is added.
	    if (m_opts.force32Bit) {
		if (is64BitJVM) {
		    throw new ProcessError("ADT", "-X32 needs a 32-bit JVM for the child step", 1);
		}
		String myOS = System.getProperty("os.name");
		if (myOS.indexOf("Mac") != -1)
		    need32BitFlag = true;
	    }
	    if (need32BitFlag)
		newArgs.add("-d32");
	    
	    // The legacy sort flag is added when the first version number is above 1, or when it is 1
	    // and the second is at least 7; a non-numeric part only prints a warning.
	    String versionString = System.getProperty("java.version");
	    if(versionString != null){
		String[] versionArr = versionString.split("\\.");
		try{
		    if(Integer.parseInt(versionArr[0])>1 || Integer.parseInt(versionArr[1])>=7){
			newArgs.add("-Djava.util.Arrays.useLegacyMergeSort=true");
		    }
		} catch (NumberFormatException e){
		    System.err.println("Unable to retrieve the java version correctly.");
		}
	    }	
	    //if we are going to run a 64-bit jvm, increase the max heap size
	    //we do not want to change the initial heap size
	    if (is64BitJVM && !need32BitFlag) {
		maxHeap *= MAX_HEAP_MULTIPLIER;
	    }
	    
	   	if( xss != null ){
	   		newArgs.add("-Xss"+xss);
	   	}
	    newArgs.addAll(Arrays.asList(
		    "-Xms"+minHeap+"m",
		    "-Xmx"+maxHeap+"m",
		    "-cp"
		    ));
	    //add the jar file to the classpath
	    try { 
		// Anything not ending in "jar", such as a classes folder, is refused because the child
		// needs a jar on its classpath.
		String jarFilePath = Utils.getJarFile().getAbsolutePath();
		//if we didn't get the ADT jar, fail out
		if (!jarFilePath.endsWith("jar")) {
		    throw new ProcessError("ADT", "Unable to locate ADT.jar", 1);
		}
		    newArgs.add(jarFilePath);
		    //fail out on an IO error
		} catch (IOException e1) {
		    throw new ProcessError("ADT", "Unable to locate ADT.jar: " + e1.getMessage(), 1);
		}
		newArgs.addAll(Arrays.asList(args));
		try {
			Process child = Utils.execSafely(null, newArgs);
			(new com.adobe.ucf.Utils.OutputEater(child.getInputStream(), System.out)).start();
			(new com.adobe.ucf.Utils.OutputEater(child.getErrorStream(), System.err)).start();
			try {
				child.waitFor();
			} catch (InterruptedException e) {
				throw new ProcessError("ADT", "interrupted while waiting for the child step", 1);
			}
			//if it failed, fail 
			if (child.exitValue() != 0) {
				String msg = "failed to invoke ADT with the following args: ";
				for (String s : args) {
					msg += s+" ";
				}
				throw new ProcessError("ADT", msg, child.exitValue());
			}
		} catch (IOException e) {
			throw new ProcessError("ADT", "Error while reinvoking: " + e.getMessage(), 1);
		}
	}

    
	public File getExecutable() {
		return this.m_macExe;
	}

	/**
	 * Reads back one object written by writeObject, such as the options a child step receives.
	 */
	static public Object readObject(File serFile) throws IOException, ClassNotFoundException {
		Object retval;
		FileInputStream fis = new FileInputStream(serFile);
        ObjectInputStream in = new ObjectInputStream(fis);
        retval = in.readObject();
        in.close();
        return retval;
	}

	/**
	 * Returns the file's path so callers can put it directly into a child step's argument list.
	 */
	static public String writeObject(Object obj, File serFile) throws IOException {
        String retval;
        retval = serFile.getPath();
		// write the object
    	FileOutputStream fos = new FileOutputStream(serFile);
        ObjectOutputStream out = new ObjectOutputStream(fos);
        out.writeObject(obj);
        out.close();
        return retval;
	}

    private void LogPerfMsg(String msg)
    {
        if(shouldLogPerf())
        {
            System.out.println("#PerfLog: " +msg);
        }
    }

    /**
     * Prints the label with the current time in milliseconds, so the gap between two lines gives a
     * step's duration.
     */
    private void LogTiming(String msg)
    {
        if(shouldLogPerf())
        {
            System.out.println("#PerfLog:Timing: " +msg+ " "+System.currentTimeMillis());
        }       
    }

    private boolean shouldLogPerf()
    {
        // Any verbosity turns perf logging on, not only the logPerf option.
        return m_opts.logPerf || m_opts.verbosity > 0;
    }
	
	/**
	 * Holds one function's code-generation time for the report in compileBitcode.
	 */
	class Timing implements Comparable<Timing> {
		public long timeMS;
		public String name;

		public Timing(long timeMS, String name) {
			this.timeMS = timeMS;
			this.name = name;
		}

		@Override
		public int compareTo(Timing t) {
			// Subtracts this time from the other, so longer times sort first: an entry of 500 ms
			// compared with one of 200 ms returns -300 and is polled first.
			return (int)(t.timeMS - timeMS);
		}
	}
}
