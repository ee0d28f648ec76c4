/*
 * Represents income entries nested as data, then rows. Each row has an int type, a float value, a
 * frozen flag, a ref, a remark and an updatedAt string.
 */
package com.mz.beautysite.model;

import java.util.List;

public class IncomeList {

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

        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private int type;
            /**
             * value is a float here, whereas MoneyList rows keep value as a String, so moving data
             * between the two needs a conversion.
             */
            private float value;
            private boolean frozen;
            private String ref;
            private String remark;
            /**
             * updatedAt is raw text; no date parsing happens in this class.
             */
            private String updatedAt;

            public int getType() {
                return type;
            }

            public float getValue() {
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

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
