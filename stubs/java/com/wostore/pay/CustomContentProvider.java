// Stand-in for the carrier-billing SDK's entry class, which hands out the class loader of the SDK
// it loaded; the stand-in SDK (com.unipay.unipay_sdk.UniPay) lies in this class's own loader.
package com.wostore.pay;

import android.content.Context;

public class CustomContentProvider {

	public static ClassLoader getSL(Context ctx) {
		return CustomContentProvider.class.getClassLoader();
	}
}
