/*
 * Holds a paged promotion response: data gives a count and rows, each a product tied to an eventId
 * with prices, stock, a start time, an end time and an isNotice flag. The rows are read-only
 * except isNotice, which has a setter, so a caller can change it on a row that is already loaded.
 */
package com.mz.beautysite.model;

import java.util.List;

public class ProductPromotions {

    private int err;
    private String errMsg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String _id;
            private String eventId;
            private String name;
            private String images;
            private float price;
            private float marketPrice;
            private int inventoryCount;
            /**
             * startTime and endTime are long values, and nothing here checks that startTime comes
             * before endTime.
             */
            private long startTime;
            private long endTime;
            private boolean isNotice;

            public String get_id() {
                return _id;
            }

            public String getEventId() {
                return eventId;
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

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            /**
             * Named isIsNotice because the field itself is isNotice and the boolean getter adds
             * its own "is" prefix.
             */
            public boolean isIsNotice() {
                return isNotice;
            }

            /**
             * Changes only this in-memory row; nothing here sends the change anywhere.
             */
            public void setIsNotice(boolean isNotice) {
                this.isNotice = isNotice;
            }
        }
    }
}
