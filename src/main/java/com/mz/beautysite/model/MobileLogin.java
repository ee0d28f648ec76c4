/*
 * Returns a login result beside err and errMsg: a token, a long expire value and an isNew flag.
 */
package com.mz.beautysite.model;

public class MobileLogin {

    private int err;
    private String errMsg;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String token;
        private long expire;
        private boolean isNew;

        public String getToken() {
            return token;
        }

        public long getExpire() {
            return expire;
        }

        /**
         * The boolean getter reuses the field name isNew and returns false when the flag was never
         * set.
         */
        public boolean isNew() {
            return isNew;
        }
    }
}
