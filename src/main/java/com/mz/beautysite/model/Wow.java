/*
 * Response holder whose data carries a single int wow count, with err and errMsg as the status
 * pair.
 */
package com.mz.beautysite.model;

public class Wow {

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

        private int wow;

        public int getWow() {
            return wow;
        }
    }
}
