/*
 * Holds a paged product response: data gives a count and rows of products, each with id, name,
 * images, introduction, prices, discount, sales and stock counts and a promotion flag. Fields are
 * private and have only getters.
 */
package com.mz.beautysite.model;

import java.util.List;

public class ProductList {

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

        /**
         * Taken from the response and not derived here from rows, so it need not equal
         * rows.size().
         */
        private int count;
        private List<RowsEntity> rows;

        public int getCount() {
            return count;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            /**
             * The leading underscore is kept, and get_id() follows the field name.
             */
            private String _id;
            private String name;
            private String images;
            private String introduction;
            private float price;
            private float marketPrice;
            /**
             * discount is a String while the prices are float, so it needs parsing before any
             * arithmetic.
             */
            private String discount;
            private int buyCount;
            private int inventoryCount;
            private boolean onPromotion;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getImages() {
                return images;
            }

            public String getIntroduction() {
                return introduction;
            }

            public float getPrice() {
                return price;
            }

            public float getMarketPrice() {
                return marketPrice;
            }

            public String getDiscount() {
                return discount;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public int getInventoryCount() {
                return inventoryCount;
            }

            public boolean isOnPromotion() {
                return onPromotion;
            }
        }
    }
}
