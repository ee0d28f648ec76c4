/*
 * Token and its long expiry, exposed only through getters with no setters.
 */
package com.mz.beautysite.model;

/**
 * 接口令牌：没有 err/errMsg 外壳，字段在顶层。
 */
public class Accesstoken {

    private String accesstoken;
    private long expires;

    public String getAccesstoken() {
        return accesstoken;
    }

    public long getExpires() {
        return expires;
    }
}
