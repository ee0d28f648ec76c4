/*
 * Mirrors a user record: UseInfo wraps an int err, a String errMsg and a DataEntity, which in turn
 * may hold a SchoolInfoEntity and a SeniorMemberEntity. Every member is a private field behind a
 * getter and setter that store or return the value unchanged, with no validation, copying or
 * derived values. Fields left unset keep Java defaults: 0 for numbers, false for booleans, null
 * for strings, Object fields and nested entities. A caller reading
 * getData().getSchoolInfo().getName() therefore needs a null check at each level.
 */
package com.mz.beautysite.model;

public class UseInfo {

    private int err;
    private String errMsg;
    /**
     * data starts null; getData returns the exact instance given to setData, so edits through the
     * returned object alter this UseInfo.
     */
    private DataEntity data;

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
         * DataEntity.id, SchoolInfoEntity.id and the entities' createdAt and updatedAt are
         * separate fields with the same names; nothing here links or syncs them.
         */
        private String id;
        private int origin;
        private String ip;
        /**
         * passwd, province and area are typed Object, so any value can be stored and a caller must
         * test the runtime type with instanceof before casting, or risk a ClassCastException.
         */
        private Object passwd;
        private String mobile;
        /**
         * lastLogin, birthday and schoolYear are longs while createdAt and updatedAt are Strings;
         * no conversion between these forms happens in this class.
         */
        private long lastLogin;
        /**
         * Each boolean here defaults to false, so an object whose setIsEnable was never called
         * reads the same through isIsEnable as one explicitly set false.
         */
        private boolean isEnable;
        private boolean isDelete;
        private boolean isNew;
        /**
         * level and adminLevel are plain ints with no range check; their setters accept any int,
         * including negatives.
         */
        private int level;
        private int adminLevel;
        private boolean isVirtual;
        private String createdAt;
        private String updatedAt;
        private String nickName;
        private int sex;
        private long birthday;
        private long schoolYear;
        private Object province;
        private String city;
        private Object area;
        private String school;
        /**
         * dormitory is an int while room is a String; no code here relates them.
         */
        private int dormitory;
        private String room;
        private String headImg;
        /**
         * faceValue and faceValueTotal are Strings, so any arithmetic on them needs parsing by the
         * caller, and no rule ties the total to the single value.
         */
        private String faceValue;
        private String faceValueTotal;
        private int signDays;
        private String signature;
        /**
         * Both nested entities are null until their setters run; the getters never create a
         * default instance.
         */
        private SchoolInfoEntity schoolInfo;
        private SeniorMemberEntity seniorMember;
        /**
         * expValue's accessors sit before the others but behave the same way: a plain int store
         * and read, defaulting to 0.
         */
        private int expValue;

        public int getExpValue() {
            return expValue;
        }

        public void setExpValue(int expValue) {
            this.expValue = expValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPasswd(Object passwd) {
            this.passwd = passwd;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setLastLogin(long lastLogin) {
            this.lastLogin = lastLogin;
        }

        /**
         * The boolean accessors pair set plus name with is plus name, so a field named isEnable
         * yields setIsEnable and isIsEnable under the JavaBeans pattern; renaming only one half
         * breaks that pairing.
         */
        public void setIsEnable(boolean isEnable) {
            this.isEnable = isEnable;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setAdminLevel(int adminLevel) {
            this.adminLevel = adminLevel;
        }

        public void setIsVirtual(boolean isVirtual) {
            this.isVirtual = isVirtual;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setSchoolYear(long schoolYear) {
            this.schoolYear = schoolYear;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setDormitory(int dormitory) {
            this.dormitory = dormitory;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public void setFaceValueTotal(String faceValueTotal) {
            this.faceValueTotal = faceValueTotal;
        }

        public void setSignDays(int signDays) {
            this.signDays = signDays;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSchoolInfo(SchoolInfoEntity schoolInfo) {
            this.schoolInfo = schoolInfo;
        }

        public void setSeniorMember(SeniorMemberEntity seniorMember) {
            this.seniorMember = seniorMember;
        }

        public String getId() {
            return id;
        }

        public int getOrigin() {
            return origin;
        }

        public String getIp() {
            return ip;
        }

        /**
         * Returns the stored Object as is, with its runtime type unchanged from whatever setPasswd
         * received.
         */
        public Object getPasswd() {
            return passwd;
        }

        public String getMobile() {
            return mobile;
        }

        public long getLastLogin() {
            return lastLogin;
        }

        public boolean isIsEnable() {
            return isEnable;
        }

        public boolean isIsDelete() {
            return isDelete;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public int getLevel() {
            return level;
        }

        public int getAdminLevel() {
            return adminLevel;
        }

        public boolean isIsVirtual() {
            return isVirtual;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public long getSchoolYear() {
            return schoolYear;
        }

        public Object getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public Object getArea() {
            return area;
        }

        public String getSchool() {
            return school;
        }

        public int getDormitory() {
            return dormitory;
        }

        public String getRoom() {
            return room;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public String getFaceValueTotal() {
            return faceValueTotal;
        }

        public int getSignDays() {
            return signDays;
        }

        public String getSignature() {
            return signature;
        }

        /**
         * getSchoolInfo and getSeniorMember return the stored reference, so changes through the
         * returned entity are visible through this DataEntity as well.
         */
        public SchoolInfoEntity getSchoolInfo() {
            return schoolInfo;
        }

        public SeniorMemberEntity getSeniorMember() {
            return seniorMember;
        }

        /**
         * SchoolInfoEntity keeps cityId as a String but provinceId as an int, so the two ids
         * cannot be compared or joined without a conversion by the caller.
         */
        public static class SchoolInfoEntity {

            private String id;
            private String name;
            private String cityId;
            private String address;
            private int status;
            private boolean isDelete;
            private int sortId;
            private String createdAt;
            private String updatedAt;
            /**
             * provinceId defaults to 0 when unset, which getProvinceId cannot distinguish from a
             * real 0.
             */
            private int provinceId;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCityId() {
                return cityId;
            }

            public String getAddress() {
                return address;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Follows the same is-prefixed naming as the outer class, giving isIsDelete for the
             * isDelete field.
             */
            public boolean isIsDelete() {
                return isDelete;
            }

            public int getSortId() {
                return sortId;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public int getProvinceId() {
                return provinceId;
            }
        }

        /**
         * SeniorMemberEntity holds flags, an int level and managerId, and an Object levelUpTime;
         * its level is a separate field from DataEntity.level and is not kept in step with it.
         */
        public static class SeniorMemberEntity {

            private String name;
            private boolean isSale;
            private boolean isService;
            private boolean isDelete;
            private int level;
            private int managerId;
            /**
             * levelUpTime is typed Object, so a caller must check its runtime type before using it
             * as a number or text.
             */
            private Object levelUpTime;
            private String createdAt;
            private String updatedAt;

            public void setName(String name) {
                this.name = name;
            }

            public void setIsSale(boolean isSale) {
                this.isSale = isSale;
            }

            public void setIsService(boolean isService) {
                this.isService = isService;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            /**
             * managerId is an int with no range check and reads 0 when unset.
             */
            public void setManagerId(int managerId) {
                this.managerId = managerId;
            }

            public void setLevelUpTime(Object levelUpTime) {
                this.levelUpTime = levelUpTime;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getName() {
                return name;
            }

            public boolean isIsSale() {
                return isSale;
            }

            public boolean isIsService() {
                return isService;
            }

            public boolean isIsDelete() {
                return isDelete;
            }

            public int getLevel() {
                return level;
            }

            public int getManagerId() {
                return managerId;
            }

            /**
             * Returns whatever Object was passed to setLevelUpTime, or null if it was never set.
             */
            public Object getLevelUpTime() {
                return levelUpTime;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
