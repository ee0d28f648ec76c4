/*
 * Models a category response: an error code and message plus a list of categories, each with an
 * id, name, image and a nested list of subcategories. Category id and name, and subcategory id,
 * have setters, so callers can change them after the object is filled; every other field is
 * read-only.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CategoryList {

    private int err;
    private String errMsg;
    private List<DataEntity> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Category ids are int while subcategory ids are String, so comparing one with the other
         * needs a conversion first.
         */
        private int id;
        private String name;
        private String image;
        private List<SubEntity> sub;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public List<SubEntity> getSub() {
            return sub;
        }

        public static class SubEntity {

            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
