/*
 * Models one address: an id, a contact name, a mobile number, a display string, an int type and an
 * int province id. data is a single object, so a missing address appears as getData() returning
 * null rather than as an empty list.
 */
package com.mz.beautysite.model;

public class DefAddress {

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

        private String _id;
        private String linkman;
        private String mobile;
        private String addressStr;
        private int type;
        private int provinceId;

        public String get_id() {
            return _id;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddressStr() {
            return addressStr;
        }

        public int getType() {
            return type;
        }

        public int getProvinceId() {
            return provinceId;
        }
    }
}
