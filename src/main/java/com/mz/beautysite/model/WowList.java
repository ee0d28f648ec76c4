/*
 * Response holder for a paged list of wow records: data has a count and rows, each naming a
 * memberId, an int wow amount, createdAt and a nested memberInfo with head image, nickname, level,
 * sex, school and senior-member level. The nested member shape mirrors UserCenter's member but is
 * declared separately and mixes Entity and Bean suffixes. Reading a row's school name runs through
 * row, memberInfo, schoolInfo and name, and any of those objects can be null when its key is
 * missing.
 */
package com.mz.beautysite.model;

import java.util.List;

public class WowList {

    private int err;
    private String errMsg;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int count;
        private List<RowsEntity> rows;

        public int getCount() {
            return count;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            /**
             * memberId is kept beside memberInfo, which carries the member's display fields but no
             * id of its own.
             */
            private String memberId;
            private int wow;
            private String createdAt;
            private MemberInfoEntity memberInfo;

            public String getMemberId() {
                return memberId;
            }

            public int getWow() {
                return wow;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public MemberInfoEntity getMemberInfo() {
                return memberInfo;
            }

            public static class MemberInfoEntity {

                private String headImg;
                private String nickName;
                /**
                 * memberInfo's level and seniorMember's level are separate numbers.
                 */
                private int level;
                private int sex;
                private SchoolInfoEntity schoolInfo;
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

                public SchoolInfoEntity getSchoolInfo() {
                    return schoolInfo;
                }

                public SeniorMemberBean getSeniorMember() {
                    return seniorMember;
                }

                public static class SchoolInfoEntity {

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
