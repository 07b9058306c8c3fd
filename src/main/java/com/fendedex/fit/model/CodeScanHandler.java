/*
 * Handles the text read from a scanned QR code. On construction it checks that a user is logged
 * in, validates the text, extracts a type value and a code, and passes them to
 * QuickCheckInRequest. checkInByUser posts a check-in request whose response is parsed into a
 * CheckinDetail and shown as a dialog: a member-card choice for user type "1", today's booked
 * courses for type "2", and a not-a-member message otherwise. The dialog rows and buttons are
 * wired to listener classes that receive this handler and the dialog's adapter.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fendedex.fit.adapter.DialogCardListAdapter;
import com.fendedex.fit.adapter.DialogCoachCourseAdapter;
import com.fendedex.fit.data.Bespeak;
import com.fendedex.fit.data.CheckinDetail;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.JsonUtil;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CodeScanHandler extends BaseIonRequest {
  
  private static final String TAG = CodeScanHandler.class.getSimpleName();
  private String scanResult;
  /**
   * Holds the value after the last '=' in the scanned text.
   */
  String code;
  
  public CodeScanHandler(Context context, String scanResult) {
    super(context);
    this.scanResult = scanResult;
    parseScanResult();
  }
  
  /**
   * Without scan text, a logged-in user gets the mismatch dialog from parseScanResult, because the
   * empty check fails.
   */
  public CodeScanHandler(Context context) {
    super(context);
    parseScanResult();
  }
  
  private void checkInByUser(String userId) {
    
    User user = User.getUser(context);
    // -1 is sent as the member id when no user is logged in.
    int memberId = (user != null) ? user.getId() : -1;
    
    // LinkedHashMap keeps the parameters in insertion order; loadedNum is always sent as "0".
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("memberId", String.valueOf(memberId));
    params.put("userId", userId);
    params.put("loadedNum", "0");
    
    request(FitnessAPI.ORDER_CODE_SCAN_URL, params);
  }
  
  private void showCheckinDialog(CheckinDetail checkinDetail) {
    
    if (checkinDetail != null) {
      /* manager checkin */
      if ("1".equals(checkinDetail.getUserType())) {
        List memberCard = checkinDetail.getCardList();
        if (memberCard != null && memberCard.size() > 0) {
          DialogCardListAdapter mAdapter = new DialogCardListAdapter(context, memberCard);
          // The title puts the greeting and the member's gym name on two lines above the card
          // list.
          DialogTool.showListDialog(context, "欢迎来到" + "\n"
            + checkinDetail.getMemberInfo().getGymName(), "本次锻炼使用:", "开始锻炼",
            mAdapter, new CodeScanCardItemClickListener(this, mAdapter), new CodeScanCardConfirmListener(this, mAdapter, memberCard));
        } else {
          DialogTool.showMessageDialog(context, "您没有会员卡!");
        }
      }
      /* Coach checkin */
      else if ("2".equals(checkinDetail.getUserType())) {
        List<Bespeak> bespeaks = checkinDetail.getBespeakList();
        if (bespeaks != null && bespeaks.size() > 0) {
          DialogCoachCourseAdapter mAdapter = new DialogCoachCourseAdapter(context, bespeaks);
          DialogTool.showListDialogWithButton(context, "商品选择", "开始锻炼", mAdapter, new CodeScanCoachCourseItemClickListener(this, mAdapter), new CodeScanCoachCourseConfirmListener(this, mAdapter, bespeaks));
        } else {
          DialogTool.showMessageDialog(context, "您还没有今日的课程!");
        }
      } else {
        DialogTool.showMessageDialog(context, "您可能不是本店会员或者无预约记录!");
      }
    }
  }
  
  private void parseScanResult() {
    String typeValue = "";
    if (User.getUser(context) != null) {
      LogUtil.i("codeResult = " + scanResult);
      // The text must contain all three markers; any text missing one gets the mismatch dialog
      // instead of a check-in.
      if (!TextUtils.isEmpty(scanResult)
        && scanResult.contains("getQrCodeParams?")
        && scanResult.contains("typeValue=")
        && scanResult.contains("gymId=")) {
        String ss = "";
        try {
          // The type value comes from the second '&'-separated part. For example,
          // "getQrCodeParams?x=1&typeValue=5&gymId=9" gives "typeValue=5", so typeValue is "5".
          // Text with no '&' throws here; the exception is caught and ss stays empty, so typeValue
          // becomes "".
          ss = scanResult.split("&")[1];
        } catch (Exception e) {
        }
        
        typeValue = ss.substring(ss.lastIndexOf("=") + 1, ss.length());
        // The code is everything after the last '=' in the whole text, which is the last
        // parameter's value ("9" in the example above).
        code = scanResult.substring(scanResult.lastIndexOf("=") + 1, scanResult.length());
        new QuickCheckInRequest(context).quickCheckIn(typeValue, code);
      } else {
        DialogTool.showMessageDialog(context, "二维码信息不匹配!");
      }
    } else {
      // A user who is not logged in gets a dialog whose callback is built with this handler.
      DialogTool.showMessageWithCallback(context, "当前未登录,请先登录!", new CodeScanFinishListener(this));
    }
  }
  
  @Override
  protected void onSuccess(JsonObject jsonObject) {
    LogUtil.i("===" + jsonObject.toString());
    // A response without a "checkinDetail" object is treated as no membership or booking. The body
    // itself is dereferenced without a null check.
    if (jsonObject.getAsJsonObject("checkinDetail") == null) {
      DialogTool.showMessageDialog(context, "您可能不是本店会员或者无预约记录!");
    } else {
      CheckinDetail checkinDetail = JsonUtil.Gson2Class(jsonObject.getAsJsonObject("checkinDetail").toString(), CheckinDetail.class);
      showCheckinDialog(checkinDetail);
    }
  }
  
  @Override
  protected void onFailure(String statusCode) {
    // Every failure status gets the same rescan message.
    DialogTool.showMessageDialog(context, "网络请求失败,请重新扫码!");
  }
}
