/*
 * Shows coaches in a grid whose column width is half the screen. Each cell holds a square avatar,
 * a name, a sex mark, a price, a lesson count and an optional distance. The item list passed in is
 * kept as coaches and can be swapped with setCoaches. Cells are reused through CoachViewHolder,
 * and every bind refills them from the coach at that position.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CoachBasicInfo;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CoachListGridAdapter<T> extends GridAdapter<T> {

	private List<CoachBasicInfo> coaches;

	private boolean hideDistance = false;

	public CoachListGridAdapter(Context context, GridView gridView, List<T> items) {
		super(context, gridView, items);
		// Unchecked cast: the items must be CoachBasicInfo, or reading a coach in getView throws
		// ClassCastException.
		coaches = (List<CoachBasicInfo>) this.items;
		this.gridView.setColumnWidth(screenWidth / 2);
		// Image loading continues while the grid scrolls and pauses during flings.
		gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
	}
	
	/**
	 * Rounds to one decimal and back: 12 formats as "12.0" and shows "12.0km", and 3.456 shows
	 * "3.5km".
	 */
	private String getDistanceText(CoachBasicInfo coach) {
		// fixed symbols so the formatted text always parses back as a double
		DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
		String formatResult = decimalFormat.format(coach.getDistance());
		Double dd = Double.parseDouble(formatResult);
		return formatDistance(dd);
	}
	
	private String formatDistance(Double distance) {
		return distance + "km";
	}
	private LinearLayout.LayoutParams buildPhotoLayoutParams() {
		// A 1080-pixel screen gives 540-pixel squares, matching the column width.
		int squaredSize = screenWidth / 2;
		return new LinearLayout.LayoutParams(squaredSize, squaredSize);
	}
	
	/**
	 * Only swaps the data; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setCoaches(List<CoachBasicInfo> coaches, boolean hideDistance) {
		this.coaches = coaches;
		this.hideDistance = hideDistance;
	}

	@Override
	public int getCount() {
		return coaches != null ? coaches.size() : 0; 
	}

	@Override
	public Object getItem(int position) {
		return coaches.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CoachViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coach_list_gridview_item, null);
			holder = new CoachViewHolder(convertView);
			holder.imageView.setLayoutParams(buildPhotoLayoutParams());
			convertView.setTag(holder);
		} else {
			holder = (CoachViewHolder) convertView.getTag();
		}

		CoachBasicInfo coach = coaches.get(position);
		if (coach != null) {
			String url = coach.getavatar();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, holder.imageView, Constant.smallImageOption);
			// Other sex codes keep the selected state a recycled cell had.
			if(coach.getSex() == 1){
				holder.sexView.setSelected(true);
			}else if(coach.getSex() == 2){
				holder.sexView.setSelected(false);
			}
			holder.nameView.setText(coach.getName());
			holder.priceView.setText("¥" + StringUtils.removeDecimal(coach.getPrice()));
			holder.lessonCountView.setText("授课" + coach.getNumber() + "次");
			String distanceText = getDistanceText(coach);
			if(!hideDistance){
				holder.distanceView.setText(distanceText);
				holder.distanceView.setVisibility(View.VISIBLE);
			}else{
				holder.distanceView.setVisibility(View.GONE);
			}
			// The price block shows only when strToInt gives a price above 0 and the lesson count
			// is above 0.
			if(StringUtils.strToInt(coach.getPrice(), 0) > 0 && coach.getNumber() > 0){
				holder.container.setVisibility(View.VISIBLE);
			}else{
				holder.container.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
