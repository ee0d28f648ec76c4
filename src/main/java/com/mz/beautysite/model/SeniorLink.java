/*
 * Holds a response whose data carries an isSenior flag and a link string.
 */
package com.mz.beautysite.model;

public class SeniorLink {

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

        private boolean isSenior;
        private String link;

        /**
         * Named isIsSenior because the field is isSenior; it reads false when unassigned.
         */
        public boolean isIsSenior() {
            return isSenior;
        }

        public String getLink() {
            return link;
        }
    }
}
