/*
 * Holds one response with err, errMsg and a data object giving payCode and currPrice.
 */
package com.mz.beautysite.model;

public class OrderSetting {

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

        private String payCode;
        /**
         * A String here, unlike the float currPrice in OrderList, so it must be parsed before any
         * arithmetic.
         */
        private String currPrice;

        public String getPayCode() {
            return payCode;
        }

        public String getCurrPrice() {
            return currPrice;
        }
    }
}
