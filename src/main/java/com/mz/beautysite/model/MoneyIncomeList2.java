/*
 * Gives income as a list of entries beside err and errMsg, each with an int type and two float
 * amounts, value and frozen.
 */
package com.mz.beautysite.model;

import java.util.List;

public class MoneyIncomeList2 {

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
        private float value;
        /**
         * frozen here is a float amount, unlike the boolean frozen flag on IncomeList and
         * MoneyList rows.
         */
        private float frozen;

        public int getType() {
            return type;
        }

        public float getValue() {
            return value;
        }

        public float getFrozen() {
            return frozen;
        }
    }
}
