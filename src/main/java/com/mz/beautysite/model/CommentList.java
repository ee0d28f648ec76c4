/*
 * Represents one page of comments: data carries a count and the rows, and each row gives a product
 * id and name, an image, the comment text, a star rating and an update time. Only getters exist,
 * so these objects are read after being filled from outside.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CommentList {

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
         * Nothing here ties count to rows.size(), so a caller cannot assume the two match.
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

            private String product;
            private String productName;
            private String img;
            private String textComment;
            private int stars;
            private String updatedAt;

            public String getProduct() {
                return product;
            }

            public String getProductName() {
                return productName;
            }

            public String getImg() {
                return img;
            }

            public String getTextComment() {
                return textComment;
            }

            public int getStars() {
                return stars;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
