/*
 * Models a list of entries, each pairing a short card summary with the author's avatar and
 * nickname. The card summary holds an id, an int type, a wow count, image strings and content
 * blocks. Only getters exist.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CommunityExcellentList {

    private int err;
    private String errMsg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private CardDetailBean cardDetail;
        private MemberInfoBean memberInfo;

        public CardDetailBean getCardDetail() {
            return cardDetail;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class CardDetailBean {

            private String _id;
            /**
             * type and wowValue read as 0 when absent, the same as a real zero.
             */
            private int type;
            private int wowValue;
            private List<String> image;
            private List<ContentBean> content;

            public String get_id() {
                return _id;
            }

            public int getType() {
                return type;
            }

            public int getWowValue() {
                return wowValue;
            }

            public List<String> getImage() {
                return image;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * ContentBean declares no fields, so an element of content carries nothing beyond its
             * presence; only the size and order of the list tell anything.
             */
            public static class ContentBean {
            }
        }

        public static class MemberInfoBean {

            private String headImg;
            private String nickName;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
