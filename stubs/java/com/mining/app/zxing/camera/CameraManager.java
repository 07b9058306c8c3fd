// Stand-in for the scan screen's ZXing CameraManager. There is no camera here, a device: the preview
// frame is the image file named by the system property "fit.camera.image" (none when it is not set).
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraManager {

	private static CameraManager cameraManager;

	private boolean open;

	private CameraManager() {
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public void closeDriver() {
		open = false;
	}

	/** The current preview frame, or null while the driver is closed or when no readable image is set. */
	public Bitmap requestFrame() {
		String path = System.getProperty("fit.camera.image");
		if (!open || path == null) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
