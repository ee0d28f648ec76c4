/*
 * Holds an order-log response whose data groups log entries into five lists, S1, S3, S6, S_3 and
 * S_4, each made of Entity records that carry only an updatedAt string.
 */
package com.mz.beautysite.model;

import java.util.List;

public class OrderLogs {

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

    /**
     * 键 "1"、"3"、"6"、"-3"、"-4" 解析前已改名为 S1、S3、S6、S_3、S_4。
     */
    public static class DataEntity {

        /**
         * Each of the five lists stays null when its key is absent, so check each one before
         * reading it.
         */
        private List<Entity> S1;
        private List<Entity> S3;
        private List<Entity> S6;
        private List<Entity> S_3;
        private List<Entity> S_4;

        public List<Entity> getS1() {
            return S1;
        }

        public List<Entity> getS3() {
            return S3;
        }

        public List<Entity> getS6() {
            return S6;
        }

        public List<Entity> getS_3() {
            return S_3;
        }

        public List<Entity> getS_4() {
            return S_4;
        }

        public static class Entity {

            /**
             * Kept as a String; no parsing into a date happens here.
             */
            private String updatedAt;

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
