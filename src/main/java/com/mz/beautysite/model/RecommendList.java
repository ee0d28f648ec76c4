/*
 * Holds a paged response of recommended cards. Each row pairs a card's details with its author's
 * member info and a list of comments. The card also holds content blocks, image and tag strings,
 * and a wow summary with a count and the members who gave one. Most classes are read-only, but the
 * card has setters for hasWow, hasFollowed, wowValue, browseNums and commentNums, so a caller can
 * update a loaded card in place. Two classes share the name MemberInfoBean: one under RowsBean
 * with level, sex, school and senior fields, and a smaller one nested in ListBean.
 */
package com.mz.beautysite.model;

import java.util.List;

public class RecommendList {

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
         * Taken from the response as given and not computed from rows, so it need not match
         * rows.size().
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

            /**
             * cardDetail, memberInfo and commentList are independent fields, and each stays null
             * when its key is absent.
             */
            private CardDetailBean cardDetail;
            /**
             * Inside RowsBean this name resolves to RowsBean.MemberInfoBean, the larger class with
             * level, sex, school and senior data.
             */
            private MemberInfoBean memberInfo;
            private List<CommentListBean> commentList;

            public CardDetailBean getCardDetail() {
                return cardDetail;
            }

            public MemberInfoBean getMemberInfo() {
                return memberInfo;
            }

            public List<CommentListBean> getCommentList() {
                return commentList;
            }

            /**
             * One card. Its setters change fields on this object only; hasWow, wowValue and
             * wow.count are separate fields, so setting one does not update the others.
             */
            public static class CardDetailBean {

                private String _id;
                private String memberId;
                private int type;
                /**
                 * isSelf is a boolean here, while CommentListBean holds its isSelf as an int.
                 */
                private boolean isSelf;
                private boolean hasWow;
                private boolean hasFollowed;
                private int wowValue;
                /**
                 * browseNums and commentNums are stored counts, not derived from the comment list,
                 * so commentNums need not equal commentList.size().
                 */
                private int browseNums;
                private int commentNums;
                private String createdAt;
                /**
                 * image and tags are lists of strings and stay null unless assigned.
                 */
                private List<String> image;
                private List<String> tags;
                /**
                 * An ordered list of content blocks; each block's type tells how its data string
                 * is to be read, which this class does not decide.
                 */
                private List<ContentBean> content;
                private WowBean wow;

                public String get_id() {
                    return _id;
                }

                public String getMemberId() {
                    return memberId;
                }

                public int getType() {
                    return type;
                }

                public boolean isIsSelf() {
                    return isSelf;
                }

                public boolean isHasWow() {
                    return hasWow;
                }

                public void setHasWow(boolean hasWow) {
                    this.hasWow = hasWow;
                }

                public boolean isHasFollowed() {
                    return hasFollowed;
                }

                public void setHasFollowed(boolean hasFollowed) {
                    this.hasFollowed = hasFollowed;
                }

                public int getWowValue() {
                    return wowValue;
                }

                public void setWowValue(int wowValue) {
                    this.wowValue = wowValue;
                }

                public int getBrowseNums() {
                    return browseNums;
                }

                public void setBrowseNums(int browseNums) {
                    this.browseNums = browseNums;
                }

                public int getCommentNums() {
                    return commentNums;
                }

                public void setCommentNums(int commentNums) {
                    this.commentNums = commentNums;
                }

                public String getCreatedAt() {
                    return createdAt;
                }

                public List<String> getImage() {
                    return image;
                }

                public List<String> getTags() {
                    return tags;
                }

                public List<ContentBean> getContent() {
                    return content;
                }

                public WowBean getWow() {
                    return wow;
                }

                /**
                 * A content block holds an int type and a data string; the class gives them no
                 * meaning.
                 */
                public static class ContentBean {

                    private int type;
                    private String data;

                    public int getType() {
                        return type;
                    }

                    public String getData() {
                        return data;
                    }
                }

                /**
                 * count and list are separate fields, so count need not equal list.size(), and
                 * setList replaces the whole list.
                 */
                public static class WowBean {

                    private int count;
                    private List<ListBean> list;

                    public int getCount() {
                        return count;
                    }

                    public List<ListBean> getList() {
                        return list;
                    }

                    /**
                     * Replaces the held list reference; the old list is not copied or merged.
                     */
                    public void setList(List<ListBean> list) {
                        this.list = list;
                    }

                    /**
                     * One member in the wow list, with an id and a member info object.
                     */
                    public static class ListBean {

                        private String memberId;
                        /**
                         * Inside ListBean the simple name MemberInfoBean resolves to the nested
                         * ListBean.MemberInfoBean, not RowsBean.MemberInfoBean, because the
                         * innermost member type shadows the outer one.
                         */
                        private MemberInfoBean memberInfo;

                        public String getMemberId() {
                            return memberId;
                        }

                        public void setMemberId(String memberId) {
                            this.memberId = memberId;
                        }

                        public MemberInfoBean getMemberInfo() {
                            return memberInfo;
                        }

                        public void setMemberInfo(MemberInfoBean memberInfo) {
                            this.memberInfo = memberInfo;
                        }

                        /**
                         * A smaller member record for a wow entry, with headImg and nickName.
                         */
                        public static class MemberInfoBean {

                            private String headImg;
                            private String nickName;

                            public String getHeadImg() {
                                return headImg;
                            }

                            public void setHeadImg(String headImg) {
                                this.headImg = headImg;
                            }

                            public void setNickName(String nickName) {
                                this.nickName = nickName;
                            }
                        }
                    }
                }
            }

            /**
             * Author info for a row: head image, nickname, level and sex, plus nested school and
             * senior objects that are each null unless assigned.
             */
            public static class MemberInfoBean {

                private String headImg;
                private String nickName;
                /**
                 * This level is separate from seniorMember.level; the two are distinct fields.
                 */
                private int level;
                private int sex;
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

                /**
                 * Holds only the school name.
                 */
                public static class SchoolInfoBean {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }

                /**
                 * Holds only a senior level as an int, which reads 0 when absent.
                 */
                public static class SeniorMemberBean {

                    private int level;

                    public int getLevel() {
                        return level;
                    }
                }
            }

            /**
             * One comment on a card, linked to it by cardId, with sourceId and sourceNickname
             * fields and the commenting member.
             */
            public static class CommentListBean {

                private String _id;
                private String cardId;
                /**
                 * isSelf is an int here, while CardDetailBean uses a boolean isSelf, so compare it
                 * as a number.
                 */
                private int isSelf;
                private String content;
                private String sourceId;
                private String sourceNickname;
                /**
                 * Null unless assigned; MemberBean holds an id and a nickName that can be reset
                 * with setNickName.
                 */
                private MemberBean member;

                public String get_id() {
                    return _id;
                }

                public void set_id(String _id) {
                    this._id = _id;
                }

                public String getCardId() {
                    return cardId;
                }

                public void setCardId(String cardId) {
                    this.cardId = cardId;
                }

                public int getIsSelf() {
                    return isSelf;
                }

                public void setIsSelf(int isSelf) {
                    this.isSelf = isSelf;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setSourceId(String sourceId) {
                    this.sourceId = sourceId;
                }

                public String getSourceNickname() {
                    return sourceNickname;
                }

                public void setSourceNickname(String sourceNickname) {
                    this.sourceNickname = sourceNickname;
                }

                public MemberBean getMember() {
                    return member;
                }

                public void setMember(MemberBean member) {
                    this.member = member;
                }

                /**
                 * The commenting member, with id and nickName; only nickName can be changed after
                 * load.
                 */
                public static class MemberBean {

                    private String id;
                    private String nickName;

                    public String getId() {
                        return id;
                    }

                    public String getNickName() {
                        return nickName;
                    }

                    public void setNickName(String nickName) {
                        this.nickName = nickName;
                    }
                }
            }
        }
    }
}
