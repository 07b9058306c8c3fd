/*
 * Builds the newer "my" tab: a header with the avatar and name, or a default avatar and a login
 * prompt, plus one button that logs in or out, above a list of menu items from the my_new_item
 * arrays. onCreateView runs initViews then initList, and updateHeader draws the header on each
 * resume, on refresh and right after a logout. A logout clears the stored user, member id and
 * saved password, then tells MainActivity. The signed-out branch of updateHeader clears the
 * adapter's collections, so it needs initList to have run first.
 */
package com.fendedex.fit.fragement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.MyListNewAdapter;
import com.fendedex.fit.data.ItemofMy;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyNew extends BaseFragment {
	public static final int TYPE_PLAIN = 0;
	public static final int TYPE_SUB = 1;
	public static final int TYPE_MIXED = 2;

	private final static String TAG = "FragmentMyNew";

	private View rootView;
	private ListView listView;
	private MyListNewAdapter adapter;

	private List<ItemofMy> items;

	private User user;
	private View userInfoView;
	private TextView loginButton;

	private ImageLoader imageLoader;

	/**
	 * Position-based like getItemType: plain rows fill name and count, separators the separator
	 * text, other positions nothing.
	 */
	private List<Integer> getSubIconIds(int type) {
		List<Integer> subIds = new ArrayList<Integer>();
		switch (getItemType(type)) {
		case TYPE_PLAIN:
			subIds.add(R.id.tvItemNameOfMy);
			subIds.add(R.id.tvCollectionCountOfMy);
			break;
		case TYPE_SUB:
			subIds.add(R.id.tvSeparatorOfMy);
			break;
		case TYPE_MIXED:
			subIds.add(R.id.tvItemNameOfMy);
			subIds.add(R.id.myList_count_text);
			subIds.add(R.id.tvCollectionCountOfMy);
			break;

		default:
			break;
		}
		return subIds;
	}

	/**
	 * Unlike FragmentMy, the header is not drawn here; the first updateHeader call comes in
	 * onResume, after initList has created the adapter its signed-out branch uses. Both the login
	 * button and the whole user info block react to clicks.
	 */
	private void initViews(View rootView) {
		imageLoader = ImageLoader.getInstance(activity);
		items = new ArrayList<ItemofMy>();

		Resources res = getResources();

		userInfoView = rootView.findViewById(R.id.my_user_info);
		loginButton = (TextView) rootView.findViewById(R.id.my_login_button);
		loginButton.setOnClickListener(new FragmentMyNewLoginLogoutClickListener(this));
		userInfoView.setOnClickListener(new FragmentMyNewUserInfoClickListener(this));
		String[] titles = res.getStringArray(R.array.my_new_item_titles);
		TypedArray drawables = res.obtainTypedArray(R.array.my_new_item_icons);
		for (int i = 0; i < titles.length; i++) {
			ItemofMy item = new ItemofMy();

			if (FragmentMyNew.TYPE_MIXED == getItemType(i)) {
				item.mDraw_goto = false;
			}
			item.mTitle = titles[i];
			item.m_drawable_Id = drawables.getResourceId(i, 0);
			item.mType = getItemType(i);
			item.mLayout_Id = getLayoutId(i);
			item.mSub_ids = getSubIconIds(i);
			item.mScreenHeight = screenHeight;
			item.mScreenWidth = screenWidth;
			items.add(item);
		}
		// The TypedArray from obtainTypedArray has to be recycled once the ids have been read.
		drawables.recycle();

	}

	/**
	 * Plain and separator layouts as in FragmentMy; positions outside 0 to 4 get -1.
	 */
	private int getLayoutId(int position) {

		switch (getItemType(position)) {
		case FragmentMyNew.TYPE_PLAIN:
			return R.layout.item_my_normal;
		case FragmentMyNew.TYPE_SUB:
			return R.layout.item_my_sepator;
		default:
			return -1;
		}
	}

	private void initList(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.my_item_list);
		adapter = new MyListNewAdapter(activity, rootView, items);
		adapter.setFragment(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Positions 0, 2 and 3 are plain rows, 1 and 4 separators, anything else -1; the my_new_item
	 * arrays must stay in step with this map.
	 */
	private int getItemType(int position) {

		switch (position) {
		// plain layout
		case 0:
		case 2:
		case 3:
			return TYPE_PLAIN;

		// sub icon layout
		case 1:
		case 4:
			return TYPE_SUB;

		default:
			break;
		}
		return -1;
	}

	/**
	 * Signed in: the user is removed before updateHeader, so it draws the signed-out header and
	 * clears collections, and MainActivity is then told of the logout. Signed out: the login
	 * screen opens.
	 */
	final void onLoginOrLogoutClick() {

		if (User.getUser(activity) != null) {
			Constant.memberId = "";
			User.removeUser(activity);
			PreferenceUtil.remove("login_password_key");
			updateHeader();
			
			refreshMainActivity();
			
		}else{
			openLoginActivity();
		}

	}

	/**
	 * Opens the password login screen with bBacktoMain false and a fade transition;
	 * package-visible so the click listeners can call it.
	 */
	final void openLoginActivity() {
		Intent intent = new Intent();
		intent.putExtra("bBacktoMain", false);
		ActivityUtil.openLoginPwdFromMyNew(this, activity, intent);
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	/**
	 * Redraws the header from the stored User. The avatar is square with a side from
	 * DeviceInfo.reqLenBaseHeight at 0.1, and every bitmap shown gets rounded corners with the
	 * radius DeviceInfo.dip2px returns for 10.
	 */
	private void updateHeader() {

		User user = User.getUser(activity);
		if (user != null) {
			
			// The same button logs out while a user is stored and logs in otherwise;
			// onLoginOrLogoutClick decides by the same User.getUser check.
			loginButton.setText("退出登录");
			ImageView avatar = (ImageView) userInfoView
					.findViewById(R.id.my_avatar_icon);

			int avatarSize = DeviceInfo.reqLenBaseHeight(activity, 0.1f);

			// try to fit image
			if (user.getAvatar() == null) {
				avatar.setImageBitmap(ImageUtil.getRoundCornerBitmap(ImageUtil.D_res2Bitmap(activity, R.drawable.default_avatar), DeviceInfo.dip2px(activity, 10)));
					
			} else {
				// The listener goes to loadImage with the target view; the bitmap returned right
				// away is rounded, and a null or recycled result falls back to the default avatar.
				Bitmap bm =	ImageUtil.getRoundCornerBitmap(imageLoader
						.loadImage(user.getAvatar(),
								new FragmentMyNewCornerImageListener(this, avatar)),DeviceInfo.dip2px(activity, 10));
				
				if (bm == null || bm.isRecycled()) {
					avatar.setImageBitmap(ImageUtil.getRoundCornerBitmap(ImageUtil.D_res2Bitmap(activity, R.drawable.default_avatar),DeviceInfo.dip2px(activity, 10)));
				} else {
					avatar.setImageBitmap(bm);
				}

			}

			LinearLayout.LayoutParams avatarLayoutParams = new LinearLayout.LayoutParams(
					avatarSize, avatarSize);
			avatar.setLayoutParams(avatarLayoutParams);
			TextView username = (TextView) userInfoView.findViewById(R.id.my_user_name);
			username.setText(user.getName());
			LogUtil.i(user.getGender()+"|||||||||||"+user.getName());

		} else {
			// Signed-out state: default avatar, the prompt text in the name field, and the
			// adapter's collection data cleared.
			loginButton.setText("登录");

			// update login button
			ImageView avatar = (ImageView) userInfoView
					.findViewById(R.id.my_avatar_icon);

			int avatarSize = DeviceInfo.reqLenBaseHeight(activity, 0.1f);
	
			avatar.setImageBitmap(ImageUtil.getRoundCornerBitmap(ImageUtil.D_res2Bitmap(activity, R.drawable.default_avatar),DeviceInfo.dip2px(activity, 10)));


			LinearLayout.LayoutParams avatarLayoutParams = new LinearLayout.LayoutParams(
					avatarSize, avatarSize);
			avatar.setLayoutParams(avatarLayoutParams);
			TextView username = (TextView) userInfoView.findViewById(R.id.my_user_name);
			username.setText("点击登录");
			
			adapter.clearCollections();

		}

	}

	/**
	 * getActivity is null once the fragment is detached; only a MainActivity host gets onLogout.
	 */
	private void refreshMainActivity() {
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).onLogout();
		}
	}

	public void refresh() {
		updateHeader();

	}
	
 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.fragment_my_new, null);
		initViews(rootView);
		initList(rootView);

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		
		
		 // Drawing the header on each resume picks up a login finished in the login screen, since
		 // onActivityResult does nothing beyond super.
		 updateHeader();
		 adapter.reloadCollections();

	}

	@Override
	public void onStart() {
		super.onStart();

		// Rows are redrawn on start; the guard skips this while no adapter exists.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		if (titleBar != null) {
			titleBar.setTitle(R.string.title_center_my);
			titleBar.refresh();
			titleBar.clearLeftAction();
		}
		
		
	}
	

}
