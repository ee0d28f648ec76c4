/*
 * Models a list of saved items, each with an id, name, image string, float price and market price,
 * a string discount and a creation time. Unlike the other paged lists here, data has rows but no
 * count, so this response does not give a total number of items.
 */
package com.mz.beautysite.model;

import java.util.List;

public class FavoriteList {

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

        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private String _id;
            private String name;
            private String images;
            /**
             * price and marketPrice are floats, so values such as 9.9 are held approximately;
             * format them before display rather than printing the raw float.
             */
            private float price;
            private float marketPrice;
            private String discount;
            private String createdAt;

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

            public String getDiscount() {
                return discount;
            }

            public String getCreatedAt() {
                return createdAt;
            }
        }
    }
}
