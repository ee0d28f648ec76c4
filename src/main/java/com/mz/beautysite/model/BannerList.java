/*
 * Response envelope whose data is a list of image and link pairs, the same shape as the home
 * response's banner entries but at the top level.
 */
package com.mz.beautysite.model;

import java.util.List;

public class BannerList {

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

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
