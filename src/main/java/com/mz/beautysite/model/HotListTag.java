/*
 * Carries a list of entries that each hold only a name, beside err and errMsg; nothing here
 * enforces an order or unique names.
 */
package com.mz.beautysite.model;

import java.util.List;

public class HotListTag {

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

        public String getName() {
            return name;
        }
    }
}
