/*
 * Response holder listing bound accounts as DataBean entries, each holding only a source code;
 * data is a plain list here, not an object wrapping rows as in the paged responses.
 */
package com.mz.beautysite.model;

import java.util.List;

public class ThirdBindList {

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

        private int source;//0 微信 1 微博 2 QQ

        public int getSource() {
            return source;
        }
    }
}
