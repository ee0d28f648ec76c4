/*
 * Models a paged list of entries: data gives a count and rows. Each row has its own id, a
 * memberId, an int isSelf, text content, a source id and nickname, a creation time, and a nested
 * member profile with school and senior-member parts. Every field is read-only, so rows are used
 * as received.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CommunityDetailList {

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
         * count is a separate int from rows, so the total and the number of rows on this page can
         * differ.
         */
        private int count;
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String _id;
            /**
             * memberId on the row and the id inside member are separate strings; nothing here
             * keeps them equal.
             */
            private String memberId;
            private int isSelf;
            private String content;
            private String sourceId;
            private String sourceNickname;
            private String createdAt;
            private MemberBean member;

            public String get_id() {
                return _id;
            }

            public String getMemberId() {
                return memberId;
            }

            public int getIsSelf() {
                return isSelf;
            }

            public String getContent() {
                return content;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getSourceNickname() {
                return sourceNickname;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public MemberBean getMember() {
                return member;
            }

            public static class MemberBean {

                /**
                 * Unlike the profile classes in FansList and FollowList, this MemberBean also
                 * carries the member's id.
                 */
                private String id;
                private String nickName;
                private String headImg;
                private int level;
                private int sex;
                /**
                 * schoolInfo and seniorMember are null when absent, so reading their name or level
                 * needs a null check first.
                 */
                private SchoolInfoBean schoolInfo;
                private SeniorMemberBean seniorMember;

                public String getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getHeadImg() {
                    return headImg;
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
