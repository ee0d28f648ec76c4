/*
 * Holds a paged tag response: data gives a count and rows, each with a name, image, desc, browse
 * count and subscribe flag. Rows carry no id field.
 */
package com.mz.beautysite.model;

import java.util.List;

public class TagList {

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
         * Taken from the response, not computed from rows, so it need not equal rows.size().
         */
        private int count;
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String name;
            private String image;
            private String desc;
            /**
             * browseNums reads 0 when unassigned.
             */
            private int browseNums;
            private boolean hasSubscribe;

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

            public boolean isHasSubscribe() {
                return hasSubscribe;
            }

            /**
             * Changes the flag on this loaded row only; nothing here sends the change anywhere.
             */
            public void setHasSubscribe(boolean hasSubscribe) {
                this.hasSubscribe = hasSubscribe;
            }
        }
    }
}
