package com.adobe.air.ipa;

/**
 * Package configuration names.
 */
public abstract class IPAConfigType {
    /** Use this value with -configuration argument for _creating_ Ad-Hoc distribution. */
    public static final String IPA_AD_HOC = "ipa-ad-hoc";
    /** Use this value with -configuration argument for _creating_ AppStore distribution. */
    public static final String IPA_APP_STORE = "ipa-app-store";
    /** Use this value with -configuration argument for _creating_ Test build .*/
    public static final String IPA_TEST = "ipa-test";
    /** Use this value with -configuration argument for _creating_ Debug build. */
    public static final String IPA_DEBUG = "ipa-debug";
    /** Use this value with -configuration argument for _creating_ Test Interpreter build. */
    public static final String IPA_TEST_INTERPRETER = "ipa-test-interpreter";
    /** Use this value with -configuration argument for _creating_ Debug Interpreter build. */
    public static final String IPA_DEBUG_INTERPRETER = "ipa-debug-interpreter";
}
