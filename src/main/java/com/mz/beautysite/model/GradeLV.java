/*
 * Wraps a single float discount beside err and errMsg; getData returns null when the data object
 * was never set.
 */
package com.mz.beautysite.model;

public class GradeLV {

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

        private float discount;

        public float getDiscount() {
            return discount;
        }
    }
}
