// Stand-in for UMeng share and sign-in (not served): the settings the app assigns.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    // 等待时显示的对话框
    public static Dialog dialog;
    // 微博授权回调地址
    public static String REDIRECT_URL;
}
