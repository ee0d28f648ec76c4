/*
 * Models a paged history: data gives a total count and rows, and each row has an int value, a
 * remark and a creation time kept as a string. Only getters exist, so rows are read as received,
 * and a missing value reads as 0.
 */
package com.mz.beautysite.model;

import java.util.List;

public class ExpList {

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

        private int count;
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private int value;
            private String remark;
            private String createdAt;

            public int getValue() {
                return value;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreatedAt() {
                return createdAt;
            }
        }
    }
}
