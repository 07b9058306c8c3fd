package com.fendedex.fit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendedex.fit.ui.CustomProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the app under Robolectric as a user would: starts the backend stand-in, follows the
 * activities the app starts, taps and types by id name, and prints what the screen shows. It also
 * plays the device's part: the media scanner, the camera and gallery apps (the picture of the
 * setting "fit.camera.image"), the scan screen's preview surface and the browser's page loads.
 */
public class AppDriver {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	/** Intents for the device's apps (dial, call, camera...) sent since the last step began. */
	private final List<Intent> outside = new ArrayList<Intent>();
	/** Each WebView's last load that its client was told of: {url, data, data with base URL, page text}. */
	private final Map<WebView, Object[]> pages = new WeakHashMap<WebView, Object[]>();
	/** The preview surface callbacks already told their surface exists. */
	private final Set<SurfaceHolder.Callback> surfaces = Collections.newSetFromMap(new WeakHashMap<SurfaceHolder.Callback, Boolean>());

	/** The device's media provider, as far as the platform asks it: scanning a file answers the file itself. */
	public static class DeviceMedia extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	public AppDriver() {
		Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
	}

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

	/** Starts the launcher activity, as the device's launcher does. */
	@SuppressWarnings("unchecked")
	public Activity launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		try {
			start((Class<? extends Activity>) Class.forName(info.activityInfo.name), launch);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		pump(500);
		return follow();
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
			} else if (next != null) {
				deviceApp(top, next);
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
		if (!stack.isEmpty()) {
			device(current().getWindow().getDecorView());
		}
		return current();
	}

	/**
	 * An intent that names no screen of the app goes to the device's apps: it is printed with the
	 * screen, and the camera or gallery answers a request for a picture with the setting's picture.
	 */
	private void deviceApp(Activity top, Intent intent) {
		outside.add(intent);
		String action = intent.getAction();
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)
				|| Intent.ACTION_PICK.equals(action)) {
			String picture = System.getProperty("fit.camera.image");
			Intent data = null;
			try {
				Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				if (picture != null && output != null) {
					Files.copy(new File(picture).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					data = new Intent();
				} else if (picture != null) {
					data = new Intent().setData(Uri.fromFile(new File(picture)));
				}
			} catch (java.io.IOException e) {
				data = null;
			}
			shadowOf(top).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
		}
	}

	/**
	 * The device's part in what shows: a preview surface is created, and a WebView's load finishes
	 * (its client is told, and the page's text is kept for the screen).
	 */
	private void device(View view) {
		if (view instanceof SurfaceView) {
			SurfaceHolder holder = ((SurfaceView) view).getHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
				if (surfaces.add(callback)) {
					callback.surfaceCreated(holder);
				}
			}
		} else if (view instanceof WebView) {
			WebView web = (WebView) view;
			ShadowWebView shadow = shadowOf(web);
			Object[] told = pages.get(web);
			Object[] now = { shadow.getLastLoadedUrl(), shadow.getLastLoadData(), shadow.getLastLoadDataWithBaseURL(), null };
			int changed = -1;
			for (int i = 0; i < 3; i++) {
				if (now[i] != null && (told == null || now[i] != told[i])) {
					changed = i;
				}
			}
			if (changed < 0 || shadow.getWebViewClient() == null) {
				return;
			}
			pages.put(web, now);
			String url = changed == 0 ? (String) now[0] : "about:blank";
			now[3] = changed == 0 ? fetch(url) : changed == 1 ? shadow.getLastLoadData().data : shadow.getLastLoadDataWithBaseURL().data;
			shadow.getWebViewClient().onPageStarted(web, url, null);
			shadow.getWebViewClient().onPageFinished(web, url);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				device(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** The page at that URL, as the browser gets it. */
	private static String fetch(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(5000);
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			try {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return "(page not loaded: " + e + ")";
		}
	}

	/** Whether the window's context is the current activity. */
	private boolean overCurrent(Context context) {
		while (context instanceof ContextWrapper && context != current()) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == current();
	}

	/** The dialogs that show over the current activity, topmost (latest shown) first. */
	public List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<Dialog>();
		List<Dialog> all = ShadowDialog.getShownDialogs();
		for (int i = all.size() - 1; current() != null && i >= 0; i--) {
			Dialog dialog = all.get(i);
			if (dialog.isShowing() && !shown.contains(dialog) && overCurrent(dialog.getContext())) {
				shown.add(dialog);
			}
		}
		return shown;
	}

	/** The topmost dialog over the current activity, or null. */
	public Dialog dialog() {
		List<Dialog> shown = dialogs();
		return shown.isEmpty() ? null : shown.get(0);
	}

	/** The pop-up window showing over the current activity, or null. */
	public PopupWindow popup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && popup.isShowing() && overCurrent(popup.getContentView().getContext()) ? popup : null;
	}

	/** What shows, topmost first: the dialogs, a pop-up (its content named "popup"), the activity. */
	public List<View> roots() {
		List<View> roots = new ArrayList<View>();
		for (Dialog dialog : dialogs()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		PopupWindow popup = popup();
		if (popup != null) {
			roots.add(popup.getContentView());
		}
		roots.add(current().getWindow().getDecorView());
		return roots;
	}

	public View find(String idName) {
		PopupWindow popup = popup();
		if (idName.equals("popup") && popup != null) {
			return popup.getContentView();
		}
		for (View root : roots()) {
			View found = find(root, idName);
			if (found != null) {
				return found;
			}
		}
		throw new IllegalArgumentException("no visible view " + idName);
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
	 * One step: "click id" (a tap), "type id=text", "enter id" (the keyboard's action key),
	 * "item listId position", "swipe pagerId" (next page), "pullup id" / "pulldown id" (a
	 * pull-to-refresh list's gestures), "js webviewId name.method(args)" (the page's script
	 * calls the app), "back", "restart" (a later start of the app), "wait ms".
	 */
	public void step(String step) {
		String[] parts = step.trim().split("\\s+", 2);
		String arg = parts.length > 1 ? parts[1].trim() : "";
		outside.clear();
		if (parts[0].equals("click")) {
			// a tap: touch down and up, which reach a touch listener first, then the view's own click
			View view = find(arg);
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		} else if (parts[0].equals("type")) {
			int eq = arg.indexOf('=');
			((TextView) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
		} else if (parts[0].equals("enter")) {
			TextView field = (TextView) find(arg);
			int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
			field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
		} else if (parts[0].equals("item")) {
			String[] list = arg.split("\\s+");
			View found = find(list[0]);
			if (found instanceof PullToRefreshBase) {
				found = ((PullToRefreshBase<?>) found).getRefreshableView();
			}
			while (!(found instanceof AdapterView)) {
				found = ((ViewGroup) found).getChildAt(0);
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
		} else if (parts[0].equals("pullup") || parts[0].equals("pulldown")) {
			// a pull starts where the list ends (up) or begins (down), so the list is scrolled there first
			PullToRefreshBase<?> pull = (PullToRefreshBase<?>) find(arg);
			AdapterView<?> list = (AdapterView<?>) pull.getRefreshableView();
			list.setSelection(parts[0].equals("pullup") ? list.getCount() - 1 : 0);
			pump(100);
			if (parts[0].equals("pullup")) {
				pull.pullUp();
			} else {
				pull.pullDown();
			}
		} else if (parts[0].equals("js")) {
			String[] js = arg.split("\\s+", 2);
			script(shadowOf((WebView) find(js[0])).getJavascriptInterface(js[1].substring(0, js[1].indexOf('.'))), js[1]);
		} else if (parts[0].equals("back")) {
			// a person presses back once the screen has loaded, not into its loading dialog
			pumpUntil(() -> !(dialog() instanceof CustomProgressDialog), 5000);
			Dialog dialog = dialog();
			if (dialog != null) {
				dialog.dismiss();
			} else {
				current().onBackPressed();
			}
		} else if (parts[0].equals("restart")) {
			// the app's screens close (the top one in view, the others stopped), its stored data stays
			stack.peek().pause().stop();
			while (!stack.isEmpty()) {
				stack.pop().destroy();
			}
			launch();
		} else if (parts[0].equals("wait")) {
			pump(arg.isEmpty() ? 1000 : Long.parseLong(arg));
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
		pump(300);
		follow();
	}

	/** Calls a method of the page's JavaScript interface, as "name.method(arg, 'text', ...)" asks. */
	private static void script(Object bridge, String call) {
		Matcher m = Pattern.compile("\\w+\\.(\\w+)\\((.*)\\)").matcher(call.trim());
		if (bridge == null || !m.matches()) {
			throw new IllegalArgumentException("no JavaScript interface call " + call);
		}
		String[] args = m.group(2).trim().isEmpty() ? new String[0] : m.group(2).trim().split("\\s*,\\s*");
		for (Method method : bridge.getClass().getMethods()) {
			if (method.getName().equals(m.group(1)) && method.getParameterCount() == args.length
					&& method.isAnnotationPresent(JavascriptInterface.class)) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					String text = args[i].replaceAll("^['\"]|['\"]$", "");
					Class<?> type = method.getParameterTypes()[i];
					values[i] = type == int.class ? Integer.valueOf(text) : type == long.class ? Long.valueOf(text)
							: type == double.class ? Double.valueOf(text) : type == boolean.class ? Boolean.valueOf(text) : text;
				}
				try {
					method.invoke(bridge, values);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
		throw new IllegalArgumentException("no JavaScript interface call " + call);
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

	/**
	 * The current screen as text: activity, last toast, intents sent to the device's apps, each
	 * dialog over it (topmost first) and a pop-up, then each visible view.
	 */
	public String dump() {
		StringBuilder sb = new StringBuilder();
		sb.append("== ").append(current().getClass().getName()).append('\n');
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			sb.append("toast: ").append(toast).append('\n');
		}
		for (Intent intent : outside) {
			sb.append("intent: ").append(intent.getAction()).append(intent.getData() != null ? " " + intent.getData() : "").append('\n');
		}
		List<View> roots = roots();
		int dialogs = dialogs().size();
		for (int i = 0; i < roots.size(); i++) {
			if (i > 0 && i == roots.size() - 1) {
				sb.append("-- under it\n");
			} else if (i < roots.size() - 1) {
				sb.append(i < dialogs ? "-- dialog\n" : "-- popup\n");
			}
			dump(roots.get(i), sb, 1);
		}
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
		} else if (view instanceof WebView && pages.containsKey(view)) {
			text = "\"" + String.valueOf(pages.get(view)[3]).replaceAll("(?is)<(script|style)\\b.*?</\\1>|<[^>]*>", " ")
					.replace("&nbsp;", " ").replaceAll("\\s+", " ").trim() + "\"";
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text = "\"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			text = list.getCount() == 0 ? "(no items)" : "(items " + (list.getFirstVisiblePosition() + 1) + "-"
					+ (list.getLastVisiblePosition() + 1) + " of " + list.getCount() + ")";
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
		List<Dialog> dialogs = dialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			View top = dialogs.get(i).getWindow().getDecorView();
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
