/*
 * Lists entries beside err and errMsg, each with an int type, a typeName string, content, a String
 * value and an updatedAt string.
 */
package com.mz.beautysite.model;

import java.util.List;

public class OperationList {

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

        private int type;
        /**
         * type and typeName are stored separately, so nothing here ensures that they agree.
         */
        private String typeName;
        private String content;
        /**
         * value is text, so any numeric use must parse it first.
         */
        private String value;
        private String updatedAt;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getContent() {
            return content;
        }

        public String getValue() {
            return value;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
