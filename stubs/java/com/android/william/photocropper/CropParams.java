// Stand-in for the PhotoCropper library's CropParams: where the cropped photo is written (uri, a JPEG
// file in external storage) and its size in pixels.
package com.android.william.photocropper;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class CropParams {

	public static final int DEFAULT_OUTPUT = 300;

	public Uri uri;
	public int outputX = DEFAULT_OUTPUT;
	public int outputY = DEFAULT_OUTPUT;

	public CropParams() {
		uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_cache_file.jpg"));
	}
}
