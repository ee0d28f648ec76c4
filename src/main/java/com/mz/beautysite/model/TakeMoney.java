/*
 * Response holder with an err code, an errMsg text and a data object carrying one float price; no
 * setters, so values arrive only through reflection-based binding.
 */
package com.mz.beautysite.model;

public class TakeMoney {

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

        private float price;

        public float getPrice() {
            return price;
        }
    }
}
