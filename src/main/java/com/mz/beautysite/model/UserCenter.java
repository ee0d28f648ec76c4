/*
 * Response holder for a user profile page: data holds relationship flags, follow and fan counts, a
 * wowValue and a nested member with nickname, head image, signature, level, sex, school and
 * senior-member info. Nesting runs from data to member, then to schoolInfo or seniorMember, and
 * each inner object stays null when its key is missing, so reading a school name or senior level
 * needs a null check at every step.
 */
package com.mz.beautysite.model;

public class UserCenter {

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
         * isSelf is an int flag, not a boolean like isFollowed, so callers compare it as a number.
         */
        private int isSelf;
        private boolean isFollowed;
        private int followCount;
        private int fansCount;
        /**
         * wowValue is a String here, while UserCenterList rows and WowList rows hold int values,
         * so mixing them needs parsing first.
         */
        private String wowValue;
        private MemberBean member;

        public int getIsSelf() {
            return isSelf;
        }

        public boolean isIsFollowed() {
            return isFollowed;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public String getWowValue() {
            return wowValue;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {

            private String nickName;
            private String headImg;
            private String signature;
            /**
             * The member's own level and seniorMember's level are separate values.
             */
            private int level;
            private int sex;
            private SchoolInfoBean schoolInfo;
            private SeniorMemberBean seniorMember;

            public String getNickName() {
                return nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getSignature() {
                return signature;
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
