/*
 * Holds a response describing one tag: id, name, image, desc, an int type, a browse count and a
 * hasSubscribe flag.
 */
package com.mz.beautysite.model;

public class TagDetail {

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

        private String _id;
        private String name;
        private String image;
        private String desc;
        /**
         * An int with no meaning given here; it reads 0 when unassigned.
         */
        private int type;
        private int browseNums;
        /**
         * Read-only here, unlike TagList.RowsBean, whose hasSubscribe has a setter.
         */
        private boolean hasSubscribe;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public int getBrowseNums() {
            return browseNums;
        }

        public boolean isHasSubscribe() {
            return hasSubscribe;
        }
    }
}
