/*
 * Holds a status code, a message and a small profile record of head image, mobile number and
 * nickname, all strings that start null and are returned exactly as set.
 */
package com.mz.beautysite.model;

public class ServicePersonal {

    private DataEntity data;
    private int err;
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

    /**
     * The three fields are independent; setting one leaves the others null if they were never set.
     */
    public static class DataEntity {

        private String headImg;
        private String mobile;
        private String nickName;

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
