/*
 * Backs the account menu list: each row's layout, type, title, icon and sub-view ids come from an
 * ItemofMy entry, and bindView sends type 0 rows to bindMenuRow and type 1 rows to bindSpacerRow.
 * The first menu row shows a collection count taken from the last list given to
 * onCollectionLoaded, else from the count stored on the user, else 0. A click reaches
 * onMenuItemSelected when a user is logged in or the row is the about entry; otherwise the login
 * screen opens.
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
import com.fendedex.fit.fragement.FragmentMyNew;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.model.InitCollections;
import com.fendedex.fit.model.InitCollections.onCollectionLoaded;
import com.fendedex.fit.ui.AboutUsActivity;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.UIUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MyListNewAdapter extends CustomBaseAdapter implements
		AdapterView.OnItemClickListener, onCollectionLoaded {

	private FragmentMyNew fragment;

	/**
	 * TYPE_HEADER and TYPE_MENU share the value 0, so bindView binds every type 0 row as a menu
	 * row.
	 */
	public final static int TYPE_HEADER = 0;
	public final static int TYPE_MENU = 0;
	public final static int TYPE_SPACER = 1;
	/**
	 * List position of the about entry, the one row that onItemClick opens without a logged-in
	 * user.
	 */
	public final static int ABOUT_US_POSITION = 2;
	/**
	 * The count view bound most recently, kept so onCollectionLoaded can update the visible number
	 * directly.
	 */
	private TextView collectionCountView;
	private List<ItemofMy> items;
	private ImageLoader imageLoader;

	private InitCollections collectionsLoader;
	/**
	 * Last collection list delivered by the loader; null until one arrives, after an empty result,
	 * or after clearCollections.
	 */
	private CollectionList collections;

	/**
	 * The collections loader is created only if a user exists when the adapter is built. Without
	 * it, reloadCollections does nothing.
	 */
	public MyListNewAdapter(Context ctx, View headerLayout,
			List<ItemofMy> items) {
		super(ctx);
		this.items = items;
		imageLoader = ImageLoader.getInstance(context);
		final User user = User.getUser(context);
		if (user != null) {
			// The adapter passes itself, so loaded collections come back through
			// onCollectionLoaded.
			collectionsLoader = new InitCollections(ctx, this);
		}
	}

	/**
	 * Scales the icon resource to 100 by 100 through ImageUtil and puts it on the right or the
	 * left of the text.
	 */
	private void setCompoundIcon(TextView textView, int iconId, boolean isRight) {
		Drawable d = ImageUtil.getResizedDrawable(context, iconId, 100, 100);
		if (isRight) {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, d,
					null);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(d, null, null,
					null);
		}
	}

	private void bindTextRow(ViewHolder holder, View contentView,
			List<Integer> subIds, int position) {
		for (int id : subIds) {
			TextView t = (TextView) holder.findView(contentView, id);
			switch (id) {

			case R.id.tvItemNameOfMy:
				t.setHeight(DeviceInfo.reqLenBaseHeight(context, 0.08f));
				t.setText(items.get(position).mTitle);
				setCompoundIcon(t, items.get(position).m_drawable_Id, false);
				break;
			case R.id.myList_count_text:
				collectionCountView = (TextView) holder.findView(contentView, id);
				
				t.setTextColor(context.getResources().getColor(R.color.bottombar2));
				break;
			}
		}
	}

	/**
	 * Maps menu positions to actions: 0 opens collections, 1 shows a toast, 2 opens the about
	 * screen, 3 opens settings; any other position does nothing.
	 */
	@SuppressLint("ShowToast")
	private void onMenuItemSelected(int position) {
		switch (position) {
		case 0:
			User.getUser(context);
			openCollections();
			break;
		case 1:
			// Toast saying the orders feature waits for a later release.
			UIUtils.showToastShort("订单功能请等待下一版本");
			break;
		case ABOUT_US_POSITION:

			Intent intent1 = new Intent(context, AboutUsActivity.class);
			context.startActivity(intent1);
			break;
		case 3:

			ActivityUtil.openSettings(context);
			break;
		}
	}

	/**
	 * Sets a menu row's height from DeviceInfo.reqLenBaseHeight with factor 0.06, its title and
	 * its left icon, then fills the count badge.
	 */
	@SuppressLint("NewApi")
	private void bindMenuRow(ViewHolder holder, View contentView,
			List<Integer> subIds, int position) {

		for (int id : subIds) {
			TextView view = (TextView) holder.findView(contentView, id);

			switch (id) {
			case R.id.tvItemNameOfMy:
				view.setHeight(DeviceInfo.reqLenBaseHeight(context, 0.06f));

				view.setText(items.get(position).mTitle);
				view.setCompoundDrawablesWithIntrinsicBounds(context
						.getResources().getDrawable(
								items.get(position).m_drawable_Id), null, null,
						null);
				break;
			case R.id.tvCollectionCountOfMy:
				// Only position 0 carries a count; for example, with a loaded list of 5 entries
				// the badge reads "5" whatever the user's stored count says.
				switch (position) {
				case 0:
					collectionCountView = (TextView) holder.findView(contentView, id);

					final User user = User.getUser(context);
					if (collections != null) {
						collectionCountView.setText(""
								+ collections.getCollections().length);
					} else if (user != null) {
						
						collectionCountView.setText("" + user.getCollections());
					} else {
						collectionCountView.setText("0");
					}
					view.setTextColor(context.getResources().getColor(R.color.bottombar2));
					view.setBackgroundResource(R.drawable.mynum);
					break;
				default:
					// Other rows clear the text and background so a recycled view does not keep
					// the badge from the first row.
					view.setText("");
					view.setBackgroundDrawable(null);
				}
			}
		}
	}

	private void openCollections() {
		Intent intent = new Intent();
		ActivityUtil.openMyCollections(context, intent);
	}

	/**
	 * Uses only the first sub id; the row gets a white background, no text, a height from factor 0
	 * and no click listener.
	 */
	private void bindSpacerRow(ViewHolder holder, View contentView,
			List<Integer> subIds, int position) {
		TextView view = (TextView) holder.findView(contentView, subIds.get(0));
		view.setBackgroundColor(context.getResources()
				.getColor(R.color.white1));
		view.setText("");
		view.setHeight(DeviceInfo.reqLenBaseHeight(context, 0));
		contentView.setOnClickListener(null);
	}

	@Override
	public int getItemViewType(int position) {
		// getViewTypeCount returns 2, so every mType must be 0 or 1 for the list to recycle views
		// correctly.
		return items.get(position).mType;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The user is read on each click, so logging in or out takes effect without rebuilding the
		// adapter.
		final User user = User.getUser(context);
		if (user != null || position == ABOUT_US_POSITION) {
			LogUtil.i("******");
			onMenuItemSelected(position);

		} else {
			Intent intent = new Intent(context, LoginPwdActivity.class);

			LogUtil.i("Login");
			context.startActivity(intent);
		}
	}

	@Override
	public int getLayoutId(int position) {
		return items.get(position).mLayout_Id;
	}

	@Override
	public View bindView(int arg0, View contentView, ViewGroup arg2,
			ViewHolder holder) {
		// Types other than 0 and 1 match no case and return the inflated view unbound.
		List<Integer> subIds = items.get(arg0).mSub_ids;

		switch (items.get(arg0).mType) {
		case TYPE_MENU:
			bindMenuRow(holder, contentView, subIds, arg0);
			break;
		case TYPE_SPACER:
			bindSpacerRow(holder, contentView, subIds, arg0);
			break;
		}
		return contentView;
	}

	/**
	 * Has no effect when no user existed at construction, since the loader was never created.
	 */
	public void reloadCollections() {
		if (collectionsLoader != null) {
			collectionsLoader.refresh();
		}
	}

	@Override
	public void onCollectionLoaded(CollectionList collections) {
		// A null list and a list whose array is null are both treated as zero collections.
		if (collections != null && collections.getCollections() != null) {
			int s = collections.getCollections().length;
			if (collectionCountView != null) {
				collectionCountView.setText("" + s);
			}
			this.collections = collections;
			// The count stored on the user is what bindMenuRow falls back to when collections is
			// null, so both sources agree.
			User.updateCollections(context, collections.getCollections().length);

		} else {
			if (collectionCountView != null) {
				collectionCountView.setText("0");
			}
			this.collections = null;
			User.updateCollections(context, 0);
		}

		// Rebinds rows so the badge also updates when collectionCountView belongs to a recycled
		// view.
		notifyDataSetChanged();
	}

	public void setFragment(FragmentMyNew fragment) {
		this.fragment = fragment;
	}

	/**
	 * After clearing, bindMenuRow falls back to the count stored on the user (0 once logged out).
	 */
	public void clearCollections() {
		if (collectionsLoader != null) {
			this.collections = null;
		}
		notifyDataSetChanged();
	}
}
