/*
 * Maps numeric status codes to display labels for shop orders, trial requests and invite rebates;
 * a code not listed yields an empty string.
 */
package com.mz.beautysite.utils;

public class OrderStatus {

    public static String getStatusStr(int status) {
        String str = "";

        // Example: 3 and 5 both give the awaiting-receipt label, since codes 1 to 5 share one
        // case; the negative codes cover closed, cancelled, refunding and refunded.
        switch (status) {
            case 0:
                str = "待付款";
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                str = "待收货";
                break;
            case 6:
                str = "已完成";
                break;
            case -1:
                str = "已关闭";
                break;
            case -2:
                str = "已取消";
                break;
            case -3:
                str = "退款中";
                break;
            case -4:
                str = "已退款";
                break;
        }

        return str;
    }

    public static String getStatusTryStr(int status) {
        String str = "";

        // Trial codes: 0 awaiting allocation, 1 awaiting trial, 2 tried.
        switch (status) {
            case 0:
                str = "待分配";
                break;
            case 1:
                str = "待试用";
                break;
            case 2:
                str = "已试用";
                break;
        }

        return str;
    }

    public static String getStatusInviteStr(int status) {
        String str = "";

        // Rebate codes: 0 none, 1 rebate pending, 2 rebated.
        switch (status) {
            case 0:
                str = "无";
                break;
            case 1:
                str = "待返利";
                break;
            case 2:
                str = "已返利";
                break;
        }

        return str;
    }
}
