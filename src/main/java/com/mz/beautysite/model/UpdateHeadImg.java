/*
 * Response holder for a head-image update; data carries only the headImg string sent back in the
 * response.
 */
package com.mz.beautysite.model;

public class UpdateHeadImg {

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

        private String headImg;

        public String getHeadImg() {
            return headImg;
        }
    }
}
