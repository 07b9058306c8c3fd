/*
 * Receives the outcome of an Ali payment and reports it through WxPayResultHandler, using the
 * shared static Constant.wxPaySuccessParams as the payload. When that field is null, nothing is
 * sent. Success is sent with code "00000", while failure and waiting both send "00001", so only
 * the status string passed through tells those two apart.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.PayUtil;

class BuyCoursePayCallback implements PayUtil.AliPayCallBack {
    final BuyCourseHandler handler;

    BuyCoursePayCallback(BuyCourseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void payFailue(String status) {
        if (null != Constant.wxPaySuccessParams) {
            new WxPayResultHandler(handler.context)
                    .sendPayResult(Constant.wxPaySuccessParams, "00001",
                            status);
        }
    }

    @Override
    public void paySuccess(String status) {
        if (null != Constant.wxPaySuccessParams) {
            new WxPayResultHandler(handler.context)
                    .sendPayResult(Constant.wxPaySuccessParams, "00000",
                            status);
        }
    }

    @Override
    public void payWating(String status) {
        if (null != Constant.wxPaySuccessParams) {
            new WxPayResultHandler(handler.context)
                    .sendPayResult(Constant.wxPaySuccessParams, "00001",
                            status);
        }
    }
}
