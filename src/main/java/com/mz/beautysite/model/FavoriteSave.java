/*
 * Models a response whose data carries a single boolean, isDelete, read through isIsDelete(). If
 * data is absent, getData() returns null, so check it before calling that getter.
 */
package com.mz.beautysite.model;

public class FavoriteSave {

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

        private boolean isDelete;//true 已取消收藏

        public boolean isIsDelete() {
            return isDelete;
        }
    }
}
