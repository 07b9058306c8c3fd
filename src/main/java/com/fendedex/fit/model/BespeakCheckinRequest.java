/*
 * Sends a check-in for a booking and reports the outcome in a dialog. checkin posts the bespeakId
 * to the check-in endpoint through BaseIonRequest's request call, and the reply arrives in
 * onSuccess or onFailure. A reply with rescode 00000 shows the success text with the confirm
 * listener. Any other reply, a null result or a failure shows a message with the scan listener.
 * Both listeners receive this request, so they can reach the refresh layout through
 * getRefreshLayout.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.view.DialogTool;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class BespeakCheckinRequest extends BaseIonRequest{

	PtrFrameLayout refreshLayout;
	private String successMessage="进店申请已提交，请等待前台验证!";
	
	public BespeakCheckinRequest(Context con) {
		super(con);
	}
	
	/**
	 * Returns this for chaining. Confirming the success dialog refreshes this layout, when set.
	 */
	public BespeakCheckinRequest setRefreshLayout(PtrFrameLayout refreshLayout){
		this.refreshLayout=refreshLayout;
		return this;
	}
	
	@Override
	protected void onSuccess(JsonObject result) {
		if(result!=null){
			// rescode 的 toString() 带有引号，比较前去掉
			if (result.get("rescode")!=null&&"00000".equals(result
					.get("rescode").toString().replace("\"", ""))) {
				DialogTool.showMessageWithCallback(context, successMessage, new BespeakCheckinConfirmListener(this));
			} else {
				DialogTool.showMessageWithCallback(context,
						String.valueOf(result.get("resmsg")).replace("\"", ""),new BespeakCheckinScanListener(this));
			}
		} else {
			DialogTool.showMessageWithCallback(context, "进店失败,请重试!",new BespeakCheckinScanListener(this));
		}
	}
	

	@Override
	protected void onFailure(String reason) {
		super.onFailure(reason);
		DialogTool.showMessageWithCallback(context, "进店失败,请重试!",new BespeakCheckinScanListener(this));
	}
	
	public void checkin(String bespeakId){
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("bespeakId", bespeakId);
		request(FitnessAPI.ORDER_BESPEAK_CHECKIN__URL, map);
	}

	public PtrFrameLayout getRefreshLayout(){
		return refreshLayout;
	}
	
}
