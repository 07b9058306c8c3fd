/*
 * Caches bitmaps in an LRU memory cache keyed by a url-derived name, backed by image files on disk
 * through FileUtils, and fetches missing images over HTTP. The getters look in memory, then read
 * and decode the disk file, and put the result in memory. The load methods run a getter; on a miss
 * they queue a task on a shared five-thread pool, hand it an ImageLoadResultHandler wrapping the
 * caller's listener, and return null at once. Keys come from StringUtils.replaceWithTail, and
 * sized variants get a sizedName prefix so they sit apart from the full-size entry. One instance
 * per process holds the one cache and pool every caller shares.
 */
package com.fendedex.fit.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FileUtils;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.util.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	
	/**
	 * Built lazily by getInstance; volatile so the double-checked lock publishes a fully
	 * constructed object.
	 */
	private volatile static ImageLoader instance;
	FileUtils fileUtils;
	private volatile LruCache<String, Bitmap> memoryCache;
	private Context context;
	private ExecutorService executor = null;
	private ImageLoader(Context context) {
		this.context = context;
		// The cast binds to maxMemory() before the division, so half the heap limit as an int is
		// passed to MemoryLruCache as its limit; how entries are weighed against it is decided in
		// that class.
		this.memoryCache = createMemoryCache(context,
				(int) Runtime.getRuntime().maxMemory() / 2);
		this.fileUtils = new FileUtils(context);
	}

	/**
	 * The Context of the first call is kept for the whole process; later calls return the same
	 * loader whatever ctx they pass.
	 */
	public static ImageLoader getInstance(Context ctx) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(ctx);
				}
			}
		}
		return instance;
	}

	private LruCache<String, Bitmap> createMemoryCache(Context ctx,
			int memoryClass) {

		return new MemoryLruCache(this, memoryClass);
	}
	
	
	/**
	 * Sends a GET with 15-second connect and read timeouts, reads the whole body into memory and
	 * has ImageUtil resize it to width by height. A non-200 status shows a toast and returns null,
	 * and any exception is printed and also gives null. The connection is disconnected in every
	 * case. Nothing is cached or written to disk here.
	 */
	final Bitmap downloadBitmap(String downloadPath, int width, int height) {

		HttpURLConnection connection = null;
		try{
			URL url = new URL(downloadPath);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setDoOutput(false);
			
			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inStream = connection.getInputStream();

				byte[] buffer = readStream(inStream);// 获得图片的二进制数据

				Bitmap bitmap = ImageUtil.getResizedBitmap(buffer, width, height);
				return bitmap;
			}
			else{
				UIUtils.showToastShort("网络连接失败");
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}finally{
			if(connection != null){
				connection.disconnect();
			}
		}
		return null;
	}

	// 从输入流中获取数据
	public byte[] readStream(InputStream inStream) throws IOException {
		// Copies 1024 bytes at a time until read returns -1, then closes both streams, so the
		// caller's input stream is closed once this returns normally.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.flush();
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Memory first, then the disk file named by url, where a zero-length file counts as missing. A
	 * bitmap read from disk is put in memory so the next call is a memory hit. Returns null when
	 * neither has it.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap result = null;
		if (getCachedBitmap(url) != null) {
			result = getCachedBitmap(url);
		} else if (fileUtils.isFileExists(url)&&fileUtils.getFileSize(url)!=0) {
			result = fileUtils.getBitmap(url);
			putCache(url, result);
		} 
		return result;
	}
	
	// A sized bitmap is cached, in memory and on disk, under its sized name, apart from the
	// full-size image of the url; without a sized file, the url's full-size file is resized.
	public Bitmap getFixedSizeBitmap(String url, int width, int height){
		Bitmap result = null;
		String sizedUrl = sizedName(url, width, height);
		if (getCachedBitmap(sizedUrl) != null) {
			result = getCachedBitmap(sizedUrl);
		} else {
			// the disk is read only when memory has no sized bitmap
			String file = fileUtils.isFileExists(sizedUrl) ? sizedUrl : url;
			if (fileUtils.isFileExists(file)&&fileUtils.getFileSize(file)!=0) {
				result = ImageUtil.getResizedBitmap(FileUtils.getFilePath(file), width, height);
				putCache(sizedUrl, result);
			}
		}
		return result;
		
	}

	// the size goes first, so the name keeps the url's extension (the disk format follows it)
	static String sizedName(String tailedUrl, int width, int height) {
		// Example: sizedName("a.jpg", 100, 200) gives "100x200_a.jpg".
		return width + "x" + height + "_" + tailedUrl;
	}
	
	/**
	 * Unlike getFixedSizeBitmap, the resized bitmap is cached under url itself, so a later
	 * getBitmap or getScaledBitmap for the same url gets whatever size was cached first.
	 */
	public Bitmap getScaledBitmap(String url, int width, int height){
		Bitmap result = null;
		if (getCachedBitmap(url) != null) {
			result = getCachedBitmap(url);
		} else if (fileUtils.isFileExists(url)&&fileUtils.getFileSize(url)!=0) {
			result = ImageUtil.getResizedBitmap(FileUtils.getFilePath(url), width, height);
			putCache(url, result);
		} 
		return result;
		
	}
	
	/**
	 * Same memory-then-disk lookup, but the file is resized to the screen width and height from
	 * DeviceInfo; the result shares the url key with the other full-name getters.
	 */
	public Bitmap getScreenSizedBitmap(String url){
		Bitmap result = null;
		if (getCachedBitmap(url) != null) {
			result = getCachedBitmap(url);
		} else if (fileUtils.isFileExists(url)&&fileUtils.getFileSize(url)!=0) {
			result = ImageUtil.getResizedBitmap(FileUtils.getFilePath(url), DeviceInfo.scrrenWidth(context), DeviceInfo.scrrenHeight(context));
			putCache(url, result);
		} 
		return result;
	}

	/**
	 * Keeps an existing live entry: a put for a url that already holds an unrecycled bitmap is
	 * ignored, while a recycled one is replaced. A null bitmap is never stored.
	 */
	public void putCache(String url, Bitmap bitmap) {
		if (getCachedBitmap(url) == null && bitmap != null) {
			memoryCache.put(url, bitmap);
		}
	}
	
		


  /**
   * Returns the sized bitmap at once when memory or disk has it. Otherwise it returns null and
   * queues an ImageLoadSizedTask with the original url and the sized name, and the listener goes
   * to the ImageLoadResultHandler that task receives. A null or empty url returns null without
   * queuing anything.
   */
  @SuppressLint("HandlerLeak")
public Bitmap loadSizedImage(String url,final onImageLoaderListener listener, int width, int height) {
		
		if(url == null || url.length() == 0){
			return null;
		}
		Bitmap result = null;
		String tailedUrl = StringUtils.replaceWithTail(url);
		result = getFixedSizeBitmap(tailedUrl, width, height);
		if (result == null) {

			ImageLoadResultHandler handler = new ImageLoadResultHandler(this, listener, url);
			Runnable downloadTask = new ImageLoadSizedTask(this, url, width, height, sizedName(tailedUrl, width, height), handler);
			getExecutor().execute(downloadTask);

		}
		return result;

	}

	/**
	 * Creates a five-thread pool on first use; shutdown sets the field back to null, so the next
	 * call builds a fresh pool.
	 */
	public ExecutorService getExecutor() {
		if(executor == null){
			synchronized (ExecutorService.class) {
				if(executor == null){
					executor = Executors.newFixedThreadPool(5);
				}
			}
		}
		
		return executor;
	}
	
	/**
	 * shutdownNow interrupts running tasks and drops queued ones, so queued tasks never run.
	 */
	public synchronized void shutdown(){
		if(executor != null){
			executor.shutdownNow();
			executor = null;
		}
		
	}

	/**
	 * Checks memory only, never disk: on a memory miss an ImageLoadTask is queued even when the
	 * file is already stored, and null is returned.
	 */
	public Bitmap loadImageAsync(String url,final onImageLoaderListener listener) {
		Bitmap result = null;
		String tailedUrl = StringUtils.replaceWithTail(url);
		result = getCachedBitmap(tailedUrl);
		if (result == null) {

			ImageLoadResultHandler handler = new ImageLoadResultHandler(this, listener, url);
			Runnable downloadTask = new ImageLoadTask(this, url, handler, tailedUrl);
			getExecutor().execute(downloadTask);

		}
		return result;

	}

	/**
	 * Checks memory and disk through getBitmap; only when both miss is an ImageDownloadTask
	 * queued, keyed by the tailed url, and null returned.
	 */
	public Bitmap loadImage(String url,final onImageLoaderListener listener) {
		String tailedUrl = StringUtils.replaceWithTail(url);
		Bitmap result = getBitmap(tailedUrl);
		if (result == null) {

			ImageLoadResultHandler handler = new ImageLoadResultHandler(this, listener, url);
			Runnable downloadTask = new ImageDownloadTask(this, url, handler, tailedUrl);
			getExecutor().execute(downloadTask);

		}
		return result;

	}

	/**
	 * A recycled bitmap is reported as a miss but stays in the cache until it is evicted or
	 * replaced by putCache.
	 */
	public Bitmap getCachedBitmap(String url) {
		Bitmap cachedBitmap = memoryCache.get(url);
		if(cachedBitmap != null && cachedBitmap.isRecycled())
			cachedBitmap = null;
		return cachedBitmap;

	}

	/**
	 * Empties memory first, then returns whether FileUtils removed the disk cache.
	 */
	public boolean clearCache() {
		memoryCache.evictAll();
		return fileUtils.deleteCache();

	}

	/**
	 * Streams the body, with 5-second timeouts, into the storage directory under
	 * StringUtils.replaceWithTail(url), the same name the load methods use as key, so the disk
	 * getters find it later. mkdir creates only the last directory level. Returns the full-size
	 * decode, or null on a non-200 status or any exception; the bitmap is not put in memory here.
	 */
	final Bitmap downloadAndSave(String url) {
		HttpURLConnection connection = null;
		try{
			 URL ur = new URL(url);
			 connection = (HttpURLConnection) ur.openConnection();
	         connection.setConnectTimeout(5 * 1000); 
	         connection.setReadTimeout(5 * 1000); 
	         connection.setRequestMethod("GET"); 
	         int responseCode = connection.getResponseCode(); 
		         if (responseCode == HttpURLConnection.HTTP_OK) {   
		        	 InputStream inputStream = connection.getInputStream();
		        	 String storagePath = FileUtils.getStorageDirectory();
		        	 File storageDirectory = new File(storagePath);
		        	 if(!storageDirectory.exists())
		        		 storageDirectory.mkdir();
		        	 String imagePath = storagePath + File.separator + StringUtils.replaceWithTail(url);
		        		
		        	 File imageFile = new File(imagePath);
		        	 if(!imageFile.exists())
		        		 imageFile.createNewFile();
		        	 byte[] buffer = new byte[1024];
		        	 int len = -1;
		        	 OutputStream out = new FileOutputStream(imageFile); 
		        	 try {
		        		 while((len = inputStream.read(buffer)) != -1){
		        			 out.write(buffer, 0, len);
		        		 }
		        		 out.flush();
		        	 } finally {
		        		 out.close();
		        	 }
		        	 inputStream.close();
		        	 Bitmap cb = BitmapFactory.decodeFile(imageFile.getPath());
		        	 return cb;
		         }
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(connection != null){
				connection.disconnect();
			}
		}
		return null;
	}



	/**
	 * Memory-then-disk like getBitmap, but the file is decoded at full size with BitmapFactory and
	 * never resized.
	 */
	public Bitmap getBitmapFromFile(String url) {
		Bitmap result = null;
		if (getCachedBitmap(url) != null) {
			result = getCachedBitmap(url);
		} else if (fileUtils.isFileExists(url)&&fileUtils.getFileSize(url)!=0) {
			result = BitmapFactory.decodeFile(FileUtils.getFilePath(url));
			putCache(url, result);
		} 
		return result;
		
	}

	public FileUtils getFileUtils() {
		return fileUtils;
	}

	/**
	 * Receives a loaded bitmap together with the url it was requested for.
	 */
	public interface onImageLoaderListener {

		void onImageLoaded(Bitmap result, String url);

	}

}
