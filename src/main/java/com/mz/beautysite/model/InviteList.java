/*
 * Lists entries beside err and errMsg, each with a nickName and two long values, regDate and
 * buyDate.
 */
package com.mz.beautysite.model;

import java.util.List;

public class InviteList {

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

        private String nickName;
        /**
         * Both dates are longs, not strings, so a missing value reads 0 and cannot be told apart
         * from an explicit 0.
         */
        private long regDate;
        private long buyDate;

        public String getNickName() {
            return nickName;
        }

        public long getRegDate() {
            return regDate;
        }

        public long getBuyDate() {
            return buyDate;
        }
    }
}
