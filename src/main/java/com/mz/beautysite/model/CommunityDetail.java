/*
 * Models a detail view built from two parts under data: the author's profile (memberInfo) and the
 * card itself (cardDetail). The card holds int and boolean flags, counters, image and tag lists,
 * an ordered list of typed content blocks and a wow object that lists members with their avatar
 * and nickname. Each content block has a type code, a data string and an optional nested obj with
 * product-style fields. Only hasWow and the wow-side fields have setters, so those are the parts a
 * caller can change locally after loading; everything else stays as received.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CommunityDetail {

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

        /**
         * This MemberInfoEntity is a different class from the one nested under
         * WowEntity.RowsEntity. The two share a simple name but not their fields, so an import or
         * qualified name must pick the right one.
         */
        private MemberInfoEntity memberInfo;
        private CardDetailEntity cardDetail;

        public MemberInfoEntity getMemberInfo() {
            return memberInfo;
        }

        public CardDetailEntity getCardDetail() {
            return cardDetail;
        }

        public static class MemberInfoEntity {

            private String nickName;
            private String headImg;
            /**
             * level and seniorMember.level are separate ints; the caller chooses which to show,
             * and both read as 0 when missing.
             */
            private int level;
            private int sex;
            /**
             * schoolInfo and seniorMember are null when absent, so getName() or getLevel() on them
             * needs a null check.
             */
            private SchoolInfoEntity schoolInfo;
            private SeniorMemberBean seniorMember;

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

        public static class CardDetailEntity {

            private String _id;
            private String memberId;
            private int type;
            /**
             * isSelf is an int, not a boolean, so it must be tested by comparing with a number.
             * The flags in this class mix int and boolean types.
             */
            private int isSelf;
            /**
             * hasWow is the only field of CardDetailEntity with a setter, so it can be flipped in
             * place. wowValue has no setter and does not change with it, so any displayed count
             * has to be adjusted separately.
             */
            private boolean hasWow;
            private boolean hasFollowed;
            private int wowValue;
            private int browseNums;
            /**
             * createdAt is kept as a raw string; any parsing or formatting happens outside this
             * class.
             */
            private String createdAt;
            /**
             * image, tags and content may be null. Each getter returns the stored list itself, so
             * changing the returned list changes this object.
             */
            private List<String> image;
            private List<String> tags;
            private List<ContentEntity> content;
            private WowEntity wow;

            public String get_id() {
                return _id;
            }

            public String getMemberId() {
                return memberId;
            }

            public int getType() {
                return type;
            }

            public int getIsSelf() {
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

            public int getWowValue() {
                return wowValue;
            }

            public int getBrowseNums() {
                return browseNums;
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

            public List<ContentEntity> getContent() {
                return content;
            }

            public WowEntity getWow() {
                return wow;
            }

            public static class ContentEntity {

                private int type;//0 文字 1 图片 2 商品
                /**
                 * data holds the block's payload as a string. obj stays null unless a nested
                 * object was supplied, so check it before reading product fields.
                 */
                private String data;
                private ObjEntity obj;

                public int getType() {
                    return type;
                }

                public String getData() {
                    return data;
                }

                public ObjEntity getObj() {
                    return obj;
                }

                public static class ObjEntity {

                    private String _id;
                    private String name;
                    private String images;
                    private String introduction;
                    /**
                     * price and marketPrice are floats, so amounts such as 0.1 are held
                     * approximately; format them for display and avoid == comparisons. discount is
                     * a string, not a number.
                     */
                    private float price;
                    private float marketPrice;
                    private String discount;
                    /**
                     * inventoryCount and status default to 0 when absent, which cannot be told
                     * apart from a real zero.
                     */
                    private int inventoryCount;
                    private int status;

                    public String get_id() {
                        return _id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getImages() {
                        return images;
                    }

                    public String getIntroduction() {
                        return introduction;
                    }

                    public float getPrice() {
                        return price;
                    }

                    public float getMarketPrice() {
                        return marketPrice;
                    }

                    public String getDiscount() {
                        return discount;
                    }

                    public int getInventoryCount() {
                        return inventoryCount;
                    }

                    public int getStatus() {
                        return status;
                    }
                }
            }

            public static class WowEntity {

                /**
                 * setRows replaces the whole list. Because getRows returns the stored list, adding
                 * to or removing from it in place has the same effect without calling the setter.
                 */
                private List<RowsEntity> rows;

                public List<RowsEntity> getRows() {
                    return rows;
                }

                public void setRows(List<RowsEntity> rows) {
                    this.rows = rows;
                }

                public static class RowsEntity {

                    private String memberId;
                    private MemberInfoEntity memberInfo;

                    public String getMemberId() {
                        return memberId;
                    }

                    public void setMemberId(String memberId) {
                        this.memberId = memberId;
                    }

                    public MemberInfoEntity getMemberInfo() {
                        return memberInfo;
                    }

                    public void setMemberInfo(MemberInfoEntity memberInfo) {
                        this.memberInfo = memberInfo;
                    }

                    /**
                     * Holds just an avatar and a nickname, both with setters, so a row can be
                     * built in code without a server response.
                     */
                    public static class MemberInfoEntity {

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
    }
}
