/*
 * Keeps one-time flags in shared preferences: a missing key reads as first time, and saveIsFst
 * synchronously writes false.
 */
package com.mz.beautysite.config;

import android.content.SharedPreferences;

/**
 * 本地标记: 第一次显示的引导等
 */
public class Params {

    // 是否第一次 (没保存过时为 true)
    public static boolean getIsFst(SharedPreferences pre, String key) {
        return pre.getBoolean(key, true);
    }

    // 记下已经显示过
    public static void saveIsFst(SharedPreferences pre, String key) {
        pre.edit().putBoolean(key, false).commit();
    }
}
