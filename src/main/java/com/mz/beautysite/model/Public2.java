/*
 * Holds err, errMsg and data as a list of plain strings, which is null unless assigned.
 */
package com.mz.beautysite.model;

import java.util.List;

public class Public2 {

    private int err;
    private String errMsg;
    private List<String> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<String> getData() {
        return data;
    }
}
