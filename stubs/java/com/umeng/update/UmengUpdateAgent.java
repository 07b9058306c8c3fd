// Stand-in for the Umeng update SDK's UmengUpdateAgent: there is no update service, so a check
// always finds no newer version and never shows the update dialog (the dialog listener is kept only).
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static UmengDialogButtonListener dialogListener;

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	/** Checks for an update: none is ever available, so nothing is shown. */
	public static void update(Context context) {
	}
}
