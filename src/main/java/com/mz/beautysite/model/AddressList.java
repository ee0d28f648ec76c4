/*
 * Response envelope whose data is a list of addresses, one DataEntity per address. Each entry
 * carries contact details, a display string and region ids from province down to dormitory. Only
 * isDefault has a setter, so the default flag can change on a parsed entry while the other fields
 * stay as received.
 */
package com.mz.beautysite.model;

import java.util.List;

public class AddressList {

    private int err;
    private String errMsg;
    private List<DataEntity> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * The address id is a string, while all of the region ids are ints.
         */
        private String _id;
        private String linkman;
        private String mobile;
        private String addressStr;
        private boolean isDefault;
        private int type;//0 校内 1 校外
        private int provinceId;
        private int cityId;
        /**
         * Each level of the region chain is stored as its own int id, so the address can be
         * matched against separate province, city and area lists.
         */
        private int areaId;
        private int schoolId;
        private int dormitoryId;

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

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public int getType() {
            return type;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getAreaId() {
            return areaId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public int getDormitoryId() {
            return dormitoryId;
        }
    }
}
