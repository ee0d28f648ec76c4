/*
 * Holds an int err, a String errMsg and a DataEntity of per-user totals: nine int counts and one
 * boolean seniorPackage, each behind a plain getter and setter with no computation.
 */
package com.mz.beautysite.model;

public class UserCount {
    private int err;
    private String errMsg;
    /**
     * data is null until setData runs, so getData().getFansCount() throws NullPointerException on
     * an unset UserCount.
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
         * All counters are ints defaulting to 0; setters accept any int, including negatives, and
         * no code here keeps totals in step with each other.
         */
        private int fansCount;
        private int followCount;
        private int poCount;
        private int noteCount;
        private int tryOrderCount;
        /**
         * wowValue and seniorNotice are ints like the counts, stored and returned unchanged.
         */
        private int wowValue;
        private int seniorNotice;
        private int couponCount;
        private int unpayOrderNums;
        /**
         * seniorPackage defaults to false, so an unset flag reads the same as one explicitly set
         * false; its getter follows the JavaBeans is-prefix for booleans.
         */
        private boolean seniorPackage;

        public boolean isSeniorPackage() {
            return seniorPackage;
        }

        public void setSeniorPackage(boolean seniorPackage) {
            this.seniorPackage = seniorPackage;
        }

        /**
         * unpayOrderNums and its accessors behave exactly like the other counts: a plain int store
         * and read.
         */
        public int getUnpayOrderNums() {
            return unpayOrderNums;
        }

        public void setUnpayOrderNums(int unpayOrderNums) {
            this.unpayOrderNums = unpayOrderNums;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setPoCount(int poCount) {
            this.poCount = poCount;
        }

        public void setNoteCount(int noteCount) {
            this.noteCount = noteCount;
        }

        public void setTryOrderCount(int tryOrderCount) {
            this.tryOrderCount = tryOrderCount;
        }

        public void setWowValue(int wowValue) {
            this.wowValue = wowValue;
        }

        public void setSeniorNotice(int seniorNotice) {
            this.seniorNotice = seniorNotice;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getPoCount() {
            return poCount;
        }

        public int getNoteCount() {
            return noteCount;
        }

        public int getTryOrderCount() {
            return tryOrderCount;
        }

        public int getWowValue() {
            return wowValue;
        }

        public int getSeniorNotice() {
            return seniorNotice;
        }

        public int getCouponCount() {
            return couponCount;
        }
    }
}
