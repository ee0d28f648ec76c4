/*
 * Holds an error code, its message and a list of Integer values, storing and returning each
 * exactly as set.
 */
package com.mz.beautysite.model;

import java.util.List;

/**
 * 修改手机
 */
public class ChangeMobile {

    private int err;
    private String errMsg;
    /**
     * Boxed Integer elements may be null; unboxing one into an int throws NullPointerException.
     */
    private List<Integer> data;

    public void setErr(int err) {
        this.err = err;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<Integer> getData() {
        return data;
    }
}
