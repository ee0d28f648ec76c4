/*
 * Response envelope for a goods list: data wraps rows, and each row is a titled entry with its own
 * image and an embedded product holding name, price and image list. All fields are read through
 * getters only.
 */
package com.mz.beautysite.model;

import java.util.List;

public class ApointGoodsList {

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

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String _id;
            private String title;
            private String subtitle;
            /**
             * The row carries one image of its own, separate from the product's list of images.
             */
            private String image;
            private ProductBean product;

            public String get_id() {
                return _id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getImage() {
                return image;
            }

            public ProductBean getProduct() {
                return product;
            }

            public static class ProductBean {

                private String name;
                /**
                 * price is a float, so decimal amounts such as 0.1 are held only approximately.
                 */
                private float price;
                private List<String> images;

                public String getName() {
                    return name;
                }

                public float getPrice() {
                    return price;
                }

                public List<String> getImages() {
                    return images;
                }
            }
        }
    }
}
