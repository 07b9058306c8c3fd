/*
 * Runs a barcode-scanning screen. It opens the camera on a preview surface and hands decoding to a
 * CaptureActivityHandler, which delivers each decoded result to handleDecode. The camera starts
 * through initCamera, reached by one of two paths: onResume calls it directly when the surface
 * survived a pause, and otherwise surfaceCreated calls it once the surface exists. hasSurface
 * records which case applies. onPause and onDestroy stop the handler before closing the camera
 * driver, so the next initCamera builds a new handler. A non-empty decoded text beeps, vibrates
 * and goes to CodeScanHandler, while an empty one shows a failure dialog.
 */
package com.fendedex.fit.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.fendedex.fit.R;
import com.fendedex.fit.model.CodeScanHandler;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.view.DialogTool;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * Initial the camera
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback {
	/**
	 * Drives preview and decoding while the camera is open. It is null before initCamera succeeds
	 * and after onPause or onDestroy, so callers of getHandler must allow for null.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed. It decides whether onResume opens the
	 * camera itself or waits for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Passed to the CaptureActivityHandler constructor; onResume resets it to null each time.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	/**
	 * Used for both the left and right channels in MediaPlayer.setVolume, on its 0 to 1 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	/**
	 * Length of the vibration, in milliseconds, for each decoded result.
	 */
	private static final long VIBRATE_DURATION = 200L;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// CameraManager.init must run before any CameraManager.get call in the lifecycle methods
		// below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		// The timer is notified on each decode and shut down in onDestroy.
		inactivityTimer = new InactivityTimer(this);
		if (titleBar != null) {
			titleBar.setTitle("二维码");
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.actionbar_back, "");
		}
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			// Setting the field to null after release lets a later initBeepSound build a fresh
			// player.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
		// Any exception from stopping the handler or closing the driver is caught and ignored, so
		// teardown cannot throw out of onDestroy.
		try {
			if (handler != null) {
				handler.quitSynchronously();
				handler = null;
			}
			CameraManager.get().closeDriver();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped before the driver closes and set to null, so initCamera creates a
		// new one on the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		LogUtil.i("resume");
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// These null values are what the next CaptureActivityHandler receives as its formats and
		// character set.
		decodeFormats = null;
		characterSet = null;

		// The beep is allowed only in normal ringer mode; silent or vibrate mode turns it off
		// until the next resume.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Builds a player only when playBeep is set and none exists yet.
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// With this guard, the callback opens the camera only once per surface lifetime.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register the callback and wait, instead of
		// opening the camera on a surface that is gone.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * If openDriver throws an IOException or RuntimeException, the method returns without creating
	 * a handler. No decoding starts, and getHandler keeps returning null.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {

			return;
		}
		// The null check keeps a single handler while the camera stays open.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	public void handleDecode(Result obj, Bitmap barcode) {
		// A null result is ignored. Otherwise the timer is told of activity and the beep and
		// vibration run before the text is checked.
		if (obj != null) {
			LogUtil.i(obj.getText());
			inactivityTimer.onActivity();
			playBeepSoundAndVibrate();
			String code = obj.getText();
			if (TextUtils.isEmpty(code)) {
				DialogTool.showMessageDialog(this, "二维码扫描失败!");
			} else {
				new CodeScanHandler(this, code);
			}
		}
	}

	/**
	 * Loads the raw beep resource into a prepared player on the music stream, and points the
	 * volume keys at that stream. On IOException the player is dropped to null, so
	 * playBeepSoundAndVibrate then skips the sound.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed once setDataSource has taken its offset and length.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate() {
		// Sound needs both playBeep and a prepared player. Vibration depends only on vibrate,
		// which onResume sets to true.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private final MediaPlayer.OnCompletionListener beepListener = new RewindOnCompletionListener(
			this);

	/**
	 * Posts restart_preview to the handler; it does nothing while the camera is not running.
	 */
	public void restartPreview() {
		if (handler != null) {
			handler.sendEmptyMessage(R.id.restart_preview);
		}

	}

}
