/*
 * Drives Android devices and emulators for install, uninstall, launch and version queries by
 * building adb command lines and parsing adb's text output. Each public operation first builds an
 * argument list through getADBCommandArgs, which needs an adb location from setAndroidDeviceSDK or
 * setADBLocation and which resolves and caches the target device serial in m_device. The list then
 * goes through _execADB, which starts the adb server before running the command. Output is scanned
 * with regular expressions or substring checks for failure markers, and failures become
 * ADTException with a numeric code.
 */
package com.adobe.air.android;

import com.adobe.air.ADTDeviceOperations;
import com.adobe.air.ADTException;
import com.adobe.air.InvalidInputException;
import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;
import com.adobe.air.apk.APKOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Implementation of
 *   {@link com.adobe.air.ADTDeviceOperations ADTDeviceOperations}
 *   for the Adobe AIR on Android platform.  Works in conjunction with
 *   {@link com.adobe.air.android.AndroidDeviceSDK AndroidDeviceSDK}.
 */
public class AndroidDeviceOperations implements ADTDeviceOperations
{
	/**
	 * The runtime's own id "com.adobe.air" passes through unchanged, so uninstallRuntime and
	 * getRuntimeVersion address that package directly; any other id is mapped through
	 * APKOutputStream.getPackageName.
	 */
	private static String getPackageName(String appID)
	{
		return appID.equalsIgnoreCase("com.adobe.air") ?
			appID : APKOutputStream.getPackageName(appID);
	}

	/**
	 * Returns capture group 1 of the first match, with multiline anchors so ^ and $ match at each
	 * line; empty or unmatched output raises IOException, which callers turn into their own
	 * ADTException.
	 */
	private static String getPattern(String pattern, String source) throws IOException
	{
		Pattern versionPatt = Pattern.compile(pattern, Pattern.MULTILINE); 
		Matcher fit = versionPatt.matcher(source);
		if( source.length() == 0 || !fit.find() ) {
	    	throw new IOException("Pattern (" + versionPatt + ") not found in (" + source + ")");			
		}	
		return fit.group(1);
	}
	
	/**
	 * Auto-selects a device only when exactly one is attached: zero devices gives code 15, and two
	 * or more require the caller to name one through setDeviceID.
	 */
	private String getADBDevice() throws IOException, InvalidInputException
    {
        List<String> devices = getADBDevices();
        if( devices.size() == 0 ) {
        	throw new ADTException("No Devices Detected", 15);        	
        } else if( devices.size() > 1 ) {
        	throw new InvalidInputException("Must specify -device parameter when more than one device is available");        	
        } else {
        	return devices.get(0);
        }
    }

    /**
     * Passes a null param to getADBCommandArgs so that no device lookup runs, which keeps
     * getADBCommandArgs and this method from calling each other endlessly.
     */
    private List<String> getADBDevices() throws IOException, InvalidInputException
    {
        List<String> command = getADBCommandArgs("devices", null);
        String stdout = null;
        try {
        	stdout = execADB(command);
        } catch (Exception e) {
        	throw new ADTException("Unable to enumerate devices", 13);
        }
   		// Keeps the serial from each line shaped as serial, tab, state; for
   		// "emulator-5554\tdevice" the result is "emulator-5554", and lines without a tab, such as
   		// a header, are skipped.
   		Pattern packagePatt = Pattern.compile("^([^\t\n\r]+)\t[^\t]+$", Pattern.MULTILINE); 
   		Matcher match = packagePatt.matcher(stdout);
   		List<String> results = new ArrayList<String>();
   		while(match.find()) {
   			results.add(match.group(1));
   		}
   		return results;
    }
    
    /**
     * Builds "adb [-s serial] command [param]"; a non-null param also triggers device resolution,
     * either choosing and caching the single attached device or checking that the configured
     * serial is currently listed.
     */
    private List<String> getADBCommandArgs(String ADBCommand, String param) throws IOException, InvalidInputException
    {
    	if( m_adb == null || !m_adb.exists() ) {
        	throw new ADTException("Could not locate adb: " + m_adb, 13);
    	}
        List<String> command = new ArrayList<String>();
        command.add(m_adb.getAbsolutePath());

        // An empty param still causes device resolution here even though it is not appended below.
        if( param != null ) {
	        if( m_device == null || m_device.length() == 0 ) {
	        	m_device = getADBDevice();
	        } else {
		        List<String> devices = getADBDevices();
		        if( !devices.contains(m_device) ) {
		        	throw new InvalidInputException("Invalid <device> specified");
		        }
	        }
        }
    	if( m_device != null && m_device.length() > 0 ) {
        	command.add("-s");
        	command.add(m_device);
        }
    	command.add(ADBCommand);
    	if( param != null && param.length() > 0 ) {
    		command.add(param);
    	}
        return command;
    }

    // util function to execute an adb command and return its standard output
    private static String execADB(List<String> command) throws InterruptedException, IOException, ADTException
    {
    	return _execADB(command, false);		
    }
    private static String execADB(List<String> command, boolean ignoreStdErr) throws InterruptedException, IOException, ADTException
    {
    	return _execADB(command, ignoreStdErr);		
    }
    
    private static String _execADB(List<String> command, boolean ignoreStdErr) throws InterruptedException, IOException, ADTException
    {
        // make sure the adb server is running
        List<String> startServerCmd = new ArrayList<String>();
        // Reuses the adb path from element 0 of the command so that the server is started with the
        // same executable before the real command runs.
        startServerCmd.add(command.get(0));
        startServerCmd.add("start-server");
        Process adb = Utils.execSafely(null, startServerCmd);
        adb.waitFor();
        
    	adb = Utils.execSafely(null, command);
        ByteArrayOutputStream adbOutBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream adbErrBytes = new ByteArrayOutputStream();
        // stderr is drained on its own thread while stdout is read here, so adb cannot block on a
        // full pipe.
        com.adobe.ucf.Utils.OutputEater errorEater = new com.adobe.ucf.Utils.OutputEater(adb.getErrorStream(), adbErrBytes);
        errorEater.start();
        new com.adobe.ucf.Utils.OutputEater(adb.getInputStream(), adbOutBytes).run();
        errorEater.join();
        adb.waitFor();
        // Any stderr output counts as failure unless the caller opts out, which installApplication
        // does because adb install can write progress there.
        if (!ignoreStdErr && adbErrBytes.size() > 0)
            throw new ADTException("Error executing:" + command.get(0) + " error:" + adbErrBytes.toString(), 14);
        // stdout is decoded as UTF-8, while the error message above uses the platform default
        // charset.
        return adbOutBytes.toString("UTF-8");

    }
    
    // implement our interface
    /* (non-Javadoc)
     * @see com.adobe.air.ADTDeviceOperations#installApplication(java.io.File)
     */
    @Override
    public void installApplication(File application) throws IOException, InvalidInputException
    {
        if (application == null)
            throw new InvalidInputException("Missing <apk-file> ");
        if (!application.exists())
            throw new InvalidInputException("Cannot find <apk-file> " + application.getPath());
        // The canonical path is passed so adb receives an absolute path regardless of the working
        // directory.
        List<String> adbCommandArgs = getADBCommandArgs("install", application.getCanonicalPath());
        try {
        	String stdout = execADB(adbCommandArgs, true);
       		Pattern packagePatt = Pattern.compile("^Failure.*$", Pattern.MULTILINE); 
       		Matcher match = packagePatt.matcher(stdout);
       		// adb can report install failure on stdout, so a line starting with "Failure" is
       		// rethrown to share the catch below.
       		if( match.find() ){
       			throw new Exception(stdout);
       		}
        } catch (Exception e) {
        	String err = e.getMessage();
        	// Keeps only the text from the last "Failure" on, so output ending "...\nFailure [X]"
        	// is reported as "Failure [X]"; without that marker a generic message is used.
        	int index = err.lastIndexOf("Failure");
        	if( index >= 0 ) {
        		throw new ADTException(err.substring(index), 14);
        	} else {
        		throw new ADTException("Failed to install " + application.getCanonicalPath(), 14);        		
        	}
        }
    }

    /* (non-Javadoc)
     * @see com.adobe.air.ADTDeviceOperations#installRuntime(java.io.File)
     */
    @Override
    public void installRuntime(File runtime) throws IOException, InvalidInputException, SDKDamagedException
    {
    	// A local copy is used for the emulator check, so a serial chosen here is not stored;
    	// installApplication later resolves the device again and caches it.
    	String adbDevice = m_device;
        if( adbDevice == null || adbDevice.length() == 0 ) {
        	adbDevice = getADBDevice();
        }
        if( runtime == null ) {
        	String runtimePath;
        	
        	// A serial containing "emulator" selects the emulator build of the runtime, otherwise
        	// the device build.
        	if( adbDevice.indexOf("emulator") > -1 ) {
        		runtimePath = "emulator" + File.separator + "Runtime.apk";
        	} else {
        		runtimePath = "device"   + File.separator + "Runtime.apk";
        	}
        	try {
        		// The runtime is looked for two directories above the jar file from
        		// Utils.getJarFile; a jar at SDK/lib/x.jar gives
        		// SDK/runtimes/air/android/device/Runtime.apk.
        		runtimePath = Utils.getJarFile().getParentFile().getParentFile() + File.separator +
        			"runtimes" + File.separator + "air" + File.separator +
        			"android" + File.separator + runtimePath;
        			
        		runtime = new File(runtimePath);
        	} catch(IOException e) {
        		throw new SDKDamagedException(runtimePath);
        	}
        	if( !runtime.exists() ) {
        		throw new SDKDamagedException(runtimePath);
        	}
        }
        installApplication(runtime);
    }

    /* (non-Javadoc)
     * @see com.adobe.air.ADTDeviceOperations#uninstallApplication(java.lang.String)
     */
    @Override
    public void uninstallApplication(String application) throws IOException, InvalidInputException
    {
        if ((application == null) || (application.equals("")))
            throw new InvalidInputException("<app-id> must be non-zero length");
        String packageName = getPackageName(application);
        List<String> command = getADBCommandArgs("uninstall", packageName);
        try {
        	String stdout = execADB(command);
        	// adb reports uninstall failure on stdout, so the text "Failure" is treated like an
        	// exception.
        	if( stdout.indexOf("Failure") > -1 )
        		throw new Exception();        		
        } catch (Exception e) {
        	// figure out if the package wasn't found and throw a nicer message
        	List<String> packages = getInstalledPackages();
        	if( packages.contains(packageName) ) {
        		throw new ADTException("Failed to uninstall " + application, 14);        	        		
        	} else {
        		throw new ADTException("Failed to find package " + application, 14);
        	}
        }
    }

    /* (non-Javadoc)
     * @see com.adobe.air.ADTDeviceOperations#uninstallRuntime()
     */
    @Override
    public void uninstallRuntime() throws IOException, InvalidInputException
    {
        uninstallApplication("com.adobe.air");
    }

    /* (non-Javadoc)
     * @see com.adobe.air.ADTDeviceOperations#launchApplication(java.lang.String)
     */
    @Override
    public void launchApplication(String application) throws InvalidInputException, IOException
    {
        launchApplication(application, -1);
    }
    
    /* (non-Javadoc)
     * @see com.adobe.air.ADTDeviceOperations#launchApplication(java.lang.String, int)
     */
    @Override
    public void launchApplication(String application, int debuggerPort) throws InvalidInputException, IOException
    {
        if ((application == null) || (application.equals("")))
        	throw new InvalidInputException("<app-id> must be non-zero length");
        // -1 means no debugger; any other value forwards the same TCP port number on host and
        // device before launching.
        if( debuggerPort != -1 ) {
	        List<String> portForwardCommand = getADBCommandArgs("forward", "tcp:" + debuggerPort);
	        // The second "tcp:" spec is appended after getADBCommandArgs because that method
	        // accepts only one param.
	        portForwardCommand.add("tcp:" + debuggerPort);
	        try {
	        	String stdout = execADB(portForwardCommand);
		        if( stdout.indexOf("Failure") > -1 )
	        		throw new Exception();        		
	        } catch (Exception e) {
	        	throw new ADTException("Failed to launch " + application, 14);        	        		
	        }
        }

        String packageName = getPackageName(application);
        List<String> command = getADBCommandArgs("shell", "am");
        command.add("start");
        command.add("-a");
        command.add("android.intent.action.MAIN");
        command.add("-n");
        // Starts the activity named <package>/<package>.AppEntry with the MAIN action, so
        // launching depends on the installed app exposing that class.
        command.add(packageName + "/" + packageName + ".AppEntry");
        try {
        	String stdout = execADB(command);
        	// Output containing "Error type 3" is treated as a failed launch; a missing marker
        	// counts as success.
        	if( stdout.indexOf("Error type 3") > -1 )
        		throw new Exception();        		
        } catch (Exception e) {
        	throw new ADTException("Failed to launch " + application, 14);        	        		
        }
    }

    /**
     * Collects the text after "package:" on each line of "pm list packages"; every exception is
     * swallowed, so callers get an empty list rather than an error.
     */
    private List<String> getInstalledPackages() throws InvalidInputException, FileNotFoundException, IOException {
    	List<String> results = new ArrayList<String>();
    	try {
	        List<String> command = getADBCommandArgs("shell", "pm");
	        command.add("list");
	        command.add("packages");
	        String stdout = execADB(command);
	        Pattern packagePatt = Pattern.compile("^package:(.*)$", Pattern.MULTILINE);
	        Matcher match = packagePatt.matcher(stdout);
	        while( match.find() ) {
	        	results.add(match.group(1));
	        }
    	} catch(Exception e) {    		
    	}
    	return results;
    }

    @Override
    public String getApplicationVersion(String application) throws FileNotFoundException, InvalidInputException, IOException 
    {
        if ((application == null) || (application.equals("")))
        	throw new InvalidInputException("<app-id> must be non-zero length");

        String packageName = getPackageName(application);

        // Two steps: "pm path" gives the APK location, then dalvikvm runs <package>.GetVersionCode
        // from that APK and its first output line is returned as the version.
        List<String> command = getADBCommandArgs("shell", "pm");
        command.add("path");
        command.add(packageName);
        String stdout, packagePath, versionCode;
        try {
        	stdout = execADB(command);
        	packagePath = getPattern("^package:(.*)$", stdout);        	
        } catch (Exception e) {
        	throw new ADTException("Failed to find package " + application, 14);        	        		
        }
        
        command = getADBCommandArgs("shell", "/system/bin/dalvikvm");
        command.add("-classpath");
        command.add(packagePath);
        command.add(packageName + ".GetVersionCode");
        try {
        	stdout = execADB(command);
        	// A NoClassDefFoundError in the output means the class was not found in the APK, and
        	// it is reported like a missing package.
        	if( stdout.indexOf("java.lang.NoClassDefFoundError") > -1 )
        		throw new Exception();
        	// "^(.*)$" in multiline mode matches the first line, so only the first line of output
        	// is returned.
        	versionCode = getPattern("^(.*)$", stdout);
        } catch (Exception e) {
        	throw new ADTException("Failed to find package " + application, 14);        	        		
        }
        return versionCode;
    }
    
    @Override
    public String getRuntimeVersion() throws IOException
    {
    	return getApplicationVersion("com.adobe.air");
    }

	/**
	 * A null or empty id makes the next device-bound command choose the only attached device and
	 * store it here.
	 */
	public void setDeviceID(String deviceID) {
		m_device = deviceID;
	}

    public void setAndroidDeviceSDK(AndroidDeviceSDK sdk) throws InvalidInputException {
        if (sdk == null)
        	throw new InvalidInputException("sdk must be non-null");
        // The SDK constructor has already found an existing adb, so this path is non-null once the
        // SDK is built.
        m_adb = sdk.getADBLocation();
	}

    public void setADBLocation(File adb) throws InvalidInputException {
        if (adb == null)
        	throw new InvalidInputException("adb must be non-null");
        m_adb = adb;
	}
	
    private File m_adb; // as tested above, may be null if not provided
    private String m_device; // as tested above, may be null if not provided
}
