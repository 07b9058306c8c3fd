/*
 * Loads one order's detail from the server, fills a detail screen with it, and lets the user
 * either book one use of the order or use it directly. requestDetail posts the member id, the
 * order id and the page number; onSuccess parses the order object into detail, and showDetail
 * renders it. Pull-to-refresh runs requestDetail again with the last order id. After a successful
 * submit, each of the two nested request classes calls autoRefresh on the handler's ptrLayout so
 * the screen reloads. The click handler reads detail and ignores taps until a first load has set
 * it.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BespeakAdapter;
import com.fendedex.fit.data.OrderDetail;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.JsonUtil;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.util.UIUtils;
import com.fendedex.fit.view.DialogTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.LinkedHashMap;
import java.util.Map;
import com.fendedex.fit.util.JsonToMap;

/**
 * 完成核销，预约功能
 */
public class OrderDetailHandler extends BaseIonRequest implements View.OnClickListener, PtrHandler {

	
	private View rootView;
	private TextView orderNoView;
	private TextView orderStatusView;
	private TextView priceView;
	private TextView buyTimeView;
	private ImageView productImageView;
	private TextView productNameView;
	private TextView gymNameView;
	private TextView productPriceView;
	private TextView countView;
	private TextView productTypeView;
	private TextView coachNameView;
	private TextView leftCountView;
	private TextView bespeakButton;
	private ListView bespeakList;
	private RelativeLayout productLayout;
	private TextView titleView;
	private int pageNum = 1;
	/**
	 * Holds the last parsed order and stays null until onSuccess parses one; onClick and
	 * SubmitBespeakRequest read it.
	 */
	OrderDetail detail = null;
	/**
	 * Set only by requestDetail when the network is up; pull-to-refresh and the check-in request
	 * reuse it.
	 */
	String orderId;
	PtrFrameLayout ptrLayout;
	private Activity activity;
	
	/**
	 * Binds no views and registers no refresh, so the view-based methods depend on the
	 * two-argument constructor.
	 */
	public OrderDetailHandler(Context context) {
		super(context);
		initStub();
	}
	
	public OrderDetailHandler(Context context, View rootView) {
		super(context);
		// The progress dialog is shown and dismissed around requests only when the context is an
		// Activity.
		if(context instanceof Activity) {	
			activity = (Activity)context;
		}
		this.rootView = rootView;
		// Views must be bound before initRefresh, which puts listeners on ptrLayout, the button
		// and the product layout.
		bindViews();
		initRefresh();
	}
	
	
	private void showDetail(OrderDetail detail) {
		if(detail != null) {
			//初始化核销次数的列表
			BespeakAdapter adapter = new BespeakAdapter(context, detail.getBespeakList());
			bespeakList.setAdapter(adapter);
			orderNoView.setText(String.valueOf(detail.getOrderNo()));
			orderStatusView.setText(String.valueOf(detail.getOrderStatus()));
			// A missing or malformed color string is caught and ignored, and the status keeps its
			// current color.
			try {
				orderStatusView.setTextColor(Color.parseColor(detail.getOrderStatusColor()));
			} catch(Exception ex) {
				//颜色未设置
			}
			priceView.setText(String.valueOf(detail.getpPrice()));
			buyTimeView.setText(String.valueOf(detail.getBuyTime()));
			productImageView.setImageResource(R.drawable.product_preview);
			ImageLoader.getInstance().displayImage(detail.getProductImageUrl(), productImageView, Constant.smallImageOption);
			productNameView.setText(String.valueOf(detail.getProductName()));
			gymNameView.setText(String.valueOf(detail.getGymName()));
			productPriceView.setText(String.valueOf(detail.getProductPrice()));
			countView.setText("x" + detail.getCount());
			productTypeView.setText(String.valueOf(detail.getProductType()));
			
			if(!TextUtils.isEmpty(detail.getCoachName())) {
				coachNameView.setText("教练:" + detail.getCoachName());
				coachNameView.setVisibility(View.VISIBLE);
			} else {
				coachNameView.setVisibility(View.GONE);
			}
			leftCountView.setText("x" + detail.getLeftCount());
			bespeakButton.setText(String.valueOf(detail.getBespeakStatus()));
			// There are three button states. With status "预约" and uses left, the button keeps the
			// status text and looks enabled. Any other status with uses left relabels it "使用". No
			// uses left greys it. The left count parses with a default of 0, so "3" enables the
			// button and an empty or non-numeric count counts as none.
			if("预约".equals(detail.getBespeakStatus()) && (StringUtils.strToInt(detail.getLeftCount(), 0) > 0)) {
				bespeakButton.setBackgroundColor(UIUtils.getColor(R.color.common_btn_bg));
			} else if(!"预约".equals(detail.getBespeakStatus()) && (StringUtils.strToInt(detail.getLeftCount(), 0) > 0)) {
				//没有预约过，但是有核销的次数可用
				bespeakButton.setText("使用");
				bespeakButton.setBackgroundColor(UIUtils.getColor(R.color.common_btn_bg));
			}
			else {
				bespeakButton.setBackgroundColor(UIUtils.getColor(R.color.disable_login_btn_bg));
			}
		}
	}
	
	private void bindViews() {
		
		ptrLayout = (PtrFrameLayout) rootView.findViewById(R.id.store_house_ptr_frame);
		orderNoView = (TextView) rootView.findViewById(R.id.odered_no);
		orderStatusView = (TextView) rootView.findViewById(R.id.buy_status);
		priceView = (TextView) rootView.findViewById(R.id.total_price_buy);
		titleView = (TextView) rootView.findViewById(R.id.title_buy_need_knowing);
		buyTimeView = (TextView) rootView.findViewById(R.id.buy_time);
		productImageView = (ImageView) rootView.findViewById(R.id.product_image_regist);
		productNameView = (TextView) rootView.findViewById(R.id.product_name_regist);
		gymNameView = (TextView) rootView.findViewById(R.id.gym_name_regist);
		productPriceView = (TextView) rootView.findViewById(R.id.product_price_regist);
		countView = (TextView) rootView.findViewById(R.id.product_count_regist);
		productTypeView = (TextView) rootView.findViewById(R.id.produnct_type_regist);
		coachNameView = (TextView) rootView.findViewById(R.id.coach_name_regist);
		leftCountView = (TextView) rootView.findViewById(R.id.left_count_regist);
		bespeakButton = (TextView) rootView.findViewById(R.id.bespeak_regist);
		bespeakList = (ListView) rootView.findViewById(R.id.list_left_time_regist);
		productLayout = (RelativeLayout) rootView.findViewById(R.id.product_layout_regist);
	}
	
	
	private void initRefresh() {
		// The pull header draws the Loading... text with 20dp of padding above and below, and it
		// is also added as a UI handler so it follows the pull.
		final StoreHouseHeader header = new StoreHouseHeader(context);
		header.setPadding(0, DeviceInfo.dip2px(context, 20), 0, DeviceInfo.dip2px(context, 20));
		header.initWithString("Loading...");
		header.setTextColor(UIUtils.getColor(R.color.disable_login_btn_bg));
		
		// Closing the header takes 1500 ms, the same delay that onRefreshBegin uses when it posts
		// its task.
		ptrLayout.setDurationToCloseHeader(1500);
		ptrLayout.setHeaderView(header);
		ptrLayout.addPtrUIHandler(header);
		ptrLayout.setPtrHandler(this);
		
		bespeakButton.setOnClickListener(this);
		productLayout.setOnClickListener(this);
	}

	
	private void initStub() {
	}

	@Override
	protected void onSuccess(JsonObject response) {
		if(activity != null) {
			// Pairs with showDialog(0) in requestDetail, and onFailure does the same.
			activity.dismissDialog(0);
		}
		// A response without an order object is reported as a failed fetch and leaves the previous
		// detail and screen in place.
		if(response.getAsJsonObject("order") == null) {
			DialogTool.showMessageDialog(context, "数据获取失败,请重新刷新!");
		
		} else {
			detail = JsonUtil.Gson2Class(response.getAsJsonObject("order").toString(), OrderDetail.class);
			showDetail(detail);
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		//下拉刷新
		requestDetail(orderId);
		// requestDetail runs at once, and the posted task runs 1500 ms later regardless of when
		// the response arrives.
		ptrLayout.postDelayed(new OrderDetailRefreshTask(this), 1500);
	}

	@Override
	protected void onFailure(String err) {
		if(activity != null) {
			activity.dismissDialog(0);
		}
		DialogTool.showMessageDialog(context, "网络请求失败,请重新刷新!");
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Delegates to the library's default check of whether the content can be pulled down.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
	
	public void requestDetail(String orderId) {
		// When offline, nothing is sent and orderId is not stored, so a later refresh reuses the
		// previous id.
		if (!NetUtil.isNetworkConnected()) {
			DialogTool.showMessageDialog(context, "网络未连接，请联网!");
		} else {
			this.orderId = orderId;
			User user = User.getUser(context);
			// Without a logged-in user, the request still goes out with memberId -1.
			int userId = -1;
			if (user != null) {
				userId = user.getId();
			}
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("memberId", String.valueOf(userId));
			params.put("orderId", orderId);
			params.put("pagenum", String.valueOf(pageNum));
			String url = FitnessAPI.ORDER_NEW_DETAIL_URL;
			request(url, params);
			if(activity != null) {
				// The dialog is shown after the request is issued, and both the success and
				// failure callbacks dismiss it.
				activity.showDialog(0);
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bespeak_regist:
			//点击使用进行预约.
			if(detail != null && "预约".equals(detail.getBespeakStatus()) && StringUtils.strToInt(detail.getLeftCount(), 0) > 0) {
				DialogTool.showCancelableDialog(context, "预约数量:" + 1, "拨打电话确认预约", true, new OrderDetailSubmitClick(this));
			} else if(detail != null && !"预约".equals(detail.getBespeakStatus()) && StringUtils.strToInt(detail.getLeftCount(), 0) > 0) {
				new OrderDetailHandler.NoBespeakCheckinRequest(this, context).requestCheckin(detail.getMemberId(), orderId);
			}
			break;
		case R.id.product_layout_regist:
			if(detail != null) {
				ActivityUtil.openProductDetail(context, detail.getProductId());
			}
			break;
		}
		
	}
	

	/**
	 * Posts a direct use of one unit without booking, then reloads the order through the handler's
	 * pull-to-refresh on success.
	 */
	public static class NoBespeakCheckinRequest extends BaseIonRequest {
		final OrderDetailHandler handler;
	
		public NoBespeakCheckinRequest(OrderDetailHandler handler, Context context) {
			super(context);
			this.handler = handler;
		}
		@Override
		protected void onSuccess(JsonObject response) {
			if(response != null) {
				Map<String, Object> map = JsonToMap.toMap(response.toString());
				// A missing rescode becomes the text "null", which is not empty and falls to the
				// resmsg branch. The success check compares against the code with its quote
				// characters included, and other codes show resmsg with quotes stripped.
				if(!TextUtils.isEmpty(String.valueOf(map.get("rescode")))) {
					if(String.valueOf(map.get("rescode")).equals("\"00000\"")) {
						//提交成功.
						handler.ptrLayout.autoRefresh();
						DialogTool.showMessageDialog(context, "使用已提交，请等待前台验证！");
					}else {
						DialogTool.showMessageDialog(context, String.valueOf(map.get("resmsg")).replace("\"", ""));
					}
				}
			}
		
		}
		@Override
		protected void onFailure(String err) {
			// The base failure handling runs first, then the check-in message is shown.
			super.onFailure(err);
			DialogTool.showMessageDialog(context, "进店请求失败，请重试!");
		}
	
	
		public void requestCheckin(String memberId, String orderId) {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("memberId", memberId);
			params.put("orderId", orderId);
			params.put("bespeakNum", String.valueOf(1));
			String url = FitnessAPI.ORDER_NO_BESPEAK_CHECKIN__URL;
			request(url, params);
		}
	
	}

	/**
	 * Submits a booking of one unit. On success it reloads the order and, when the order has a gym
	 * phone, offers to call it.
	 */
	public static class SubmitBespeakRequest extends BaseIonRequest {
		final OrderDetailHandler handler;
	
		public SubmitBespeakRequest(OrderDetailHandler handler, Context context) {
			super(context);
			this.handler = handler;
		}
		@Override
		protected void onSuccess(JsonObject response) {
			if(response != null) {
				Map<String, Object> map = JsonToMap.toMap(response.toString());
				if(!TextUtils.isEmpty(String.valueOf(map.get("rescode")))) {
					if(String.valueOf(map.get("rescode")).equals("\"00000\"")) {
						//提交预约成功.
						handler.ptrLayout.autoRefresh();
						//如果有联系电话,拨打电话
						if(!TextUtils.isEmpty(handler.detail.getGymPhone())) {
							// Reads the phone from the handler's current detail, so no call prompt
							// appears when that phone is empty.
							DialogTool.showTwoButtonDialogWithText(context, handler.detail.getGymPhone(), "呼叫", new CallGymListener(this));
						}
					}else {
						DialogTool.showMessageDialog(context, String.valueOf(map.get("resmsg")).replace("\"", ""));
					}
				}
			}
		
		}
		@Override
		protected void onFailure(String err) {
			super.onFailure(err);
			DialogTool.showMessageDialog(context, "预约请求失败，请重试!");
		}
	
	
		public void requestBespeak(String memberId, String orderId) {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("memberId", memberId);
			params.put("orderId", orderId);
			// bespeakNum is fixed at 1, matching the count shown in the confirmation dialog.
			params.put("bespeakNum", String.valueOf(1));
			String url = FitnessAPI.ORDER_SUBMIT_BESPEAk__URL;
			request(url, params);
		}
	
	}
}
