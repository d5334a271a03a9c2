// Stand-in for the carrier-billing SDK's payment class (the carrier's billing service, not rebuilt here):
// it answers every payment unpaid; only a test's own call to setPaid may make it answer paid.
package com.unipay.unipay_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class UniPay {

	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;

	private static final UniPay instance = new UniPay();
	private static volatile boolean paid = false;

	public static UniPay getInstance() {
		return instance;
	}

	/** For tests only: the answer the billing service gives from now on. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void init(Context ctx, int requestCode, Handler handler) {
		// nothing to set up: the stand-in service needs no session
	}

	/** Answers through the handler: arg1 the result, obj "text[paycode=billindex]". */
	public void pay(Context ctx, String transido, String billindex, String tradename, String cpparam,
			String feevalue, String sdkver, String versionid, String channel, Handler handler) {
		Message msg = handler.obtainMessage();
		if (paid) {
			msg.arg1 = PAY_SUCCESS;
			msg.obj = "支付成功[paycode=" + billindex + "]";
		} else {
			msg.arg1 = PAY_FAILED;
			msg.obj = "支付失败[paycode=" + billindex + "]";
		}
		handler.sendMessage(msg);
	}
}
