/*
 * Carries only err and errMsg, with no data payload.
 */
package com.mz.beautysite.model;

public class SendPO {

    private int err;
    private String errMsg;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
