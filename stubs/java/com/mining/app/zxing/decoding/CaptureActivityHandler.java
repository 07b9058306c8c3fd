// Stand-in for the scan screen's ZXing CaptureActivityHandler: decodes the CameraManager's frame with
// ZXing core (MultiFormatReader over the frame's pixels) on the main looper, and hands a found code to
// the activity's handleDecode(Result, Bitmap). Any message sent to it (the activity sends its
// restart_preview id) decodes the current frame again and redraws the activity's viewfinder. The
// activity's methods are called by name, so this needs no app class.
package com.mining.app.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	private final Activity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running = true;

	private final Runnable decodeFrame = new Runnable() {
		@Override
		public void run() {
			decode();
		}
	};

	public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
		post(decodeFrame);
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		removeCallbacks(decodeFrame);
		post(decodeFrame);
		callActivity("drawViewfinder", new Class<?>[0]);
	}

	public void quitSynchronously() {
		running = false;
		removeCallbacksAndMessages(null);
	}

	private void decode() {
		Bitmap frame = CameraManager.get().requestFrame();
		if (!running || frame == null) {
			return;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
		} catch (ReaderException e) {
			return;
		} finally {
			reader.reset();
		}
		callActivity("handleDecode", new Class<?>[] { Result.class, Bitmap.class }, result, frame);
	}

	private void callActivity(String name, Class<?>[] types, Object... args) {
		try {
			activity.getClass().getMethod(name, types).invoke(activity, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("scan activity lacks " + name, e);
		}
	}
}
