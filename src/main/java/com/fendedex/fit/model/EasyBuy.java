/*
 * Builds a payment order, sends it to a buy endpoint, and opens the payment page that comes back
 * in a web view. Each constructor assembles order data and calls buildOrderParams. That method
 * adds member, terminal, time and amount fields to a sorted map and hands the map to EncryptUtils,
 * and the encrypted string is posted to the activity or course buy URL. The request starts inside
 * the constructor, so creating an instance is what places the order. onSuccess reads payUrl from
 * the response and opens it only when it is present.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.LogUtil;
import com.simple.encypt.EncryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EasyBuy extends BaseIonRequest {
    private String payUrl;

    /**
     * Activity order: the same id goes out as both taskId and courseId. Of these keys,
     * buildOrderParams reads price (sent as amount), userua, courseId and number.
     */
    public EasyBuy(Context context, String userUa, String number, String price, String id) {
        super(context);
        Map<String, String> dataMap = new TreeMap<>();
        dataMap.put("number", number);
        dataMap.put("price", price);
        dataMap.put("taskId", id);
        dataMap.put("courseId", id);    //设置课程ID
        dataMap.put("userua", userUa);
        dataMap.put("oldOrderid", "");
        submitActivityOrder(User.getUser(context).getId(), dataMap);
    }


    /**
     * Course order: orderMap should carry price, userua, courseId and number, since
     * buildOrderParams copies those. productname and productdesc are filled with empty strings
     * when absent.
     */
    public EasyBuy(Context context, Map<String, String> orderMap) {
        super(context);
        submitCourseOrder(User.getUser(context).getId(), orderMap);
    }

    //生成加密后的订单参数
    private String buildOrderParams(Context context, Map<String, String> orderMap) {
        // TreeMap keeps its keys in sorted order, so the map handed to EncryptUtils.encrypt is
        // iterated alphabetically by key.
        Map<String, String> dataMap = new TreeMap<>();
        dataMap.put("memberId", "" + User.getUser(context).getId());
        dataMap.put("productcatalog", "48");
        if (!orderMap.containsKey("productname")) {
            dataMap.put("productname", "");
        } else if (TextUtils.isEmpty(orderMap.get("productname"))) {
            dataMap.remove("productname");
            dataMap.put("productname", "");
            // The caller's orderMap is written here too, so it leaves with productname set to an
            // empty string.
            orderMap.put("productname", "");
        }

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStr = format.format(date);
        // Seconds since the epoch, cast to int. The value is sent as transtime and also starts the
        // order id.
        int time = (int) (System.currentTimeMillis() / 1000);
        dataMap.put("transtime", String.valueOf(time));

        // A random value from 0 to 9999 is appended after the seconds. For example, time 1000 with
        // temp 42 gives order id "100042".
        int temp = (int) (Math.random() * 10000);
        if (dataMap.get("oldOrderid") == null) {
            dataMap.put("oldOrderid", "");
            dataMap.put("orderid", time + "" + temp);
        } else {
            dataMap.put("oldOrderid", dataMap.get("orderid"));
            dataMap.put("orderid", time + "" + temp);
        }
        dataMap.put("terminaltype", "0");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        dataMap.put("terminalid", tm.getDeviceId());
        User user = User.getUser(context);
        dataMap.put("identitytype", "2");
        dataMap.put("identityid", "" + user.getId());
        dataMap.put("currency", "156");
        dataMap.put("orderexpdate", "60");
        dataMap.put("version", "1");
        dataMap.put("paytype", "2");
        // The order price is sent under the key amount.
        dataMap.put("amount", orderMap.get("price"));
        dataMap.put("userua", orderMap.get("userua"));

        dataMap.put("courseId", orderMap.get("courseId"));
        dataMap.put("number", orderMap.get("number"));

        if (!orderMap.containsKey("productdesc")) {
            dataMap.put("productdesc", "");
        }

        // userip is sent only when DeviceInfo.checkEnable passes. The Wi-Fi IP is used when Wi-Fi
        // is enabled, otherwise the local address.
        if (DeviceInfo.checkEnable(context)) {
            String localIp;
            if (DeviceInfo.checkWifiEnable(context)) {
                localIp = DeviceInfo.getWifiIp(context);
            } else {
                localIp = DeviceInfo.getLocalIpAddress(context);
            }
            dataMap.put("userip", localIp);
        }
        LogUtil.i("" + dataMap.size());
        Set<String> sets = dataMap.keySet();
        for (Iterator it = sets.iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            System.out.println(key + "--- " + dataMap.get(key) + "|");
        }
        return EncryptUtils.encrypt(dataMap);
    }

    /**
     * Builds a JSON object by hand and quotes every value as a string. For example, {a=1, b=2}
     * gives {"a":"1","b":"2"}, and a null or empty map gives the text null.
     */
    public static String mapToJson(Map<String, String> map) {
        String json = "null";
        if (map != null && !map.isEmpty()) {
            json = "{";
            Iterator<?> keys = map.keySet().iterator();
            while (keys.hasNext()) {
                Object key = keys.next();
                json += ("\"" + key + "\":\"" + map.get(key) + "\",");
            }
            //去掉末尾多余的逗号
            json = json.substring(0, json.length() - 1) + "}";
        }
        return json;
    }

    /**
     * Both submit methods share buildOrderParams and differ only in the URL they post to.
     */
    private void submitCourseOrder(int id, Map<String, String> orderMap) {
        String param = buildOrderParams(context, orderMap);
        request(FitnessAPI.getBuyCourseUrl(), param);
    }

    private void submitActivityOrder(int id, Map<String, String> orderMap) {
        String param = buildOrderParams(context, orderMap);
        request(FitnessAPI.getBuyActivityUrl(), param);
    }

    /**
     * 打开支付页面
     */
    private void openPayPage(String payreqUrl) {
        // The payment URL travels in the "url" extra to the web view that ActivityUtil opens.
        Intent it = new Intent();
        it.putExtra("url", payreqUrl);
        ActivityUtil.openWebviewIntent(context, it);
    }

    @Override
    protected void onSuccess(JsonObject data) {
        // A response without payUrl leaves the field null and opens nothing.
        payUrl = data.has("payUrl") ? data.get("payUrl").getAsString() : null;
        if (payUrl != null) {
            openPayPage(payUrl);
        }
    }

    @Override
    protected void onFailure(String error) {
    }
}
