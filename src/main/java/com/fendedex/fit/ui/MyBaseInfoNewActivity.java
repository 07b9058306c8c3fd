/*
 * Shows the stored user's profile read-only: name, gender label and a round-cornered avatar, plus
 * a footer button wired to a LogoutClickListener. Avatar replacement uses a crop-and-upload flow.
 * onPhotoCropped records the cropped path and uploads the file. onResponseSuccess then stores the
 * returned photo id and moves the file to a name derived from that id before showing it.
 * refreshMainActivity refreshes the first tracked activity when it is a MainActivity.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.william.photocropper.CropHelper;
import com.android.william.photocropper.CropParams;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.iosdialogtheme.IosDialog;
import com.fendedex.fit.iosdialogtheme.IosDialog.OnMyItemClickListner;
import com.fendedex.fit.iosdialogtheme.SheetItem;
import com.fendedex.fit.model.BaseIonRequest.IHttpcallBack;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.model.LocationApplication;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FileUtils;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的个人资料
 */

public class MyBaseInfoNewActivity extends BaseActivity implements
		OnMyItemClickListner, IHttpcallBack {

	/**
	 * Sheet item ids that onItemClick switches on.
	 */
	public static final int DEFAULT_ACTION = 0;
	public static final int CAMERA_ACTION = 1;
	public static final int GALLERY_ACTION = 2;

	/**
	 * Request types onRequestSuccess accepts; it changes nothing for any of them.
	 */
	public static final int TYPE_NAME = 0;
	public static final int TYPE_SEX = 1;
	public static final int TYPE_AGE = 2;

	private View rootView;
	ImageView avatarImage; // 个人头像
	private TextView nameView;
	private TextView genderView;
	private TextView footerButton;
	private LinearLayout headerLayout; // 黑色背景头部
	private ImageLoader imageLoader;
	private CropParams cropParams;
	/**
	 * Set in onPhotoCropped and read by onResponseSuccess after the upload returns.
	 */
	private String croppedPath;

	/**
	 * The header gets a NoOpClickListener and the footer a LogoutClickListener. refreshAvatar at
	 * the end uses imageLoader, so initCropper must already have run.
	 */
	private void bindViews(View rootView) {
		headerLayout = (LinearLayout) rootView.findViewById(R.id.top);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar);
		nameView = (TextView) rootView.findViewById(R.id.name);
		genderView = (TextView) rootView.findViewById(R.id.gender);
		headerLayout.setOnClickListener(new NoOpClickListener(this));
		footerButton = (TextView) rootView.findViewById(R.id.footerButton);
		footerButton.setOnClickListener(new LogoutClickListener(this));
		refreshAvatar();
	}

	private void showUserInfo(User user) {
		// A null user returns early. Gender "0", "1" and "2" map to the three labels, and an empty
		// or other value leaves genderView as it was.
		if (user == null) {
			return;
		}
		nameView.setText(user.getName());
		if (TextUtils.isEmpty(user.getGender())) {
		} else if ("0".equals(user.getGender())) {
			genderView.setText("未知");
		} else if ("1".equals(user.getGender())) {
			genderView.setText("男");
		} else if ("2".equals(user.getGender())) {
			genderView.setText("女");
		}
	}

	private void initCropper() {
		imageLoader = ImageLoader.getInstance(this);
		cropParams = new CropParams();
	}
	
	/**
	 * Checks only entry 0 of the application's activity list and calls refresh only when that
	 * entry is a MainActivity. Nothing happens when there is no application instance or the list
	 * is empty.
	 */
	final void refreshMainActivity() {
		if (LocationApplication.getInstance() != null
				&& LocationApplication.getInstance().getActivities()
						.size() > 0
				&& LocationApplication.getInstance().getActivities().get(0) instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) LocationApplication
					.getInstance().getActivities().get(0);
			mainActivity.refresh();
		}
	}
	
	/**
	 * The avatar side is 10% of the height-based length, and corners are rounded with a radius of
	 * 10 dp converted to pixels. With no avatar id, the bundled icon is used. Otherwise the
	 * loader's current bitmap is used, and RoundCornerImageLoadListener receives a later load. A
	 * null or recycled result after rounding falls back to the icon.
	 */
	private void refreshAvatar() {
		int pixels = DeviceInfo.reqLenBaseHeight(this, 0.1f);
		User user = User.getUser(this);
		if (user.getAvatar() == null) {
			Bitmap image = ImageUtil.D_res2Bitmap(this, R.drawable.icon_avatar);
			image = ImageUtil.getRoundCornerBitmap(
					image,
					DeviceInfo.dip2px(this, 10.0f));
			avatarImage.setImageBitmap(image);
		} else {
			Bitmap image = imageLoader.loadImage(user.getAvatar(),
					new RoundCornerImageLoadListener(this));
			image = ImageUtil.getRoundCornerBitmap(image, DeviceInfo.dip2px(this, 10.0f));
			if (image == null || image.isRecycled()) {
				Bitmap drawable = ImageUtil.D_res2Bitmap(this,
						R.drawable.icon_avatar);
				drawable = ImageUtil.getRoundCornerBitmap(
						drawable,
						DeviceInfo.dip2px(this, 10.0f));
				avatarImage.setImageBitmap(drawable);
			} else {
				avatarImage.setImageBitmap(image);
			}
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixels,
				pixels);
		avatarImage.setLayoutParams(params);

		showUserInfo(user);
	}

	private void showPhotoDialog() {
		IosDialog iosDialog = new IosDialog(MyBaseInfoNewActivity.this,
				MyBaseInfoNewActivity.this);
		List<SheetItem> list = new ArrayList<SheetItem>();
		list.add(new SheetItem("拍照", CAMERA_ACTION));
		list.add(new SheetItem("从相册选择", GALLERY_ACTION));
		iosDialog.setItems(list);
		iosDialog.show();
	}

	@Override
	public void onRequestFailed(int requestType) {
		switch (requestType) {
		default:
			break;
		}
	}

	@Override
	public void onResponseSuccess(JsonObject resp) {
		// A null response, or one without "photoId", is ignored; the stored avatar and the cropped
		// file stay as they were.
		if (resp == null) {
			return;
		}
		if (resp.get("photoId") != null) {
			String id = resp.get("photoId").getAsString();
			User.updateAvatar(this, id);
			applyAvatarFile(croppedPath, id);
		}
	}

	@Override
	protected void showErrorMessage(String message) {
		showErrorMessage(message, false);
	}

	@Override
	public void onItemClick(int position) {
		// Camera capture writes to cropParams.uri under request code 128. The gallery path clears
		// any cached crop file at that uri first, then uses request code 127.
		switch (position) {
		case CAMERA_ACTION:
			Intent takeIntent = CropHelper.buildCaptureIntent(cropParams.uri);
			startActivityForResult(takeIntent, 128);

			break;
		case GALLERY_ACTION:
			CropHelper.clearCachedCropFile(cropParams.uri);
			Intent cropIntent = CropHelper.buildCropFromGalleryIntent(cropParams);
			startActivityForResult(cropIntent, 127);
			break;
		case DEFAULT_ACTION:
			break;
		}
	}

	/**
	 * The moved file is loaded back by the same derived name and shown with the same 10 dp corners
	 * refreshAvatar uses.
	 */
	public void applyAvatarFile(String srcFile, String pid) {
		FileUtils fileUtils = new FileUtils(this);
		fileUtils.Move(new File(srcFile), StringUtils.replaceWithTail(pid));
		Bitmap image = imageLoader.getBitmap(StringUtils.replaceWithTail(pid));
		image = ImageUtil.getRoundCornerBitmap(image,
				DeviceInfo.dip2px(this, 10.0f));
		avatarImage.setImageBitmap(image);
	}

	@Override
	public void onRequestSuccess(int requestType) {
		// Every listed type only breaks, so a successful request changes nothing on this screen.
		switch (requestType) {
		case TYPE_NAME:
			break;
		case TYPE_SEX:
			break;
		case TYPE_AGE:
			break;
		}
	}

	@Override
	public CropParams getCropParams() {
		return cropParams;
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		// The path is recorded before the upload starts, and croppedPath is kept for onResponseSuccess to
		// move.
		User.updateLocalAvatar(this, uri.getPath());
		croppedPath = uri.getPath();
		// The upload URL is built from the stored user's id.
		String url = FitnessAPI.getUploadPicUrl((User
				.getUser(MyBaseInfoNewActivity.this).getId()));
		if (uri != null && uri.getPath() != null) {
			uploadFile(url, uri.getPath());
		}
	}

	@Override
	public void onCropCancel() {
		UIUtils.showToastShort("Crop canceled!");
	}

	@Override
	public void onCropFailed(String message) {
		UIUtils.showToastShort("Crop failed:" + message);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The title bar is set on every start, not only at creation.
		if (titleBar != null) {
			titleBar.setTitle("个人信息");
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.actionbar_back, "");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView is inflated and bound only once per instance. It is detached from any earlier
		// parent before setContentView, because Android rejects adding a view that already has
		// one.
		if (rootView == null) {
			rootView = LayoutInflater.from(this).inflate(
					R.layout.activity_myinfo, null);
			initCropper();
			bindViews(rootView);
		}
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		setContentView(rootView);
	}
}
