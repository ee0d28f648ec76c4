/*
 * Carries one verification record beside err and errMsg: status and remark, personal and school
 * details, contact handles, and a list of image strings. No field has a setter or an initializer,
 * so each value stays at its Java default unless it is set by reflection.
 */
package com.mz.beautysite.model;

import java.util.List;

public class IdcardVerify {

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
         * status is a String, not a number, so compare it with equals rather than ==.
         */
        private String status;
        private String remark;
        private String name;
        private String idCard;
        private String schoolId;
        private String school;
        /**
         * schoolYear is a long while the other details are strings; it reads 0 when absent.
         */
        private long schoolYear;
        private String department;
        private String dormitory;
        private String weixin;
        private String qq;
        private String email;
        private String alipay;
        /**
         * img is null rather than empty when never set, so check it before iterating.
         */
        private List<String> img;

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchool() {
            return school;
        }

        public long getSchoolYear() {
            return schoolYear;
        }

        public String getDepartment() {
            return department;
        }

        public String getDormitory() {
            return dormitory;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getQq() {
            return qq;
        }

        public String getEmail() {
            return email;
        }

        public String getAlipay() {
            return alipay;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
