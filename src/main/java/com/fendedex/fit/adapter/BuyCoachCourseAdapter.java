/*
 * Lists the course types of one coach detail, each row showing the course name, a ¥ price, a photo
 * and a choose button. Rows are built once through BuyCoachCourseViewHolder and reused via the
 * view tag. Each bind refills the texts, resizes and reloads the photo, and attaches a fresh click
 * listener holding the row position. With no detail the list is empty.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.data.CourseType;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.DeviceInfo;

public class BuyCoachCourseAdapter extends BaseAdapter {

	Context context;
	CoachDetailInfo coachDetail;
	protected ImageLoader imageLoader;
	/**
	 * Read once in the constructor; the photo height is derived from it.
	 */
	protected int screenWidth = 0;

	private CourseType[] courses;

	public BuyCoachCourseAdapter(Context context, CoachDetailInfo detail) {
		this.coachDetail = detail;
		if(detail != null){
			this.courses = detail.getCourses();
		}else{
			courses = null;
		}
		this.context = context;
		imageLoader = ImageLoader.getInstance(this.context);
		screenWidth = DeviceInfo.scrrenWidth(this.context);
	}
	
	/**
	 * Only swaps the data; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setCoachDetail(CoachDetailInfo detail) {
		this.coachDetail = detail;
		if(detail != null){
			this.courses = detail.getCourses();
		}else{
			courses = null;
		}
	}

	@Override
	public int getCount() {
		return courses != null ? courses.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return courses[position];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyCoachCourseViewHolder holder;
		if (convertView == null) {
			holder = new BuyCoachCourseViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.buy_coach_course_item, null);

			holder.button = (Button) convertView.findViewById(R.id.buy_coach_course_item_choosebtn);
			holder.imageView = (ImageView) convertView.findViewById(R.id.course_item_head);
			holder.titleView = (TextView) convertView.findViewById(R.id.coach_course_item_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);

			convertView.setTag(holder);
		} else {
			holder = (BuyCoachCourseViewHolder) convertView.getTag();
		}

		CourseType course = courses[position];
		holder.titleView.setText(course.getCourseName());
		holder.priceView.setText("¥" + course.getPrice());
		String url = course.getTypePhoto();

		// Full width and 45% of the screen width high: a 1080-pixel screen gives 486-pixel-high
		// photos, with a 5-pixel margin on each side.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int)(screenWidth * 0.45f));
		params.setMargins(5, 5, 5, 5);
		holder.imageView.setLayoutParams(params);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, holder.imageView, Constant.smallImageOption);
		
		// A new listener per bind, so a recycled button reports the row it now shows rather than
		// the one it was built for.
		holder.button.setOnClickListener(new CourseItemClickListener(this, position));
		return convertView;
	}

}
