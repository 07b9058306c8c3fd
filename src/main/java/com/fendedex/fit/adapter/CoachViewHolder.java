/*
 * Finds each view of one coach cell by id once, in the constructor, and keeps them in
 * package-visible fields that code in the same package reads.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;

/**
 * One cell of the coach grid (coach_list_gridview_item).
 */
class CoachViewHolder {
	ImageView imageView;
	View sexView;
	TextView nameView;
	TextView priceView;
	TextView lessonCountView;
	TextView distanceView;
	View container;

	/**
	 * The row must come from a layout that has these ids; an id that is not found leaves its field
	 * null.
	 */
	CoachViewHolder(View row) {
		imageView = (ImageView) row.findViewById(R.id.coach_item_photo);
		sexView = row.findViewById(R.id.coach_item_sex);
		nameView = (TextView) row.findViewById(R.id.coach_item_name);
		priceView = (TextView) row.findViewById(R.id.coach_item_price);
		lessonCountView = (TextView) row.findViewById(R.id.coach_item_lessons);
		distanceView = (TextView) row.findViewById(R.id.coach_item_distance);
		container = row.findViewById(R.id.coach_item_info);
	}
}
