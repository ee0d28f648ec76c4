/*
 * Response envelope listing cart lines, each with its id, product id string, standard number,
 * quantity, type, price, expiry value and display names. Only qty has a setter, so a quantity can
 * be edited on a parsed entry while the other fields stay as received.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CartList {

    private int err;
    private String errMsg;
    private List<DataEntity> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String _id;
        /**
         * product holds an id string, while productName carries the display text.
         */
        private String product;
        private int standard;
        private int qty;
        private int type;
        /**
         * price is a float, so decimal amounts are held only approximately.
         */
        private float price;
        /**
         * expireDate is a long, unlike the int fields around it.
         */
        private long expireDate;
        private String image;
        private String productName;
        private String standardName;

        public String get_id() {
            return _id;
        }

        public String getProduct() {
            return product;
        }

        public int getStandard() {
            return standard;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getType() {
            return type;
        }

        public float getPrice() {
            return price;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public String getImage() {
            return image;
        }

        public String getProductName() {
            return productName;
        }

        public String getStandardName() {
            return standardName;
        }
    }
}
