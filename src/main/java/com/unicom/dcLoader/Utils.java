/*
 * Loads a payment SDK in one of two modes and forwards init and pay calls to it. initSDK reads the
 * mode selection and an optional update directory from SharedPreferences. It copies the needed
 * .dat and .jar payloads from assets or that directory into the app's private folders and loads a
 * native library with System.load, recording the outcome in isInit and in a current-type
 * preference. In one mode createDCl then finishes setup on a background thread, guarded by a timer
 * watchdog that can kill a newly started process and retry; in the other, init is posted to the
 * main looper directly. Replies from the SDK arrive on mHandler, which parses them and calls the
 * static listener set by the most recent pay.
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Callback for each outcome: paycode and msg are parsed by mHandler from the SDK's reply, and
	 * resultCode is the reply's arg1 or FAILED for errors reported locally.
	 */
	public interface UnipayPayResultListener {
		/**
		 * @param msg pay description
		 */
		public void PayResult(String paycode, int resultCode, String msg);
	}
	/**
	 * Result codes for PayResult; the handler passes the SDK's msg.arg1 through unchanged, so
	 * callbacks may also carry other values.
	 */
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int CANCEL = 3;
	/**
	 * Lazily created singleton returned by getInstances; the constructor is private.
	 */
	private static Utils instances;
    /**
     * Keys and file names for two SharedPreferences files: SP_SDKTYPE holds the selection string,
     * where "1" picks SELF_SAFE, and the int type actually loaded; SP_LOAD holds the update
     * directory path and the path last staged from.
     */
    private static final String KEY_SELECTKEY  		   = "selectsdk";
    private static final String KEY_CURRENTSDK         = "currentsdk";
    private static final String KEY_CURRENTLOADPATH    = "sdk_currentloadpath";
    private static final String KEY_LOADPATH           = "sdk_loadpath";
    private static final String SP_SDKTYPE 			   = "unicomsdk";
    private static final String SP_LOAD         	   = "sdk_load_info";

	/**
	 * Static, so each pay call replaces the receiver of every later handler callback, including
	 * the failure that init reports.
	 */
	private static UnipayPayResultListener listener;
	private SubUtils subUtils = new SubUtils();
	private Context mContext;
	/**
	 * -1 until a load succeeds, then 1; handleMessage resets it to -1 before re-running initSDK,
	 * and createDCl overwrites it with the result of subUtils.a.
	 */
	private int isInit = -1;

	/**
	 * Watchdog state: loadertimes counts createDCl attempts, and the pid arrays are the snapshot
	 * taken before an attempt, the one taken when the watchdog fires, and the pids present only in
	 * the later one.
	 */
	private loaderTask mlTask;
	private Timer loaderTimer = new Timer(); 
	private int loadertimes = 0;
	
	private int[] prePids=null;
	private int[] afterPids=null;
	private int[] difPids=null;

	/**
	 * Bound to the main looper, so handleMessage, init and the toasts all run on the UI thread
	 * whatever thread posts them.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String retMsg = "", paycode = "";
			try {
				// Reply text is expected as message[paycode=CODE]; e.g. "ok[paycode=007]" gives
				// retMsg "ok" and paycode "007". Without a '[' the substring call throws and the
				// catch below drops the message without calling the listener.
				if (!msg.obj.toString().equals("")) {
					retMsg = msg.obj.toString().substring(0,
                            msg.obj.toString().indexOf("[")); //解析msg
					paycode = msg.obj.toString().substring(
                            msg.obj.toString().indexOf("[paycode=")
                                    + "[paycode=".length(),
                            msg.obj.toString().indexOf("]"));
				}
				// This reply skips the listener and restarts loading with the last context; isInit
				// must be cleared first or initSDK would only log that it is already initialised.
				if (msg.arg1 == 100021) {
					isInit = -1;
					initSDK(mContext, 0);
					return;
				} else {
					listener.PayResult(paycode, msg.arg1, retMsg);
				}
			} catch (Exception e) {
			}
		}

	};
	
	/**
	 * Watchdog for one createDCl attempt: scheduled 3000 ms after the attempt starts and run every
	 * 1000 ms, it acts on its fifth run, about 7000 ms in, unless createDCl cancels it first.
	 */
	private  class loaderTask extends TimerTask
	{
		private int totaltimes = 0;
		@Override
		public boolean cancel() {
			return super.cancel();
		}

		@Override
		public void run() {
			
			// Counts runs in 1000 ms steps: runs one to four reach 1000 to 4000 and do nothing,
			// and run five reaches 5000.
			totaltimes += 1000;
			
			if(totaltimes>=5000){
				
				// Any pid absent from the prePids snapshot is treated as started during the
				// attempt; createDCl sets prePids, replacing null with an empty array, well before
				// this first run. A null afterPids skips killing but still cancels and retries.
				afterPids = DynProcessUtil.getProcessIdList();
				
				if(afterPids==null){ }
				else{
					// Sized to afterPids so it can hold every new pid; only the first nPid slots
					// are filled.
					difPids = new int[afterPids.length];
					int i = 0 , j=0;
					int nPid=0;
					boolean nFind = true;
					
					for( i=0; i<afterPids.length; i++){
						nFind = true;
						for(j=0; j<prePids.length; j++){
							if(afterPids[i] == prePids[j]) {
								nFind = false;
								break;
							}
						}
						if(nFind){
							difPids[nPid++] = afterPids[i];
						}
					}
					
					// only kill when a new process was found; pid 0 would target the whole process group
					if(nPid > 0){
						// Picks the largest new pid, e.g. new pids 812, 905 and 860 select 905.
						int maxPid = difPids[0];
						for(i=0; i<nPid;i++)
						{
							if(difPids[i]>maxPid) maxPid = difPids[i];
						}
						
						try{
							android.os.Process.killProcess(maxPid);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					
				}
				
				// Stops the timer task so it acts only once per attempt.
				cancel();
				
				// loadertimes is incremented at the start of each createDCl and never reset, so
				// retries happen after attempts one to three and stop once four attempts have
				// started. The retry runs on a new thread rather than on the timer thread.
				if(loadertimes <=3){
					Logger.i("loader "+loadertimes+" times");
					new Thread(){
						public void run(){
							createDCl(mContext);
					}}.start();
				}
			}
			
		}
		
	}
	
	/**
	 * Runs one blocking setup attempt: arms the watchdog, snapshots running pids, stores
	 * subUtils.a's result in isInit, disarms the watchdog if that call returns in time, and posts
	 * init to the main thread. Called on a background thread by initSDK and by the watchdog retry.
	 */
	private void createDCl(Context mContext){
	
		try{	
			loadertimes++;
			
			mlTask = new loaderTask();
			// Armed before the pid snapshot and the blocking call, so the watchdog still runs
			// while subUtils.a has not returned.
			loaderTimer.schedule(mlTask, 3000, 1000);
			
			prePids = DynProcessUtil.getProcessIdList();
			// An empty array keeps the watchdog's comparison loop off null; every later pid then
			// counts as new.
			if(prePids==null){ prePids = new int[0]; }
			
			isInit=subUtils.a(mContext);			
			
			// Cancelling here means a return within about seven seconds skips the kill-and-retry
			// path.
			if(mlTask !=null){
				mlTask.cancel();
				mlTask=null;
			}
	
			// init checks isInit, so it is posted only after subUtils.a's result has been stored.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					init(mContext);
				}
			});
		}
		catch(Exception e){ e.printStackTrace(); }
	
	}

	/**
	 * Load mode: SELF_SAFE uses SubUtils and the .ulibs native library, IRD_SAFE uses the
	 * libcuextend files and reflection through an SDK class loader.
	 */
	enum SafeType
	{
	    SELF_SAFE,
	    IRD_SAFE,
	}
	
	private Utils(){
		
	}

	/**
	 * Maps Build.CPU_ABI to the suffix carried by asset and update file names: ".v8a" for
	 * arm64-v8a, ".x86" for x86 and x86_64, and an empty string otherwise, including a null ABI.
	 */
	private String getIrdExt() {
		String ext = "";
		String cpu_abi = Build.CPU_ABI;
		Logger.e(String.format("cpu_abi(%s)", cpu_abi));
		if (cpu_abi == null) {
			ext = "";
		} else if (cpu_abi.indexOf("arm64-v8a") >= 0) {
			ext = ".v8a";
		} else if (cpu_abi.indexOf("armeabi-v7a") >= 0) {
			ext = "";
		} else if (cpu_abi.indexOf("armeabi") >= 0) {
			ext = "";
		} else if (cpu_abi.indexOf("mips64") >= 0) {
			ext = "";
		} else if (cpu_abi.indexOf("mips") >= 0) {
			ext = "";
		} else if (cpu_abi.indexOf("x86_64") >= 0) {
			ext = ".x86";
		} else if (cpu_abi.indexOf("x86") >= 0) {
			ext = ".x86";
		} else {
			ext = "";
		}
		return ext;
	}
	
	/**
	 * Regex form of getIrdExt: escapes the leading dot, e.g. ".v8a" becomes "\.v8a", and leaves
	 * the empty suffix empty, so patterns then end at .dat.
	 */
	private String getIrdExtPattern() {
		String ext = this.getIrdExt();
		if (!TextUtils.isEmpty(ext)) {
			ext = "\\" + ext;
		}
		return ext;
	}
	
	/**
	 * Replaces the file at path with the named asset, copied in 1024-byte chunks; returns 1 on
	 * success and -1 on any exception, such as a missing asset.
	 */
	private int copyFileFromAssets(String fileName, String path) {
		int ret = 0;
		try {
			File file = new File(path);   
			if(file.exists()){
				file.delete();
			}
			file.createNewFile();	
			
			InputStream is = mContext.getAssets().open(fileName);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int byteCount = 0;
			while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取
				fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
			}
			fos.close();
			is.close();
			ret = 1;
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/**
	 * Returns 1 after copying, 0 when srcPath does not exist, -2 when it is not a regular file,
	 * and -1 on an exception; callers treat everything but 1 as failure.
	 */
	private int copyFile(String srcPath, String dstPath) {
		Logger.i(String.format("copying (%s)->(%s)", srcPath, dstPath));
		int ret = 0;
		try {
			File src = new File(srcPath);
			if (!src.exists()) {
				ret = 0;
			} else if (!src.isFile()) {
				ret = -2;
			} else {
				File dst = new File(dstPath);
				if (dst.exists()) {
					dst.delete();
				}
				dst.createNewFile();

				InputStream is = new FileInputStream(src);
				FileOutputStream fos = new FileOutputStream(dst);
				byte[] buffer = new byte[1024];
				int byteCount = 0;
				while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取
					fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
				}
				is.close();
				fos.close();
				ret = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/**
	 * Self-safe staging: with an update directory recorded, tries it first and falls back to the
	 * bundled assets if that does not return 1; without one, it uses assets only. Returns 1 on
	 * success.
	 */
	private int copyIrsoSelfSafe() {
		Logger.i("copyIrsoSelfSafe");
		int ret = 0;
		try {
			String srcPath = getSpInfomation(mContext, KEY_LOADPATH);
			if (!"".equals(srcPath)) {
				ret = copyIrUpdateFileToFilesSelfSafe();
				Logger.i("copyIrUpdateFileToFilesSelfSafe ret " + ret);
				if (ret != 1) {
					ret = copyIrAssetsFileToFilesSelfSafe();
					Logger.i("copyIrAssetsFileToFilesSelfSafe ret " + ret);
				}
			} else {
				ret = copyIrAssetsFileToFilesSelfSafe();
				Logger.i("copyIrAssetsFileToFilesSelfSafe ret " + ret);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = 0;
		}
		return ret;
	}

	/**
	 * Clears previously staged files, then copies four assets into the files dir: the libcuextend
	 * data as <name>.so, then dynamic.dat and v.dat, each read from the ABI-suffixed asset, then
	 * custom.dat without a suffix. Returns 0 at the first failed copy and 1 only when all four
	 * succeed.
	 */
	private int copyIrAssetsFileToFilesSelfSafe() {
		int ret = 0;
		try {
			this.removeIrFile();
			String filesDirPath = appendFileSeparator(mContext.getFilesDir().getAbsolutePath());
			
			String name = getLocalExtendDatFilename();
			String src = name + ".dat" + this.getIrdExt();
			String dst = filesDirPath + name + ".so";
			if (this.copyFileFromAssets(src, dst) != 1) {
				Logger.e("copy libcuextend_xxxxx.dat failed, bye");
				ret = 0;
			} else {
				src = "dynamic.dat" + this.getIrdExt();
				dst = filesDirPath + "dynamic.dat";
				if (this.copyFileFromAssets(src, dst) != 1) {
					Logger.e("copy dynamic.dat failed, bye");
					ret = 0;
				} else {
					src = "v.dat" + this.getIrdExt();
					dst = filesDirPath + "v.dat";
					if (this.copyFileFromAssets(src, dst) != 1) {
						Logger.e("copy v.dat failed, bye");
						ret = 0;
					} else {
						src = "custom.dat";
						dst = filesDirPath + "custom.dat";
						if (this.copyFileFromAssets(src, dst) != 1) {
							Logger.e("copy v.dat failed, bye");
							ret = 0;
						} else {
							ret = 1;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = 0;
		}
		return ret;
	}

	/**
	 * Copies matching entries from the update directory, renaming libcuextend_X.dat<suffix> to
	 * libcuextend_X.so and dropping the suffix from v.dat and dynamic.dat; e.g. on arm64
	 * libcuextend_ab.dat.v8a becomes libcuextend_ab.so. Returns the first failing copyFile code,
	 * -1 when the directory cannot be listed or holds no libcuextend file, and otherwise 1.
	 */
	private int copyIrUpdateFileToFilesSelfSafe() {
		int ret = 0;
		try {
			this.removeIrFile();
			
			String filesDirPath = appendFileSeparator(mContext.getFilesDir().getAbsolutePath());
			String srcPath = getSpInfomation(mContext, KEY_LOADPATH);
			String[] fileLst = new File(srcPath).list();
			if (fileLst == null) {
				ret = -1;
			} else {
				// matches() needs the whole name, so on arm64 a plain libcuextend_ab.dat without
				// .v8a is not picked up.
				String pat1Str = "(libcuextend_.*)\\.dat" + this.getIrdExtPattern();
				Pattern pat1 = Pattern.compile(pat1Str);
				Pattern pat2 = Pattern.compile("v\\.dat" + this.getIrdExtPattern());
				Pattern pat3 = Pattern.compile("dynamic\\.dat" + this.getIrdExtPattern());
				int so_found = 0;
				srcPath = appendFileSeparator(srcPath);
				filesDirPath = appendFileSeparator(filesDirPath);
				for (String name : fileLst) {
					String src = srcPath + name;
					if (!new File(src).isFile()) {
						continue;
					}
					Logger.i(String.format("copying src(%s)(%s)", name, src));
					Matcher mat1 = pat1.matcher(name);
					Matcher mat2 = pat2.matcher(name);
					Matcher mat3 = pat3.matcher(name);
					String dst = "";
					if (mat1.matches()) {
						dst = filesDirPath + mat1.group(1) + ".so";
						so_found = 1;
					} else if (mat2.matches()) {
						dst = filesDirPath + "v.dat";
					} else if (mat3.matches()) {
						dst = filesDirPath + "dynamic.dat";
					} else if (name.equals("custom.dat")) {
						dst = filesDirPath + name;
					} else {
						continue;
					}
					Logger.i(String.format("copying dst(%s)", dst));
					ret = this.copyFile(src, dst);
					if (ret != 1) {
						return ret;
					}
				}
				// Success needs a library copied, so copyIrsoSelfSafe falls back to assets when
				// the update lacks one.
				ret = so_found != 0 ? 1 : -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/**
	 * Validates an update directory before switchToExternalIr replaces staged files. The path must
	 * be a listable directory with at least one libcuextend_*.dat<suffix> entry and every name in
	 * requiredFns. Only names are checked, not whether entries are regular files. Returns 1 or -1.
	 */
	private int checkExternalIr(String srcPath) {
		int ret = 0;
		try {
			Logger.i("[checkExternalIr] path: " + srcPath);
			
			String requiredFns[] = {
					"classes.jar",
					"custom.dat",
					"dynamic.dat" + this.getIrdExt(),
					"v.dat" + this.getIrdExt(),
			};

			File srcFile = new File(srcPath);
			if (!srcFile.isDirectory()) {
				ret = -1;
			} else {
				String[] fileLst = srcFile.list();
				if (fileLst == null) {
					ret = -1;
				} else {
					String patStr = "libcuextend_.*\\.dat" + this.getIrdExtPattern();
					Pattern pat = Pattern.compile(patStr);
					HashSet<String> fileSet = new HashSet<String>();
					int found = 0;
					for (String fn : fileLst) {
						Matcher mat = pat.matcher(fn);
						if (mat.matches()) {
							found = 1;
						}
						fileSet.add(fn);
					}
					if (found != 0) {
						for (String exFn : requiredFns) {
							if (!fileSet.contains(exFn)) {
								Logger.i(String.format("MISSING %s", exFn));
								return -1;
							}
						}
						ret = 1;
					} else {
						Logger.i(String.format("MISSING libcuextend"));
						ret = -1;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}
	
    /**
     * Deletes every libcuextend_*.so plus v.dat, custom.dat, dynamic.dat and classes.jar from the
     * files dir before each staging, so getLibcuextendFullName, which takes the first match, sees
     * only the new library. Exceptions, including an unlistable dir, are swallowed.
     */
    private void removeIrFile() {
    	try {
        	//system libcuextend
    		String patStr = "libcuextend_.*\\.so";
        	Pattern pat = Pattern.compile(patStr);
    		String[] filesDirPath = mContext.getFilesDir().list();
    		for (String fn : filesDirPath) {
    			Matcher mat = pat.matcher(fn);
    			if (mat.matches()) {
    				String delTarget = mContext.getFilesDir().getAbsolutePath() + File.separator + fn;
	    			File delFile = new File(delTarget);
	    			if (delFile.exists()) {
	    				Logger.i("remove:" + delTarget);
	    				delFile.delete();
	    			}
    			} else if (fn.equals("v.dat")
    					|| fn.equals("custom.dat")
    					|| fn.equals("dynamic.dat")
    					|| fn.equals("classes.jar")) {
    				String delTarget = mContext.getFilesDir().getAbsolutePath() + File.separator + fn;
	    			File delFile = new File(delTarget);
	    			if (delFile.exists()) {
	    				Logger.i("remove:" + delTarget);
	    				delFile.delete();
	    			}
    			}
    		}
    	} catch (Exception e) {}
	}
    
    /**
     * Returns the captured base name of the first root asset matching libcuextend_*.dat<suffix>,
     * e.g. libcuextend_ab for libcuextend_ab.dat.v8a on arm64. Returns null when nothing matches
     * or listing fails.
     */
    private String getLocalExtendDatFilename() {
    	String ret = null;
    	try {
	    	String patStr = "(libcuextend_.*)\\.dat" + this.getIrdExtPattern();
	    	Pattern pat = Pattern.compile(patStr);
	    	String[] assetLst = mContext.getAssets().list("");
	    	for (String fn : assetLst) {
	    		Matcher mat = pat.matcher(fn);
	    		if (mat.matches()) {
	    			ret = mat.group(1);
	    			break;
	    		}
	    	}
    	} catch (Exception e) {}
    	return ret;
    }
    
    /**
     * Name of the first libcuextend_*.so in the files dir, or an empty string; copyIrso loads it
     * after staging.
     */
    private String getLibcuextendFullName() {
    	String ret = "";
    	try {
        	String patStr = "libcuextend_.*\\.so";
        	Pattern pat = Pattern.compile(patStr);
    		String[] filesDirPath = mContext.getFilesDir().list();
    		for (String fn : filesDirPath) {
    			Matcher mat = pat.matcher(fn);
    			if (mat.matches()) {
    				ret = fn;
    				break;
    			}
    		}
    	} catch (Exception e) {}
    	return ret;
    }
	
    /**
     * Folder name for the native jar: arm64-v8a, x86 for both x86 variants, and unsupport for a
     * null or MIPS ABI. armeabi covers armeabi-v7a, armeabi and any unrecognised ABI, unlike
     * getIrdExt, whose default is empty.
     */
    private String getABIName() {
        String ext = "";
        String cpu_abi = Build.CPU_ABI;
        Logger.e(String.format("cpu_abi(%s)", cpu_abi));
        if (cpu_abi == null) {
            ext = "unsupport";
        } else if (cpu_abi.indexOf("arm64-v8a") >= 0) {
        	ext = "arm64-v8a";
        } else if (cpu_abi.indexOf("armeabi-v7a") >= 0) {
            ext = "armeabi";
        } else if (cpu_abi.indexOf("armeabi") >= 0) {
            ext = "armeabi";
        } else if (cpu_abi.indexOf("mips64") >= 0) {
            ext = "unsupport";
        } else if (cpu_abi.indexOf("mips") >= 0) {
            ext = "unsupport";
        } else if (cpu_abi.indexOf("x86_64") >= 0) {
            ext = "x86";
        } else if (cpu_abi.indexOf("x86") >= 0) {
            ext = "x86";
        } else {
            ext = "armeabi";
        }
        return ext;
    }
    
    /**
     * Ensures a trailing separator, e.g. /data/x becomes /data/x/; null or empty input gives an
     * empty string, so names appended to it form relative paths.
     */
    private String appendFileSeparator(String s) {
    	String ret = "";
    	if (s != null && !"".equals(s)) {
    		if (s.endsWith(File.separator)) {
    			ret = s;
    		} else {
    			ret = s + File.separator;
    		}
    	}
    	return ret;
    }

    /**
     * Reads from the SP_LOAD file; a missing key yields an empty string, which callers treat as no
     * update directory.
     */
    private String getSpInfomation(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(SP_LOAD, Context.MODE_PRIVATE);
        String path = prefs.getString(key, "");
        return path;
    }
    
    /**
     * commit writes synchronously, so later reads in the same initSDK pass see the new value.
     */
    private void SetLoadInfomation(Context ctx, String key, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SP_LOAD, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
    
	/**
	 * Records the update path the staged files came from; it is empty when they came from assets.
	 */
	private void updateCurrentLoadPath() {
    	String path = getSpInfomation(mContext, KEY_LOADPATH);
    	this.SetLoadInfomation(mContext, KEY_CURRENTLOADPATH, path);
	}

	/**
	 * Stores which SDK was actually loaded, 1 for SELF_SAFE and 0 for IRD_SAFE; init and pay
	 * dispatch on it through getCurrentSdkType.
	 */
	private void setCurrentSDKType(int type) {
		Logger.i("setCurrentSDKType:" + type);
		SharedPreferences.Editor editor = mContext.getSharedPreferences(SP_SDKTYPE, Context.MODE_PRIVATE).edit();
		editor.putInt(KEY_CURRENTSDK, type);
		editor.commit();
	}
	
    /**
     * The update path is used as a raw prefix, so it must already end with a separator. If
     * <path><abi>/libunicomsdk.jar or <path>classez.jar is missing, the path and the mode
     * selection are cleared, so initDotSO reads from assets.
     */
    private void checkFile(String abiName) {
    	String irUpdatePath = getSpInfomation(mContext, KEY_LOADPATH);
    	if (!irUpdatePath.equals("")) {
            File soFile = new File(irUpdatePath + abiName + "/libunicomsdk.jar");
            File irjarF = new File(irUpdatePath + "classez.jar");
            if (!soFile.exists() || !irjarF.exists()) {
                Logger.e("update file broken");
                cleanLoadInformation();
            }
        }
    }
    
    /**
     * Clearing both the path and the selection key makes later getLoadSdkType calls return
     * IRD_SAFE and makes staging use bundled assets.
     */
    private void cleanLoadInformation() {
        this.SetLoadInfomation(mContext, KEY_LOADPATH, "");
        cleansdkselect(mContext);
    }
    
    private void cleansdkselect(Context ctx) {
    	SharedPreferences prefs = ctx.getSharedPreferences(SP_SDKTYPE, Context.MODE_PRIVATE);
    	prefs.edit().remove(KEY_SELECTKEY).commit();
    }
    
    /**
     * Only the stored string "1" selects SELF_SAFE; a missing key defaults to "0", giving
     * IRD_SAFE.
     */
    private SafeType getLoadSdkType(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(SP_SDKTYPE, Context.MODE_PRIVATE);
    	return "1".equals(prefs.getString(KEY_SELECTKEY, "0"))
    	       ? SafeType.SELF_SAFE : SafeType.IRD_SAFE;    	
    }

    // the SDK that initSDK loaded (setCurrentSDKType); the selection above may change meanwhile
    private SafeType getCurrentSdkType(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(SP_SDKTYPE, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_CURRENTSDK, 0) == 1 ? SafeType.SELF_SAFE : SafeType.IRD_SAFE;
    }

    /**
     * Returns -1 without touching staged files when checkExternalIr rejects the directory;
     * otherwise clears old files and returns copyIrUpdateFileToFiles' code.
     */
    private int switchToExternalIr(String srcPath) {
    	int ret = -1;
    	if (this.checkExternalIr(srcPath) != 1) {
    		ret = -1;
    	} else {
    		this.removeIrFile();
    		ret = this.copyIrUpdateFileToFiles(srcPath, mContext.getFilesDir().getAbsolutePath());
    	}
    	return ret;
    }
    
	/**
	 * Same renaming as copyIrUpdateFileToFilesSelfSafe, but it also copies classes.jar and does
	 * not require a libcuextend entry, since checkExternalIr checked for one. Returns 1 once every
	 * matching entry is copied, the first non-1 copyFile code, or -1 when listing fails or an
	 * exception occurs.
	 */
	private int copyIrUpdateFileToFiles(String srcPath, String dstPath) {
		int ret = -1000;
		try {
			String[] fileLst = new File(srcPath).list();
			if (fileLst == null) {
				ret = -1;
			} else {
				String pat1Str = "(libcuextend_.*)\\.dat" + this.getIrdExtPattern();
				Pattern pat1 = Pattern.compile(pat1Str);
				Pattern pat2 = Pattern.compile("v\\.dat" + this.getIrdExtPattern());
				Pattern pat3 = Pattern.compile("dynamic\\.dat" + this.getIrdExtPattern());
				srcPath = appendFileSeparator(srcPath);
				dstPath = appendFileSeparator(dstPath);
				for (String name : fileLst) {
					String src = srcPath + name;
					if (!new File(src).isFile()) {
						continue;
					}
					Matcher mat1 = pat1.matcher(name);
					Matcher mat2 = pat2.matcher(name);
					Matcher mat3 = pat3.matcher(name);
					String dst = "";
					if (mat1.matches()) {
						dst = dstPath + mat1.group(1) + ".so";
					} else if (mat2.matches()) {
						dst = dstPath + "v.dat";
					} else if (mat3.matches()) {
						dst = dstPath + "dynamic.dat";
					} else if (name.equals("classes.jar") || name.equals("custom.dat")) {
						dst = dstPath + name;
					} else {
						continue;
					}
					Logger.i(String.format("copying dst(%s)", dst));
					ret = this.copyFile(src, dst);
					if (ret != 1) {
						return ret;
					}
				}
				ret = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

    /**
     * Self-safe native load that returns 0 at once in IRD_SAFE mode. Otherwise it writes
     * <abi>/libunicomsdk.jar, from assets or the update directory, to
     * /data/data/<package>/.ulibs/libunicomsdk.so and loads it with System.load. Returns 1 on
     * success and 0 on any failure or an unsupported ABI.
     */
    private int initDotSO() {
        int ret = 0;
        if (getLoadSdkType(mContext) == SafeType.IRD_SAFE) {
            return ret;
        }
        try {
            // 删除路径A下的遗留文件classez.jar
            try {
                String sdcardPath = mContext.getFilesDir().getAbsolutePath();
                File oldIntsFile = new File(sdcardPath + "/classez.jar");
                if (oldIntsFile.exists()) {
                    oldIntsFile.delete();
                }
            } catch (Exception ex) {
                Logger.e("Exception when deleting classez: " + ex);
            }

            // 在私有目录下创建lib路径
            String dirPath = "/data/data/"
                    + mContext.getApplicationInfo().packageName
                    + "/.ulibs/";
            File filedir = new File(dirPath);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            String abiName = getABIName();
            Logger.i("ABI:" + abiName);
            if (abiName.equals("unsupport")) {
                return ret;
            }
            
            byte[] buf = new byte[1024];
            // The target is recreated empty before the source is chosen, so a failure below leaves
            // an empty file rather than an earlier library.
            String fileName = dirPath + "libunicomsdk.so";
            File soFile = new File(fileName);
            if (!soFile.exists()) {
                soFile.createNewFile();
            } else {
                soFile.delete();
                soFile.createNewFile();
            }

            // Must come before the load path is read: a broken update directory is cleared here so
            // the branch below opens the bundled asset.
            checkFile(abiName);
            String irUpdatePath = getSpInfomation(mContext, KEY_LOADPATH);
            InputStream soStream = null;
            if (irUpdatePath.equals("")) {
                soStream = mContext.getAssets().open(String.format("%s/libunicomsdk.jar", abiName));
            } else {
                String loadPath = String.format("%s%s/libunicomsdk.jar", irUpdatePath, abiName);
                soStream = new FileInputStream(loadPath);
            }
            if (soStream != null) {
                FileOutputStream out = new FileOutputStream(soFile);
                int count = 0;
                while ((count = soStream.read(buf)) != -1) {
                    out.write(buf, 0, count);
                }
                out.flush();
                soStream.close();
                out.close();

                // Recorded before System.load, so the current load path reflects what was copied
                // even if loading then fails.
                updateCurrentLoadPath();

                ret = 0;
                // System.load reports failure with Errors such as UnsatisfiedLinkError, hence
                // Throwable; ret stays 0 then.
                try{
	                System.load("/data/data/"
	                        + mContext.getApplicationInfo().packageName
	                        + "/.ulibs/libunicomsdk.so");    
	                ret = 1;
                } catch (Throwable e) {
                	
                }

            } else {
                Logger.e("libunicomsdk.jar not exist!");
                ret = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret = 0;
        }
        return ret;
    }

	/**
	 * IRD_SAFE staging and load. Without an update directory it copies the libcuextend library,
	 * dynamic.dat, v.dat, classes.jar and custom.dat from assets; with one it switches to that
	 * directory. It then loads the first staged libcuextend_*.so, returning 1 when loaded, 0 on a
	 * failed copy or load, and -1000 when the update directory is rejected.
	 */
	private int copyIrso() {
		int ret = 0;
		try {
			String filesDirPath = appendFileSeparator(mContext
					.getFilesDir().getAbsolutePath());
			String srcPath = getSpInfomation(mContext, KEY_LOADPATH);
			if ("".equals(srcPath)) {
				this.removeIrFile();
				String name = getLocalExtendDatFilename();
				String src = name + ".dat" + this.getIrdExt();
				String dst = filesDirPath + name + ".so";
				if (copyFileFromAssets(src, dst) != 1) {
					Logger.e("copy libcuextend_xxxxx.dat failed, bye");
					return 0;
				}
				src = "dynamic.dat" + this.getIrdExt();
				dst = filesDirPath + "dynamic.dat";
				if (copyFileFromAssets(src, dst) != 1) {
					Logger.e("copy dynamic.dat failed, bye");
					return 0;
				}
				src = "v.dat" + this.getIrdExt();
				dst = filesDirPath + "v.dat";
				if (copyFileFromAssets(src, dst) != 1) {
					Logger.e("copy v.dat failed, bye");
					return 0;
				}
				String[] assetFileLst = {
						"classes.jar",
						"custom.dat",
				};
				for (String fn : assetFileLst) {
					src = fn;
					if (this.copyFileFromAssets(src, filesDirPath + fn) != 1) {
						Logger.e(String.format("copy (%s) failed, bye", fn));
						return 0;
					}
				}
			} else {
				if (this.switchToExternalIr(srcPath) != 1) {
					// Clearing the update path here lets initSDK's second attempt stage from
					// assets.
					this.cleanLoadInformation();
					return -1000;
				}
			}
			this.updateCurrentLoadPath();
			String soPath = filesDirPath + getLibcuextendFullName();
			Logger.i("ird soPath: " + soPath);
			if (!TextUtils.isEmpty(soPath)) {
				try {
					System.load(soPath);
					ret = 1;
				} catch (Throwable e) {
					Logger.i("load_exception: " + e);
					ret = 0;
				}
			} else {
				ret = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = 0;
		}
		return ret;
	}
    // obtain the unique Utils instance
    public static Utils getInstances() {
        if (instances == null) {
            instances = new Utils();
        }
        return instances;
    }

    private ClassLoader getClassLoader() {
        return subUtils.z();
    }

    /**
     * Staging and loading run on the caller's thread; only createDCl, init and the toasts are
     * deferred. It makes one attempt, or two when an update directory is recorded, so a rejected
     * update can be followed by an assets-only attempt. A failure toast is posted if no attempt
     * returns 1.
     */
    public void initSDK(final Context ctx, int requestCode) {
        mContext = ctx;
        int init_retry_c = 0;
        int init_retry = 1;
        
    	if (android.os.Build.VERSION.SDK_INT < 9) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
                    Toast.makeText(ctx, "系统版本过低，无法使用SDK", Toast.LENGTH_LONG).show(); 			
                    }
			});        		
    	} else {
    		// Only isInit == 1 short-circuits; in SELF_SAFE mode it becomes 1 only when createDCl
    		// stores 1, so calls before that start loading again.
    		if (isInit == 1) {
                Logger.i("SDK has inited");    			
    		} else {
    	        String irUpdatePath = getSpInfomation(mContext, KEY_LOADPATH);
    	        if ((irUpdatePath != null) && !"".equals(irUpdatePath)) {
    	        	init_retry += 1;
    	        }
	        	int ret=0;
				while (init_retry_c < init_retry) {
		    		if (ret == 1) break;
					try {
						// The mode is reread on each attempt because a failed attempt may have
						// cleared the selection, which switches the next attempt to IRD_SAFE.
						Logger.i(String.format("rc(%d/%d), s(%s)", init_retry_c, init_retry, getLoadSdkType(ctx)));
						if (getLoadSdkType(ctx) == SafeType.SELF_SAFE) {
						    ret = copyIrsoSelfSafe();
						    if (ret == 1) {
						    	ret = initDotSO();
						    	Logger.e("initDotSO result:" + ret);
						    	if (ret== 1) {
						            // isInit is not set here; createDCl sets it on its own thread
						            // and then posts init.
						            setCurrentSDKType(1);
									new Thread(){
										public void run(){	
	    									createDCl(ctx);
	    							}}.start();	    																	    						
						    		break;
						    	}
						    }
						} else {
						    ret = copyIrso();
						    Logger.e("copyIrso result:" + ret);
						    if (ret == 1) {
						        // Set before init is posted, because init checks it on the main
						        // thread.
						        isInit = 1;
						        setCurrentSDKType(0);
		    					mHandler.post(new Runnable() {
									@Override
									public void run() {
										init(ctx);
									}
		    					});
						        break;
						    }
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
			    	init_retry_c += 1;
				}				
				if (ret != 1) { 
					mHandler.post(new Runnable() {
						@Override
						public void run() {
			                    Toast.makeText(mContext, "sdk初始化失败", Toast.LENGTH_LONG).show();
					}
					});
			    }
    		}
    	}
    }

    /**
     * Runs on the main thread. Reports FAILED to the listener when loading has not succeeded;
     * otherwise it initialises whichever SDK setCurrentSDKType recorded, passing mHandler so
     * replies reach handleMessage. Exceptions are swallowed.
     */
    private void init(Context ctx) {
        Logger.i("call init:");
        try {
            if (isInit == 1) {
                if (getCurrentSdkType(ctx) == SafeType.SELF_SAFE) {
                    subUtils.i(ctx, 0, mHandler);
                } else {
	                // The SDK class comes from the class loader that the static getSL(Context)
	                // returns, not from this class's loader, so each step is reflective: getSL,
	                // then UniPay.getInstance, then init(ctx, 0, mHandler).
	                Class<?> CustomContentProviderClass = Class.forName("com.wostore.pay.CustomContentProvider");
	                Method sLMethod = CustomContentProviderClass.getDeclaredMethod("getSL",new Class[]{Context.class});
	                ClassLoader loader =(ClassLoader)sLMethod.invoke(CustomContentProviderClass, ctx);
	                Logger.i("classloader:" + loader);
	                
	                Class<?> UniPayClass = loader.loadClass("com.unipay.unipay_sdk.UniPay");
	                Method getInstancesMethod = UniPayClass.getDeclaredMethod("getInstance");
	                Object uniPayInstance = getInstancesMethod.invoke(UniPayClass);
	
	                Method initMethod = UniPayClass.getDeclaredMethod("init", new Class[] { Context.class, Integer.TYPE, Handler.class });
	                initMethod.invoke(uniPayInstance, new Object[] { ctx, Integer.valueOf(0), mHandler });                	
                }
            } else {
                listener.PayResult("",FAILED, "初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only after a successful load; in SELF_SAFE mode that means after createDCl has stored
     * 1.
     */
    public boolean isInit() {
        return isInit == 1;
    }


    /**
     * Sets the static listener first, so even an uninitialised call gets its FAILED callback. It
     * then forwards the arguments and mHandler to the loaded SDK, chosen as in init, and the
     * payment outcome arrives later through handleMessage.
     */
    public void pay(Context ctx, String transido, String billindex, String tradename, String cpparam,
                    String feevalue, String sdkver, String versionid, String channel, UnipayPayResultListener listener) {
        Utils.listener = listener;
        try {
            if (isInit == 1) {
                if (getCurrentSdkType(ctx) == SafeType.SELF_SAFE) {
                    subUtils.p(ctx, transido, billindex, tradename, cpparam, feevalue, sdkver,
                            versionid, channel, mHandler);
                } else {
                    // Repeats init's reflective lookup on every call; nothing from it is cached.
                    Class<?> cPCPClass = Class.forName("com.wostore.pay.CustomContentProvider");
                    Method sLMethod = cPCPClass.getDeclaredMethod("getSL", new Class[]{Context.class});
                    ClassLoader loader = (ClassLoader) sLMethod.invoke(cPCPClass, ctx);

                    Class<?> UniPayClass = loader.loadClass("com.unipay.unipay_sdk.UniPay");
                    Method getInstancesMethod = UniPayClass.getDeclaredMethod("getInstance");
                    Object uniPayInstance = getInstancesMethod.invoke(UniPayClass);
                    Method payMethod = UniPayClass.getDeclaredMethod("pay",
                            new Class[]{Context.class, String.class, String.class, String.class, String.class,
                                    String.class, String.class, String.class, String.class, Handler.class});
                    payMethod.invoke(uniPayInstance, new Object[]{ctx, transido, billindex, tradename, cpparam, feevalue,
                            sdkver, versionid, channel, mHandler});
                }
            } else {
                listener.PayResult("", FAILED, "SDK尚未初始化完成");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
