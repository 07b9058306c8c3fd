// Stand-in for the WeChat and Alipay payment SDKs behind the app's util.PayUtil. There is no payment service
// here, so it answers unpaid: Alipay reports failure to its callback, WeChat pays nothing (there is no WeChat
// client, and the app has no WeChat result screen). Only a test may make Alipay answer paid (setAnswerPaid).
package com.fendedex.fit.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fendedex.fit.data.PayParamBean;

public class PayUtil {

	/** The payment result of Alipay: paySuccess, payFailue or payWating, with the result status. */
	public interface AliPayCallBack {
		void paySuccess(String status);

		void payFailue(String status);

		void payWating(String status);
	}

	private static boolean answerPaid;

	private final Activity activity;

	public PayUtil(Activity activity) {
		this.activity = activity;
	}

	/** For tests only: makes the following Alipay payments answer paid (true) or unpaid (false, the default). */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Alipay: answers on the main thread, "9000" when paid, otherwise "4000" (payment failed). */
	public void aliPay(PayParamBean bean, final AliPayCallBack callBack) {
		final boolean paid = answerPaid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				toast(paid ? "支付成功" : "支付失败");
				if (paid) {
					callBack.paySuccess("9000");
				} else {
					callBack.payFailue("4000");
				}
			}
		});
	}

	/** WeChat: no WeChat client is here, so nothing is paid and no result comes back. */
	public void wxPay(PayParamBean bean) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				toast("支付失败");
			}
		});
	}

	private void toast(String text) {
		if (activity != null) {
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		}
	}
}
