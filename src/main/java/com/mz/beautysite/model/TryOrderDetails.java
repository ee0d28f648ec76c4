/*
 * Response holder for one order in detail: data carries the order id, a separate code, contact
 * fields (linkman, mobile, address), remark, createdAt, a nested senior object and a list of
 * products. Everything is kept as received: createdAt stays a string and price a float, with
 * nothing parsed here. The products entry repeats the four fields used by TryList and TryOrderList
 * but is its own nested class, so a change to one shape does not carry over to the others.
 */
package com.mz.beautysite.model;

import java.util.List;

public class TryOrderDetails {

    private int err;
    private String errMsg;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String orderId;
        private String code;
        private String linkman;
        private String mobile;
        private String address;
        private String remark;
        private String createdAt;
        private SeniorEntity senior;
        private List<ProductsEntity> products;

        public String getOrderId() {
            return orderId;
        }

        public String getCode() {
            return code;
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

        public String getRemark() {
            return remark;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public SeniorEntity getSenior() {
            return senior;
        }

        public List<ProductsEntity> getProducts() {
            return products;
        }

        /**
         * senior holds only a mobile, kept apart from the order's own mobile field; getSenior
         * returns null unless the binding fills it, so check it before reading the number.
         */
        public static class SeniorEntity {

            private String mobile;

            public String getMobile() {
                return mobile;
            }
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
