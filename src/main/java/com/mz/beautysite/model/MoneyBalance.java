/*
 * Carries balance and frozen amounts, both as Strings, beside err and errMsg.
 */
package com.mz.beautysite.model;

public class MoneyBalance {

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
         * Keeping amounts as text preserves their given formatting, but any arithmetic must parse
         * them first.
         */
        private String balance;
        private String frozen;

        public String getBalance() {
            return balance;
        }

        public String getFrozen() {
            return frozen;
        }
    }
}
