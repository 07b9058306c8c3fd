// Stand-in for the PhotoCropper library's CropHelper. Builds the camera intent (request code 128,
// photo written to the CropParams uri) and the gallery intent (request code 127, picked image returned
// as the result's data uri); handleResult takes the photo of a 127/128 result (the data uri, else the
// file at the CropParams uri), scales it to the CropParams size, writes it as JPEG to the CropParams
// uri and hands that uri to the CropHandler. Results under other request codes are not its own.
package com.android.william.photocropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropHelper {

	public static final int REQUEST_CROP = 127;
	public static final int REQUEST_CAMERA = 128;

	public static Intent buildCaptureIntent(Uri uri) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
	}

	public static Intent buildCropFromGalleryIntent(CropParams params) {
		return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
				.putExtra("outputX", params.outputX).putExtra("outputY", params.outputY);
	}

	public static boolean clearCachedCropFile(Uri uri) {
		if (uri == null || uri.getPath() == null) {
			return false;
		}
		File file = new File(uri.getPath());
		return file.exists() && file.delete();
	}

	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		if (handler == null || (requestCode != REQUEST_CROP && requestCode != REQUEST_CAMERA)) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			handler.onCropCancel();
			return;
		}
		CropParams params = handler.getCropParams();
		if (params == null) {
			handler.onCropFailed("no crop parameters");
			return;
		}
		Uri source = data != null && data.getData() != null ? data.getData() : params.uri;
		Bitmap picked;
		try {
			InputStream in = handler.getContext().getContentResolver().openInputStream(source);
			try {
				picked = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			handler.onCropFailed(e.getMessage());
			return;
		}
		if (picked == null) {
			handler.onCropFailed("Not an image: " + source);
			return;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(picked, params.outputX, params.outputY, true);
		try {
			File target = new File(params.uri.getPath());
			target.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(target);
			try {
				scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			handler.onCropFailed(e.getMessage());
			return;
		}
		handler.onPhotoCropped(params.uri);
	}
}
