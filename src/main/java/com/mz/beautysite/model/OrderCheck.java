/*
 * Describes a list of entries beside err and errMsg, each holding a qty and four nested objects.
 * product carries _id, name, int type, a float price and images. standard gives an id and a name,
 * cart gives an _id, and productEvent gives a second float price.
 */
package com.mz.beautysite.model;

import java.util.List;

public class OrderCheck {

    private int err;
    private String errMsg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int qty;
        private ProductBean product;
        private StandardBean standard;
        private CartBean cart;
        /**
         * productEvent's price is separate from product's price, and either object can be null, so
         * read either price only after a null check.
         */
        private ProductEventBean productEvent;

        public int getQty() {
            return qty;
        }

        public ProductBean getProduct() {
            return product;
        }

        public StandardBean getStandard() {
            return standard;
        }

        public CartBean getCart() {
            return cart;
        }

        public ProductEventBean getProductEvent() {
            return productEvent;
        }

        public static class ProductBean {

            /**
             * The id field here is named _id while StandardBean uses id, so the getters differ:
             * get_id versus getId.
             */
            private String _id;
            private String name;
            private int type;
            private float price;
            /**
             * images is a list here, unlike the single images String on HotSellList rows.
             */
            private List<String> images;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public float getPrice() {
                return price;
            }

            public List<String> getImages() {
                return images;
            }
        }

        public static class StandardBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class CartBean {

            private String _id;

            public String get_id() {
                return _id;
            }
        }

        public static class ProductEventBean {

            private float price;

            public float getPrice() {
                return price;
            }
        }
    }
}
