/*
 * Models a response whose data describes one comment: its id, a card id, the text, a source id and
 * source nickname, and a member object that holds only a nickname. Every field is read-only here.
 */
package com.mz.beautysite.model;

public class CommentSave {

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

        private String _id;
        private String cardId;
        private String content;
        private String sourceId;
        private String sourceNickname;
        /**
         * getMember() returns null when no member object was supplied, so check it before calling
         * getNickName().
         */
        private MemberBean member;

        public String get_id() {
            return _id;
        }

        public String getCardId() {
            return cardId;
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

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {

            private String nickName;

            public String getNickName() {
                return nickName;
            }
        }
    }
}
