/*
 * Lists money records as data holding a count and rows. Each row has an id, an int type, a String
 * value, a boolean frozen flag, a ref, a remark and two timestamp strings.
 */
package com.mz.beautysite.model;

import java.util.List;

public class MoneyList {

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

        /**
         * count is independent of rows and is not checked against rows.size().
         */
        private int count;
        private List<RowsEntity> rows;

        public int getCount() {
            return count;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private String id;
            private int type;
            /**
             * value is a String, so a caller must parse it before summing. An unparsable entry
             * fails at that parse, not while this object is being read.
             */
            private String value;
            private boolean frozen;
            private String ref;
            private String remark;
            private String createdAt;
            /**
             * createdAt and updatedAt are separate raw strings; neither is parsed or compared
             * here.
             */
            private String updatedAt;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public boolean isFrozen() {
                return frozen;
            }

            public String getRef() {
                return ref;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
