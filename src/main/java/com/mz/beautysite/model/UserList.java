/*
 * Response holder for a list of users; each entry has an int id, nickName, mobile, and lastLogin
 * and createdAt kept as raw strings. id is an int here while most other responses use string ids
 * such as _id, so ids from different lists do not match without conversion.
 */
package com.mz.beautysite.model;

import java.util.List;

public class UserList {

    private int err;
    private String errMsg;
    private List<DataEntity> data;

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int id;
        private String nickName;
        private String mobile;
        private String lastLogin;
        private String createdAt;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
