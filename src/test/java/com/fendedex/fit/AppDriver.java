package com.fendedex.fit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.ui.CustomProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as a user would: starts the backend stand-in, follows the
 * activities the app starts, clicks and types by id name, and prints what the screen shows.
 */
public class AppDriver {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();

	/** Starts the backend stand-in once, unless the setting "fit.host" already names a server. */
	public static void startBackend() {
		if (System.getProperty("fit.host") == null) {
			backend.BackendServer.start();
		}
	}

	/**
	 * Runs the main looper for about ms milliseconds, the app's clock going with real time, so
	 * network answers arrive and delayed messages run.
	 */
	public static void pump(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds or ms pass; returns the condition. */
	public static boolean pumpUntil(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			pump(20);
		}
		return condition.getAsBoolean();
	}

	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		if (!stack.isEmpty()) {
			stack.peek().pause().stop();
		}
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		stack.push(controller);
		return controller.get();
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/**
	 * Brings the screen in step with the app: starts the activities the current one started, and
	 * drops finished ones, handing their result to the one below.
	 */
	@SuppressWarnings("unchecked")
	public Activity follow() {
		boolean changed = true;
		while (changed && !stack.isEmpty()) {
			changed = false;
			shadowOf(Looper.getMainLooper()).idle();
			Activity top = stack.peek().get();
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(top.getApplication()).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null) {
				try {
					start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
				changed = true;
			} else if (top.isFinishing()) {
				ActivityController<? extends Activity> done = stack.pop();
				int code = shadowOf(top).getResultCode();
				Intent data = shadowOf(top).getResultIntent();
				done.pause().stop().destroy();
				if (!stack.isEmpty()) {
					Activity below = stack.peek().get();
					try {
						shadowOf(below).receiveResult(top.getIntent(), code, data);
					} catch (RuntimeException notStartedForResult) {
						// started with startActivity: no result goes back
					}
					stack.peek().restart().resume();
				}
				changed = true;
			}
		}
		return current();
	}

	/** The latest dialog, while it shows over the current activity. */
	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing() || current() == null) {
			return null;
		}
		Context context = dialog.getContext();
		while (context instanceof ContextWrapper && context != current()) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == current() ? dialog : null;
	}

	/** The latest dialog's root while it shows, else the current activity's. */
	public View root() {
		Dialog dialog = dialog();
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		return current().getWindow().getDecorView();
	}

	public View find(String idName) {
		View found = find(root(), idName);
		if (found == null) {
			found = find(current().getWindow().getDecorView(), idName);
		}
		if (found == null) {
			throw new IllegalArgumentException("no visible view " + idName);
		}
		return found;
	}

	private View find(View view, String name) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (name.equals(idName(view)) || (view instanceof TextView && !(view instanceof EditText)
				&& name.equals(String.valueOf(((TextView) view).getText())) && view.isClickable())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * One step: "click id", "type id=text", "item listId position", "swipe pagerId" (next page),
	 * "back", "wait ms".
	 */
	public void step(String step) {
		String[] parts = step.trim().split("\\s+", 2);
		String arg = parts.length > 1 ? parts[1].trim() : "";
		if (parts[0].equals("click")) {
			View view = find(arg);
			if (!view.performClick()) {
				view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
				view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
			}
		} else if (parts[0].equals("type")) {
			int eq = arg.indexOf('=');
			((TextView) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
		} else if (parts[0].equals("item")) {
			String[] list = arg.split("\\s+");
			View found = find(list[0]);
			if (found instanceof PullToRefreshBase) {
				found = ((PullToRefreshBase<?>) found).getRefreshableView();
			}
			AdapterView<?> view = (AdapterView<?>) found;
			int position = Integer.parseInt(list[1]);
			if (view instanceof ListView) {
				position += ((ListView) view).getHeaderViewsCount();
			}
			view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		} else if (parts[0].equals("swipe")) {
			android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(arg);
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		} else if (parts[0].equals("back")) {
			// a person presses back once the screen has loaded, not into its loading dialog
			pumpUntil(() -> !(dialog() instanceof CustomProgressDialog), 5000);
			Dialog dialog = dialog();
			if (dialog != null) {
				dialog.dismiss();
			} else {
				current().onBackPressed();
			}
		} else if (parts[0].equals("wait")) {
			pump(arg.isEmpty() ? 1000 : Long.parseLong(arg));
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
		pump(300);
		follow();
	}

	public static String idName(View view) {
		if (view.getId() == View.NO_ID || view.getId() <= 0) {
			return null;
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The current screen as text: activity, shown dialog, last toast, and each visible view. */
	public String dump() {
		StringBuilder sb = new StringBuilder();
		sb.append("== ").append(current().getClass().getName()).append('\n');
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			sb.append("toast: ").append(toast).append('\n');
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			sb.append("-- dialog\n");
			dump(dialog.getWindow().getDecorView(), sb, 1);
			sb.append("-- under it\n");
		}
		dump(current().getWindow().getDecorView(), sb, 1);
		return sb.toString();
	}

	private void dump(View view, StringBuilder sb, int depth) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = idName(view);
		String text = null;
		if (view instanceof EditText) {
			text = "[" + ((EditText) view).getText() + "] hint: " + ((EditText) view).getHint();
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text = "\"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof CompoundButton) {
			text = (text == null ? "" : text) + (((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
		}
		if (id != null || text != null) {
			for (int i = 0; i < depth; i++) {
				sb.append("  ");
			}
			sb.append(view.getClass().getSimpleName());
			if (id != null) {
				sb.append(" #").append(id);
			}
			if (text != null) {
				sb.append(' ').append(text.replace('\n', ' '));
			}
			if (!view.isEnabled()) {
				sb.append(" (disabled)");
			}
			sb.append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), sb, depth + 1);
			}
		}
	}

	/** Writes a PNG of the current screen (and the dialog over it) to the given file. */
	public void screenshot(File file) throws Exception {
		View decor = current().getWindow().getDecorView();
		int w = Math.max(decor.getWidth(), 1);
		int h = Math.max(decor.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		Dialog dialog = dialog();
		if (dialog != null) {
			View top = dialog.getWindow().getDecorView();
			canvas.save();
			canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
			top.draw(canvas);
			canvas.restore();
		}
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
