/*
 * Holds the result of setting a default address: a status code, a message and one address record.
 * The record carries the same fields as SaveAddress.DataEntity except the province, city and area
 * ids. Because it is a separate class, an object of one cannot be passed where the other is
 * expected without copying field by field. All values are plain mutable fields with no checks,
 * starting at null, 0 or false.
 */
package com.mz.beautysite.model;

public class SetDefAddress {

    /**
     * Null until setData runs, so getData needs a null check before use.
     */
    private DataEntity data;
    private int err;
    private String errMsg;

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Plain int with no meaning assigned here; any reader must know the values the sender
         * uses.
         */
        private int type;
        private boolean isDelete;
        private String createdAt;
        private String memberId;
        private int schoolId;
        private int dormitoryId;
        private String address;
        private String mobile;
        private int __v;
        private String updatedAt;
        private String linkman;
        /**
         * Not checked against isDelete; both flags can be true at once.
         */
        private boolean isDefault;
        /**
         * Separate from address and never derived from it by any setter.
         */
        private String addressStr;
        private String _id;

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setDormitoryId(int dormitoryId) {
            this.dormitoryId = dormitoryId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public void setAddressStr(String addressStr) {
            this.addressStr = addressStr;
        }

        public String get_id() {
            return _id;
        }

        public int getType() {
            return type;
        }

        public boolean isIsDelete() {
            return isDelete;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public int getDormitoryId() {
            return dormitoryId;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public int get__v() {
            return __v;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getLinkman() {
            return linkman;
        }

        /**
         * Read as isIsDefault, paired with the setter setIsDefault; false if that setter never
         * ran.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        public String getAddressStr() {
            return addressStr;
        }


    }
}
