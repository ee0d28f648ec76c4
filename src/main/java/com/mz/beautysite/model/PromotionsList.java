/*
 * Holds one response made of a status code, a message and a payload of promotion rows, all as
 * plain mutable fields with no logic. A caller reads getErr and getErrMsg, then walks
 * getData().getRows(). Every object starts with null references, zero numbers and false flags
 * until its setters run, so data and rows need null checks before iterating. No value is checked
 * or derived from another, and nothing is synchronized.
 */
package com.mz.beautysite.model;

import java.util.List;

public class PromotionsList {

    /**
     * Stays null until setData runs, so getData can return null even when err has been set.
     */
    private DataEntity data;
    /**
     * Defaults to 0 when never set; this class gives no meaning to any particular value.
     */
    private int err;
    private String errMsg;

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Payload holding a count and a list of rows, stored side by side with nothing tying one to
     * the other.
     */
    public static class DataEntity {

        /**
         * Set apart from rows, so it need not equal rows.size(); for example, count 20 with 10
         * stored rows is accepted as is.
         */
        private int count;
        private List<RowsEntity> rows;

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getRows.
         */
        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns the stored reference, which is null if setRows never ran and may be an empty
         * list.
         */
        public List<RowsEntity> getRows() {
            return rows;
        }


        /**
         * One promotion item; each accessor only reads or writes its own field.
         */
        public static class RowsEntity {

            private String _id;
            private String name;
            /**
             * Both prices are float, and no relation between marketPrice and price is checked, so
             * a price above the market price is kept as given.
             */
            private float marketPrice;
            private boolean canTry;
            private int buyCount;
            private String images;
            private String eventId;
            /**
             * A long whose unit this code does not define; it is stored and returned without
             * conversion.
             */
            private long endTime;
            /**
             * Kept as text, so any arithmetic on it needs the caller to parse it first.
             */
            private String discount;
            private float price;
            private int inventoryCount;
            private String introduction;
            /**
             * Read through isNew() and written through setIsNew(), so code looking for setNew will
             * not find it.
             */
            private boolean isNew;


            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setMarketPrice(float marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public boolean isNew() {
                return isNew;
            }

            public void setIsNew(boolean isNew) {
                this.isNew = isNew;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCanTry(boolean canTry) {
                this.canTry = canTry;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setInventoryCount(int inventoryCount) {
                this.inventoryCount = inventoryCount;
            }

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public float getMarketPrice() {
                return marketPrice;
            }

            public boolean isCanTry() {
                return canTry;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public String getImages() {
                return images;
            }

            public String getEventId() {
                return eventId;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getDiscount() {
                return discount;
            }

            public float getPrice() {
                return price;
            }

            public int getInventoryCount() {
                return inventoryCount;
            }
        }
    }
}
