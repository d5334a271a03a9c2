/*
 * Builds the default Info.plist dictionary for an iOS app bundle on top of the Plist base class.
 */
package com.adobe.air.ipa;

import com.adobe.air.Plist;

public class IPAInfoPlist extends Plist {

    /**
     * Creates a template for the info.plist, with the required default cruft.
     */
    public static IPAInfoPlist newTemplate() {
        // Each call returns a fresh plist, so one caller's edits never reach another's.
        IPAInfoPlist plist = new IPAInfoPlist();
        DictionaryNode dict = plist.getRootDictionary();

        dict.putBoolean("CFBundleAllowMixedLocalizations", true);
        // Bundle version, identifier, executable and display name start as empty strings for
        // callers to overwrite through the root dictionary.
        dict.putString("CFBundleVersion", "");
        dict.putString("CFBundleShortVersionString", "");
        dict.putString("CFBundleIdentifier", "");
        dict.putString("CFBundleInfoDictionaryVersion", "6.0");
        dict.putString("CFBundleExecutable", "");
        dict.putString("CFBundleDisplayName", "");
        dict.putString("CFBundlePackageType", "APPL"); // Hard coded here.
        // The DT keys hold fixed build-environment values written as constants, not read from the
        // host.
        dict.putString("DTCompiler", "4.2");
        dict.putString("DTPlatformBuild", "8C134");
        dict.putString("DTPlatformName", "iphoneos");
        dict.putString("DTPlatformVersion", "4.2 Seed 2");
        dict.putString("DTSDKName", "iphoneos4.2");
        dict.putString("DTXcode", "0325");
        dict.putString("DTXcodeBuild", "10M2423");
        dict.putBoolean("LSRequiresIPhoneOS", true);
        dict.putString("MinimumOSVersion", "4.0");
        dict.putString("NSMainNibFile", "MainWindow");
        // The key with the ~ipad suffix names the nib used on iPad, while NSMainNibFile applies
        // elsewhere.
        dict.putString("NSMainNibFile~ipad", "MainWindow-iPad");

        dict.putString("CFBundleResourceSpecification", "ResourceRules.plist");

        return plist;
    }
}
