/*
 * Holds a list of topics beside err and errMsg, each with a name, image, desc and browseNums; all
 * members are read-only getters.
 */
package com.mz.beautysite.model;

import java.util.List;

public class HotListTopic {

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
        private String image;
        private String desc;
        /**
         * browseNums is an int, so it cannot hold counts above 2147483647, and it reads 0 when
         * absent.
         */
        private int browseNums;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public int getBrowseNums() {
            return browseNums;
        }
    }
}
