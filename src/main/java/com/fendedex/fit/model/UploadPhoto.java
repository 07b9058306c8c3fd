package com.fendedex.fit.model;

import android.content.Context;
import android.widget.ProgressBar;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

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
		// Returns at once; callback gets the outcome later. 10 * 1000 is 10 000 ms.
		Ion.a(context).h("https://koush.clockworkmod.com/test/echo")
			.b(10 * 1000)
			.c(new ProgressBar(context))
			.b("null", new File(filePath)).b().a(callback);
	}
}
