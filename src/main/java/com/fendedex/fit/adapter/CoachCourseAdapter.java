/*
 * Lists a coach's courses, each row sized to the parent's width and half that height. Each row
 * shows the course photo, the name, the price without decimals behind ￥, and the remaining count.
 */
package com.fendedex.fit.adapter;

import com.fendedex.fit.util.FitnessAPI;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CoachDetail.Course;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.StringUtils;

import java.util.List;

public class CoachCourseAdapter extends CustomBaseAdapter {

	List<Course> courses;

	public CoachCourseAdapter(Context context, List<Course> courses) {
		super(context);
		this.courses = courses;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.item_coach_course;
	}

	@Override
	public View bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
		ImageView iv = (ImageView) holder.findView(view, R.id.course_item_head);
		TextView name = (TextView) holder.findView(view, R.id.coach_course_item_title);
		TextView price = (TextView) holder.findView(view, R.id.price);
		TextView pepole = (TextView) holder.findView(view, R.id.pepole);
		// Read at bind time: a 720-pixel-wide parent gives 720×360 rows, and before layout the
		// width is 0.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(parent.getWidth(), parent.getWidth()/2);
		view.setLayoutParams(lp);
		
		Course course =  courses.get(position);
		// A null course keeps whatever a recycled row last showed.
		if(course!=null){
			// The photo path is joined to FitnessAPI.HOST_URL to form the URL.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(FitnessAPI.HOST_URL+course.getProductPhoto(), iv, Constant.bigImageOption);
			name.setText(String.valueOf(course.getProductName()));
			price.setText("￥"+StringUtils.removeDecimal(course.getProductPrice()));
			pepole.setText(String.valueOf(course.getProductLeftCount()));
		}
		return view;
	}


	@Override
	public int getCount() {
		return courses == null ? 0 : courses.size();
	}

}
