/*
 * Shows and edits the stored user's profile: name with a gender icon, phone number and a round
 * avatar. Name and sex changes go to the server through lazily built update request objects, which
 * report back through onRequestSuccess. Each success case there writes the matching field into
 * User and refreshes the screen. An avatar change runs from the photo dialog to a camera or
 * gallery crop intent, and onPhotoCropped then uploads the cropped file. onResponseSuccess records
 * the returned photo id and moves the cropped file to a name derived from that id before showing
 * it. Views are inflated and bound once per instance in onCreate.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fendedex.fit.model.UpdateUserAge;
import com.fendedex.fit.model.UpdateUserLocation;
import com.fendedex.fit.model.UpdateUserName;
import com.fendedex.fit.model.UpdateUserSex;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FileUtils;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.util.UIUtils;
import com.widget.citys.impl.CityPicker.OnChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的个人资料
 */

public class MyBaseInfoActivity extends BaseActivity implements
		OnMyItemClickListner, IHttpcallBack, OnChangeListener {

	/**
	 * Item ids for the photo sheet dialog; onItemClick switches on them.
	 */
	public static final int DEFAULT_ACTION = 0;
	public static final int CAMERA_ACTION = 1;
	public static final int GALLERY_ACTION = 2;

	/**
	 * Request types reported back through onRequestSuccess.
	 */
	public static final int TYPE_NAME = 0;
	public static final int TYPE_SEX = 1;
	public static final int TYPE_AGE = 2;

	private View rootView;
	private ImageView headerImage; // 头部黑色图片
	private View avatarContainer; // 圆形背景容器
	ImageView avatarImage; // 个人头像
	private TextView nameView;
	private TextView hintView;
	private EditText nameEdit; // 修改名字输入框
	TextView confirmButton; // 保存按钮
	MyTextView maleButton; // 男
	MyTextView femaleButton; // 女
	private TextView phoneView; // 注册号码
	private TextView locationView; // 位置

	private ImageLoader imageLoader;
	private CropParams cropParams;
	/**
	 * Path of the last cropped photo. It is set in onPhotoCropped and read in onResponseSuccess to
	 * move the file after upload.
	 */
	private String croppedPath;

	private String newName;
	int newSex;
	/**
	 * Written only by onChange in the code here.
	 */
	private String pendingName;
	private int newAge;

	/**
	 * Each request object is created on first use and then reused, with this activity passed as
	 * both of its constructor arguments.
	 */
	private UpdateUserName updateNameRequest;
	private UpdateUserSex updateSexRequest;
	private UpdateUserAge updateAgeRequest;
	private UpdateUserLocation updateLocationRequest;

	/**
	 * Looks up every view before wiring listeners, because showPhoneNumber, refreshLayout and
	 * showUserInfo all write into them. refreshLayout uses imageLoader, so initCropper must run
	 * first, as onCreate ensures.
	 */
	private void bindViews(View rootView) {
		headerImage = (ImageView) rootView.findViewById(R.id.top_image);
		avatarContainer = rootView.findViewById(R.id.circleList);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatarImage);
		nameView = (TextView) rootView.findViewById(R.id.name);
		nameEdit = (EditText) rootView.findViewById(R.id.changeName);
		nameEdit.clearFocus();
		confirmButton = (TextView) rootView.findViewById(R.id.confirm);
		maleButton = (MyTextView) rootView.findViewById(R.id.tabFirst);
		femaleButton = (MyTextView) rootView.findViewById(R.id.tabSecond);
		phoneView = (TextView) rootView.findViewById(R.id.phoneNumber);
		locationView = (TextView) rootView.findViewById(R.id.locationStr);
		confirmButton.setOnClickListener(new HideKeyboardClickListener(this));
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
		avatarImage.setOnClickListener(new MyBaseInfoAvatarClickListener(this));
		showPhoneNumber();
		bindClickListeners();
		refreshLayout();
		showUserInfo(User.getUser(this));
	}

	/**
	 * Sets the name and picks the icon left of it. Gender "2" shows the woman icon, and "1" or an
	 * empty value shows the man icon. Any other value leaves the current icon in place.
	 */
	private void showUserInfo(User user) {
		nameView.setText(user.getName());

		if (TextUtils.isEmpty(user.getGender())) {
			Drawable left = getResources().getDrawable(R.drawable.man);
			nameView.setCompoundDrawablesWithIntrinsicBounds(left, null, null,
					null);

		} else if (user.getGender().equals("1")) {
			Drawable left = getResources().getDrawable(R.drawable.man);
			nameView.setCompoundDrawablesWithIntrinsicBounds(left, null, null,
					null);

		} else if (user.getGender().equals("2")) {
			Drawable left = getResources().getDrawable(R.drawable.woman);
			nameView.setCompoundDrawablesWithIntrinsicBounds(left, null, null,
					null);

		}

	}

	/**
	 * 修改性别
	 * 
	 * @param newSex
	 */
	final void changeSex(int newSex) {
		// One UpdateUserSex is kept and reused for every change.
		if (updateSexRequest == null) {
			updateSexRequest = new UpdateUserSex(this, this);
		}
		updateSexRequest.updateSex(newSex);
	}

	/**
	 * Sizes the header image to a third of the screen height and gives the avatar container a
	 * negative top margin of half the header plus half the container. When the container directly
	 * follows the header, this puts its centre at the header's mid-height. For example, a
	 * 1920-pixel screen gives a 640-pixel header; with a 200-pixel container the margin is
	 * -(640+200)/2 = -420.
	 */
	private void layoutHeader() {
		int screenH = DeviceInfo.scrrenHeight(this);
		int headerH = screenH / 3;
		int headerW = LinearLayout.LayoutParams.MATCH_PARENT;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				headerW, headerH);
		headerImage.setLayoutParams(params);
		int iconH = ImageUtil.getViewHeight(avatarContainer);
		int margin = -(headerH + iconH) / 2;
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER;
		params2.setMargins(0, margin, 0, 0);
		avatarContainer.setLayoutParams(params2);
	}

	private void refreshLayout() {
		// refreshAvatar runs before layoutHeader reads the avatar container's height.
		refreshAvatar();
		layoutHeader();
	}

	private void bindClickListeners() {
		maleButton.setOnClickListener(new MaleTabClickListener(this));
		femaleButton.setOnClickListener(new FemaleTabClickListener(this));
	}

	private void initCropper() {
		imageLoader = ImageLoader.getInstance(this);
		cropParams = new CropParams();
	}

	/**
	 * The avatar side is 15% of the height-based length from reqLenBaseHeight. With no stored
	 * avatar id, the bundled icon is rounded. With one, loadImage supplies whatever bitmap it has
	 * now, and RoundAvatarLoadListener receives a later load. If rounding yields null or a
	 * recycled bitmap, the icon is used instead.
	 */
	private void refreshAvatar() {
		int pixels = DeviceInfo.reqLenBaseHeight(this, 0.15f);
		User user = User.getUser(this);
		if (user.getAvatar() == null) {
			Bitmap image = ImageUtil.getRoundImage(this,
					R.drawable.icon_avatar,
					DeviceInfo.reqLenBaseHeight(this, 0.15f));
			avatarImage.setImageBitmap(image);
		} else {
			Bitmap image = imageLoader.loadImage(user.getAvatar(),
					new RoundAvatarLoadListener(this, pixels));
			image = ImageUtil.getRoundImage(this, image, pixels);
			if (image == null || image.isRecycled()) {
				Bitmap drawable = ImageUtil.getRoundImage(this,
						R.drawable.icon_avatar,
						DeviceInfo.reqLenBaseHeight(this, 0.15f));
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

	/**
	 * Builds a two-item sheet carrying CAMERA_ACTION and GALLERY_ACTION, the ids onItemClick
	 * handles, with this activity passed as both dialog arguments.
	 */
	final void showPhotoDialog() {
		IosDialog iosDialog = new IosDialog(MyBaseInfoActivity.this,
				MyBaseInfoActivity.this);
		List<SheetItem> list = new ArrayList<SheetItem>();
		list.add(new SheetItem("拍照", CAMERA_ACTION));
		list.add(new SheetItem("从相册选择", GALLERY_ACTION));
		iosDialog.setItems(list);
		iosDialog.show();
	}

	final void submitName() {
		// Captured here so onRequestSuccess stores the name that was sent, even if the field changes
		// meanwhile.
		newName = nameEdit.getEditableText().toString();
		if (updateNameRequest == null) {
			updateNameRequest = new UpdateUserName(this, this);
		}
		updateNameRequest.updateName(newName);
	}

	private void showPhoneNumber() {
		// When no user is stored, the phone view is left unchanged.
		if (User.getUser(this) != null) {
			phoneView.setText(User.getUser(this).getPhone());
		}
	}

	@Override
	public void onRequestFailed(int requestType) {
		// Failures are ignored for every request type.
		switch (requestType) {
		default:
			break;
		}
	}

	@Override
	public void onResponseSuccess(JsonObject resp) {
		// Expects a "photoId" member in the upload response. It stores that id as the avatar, then
		// moves the cropped file to the name built from it.
		String id = resp.get("photoId").getAsString();
		User.updateAvatar(this, id);
		applyAvatarFile(croppedPath, id);
	}

	@Override
	protected void showErrorMessage(String message) {
		showErrorMessage(message, false);
	}

	@Override
	public void onItemClick(int position) {
		// Camera capture writes to cropParams.uri under request code 128. The gallery path first
		// clears any cached crop file at that uri, then uses request code 127.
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
	 * Moves the source file to the name replaceWithTail derives from the photo id, then loads it
	 * back through imageLoader by that same name. The image is rounded to 8% of the height-based
	 * length, smaller than the 15% refreshAvatar uses.
	 */
	public void applyAvatarFile(String srcFile, String pid) {
		FileUtils fileUtils = new FileUtils(this);
		fileUtils.Move(new File(srcFile), StringUtils.replaceWithTail(pid));
		Bitmap image = imageLoader.getBitmap(StringUtils.replaceWithTail(pid));
		image = ImageUtil.getRoundImage(this, image,
				DeviceInfo.reqLenBaseHeight(this, 0.08f));
		avatarImage.setImageBitmap(image);
	}

	@Override
	public void onRequestSuccess(int requestType) {
		// Each type stores the value held in its matching field into User. Name and sex then
		// redraw the name row, while age only shows a toast. Unlisted types do nothing.
		switch (requestType) {
		case TYPE_NAME:
			User.updateName(this, newName);
			showUserInfo(User.getUser(this));
			Toast.makeText(this, "姓名已更新", Toast.LENGTH_SHORT).show();
			break;
		case TYPE_SEX:
			User.updateSex(this, newSex);
			showUserInfo(User.getUser(this));
			UIUtils.showToastShort("性别已更新");
			break;
		case TYPE_AGE:
			User.updateAge(this, newAge);
			UIUtils.showToastShort("年龄已更新");
			break;
		}
	}

	@Override
	public void onChange(String newValue) {
		// Only stores the picked value; no request is sent from here.
		pendingName = newValue;
	}

	@Override
	public CropParams getCropParams() {
		return cropParams;
	}

	@Override
	public void onCropFailed(String message) {
		UIUtils.showToastShort("Crop failed:" + message);
	}

	@Override
	public void onCropCancel() {
		UIUtils.showToastShort("Crop canceled!");
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		// croppedPath is kept so onResponseSuccess can move this file once the upload returns a photo id.
		User.updateLocalAvatar(this, uri.getPath());
		croppedPath = uri.getPath();
		// The upload URL is built from the stored user's id.
		String url = FitnessAPI.getUploadPicUrl((User
				.getUser(MyBaseInfoActivity.this).getId()));
		if (uri != null && uri.getPath() != null) {
			uploadFile(url, uri.getPath());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The title bar is set on every start, not only at creation.
		if (titleBar != null) {
			titleBar.setTitle("编辑个人信息");
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.actionbar_back, "");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView is inflated and bound only when this instance has none yet.
		if (rootView == null) {
			rootView = LayoutInflater.from(this).inflate(
					R.layout.activity_baseinfo_new, null);
			initCropper();
			bindViews(rootView);
		}
		ViewGroup p = (ViewGroup) rootView.getParent();

		// A view that already has a parent cannot be added again; Android throws
		// IllegalStateException. It is therefore detached before setContentView.
		if (p != null) {
			p.removeView(rootView);
		}
		setContentView(rootView);
	}
}
