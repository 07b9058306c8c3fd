// Stand-in for the PhotoCropper library's CropHandler: the screen that asked for a photo, told the outcome by CropHelper.handleResult.
package com.android.william.photocropper;

import android.app.Activity;
import android.net.Uri;

public interface CropHandler {

	void onPhotoCropped(Uri uri);

	void onCropCancel();

	void onCropFailed(String message);

	CropParams getCropParams();

	Activity getContext();
}
