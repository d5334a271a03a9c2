package com.unicom.dcLoader;

import android.util.Log;

// The loader's log: Android's log under one tag.
class Logger {

	private static final String TAG = "dcLoader";

	static void i(String msg) {
		Log.i(TAG, msg);
	}

	static void e(String msg) {
		Log.e(TAG, msg);
	}
}
