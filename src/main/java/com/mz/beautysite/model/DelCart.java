/*
 * Holds one integer err value with a plain getter and setter.
 */
package com.mz.beautysite.model;

public class DelCart {

    private int err;

    public void setErr(int err) {
        this.err = err;
    }

    public int getErr() {
        return err;
    }
}
