/*
 * Feeds a list of menu rows in which each ItemofMy supplies the layout, view type, title, icon and
 * sub-view ids, and bindView fills either a normal row or a divider from them through the
 * ViewHolder. The collections count shown on the row at position 4 comes from a cached
 * CollectionList once InitCollections has delivered one, and otherwise from the logged-in user's
 * stored count. onItemClick sends logged-out users to the login screen except at position 6; every
 * other click is dispatched by position in handleItemClick. reloadCollections asks the loader
 * again, and onCollectionLoaded updates the cache, the badge and the user's count.
 */
package com.fendedex.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CollectionList;
import com.fendedex.fit.data.ItemofMy;
import com.fendedex.fit.data.User;
import com.fendedex.fit.fragement.FragmentMy;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.model.InitCollections;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.UIUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MyListAdapter extends CustomBaseAdapter implements
		AdapterView.OnItemClickListener, InitCollections.onCollectionLoaded {

	/**
	 * These are the values of ItemofMy.mType. getItemViewType returns them directly, so each must
	 * stay below VIEW_TYPE_COUNT.
	 */
	public final static int VIEW_TYPE_ITEM = 0;
	public final static int VIEW_TYPE_DIVIDER = 1;
	public final static int VIEW_TYPE_COUNT = 2;
	public static final int VIEW_TYPE_DEFAULT = 0;
	private List<ItemofMy> items;
	private CollectionList collections;
	/**
	 * Badge view of the collections row, captured during binding so onCollectionLoaded can update
	 * it; it is null until that row has been bound.
	 */
	private TextView collectionsCountView;
	private ImageLoader imageLoader;
	private InitCollections collectionsLoader;
	private FragmentMy fragment;

	public MyListAdapter(Context context, View header, List<ItemofMy> items) {
		super(context);
		this.items = items;
		this.imageLoader = ImageLoader.getInstance(this.context);
		// The loader is created only when a user is logged in at construction. Otherwise
		// reloadCollections does nothing and no count is ever loaded.
		if (User.getUser(this.context) != null) {
			collectionsLoader = new InitCollections(context, this);
		}
		
	}

	/**
	 * Scales the drawable to 100 by 100 and sets it as the right or the left compound drawable,
	 * clearing the other three sides.
	 */
	private void setIconDrawable(TextView views, int drawableId, boolean isRight) {
		Drawable drawable = ImageUtil.getResizedDrawable(context, drawableId,
				100, 100);
		if (isRight) {
			views.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
					null);
		} else {
			views.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		}
		
	}

	/**
	 * Fills a row's sub-views by id. The title gets a resized left icon. The count text shows the
	 * cached collection count, or else the user's stored count, or else 0 when no user is logged
	 * in.
	 */
	private void bindSimpleItems(ViewHolder holder, View item,
			List<Integer> mSubIds, int position) {
		for (Integer id : mSubIds) {
			TextView view = (TextView) holder.findView(item, id);
			switch (id) {
			case R.id.myList_item_text:
				view.setHeight(DeviceInfo
						.reqLenBaseHeight(context, 0.08f));
				view.setText(items.get(position).mTitle);
				setIconDrawable(view, items.get(position).m_drawable_Id,
						false);
				break;
			case R.id.myList_count_text:
				collectionsCountView=(TextView) holder.findView(
						item, id);
				User loginUser = User.getUser(context);
				if (collections != null) {
					collectionsCountView.setText(""
							+ collections.getCollections().length);
				} else if (loginUser != null) {
					collectionsCountView.setText(""
							+ loginUser.getCollections());
				} else {
					collectionsCountView.setText("0");
				}
				view.setTextColor(context.getResources().getColor(
						R.color.list_textcolor));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Sends the cached Collection array as the "collections" extra; its only caller checks first
	 * that collections is non-null.
	 */
	private void openCollections() {
		Intent intent = new Intent();
		intent.putExtra("collections", collections.getCollections());
		ActivityUtil.openMyCollections(context, intent);
	}

	/**
	 * onItemClick reaches position 4 only after finding a logged-in user, so getUser is non-null
	 * for the zero check. A non-zero stored count with no CollectionList received yet shows the
	 * network message. Positions 1, 3, 4 and 6 act, and any other position does nothing.
	 */
	@SuppressLint("ShowToast")
	private void handleItemClick(int position) {
		switch (position) {
		case 1:
			UIUtils.showToastShort("订单功能请等待下一版本");
			break;
		case 4:
			if (User.getUser(context).getCollections() == 0) {
				UIUtils.showToastShort("您还没有收藏任何信息...");
			} else {
				if (collections == null) {
					UIUtils.showToastShort("似乎网络有问题哦...");
				} else {
					openCollections();
				}
			}
			break;
		case 3:
			Intent webintent = new Intent();
			webintent.putExtra("url", "www.baidu.com");
			ActivityUtil.openWebviewIntent(context, webintent);
			break;
		case 6:
			Intent settingsintent = new Intent();
			ActivityUtil.openSettingFromMy(fragment, context, settingsintent);
			break;
		}
	}

	/**
	 * Works like bindSimpleItems but keeps the drawable at its own size and shows a count badge
	 * only at position 4, the same position handleItemClick treats as collections.
	 */
	@SuppressLint("NewApi")
	private void bindItems(ViewHolder holder, View item, List<Integer> mSubIds,
			int position) {
		for (Integer id : mSubIds) {
			TextView view = (TextView) holder.findView(item, id);
			switch (id) {
			case R.id.myList_item_text:
				view.setHeight(DeviceInfo
						.reqLenBaseHeight(context, 0.06f));
				view.setText(items.get(position).mTitle);
				Drawable drawable = context.getResources().getDrawable(
						items.get(position).m_drawable_Id);
				view.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
						null, null);
				break;
			case R.id.order_list_text:
				switch (position) {
				case 4:
					collectionsCountView = (TextView) holder.findView(item, id);
					User loginUser = User.getUser(context);
					if (collections != null) {
						collectionsCountView.setText(""
								+ collections.getCollections().length);
					} else if (loginUser != null) {
						collectionsCountView.setText(""
								+ loginUser.getCollections());
					} else {
						collectionsCountView.setText("0");
					}
					view.setTextColor(context.getResources().getColor(
							R.color.list_textcolor));
					view.setBackgroundResource(R.drawable.circle);
					break;

				// Every other position gets empty text and no background, so only position 4 shows
				// the circle badge.
				default:
					view.setText("");
					view.setBackgroundDrawable(null);
					break;
				}

			default:
				break;
			}
		}
	}

	/**
	 * A divider uses only its first sub id: divider colour, no text, and a height from the 0.02
	 * factor.
	 */
	private void bindDividerItem(ViewHolder holder, View item,
			List<Integer> mSubIds, int position) {
		TextView divider = (TextView) holder.findView(item, mSubIds.get(0));
		divider.setBackgroundColor(context.getResources().getColor(
				R.color.card_layout_divider));
		divider.setText("");
		divider.setHeight(DeviceInfo
				.reqLenBaseHeight(context, 0.02f));
		item.setOnClickListener(null);
	}

	/**
	 * The layout of each row comes from its own item, so rows of either type can use different
	 * layouts.
	 */
	@Override
	public int getLayoutId(int position) {
		return items.get(position).mLayout_Id;
	}

	@Override
	public View bindView(int position, View item, ViewGroup parent,
			ViewHolder holder) {
		List<Integer> mSubIds = items.get(position).mSub_ids;
		// A type other than item or divider returns the view without binding it.
		switch (items.get(position).mType) {
		case VIEW_TYPE_ITEM:
			bindItems(holder, item, mSubIds, position);
			break;
		case VIEW_TYPE_DIVIDER:
			bindDividerItem(holder, item, mSubIds, position);
			break;
		}
		return item;
	}

	public void reloadCollections() {
		if (collectionsLoader != null) {
			collectionsLoader.refresh();
		}

	}

	@Override
	public void onCollectionLoaded(CollectionList models) {
		// A null result or null array leaves the cache and badge unchanged. Before the count row is
		// bound there is no badge to set; binding it later reads the kept collections.
		if (models != null) {
			if (models.getCollections() != null) {
				int length = models.getCollections().length;
				if (collectionsCountView != null) {
					collectionsCountView.setText("" + length);
				}
				// From here on both binders prefer this cached list over the user's stored count.
				collections = models;
				User.updateCollections(context,
						models.getCollections().length);
			}
		}
	}

	public void setFragment(FragmentMy fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).mType;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Logged-out clicks open LoginPwdActivity, except at position 6, whose settings branch in
		// handleItemClick does not read the user.
		if (User.getUser(context) == null) {
			if (position != 6) {
				Intent intent = new Intent(context, LoginPwdActivity.class);
				LogUtil.i("Login");
				context.startActivity(intent);
			} else {
				LogUtil.i("******");
				handleItemClick(position);
			}

		} else {
			LogUtil.i("******");
			handleItemClick(position);
		}
	}
}
