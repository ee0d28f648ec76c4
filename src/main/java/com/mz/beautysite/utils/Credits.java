/*
 * Opens an in-app web page for a credits store: toCredits hands WebViewAct2 a title from
 * resources, the url and an isToAct flag of false through Utils.toAct.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.content.Intent;

import com.mz.beautysite.R;
import com.mz.beautysite.act.WebViewAct2;

/**
 * 兑吧积分商城
 */
public class Credits {

    // 打开 getDuibaUrl 取回的地址, 页内链接留在商城里
    public static void toCredits(Context cxt, String url) {
        Intent i = new Intent();
        i.putExtra("name", cxt.getString(R.string.fave_value_change_gift));
        i.putExtra("url", url);
        i.putExtra("isToAct", false);
        Utils.toAct(cxt, WebViewAct2.class, i);
    }
}
