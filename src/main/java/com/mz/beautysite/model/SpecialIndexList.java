/*
 * Holds a response whose data is a list of specials, each with an id, title, image and its own
 * list of products with prices and a stock count.
 */
package com.mz.beautysite.model;

import java.util.List;

public class SpecialIndexList {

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

        private String _id;
        private String title;
        private String image;
        /**
         * Null when the key is absent, which is not the same as an empty list.
         */
        private List<ProductsBean> products;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * A product row with the same fields as ProductNewPromotions.DataBean except endTime.
         */
        public static class ProductsBean {

            private String _id;
            private String name;
            private String images;
            /**
             * A float, so a price such as 9.9 is kept as the nearest binary value.
             */
            private float price;
            private float marketPrice;
            /**
             * Reads 0 when unassigned, the same as a real zero stock.
             */
            private int inventoryCount;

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

            public float getMarketPrice() {
                return marketPrice;
            }

            public int getInventoryCount() {
                return inventoryCount;
            }
        }
    }
}
