/*
 * Holds an int err, a String errMsg and a DataEntity carrying a token string and a long expire,
 * each reachable only through plain getters and setters.
 */
package com.mz.beautysite.model;

public class ThirdLogin {

    private int err;
    private String errMsg;
    private DataEntity data;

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

        private String token;
        /**
         * expire is a long and reads 0 until setExpire runs; no code here checks it against the
         * clock.
         */
        private long expire;

        public void setToken(String token) {
            this.token = token;
        }

        public void setExpire(long expire){
            this.expire = expire;
        }

        public String getToken() {
            return token;
        }

        public long getExpire(){return expire;}
    }
}
