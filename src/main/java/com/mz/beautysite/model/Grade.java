/*
 * Describes a response holding a list of tiers beside err and errMsg. Each tier spans a min to max
 * range and carries a list of privileges with icon, name and desc. Fields have no initializers, so
 * any unset field keeps its Java default (0 or null), and data is null when absent.
 */
package com.mz.beautysite.model;

import java.util.List;

public class Grade {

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

        private int min;
        private int max;
        private List<PrivilegeBean> privilege;

        public int getMin() {
            return min;
        }

        /**
         * min and max are the only members with setters in this file. Nothing here checks that min
         * does not exceed max, or that one tier's range does not overlap another's.
         */
        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }

        public static class PrivilegeBean {

            private String icon;
            private String name;
            private String desc;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
