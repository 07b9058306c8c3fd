/*
 * Lists course purchase records and, unless type is 2, puts a swipeable header of order cards at
 * position 0 when cards is non-empty. getCount and getView apply the same header rule, so with the
 * header showing, list position p binds records.get(p - 1). The header is inflated once by
 * createCardHeader and cached afterwards.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CourseRecord;
import com.fendedex.fit.data.OrderCard;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.DeviceInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 购卡记录适配器
 */
public class RecordsAdapter extends BaseAdapter {
	List<View> cardViews;
	private List<CourseRecord> records;
	private int type;
	private Context context;

	private View cardHeader;
	private ViewPager cardPager;
	private List<OrderCard> cards;
	protected boolean hasCardHeader = true;

	/**
	 * A null list becomes an empty one; the array constructor below leaves records null instead,
	 * which getCount treats as no records.
	 */
	public RecordsAdapter(Context context, List<CourseRecord> data, int type) {
		this.type = type;
		this.context = context;
		records = data;
		if (records == null) {
			records = new ArrayList<CourseRecord>();
		}
	}

	public RecordsAdapter(Context context, CourseRecord[] data, int type) {
		this.type = type;
		this.context = context;
		if (data != null) {
			records = new ArrayList<CourseRecord>();
			for (int i = 0; i < data.length; i++) {
				records.add(data[i]);
			}
		}
	}

	/**
	 * The first call must come while cards is non-empty, since the layout params are applied to
	 * cardPager, which only that branch creates.
	 */
	private View createCardHeader() {
		if (cardHeader != null) {
		} else {
			if (cards != null && cards.size() > 0) {

				cardHeader = null;
				cardPager = null;
				cardViews = null;
				cardHeader = View.inflate(context,
						R.layout.cards_indicator_layout, null);
				cardPager = (ViewPager) cardHeader
						.findViewById(R.id.view_pager);
				cardViews = new ArrayList<View>();
				View contentView;
				ImageView contentImg;
				TextView title, gym, price;
				for (OrderCard card : cards) {
					// Null entries get no page, so the pager can have fewer pages than cards.
					if (card != null) {
						contentView = View.inflate(context,
								R.layout.layout_card_record_item, null);
						contentImg = (ImageView) contentView
								.findViewById(R.id.iv);
						title = (TextView) contentView
								.findViewById(R.id.tv_course_type);
						gym = (TextView) contentView
								.findViewById(R.id.tv_gym_name);
						price = (TextView) contentView
								.findViewById(R.id.tvCardDetail);
						ImageLoader.getInstance().displayImage(card.getImageUrl(),
								contentImg, Constant.bigImageOption);
						title.setText(card.getProductName() + "");
						gym.setText(card.getGymName() + "");

						// Shows the card count when it is present; otherwise the card's end date.
						if (!TextUtils.isEmpty(card.getCardCount())) {
							price.setText(card.getCardCount() + "");
						} else {
							price.setText(card.getCardEndDate() + "");
						}
						cardViews.add(contentView);
					}
				}

				cardPager.setAdapter(new RecordsPagerAdapter(this));
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, DeviceInfo.scrrenWidth(context) / 3);
			cardPager.setLayoutParams(params);
		}
		return cardHeader;
	}

	/**
	 * Does not notify the list, and a header built earlier is not rebuilt from the new cards.
	 */
	public void setOrderCards(List<OrderCard> cards) {
		this.cards = cards;
	}

	public void setRecords(List<CourseRecord> records, int type) {
		this.records = records;
		this.type = type;
		notifyDataSetChanged();
	}

	/**
	 * Example: 3 records and 2 cards give 4 rows for type 1 but 3 rows for type 2; with records
	 * null and cards present, type 1 gives only the header row.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (records != null) {
			if (cards == null) {
				count = records.size();
			} else {
				if (type == 2 || cards.size() <= 0) {
					count = records.size();
				} else {
					count = records.size() + 1;
				}
			}
		} else {
			if (cards != null) {
				if (type == 2 || cards.size() <= 0) {
				} else {
					count = 1;
				}
			}
		}

		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return records.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Same condition as the extra row in getCount, so position 0 is the header exactly when it
		// was counted.
		if (position == 0 && type != 2 && cards != null
				&& cards.size() > 0) {
			view = createCardHeader();
		} else {
			RecordViewHolder holder;
			// The cached header carries no tag, so when it comes back as convertView a record row
			// is inflated instead of casting it.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.record_item, null);
				holder = new RecordViewHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}

			CourseRecord record;
			// Skips the header slot; position 1 binds records.get(0).
			if (cards != null && cards.size() > 0 && type != 2)
				record = records.get(position - 1);
			else if (records.size() > 0) {
				record = records.get(position);
			} else {
				record = null;
			}
			if (record != null) {
				holder.buyTimeView
						.setText(String.valueOf(record.getBuyTime()));
				holder.productTypeView.setText(String.valueOf(record
						.getProductType()));
				holder.orderNoView
						.setText(String.valueOf(record.getOrderNo()));
				holder.statusView
						.setText(String.valueOf(record.getOrderStatus()));
				holder.gymNameView
						.setText(String.valueOf(record.getGymName()));
				holder.countView.setText("x" + String.valueOf(record.getCount()));
				holder.priceView.setText(String.valueOf(record.getpPrice()));
				holder.courseNameView.setText(String.valueOf(record
						.getCourseName()));

				// A missing or unparsable color string gives the layout's text color.
				try {
					holder.statusView.setTextColor(Color.parseColor(record
							.getOrderStatusColor()));
				} catch (Exception e) {
					holder.statusView.setTextColor(context.getResources()
							.getColor(R.color.text_primary));
				}
			}
			view = convertView;
		}
		return view;
	}
}
