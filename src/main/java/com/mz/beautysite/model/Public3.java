/*
 * Carries only err and errMsg, with no data field.
 */
package com.mz.beautysite.model;

public class Public3 {

    private int err;
    private String errMsg;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
