/*
 * Models a paged record list shaped like ExpList, except that each row also has an int type and
 * carries updatedAt instead of createdAt. type is a bare code whose meaning is not given here; it
 * reads as 0 when absent, as value does.
 */
package com.mz.beautysite.model;

import java.util.List;

public class FaceValueList {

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

        private int count;
        private List<RowsEntity> rows;

        public int getCount() {
            return count;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private int type;
            private int value;
            private String remark;
            private String updatedAt;

            public int getType() {
                return type;
            }

            public int getValue() {
                return value;
            }

            public String getRemark() {
                return remark;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
