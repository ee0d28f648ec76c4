/*
 * Holds the reply to an add-to-cart request: an error code and message plus one DataEntity
 * describing the stored cart entry. Both classes are plain holders whose setters store values and
 * whose getters return them unchanged, with no validation or derived fields. Fields never set keep
 * Java defaults, so getData() returns null until setData is called.
 */
package com.mz.beautysite.model;

public class AddCart {

    /**
     * Error code carried beside errMsg; nothing here maps its values, so the caller decides what
     * counts as success.
     */
    private int err;
    private String errMsg;
    private DataEntity data;

    public void setErr(int err) {
        this.err = err;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The cart entry itself: product and standard identifiers, quantity, limit, prices, display
     * texts and timestamps, each held exactly as set.
     */
    public static class DataEntity {

        private String product;
        /**
         * standard is an int while standardName is a String; they are set separately and nothing
         * keeps them in step.
         */
        private int standard;
        /**
         * qty and perBuyLimit are separate ints; nothing here stops qty from exceeding
         * perBuyLimit, so any cap must come from the caller.
         */
        private int qty;
        private int member;
        /**
         * Held as a long with no unit or conversion applied in this class.
         */
        private long expireDate;
        /**
         * marketPrice and price are independent floats; neither is derived from the other.
         */
        private float marketPrice;
        private float price;
        private String image;
        private String standardName;
        private String productName;
        /**
         * updatedAt and createdAt are raw Strings and are never parsed here.
         */
        private String updatedAt;
        private String createdAt;
        private int perBuyLimit;
        /**
         * Its accessors keep the underscore: set_id and get_id.
         */
        private String _id;
        /**
         * A float, yet set__v takes an int that Java widens on assignment: set__v(3) makes
         * get__v() return 3.0f.
         */
        private float __v;

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setStandard(int standard) {
            this.standard = standard;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public void setPerBuyLimit(int perBuyLimit) {
            this.perBuyLimit = perBuyLimit;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public void setExpireDate(long expireDate) {
            this.expireDate = expireDate;
        }

        public void setMarketPrice(float marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String get_id() {
            return _id;
        }

        public String getProduct() {
            return product;
        }

        public int getStandard() {
            return standard;
        }

        public int getQty() {
            return qty;
        }

        public int getPerBuyLimit() {
            return perBuyLimit;
        }

        public int getMember() {
            return member;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public float getMarketPrice() {
            return marketPrice;
        }

        public float getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getProductName() {
            return productName;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public float get__v() {
            return __v;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
