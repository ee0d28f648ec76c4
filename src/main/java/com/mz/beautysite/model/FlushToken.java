/*
 * Holds a token string and a long expire value under data, together with an error code. Unlike the
 * other responses here, it has no error message field.
 */
package com.mz.beautysite.model;

public class FlushToken {

    private int err;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String token;
        private long expire;

        public String getToken() {
            return token;
        }

        public long getExpire() {
            return expire;
        }
    }
}
