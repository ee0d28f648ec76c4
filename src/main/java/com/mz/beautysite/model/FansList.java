/*
 * Models a paged list of members: data holds a count and rows. Each row has a memberId, an int
 * isSelf, a boolean isFollowed and a nested profile with avatar, nickname, level, sex, school and
 * senior-member level. isFollowed is the only field with a setter, so a row's follow state can be
 * changed in place after loading without fetching the list again.
 */
package com.mz.beautysite.model;

import java.util.List;

public class FansList {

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
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            /**
             * The nested profile has no id of its own, so memberId is the only identifier on a
             * row; FollowList rows use parentId for the same purpose.
             */
            private String memberId;
            private int isSelf;
            /**
             * The getter is named isIsFollowed() because the field itself begins with "is".
             * Bean-style tools derive the property name "isFollowed" from that getter, which
             * matches the field.
             */
            private boolean isFollowed;
            private MemberBean member;

            public String getMemberId() {
                return memberId;
            }

            public int getIsSelf() {
                return isSelf;
            }

            public boolean isIsFollowed() {
                return isFollowed;
            }

            public void setIsFollowed(boolean isFollowed) {
                this.isFollowed = isFollowed;
            }

            public MemberBean getMember() {
                return member;
            }

            public static class MemberBean {

                private String headImg;
                private String nickName;
                private int level;
                private int sex;
                /**
                 * schoolInfo and seniorMember stay null when missing, so getSchoolInfo().getName()
                 * and getSeniorMember().getLevel() need a null check first.
                 */
                private SchoolInfoBean schoolInfo;
                private SeniorMemberBean seniorMember;

                public String getHeadImg() {
                    return headImg;
                }

                public String getNickName() {
                    return nickName;
                }

                public int getLevel() {
                    return level;
                }

                public int getSex() {
                    return sex;
                }

                public SchoolInfoBean getSchoolInfo() {
                    return schoolInfo;
                }

                public SeniorMemberBean getSeniorMember() {
                    return seniorMember;
                }

                public static class SchoolInfoBean {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }

                public static class SeniorMemberBean {

                    private int level;

                    public int getLevel() {
                        return level;
                    }
                }
            }
        }
    }
}
