/*
 * Describes one order: orderId, int status, linkman, mobile, address, createdAt and a list of
 * product lines. Each line has product and standard ids and names, float price and marketPrice, a
 * qty and an int type. OrderDetail.OrderProductsBean has the same fields, but the two classes are
 * distinct types and cannot be assigned to each other.
 */
package com.mz.beautysite.model;

import java.util.List;

public class MyMemberOrder {

    private int err;
    private String errMsg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private int status;
        private String linkman;
        private String mobile;
        private String address;
        private String createdAt;
        /**
         * orderProducts is null rather than empty when unset, so iterate it only after a null
         * check.
         */
        private List<OrderProductsBean> orderProducts;

        public String getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<OrderProductsBean> getOrderProducts() {
            return orderProducts;
        }

        public static class OrderProductsBean {

            private String productId;
            private String name;
            private String image;
            private String standardId;
            private String standardName;
            /**
             * If a caller multiplies price by qty, float rounding makes the result inexact: 19.9
             * times 3 gives about 59.699997, not exactly 59.7.
             */
            private float price;
            private float marketPrice;
            private int qty;
            /**
             * type is a per-line int, kept separately from the order's own status.
             */
            private int type;

            public String getProductId() {
                return productId;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getStandardId() {
                return standardId;
            }

            public String getStandardName() {
                return standardName;
            }

            public float getPrice() {
                return price;
            }

            public float getMarketPrice() {
                return marketPrice;
            }

            public int getQty() {
                return qty;
            }

            public int getType() {
                return type;
            }
        }
    }
}
