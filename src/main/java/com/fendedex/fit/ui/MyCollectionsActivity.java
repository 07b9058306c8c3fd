/*
 * Shows the logged-in user's collections. onCreate inflates the layout and sets the title bar;
 * only when a user is stored does it build an InitCollections loader, with this activity as its
 * callback, and a MyCollectionsHandler bound to the inflated view. Every onResume shows the
 * loading indicator and refreshes the loader, and onCollectionLoaded hides the indicator and hands
 * the result to the handler. With no stored user neither object exists, so resuming loads nothing.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Collection;
import com.fendedex.fit.data.CollectionList;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.InitCollections;
import com.fendedex.fit.model.InitCollections.onCollectionLoaded;
import com.fendedex.fit.model.MyCollectionsHandler;

public class MyCollectionsActivity extends BaseActivity implements InitCollections.onCollectionLoaded {
	public MyCollectionsActivity() {
	}

	private InitCollections collectionsLoader;
	private CollectionList collections;
	private View contentView;
	private MyCollectionsHandler handler;

	// 从intent中读插入的数据
	private Collection[] getCollectionsFromIntent() {
		// Returns null when the "collections" extra is absent; each element is cast, so a
		// non-Collection entry throws ClassCastException.
		Collection[] result = null;
		Parcelable[] parcelable = getIntent().getParcelableArrayExtra(
				"collections");
		if (parcelable != null) {
			result = new Collection[parcelable.length];
			for (int i = 0; i < parcelable.length; i++) {
				result[i] = (Collection) parcelable[i];
			}
		}
		return result;
	}

	private void initTitleBar() {
		if (titleBar != null) {
			titleBar.setTitle("收藏");
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.img_category_left_top,
					"");
		}
	}

	private void initHandlers() {
		// 如果没有登录不用请求数据
		if(User.getUser(getContext())==null) {
			return;
		}
		collectionsLoader = new InitCollections(getContext(), this);
		// Needs contentView, which is why onCreate inflates and sets the layout before calling
		// initHandlers.
		handler = new MyCollectionsHandler(this, contentView, null);
	}

	@Override
	public void onCollectionLoaded(CollectionList collections) {
		hideLoading();
		// A null list still reaches the handler, as null, instead of being skipped.
		if (collections != null) {
			handler.updateCollections(collections.getCollections());
		} else {
			handler.updateCollections(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_my_collection_list, null);
		setContentView(contentView);
		initTitleBar();
		initHandlers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (collectionsLoader != null) {
			showLoading();
			collectionsLoader.refresh();
		}
	}
}
