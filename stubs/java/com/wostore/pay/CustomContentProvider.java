// Stand-in for the carrier-billing SDK's entry class, which hands out the class loader of the SDK
// that the loader copied into the app's files (classes.jar); the stand-in SDK (com.unipay.unipay_sdk.UniPay)
// lies in this class's own loader.
package com.wostore.pay;

import android.content.Context;

import java.io.File;

public class CustomContentProvider {

	public static ClassLoader getSL(Context ctx) {
		if (!new File(ctx.getFilesDir(), "classes.jar").isFile()) {
			throw new IllegalStateException("SDK classes.jar not in " + ctx.getFilesDir());
		}
		return CustomContentProvider.class.getClassLoader();
	}
}
