/*
 * Response envelope whose data is a single int rather than an object or list.
 */
package com.mz.beautysite.model;

public class CartTotal {

    private int err;
    private String errMsg;
    private int data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getData() {
        return data;
    }
}
