/*
 * Holds one order-list response: an int err code, an errMsg string and a list of orders, each with
 * contact and address fields, several price amounts and a nested list of ordered products. Fields
 * are private and have only getters, with no setters or value-taking constructors, so they can be
 * filled only by reflection, for example by a JSON mapper. Callers walk getData() and then
 * getOrderProducts() to reach each line.
 */
package com.mz.beautysite.model;

import java.util.List;

public class OrderList {

    private int err;
    private String errMsg;
    /**
     * Stays null unless assigned, so a response without data gives null here rather than an empty
     * list, and callers must check before iterating.
     */
    private List<DataEntity> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataEntity> getData() {
        // Returns the held list itself, not a copy, so changes a caller makes to it show through
        // this object.
        return data;
    }

    /**
     * One order. Unassigned numeric fields read 0 and booleans read false, so a missing value
     * cannot be told apart from a real zero or false.
     */
    public static class DataEntity {

        private String orderId;
        private String memberId;
        private int status;
        private String createdAt;
        private String linkman;
        private String mobile;
        private String address;
        private String code;
        private String remark;
        private String addressType;//"1" 校外
        private int provinceId;
        private boolean comment;
        /**
         * The amounts are float, so a decimal such as 19.9 is kept as the nearest binary value,
         * and sums of several amounts can drift by a small fraction.
         */
        private float totalPrice;
        private float discountPrice;
        private float currPrice;
        private float balance;
        private float postage;
        private float seniorDiscount;
        private float seniorDiscountPrice;
        private List<OrderProductsEntity> orderProducts;

        public String getOrderId() {
            return orderId;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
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

        public String getCode() {
            return code;
        }

        public String getRemark() {
            return remark;
        }

        public String getAddressType() {
            return addressType;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public boolean isComment() {
            return comment;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        public float getDiscountPrice() {
            return discountPrice;
        }

        public float getCurrPrice() {
            return currPrice;
        }

        public float getBalance() {
            return balance;
        }

        public float getPostage() {
            return postage;
        }

        public float getSeniorDiscount() {
            return seniorDiscount;
        }

        public float getSeniorDiscountPrice() {
            return seniorDiscountPrice;
        }

        public List<OrderProductsEntity> getOrderProducts() {
            return orderProducts;
        }

        /**
         * One product line inside an order, with the chosen standard (standardId and standardName)
         * kept beside the product id, name and image.
         */
        public static class OrderProductsEntity {

            private String productId;
            private String name;
            private String image;
            private String standardId;
            private String standardName;
            private float price;
            private float marketPrice;
            private int qty;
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
