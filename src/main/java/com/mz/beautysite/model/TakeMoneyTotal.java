/*
 * Wraps one reply made of an int err code, an optional errMsg and a data block with two float
 * amounts, uncheck and total. err reads 0 when absent, and data stays null when the reply has no
 * data object, so getData needs a null check before its amounts are read.
 */
package com.mz.beautysite.model;

public class TakeMoneyTotal {

    private int err;
    private DataEntity data;
    private String errMsg;

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private float uncheck;
        private float total;

        public void setTotal(float total) {
            this.total = total;
        }

        public void setUncheck(float uncheck) {
            this.uncheck = uncheck;
        }

        public float getTotal() {
            return total;
        }

        public float getUncheck() {
            return uncheck;
        }
    }
}
