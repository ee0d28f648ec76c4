/*
 * Summarizes income with three top-level amounts (totalIncome, monthIncome, unconfirmIncome) and a
 * nested detailIncome that splits income into six categories. Every amount is a String, and the
 * class does no arithmetic on any of them.
 */
package com.mz.beautysite.model;

public class MoneyIncomeList {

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
         * Because every amount is text, nothing here checks that the six detail figures add up to
         * totalIncome or monthIncome.
         */
        private String totalIncome;
        private String monthIncome;
        private String unconfirmIncome;
        /**
         * detailIncome is a separate object, so getDetailIncome can return null even when the
         * totals are present. Check it before reading any category.
         */
        private DetailIncomeBean detailIncome;

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public String getUnconfirmIncome() {
            return unconfirmIncome;
        }

        public DetailIncomeBean getDetailIncome() {
            return detailIncome;
        }

        public static class DetailIncomeBean {

            private String directIncome;
            private String indirectIncome;
            private String inviteAmbaIncome;
            private String inviteMemberIncome;
            private String representIncome;
            private String taskIncome;

            public String getDirectIncome() {
                return directIncome;
            }

            public String getIndirectIncome() {
                return indirectIncome;
            }

            public String getInviteAmbaIncome() {
                return inviteAmbaIncome;
            }

            public String getInviteMemberIncome() {
                return inviteMemberIncome;
            }

            public String getRepresentIncome() {
                return representIncome;
            }

            public String getTaskIncome() {
                return taskIncome;
            }
        }
    }
}
