/*
 * Holds one item's name, int score and list of image strings beside err and errMsg. images is null
 * rather than empty when unset, so a caller must check it before iterating.
 */
package com.mz.beautysite.model;

import java.util.List;

public class Introduction {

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

        private String name;
        private int score;
        private List<String> images;

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
