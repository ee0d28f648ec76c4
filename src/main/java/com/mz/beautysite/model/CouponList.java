/*
 * Uses the same coupon fields as Coupon, minus the id, wrapped in a paged shape: data holds a
 * total count and a rows list. Because the rows carry no id, a coupon from this list cannot be
 * matched to one from Coupon by an identifier.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CouponList {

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

        /**
         * Every field is read-only. value and minValue are strings, while startDate and endDate
         * are longs, so dates compare directly but amounts need parsing.
         */
        public static class RowsBean {

            private String name;
            private String value;
            private String minValue;
            private long startDate;
            private long endDate;
            private String remark;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getMinValue() {
                return minValue;
            }

            public long getStartDate() {
                return startDate;
            }

            public long getEndDate() {
                return endDate;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
