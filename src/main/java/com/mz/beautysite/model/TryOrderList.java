/*
 * Response holder for a list of orders; each DataEntity gives orderId, an int status, createdAt
 * and the order's products, whose nested type has the same _id, name, images and price fields as
 * in TryOrderDetails. Unlike the detail response, list entries carry a status but no contact
 * fields.
 */
package com.mz.beautysite.model;

import java.util.List;

public class TryOrderList {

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
        /**
         * status stays a raw int code; no meaning is assigned to its values in this class.
         */
        private int status;
        private String createdAt;
        private List<ProductsEntity> products;

        public String getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<ProductsEntity> getProducts() {
            return products;
        }

        public static class ProductsEntity {

            private String _id;
            private String name;
            private String images;
            private float price;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getImages() {
                return images;
            }

            public float getPrice() {
                return price;
            }
        }
    }
}
