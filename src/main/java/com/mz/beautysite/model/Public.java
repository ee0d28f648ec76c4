/*
 * Carries a status code, a message and a payload kept as one String, so any structure inside data
 * must be parsed by the caller; unset fields read as 0 or null.
 */
package com.mz.beautysite.model;

public class Public {

    private int err;
    private String errMsg;
    private String data;

    public void setErr(int err) {
        this.err = err;
    }

    public int getErr() {
        return err;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
