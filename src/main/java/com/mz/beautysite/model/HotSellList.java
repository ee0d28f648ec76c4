/*
 * Models products nested as data, then rows, with each row holding _id, name, images,
 * introduction, price and buyCount. Reaching a row takes two hops that can each be null: getData,
 * then getRows.
 */
package com.mz.beautysite.model;

import java.util.List;

public class HotSellList {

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
            /**
             * images is one String, not a list, so any splitting into several images happens
             * outside this class.
             */
            private String images;
            private String introduction;
            /**
             * price is a float, so a decimal amount such as 0.1 is stored only approximately.
             */
            private float price;
            private int buyCount;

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

            public int getBuyCount() {
                return buyCount;
            }
        }
    }
}
