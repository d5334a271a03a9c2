/*
 * Describes an Android SDK folder by locating its adb executable and the platform directories it
 * holds. The constructor searches the tools sub-folders for adb, then reads each platform's
 * source.properties for its API level, keeping a map from level to directory and the highest level
 * seen. It rejects SDKs that lack adb or any readable platform level, so an instance always has
 * both. AndroidDeviceOperations takes the adb location from here through getADBLocation.
 */
package com.adobe.air.android;

import com.adobe.air.ADTDeviceSDK;
import com.adobe.air.InvalidInputException;
import com.adobe.air.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidDeviceSDK extends ADTDeviceSDK
{
    // SDK sub-folders searched for the adb executable, in order
    private static String[] sPossibleToolFolderNames = {"tools", "platform-tools"};
    
	public AndroidDeviceSDK(File sdk) throws InvalidInputException
	{
		super(sdk);
		boolean adbLocationFound = false;
		int idx;
		for( idx = 0; idx < sPossibleToolFolderNames.length; idx++ ) {
			// Within each folder "adb.exe" is tried before "adb", and the first file that exists
			// wins, so "tools" takes precedence over "platform-tools".
			m_adbLocation = new File(new File(m_sdkLocation, sPossibleToolFolderNames[idx]), "adb.exe");
			if( m_adbLocation != null && m_adbLocation.exists() ) {
				adbLocationFound = true;
				break;
			}
			m_adbLocation = new File(new File(m_sdkLocation, sPossibleToolFolderNames[idx]), "adb");
			if( m_adbLocation != null && m_adbLocation.exists() ) {
				adbLocationFound = true;
				break;
			}
		}
		if( !adbLocationFound ) {
	    	throw new InvalidInputException("Could not locate adb: " + m_adbLocation);
		}
		m_highestPlatform = 0;
		File platforms = new File(m_sdkLocation, "platforms");
		if( platforms.exists() && platforms.isDirectory() ) {
			File[] platformDirs = platforms.listFiles();
			for( idx = 0; idx < platformDirs.length; idx++ ) {
				// The map is created only when the platforms folder exists; if no level is found
				// the constructor throws below, so getPlatformDirectoryForLatestAPI never sees a
				// null map.
				if( m_platforms == null )
					m_platforms = new HashMap<Integer, File>();
        		File sourceProps = new File(platformDirs[idx], "source.properties");
        		if( sourceProps != null && sourceProps.exists() ) {
        			try {
						FileInputStream sourcePropsStream = new FileInputStream(sourceProps);
						String sourcePropsStreamText = new String(Utils.readIn(sourcePropsStream), "UTF-8");
						// Only a line exactly of the form AndroidVersion.ApiLevel=<digits> counts;
						// folders without such a line are skipped.
						Pattern packagePatt = Pattern.compile("^AndroidVersion.ApiLevel=(\\d+)$", Pattern.MULTILINE); 
				   		Matcher match = packagePatt.matcher(sourcePropsStreamText);
				   		if( match.find() ) {
				   			int apiValue = new Integer(match.group(1)); 
							m_highestPlatform = Math.max(apiValue, m_highestPlatform);
				            // With folders at levels 8 and 10 the highest becomes 10; if two
				            // folders report the same level, the one listed later replaces the
				            // earlier one.
				            m_platforms.put(apiValue, platformDirs[idx]);
				   		}
            		} catch (FileNotFoundException e) {
            		} catch (UnsupportedEncodingException e) {
            		} catch (IOException e) {
            			e.printStackTrace();
            		}
        		}
			}
		}
		// Zero means no platform reported a level, which also covers a missing platforms folder.
		if( m_highestPlatform == 0) {
	    	throw new InvalidInputException("Could not locate platform directories: " + platforms);
		}
	}

	public File getADBLocation() {
		return m_adbLocation;
	}
	
    public File getPlatformDirectoryForLatestAPI() {
    	return m_platforms.get(m_highestPlatform);
    }

    /* (non-Javadoc)
     * @see com.adobe.air.ADTDeviceSDK#getDefaultSDKLocation()
     */
    @Override
    protected File getDefaultSDKLocation()
    {
        File defLocation = null;
        // Returns null when AIR_ANDROID_SDK_HOME is unset; the path is not checked for existence
        // here.
        String sdkPath = System.getenv("AIR_ANDROID_SDK_HOME");
        if( sdkPath != null )
        	defLocation = new File(sdkPath);
        return defLocation;
    }

    private File m_adbLocation;
    
    private HashMap<Integer, File> m_platforms;
    private int m_highestPlatform;
}
