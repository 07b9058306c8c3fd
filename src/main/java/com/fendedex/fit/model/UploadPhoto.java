/*
 * Uploads an image file as the member's avatar with Ion, passing the member id in the query string
 * and handing the JSON response to the given callback.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.widget.ProgressBar;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.fendedex.fit.util.FitnessAPI;

import java.io.File;

public class UploadPhoto {

	/**
	 * 图片上传
	 * 
	 * @param filePath
	 *            图片路径
	 */
	public static void upload(Context context, String userId, String filePath,
			FutureCallback callback) {
		// The request times out after 10 seconds, and the file goes in a multipart part whose name
		// is the literal text "null".
		Ion.with(context).load(FitnessAPI.UPLOAD_AVATAR_URL + "?memberId=" + userId)
			.setTimeout(10 * 1000)
			.uploadProgressBar(new ProgressBar(context))
			.setMultipartFile("null", new File(filePath)).asJsonObject().setCallback(callback);
	}
}
