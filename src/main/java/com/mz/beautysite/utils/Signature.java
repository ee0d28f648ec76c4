/*
 * Supplies request headers that carry the stored access token, and refreshes that token through an
 * OkHttp POST whose result is stored by SaveData. The outcome of a refresh goes to one static
 * listener shared by every caller. The listener registered when the response arrives is the one
 * notified, and each registration replaces the previous one.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mz.beautysite.callback.AccesstokenCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Accesstoken;
import com.mz.beautysite.widgets.DialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 数字签名
 */

public class Signature {

    public static void setOnSignatureCallBack(onSignCallBack onSignatureCallBack) {
        Signature.onSignCallBack = onSignatureCallBack;
    }

    /**
     * Null means refresh results reach no listener; nothing else here clears it.
     */
    private static onSignCallBack onSignCallBack;

    public interface onSignCallBack {
        void onSignature();
        void onErr();
    }

    /**
     * Timestamp is the current clock at call time, not the value saved by saveTimesTamp.
     * Access-Token is empty text when no token has been saved yet.
     */
    public static HashMap getHeader(SharedPreferences pre) {
        HashMap header = new HashMap<>();
        header.put("User-Agent", "BeautySite-Android");
        header.put("Access-Token", pre.getString("Access-Token", ""));
        header.put("Timestamp", System.currentTimeMillis() + "");
        return header;
    }

    public static void createSignature(final Context context, final SharedPreferences pre,
                                       final DialogLoading dialogLoading) {
        //重新生成Access-Token
        OkHttpUtils
                .post()
                .url(Url.getUrl(Url.accesstoken))
                .addParams("appId", "YOUR_APP_ID")
                .addParams("appSecrt", "YOUR_APP_SECRET")
                .build()
                .execute(new AccesstokenCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // errHttp handles the error display first; then the registered listener,
                        // if any, gets onErr.
                        OkHttpClientManager.errHttp(context, dialogLoading);
                        if (onSignCallBack != null) {
                            onSignCallBack.onErr();
                        }
                    }

                    @Override
                    public void onResponse(Accesstoken response) {
                        // Closing the loading dialog is wrapped so that a failure there cannot
                        // stop the token from being saved.
                        try {
                            dialogLoading.close();
                        }catch (Exception ignored){}

                        String token = response.getAccesstoken();
                        // Expiry is saved outside the inner try. If a later save throws, the new
                        // expiry stays stored while onSignature is not called.
                        SaveData.saveExpiredTimesTamp(pre, response.getExpires());
                        long l = System.currentTimeMillis();
                        try {
                            SaveData.saveAccessToken(pre, token);
                            SaveData.saveTimesTamp(pre, l + "");
                            if (onSignCallBack != null) {
                                onSignCallBack.onSignature();
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }
}
