/*
 * Shows the user's group course products as list rows with name, gym name, date range, price and
 * remaining count. The constructor substitutes an empty list for null data, and addProducts
 * appends a page and refreshes the list. Each row keeps a GroupCourseViewHolder in its tag so its
 * child views are found once.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Product;
import com.fendedex.fit.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团体课程适配器
 * 
 */
public class GroupCourseAdapter extends BaseAdapter{
	
	private Context context;
	private List<Product> products;
	protected boolean loadEnabled = true;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public GroupCourseAdapter(Context context, List<Product> data) {
		this.context = context;
		
		// The list is held, not copied, so addProducts also adds to the caller's list; the empty
		// fallback keeps addAll from hitting a null list.
		if(data != null) {
			this.products = data;
		} else {
			this.products = new ArrayList<Product>();
		}
	}
	
	public void addProducts(List<Product> products) {
		// A null argument makes addAll throw NullPointerException.
		this.products.addAll(products);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.products != null ? this.products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupCourseViewHolder viewHolder;
		
		// A recycled view without a holder tag is replaced by a fresh one rather than cast.
		if(convertView == null || convertView.getTag() == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.context);
			convertView = layoutInflater.inflate(R.layout.my_coach_course_item, null);
			viewHolder = new GroupCourseViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupCourseViewHolder) convertView.getTag();
		}
		
		Product product = this.products.get(position);
		
		// A null product leaves the recycled row's texts unchanged.
		if (product != null) {
			viewHolder.titleView.setText(String.valueOf(product
					.getProductName()));
			// priceView shows the gym name, statusView the price and timeView the remaining count.
			viewHolder.priceView.setText(String.valueOf(product
					.getGymName()));
			// Start and end dates are formatted separately and joined with "-".
			viewHolder.dateView
					.setText(StringUtils.getStrDate(product
							.getProductStartDate())
							+ "-"
							+ StringUtils.getStrDate(product
									.getProductEndDate()));
			// removeDecimal is applied to the real price before the yen sign is added.
			viewHolder.statusView.setText("￥"
					+ StringUtils.removeDecimal(product
							.getRealPrice()));
			viewHolder.timeView.setText("剩余"
					+ product.getLeftCount() + "次");

		}
		
		return convertView;
	}
}
