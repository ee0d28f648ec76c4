/*
 * Holds err, errMsg and a single data string; the string is not parsed or decoded here.
 */
package com.mz.beautysite.model;

public class QRCode {

    private int err;
    private String errMsg;
    private String data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getData() {
        return data;
    }
}
