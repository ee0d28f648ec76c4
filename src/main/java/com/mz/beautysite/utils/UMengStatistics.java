/*
 * Holds event-name strings and reports one event at a time to Umeng analytics through
 * MobclickAgent.onEvent with the given context.
 */
package com.mz.beautysite.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计
 */
public class UMengStatistics {

    public static String login = "login";
    public static String potu = "potu";
    public static String wow = "wow";
    public static String note = "note";
    public static String orderPay = "orderPay";
    public static String follow = "follow";
    public static String cartBuy = "cartBuy";
    public static String cartAdd = "cartAdd";
    public static String cardBonus = "cardBonus";
    public static String orderCreate = "orderCreate";
    public static String cardShare = "cardShare";
    public static String register = "register";
    public static String comment = "comment";
    /**
     * Has the same value as login, so third-party and normal logins count as one event.
     */
    public static String thirdLogin = "login";




    /**
     * Passes TAG straight through as the event id, so any string works, not only the constants
     * above.
     */
    public static void setUmengStatistics(Context cxt,String TAG) {
        MobclickAgent.onEvent(cxt, TAG);
    }



}
