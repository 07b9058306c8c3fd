/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager, either at
 * once or after a short delay on a Timer. The delayed variants run their work on the Timer's own
 * background thread and cancel the timer after the single run, so its thread ends.
 */
package com.fendedex.fit.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class InputTools {
	/**
	 * @category 控制键盘 的打开与 关闭
	 * @param txtSearchKey
	 * @param status
	 */
	public static void KeyBoard(final EditText txtSearchKey, final String status) {
		// After 300 ms, status "open" shows the keyboard and any other value hides it. A null
		// status throws inside the timer thread instead of in the caller.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager m = (InputMethodManager) txtSearchKey
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (status.equals("open")) {
					m.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
				} else {
					m.hideSoftInputFromWindow(
							txtSearchKey.getWindowToken(), 0); // 隐藏键盘
				}
				timer.cancel();
			}

		}, 300);
	}

	/**
	 * 判断键盘是否打开
	 * 
	 * @param edittext
	 * @return 输入法是否处于活动状态
	 */
	public static boolean KeyBoard(EditText edittext) {
		InputMethodManager m = (InputMethodManager) edittext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		return m.isActive();
	}
	public static void hideKeyboard(View v){
		
		InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only when the input method reports itself active; otherwise it does nothing.
		if (manager.isActive()) {
			manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}

	}
	public static void showKeyboard(View v){
		InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.showSoftInput(v,InputMethodManager.SHOW_FORCED);
	}
	/**
	 * Runs the same check as hideKeyboard, after a 10 ms delay.
	 */
	public static void timerHideKeyboard(final View v){
		final Timer timer=new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (manager.isActive()) {
					manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				timer.cancel();
			}
		}, 10);
	}
		
	
}
