/*
 * Holds a response whose data is four on-off flags: pay, comment, sign and fans.
 */
package com.mz.beautysite.model;

public class PushSetting {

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

        /**
         * Each flag reads false unless assigned, so a missing key looks the same as a false value.
         */
        private boolean pay;
        private boolean comment;
        private boolean sign;
        private boolean fans;

        public boolean isPay() {
            return pay;
        }

        public boolean isComment() {
            return comment;
        }

        public boolean isSign() {
            return sign;
        }

        public boolean isFans() {
            return fans;
        }
    }
}
