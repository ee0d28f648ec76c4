/*
 * Lists entries beside err and errMsg, each pairing a name with an int value. A missing value
 * reads 0, so a real zero and an absent value look the same.
 */
package com.mz.beautysite.model;

import java.util.List;

public class MonthPresent {

    private int err;
    private String errMsg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
