/*
 * Holds a count and a list of rows beside err and errMsg, each row with title, img, remark, link
 * and createdAt strings.
 */
package com.mz.beautysite.model;

import java.util.List;

public class MeiWanSecretaryList {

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
         * count is stored apart from rows, and nothing here checks that it equals rows.size().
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

            private String title;
            private String img;
            private String remark;
            private String link;
            /**
             * createdAt is raw text, not a parsed date, so sorting by it compares strings.
             */
            private String createdAt;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getRemark() {
                return remark;
            }

            public String getLink() {
                return link;
            }

            public String getCreatedAt() {
                return createdAt;
            }
        }
    }
}
