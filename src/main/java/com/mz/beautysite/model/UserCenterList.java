/*
 * Response holder for a paged list of a user's posts: data gives a count and the rows of the
 * current page, each with _id, type, wowValue, browseNums, createdAt, a list of image strings and
 * a list of typed content pieces. count is its own field, separate from the size of rows. Only
 * wowValue and browseNums have setters, so callers can change those two numbers on a row in place
 * without rebinding it.
 */
package com.mz.beautysite.model;

import java.util.List;

public class UserCenterList {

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

            private String _id;
            private int type;
            private int wowValue;
            private int browseNums;
            private String createdAt;
            /**
             * image is a list of strings, unlike the single images string used in TryList.
             */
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

            public void setWowValue(int wowValue) {
                this.wowValue = wowValue;
            }

            public int getBrowseNums() {
                return browseNums;
            }

            public void setBrowseNums(int browseNums) {
                this.browseNums = browseNums;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public List<String> getImage() {
                return image;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * Each content piece pairs a type string with a data string; how data is read
             * depending on type is left to the caller.
             */
            public static class ContentBean {

                private String type;
                private String data;

                public String getType() {
                    return type;
                }

                public String getData() {
                    return data;
                }
            }
        }
    }
}
