/*
 * Holds the result of an address save: a status code, a message and one address record in
 * DataEntity. All fields are plain mutable values with no checks, so data is null and numbers are
 * 0 until set. A caller should check getErr and null-check getData before reading the address.
 * Nothing links the record's fields; isDefault can be true while isDelete is also true, since
 * neither setter looks at the other.
 */
package com.mz.beautysite.model;

public class SaveAddress {

    /**
     * Null until setData runs, for instance when nothing was set for the record.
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
         * Plain int with no meaning assigned in this code; it is stored and returned as given.
         */
        private int __v;
        /**
         * Both timestamps are kept as unparsed strings, so ordering or comparing them needs
         * parsing by the caller.
         */
        private String updatedAt;
        private String createdAt;
        /**
         * School and dormitory ids are ints while province, city and area ids are strings, so the
         * two groups cannot be compared without conversion.
         */
        private int schoolId;
        private int dormitoryId;
        /**
         * address and addressStr are separate fields; neither setter builds one from the other.
         */
        private String address;
        private String addressStr;
        private String memberId;
        private String cityId;
        private String provinceId;
        private String areaId;
        private int type;
        private String mobile;
        private String linkman;
        /**
         * Read through isIsDelete and isIsDefault and written through setIsDelete and
         * setIsDefault.
         */
        private boolean isDelete;
        private boolean isDefault;
        private String _id;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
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

        public void setAddressStr(String addressStr) {
            this.addressStr = addressStr;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int get__v() {
            return __v;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getCreatedAt() {
            return createdAt;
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

        public String getAddressStr() {
            return addressStr;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getType() {
            return type;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLinkman() {
            return linkman;
        }

        public boolean isIsDelete() {
            return isDelete;
        }

        /**
         * Returns false when setIsDefault was never called.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        public String get_id() {
            return _id;
        }
    }
}
