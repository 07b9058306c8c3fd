/*
 * Fills gym product rows with a name, a start-end time and a market price, using the layout and
 * view lookup hooks of CustomBaseAdapter. The product list can be replaced, appended to, or
 * swapped without a refresh.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.GymProduct;
import com.fendedex.fit.util.StringUtils;

import java.util.List;

public class GymProductAdapter extends CustomBaseAdapter {
	List<GymProduct> products;

	public GymProductAdapter(Context context, List<GymProduct> products) {
		super(context);
		this.products = products;
	}

	@Override
	public int getLayoutId(int position) {

		return R.layout.gymproduct_row;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder) {

		TextView nameView = (TextView) holder.findView(convertView,
				R.id.gymproduct_title);
		
		TextView timeView = (TextView) holder.findView(convertView,
				R.id.gymproduct_time);
		
		TextView priceView = (TextView) holder.findView(convertView,
				R.id.gymproduct_price);
		
		GymProduct item = products.get(position);

		// A null entry leaves the recycled row's previous texts in place.
		if (item != null) {
			nameView.setText(String.valueOf(item.getName()));

			// The start and end times are joined with "-" exactly as the product returns them.
			timeView.setText(item.getProductStartTime()+"-"+item.getProductEndTime());

			// The price gets the yuan sign in front after it passes through
			// StringUtils.removeDecimal.
			priceView.setText("￥"+StringUtils.removeDecimal(item.getMarketPrice()));

		}
		return convertView;
	}

	public List<GymProduct> getProducts() {
		return products;
	}

	public void setProducts(List<GymProduct> products) {
		// An existing list is emptied and refilled in place, so the list passed in is copied
		// rather than kept; the adapter's own list is kept as it is.
		if (this.products != null && this.products != products) {
			this.products.clear();
			this.products.addAll(products);
		}else {
			// Passing the adapter's own list, such as one from getProducts that the caller
			// changed, lands here and only triggers a refresh.
			this.products = products;
		}
		this.notifyDataSetChanged();
	}

	public void appendProducts(List<GymProduct> products) {
		// When the adapter has no list yet, the passed list itself is kept, so later appends
		// change the caller's list.
		if (this.products != null) {
					this.products.addAll(products);
		}else {
			this.products = products;
		}
		this.notifyDataSetChanged();
		
	}
	/**
	 * Unlike the two methods above, this does not call notifyDataSetChanged, so the view keeps its
	 * old rows until something else refreshes it.
	 */
	public void assignProducts(List<GymProduct> products) {
		this.products =	products;
	}

	@Override
	public int getCount() {

		return this.products == null ? 0 : this.products.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

}
