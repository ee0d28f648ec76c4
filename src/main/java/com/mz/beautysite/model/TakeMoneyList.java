/*
 * Response holder whose data wraps a list of rows, each with a string id, an int status, a float
 * price and an updatedAt string. Nothing here converts or checks values: status codes and the
 * timestamp text pass through as received, and rows is null unless the binding fills it.
 */
package com.mz.beautysite.model;

import java.util.List;

public class TakeMoneyList {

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

            private String id;
            private int status;
            private float price;
            private String updatedAt;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public float getPrice() {
                return price;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
