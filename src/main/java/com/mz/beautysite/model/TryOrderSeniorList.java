/*
 * Response holder for a list of orders with orderId, linkman, mobile, address and createdAt, but
 * no remark or status. Its products list uses an entry type that declares no fields.
 */
package com.mz.beautysite.model;

import java.util.List;

public class TryOrderSeniorList {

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

        private String orderId;
        private String linkman;
        private String mobile;
        private String address;
        private String createdAt;
        private List<ProductsEntity> products;

        public String getOrderId() {
            return orderId;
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

        public List<ProductsEntity> getProducts() {
            return products;
        }

        /**
         * Declares no fields, so name-based binding keeps none of a product's properties: each
         * element becomes an empty object and only the list's size is usable.
         */
        public static class ProductsEntity {
        }
    }
}
