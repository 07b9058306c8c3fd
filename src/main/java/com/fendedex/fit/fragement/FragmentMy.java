/*
 * Builds the "my" tab: a header showing either the signed-in user's avatar, name and gender mark
 * or a login button, above a list of fixed menu items read from a string array and an icon array.
 * onCreateView inflates the layout; initViews finds the header views, draws the header and builds
 * the ItemofMy list; initList then hands that list to MyListAdapter, which also handles item
 * clicks. updateHeader redraws the header on every start, on refresh and when a result with
 * request code 1 comes back. The adapter reloads its collections on every resume, and login clicks
 * reach openLoginActivity through MyLoginClickListener.
 */
package com.fendedex.fit.fragement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.MyListAdapter;
import com.fendedex.fit.data.ItemofMy;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentMy extends BaseFragment {
	/**
	 * Row kinds stored in ItemofMy.mType; getItemType maps list positions to them.
	 */
	public static final int TYPE_PLAIN = 0;
	public static final int TYPE_SUB = 1;
	public static final int TYPE_MIXED = 2;

	private final static String TAG = "FragmentMy";

	private View rootView;
	private ListView listView;
	private MyListAdapter adapter;

	private List<ItemofMy> items;

	private User user;
	private View userInfoView;
	private TextView loginButton;

	private ImageLoader imageLoader;

	private ImageView backgroundImage;

	/**
	 * The argument is a list position, mapped through getItemType: plain rows fill the name and
	 * count views, separator rows the separator text, and positions with no type give an empty
	 * list.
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
	 * Must run before initList, which wraps items in the adapter. imageLoader and the three header
	 * views are assigned before updateHeader because it uses them. Each title in my_item_titles
	 * becomes one item, and its icon is the resource at the same index of my_item_icons, or 0 when
	 * that index holds none.
	 */
	private void initViews(View rootView) {
		imageLoader = ImageLoader.getInstance(activity);
		items = new ArrayList<ItemofMy>();

		Resources res = getResources();

		userInfoView = rootView.findViewById(R.id.my_user_info);
		backgroundImage = (ImageView) rootView.findViewById(R.id.my_bg);
		loginButton = (TextView) rootView.findViewById(R.id.my_login_button);
		updateHeader();
		loginButton.setOnClickListener(new MyLoginClickListener(this));
		String[] titles = res.getStringArray(R.array.my_item_titles);
		TypedArray drawables = res.obtainTypedArray(R.array.my_item_icons);
		for (int i = 0; i < titles.length; i++) {
			ItemofMy item = new ItemofMy();

			if (FragmentMy.TYPE_MIXED == getItemType(i)) {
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
	 * Row layout by position: plain rows use item_my_normal, separator rows item_my_sepator, and
	 * every other position gets -1.
	 */
	private int getLayoutId(int position) {

		switch (getItemType(position)) {
		case FragmentMy.TYPE_PLAIN:
			return R.layout.item_my_normal;
		case FragmentMy.TYPE_SUB:
			return R.layout.item_my_sepator;
		default:
			return -1;
		}
	}

	/**
	 * The adapter is both the list's data source and its item click handler, and it gets this
	 * fragment through setFragment.
	 */
	private void initList(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.my_item_list);
		adapter = new MyListAdapter(activity, rootView, items);
		adapter.setFragment(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Fixed map from list position to row type: 0, 1, 3, 4 and 6 are plain, 2 and 5 are
	 * separators, and any other position gets -1, so a change to my_item_titles needs a matching
	 * change here.
	 */
	private int getItemType(int position) {

		switch (position) {
		// plain layout
		case 0:
		case 1:
		case 3:
		case 4:
		case 6:
			return TYPE_PLAIN;

		// sub icon layout
		case 2:
		case 5:
			return TYPE_SUB;

		default:
			break;
		}
		return -1;
	}

	/**
	 * Called by MyLoginClickListener; here it always opens the login screen, whatever the login
	 * state.
	 */
	final void onLoginOrLogoutClick() {
		openLoginActivity();
	}

	/**
	 * The extra bBacktoMain is false. The fade and hold animations are applied right after the
	 * start call, which is when overridePendingTransition takes effect.
	 */
	private void openLoginActivity() {
		Intent intent = new Intent();
		intent.putExtra("bBacktoMain", false);
		ActivityUtil.openLoginFromMy(this, activity, intent);
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	/**
	 * Draws the header from the stored User. The background takes a third of the screen height,
	 * e.g. 640 px on a 1920 px screen. A signed-in user gets the round avatar, name and gender
	 * icon, and the info block is pulled up over the background by a negative top margin; with no
	 * user the login button takes its place the same way.
	 */
	@SuppressWarnings("deprecation")
	private void updateHeader() {

		// try to fit background image
		int backgroundHeight = (DeviceInfo.scrrenHeight(activity) / 3);
		LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, backgroundHeight);
		backgroundImage.setLayoutParams(bgParams);

		User user = User.getUser(activity);
		if (user != null) {

			loginButton.setVisibility(View.GONE);
			userInfoView.setVisibility(View.VISIBLE);

			ImageView avatar = (ImageView) userInfoView
					.findViewById(R.id.my_avatar_icon);

			int avatarSize = DeviceInfo.reqLenBaseHeight(activity, 0.15f);

			// try to fit image
			if (user.getAvatar() == null) {
				avatar.setImageBitmap(ImageUtil.getRoundImage(activity,
						R.drawable.default_avatar, DeviceInfo
								.reqLenBaseHeight(activity, 0.15f)));
			} else {
				// loadImage gets the listener with the size and target view; whatever bitmap it
				// returns right away is rounded here, and a null or recycled result falls back to
				// the round default avatar.
				Bitmap tmp = imageLoader.loadImage(user.getAvatar(),
						new AvatarImageLoadListener(this, avatarSize, avatar));
				Bitmap bm = ImageUtil.getRoundImage(activity, tmp, avatarSize);
				if (bm == null || bm.isRecycled()) {
					avatar.setImageBitmap(ImageUtil.getRoundImage(activity,
							R.drawable.default_avatar, DeviceInfo
									.reqLenBaseHeight(activity, 0.15f)));
				} else {
					avatar.setImageBitmap(bm);
				}

			}

			// Width and height both use avatarSize, so the avatar is square.
			LinearLayout.LayoutParams avatarLayoutParams = new LinearLayout.LayoutParams(
					avatarSize, avatarSize);
			avatar.setLayoutParams(avatarLayoutParams);
			avatar.setOnClickListener(new FragmentMyAvatarClickListener(this));

			TextView username = (TextView) userInfoView
					.findViewById(R.id.my_user_name);
			username.setText(user.getName());
			LogUtil.i(user.getGender() + "|||||||||||" + user.getName());
			if (TextUtils.isEmpty(user.getGender())
					|| user.getGender().equals("0"))// 未填写
			{
				username.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			} else if (user.getGender().equals("1"))// 男
			{
				username.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(R.drawable.boy_symbol_selected), null,
						null, null);
			} else if (user.getGender().equals("2"))// 女
			{
				username.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(R.drawable.girl_symbol_selected),
						null, null, null);
			}

			// A negative top margin of half the background plus info height moves the block up.
			// Example: background 640 and info 200 give (640 + 200) * -0.5 = -420.
			int userInfoHeight = ImageUtil.getViewHeight(userInfoView);
			// 跟差距大小有关
			int marginHeight = (int) (((backgroundHeight + userInfoHeight) * -0.5));
			LinearLayout.LayoutParams userInfoLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			userInfoLayoutParams.gravity = Gravity.CENTER;
			userInfoLayoutParams.setMargins(0, marginHeight, 0, 0);

			userInfoView.setLayoutParams(userInfoLayoutParams);

		} else {
			userInfoView.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);

			// update login button

			int buttonWidth = DeviceInfo.reqLenBaseHeight(activity, 0.3f);
			int buttonHeight = DeviceInfo.reqLenBaseHeight(activity, 0.1f);
			LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
					buttonWidth, buttonHeight);
			buttonLayoutParams.gravity = Gravity.CENTER;

			// Same idea with factor -0.6: background 640 and button 192 give -0.6 * 832 = -499.2,
			// cast to -499.
			buttonLayoutParams.setMargins(0,
					(int) (-0.6 * (backgroundHeight + buttonHeight)), 0, 0);
			loginButton.setLayoutParams(buttonLayoutParams);

		}

	}

	/**
	 * Public hook that redraws only the header; the list is left as it is.
	 */
	public void refresh() {
		updateHeader();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 redraws the header so a login started from here shows the user on return;
		// other codes are ignored.
		switch (requestCode) {
		case 1:
			refresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated with a null parent, so the container's layout params are not applied; initViews
		// has to come before initList.
		rootView = inflater.inflate(R.layout.fragment_my, null);
		initViews(rootView);
		initList(rootView);

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		// adapter is set in onCreateView, which runs before onResume.
		adapter.reloadCollections();

	}

	@Override
	public void onStart() {
		super.onStart();

		// Rows are redrawn on start; the guard skips this while no adapter exists.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		// When a title bar is present, its title becomes title_center_my and its left action is
		// cleared.
		if (titleBar != null) {
			titleBar.setTitle(R.string.title_center_my);
			titleBar.refresh();
			titleBar.clearLeftAction();
		}
		
		// The header is redrawn on every start, so a logout on another screen shows the login
		// button.
		updateHeader();
	}

}
