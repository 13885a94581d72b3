/*
 * Result of a create-order call holding only errcode, errmsg and a nested OrderInfoBean with order
 * id, SKU id, duration, price and instance id. Unlike the other create-order responses, it has no
 * pay parameters or expiry. toString embeds the nested bean's own toString, so both levels print.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseBalanceCreateOrder implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * If unset, toString prints "orderInfo=null" rather than throwing.
     */
    private OrderInfoBean orderInfo;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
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

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public String toString() {
        return "ResponseBalanceCreateOrder{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", orderInfo=" + orderInfo +
                '}';
    }

    /**
     * Distinct from the other OrderInfoBean classes in this package despite the shared simple
     * name. This one has duration and instanceId but no prepayId, and it is not Serializable.
     */
    public static class OrderInfoBean implements EscapeProguard {
        private String orderId;
        private String skuId;
        private int duration;
        private int price;
        private int instanceId;



        public String getOrderId() {
            return orderId;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getDuration() {
            return duration;
        }

        public int getPrice() {
            return price;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        @Override
        public String toString() {
            return "OrderInfoBean{" +
                    "orderId='" + orderId + '\'' +
                    ", skuId='" + skuId + '\'' +
                    ", duration=" + duration +
                    ", price=" + price +
                    ", instanceId=" + instanceId +
                    '}';
        }
    }
}
