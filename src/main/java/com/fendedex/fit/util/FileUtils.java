package com.fendedex.fit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fendedex.fit.model.LocationApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image cache directory: files are named by StringUtils.replaceWithTail of their URL.
 */
public class FileUtils {

	public FileUtils(Context context) {
	}

	// the cache directory of the application, "images" under its cache dir
	public static String getStorageDirectory() {
		return LocationApplication.getInstance().getCacheDir().getPath() + File.separator + "images";
	}

	public static String getFilePath(String fileName) {
		return getStorageDirectory() + File.separator + fileName;
	}

	public boolean isFileExists(String fileName) {
		return new File(getFilePath(fileName)).exists();
	}

	public long getFileSize(String fileName) {
		return new File(getFilePath(fileName)).length();
	}

	public Bitmap getBitmap(String fileName) {
		return BitmapFactory.decodeFile(getFilePath(fileName));
	}

	/**
	 * Writes the bitmap under the name, as PNG when the name ends in ".png", else as JPEG. A null
	 * bitmap writes nothing.
	 */
	public void saveBitmap(String fileName, Bitmap bitmap) throws IOException {
		if (bitmap == null) {
			return;
		}
		new File(getStorageDirectory()).mkdirs();
		OutputStream out = new FileOutputStream(getFilePath(fileName));
		try {
			if (fileName.toLowerCase().endsWith(".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * Deletes every file in the directory; true when all are gone.
	 */
	public boolean deleteCache() {
		File[] files = new File(getStorageDirectory()).listFiles();
		boolean ok = true;
		if (files != null) {
			for (File f : files) {
				ok &= f.delete();
			}
		}
		return ok;
	}

	/**
	 * Moves the file into the directory under destName (copies and deletes where a rename is
	 * not possible); true on success.
	 */
	public boolean Move(File src, String destName) {
		new File(getStorageDirectory()).mkdirs();
		File dest = new File(getFilePath(destName));
		if (src.renameTo(dest)) {
			return true;
		}
		try {
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dest);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
			return src.delete();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
