/*
 * Response envelope whose data holds four string fields (name, alipay, passwd and idcard), read
 * through getters only. There are no setters, so the values stay as received.
 */
package com.mz.beautysite.model;

public class CashInfo {

    private int err;
    private String errMsg;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String name;
        private String alipay;
        private String passwd;
        private String idcard;

        public String getName() {
            return name;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getPasswd() {
            return passwd;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
