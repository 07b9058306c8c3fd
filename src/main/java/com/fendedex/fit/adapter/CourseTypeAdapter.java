package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CourseType;

import java.util.List;

/**
 * 课程分类适配器
 * 
 */
public class CourseTypeAdapter extends BaseAdapter {
	
	private Context context;
	private List<CourseType> courseTypes;
	private ListView listView;
	/**
	 * Overwritten on every getView, so it holds the type of the last row bound, not the selected
	 * one.
	 */
	private CourseType currentType;
	private boolean hasSelection = false;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param listView
	 * @param courseTypes
	 */
	public CourseTypeAdapter(Context context, ListView listView, List<CourseType> courseTypes) {
		this.listView = listView;
		this.context = context;
		this.courseTypes = courseTypes;
	}
	
	/**
	 * 选中某一项
	 * 
	 * @param position
	 */
	final void selectItem(int position) {
		// Selection is exclusive: only the item at position keeps bSelected and all others are
		// cleared. Rows are found by the Integer position tag set in getView; a row off screen has
		// no view, and getView draws it from bSelected.
		for(int i=0; i<this.courseTypes.size(); i++) {
			CourseType courseType = this.courseTypes.get(i);
			
			View view = listView.findViewWithTag(i);
			
			if(i == position) {
				if(view != null) {
					view.findViewById(R.id.course_type_icon).setBackgroundResource(R.drawable.check_full);
				}
				courseType.bSelected = true;
			} else {
				if(view != null) {
					view.findViewById(R.id.course_type_icon).setBackgroundResource(R.drawable.check_empty);
				}
				courseType.bSelected = false;
			}
		}
	}
	
	/**
	 * 获取当前选中的分类
	 * 
	 * @return
	 */
	public CourseType getSelectedType() {
		// Returns the first selected type, or null while selectItem has not been called.
		for(int i=0; i<this.courseTypes.size(); i++) {
			CourseType courseType = this.courseTypes.get(i);
			if(courseType.bSelected) {
				return courseType;
			}
		}
		
		return null;
	}
	
	@Override
	public int getCount() {
		return this.courseTypes != null ? this.courseTypes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.courseTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.context);
			convertView = layoutInflater.inflate(R.layout.course_type_item, null);
		}
		
		// A new holder is built on every bind because the view's tag holds the position, not a
		// holder.
		CourseTypeViewHolder viewHolder = new CourseTypeViewHolder(this);
		
		viewHolder.iconView = (ImageView) convertView.findViewById(R.id.course_type_icon);
		viewHolder.titleView = (TextView) convertView.findViewById(R.id.course_type_title);
		viewHolder.countView = (TextView) convertView.findViewById(R.id.course_type_count);
		
		//通过TAG信息传递当前下标
		convertView.setTag(position);

		//设置Text
		currentType = this.courseTypes.get(position);
		viewHolder.titleView.setText(currentType.getType());
		viewHolder.countView.setText(currentType.getDescription());
		// Every bind draws the icon checked for the selected type and unchecked for the others.
		viewHolder.iconView.setBackgroundResource(currentType.bSelected ? R.drawable.check_full : R.drawable.check_empty);
		viewHolder.iconView.setOnClickListener(new CourseTypeClickListener(this, position));
		
		return convertView;
	}

}
