/*
 * Holds a response listing schools, each with an id, a name, an int cityId and an int status.
 */
package com.mz.beautysite.model;

import java.util.List;

public class SchoolList {

    private int err;
    private String errMsg;
    /**
     * Null unless assigned; it is not replaced by an empty list.
     */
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

        private String id;
        private String name;
        /**
         * cityId is an int while the school id is a String, and unassigned ints read 0.
         */
        private int cityId;
        private int status;//1 已开通

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCityId() {
            return cityId;
        }

        public int getStatus() {
            return status;
        }
    }
}
