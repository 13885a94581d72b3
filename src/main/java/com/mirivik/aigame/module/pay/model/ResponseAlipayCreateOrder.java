/*
 * Response of an order-creation call: errcode and errmsg, an order id, an int expiry and two
 * nested objects. PayParamsBean holds ten string fields of a signed payment request exactly as
 * received; nothing here builds or checks them. OrderInfoBean repeats the order id and adds price,
 * SKU id and prepay id. OrderInfoBean is the only type here that is Serializable, so it can be put
 * in an Intent extra on its own.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;

public class ResponseAlipayCreateOrder implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * orderId exists both here and in OrderInfoBean. The two are set independently, and nothing
     * keeps them equal.
     */
    private String orderId;
    /**
     * Held as an int here, whereas ResponseWechatCreateOrderForQR keeps its expiry as a long and
     * ResponseWechatCreateOrderN as an Object.
     */
    private int timeExpire;
    private PayParamsBean payParams;
    private OrderInfoBean orderInfo;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTimeExpire() {
        return timeExpire;
    }

    public PayParamsBean getPayParams() {
        return payParams;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setTimeExpire(int timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setPayParams(PayParamsBean payParams) {
        this.payParams = payParams;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * All ten values are strings, timestamp and app_id included, so no number parsing happens when
     * they are read.
     */
    public static class PayParamsBean implements EscapeProguard {
        private String timestamp;
        private String method;
        private String sign_type;
        private String version;
        private String charset;
        private String notify_url;
        private String sign;
        private String biz_content;
        private String app_id;
        private String format;

        public String getTimestamp() {
            return timestamp;
        }

        public String getMethod() {
            return method;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getVersion() {
            return version;
        }

        public String getCharset() {
            return charset;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getSign() {
            return sign;
        }

        public String getBiz_content() {
            return biz_content;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getFormat() {
            return format;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setBiz_content(String biz_content) {
            this.biz_content = biz_content;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setFormat(String format) {
            this.format = format;
        }

    }

    /**
     * Declares no serialVersionUID, so Java computes a default one from the class shape. Adding,
     * removing or retyping fields changes that id.
     */
    public static class OrderInfoBean implements EscapeProguard, Serializable {
        private String orderId;
        private int price;
        private String skuId;
        private String prepayId;

        public String getOrderId() {
            return orderId;
        }

        public int getPrice() {
            return price;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        @Override
        public String toString() {
            return "OrderInfoBean{" +
                    "orderId='" + orderId + '\'' +
                    ", price=" + price +
                    ", skuId='" + skuId + '\'' +
                    ", prepayId='" + prepayId + '\'' +
                    '}';
        }
    }
}
