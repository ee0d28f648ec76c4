/*
 * Holds a response whose data gives six String values: seniorNotice, ambassadorNums,
 * memberNumbers, balance, totalMoney and totalIncome.
 */
package com.mz.beautysite.model;

public class SeniorStat {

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

        private String seniorNotice;
        /**
         * Every value here, counts and amounts alike, is a String, so sorting or summing needs
         * parsing first; in text order "10" comes before "9".
         */
        private String ambassadorNums;
        private String memberNumbers;
        private String balance;
        private String totalMoney;
        private String totalIncome;

        public String getSeniorNotice() {
            return seniorNotice;
        }

        public String getAmbassadorNums() {
            return ambassadorNums;
        }

        public String getMemberNumbers() {
            return memberNumbers;
        }

        public String getBalance() {
            return balance;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTotalIncome() {
            return totalIncome;
        }
    }
}
