/*
 * Models a response whose data is a list of entries that each carry only a string _id, next to the
 * usual error code and message.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CommunityNotify {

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

        private String _id;

        public String get_id() {
            return _id;
        }
    }
}
