/*
 * Wraps a list of cities, each reduced to a string id and a name, next to the error code and
 * message; there are no setters, so instances are read-only once filled.
 */
package com.mz.beautysite.model;

import java.util.List;

public class CityList {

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

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
