/*
 * Carries the parameters for starting a payment as Strings, one field per parameter, each with a
 * setter and a getter. Values pass through unchanged: nothing here builds, checks or signs them.
 * The sign field therefore holds only what the last setSign call stored and does not follow later
 * changes to the other fields. The accessors keep each field's spelling, as in getNotify_url and
 * getOut_trade_no.
 */
package com.fendedex.fit.data;

public class PayParamBean {
    private  String appId;
    private  String body;
    private  String nonceStr;
    private  String notify_url;
    private  String orderid;
    private  String out_trade_no;
    private  String packageValue;
    private  String partnerId;
    private  String prepayId;
    private  String private_key;
    private  String sign;
    private  String subject;
    private  String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getBody() {
        return body;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public String getSign() {
        return sign;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * total_fee is a String, so the amount is kept as text, and any unit or rounding is left to
     * whoever sets and reads it.
     */
    public String getTotal_fee() {
        return total_fee;
    }

    private  String total_fee;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    /**
     * Stores sign as given; changing body, total_fee or any other field afterwards does not update
     * it.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

}
