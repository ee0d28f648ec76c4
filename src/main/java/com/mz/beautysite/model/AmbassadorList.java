/*
 * Response holding a page of member rows with totals: data carries count, totalIncome, left and
 * the rows. Each row pairs a creation time and a profit with a member record made of id, avatar,
 * nickname, last login and level, plus a nested seniorMember that has a level of its own.
 */
package com.mz.beautysite.model;

import java.util.List;

public class AmbassadorList {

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

        private int count;
        /**
         * totalIncome and each row's profit are strings, so any arithmetic on them needs parsing
         * first.
         */
        private String totalIncome;
        private int left;
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public int getLeft() {
            return left;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            /**
             * createdAt and lastLogin are strings too, so ordering or date math needs parsing.
             */
            private String createdAt;
            private String profit;
            private MemberBean member;

            public String getCreatedAt() {
                return createdAt;
            }

            public String getProfit() {
                return profit;
            }

            public MemberBean getMember() {
                return member;
            }

            public static class MemberBean {

                private String id;
                private String headImg;
                private String nickName;
                private String lastLogin;
                private int level;
                /**
                 * MemberBean.getLevel and SeniorMember.getLevel read two separate fields and can
                 * differ.
                 */
                private SeniorMember seniorMember;

                public String getId() {
                    return id;
                }

                public String getHeadImg() {
                    return headImg;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getLastLogin() {
                    return lastLogin;
                }

                public int getLevel() {
                    return level;
                }

                public SeniorMember getSeniorMember() {
                    return seniorMember;
                }

                public static class SeniorMember {

                    private int level;

                    public int getLevel() {
                        return level;
                    }
                }
            }
        }
    }
}
