/*
 * Result of a create-order call. The top level holds errcode, errmsg, order id, pay parameters as
 * a single string, an int expiry, a nested OrderInfoBean, and duration and instance id.
 * OrderInfoBean repeats the order id and duration and adds price and SKU id. As a result, orderId
 * and duration each exist at two levels and are set independently. toString prints every top-level
 * field and the nested bean through its own toString.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseFreeCreateOrder implements EscapeProguard {
    private int errcode;
    private String errmsg;
    private String orderId;
    /**
     * A plain String here, whereas ResponseAlipayCreateOrder holds a structured PayParamsBean.
     */
    private String payParams;
    private int timeExpire;
    private OrderInfoBean orderInfo;
    private int duration;
    private int instanceId;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayParams() {
        return payParams;
    }

    public int getTimeExpire() {
        return timeExpire;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public int getDuration() {
        return duration;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public void setTimeExpire(int timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // A null orderInfo prints as "orderInfo=null" rather than throwing.
        return "ResponseFreeCreateOrder{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", orderId='" + orderId + '\'' +
                ", payParams='" + payParams + '\'' +
                ", timeExpire=" + timeExpire +
                ", orderInfo=" + orderInfo +
                ", duration=" + duration +
                ", instanceId=" + instanceId +
                '}';
    }

    /**
     * Has no instanceId and is not Serializable. Because several classes in this package share the
     * simple name OrderInfoBean, code that uses more than one must refer to them through their
     * outer class.
     */
    public static class OrderInfoBean implements EscapeProguard {
        private String orderId;
        private int price;
        private String skuId;
        private int duration;

        public String getOrderId() {
            return orderId;
        }

        public int getPrice() {
            return price;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getDuration() {
            return duration;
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

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "OrderInfoBean{" +
                    "orderId='" + orderId + '\'' +
                    ", price=" + price +
                    ", skuId='" + skuId + '\'' +
                    ", duration=" + duration +
                    '}';
        }
    }
}
