/*
 * Shows the collections passed in as the "collections" parcelable array of the fragment arguments.
 * onCreateView inflates my_collections_activity and hands the view and a typed copy of that array
 * to MyCollectionsHandler, which drives the display.
 */
package com.fendedex.fit.fragement;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Collection;
import com.fendedex.fit.model.MyCollectionsHandler;

import java.util.Arrays;

public class FragmentMyCollections extends BaseFragment{

	private View rootView;
	private MyCollectionsHandler handler;
	private int collectionIndex;
	
	/**
	 * Any element that is not a Collection makes Arrays.copyOf throw ArrayStoreException.
	 */
	private void setupCollections(View rootView,Parcelable[] parcelables){
		
		// get collections (a restored array is a plain Parcelable[], so its items are copied)
		Collection[] cs = Arrays.copyOf(parcelables, parcelables.length, Collection[].class);
		handler = new MyCollectionsHandler(activity, rootView, cs);
		
	}
	
	/**
	 * The fragment must be created with arguments; getArguments returns null otherwise and this
	 * call throws.
	 */
	private Parcelable[] getCollectionArray(){
		return getArguments().getParcelableArray("collections");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The title is set only if titleBar is already available at creation.
		if(titleBar != null){
			titleBar.setTitle(R.string.title_center_record);
			titleBar.refresh();
		}
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		getCollectionArray();
		
		rootView = inflater.inflate(R.layout.my_collections_activity, null);
		setupCollections(rootView,getCollectionArray());
		
		return rootView;
	}
}
