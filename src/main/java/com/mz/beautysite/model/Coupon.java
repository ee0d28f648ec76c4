/*
 * Models a list of coupons, each with an id, name, value, minimum value, start and end times and a
 * remark. value and minValue are strings rather than numbers, so arithmetic or comparison needs
 * parsing first, while startDate and endDate are longs that compare directly.
 */
package com.mz.beautysite.model;

import java.util.List;

public class Coupon {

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

        private String id;
        private String name;
        private String value;
        private String minValue;
        private long startDate;
        private long endDate;
        private String remark;

        public String getId() {
            return id;
        }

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
