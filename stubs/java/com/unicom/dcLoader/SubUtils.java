// Stand-in for the carrier-billing service's bridge (a JNI class of the carrier's libunicomsdk.so):
// plain Java; it finds the SDK files that the loader copied and passes init and payments to the
// stand-in SDK com.unipay.unipay_sdk.UniPay, which answers unpaid.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;

import com.unipay.unipay_sdk.UniPay;

import java.io.File;

public class SubUtils {

	/** Loads the SDK from the files the loader copied; 1 when they are all there. */
	public int a(Context ctx) {
		File dir = ctx.getFilesDir();
		String[] names = dir.list();
		boolean lib = false;
		if (names != null) {
			for (String name : names) {
				lib |= name.matches("libcuextend_.*\\.so");
			}
		}
		for (String name : new String[] { "dynamic.dat", "v.dat", "custom.dat" }) {
			if (!new File(dir, name).isFile()) {
				return 0;
			}
		}
		return lib ? 1 : 0;
	}

	public ClassLoader z() {
		return UniPay.class.getClassLoader();
	}

	public void i(Context ctx, int requestCode, Handler handler) {
		UniPay.getInstance().init(ctx, requestCode, handler);
	}

	public void p(Context ctx, String transido, String billindex, String tradename, String cpparam,
			String feevalue, String sdkver, String versionid, String channel, Handler handler) {
		UniPay.getInstance().pay(ctx, transido, billindex, tradename, cpparam, feevalue, sdkver, versionid,
				channel, handler);
	}
}
