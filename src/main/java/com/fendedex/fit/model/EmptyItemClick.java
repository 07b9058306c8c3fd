/*
 * Item-click listener for gym-detail lists that keeps the handler it is given and ignores every
 * tap.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClick implements AdapterView.OnItemClickListener {
	final GymDetailHandler handler;
	EmptyItemClick(GymDetailHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		//nothing
	}
	
}
